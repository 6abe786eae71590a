/*
 * Fills the home-screen widget from the balance and cumulative texts stored in AppPrefs, with
 * CacheManager's currency placed beside each figure by build. The views are rebuilt on every
 * system update, which also starts WidgetService. They are also rebuilt on every UPDATE_ALL
 * broadcast, which refreshes all instances of this provider found through its ComponentName.
 */
package com.kongzue.paywhere.view;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;

//桌面小部件：显示主页面存下的今日剩余与消费
public class PayWhereAppWidgetProvider extends AppWidgetProvider {

    //主页面暂停时发出的刷新广播
    public static final String UPDATE_ALL = "com.kongzue.paywhere.view.UPDATE_ALL";

    //按主页面最近存下的数值与当前货币生成小部件视图
    public static RemoteViews build(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);
        String currency = CacheManager.getInstance().getCurrency(context);
        remoteViews.setTextViewText(R.id.txt_widget_currency, currency);
        remoteViews.setTextViewText(R.id.txt_widget_balance, AppPrefs.getInstance().getWidgetBalance(context));
        remoteViews.setTextViewText(R.id.txt_widget_cumulative_currency, currency);
        remoteViews.setTextViewText(R.id.txt_widget_cumulative, AppPrefs.getInstance().getWidgetCumulative(context));
        return remoteViews;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id the system passes gets the same views, since build takes no widget id and shows
        // no per-instance data.
        appWidgetManager.updateAppWidget(appWidgetIds, build(context));
        //启动定时刷新小部件的Service
        context.startService(new Intent(context, WidgetService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so AppWidgetProvider still dispatches its standard actions, such as the
        // update that reaches onUpdate; the custom action is handled only after that.
        super.onReceive(context, intent);
        if (UPDATE_ALL.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PayWhereAppWidgetProvider.class));
            appWidgetManager.updateAppWidget(appWidgetIds, build(context));
        }
    }
}

/*
 * Unbound background service that keeps the home-screen widget current. In onCreate, a handler
 * message with what=1000 is posted for 10 s later. Each time it is handled, the widget is rebuilt
 * from PayWhereAppWidgetProvider.build and the message is reposted, forming a 10 s loop. Each
 * start command also sets an alarm to start the service again in 5 minutes and returns
 * START_STICKY. onDestroy ends the loop by removing pending 1000 messages.
 */
package com.kongzue.paywhere.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.kongzue.paywhere.R;

//负责刷新小部件的Service
//用Handler循环发送消息来实现刷新
public class WidgetService extends Service {
    private RefreshHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //实例化消息处理器
        handler = new RefreshHandler();
        //实例化消息
        Message message = handler.obtainMessage();
        message.what = 1000;
        //发送消息,10s后
        handler.sendMessageDelayed(message, 10 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //每5分钟重新启动一次服务
        int restartDelay = 5 * 60 * 1000;
        //获得AlarmManager实例
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent(getBaseContext(), WidgetService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Calling
        // alarmManager.set again replaces the earlier alarm rather than adding another one.
        PendingIntent pendingIntent = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The delay is 5 × 60 × 1000 = 300000 ms on the elapsed-realtime clock, and it wakes the
        // device if it is asleep.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + restartDelay, pendingIntent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop; onCreate starts it again when the service is created anew.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    protected final class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only 1000 is handled. Any other message code is ignored.
                case 1000:
                    refreshWidget();
                    break;
            }
        }
    }

    //刷新小部件，并在10s后再次刷新
    private void refreshWidget() {
        //实例化RemoteViews
        RemoteViews remoteViews = PayWhereAppWidgetProvider.build(getApplicationContext());
        //获得AppWidgetManager实例
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        //小部件对应的ComponentName
        ComponentName thisWidget = new ComponentName(this, PayWhereAppWidgetProvider.class);
        // All widget instances of this provider receive the same RemoteViews.
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);

        //实例化消息
        Message message = handler.obtainMessage();
        //消息编号1000
        message.what = 1000;
        //发送消息,10s后
        handler.sendMessageDelayed(message, 10 * 1000);
    }
}

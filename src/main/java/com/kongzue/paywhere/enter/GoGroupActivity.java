/*
 * Routes an entry shortcut for the group view. It closes every tracked activity and records the
 * screen width. A monthly budget of -1 opens ExpActivity instead. Otherwise it starts MainActivity
 * with the "opengroup" flag.
 */
package com.kongzue.paywhere.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kongzue.baseframework.util.AppManager;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.activity.ExpActivity;
import com.kongzue.paywhere.activity.MainActivity;

public class GoGroupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //关闭所有已打开的Activity
        AppManager.getInstance().killAllActivity();
        //获取当前屏幕宽度
        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();

        Intent intent;
        // The -1 budget is the marker for an unset budget. Setting mainOpened before ExpActivity
        // starts lets that flow know the app was entered this way.
        if (AppPrefs.getInstance().getBudgetOfMonth(GoGroupActivity.this) == -1) {
            //首选项未设置
            CacheManager.getInstance().mainOpened = true;
            intent = new Intent(GoGroupActivity.this, ExpActivity.class);
        } else {
            //首选项已设置
            if (CacheManager.getInstance().mainActivity != null) {
                // Any MainActivity cached in CacheManager is finished first, so the new
                // MainActivity gets the "opengroup" extra in a fresh onCreate.
                CacheManager.getInstance().mainActivity.finish();
            }
            intent = new Intent(GoGroupActivity.this, MainActivity.class);
            intent.putExtra("opengroup", true);
        }
        startActivity(intent);
        // Finishing right away keeps this activity out of the back stack.
        finish();
    }
}

/*
 * Routes the launch: clears earlier activities and stores the screen width. It then opens
 * ExpActivity when the monthly budget is -1, or otherwise MainActivity with any shared text, and
 * finishes itself.
 */
package com.kongzue.paywhere;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kongzue.baseframework.util.AppManager;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.activity.ExpActivity;
import com.kongzue.paywhere.activity.MainActivity;

public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().killAllActivity();

        //记录屏幕宽度
        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();

        int budget = AppPrefs.getInstance().getBudgetOfMonth(this);

        Intent intent;
        // getStringExtra gives null on a launch without EXTRA_TEXT, and the value is only
        // forwarded on the MainActivity path.
        String shareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        //判断预算
        if (budget == -1) {
            CacheManager.getInstance().mainOpened = true;
            intent = new Intent(this, ExpActivity.class);
        } else {
            // Any MainActivity already held in CacheManager is finished, so the one started below
            // replaces it instead of stacking a second copy.
            if (CacheManager.getInstance().mainActivity != null)
                CacheManager.getInstance().mainActivity.finish();
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("shareText", shareText);
        }
        startActivity(intent);
        finish();
    }
}

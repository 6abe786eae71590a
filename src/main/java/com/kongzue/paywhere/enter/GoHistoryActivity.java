/*
 * Works the same way as the group entry, but passes "openhistory" to MainActivity. It closes all
 * tracked activities and stores the display width. If the monthly budget is -1, it goes to
 * ExpActivity instead. Afterwards it finishes itself.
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

public class GoHistoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the stack first means the activity started below ends up as the only visible
        // one.
        AppManager.getInstance().killAllActivity();
        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();

        Intent intent;
        if (AppPrefs.getInstance().getBudgetOfMonth(GoHistoryActivity.this) == -1) {
            //首选项未设置
            CacheManager.getInstance().mainOpened = true;
            intent = new Intent(GoHistoryActivity.this, ExpActivity.class);
        } else {
            if (CacheManager.getInstance().mainActivity != null) {
                CacheManager.getInstance().mainActivity.finish();
            }
            intent = new Intent(GoHistoryActivity.this, MainActivity.class);
            // MainActivity reads this boolean extra to open the history view on launch.
            intent.putExtra("openhistory", true);
        }
        startActivity(intent);

        // The trampoline exits as soon as it has dispatched the intent.
        finish();
    }
}

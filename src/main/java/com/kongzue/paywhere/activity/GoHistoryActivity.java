/*
 * Entry point for the bill history. It records the screen width, then on first use (no budget set)
 * opens ExpActivity; otherwise it replaces any running MainActivity with a new one asked to open
 * the history. It closes itself in both cases.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.AppPrefs;

/**
 * 账单页面入口，
 * 用于判断状态且跳转至正确页面
 */
public class GoHistoryActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // The width is stored in the shared AppPrefs singleton before either branch runs, so it is
        // set whichever screen opens next.
        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();
    
        // A monthly budget of -1 is treated as first use: mainOpened is set and ExpActivity opens
        // instead of the history.
        if (AppPrefs.getInstance().getBudgetOfMonth(GoHistoryActivity.this) == -1) {
            CacheManager.getInstance().mainOpened = true;
            Intent intent = new Intent(GoHistoryActivity.this, ExpActivity.class);
            startActivity(intent);
        } else {
            // Finishing the cached MainActivity first leaves only the new instance, which is the
            // one that receives the openhistory flag.
            if (CacheManager.getInstance().mainActivity != null) {
                CacheManager.getInstance().mainActivity.finish();
            }
            Intent intent = new Intent(GoHistoryActivity.this, MainActivity.class);
            intent.putExtra("openhistory", true);
            startActivity(intent);
        }
        // Runs in both branches, so this entry screen never stays on the back stack.
        finish();
    }
}

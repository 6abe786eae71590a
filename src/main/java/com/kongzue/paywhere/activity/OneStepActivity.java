/*
 * Quick-entry point for recording a bill. After saving the screen width, it forwards any shared
 * text to a fresh MainActivity and asks it to open the keyboard. On first use with no budget it
 * opens ExpActivity instead, and it finishes itself either way.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.os.Bundle;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.AppPrefs;

/**
 * 一步记账
 * 快捷记账入口
 */
public class OneStepActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();
    
        int budgetOfMonth = AppPrefs.getInstance().getBudgetOfMonth(OneStepActivity.this);
        
        log("getPreferences:budgetOfMonth=" + budgetOfMonth);
    
        // Text shared from another app through a send intent; null when the activity is launched
        // directly, and passed on unchanged.
        String shareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
    
        // A budget of -1 marks first use, and the shared text is dropped in this branch.
        if (budgetOfMonth == -1) {
            CacheManager.getInstance().mainOpened = true;
            Intent intent = new Intent(OneStepActivity.this, ExpActivity.class);
            startActivity(intent);
        } else {
        
            // Closing the cached MainActivity means the new instance is the one that receives the
            // shareText and openkeyboard extras.
            if (CacheManager.getInstance().mainActivity != null) {
                CacheManager.getInstance().mainActivity.finish();
            }
            Intent intent = new Intent(OneStepActivity.this, MainActivity.class);
            intent.putExtra("shareText", shareText);
            intent.putExtra("openkeyboard", true);
            startActivity(intent);
        }
        finish();
    }
}

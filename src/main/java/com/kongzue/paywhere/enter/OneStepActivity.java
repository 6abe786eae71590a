/*
 * Receives shared text, or a plain launch, and passes it to MainActivity. Unlike the other entry
 * activities, it does not close existing activities. It picks a new launch or the running instance
 * depending on whether MainActivity.getInstance() is set.
 */
package com.kongzue.paywhere.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.activity.ExpActivity;
import com.kongzue.paywhere.activity.MainActivity;

//这是一键瞬记的中间专场Activity
//功能：
//如果启动这个Activity后，app已经设置好了，那么从本Activity跳转到Main，并打开瞬记键盘
//否则该Activity什么都不会做，仅是引导用户去设置App
public class OneStepActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPrefs.getInstance().displayWidth = getWindowManager().getDefaultDisplay().getWidth();

        int budgetOfMonth = AppPrefs.getInstance().getBudgetOfMonth(OneStepActivity.this);
        // Holds null when the launching intent carries no EXTRA_TEXT. On the ExpActivity path this
        // value is not forwarded.
        String shareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (budgetOfMonth == -1) {
            //首选项未设置
            CacheManager.getInstance().mainOpened = true;
            Intent intent = new Intent(OneStepActivity.this, ExpActivity.class);
            startActivity(intent);
        } else {
            //首选项已设置
            if (MainActivity.getInstance() == null) {
                //主页面未打开
                Intent intent = new Intent(OneStepActivity.this, MainActivity.class);
                // With no live MainActivity, the text and the keyboard flag go as extras for its
                // onCreate to read.
                intent.putExtra("shareText", shareText);
                intent.putExtra("openkeyboard", true);
                startActivity(intent);
            } else {
                //主页面已打开
                Intent intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings the existing MainActivity to the front. The text
                // is then handed straight to the instance rather than through the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MainActivity.getInstance().handleShareText(shareText);
            }
        }

        finish();
    }
}

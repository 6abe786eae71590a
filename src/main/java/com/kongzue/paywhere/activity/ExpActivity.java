/*
 * Tips screen whose button behaviour depends on the "settingin" extra. Opened with it set, the
 * button only closes the screen. Without it, the screen counts as first use and the button first
 * starts FirstUseActivity. In both cases the screen then finishes with a fade.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.paywhere.R;

/**
 * The tips pages. Opened from Settings or About ("settingin") it only closes; on first use it leads
 * to the budget entry.
 */
@Layout(R.layout.activity_exp)
public class ExpActivity extends BaseActivity {

    private TextView btnNext;
    private boolean settingIn;

    @Override
    public void initViews() {
        btnNext = (TextView) findViewById(R.id.btn_next);
    }

    @Override
    public void initDatas() {
        // A missing extra defaults to false, which means the first-use path. The button label is
        // chosen to match the path.
        settingIn = getIntent().getBooleanExtra("settingin", false);
        btnNext.setText(settingIn ? "我知道了" : "开始使用");
    }

    @Override
    public void setEvents() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!settingIn) startActivity(new Intent(me, FirstUseActivity.class));
                finish();
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
    }
}

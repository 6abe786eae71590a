/*
 * Lets the user enter a monthly budget and saves it through saveBudget. The box is prefilled from
 * AppPrefs when the stored budget is above zero. Two paths reach saveBudget: OK passes the typed
 * number, and the no-budget dialog's first action passes 0. After saving, MainActivity is started
 * only when CacheManager's mainOpened flag is set, and the screen finishes either way.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.dialog.NoBugetDialog;

/**
 * The monthly budget entry. On first use it then opens the main screen; from Settings it returns there.
 */
@Layout(R.layout.activity_first_use)
public class FirstUseActivity extends BaseActivity {

    private EditText editBudget;
    private TextView btnOk;
    private TextView btnNoBudget;

    @Override
    public void initViews() {
        editBudget = (EditText) findViewById(R.id.edit_budget);
        btnOk = (TextView) findViewById(R.id.btn_ok);
        btnNoBudget = (TextView) findViewById(R.id.btn_no_budget);
    }

    @Override
    public void initDatas() {
        // A stored budget of 0 or less leaves the box empty, so after choosing no budget the user
        // sees a blank field rather than 0.
        int budget = AppPrefs.getInstance().getBudgetOfMonth(me);
        if (budget > 0) editBudget.setText("" + budget);
    }

    @Override
    public void setEvents() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() runs first, so an entry of only spaces also counts as empty and keeps the
                // user on this screen.
                String text = editBudget.getText().toString().trim();
                if (text.isEmpty()) {
                    toast("请输入每月预算");
                    return;
                }
                saveBudget(Integer.parseInt(text));
            }
        });
        btnNoBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoBugetDialog.showNoBugetDialog(me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing no budget stores 0, the value initDatas treats as unset; the
                        // second listener below has an empty body.
                        saveBudget(0);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    private void saveBudget(int budget) {
        AppPrefs.getInstance().setBudgetOfMonth(me, budget);
        if (CacheManager.getInstance().mainOpened) startActivity(new Intent(me, MainActivity.class));
        finish();
    }
}

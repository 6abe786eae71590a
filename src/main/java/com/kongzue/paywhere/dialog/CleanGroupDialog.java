/*
 * Asks the user to confirm archiving the current period's spending, using the shared dialog_helpus
 * layout with a fixed title, message and positive label. Each button closes the dialog and then
 * calls the matching caller listener.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class CleanGroupDialog {

    public static void showCleanGroupDialog(Context context, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        // Shown before setContentView so the custom layout replaces the built-in alert content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);

        TextView tv_title = window.findViewById(R.id.txt_dialog_title);
        TextView txt_dialog_tip = window.findViewById(R.id.txt_dialog_tip);

        tv_title.setText("归档本期消费");
        txt_dialog_tip.setText("请确认所有参与者对本期消费的应支出和已支出项均无异议。归档后可在<历史>查看。");

        final TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        btn_selectPositive.setText("归档");

        // The negative button keeps whatever label the layout defines.
        final TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);

        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so the listener sees the dialog
                // already closed; a null listener throws here.
                alertDialog.dismiss();
                positiveClick.onClick(v);
            }
        });

        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                negativeClick.onClick(v);
            }
        });

    }

}

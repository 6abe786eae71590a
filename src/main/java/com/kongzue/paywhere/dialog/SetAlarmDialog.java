/*
 * Explains that no background process sends reminders and suggests setting an alarm in the system
 * clock app instead. Built on the dialog_helpus layout, it closes on either button and then calls
 * the caller's matching listener.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class SetAlarmDialog {

    public static void showSetAlarmDialog(Context context, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        // Shown before setContentView so the layout replaces the built-in alert content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);

        TextView tv_title = window.findViewById(R.id.txt_dialog_title);
        tv_title.setText("设置闹钟");

        TextView tv_message = window.findViewById(R.id.txt_dialog_tip);
        tv_message.setText("我们希望您的系统后台保持干净，所以没有擅自运行后台进程来定时通知您。若真的需要，您可以在系统闹钟里设置一个提醒，以便养成记账习惯。");

        final TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        btn_selectPositive.setText("前往设置");
        // The go-to-settings button gets the blue background; the negative button keeps the
        // layout's label.
        btn_selectPositive.setBackgroundResource(R.drawable.button_selectordialog_blue);

        final TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);

        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Any follow-up action after confirming is left to positiveClick, which runs after
                // the dialog has closed and must be non-null.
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

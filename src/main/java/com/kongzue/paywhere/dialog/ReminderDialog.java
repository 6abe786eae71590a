/*
 * Explains that reminders rely on the system alarm clock and offers to go there, using the
 * dialog_helpus layout with a blue positive button. Each button dismisses the dialog first and
 * then hands the click to its listener, so the caller decides what 前往设置 actually opens.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class ReminderDialog {
    
    public static void show(Context context, View.OnClickListener onPositive, View.OnClickListener onNegative) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);
        TextView txtTitle = window.findViewById(R.id.txt_dialog_title);
        TextView txtTip = window.findViewById(R.id.txt_dialog_tip);
        txtTitle.setText("设置闹钟");
        txtTip.setText("我们希望您的系统后台保持干净，所以没有擅自运行后台进程来定时通知您。若真的需要，您可以在系统闹钟里设置一个提醒，以便养成记账习惯。");
        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        isOKButton.setText("前往设置");
        // Replaces the layout's background drawable for this button only. The negative button
        // keeps its layout text and style.
        isOKButton.setBackgroundResource(R.drawable.button_selectordialog_blue);
        TextView isCancleButton = window.findViewById(R.id.btn_selectNegative);
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onPositive.onClick(v);
            }
        });
        isCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Both onPositive and onNegative are invoked without null checks, so both must be
                // supplied.
                onNegative.onClick(v);
            }
        });
    }
}

/*
 * Shows an update prompt that places the given text in the dialog_helpus layout and relabels its
 * title and two buttons. Each button dismisses the dialog first and then calls its own listener.
 * Neither listener is checked for null, so a null listener throws when its button is tapped.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.AppPrefs;

public class UpdateDialog {
//    显示版本更新对话框
    public static void showUpdateDialog(Context context, String updateInfo, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // This view is discarded once setContentView replaces the window content after show().
        dialog.setView(new EditText(context));
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);

        TextView txt_dialogTitle = window.findViewById(R.id.txt_dialog_title);
        // The title depends only on whether AppPrefs' versionType is empty.
        txt_dialogTitle.setText(AppPrefs.getInstance().versionType.isEmpty() ? "有新的更新" : "有正式版更新");

        TextView txt_dialogTip = window.findViewById(R.id.txt_dialog_tip);
        // A null updateInfo throws NullPointerException here, after the dialog is already showing.
        txt_dialogTip.setText(updateInfo.toString());

        TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        btn_selectPositive.setText("立即更新");
        // Only the positive button's background changes; the negative button keeps the layout's
        // default.
        btn_selectPositive.setBackgroundResource(R.drawable.button_selectordialog_blue);

        TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);
        btn_selectNegative.setText("稍后更新");



        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed, so it
                // can open another dialog or leave the screen.
                dialog.dismiss();
                positiveListener.onClick(v);
            }
        });
        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                negativeListener.onClick(v);
            }
        });
    }
}

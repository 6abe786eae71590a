/*
 * Asks for the name of a new bill in a text dialog on the dialog_addspent layout, with fixed title
 * and button labels. The result reaches the caller only through CacheManager dialogInput.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.CacheManager;

public class CreateBillDialog {

    /**
     * Shows an empty input dialog for a new bill. On 创建 the typed text, even when empty, is stored
     * in CacheManager dialogInput before isOK runs.
     */
    public static void show(Context context, View.OnClickListener isOK) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        // Must be set before show() so the keyboard is already up when the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_addspent);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        title.setText("创建新账单");

        EditText tip = window.findViewById(R.id.txt_dialog_tip);
        tip.setText("");
        // The text starts empty, so the cursor is placed at position 0.
        tip.setSelection(tip.length());

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancel = window.findViewById(R.id.btn_selectNegative);

        isOKButton.setText("创建");
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheManager.getInstance().dialogInput = tip.getText().toString();
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
        // Cancelling only dismisses the dialog. No listener runs, and dialogInput keeps whatever
        // an earlier dialog stored there.
        isCancel.setText("取消");
        isCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}

/*
 * Shows a general text-input dialog on the dialog_addspent layout, with the title, prefilled text
 * and button labels all supplied by the caller. Confirming saves the edited text in the shared
 * CacheManager field before the OK listener runs, so the listener reads its input from there
 * rather than from a parameter.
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

public class ConfirmInputDialog {

    public static void show(Context context,
                            String dialogTitle, String tipText,
                            String isOKText, String isCancelText,
                            View.OnClickListener isOK, View.OnClickListener isCancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        // Set before show() so the soft keyboard opens together with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_addspent);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        title.setText(dialogTitle);

        // In this layout the tip view is an EditText, so tipText is the editable starting value.
        // setSelection(length) puts the cursor at its end, for example after the fourth character
        // of a four-character text.
        EditText tip = window.findViewById(R.id.txt_dialog_tip);
        tip.setText(tipText);
        tip.setSelection(tip.length());

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        isOKButton.setText(isOKText);
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites any earlier dialogInput and is stored before isOK runs.
                CacheManager.getInstance().dialogInput = tip.getText().toString();
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
        isCancelButton.setText(isCancelText);
        isCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // isCancel is optional and null just closes the dialog. isOK has no such check and
                // must be non-null.
                if (isCancel != null) {
                    isCancel.onClick(v);
                }
            }
        });
    }
}

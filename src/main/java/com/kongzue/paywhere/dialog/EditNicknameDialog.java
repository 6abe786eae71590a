/*
 * Lets the user edit a nickname in a text dialog on the dialog_addspent layout, prefilled with the
 * current value and with button labels from the caller. Confirming stores the text in CacheManager
 * and then calls isOK. Cancelling dismisses the dialog and calls isCancel.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.billparse.CacheManager;

public class EditNicknameDialog {

    /**
     * Edits a prefilled nickname. The result lands in CacheManager dialogInput, the field the
     * bill dialogs also use, so it holds whichever dialog confirmed last.
     */
    public static void show(Context context, String nickname, String isOKText, String isCancelText, View.OnClickListener isOK, View.OnClickListener isCancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        // No soft-input mode is set here, so the keyboard is not forced open when the dialog
        // shows.
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_addspent);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        title.setText("修改您的昵称");

        EditText tip = window.findViewById(R.id.txt_dialog_tip);
        tip.setText(nickname);
        // Moves the cursor to the end of the prefilled nickname so typing appends, for example to
        // position 5 for a five-character name.
        tip.setSelection(tip.length());

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        isOKButton.setText(isOKText);
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // isCancel is called without a null check, so callers must pass a listener even if
                // it does nothing.
                isCancel.onClick(v);
            }
        });
    }
}

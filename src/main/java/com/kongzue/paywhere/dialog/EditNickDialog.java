/*
 * Lets the user edit their nickname in a one-field dialog prefilled with the current nickname. The
 * confirm button saves the text where the caller can read it, and each button closes the dialog
 * before calling the caller's listener.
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

public class EditNickDialog {

    /**
     * Nickname edit. It reuses the add-spent layout, and the new nickname is handed back through
     * CacheManager.
     */
    public static void showEditNickDialog(Context context, String nickname, String positiveText, String negativeText, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        // show() precedes setContentView so the custom layout is not overwritten by the dialog's
        // own content setup.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_addspent);

        TextView tv_title = window.findViewById(R.id.txt_dialog_title);
        tv_title.setText("修改您的昵称");
        final EditText editText = window.findViewById(R.id.txt_dialog_tip);
        editText.setText(nickname);
        // Moves the cursor to the end of the prefilled nickname. Unlike the add-spent dialog, no
        // soft-input mode is set, so the keyboard is not forced open.
        editText.setSelection(editText.length());

        final TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        final TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);

        btn_selectPositive.setText(positiveText);
        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before positiveClick runs so the listener sees the edited value; the text
                // is neither trimmed nor checked for emptiness.
                CacheManager.getInstance().dialogInput = editText.getText().toString();
                alertDialog.dismiss();
                positiveClick.onClick(v);
            }
        });

        btn_selectNegative.setText(negativeText);
        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves CacheManager untouched.
                alertDialog.dismiss();
                negativeClick.onClick(v);
            }
        });
    }

}

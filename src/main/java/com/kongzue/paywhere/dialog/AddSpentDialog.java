/*
 * Shows a one-field text input dialog with a caller-supplied title, starting text and button
 * labels, and passes each button click on to the caller's listener after closing the dialog.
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

public class AddSpentDialog {

    /**
     * Text input dialog. The entered text reaches the caller through CacheManager, not through the
     * listener.
     */
    public static void showAddSpentDialog(Context context, String title, String info, String positiveText, String negativeText, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Asks for the soft keyboard to be shown whenever the dialog window takes focus, so typing
        // can start at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        // show() comes before setContentView so the custom layout replaces the default alert
        // content instead of being overwritten when the dialog builds itself.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_addspent);

        TextView tv_title = window.findViewById(R.id.txt_dialog_title);
        tv_title.setText(title);
        final EditText editText = window.findViewById(R.id.txt_dialog_tip);
        editText.setText(info);
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.length());

        final TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        final TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);

        btn_selectPositive.setText(positiveText);
        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved before the listener runs, so positiveClick can read
                // CacheManager.dialogInput; both listeners must be non-null.
                CacheManager.getInstance().dialogInput = editText.getText().toString();
                alertDialog.dismiss();
                positiveClick.onClick(v);
            }
        });

        btn_selectNegative.setText(negativeText);
        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing in CacheManager.
                alertDialog.dismiss();
                negativeClick.onClick(v);
            }
        });
    }

}

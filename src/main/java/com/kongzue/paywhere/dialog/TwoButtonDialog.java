/*
 * Shows the dialog_helpus layout with its built-in title, tip and button texts left as they are,
 * and adds only click handling. Either button dismisses the dialog and then calls its listener.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class TwoButtonDialog {

    public static void show(Context context, View.OnClickListener isOK, View.OnClickListener isCancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        // show() comes before setContentView so the layout replaces the content of the created
        // window, rather than being overwritten when the dialog is shown.
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_helpus);

        TextView txtTitle = window.findViewById(R.id.txt_dialog_title);

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancleButton = window.findViewById(R.id.btn_selectNegative);

        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
        isCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Neither isOK nor isCancel is null-checked, so both are required.
                isCancel.onClick(v);
            }
        });
    }
}

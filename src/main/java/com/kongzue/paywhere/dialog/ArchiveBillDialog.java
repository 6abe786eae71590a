/*
 * Shows a confirmation dialog for archiving the current period's spending, reusing the
 * dialog_helpus layout with its own title, tip and positive label. Either button first dismisses
 * the dialog and then forwards the click to the matching listener, so callbacks run with the
 * dialog already closed.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class ArchiveBillDialog {
    
    public static void show(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        // The EditText view is a placeholder: setContentView after show replaces the dialog's
        // content, so it is never displayed.
        alertDialog.setView(new EditText(context));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);
        TextView title = window.findViewById(R.id.txt_dialog_title);
        TextView tip = window.findViewById(R.id.txt_dialog_tip);
        title.setText("归档本期消费");
        tip.setText("请确认所有参与者对本期消费的应支出和已支出项均无异议。归档后可在<历史>查看。");
        TextView okButton = window.findViewById(R.id.btn_selectPositive);
        okButton.setText("归档");
        // The negative button keeps the text from the layout. Both listeners must be non-null,
        // since each is called without a check.
        TextView cancelButton = window.findViewById(R.id.btn_selectNegative);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                okListener.onClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                cancelListener.onClick(v);
            }
        });
    }
}

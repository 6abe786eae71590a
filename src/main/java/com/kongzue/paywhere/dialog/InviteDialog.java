/*
 * Tells the user about pending shared-bill invitations in a two-button dialog on the dialog_helpus
 * layout. 查看 dismisses the dialog and then runs onView. The cancel button only dismisses, so no
 * callback reports a declined invitation.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class InviteDialog {
    
    public static void show(Context context, View.OnClickListener onView) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_helpus);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        TextView tip = window.findViewById(R.id.txt_dialog_tip);

        title.setText("新的邀请");
        tip.setText("您有待处理的多人账单邀请");

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        // Forced visible so both choices appear whatever the layout's default is.
        isCancelButton.setVisibility(View.VISIBLE);
        isOKButton.setText("查看");
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // onView must be non-null. It runs after dismiss, so this dialog is already closed
                // when onView acts.
                onView.onClick(v);
            }
        });
        isCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}

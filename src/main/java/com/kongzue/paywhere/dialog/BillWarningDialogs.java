/*
 * Three warning dialogs around deleting a shared bill, all built the same way on the dialog_helpus
 * layout: create, show, replace the window content, then fill in title, tip and buttons. The
 * delete warning offers a cancel button that only dismisses. The two notices hide the cancel
 * button and leave a single acknowledgement. Every positive button dismisses before calling isOK,
 * which must be non-null.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class BillWarningDialogs {
    
    /**
     * 删除警告
     */
    public static void showDeleteWarning(Context context, View.OnClickListener isOK) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        // show() runs before getWindow().setContentView so the layout replaces the content of the
        // window that was already created; the findViewById calls below depend on that layout
        // being in place.
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_helpus);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        TextView tip = window.findViewById(R.id.txt_dialog_tip);

        title.setText("警告");
        tip.setText("您确认删除此多人账单吗？删除后，所有成员将自动退出并清空全部数据");

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        // Set explicitly so the cancel button shows whatever the layout's default visibility is.
        // Cancelling calls no listener, so the caller learns only of a confirmation.
        isCancelButton.setVisibility(View.VISIBLE);
        isOKButton.setText("删除");
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
        isCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    
    /**
     * 无法删除多人账单提示
     */
    public static void showCannotDelete(Context context, View.OnClickListener isOK) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_helpus);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        TextView tip = window.findViewById(R.id.txt_dialog_tip);

        title.setText("删除多人账单");
        tip.setText("您需要先归档已记录的消费后，才能删除此多人账单");

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        // With the cancel button gone, 明白了 is the only button. Closing the dialog another way,
        // such as with the back key, skips isOK.
        isCancelButton.setVisibility(View.GONE);
        isOKButton.setText("明白了");
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
    }
    
    /**
     * 无法删除成员提示
     */
    public static void showUnarchivedWarning(Context context, View.OnClickListener isOK) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_helpus);

        TextView title = window.findViewById(R.id.txt_dialog_title);
        TextView tip = window.findViewById(R.id.txt_dialog_tip);

        title.setText("有未归档的账单");
        tip.setText("您需要先归档账单，当账单完成归档时才可以删除成员");

        TextView isOKButton = window.findViewById(R.id.btn_selectPositive);
        TextView isCancelButton = window.findViewById(R.id.btn_selectNegative);

        // Same single-button form as showCannotDelete, and only the title and tip differ. A change
        // to one notice's behaviour must be made in both.
        isCancelButton.setVisibility(View.GONE);
        isOKButton.setText("明白了");
        isOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                isOK.onClick(v);
            }
        });
    }
}

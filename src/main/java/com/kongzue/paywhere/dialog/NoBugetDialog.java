/*
 * Warns that without a budget only accumulated spending can be viewed, using the shared
 * dialog_helpus layout. The positive button confirms going without a budget and the negative
 * button cancels; both close the dialog before calling the caller's listener.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class NoBugetDialog {

    public static void showNoBugetDialog(Context context, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        // Shown before setContentView so the custom layout replaces the alert's own content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_helpus);

        TextView tv_title = window.findViewById(R.id.txt_dialog_title);
        tv_title.setText("提示");

        TextView tv_message = window.findViewById(R.id.txt_dialog_tip);
        tv_message.setText("如果不设置预算，将只能查看累计消费。\n设置预算能够帮您更好的养成省钱的好习惯。");

        final TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);
        btn_selectPositive.setText("不设置");
        // The confirm button gets the blue selector background, overriding the layout's default
        // for this dialog.
        btn_selectPositive.setBackgroundResource(R.drawable.button_selectordialog_blue);

        final TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);
        btn_selectNegative.setText("取消");

        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener runs with the dialog closed; both listeners
                // must be non-null.
                alertDialog.dismiss();
                positiveClick.onClick(v);
            }
        });

        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                negativeClick.onClick(v);
            }
        });
    }

}

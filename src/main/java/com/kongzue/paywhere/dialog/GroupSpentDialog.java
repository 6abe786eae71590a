/*
 * Shows the details of one group bill: its type icon and name, the payer, the amount, the
 * participant count and a list of participants with each one's share. A delete button appears only
 * for bills whose payer phone matches the phone stored for the current user. That button asks the
 * MainActivity passed in to delete the bill by id. The activity is kept in a static field that
 * each call overwrites.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.MainGroupDetailsAdapter;
import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.PayerInfo;
import com.kongzue.paywhere.util.Preferences;
import com.kongzue.paywhere.util.ResUtil;
import com.kongzue.paywhere.util.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSpentDialog {

    /**
     * Read when delete is clicked, not when the dialog opens, so it refers to the activity from
     * the latest showGroupSpentDialog call.
     */
    private static MainActivity mainActivity;

    public static void showGroupSpentDialog(Context context, OrderDetail itemData, MainActivity m) {
        mainActivity = m;

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(new EditText(context));//在show()之前设置占位视图
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_group_details);

        ImageView txtSpendImage = window.findViewById(R.id.txt_spend_image);
        TextView txtSpendType = window.findViewById(R.id.txt_spend_type);
        TextView txtSpendAuthor = window.findViewById(R.id.txt_spend_author);
        TextView txtSpendCurrency = window.findViewById(R.id.txt_spend_currency);
        TextView txtSpendNumber = window.findViewById(R.id.txt_spend_number);
        TextView txtSpentType = window.findViewById(R.id.txt_spent_type);
        ListView listSpenter = window.findViewById(R.id.list_spenter);
        TextView btnDelete = window.findViewById(R.id.btn_delete);
        TextView btnClose = window.findViewById(R.id.btn_close);

        // The resource id arrives as a string and is parsed to int before it is mapped to a
        // drawable; a non-numeric value throws NumberFormatException.
        txtSpendImage.setImageResource(ResUtil.getResByDBid(Integer.parseInt(itemData.getResId())));
        txtSpendType.setText(itemData.getName());
        String author = itemData.getPayMemberNickname();
        // Falls back to the payer's phone when the nickname is missing, empty or the literal text
        // "null".
        if (author == null || author.isEmpty() || author.equals("null")) {
            author = itemData.getPayMemberMobile();
        }
        txtSpendAuthor.setText("@" + author);
        txtSpendNumber.setText(itemData.getMoney());
        txtSpentType.setText("参与者 " + itemData.getPayers().size() + " 人");

        if (itemData.getPayMemberMobile().equals(Preferences.getInstance().getUserPhone(context))) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }


        List<Map<String, Object>> datas = new ArrayList<>();
        // Each participant becomes a map with keys userface, number and nick, which
        // MainGroupDetailsAdapter receives as its rows. The avatar is the data service base URL
        // followed by the stored path.
        for (int i = 0; i < itemData.getPayers().size(); i++) {
            PayerInfo joinUser = itemData.getPayers().get(i);

            Map<String, Object> map = new HashMap<>();
            map.put("userface", UrlManager.dataServiceUrl + joinUser.getMemberAvatar());
            // The participant who paid shows a paid-in-full label; everyone else shows their mean
            // share, e.g. a share of 12.5 becomes "￥12.5".
            if (joinUser.getMemberMobile().equals(itemData.getPayMemberMobile())) {
                map.put("number", "已付全款");
            } else {
                map.put("number", "￥" + joinUser.getMeanPay());
            }
            String joinerNick = joinUser.getMemberNickname();
            if (joinerNick == null || joinerNick.isEmpty() || joinerNick.equals("null")) {
                joinerNick = joinUser.getMemberMobile();
            }
            map.put("nick", joinerNick);

            datas.add(map);
        }


        MainGroupDetailsAdapter adapter = new MainGroupDetailsAdapter(context, datas);

        listSpenter.setAdapter(adapter);

        // The ultralight number font is loaded from assets on every open and applied only to the
        // amount.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/number_ultralight.ttf");
        txtSpendNumber.setTypeface(face);


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.deleteGroupBill(itemData.getId());
                alertDialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

}

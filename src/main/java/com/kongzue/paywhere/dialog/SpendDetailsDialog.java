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
import com.kongzue.paywhere.adapter.GroupListAdapter;
import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.PayerInfo;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CategoryMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpendDetailsDialog {
    
    /**
     * Overwritten by every show(). A delete click uses whatever this holds at click time.
     */
    private static MainActivity mainActivity;

    /**
     * Detail view of one spend and its participants. The delete button appears only when the
     * payer's mobile matches the stored user phone.
     */
    public static void show(Context context, OrderDetail orderDetail, MainActivity mainActivity) {
        SpendDetailsDialog.mainActivity = mainActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(new EditText(context));
        alertDialog.show();

        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_group_details);

        ImageView spendImage = window.findViewById(R.id.txt_spend_image);
        TextView spendType = window.findViewById(R.id.txt_spend_type);
        TextView spendAuthor = window.findViewById(R.id.txt_spend_author);
        TextView spendCurrency = window.findViewById(R.id.txt_spend_currency);
        TextView spendNumber = window.findViewById(R.id.txt_spend_number);
        TextView spentType = window.findViewById(R.id.txt_spent_type);
        ListView spenterList = window.findViewById(R.id.list_spenter);
        TextView btnDelete = window.findViewById(R.id.btn_delete);
        TextView btnClose = window.findViewById(R.id.btn_close);

        spendCurrency.setText(CacheManager.getInstance().getCurrency(context));
        // getResId() must be numeric text, since parseInt throws NumberFormatException
        // otherwise.
        spendImage.setImageResource(CategoryMapper.getCategoryIcon(Integer.parseInt(orderDetail.getResId())));
        spendType.setText(orderDetail.getName());
        String author = orderDetail.getPayMemberNickname();
        // The literal text "null" also counts as missing. In that case the mobile is shown after
        // "@".
        if (author == null || author.isEmpty() || author.equals("null")) {
            author = orderDetail.getPayMemberMobile();
        }
        spendAuthor.setText("@" + author);
        spendNumber.setText(orderDetail.getMoney());
        // For example, 3 payers gives "参与者 3 人".
        spentType.setText("参与者 " + orderDetail.getPayers().size() + " 人");
        // getPayMemberMobile() must be non-null here, or equals throws.
        if (orderDetail.getPayMemberMobile().equals(AppPrefs.getInstance().getUserPhone(context))) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        List<Map<String, Object>> payers = new ArrayList<>();
        for (int i = 0; i < orderDetail.getPayers().size(); i++) {
            PayerInfo payerInfo = orderDetail.getPayers().get(i);
            Map<String, Object> payer = new HashMap<>();

            // The avatar URL is mirrorUrl with the memberAvatar appended.
            payer.put("userface", ApiUrl.mirrorUrl + payerInfo.getMemberAvatar());
            // A participant whose memberMobile is payMemberMobile shows "已付全款". Others show the
            // currency prefix followed by getMeanPay().
            payer.put("number", payerInfo.getMemberMobile().equals(orderDetail.getPayMemberMobile()) ? "已付全款" : CacheManager.getInstance().getCurrency(context) + payerInfo.getMeanPay());
            String payerNick = payerInfo.getMemberNickname();
            // Same fallback as for the author: null, empty or "null" falls back to memberMobile.
            if (payerNick == null || payerNick.isEmpty() || payerNick.equals("null")) {
                payerNick = payerInfo.getMemberMobile();
            }
            payer.put("nick", payerNick);
            payers.add(payer);
        }
        spenterList.setAdapter(new GroupListAdapter(context, payers));

        // Loaded from assets on every show, and createFromAsset throws if the font file is
        // missing.
        spendNumber.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/number_ultralight.ttf"));

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getId(), not getName(). The dialog closes only after deleteGroupBill
                // returns.
                SpendDetailsDialog.mainActivity.deleteGroupBill(orderDetail.getId());
                alertDialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}

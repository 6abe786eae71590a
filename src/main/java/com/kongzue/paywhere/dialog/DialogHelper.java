/*
 * Builds a member-selection dialog over the shared PaymentCache member list and sizes that list to
 * fit its rows. Tapping a row flips the member's selected flag in place, except for the member
 * whose mobile matches the stored user phone, which stays selected. Confirm calls the caller's
 * listener and then dismisses; cancel only dismisses. setListViewHeight uses the context saved by
 * showSelectMemberDialog for dp conversion.
 */
package com.kongzue.paywhere.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.MemberListAdapter;
import com.kongzue.paywhere.adapter.model.PaymentCache;
import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.billparse.AppPrefs;

import java.util.List;

public class DialogHelper {
//    显示成员设置选择器
    private Context context;
    public void showSelectMemberDialog(Context context, final View.OnClickListener listener){
        this.context = context;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        // Content is set after show(), so the custom layout replaces whatever the AlertDialog
        // installed when it was first shown.
        window.setContentView(R.layout.dialog_select_member);

        TextView txt_dialogTitle = window.findViewById(R.id.txt_dialog_title);
        final ListView list_member = window.findViewById(R.id.list_member);

        TextView btn_selectNegative = window.findViewById(R.id.btn_selectNegative);
        TextView btn_selectPositive = window.findViewById(R.id.btn_selectPositive);

        final List<ChannelInfo> members = PaymentCache.getInstance().getMembers();
        final MemberListAdapter adapter = new MemberListAdapter(context, members);
        list_member.setAdapter(adapter);
        // Sizes the list using a row height of 46dp.
        setListViewHeight(list_member, 46);
        list_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changes are written directly into the cached member objects, so they persist
                // after the dialog closes, including when the user cancels.
                ChannelInfo member = PaymentCache.getInstance().getMembers().get(position);
                // The member whose mobile equals the stored user phone cannot be switched off. It is
                // forced back to selected.
                if(member.getMemberMobile().equals(AppPrefs.getInstance().getUserPhone(context))){
                    Toast.makeText(context, "不能取消自己", Toast.LENGTH_SHORT).show();
                    member.setSelected(true);
                }else{
                    if(member.isSelected()){
                        member.setSelected(false);
                    }else{
                        member.setSelected(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        btn_selectPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Runs while the dialog is still showing and receives the positive button as
                    // its view.
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        btn_selectNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置listView高度
     */
    public void setListViewHeight(ListView list, int itemHeight) {
        // A height of 0 selects the default row height of 65dp.
        if(itemHeight==0){
            itemHeight = 65;
        }
        int count = list.getAdapter().getCount();
        // Counts 0.2dp extra per row, less one 0.2dp in total, and caps the result at 210dp so
        // longer lists scroll. For example, 3 rows of 46dp at density 2 give 92 × 3 − 0 = 276px,
        // which is under the 420px cap.
        int height = dp2px(context, itemHeight+0.2f) * count - dp2px(context, 0.2f);
        if(height>dp2px(context, 210)){
            height = dp2px(context, 210);
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        list.setLayoutParams(params);
    }
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; for
        // example, 0.2dp at density 3 gives 0.6 + 0.5 = 1.1, so 1px.
        return (int) (dp * scale + 0.5f);
    }
}

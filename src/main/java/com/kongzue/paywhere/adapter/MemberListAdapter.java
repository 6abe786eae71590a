/*
 * Binds a list of ChannelInfo members to check-mark rows for picking members. Each row shows an
 * avatar, a display name, and a checked or unchecked mark. getView reuses a recycled row through
 * the MemberViewHolder kept in its tag, so only new rows run findViewById. The adapter holds the
 * caller's list rather than a copy, so after changing it or a member's selection the caller must
 * call notifyDataSetChanged.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.R;

import java.util.List;

/*** 功能：成员选择列表的adapter类*/
public class MemberListAdapter extends BaseAdapter {

    /**
     * The caller's own list, not a copy; getCount and getView read it on every call.
     */
    private List<ChannelInfo> members; //成员数据
    private Context context;    //上下文对象
    private LayoutInflater inflater;    //视图容器

    /**
     * Keeps the caller's list. The check mark is read from each ChannelInfo at bind time, so a
     * change to isSelected shows only after notifyDataSetChanged.
     */
    public MemberListAdapter(Context context, List<ChannelInfo> data) {
        this.members = data;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow a member if the list is
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder stays null only if the type is not 1; every type this adapter returns is 1.
        MemberViewHolder holder = null;
        ChannelInfo member = members.get(position);
        int type = getItemViewType(position);
        //如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            switch (type) {
                case 1:
                    holder = new MemberViewHolder();
                    // With a null parent the root layout params from the XML are not applied; the
                    // ListView gives the row default params.
                    convertView = inflater.inflate(R.layout.item_select_member, null);
                    //在缓存中保存进行加载控件的定位
                    holder.avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.img_menu_icon);
                    holder.nameText = (TextView) convertView.findViewById(R.id.txt_menu_caption);
                    holder.checkImage = (ImageView) convertView.findViewById(R.id.img_checkStatus);
                    // Storing the holder in the tag lets a recycled row skip the three
                    // findViewById lookups.
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    holder = (MemberViewHolder) convertView.getTag();
                    break;
            }
        }
        // The avatar URI is ApiUrl.mirrorUrl joined with the parsed avatar path as a string, so
        // the avatar field holds a path relative to that prefix.
        switch (type) {
            case 1:
                //显示图标
                holder.avatarImage.setImageURI(ApiUrl.mirrorUrl+Uri.parse(member.getMemberAvatar()));
                //显示文本
                String title;
                // Falls back to the mobile number when the nickname is null, empty or the literal text
                // "null".
                if(member.getMemberNickname() != null && !member.getMemberNickname().isEmpty() && !member.getMemberNickname().equals("null")) {
                    title = member.getMemberNickname();
                } else {
                    // The mobile number is shown as it is, even if it is null or empty.
                    title = member.getMemberMobile();
                }
                holder.nameText.setText(title);
                // Both branches set an image, so a recycled row never keeps the previous member's
                // check mark.
                if(member.isSelected()){
                    holder.checkImage.setImageResource(R.mipmap.img_check_true);
                }else{
                    holder.checkImage.setImageResource(R.mipmap.img_check_false);
                }

                break;
        }
        return convertView;
    }

    //更新数据
    @Override
    public void notifyDataSetChanged() {
        // Only calls the base class; unlike SpendListAdapter, no other work runs on a data change.
        super.notifyDataSetChanged();
    }

    class MemberViewHolder {
        SimpleDraweeView avatarImage;
        TextView nameText;
        ImageView checkImage;
    }

}

/*
 * Fills item_group_details rows from maps, one per list entry. Each row shows a Fresco avatar
 * loaded from the userface URI and four texts from the keys nick, last, spended and needspended.
 * Child views are looked up once per new row and found again through a holder in the view tag.
 * Every value is cast to String, so each map must hold strings under those keys.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;

import java.util.List;
import java.util.Map;

/**
 * 组别详情适配器
 */
public class GroupDetailsAdapter extends BaseAdapter {
    /**
     * Held by reference, so edits to the caller's list show up after notifyDataSetChanged.
     */
    private List<Map<String, Object>> items;

    private Context context;
    private LayoutInflater inflater;

    public GroupDetailsAdapter(Context context, List<Map<String, Object>> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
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
    public View getView(int position, View view, ViewGroup parent) {
        Map<String, Object> item = items.get(position);

        GroupDetailsHolder holder = null;
        int type = getItemViewType(position);
        // A null view means no recycled row is available, so a new one is inflated and its child
        // views are looked up once. Otherwise the stored holder is reused.
        if (view == null) {
            switch (type) {
                case 1:
                    holder = new GroupDetailsHolder();
                    view = inflater.inflate(R.layout.item_group_details, null);
                    holder.avatar = (SimpleDraweeView) view.findViewById(R.id.img_group_userface);
                    holder.nickText = (TextView) view.findViewById(R.id.txt_group_usernick);
                    holder.numberText = (TextView) view.findViewById(R.id.txt_spend_number);
                    holder.spendedText = (TextView) view.findViewById(R.id.txt_group_spended);
                    holder.needSpendedText = (TextView) view.findViewById(R.id.txt_group_needSpended);
                    view.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    holder = (GroupDetailsHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:
                // Uri.parse needs a non-null string, so an entry without a userface value throws
                // here.
                holder.avatar.setImageURI(Uri.parse((String) item.get("userface")));
                // numberText shows the value under the key last; this adapter reads no key named
                // number.
                holder.numberText.setText((String) item.get("last"));
                holder.nickText.setText((String) item.get("nick"));

                // spended and needspended are shown exactly as stored, with no formatting or
                // currency added.
                holder.spendedText.setText((String) item.get("spended"));
                holder.needSpendedText.setText((String) item.get("needspended"));
                break;
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class GroupDetailsHolder {
        private SimpleDraweeView avatar;
        private TextView nickText;
        private TextView numberText;
        private TextView spendedText;
        private TextView needSpendedText;
    }
}

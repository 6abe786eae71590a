/*
 * Shows one item_grouplist_details row per map, with a Fresco avatar from the userface URI and the
 * texts under the keys nick and number, all read as String. A new row gets its three child views
 * looked up once into a holder kept in the view tag. Recycled rows reuse that holder and are
 * rebound to the current item.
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
 * 组别适配器
 */
public class GroupListAdapter extends BaseAdapter {
    /**
     * Not copied, so the adapter always reflects the caller's current list.
     */
    private List<Map<String, Object>> items;

    private Context context;
    private LayoutInflater inflater;

    public GroupListAdapter(Context context, List<Map<String, Object>> items) {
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

    /**
     * Always 1, matching the only case in getView.
     */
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
        // The casts below throw ClassCastException if a value under userface, number or nick is
        // not a String.
        Map<String, Object> item = items.get(position);

        GroupListHolder holder = null;
        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case 1:
                    holder = new GroupListHolder();
                    // A null root means the row is inflated standalone and the ListView attaches
                    // it later.
                    view = inflater.inflate(R.layout.item_grouplist_details, null);
                    holder.avatar = (SimpleDraweeView) view.findViewById(R.id.img_userface);
                    holder.nickText = (TextView) view.findViewById(R.id.txt_userNick);
                    holder.numberText = (TextView) view.findViewById(R.id.txt_spendNumber);
                    view.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    holder = (GroupListHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:

                // The URI is set on every bind, so a recycled row drops the image it showed for an
                // earlier item.
                holder.avatar.setImageURI(Uri.parse((String) item.get("userface")));
                holder.numberText.setText((String) item.get("number"));
                holder.nickText.setText((String) item.get("nick"));

                break;
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class GroupListHolder {
        private SimpleDraweeView avatar;
        private TextView nickText;
        private TextView numberText;
    }
}

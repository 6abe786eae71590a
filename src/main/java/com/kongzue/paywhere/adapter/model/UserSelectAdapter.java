/*
 * Binds a parallel pair of arrays to list rows: names[i] gives the caption and images[i] the icon
 * URI for row i, and the row count comes from names alone.
 */
package com.kongzue.paywhere.adapter.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.paywhere.R;

public class UserSelectAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    private String[] images;

    public UserSelectAdapter(Context context, String[] names, String images[]) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the passed convertView is not reused.
        convertView = View.inflate(context, R.layout.item_group_details_selectuser, null);
        ImageView img_menu_icon = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView txt_menu_caption = (TextView) convertView.findViewById(R.id.txt_menu_caption);
        // The "查看全部" row takes a bundled picture instead of its images entry; a null name here
        // throws.
        if (names[position].equals("查看全部")) {
            Uri uri_icon = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.mipmap.img_alluser))
                    .build();
            img_menu_icon.setImageURI(uri_icon);
        } else {
            // Any other row parses images[position], so images must be at least as long as names.
            img_menu_icon.setImageURI(Uri.parse(images[position]));
        }
        txt_menu_caption.setText(names[position]);
        return convertView;
    }
}

/*
 * Supplies menu rows that pair each caption with a category icon, which CategoryMapper looks up
 * from the caption text. Each call inflates a fresh item_main_add_menu view and ignores any view
 * passed in for reuse.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.R;

/**
 * 主页菜单适配器
 */

public class MainMenuAdapter extends BaseAdapter {

    private String[] captions;
    private Context context;

    public MainMenuAdapter(Context context, String[] captions) {
        this.context = context;
        this.captions = captions;
    }

    @Override
    public int getCount() {
        return captions.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data: they return null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.item_main_add_menu, null);

        ImageView icon = (ImageView) view.findViewById(R.id.img_menu_icon);
        TextView caption = (TextView) view.findViewById(R.id.txt_menu_caption);

        icon.setImageResource(CategoryMapper.getCategoryIcon(CategoryMapper.getCategoryIndex(captions[position])));
        // Writes back into the captions array, so a caption starting with 其他 stays shortened. The
        // icon lookup above used the full text, but later binds look up just 其他.
        if (captions[position].startsWith("其他")) captions[position] = "其他";
        caption.setText(captions[position]);

        return view;
    }
}

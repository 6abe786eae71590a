/*
 * Shows a ListView of group members' spending, one row per map in the list, each with an avatar, a
 * nickname and an amount. Every row uses the same layout. getView inflates it and caches its three
 * child views in a holder only when no view is recycled, then fills them from the map's
 * "userface", "nick" and "number" entries.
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

public class MainGroupDetailsAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater;
    /**
     * The caller's list object itself, so edits to it appear after notifyDataSetChanged.
     */
    private List<Map<String, Object>> myList;
    private Context m_context;
    
    public MainGroupDetailsAdapter(Context context, List<Map<String, Object>> list) {
        super();
        myList = list;
        m_context = context;
        // 初始化LayoutInflater
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
    /**
     * All rows share view type 1, which getView's switch relies on to build and bind the holder.
     */
    public int getItemViewType(int pos) {
        return 1;
    }
    
    public int getCount() {
        return myList.size();
    }
    
    public Object getItem(int pos) {
        return myList.get(pos);
    }
    
    public long getItemId(int pos) {
        return pos;
    }
    
    public View getView(final int pos, View convertView, ViewGroup parent) {
        Object myHolder = null;
        // Each map is read by key and its values cast to String, so a non-String value makes
        // getView throw ClassCastException.
        Map<String, Object> obj = myList.get(pos);
        int type = getItemViewType(pos);
        if (convertView == null) {
            switch (type) { // 根据类型适配不同的View
                case 1:
                    myHolder = new ViewSpendContext();
                    convertView = mInflater.inflate(R.layout.item_grouplist_details, null);
                    ((ViewSpendContext)myHolder).imgUserface =
                            (SimpleDraweeView)convertView.findViewById(R.id.img_userface);
                    ((ViewSpendContext)myHolder).txtUserNick =
                            (TextView)convertView.findViewById(R.id.txt_userNick);
                    ((ViewSpendContext)myHolder).txtSpendNumber =
                            (TextView)convertView.findViewById(R.id.txt_spendNumber);
                    convertView.setTag(myHolder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    myHolder = (ViewSpendContext)convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:
                ((ViewSpendContext)myHolder).imgUserface.setImageURI(Uri.parse((String)obj.get("userface")));
                ((ViewSpendContext)myHolder).txtSpendNumber.setText((String)obj.get("number"));
                ((ViewSpendContext)myHolder).txtUserNick.setText((String)obj.get("nick"));
                break;
        }
        return convertView;
    }
    
    public int getViewTypeCount() {
        return 1;
    }
    
    /**
     * Holder kept in the row's tag so recycled rows skip the child lookups.
     */
    class ViewSpendContext {
        private SimpleDraweeView imgUserface;
        private TextView txtUserNick;
        private TextView txtSpendNumber;
    }
}

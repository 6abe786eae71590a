/*
 * Backs a list in which each row shows an entry's name and two buttons that pass the entry's id to
 * MainActivity.acceptInvite or rejectInvite. Rows are inflated from item_allow_bill once and
 * reused through a holder stored in the view tag. Each entry is a map read by the keys name and
 * id, both cast to String.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.activity.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * 账单选择适配器
 */
public class AllowBillAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so edits to the caller's list show up after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> bills;

    private LayoutInflater inflater;
    private MainActivity activity;

    public AllowBillAdapter(MainActivity activity, List<Map<String, Object>> bills) {
        this.bills = bills;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 1, the only case getView handles.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declared final so the click listeners below can capture this row's map.
        final Map<String, Object> item = bills.get(position);

        AllowBillHolder holder = null;
        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case 1:
                    holder = new AllowBillHolder();
                    // Inflated with a null root, so the row is built standalone and the ListView
                    // attaches it afterwards.
                    view = inflater.inflate(R.layout.item_allow_bill, null);
                    holder.icon = (ImageView) view.findViewById(R.id.img_item_icon);
                    holder.captionView = (TextView) view.findViewById(R.id.txt_item_caption);
                    holder.disallowButton = (TextView) view.findViewById(R.id.btn_disallow);
                    holder.allowButton = (TextView) view.findViewById(R.id.btn_allow);
                    view.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    holder = (AllowBillHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:
                holder.captionView.setText((String) item.get("name"));

                // Both listeners are replaced on every bind, so a recycled row's buttons act on
                // the id of the entry now shown, not the entry the row was first built for.
                holder.allowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.acceptInvite((String) item.get("id"));
                    }
                });
                holder.disallowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.rejectInvite((String) item.get("id"));
                    }
                });
                break;
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class AllowBillHolder {
        private ImageView icon;
        private TextView captionView;
        private TextView allowButton;
        private TextView disallowButton;
    }
}

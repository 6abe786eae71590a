/*
 * Binds a list of MainSpendListBean rows to a ListView for the bill history, choosing a layout by
 * each bean's type: 1 for a pull-to-refresh tip, 2 for a date header and 3 for a spend entry.
 * getView inflates a layout and a matching holder once per new view and stores the holder in the
 * view's tag. On reuse it reads the holder back before filling in the row's text and icon.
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
import com.kongzue.paywhere.adapter.bean.MainSpendListBean;
import com.kongzue.paywhere.util.ResUtil;

import java.util.List;

public class HistoryDetailsListAdapter extends BaseAdapter{
    
    private LayoutInflater mInflater;
    /**
     * The caller's list object itself, not a copy, so changes to it show up after
     * notifyDataSetChanged.
     */
    private List<MainSpendListBean> myList;
    private Context m_context;
    
    public HistoryDetailsListAdapter(Context context, List<MainSpendListBean> list) {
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
     * The bean's own type picks the row layout; getView handles only 1, 2 and 3, and ListView
     * requires each value to be below getViewTypeCount's 4.
     */
    public int getItemViewType(int pos) {
        MainSpendListBean obj = myList.get(pos);
        return obj.getType();
    }
    
    public int getCount() {
        return myList.size();
    }
    
    public Object getItem(int pos) {
        return myList.get(pos);
    }
    
    /**
     * The position doubles as the id, so ids shift when rows are inserted or removed.
     */
    public long getItemId(int pos) {
        return pos;
    }
    
    public View getView(final int pos, View convertView, ViewGroup parent) {
        Object myHolder = null;
        MainSpendListBean obj = myList.get(pos);
        int type = getItemViewType(pos);
        // A view is built only when ListView has none to recycle; ListView passes back only views
        // of the same type, so the tag cast on reuse matches the holder built here.
        if (convertView == null) {
            switch (type) { // 根据类型适配不同的View
                case 1:
                    myHolder = new ViewPullToRefreshContext();
                    convertView = mInflater.inflate(R.layout.item_pulltorefresh, null);
                    ((ViewPullToRefreshContext)myHolder).txtTip =
                            (TextView)convertView.findViewById(R.id.txt_tip);
                    convertView.setTag(myHolder);
                    break;
                case 2:
                    myHolder = new ViewDateContext();
                    convertView = mInflater.inflate(R.layout.item_history_details_date, null);
                    ((ViewDateContext)myHolder).txtDate = (TextView)convertView.findViewById(R.id.txt_date);
                    convertView.setTag(myHolder);
                    break;
                case 3:
                    myHolder = new ViewSpendContext();
                    convertView = mInflater.inflate(R.layout.item_history_details, null);
                    ((ViewSpendContext)myHolder).txtSpendCurrency =
                            (TextView)convertView.findViewById(R.id.txt_spend_currency);
                    ((ViewSpendContext)myHolder).txtSpendNumber =
                            (TextView)convertView.findViewById(R.id.txt_spend_number);
                    ((ViewSpendContext)myHolder).txtSpendType =
                            (TextView)convertView.findViewById(R.id.txt_spend_type);
                    ((ViewSpendContext)myHolder).txtSpendAuthor = (TextView) convertView.findViewById(R.id.txt_spend_author);
                    ((ViewSpendContext)myHolder).txtSpendImage = (ImageView)convertView.findViewById(R.id.txt_spend_image);
                    convertView.setTag(myHolder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    myHolder = (ViewPullToRefreshContext)convertView.getTag();
                    break;
                case 2:
                    myHolder = (ViewDateContext)convertView.getTag();
                    break;
                case 3:
                    myHolder = (ViewSpendContext)convertView.getTag();
                    break;
            }
        }
        // Type 1 rows get no binding, so their tip shows whatever the layout defines.
        switch (type) {
            case 2:
                ((ViewDateContext)myHolder).txtDate.setText(obj.getSpendDateText());
                break;
            case 3:
    
                // An empty author hides the label with GONE so it takes no space; both branches
                // set visibility because a recycled view may carry the other state.
                if (obj.getSpendAuthor().isEmpty()) {
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setVisibility(View.GONE);
                } else{
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setVisibility(View.VISIBLE);
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setText(obj.getSpendAuthor());
                }
                ((ViewSpendContext)myHolder).txtSpendNumber.setText(obj.getSpendNumber());
                ((ViewSpendContext)myHolder).txtSpendType.setText(obj.getSpendTip());
                ((ViewSpendContext)myHolder).txtSpendImage.setImageResource(ResUtil.getResByDBid(obj.getSpendImageRes()));
                break;
        }
        return convertView;
    }
    
    /**
     * Returning 4 keeps types 1 to 3 inside ListView's allowed range of 0 to count minus 1.
     */
    public int getViewTypeCount() {
        return 4;
    }
    
    /**
     * Holders cache the looked-up child views so findViewById runs only when a view is first
     * inflated.
     */
    class ViewPullToRefreshContext {
        private TextView txtTip;
    }
    
    class ViewDateContext {
        private TextView txtDate;
    }
    
    class ViewSpendContext {
        private TextView txtSpendCurrency;
        private TextView txtSpendNumber;
        private TextView txtSpendType;
        private TextView txtSpendAuthor;
        private ImageView txtSpendImage;
    }
}

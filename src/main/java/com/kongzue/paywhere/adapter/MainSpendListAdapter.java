/*
 * Binds the main screen's spend list to a ListView, with a pull-to-refresh tip, date headers and
 * spend entries chosen by each bean's type 1, 2 or 3. It is tied to MainActivity: the constructor
 * and every notifyDataSetChanged call refreshBalance on it, so the balance shown there is
 * recomputed whenever the list changes. Spend rows shrink their amount text as it grows longer and
 * use a custom number font. They also hide the divider below the last row.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.bean.MainSpendListBean;
import com.kongzue.paywhere.util.ResUtil;

import java.util.List;

public class MainSpendListAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater;
    /**
     * The caller's list object itself, not a copy; edits to it show up on the next
     * notifyDataSetChanged.
     */
    private List<MainSpendListBean> myList;
    /**
     * Typed as MainActivity rather than Context because refreshBalance and getAssets are called on
     * it.
     */
    private MainActivity m_context;
    
    public MainSpendListAdapter(MainActivity context, List<MainSpendListBean> list) {
        super();
        myList = list;
        m_context = context;
        // 初始化LayoutInflater
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The balance is refreshed once at construction, before any notifyDataSetChanged.
        m_context.refreshBalance();
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base call; callers that change the list must go through this method for
        // the balance to follow.
        m_context.refreshBalance();
    }
    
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
    
    public long getItemId(int pos) {
        return pos;
    }
    
    public View getView(final int pos, View convertView, ViewGroup parent) {
        Object myHolder = null;
        MainSpendListBean obj = myList.get(pos);
        int type = getItemViewType(pos);
        // Layouts and holders are created only for views ListView cannot recycle; reused views of
        // the same type yield their holder from the tag.
        if (convertView == null) {
            switch (type) { // 根据类型适配不同的View
                case 1:
                    myHolder = new ViewPullToRefreshContext();
                    convertView = mInflater.inflate(R.layout.item_pulltorefresh, null);
                    ((ViewPullToRefreshContext)myHolder).txtTip =
                            (TextView) convertView.findViewById(R.id.txt_tip);
                    convertView.setTag(myHolder);
                    break;
                case 2:
                    myHolder = new ViewDateContext();
                    convertView = mInflater.inflate(R.layout.item_date, null);
                    ((ViewDateContext)myHolder).txtDate = (TextView) convertView.findViewById(R.id.txt_date);
                    convertView.setTag(myHolder);
                    break;
                case 3:
                    myHolder = new ViewSpendContext();
                    convertView = mInflater.inflate(R.layout.item_spend, null);
                    ((ViewSpendContext)myHolder).txtSpendCurrency =
                            (TextView) convertView.findViewById(R.id.txt_spend_currency);
                    ((ViewSpendContext)myHolder).txtSpendNumber =
                            (TextView) convertView.findViewById(R.id.txt_spend_number);
                    ((ViewSpendContext)myHolder).txtSpendType =
                            (TextView) convertView.findViewById(R.id.txt_spend_type);
                    ((ViewSpendContext)myHolder).txtSpendAuthor =
                            (TextView)convertView.findViewById(R.id.txt_spend_author);
                    ((ViewSpendContext)myHolder).txtSpendImage = (ImageView) convertView.findViewById(R.id.txt_spend_image);
                    convertView.setTag(myHolder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    myHolder = (ViewPullToRefreshContext) convertView.getTag();
                    break;
                case 2:
                    myHolder = (ViewDateContext) convertView.getTag();
                    break;
                case 3:
                    myHolder = (ViewSpendContext) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 2:
                ((ViewDateContext)myHolder).txtDate.setText(obj.getSpendDateText());
                break;
            case 3:
                
                // Besides an empty author, the literal text "null" also hides the label; both
                // branches set visibility because recycled views keep the previous row's state.
                if (obj.getSpendAuthor().isEmpty() || obj.getSpendAuthor().equals("null")) {
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setVisibility(View.GONE);
                } else {
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setVisibility(View.VISIBLE);
                    ((ViewSpendContext)myHolder).txtSpendAuthor.setText(obj.getSpendAuthor());
                }
                
                ((ViewSpendContext) myHolder).txtSpendNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);//默认大小
                ((ViewSpendContext) myHolder).txtSpendCurrency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);//默认大小
                // The checks are cumulative, so the last match wins. An amount of "1234.5" has 6
                // characters, passes the >3, >4 and >5 checks, and ends at 29dp with a 14dp
                // currency sign. Seven or more characters give 25dp and 12dp.
                if (obj.getSpendNumber().length() > 3) {
                    ((ViewSpendContext) myHolder).txtSpendNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                }
                if (obj.getSpendNumber().length() > 4) {
                    ((ViewSpendContext) myHolder).txtSpendNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
                }
                if (obj.getSpendNumber().length() > 5) {
                    ((ViewSpendContext) myHolder).txtSpendNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                    ((ViewSpendContext) myHolder).txtSpendCurrency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                if (obj.getSpendNumber().length() > 6) {
                    ((ViewSpendContext) myHolder).txtSpendNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                    ((ViewSpendContext) myHolder).txtSpendCurrency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }

                ((ViewSpendContext)myHolder).txtSpendNumber.setText(obj.getSpendNumber());
                // The font file is loaded from the app's assets on each bind of a spend row.
                Typeface numberTypeface= Typeface.createFromAsset(m_context.getAssets(), "fonts/number_ultralight.ttf");
                ((ViewSpendContext)myHolder).txtSpendNumber.setTypeface(numberTypeface);
                ((ViewSpendContext)myHolder).txtSpendType.setText(obj.getSpendTip());
                ((ViewSpendContext) myHolder).txtSpendImage.setImageResource(ResUtil.getResByDBid(obj.getSpendImageRes()));
                ImageView splitLine = (ImageView)convertView.findViewById(R.id.txt_spend_splitLine);
                // The divider is hidden only on the list's final position and shown again
                // otherwise, since the view may be reused at another position.
                if (pos == myList.size() - 1) {
                    splitLine.setVisibility(View.GONE);
                } else {
                    splitLine.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }
    
    /**
     * Four types keep values 1 to 3 within ListView's range of 0 to count minus 1.
     */
    public int getViewTypeCount() {
        return 4;
    }
    
    class ViewPullToRefreshContext {
        private TextView txtTip;
    }
    
    class ViewDateContext {
        private TextView txtDate;
    }
    
    /**
     * Holder for spend rows, cached in the view's tag; txtSpendCurrency is only resized during
     * binding, never given text here.
     */
    class ViewSpendContext {
        private TextView txtSpendCurrency;
        private TextView txtSpendNumber;
        private TextView txtSpendType;
        private TextView txtSpendAuthor;
        private ImageView txtSpendImage;
    }
}

/*
 * Shows a mixed spending list of three row kinds: pull-to-refresh tips, date headers, and spend
 * entries. The OrderItem kind chooses the layout and view holder for each row. Spend rows take
 * their currency symbol from CacheManager and their icon from CategoryMapper. Amount text shrinks
 * as the amount string grows, and its colour shows the sign. The adapter calls
 * MainActivity.refreshBalance when it is built and after every notifyDataSetChanged, so the shown
 * balance follows the list.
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

import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.activity.MainActivity;

import java.util.List;

/**
 * 功能：消费记录列表Baseadapter
 */
public class SpendListAdapter extends BaseAdapter {

    private LayoutInflater inflater; // 视图容器
    /**
     * Kept as MainActivity, not a plain Context, because refreshBalance, resources, assets and the
     * currency lookup all need it.
     */
    private MainActivity activity;
    private List<OrderItem> spendItems;     //记录列表项对象

    public SpendListAdapter(MainActivity activity, List<OrderItem> spendItems) {
        this.spendItems = spendItems;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fills the balance display once when the list is first attached, before any data change.
        activity.refreshBalance();
    }

    @Override
    public int getCount() {
        return spendItems.size();
    }

    @Override
    public Object getItem(int position) {
        return spendItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Kind 1 is a tip row, 2 is a date header and 3 is a spend entry; the ListView keeps a
        // separate recycle pool for each value.
        return spendItems.get(position).getKind();
    }

    @Override
    public int getViewTypeCount() {
        // Four slots allow kind values up to 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder tipViewHolder = null;
        DateViewHolder dateViewHolder = null;
        SpendViewHolder spendViewHolder = null;
        OrderItem item = spendItems.get(position);
        // A recycled convertView always comes from the same type's pool, so its tag is the
        // matching holder class.
        int type = getItemViewType(position);
        //如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            switch (type) {
                case 1:
                    tipViewHolder = new TipViewHolder();
                    convertView = inflater.inflate(R.layout.item_pulltorefresh, null);
                    tipViewHolder.tipText = (TextView) convertView.findViewById(R.id.txt_tip);
                    convertView.setTag(tipViewHolder);
                    break;
                case 2:
                    dateViewHolder = new DateViewHolder();
                    convertView = inflater.inflate(R.layout.item_date, null);
                    dateViewHolder.dateText = (TextView) convertView.findViewById(R.id.txt_date);
                    convertView.setTag(dateViewHolder);
                    break;
                case 3:
                    spendViewHolder = new SpendViewHolder();
                    convertView = inflater.inflate(R.layout.item_spend, null);
                    spendViewHolder.currencyText = (TextView) convertView.findViewById(R.id.txt_spend_currency);
                    spendViewHolder.numberText = (TextView) convertView.findViewById(R.id.txt_spend_number);
                    spendViewHolder.typeText = (TextView) convertView.findViewById(R.id.txt_spend_type);
                    spendViewHolder.authorText = (TextView) convertView.findViewById(R.id.txt_spend_author);
                    spendViewHolder.imageView = (ImageView) convertView.findViewById(R.id.txt_spend_image);
                    convertView.setTag(spendViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    tipViewHolder = (TipViewHolder) convertView.getTag();
                    break;
                case 2:
                    dateViewHolder = (DateViewHolder) convertView.getTag();
                    break;
                case 3:
                    spendViewHolder = (SpendViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:
                // Tip rows show only the item's tip text.
                tipViewHolder.tipText.setText(item.getTip());
                break;
            case 2:
                dateViewHolder.dateText.setText(item.getDateText());
                break;
            case 3:
                //作者信息
                if (!item.getAuthor().isEmpty() && !item.getAuthor().equals("null")) {
                    // Reached only when the author is non-empty and not the literal text "null".
                    // getAuthor must not return null, because isEmpty is called on it.
                    spendViewHolder.authorText.setVisibility(View.VISIBLE);
                    spendViewHolder.authorText.setText(item.getAuthor());
                } else {
                    spendViewHolder.authorText.setVisibility(View.GONE);
                }
                //消费金额
                spendViewHolder.currencyText.setText(CacheManager.getInstance().getCurrency(activity));
                // These sizes are reset on every bind because a recycled row keeps the smaller
                // sizes from its last amount.
                spendViewHolder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
                spendViewHolder.currencyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // The checks run in order and later ones override earlier ones. The length counts
                // the minus sign and decimal point: "-12.5" has length 5, so the number gets 33dip
                // and the currency stays 18dip; "123456.7" has length 8, so it gets 25dip and
                // 12dip.
                if (item.getMoney().length() > 3) {
                    spendViewHolder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                }
                if (item.getMoney().length() > 4) {
                    spendViewHolder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
                }
                if (item.getMoney().length() > 5) {
                    spendViewHolder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                    spendViewHolder.currencyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                if (item.getMoney().length() > 6) {
                    spendViewHolder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                    spendViewHolder.currencyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
                // The money must be numeric text or parseDouble throws. Zero counts as positive
                // and is shown in orange.
                if (Double.parseDouble(item.getMoney()) >= 0) {       //为正数
                    spendViewHolder.currencyText.setTextColor(activity.getResources().getColor(R.color.spendtext_orange));
                    spendViewHolder.numberText.setTextColor(activity.getResources().getColor(R.color.spendtext_orange));
                    // A zero or positive amount is shown exactly as stored.
                    spendViewHolder.numberText.setText(item.getMoney());
                } else {
                    spendViewHolder.currencyText.setTextColor(activity.getResources().getColor(R.color.spendtext_green));
                    spendViewHolder.numberText.setTextColor(activity.getResources().getColor(R.color.spendtext_green));
                    // The minus sign is removed because green already marks the amount as
                    // negative: "-45.5" is shown as 45.5.
                    spendViewHolder.numberText.setText(item.getMoney().replace("-", ""));
                }
                Typeface fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/number_ultralight.ttf");
                // The ultralight number font is loaded from assets every time a spend row is
                // bound.
                spendViewHolder.numberText.setTypeface(fontFace);
                //消费类型
                spendViewHolder.typeText.setText(item.getName());
                //类型图标
                spendViewHolder.imageView.setImageResource(CategoryMapper.getCategoryIcon(item.getResId()));
                // The split line is not kept in the holder, so it is looked up again on every
                // bind.
                ImageView splitLine = (ImageView) convertView.findViewById(R.id.txt_spend_splitLine);
                //最后一项隐藏分割线
                if (position == spendItems.size() - 1) {
                    splitLine.setVisibility(View.GONE);
                } else {
                    // The line is shown again here because a recycled row may have hidden it as a
                    // last row before.
                    splitLine.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }

    //更新数据
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base class has notified observers, so each list change also updates the
        // balance.
        activity.refreshBalance();
    }

    class TipViewHolder {
        private TextView tipText;    //tip文本
    }

    class DateViewHolder {
        private TextView dateText;    //日期文本
    }

    class SpendViewHolder {
        private TextView currencyText; //货币符号
        private TextView numberText;    //金额
        private TextView typeText;        //类型
        private TextView authorText;    //账单消费_作者
        private ImageView imageView; //类型图标
    }
}

/*
 * Fills a statistics list with one row per spending category, each taken from a map of values. A
 * row shows the category icon, the title, a count of spends, and the amount with its currency.
 * Under it, a bar is sized by the amount's share of the total passed to the constructor, scaled to
 * the display width. getView reuses recycled rows through the StatisticsViewHolder kept in the
 * tag.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.R;

import java.util.List;
import java.util.Map;

/**
 * 功能：统计页面消费类型listView的adapter类
 */

public class StatisticsAdapter extends BaseAdapter {
    private List<Map<String, Object>> data;       //数据列表
    private LayoutInflater inflater; // 视图容器
    private Context context;
    /**
     * The overall amount that each row's money is measured against; it is set only once, in the
     * constructor.
     */
    private double total = 0;

    //初始化
    public StatisticsAdapter(Context context, List<Map<String, Object>> data, double total) {
        this.data = data;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The total is fixed when the adapter is built; if the data changes, a new adapter is
        // needed for the bars to use a new total.
        this.total = total;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, because the maps have no id of their own.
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
        StatisticsViewHolder holder = null;
        Map<String, Object> item = data.get(position);
        int type = getItemViewType(position);
        //如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            switch (type) {
                case 1:
                    holder = new StatisticsViewHolder();
                    convertView = inflater.inflate(R.layout.item_statistics, null);
                    //在缓存中保存进行加载控件的定位
                    holder.processLayout = (RelativeLayout) convertView.findViewById(R.id.process);
                    holder.iconImage = (ImageView) convertView.findViewById(R.id.txt_spend_image);
                    holder.typeText = (TextView) convertView.findViewById(R.id.txt_spend_type);
                    holder.timesText = (TextView) convertView.findViewById(R.id.txt_spend_times);
                    holder.currencyText = (TextView) convertView.findViewById(R.id.txt_spend_currency);
                    holder.numberText = (TextView) convertView.findViewById(R.id.txt_spend_number);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    holder = (StatisticsViewHolder) convertView.getTag();
                    break;
            }
        }
        // Each map must hold "resid" as an Integer, "title" as a String, and "times" and "money"
        // in any form whose text is printable; money's text must also parse as a double.
        switch (type) {
            case 1:
                //显示图标
                holder.iconImage.setImageResource(CategoryMapper.getCategoryIcon((int) item.get("resid")));
                //显示文本
                holder.typeText.setText((String) item.get("title"));
                //显示消费次数
                holder.timesText.setText("消费" + item.get("times") + "笔");
                //显示金额
                holder.numberText.setText(item.get("money") + "");
                // The currency symbol is read from CacheManager on each bind, so a change shows as
                // rows are bound again.
                holder.currencyText.setText(CacheManager.getInstance().getCurrency(context));
                //处理占比进度条
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.processLayout.getLayoutParams();
                // The money is turned into a string and then parsed, so an Integer or a Double
                // both work as long as its text is numeric.
                double spendRatio = AmountCalculator.calculateRatio(Double.parseDouble(item.get("money") + "") , total);
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The bar is measured against the full display width, not the list's own width.
                int width = windowManager.getDefaultDisplay().getWidth();
                // Casting to int drops any fraction of a pixel from the scaled width.
                layoutParams.width = (int) AmountCalculator.scaleToWidth(spendRatio, width);
                holder.processLayout.setLayoutParams(layoutParams);
                break;
        }
        return convertView;
    }

    //更新数据
    @Override
    public void notifyDataSetChanged() {
        // Only calls the base class, so the total stays the one given to the constructor.
        super.notifyDataSetChanged();
    }


    /**
     * 功能：界面元素缓存类
     */
    class StatisticsViewHolder {
        private ImageView iconImage;    //图标
        private TextView typeText;    //类型文本
        private TextView timesText;     //消费次数
        private TextView currencyText; //货币符号
        private TextView numberText;    //金额
        private RelativeLayout processLayout;    //进度条
    }
}

/*
 * Renders a mixed list of OrderItem rows where getKind picks the layout: 1 is a tip row, 2 a date
 * header and 3 a bill entry. Each kind has its own holder, stored in the view tag when the view is
 * first inflated and reused when a view of that type is recycled. Bill rows show the author when
 * present, the currency from CacheManager, the amount coloured by its sign and a category icon
 * from CategoryMapper.
 */
package com.kongzue.paywhere.adapter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

public class HistoryDetailsAdapter extends BaseAdapter {
    private List<OrderItem> items;

    private Context context;
    private LayoutInflater inflater;

    public HistoryDetailsAdapter(Context context, List<OrderItem> items) {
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
        // The kind doubles as the view type, so ListView only passes getView a recycled view built
        // for the same kind, and each getTag cast below matches its holder class.
        return items.get(position).getKind();
    }

    @Override
    public int getViewTypeCount() {
        // Reserves four view-type slots; the kinds handled in getView are 1, 2 and 3.
        return 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderItem item = items.get(position);

        // Only the holder for this row's type is assigned; the other two stay null.
        DateHolder dateHolder = null;
        BillHolder billHolder = null;
        TipHolder tipHolder = null;

        int type = getItemViewType(position);
        // A null view means there is nothing to recycle, so the layout for this type is inflated
        // and its child views cached. Otherwise the cached holder is read back.
        if (view == null) {
            switch (type) {
                case 1:
                    tipHolder = new TipHolder();
                    // Tip rows reuse the pull-to-refresh item layout.
                    view = inflater.inflate(R.layout.item_pulltorefresh, null);
                    tipHolder.tipText = (TextView) view.findViewById(R.id.txt_tip);
                    view.setTag(tipHolder);
                    break;
                case 2:
                    dateHolder = new DateHolder();
                    view = inflater.inflate(R.layout.item_history_details_date, null);
                    dateHolder.dateText = (TextView) view.findViewById(R.id.txt_date);
                    view.setTag(dateHolder);
                    break;
                case 3:
                    billHolder = new BillHolder();
                    view = inflater.inflate(R.layout.item_history_details, null);
                    billHolder.currencyText = (TextView) view.findViewById(R.id.txt_spend_currency);
                    billHolder.numberText = (TextView) view.findViewById(R.id.txt_spend_number);
                    billHolder.typeText = (TextView) view.findViewById(R.id.txt_spend_type);
                    billHolder.authorText = (TextView) view.findViewById(R.id.txt_spend_author);
                    billHolder.imageView = (ImageView) view.findViewById(R.id.txt_spend_image);
                    view.setTag(billHolder);
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    tipHolder = (TipHolder) view.getTag();
                    break;
                case 2:
                    dateHolder = (DateHolder) view.getTag();
                    break;
                case 3:
                    billHolder = (BillHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            // Tip rows keep the text their layout defines, and nothing is bound to them.
            case 1:

                break;
            case 2:
                // A date header carries only the text from getDateText.
                dateHolder.dateText.setText(item.getDateText());
                break;
            case 3:

                // getAuthor must not be null; visibility is set in both branches because a recycled
                // row may have been hidden by an earlier item.
                if (item.getAuthor().isEmpty()) {
                    billHolder.authorText.setVisibility(View.GONE);
                } else {
                    billHolder.authorText.setVisibility(View.VISIBLE);
                    billHolder.authorText.setText(item.getAuthor());
                }

                // The currency is looked up in CacheManager on every bill bind; it is not stored
                // in the item.
                billHolder.currencyText.setText(CacheManager.getInstance().getCurrency(context));
                // The money must parse as a number or this throws NumberFormatException. For
                // example, "-12.5" is shown as "12.5" in green and "8" stays "8" in orange, both
                // at alpha 125.
                if (Double.parseDouble(item.getMoney()) >= 0) {
                    // Colours are set in both branches, so a recycled row never keeps the colour
                    // from the other sign.
                    billHolder.currencyText.setTextColor(Color.argb(125, 237, 125, 49));
                    billHolder.numberText.setTextColor(Color.argb(125, 237, 125, 49));
                    billHolder.numberText.setText(item.getMoney());
                } else {
                    billHolder.currencyText.setTextColor(Color.argb(125, 52, 182, 54));
                    billHolder.numberText.setTextColor(Color.argb(125, 52, 182, 54));
                    // replace removes every minus sign in the string, not just a leading one.
                    billHolder.numberText.setText(item.getMoney().replace("-", ""));
                }

                // The name becomes the type label, while the icon comes from getResId.
                billHolder.typeText.setText(item.getName());

                // The icon index is taken from getResId, not from the name.
                billHolder.imageView.setImageResource(CategoryMapper.getCategoryIcon(item.getResId()));
                break;
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Views of a bill row, looked up by id once when the row is first inflated.
     */
    class BillHolder {
        private TextView currencyText;
        private TextView typeText;
        private TextView numberText;
        private TextView authorText;
        private ImageView imageView;
    }

    class DateHolder {
        private TextView dateText;
    }

    class TipHolder {
        private TextView tipText;
    }
}

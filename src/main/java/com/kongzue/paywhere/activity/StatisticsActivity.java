/*
 * Builds a per-category spending breakdown for one month. initDatas reads the year, month, spent
 * text and balance texts from the launching intent, then takes the kind 3 entries held in
 * CacheManager.entries and groups them by resource key. For each group it sums the amount and
 * counts the entries, sorts the groups by amount in descending order, and hands them to
 * StatisticsAdapter with the parsed total. The screen closes itself when the spent amount or the
 * entry list is empty. Tapping a row opens HistoryDetailsActivity for the same month, filtered to
 * that row's key.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.adapter.StatisticsAdapter;
import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计窗口
 */

@Layout(R.layout.activity_statistics)
@NavigationBarBackgroundColor(r = 38,g = 38,b = 38)
public class StatisticsActivity extends BaseActivity {
    private LinearLayout statusBar,jyBox;
    private RelativeLayout historyBody;
    private ImageView backButton;
    private TextView titleText,spendedTitleText,spendedText,jyTitleText,jyText;
    private ListView historyList;
    /**
     * The shared entry list taken from CacheManager.
     */
    private List<OrderItem> records;
    /**
     * One map per category with the keys resid, title, times and money; the adapter and the click
     * handler both index into it, so its order after sorting is the list order.
     */
    private List<Map<String,Object>> items=new ArrayList<>();
    private String amount="",balance="",balanceTitle="";
    /**
     * Kept so the same month and spent text can be passed on to the details screen.
     */
    public String year,month,spended;
    public String detailsBalance="";

    @Override
    public void initDatas() {
        year=getIntent().getStringExtra("year");
        month=getIntent().getStringExtra("month");
        amount=getIntent().getStringExtra("spended");
        detailsBalance=getIntent().getStringExtra("jy2");
        spended=getIntent().getStringExtra("spended");
        // The amount shown is the text after the first full-width colon of the spent extra; e.g. a
        // label, the colon, then the amount gives just the amount part.
        amount=spended.split("：")[1];
        balance=getIntent().getStringExtra("jy");
        balanceTitle=getIntent().getStringExtra("jy_title");
        // onBackPressed finishes the screen but this method runs on to its end; the else branches
        // keep the rest of the work from running.
        if(amount==null||amount.isEmpty()){
            onBackPressed();
        }else{
            spendedText.setText(amount);
            // With no balance text the whole balance box is hidden, rather than showing an empty
            // value.
            if(balance==null||balance.isEmpty()){
                jyBox.setVisibility(View.GONE);
            }else{
                jyBox.setVisibility(View.VISIBLE);
                jyText.setText(balance);
                jyTitleText.setText(balanceTitle);
            }
            records= CacheManager.getInstance().entries;
            if(records==null||records.isEmpty()){
                onBackPressed();
            }else{
                for (OrderItem item : records) {
                    // Only kind 3 entries are counted. getResId() is the grouping key stored as
                    // "resid", and getMoney() holds the amount text.
                    if(item.getKind()==3) {
                        // The first kept row is built here; later entries search the existing rows
                        // first.
                        if (items.isEmpty()) {
                            Map<String, Object> line = new HashMap<>();
                            line.put("resid", item.getResId());
                            // Every row takes its title from CategoryMapper, as it sums the
                            // whole category, not one entry's name.
                            line.put("title", CategoryMapper.getCategoryName(item.getResId()));
                            line.put("times", 1);
                            line.put("money", item.getMoney());
                            // Key 28 never gets a row, so while the list is still empty such an
                            // entry leaves it empty, and the next entry takes this branch again.
                            if (item.getResId() != 28)
                                items.add(line);
                        } else {
                            boolean isSaved = false;
                            // The scan does not stop at a match; keys stay unique because a row is
                            // added only when none matched.
                            for (Map<String, Object> line : items) {
                                if (line.get("resid").equals(item.getResId())) {
                                    // money starts as the entry's text and becomes the sum after
                                    // the first merge, so it is read through string concatenation
                                    // to parse either form; e.g. rows of 12.5 and 7.5 add to 20,
                                    // with times 2.
                                    line.put("money", AmountCalculator.add(Double.parseDouble("" + line.get("money")), Double.parseDouble(item.getMoney())));
                                    line.put("times", (Integer) line.get("times") + 1);
                                    isSaved = true;
                                }
                            }
                            if (!isSaved) {
                                Map<String, Object> line = new HashMap<>();
                                line.put("resid", item.getResId());
                                String statisticsTitle = CategoryMapper.getCategoryName(item.getResId());
                                // A new row for key 2 takes the title 购物 instead of the mapped
                                // name.
                                if (item.getResId()==2)
                                    statisticsTitle="购物";
                                line.put("title", statisticsTitle);
                                line.put("times", 1);
                                line.put("money", item.getMoney());
                                if (item.getResId() != 28)
                                    items.add(line);
                            }
                        }
                    }
                }
                int n = items.size();
                // Swaps whenever a later row holds more, so after pass i, position i holds the
                // largest remaining amount; e.g. 5, 20, 8 becomes 20, 5, 8 and then 20, 8, 5.
                for (int i = 0; i < n - 1; i++) {
                    for (int j = i + 1; j < n; j++) {
                        //降序：
                        if (Double.parseDouble("" + items.get(i).get("money")) < Double.parseDouble("" + items.get(j).get("money"))) {
                            Map<String, Object> m = items.get(i);
                            items.set(i, items.get(j));
                            items.set(j, m);
                        }
                    }
                }

                //通知UI工作者适配UI
                String totalText = amount.replace(CacheManager.getInstance().getCurrency(me),"");
                log(">>>"+amount+" == "+totalText+" == "+CacheManager.getInstance().getCurrency(me));
                // The CacheManager currency symbol is stripped before the total is parsed, so the
                // text must be that symbol plus a number; e.g. the symbol followed by 120.5 gives
                // 120.5.
                StatisticsAdapter adapter = new StatisticsAdapter(me, items, Double.parseDouble(totalText));
                historyList.setAdapter(adapter);
            }
        }



    }

    @Override
    public void initViews() {
        statusBar=findViewById(R.id.sys_statusBar);
        historyBody=findViewById(R.id.box_history_body);
        titleText=findViewById(R.id.txt_history_detail_title);
        backButton=findViewById(R.id.btn_back);
        spendedTitleText=findViewById(R.id.txt_detail_spended_title);
        spendedText=findViewById(R.id.txt_detail_spended);
        jyBox=findViewById(R.id.box_jy);
        jyTitleText=findViewById(R.id.txt_detail_jy_title);
        jyText=findViewById(R.id.txt_detail_jy);
        historyList=findViewById(R.id.list_history);
    }

    /**
     * initDatas also calls this to leave when there is nothing to show.
     */
    @Override
    public void onBackPressed() {
        finish();
        if(Integer.valueOf(Build.VERSION.SDK)>5){
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }

    @Override
    public void setEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if(Integer.valueOf(Build.VERSION.SDK)>5){
                    overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the month and the spent text unchanged, so the details screen shows the
                // same period.
                Intent intent = new Intent(me, HistoryDetailsActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("spended", spended);
                intent.putExtra("jy", detailsBalance);
                // position indexes the sorted items list, which the adapter also holds. The key is
                // passed as text under "filte", and "jy" carries the jy2 extra, not the shown
                // balance text.
                intent.putExtra("filte", ""+items.get(position).get("resid"));
                startActivity(intent);
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });


    }

}

/*
 * Groups stored payments into per-month buckets and shows them as a list of monthly summaries,
 * each opening a detail screen. initDatas waits half a second, loads every payment from PayListDao
 * and feeds each one through addRecord, which keeps records ordered from newest month to oldest.
 * Non-negative amounts add to a bucket's total and negative ones to its extra sum. Each month's
 * total is then set against the monthly budget to build the row strings. Those same strings are
 * what a tap passes on as intent extras.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.adapter.model.Quota;
import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NavigationBarBackgroundColor(r = 38, g = 38, b = 38)
@Layout(R.layout.activity_history)
public class HistoryActivity extends BaseActivity {
    private ListView historyList;
    private LinearLayout statusBar;
    private RelativeLayout bodyLayout;
    private ImageView backButton, shareButton;
    private SimpleAdapter adapter;
    /**
     * Month buckets kept newest first; the rows in items are built in this same order, so a row
     * position is also a bucket index.
     */
    private List<Quota> records = new ArrayList<Quota>();

    //将一条账单计入对应月份，新的月份按时间从新到旧插入
    public void addRecord(String money, String name, String author, int resId, int year, int month, int day) {
        // An empty list takes the first payment as its own bucket, so there is no order to check.
        if(records.size() == 0) {
            Quota quota = new Quota(Double.parseDouble(money), year, month);
            records.add(quota);
        } else {
            boolean isNeedAdd = true;
            int position = -1;

            // Both sides of the comparison go through the same Date constructor, so only the
            // relative order of (year, month) matters.
            Date date = new Date(year, month, 1);
            // Walks from the newest bucket down and stops at the first bucket for the same month
            // or the first one older than the new month.
            for (int i = 0; i < records.size(); i++) {
                int compare = date.compareTo(new Date(records.get(i).getYear(), records.get(i).getMonth(), 1));
                // A bucket for the same year and month absorbs the amount and ends the search, so
                // no second bucket is made for that month.
                if(records.get(i).isSame(year, month)) {

                    double spendNumber = Double.parseDouble(money);
                    log("temp_spendNumber:" + spendNumber);

                    Quota quota = records.get(i);
                    // Zero and positive amounts count as spending in the total, while negative
                    // amounts go to the separate extra sum.
                    if (spendNumber >= 0) {
                        quota.addTotal(spendNumber);
                    } else {
                        quota.addExtra(spendNumber);
                    }
                    isNeedAdd = false;
                    break;
                }
                // Date.compareTo returns 1 when the new month is later than this bucket. Example:
                // with buckets for May and March of one year, an April amount gives -1 against May
                // and then 1 against March, so position is 1 and April lands between them.
                if (compare == 1) {
                    position = i;
                    break;
                }
            }

            if (isNeedAdd) {
                double result = Double.parseDouble(money);

                Quota quota;
                // A month whose first amount is negative starts with a zero total and the amount
                // in extra, the same split used for existing buckets.
                if (result < 0) {
                    quota = new Quota(0, year, month);
                    quota.addExtra(result);
                } else {
                    quota = new Quota(result, year, month);
                }
                // position stays -1 when no bucket is older than the new month, so the new month
                // is appended as the oldest.
                if(position != -1) {
                    records.add(position, quota);
                }else{
                    records.add(quota);
                }
            }
        }
    }

    @Override
    public void initViews() {
        bindViews();
    }

    private void bindViews() {
        statusBar = findViewById(R.id.sys_statusBar);
        bodyLayout = findViewById(R.id.box_history_body);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        historyList = findViewById(R.id.list_history);
    }

    @Override
    public void initDatas() {
        CacheManager.getInstance().mainOpened = true;
        // Handler() posts to the looper of the calling thread, so loading and list building run
        // there half a second after initDatas returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Calendar calendar = Calendar.getInstance();
                final int thisyear = calendar.get(Calendar.YEAR);
                final int thismonth = calendar.get(Calendar.MONTH);
                final List<OrderItem> paymentsList = PayListDao.getInstance(me).getAllPayments();
                // With no payments nothing is added, no adapter is set and no click listener is
                // attached, so the list stays empty.
                if (!paymentsList.isEmpty()) {
                    for (final OrderItem item : paymentsList) {
                        addRecord(item.getMoney(), item.getName(), item.getAuthor(), item.getResId(), item.getYear(), item.getMonth(), item.getDay());
                    }

                    if (!records.isEmpty()) {
                        final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
                        // Read once for all rows; a budget of zero or less blanks the balance text
                        // below.
                        final double budgetOfMonth = AppPrefs.getInstance().getBudgetOfMonth(me);
                        for (int i = 0; i < records.size(); i++) {
                            Map<String, String> m = new HashMap<String, String>();

                            // getMonth is zero-based, so 0 shows as "1月". Only an entry matching
                            // both the current year and month shows "本月".
                            String month = "" + (records.get(i).getMonth() + 1);
                            month += "月";
                            if (thisyear == records.get(i).getYear()) {
                                if (thismonth == records.get(i).getMonth()) {
                                    month = "本月";
                                }
                            }
                            log("budgetOfMonth:" + budgetOfMonth);
                            // jy is what AmountCalculator reports as left of the budget after this
                            // month's total; the code below treats a negative value as
                            // overspending.
                            double jy = AmountCalculator.getBalance(budgetOfMonth, records.get(i).getTotal());
                            log("jy:" + jy);
                            m.put("year", records.get(i).getYear() + " 年");
                            m.put("month", month);
                            m.put("spended", "支出：" + CacheManager.getInstance().getCurrency(me) + records.get(i).getTotal());
                            if (AppPrefs.getInstance().getBudgetOfMonth(me) > 0) {
                                // A negative balance is shown with its sign flipped under the
                                // overspend label. For example, jy of -20 shows the currency
                                // followed by 20.0. Zero or a positive balance shows under the
                                // surplus label.
                                m.put("jy", (jy < 0 ? "超支：" + CacheManager.getInstance().getCurrency(me) + (-jy) : "结余：" + CacheManager.getInstance().getCurrency(me) + jy));
                            } else {
                                m.put("jy", "");
                            }
                            items.add(m);
                        }
                        // One row is added per bucket, so items is non-empty whenever records is.
                        if (!items.isEmpty()) {
                            adapter = new SimpleAdapter(me, items, R.layout.item_history,
                                    new String[]{"year", "month", "spended", "jy"},
                                    new int[]{R.id.item_history_year, R.id.item_history_month, R.id.item_history_spended, R.id.item_history_charge});
                            historyList.setAdapter(adapter);
                        }

                        // The listener reads back the display strings by row position, so the
                        // detail screen gets formatted text, such as the year followed by " 年",
                        // rather than raw numbers.
                        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String year = items.get(position).get("year");
                                String month = items.get(position).get("month");
                                String spended = items.get(position).get("spended");
                                String jy = items.get(position).get("jy");

                                Intent intent;
                                intent = new Intent(me, HistoryDetailsActivity.class);
                                intent.putExtra("year", year);
                                intent.putExtra("month", month);
                                intent.putExtra("spended", spended);
                                intent.putExtra("jy", jy);
                                startActivity(intent);

                                // Build.VERSION.SDK is the API level as a string; the slide
                                // animation is applied only when it parses above 5.
                                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        });
                    }
                }
            }
        }, 500);
    }

    @Override
    public void setEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The same API-level check gates the hold and back animations for the closing
                // screen.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back does what the on-screen back button does: finish with the same exit
        // animation.
        finish();
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

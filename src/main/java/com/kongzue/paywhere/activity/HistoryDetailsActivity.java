/*
 * Shows one month's payment records, optionally narrowed to one category, as day sections with
 * per-day spending, along with summary texts it receives as Intent extras. Each onResume calls
 * loadData, which after a short delay reads the extras, pulls every payment from PayListDao, keeps
 * those of the requested year and month, and feeds them one at a time to addRecord. addRecord
 * keeps the shared groups structure sorted newest day first and rebuilds the flat historyItems
 * list and its adapter from it. A long press on a record row offers copying its text or deleting
 * it, after which loadData rebuilds everything from the store; the more button forwards the
 * summary to StatisticsActivity.
 */
package com.kongzue.paywhere.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.adapter.HistoryDetailsAdapter;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.billparse.LoadingDialog;
import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.PayListDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryDetailsActivity extends BaseActivity {
    
    private LinearLayout statusBar;
    private RelativeLayout boxBody;
    private ImageView btnBack;
    private ImageView btnMore;
    private TextView titleText;
    private TextView spendedTitle;
    private TextView spendedText;
    private LinearLayout boxJy;
    private TextView jyTitle;
    private TextView jyText;
    private LinearLayout boxInfo;
    private ListView listView;
    
    private HistoryDetailsAdapter adapter;
    /**
     * Flat list shown by the list view: each day's header item (kind 2) followed by that day's
     * records (kind 3); list positions index straight into it.
     */
    private List<OrderItem> historyItems;
    
    @Override
    public void initViews() {
        // Looks up the views of activity_history_details; the view fields stay null until this has
        // run, and the other methods use them.
        statusBar = (LinearLayout) findViewById(R.id.sys_statusBar);
        boxBody = (RelativeLayout) findViewById(R.id.box_history_body);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnMore = (ImageView) findViewById(R.id.btn_history_more);
        titleText = (TextView) findViewById(R.id.txt_history_detail_title);
        spendedTitle = (TextView) findViewById(R.id.txt_detail_spended_title);
        spendedText = (TextView) findViewById(R.id.txt_detail_spended);
        boxJy = (LinearLayout) findViewById(R.id.box_jy);
        jyTitle = (TextView) findViewById(R.id.txt_detail_jy_title);
        jyText = (TextView) findViewById(R.id.txt_detail_jy);
        listView = (ListView) findViewById(R.id.list_history);
        boxInfo = (LinearLayout) findViewById(R.id.box_info);
    }
    
    @Override
    public void initDatas() {
    
    }
    
    @Override
    public void setEvents() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the summary currently on screen to StatisticsActivity. The key
                // "spended" is put twice, so the receiver gets the second value, the raw extra
                // string held in the spended field, rather than the displayed text; month is the
                // plain number once loadData has replaced "本月".
                Intent intent = new Intent(context, StatisticsActivity.class);
                intent.putExtra("spended", spendedText.getText().toString());
                intent.putExtra("jy", jyText.getText().toString());
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("spended", spended);
                intent.putExtra("jy2", detailsBalance);
                intent.putExtra("jy_title", jyTitle.getText().toString());
                startActivity(intent);
                // Build.VERSION.SDK is the API level as a string; the fade transition is applied
                // only from level 6 upward.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout resource to the base class's initActivity instead of calling
        // setContentView here.
        super.initActivity(savedInstanceState, R.layout.activity_history_details);
    }
    
    /**
     * Day groups ordered newest day first; each holds one header item at index 0 followed by that
     * day's records. loadData replaces it with an empty list before every reload so records are
     * not added twice.
     */
    List<List<OrderItem>> groups = new ArrayList<>();
    /**
     * Category id as a decimal string from the "filte" extra; null or empty means no category
     * filter.
     */
    public String filter = "";
    /**
     * Only detailsBalance gets an initial value here; year, month and spended stay null until
     * loadData reads them from the Intent.
     */
    public String year, month, spended, detailsBalance = "";
    /**
     * Created by the first loadData and reused on later calls.
     */
    private LoadingDialog loadingDialog;
    
    /**
     * Inserts a record into its day group (newest day first) and rebuilds the flat list,
     * where type 2 items are day headers carrying the day's spending and type 3 items are records.
     * Records keep the row's id and synced flag, so deleting a synced one queues it in deletelist.
     */
    public void addRecord(int id, String amount, String name, String note, int category, int recordYear, int recordMonth, int recordDay, int synced) {
        // Every call starts a fresh flat list, so loading N records rebuilds the list and the
        // adapter N times.
        historyItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Stepping the calendar back one day gives yesterday's date even across month or year
        // boundaries, e.g. 1 January gives 31 December of the year before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayYear = calendar.get(Calendar.YEAR);
        int yesterdayMonth = calendar.get(Calendar.MONTH);
        int yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Header label: today's record gets "今日", yesterday's "昨日", any other day its day number
        // with "日"; the months compared here are 0-based like Calendar.MONTH.
        String dateStr = recordDay + "日";
        if (recordYear == todayYear && recordMonth == todayMonth) {
            dateStr = recordDay + "日";
        }
        if (recordYear == todayYear && recordMonth == todayMonth && recordDay == todayDay) {
            dateStr = "今日";
        }
        if (recordYear == yesterdayYear && recordMonth == yesterdayMonth && recordDay == yesterdayDay) {
            dateStr = "昨日";
        }
        if (!groups.isEmpty()) {
            int insertIndex = 0;
            int index = 0;
            boolean needNewGroup = false;
            // Groups are scanned newest first: an equal day joins that group, the first older
            // group marks where a new group goes, and running past every group appends the new
            // group at the end. For example with groups for days 15 and 10, a record on day 12 is
            // older than 15 (insertIndex becomes 1) and newer than 10, so its group is inserted at
            // index 1.
            while (index < groups.size()) {
                List<OrderItem> group = groups.get(index);
                OrderItem head = group.get(0);
                // The deprecated Date(year, month, day) constructor offsets the year by 1900, but
                // both sides use it the same way, so the ordering still holds.
                int compare = new Date(recordYear, recordMonth, recordDay).compareTo(new Date(head.getYear(), head.getMonth(), head.getDay()));
                if (compare == 0) {
                    // Index 1 is just after the header, so within a day the record added last
                    // comes first.
                    group.add(1, new OrderItem(id, amount, name, note, category, recordYear, recordMonth, recordDay, synced));
                    needNewGroup = false;
                    break;
                }
                if (compare >= 0) {
                    needNewGroup = true;
                    insertIndex = index;
                    break;
                }
                insertIndex = index + 1;
                index++;
                needNewGroup = true;
            }
            if (needNewGroup) {
                List<OrderItem> group = new ArrayList<>();
                group.add(new OrderItem(dateStr, recordYear, recordMonth, recordDay));
                group.add(new OrderItem(id, amount, name, note, category, recordYear, recordMonth, recordDay, synced));
                groups.add(insertIndex, group);
            }
        } else {
            List<OrderItem> group = new ArrayList<>();
            group.add(new OrderItem(dateStr, recordYear, recordMonth, recordDay));
            group.add(new OrderItem(id, amount, name, note, category, recordYear, recordMonth, recordDay, synced));
            groups.add(group);
        }
        // Flattens groups into historyItems in order and recomputes each day's total while doing
        // so.
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            List<OrderItem> group = groups.get(groupIndex);
            double daySpent = 0.0;
            OrderItem head = null;
            for (int itemIndex = 0; itemIndex < group.size(); itemIndex++) {
                OrderItem item = group.get(itemIndex);
                if (item.getKind() == 2) {
                    head = item;
                }
                historyItems.add(item);
                if (item.getKind() == 3) {
                    // Parses the stored amount string; a non-numeric amount throws
                    // NumberFormatException. Only non-negative amounts count as spending: for
                    // 12.5, 30 and -100 only the first two are passed to AmountCalculator.add.
                    double value = Double.parseDouble(item.getMoney());
                    if (value >= 0.0) {
                        daySpent = AmountCalculator.add(daySpent, value);
                    }
                }
            }
            if (head != null) {
                // The total is appended as a double, so a whole amount shows with a trailing ".0",
                // e.g. 30.0.
                head.setDayTotal("(支出：" + CacheManager.getInstance().getCurrency(context) + daySpent + ")");
            }
        }
        // Publishes the same list instance the adapter uses, so later changes to historyItems are
        // visible through CacheManager too.
        CacheManager.getInstance().entries = historyItems;
        // A new adapter is attached on each call, so the list always shows the historyItems just
        // built.
        adapter = new HistoryDetailsAdapter(this, historyItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the activity, e.g. after StatisticsActivity closes, so the
        // list matches the store.
        loadData();
    }
    
    public void loadData() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.processDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog stays up until the delayed reload dismisses it.
        loadingDialog.show();
        // Two nested postDelayed calls run the reload about 210 ms later on the thread that called
        // loadData, the main thread when it comes from onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips everything if the activity was destroyed while the delay ran, so
                        // views and the dialog of a destroyed activity are not touched.
                        if (!isDestroyed()) {
                            groups = new ArrayList<>();
                            filter = getIntent().getStringExtra("filte");
                            year = getIntent().getStringExtra("year");
                            month = getIntent().getStringExtra("month");
                            spended = getIntent().getStringExtra("spended");
                            String jy = getIntent().getStringExtra("jy");
                            // The balance box shows only when a monthly budget is set and the jy
                            // extra is non-empty; the extra is split on the full-width colon, the
                            // part before it becoming the title and the part after it the value,
                            // e.g. "label：value".
                            if (AppPrefs.getInstance().getBudgetOfMonth(context) > 0) {
                                if (jy != null && !jy.isEmpty()) {
                                    String title = getIntent().getStringExtra("jy").split("：")[0];
                                    jyText.setText(getIntent().getStringExtra("jy").split("：")[1]);
                                    jyTitle.setText(title);
                                } else {
                                    boxJy.setVisibility(View.GONE);
                                }
                            } else {
                                boxJy.setVisibility(View.GONE);
                            }
                            // spended must contain a full-width colon; only the text after it is
                            // shown.
                            spendedText.setText(spended.split("：")[1]);
                            
                            // For the current month the title keeps the label while month becomes
                            // the 1-based number of the current month, e.g. "5" in May, so the
                            // parsing below works.
                            if (month.equals("本月")) {
                                titleText.setText(month);
                                month = "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
                            } else {
                                titleText.setText(year + " " + month);
                            }
                            
                            // An empty year closes the screen; the dialog is dismissed here
                            // because the return skips the dismiss at the end.
                            if (year.isEmpty()) {
                                finish();
                                loadingDialog.dismiss();
                                return;
                            }
                            
                            // Labels such as "2024年" and "3月" become 2024 and month index 2,
                            // matching the 0-based months stored with each record.
                            int yearValue = Integer.parseInt(year.replace("年", "").trim());
                            int monthIndex = Integer.parseInt(month.replace("月", "").trim()) - 1;
                            List<OrderItem> records = PayListDao.getInstance(context).getAllPayments();
                            
                            // With no stored payments at all the screen closes instead.
                            if (!records.isEmpty()) {
                                btnMore.setVisibility(View.VISIBLE);
                                // A category filter replaces the title with the category name and
                                // hides the more button and the month summary.
                                if (filter != null && !filter.isEmpty()) {
                                    titleText.setText("筛选-" + CategoryMapper.getCategoryName(Integer.parseInt(filter)));
                                    btnMore.setVisibility(View.GONE);
                                    boxInfo.setVisibility(View.GONE);
                                }
                                // Records outside the year and month are skipped; with a filter,
                                // only records whose category id equals the filter are added, and
                                // continue keeps the rest from reaching the unfiltered call. The
                                // author field is passed as the record's note.
                                for (OrderItem item : records) {
                                    if (item.getYear() == yearValue && item.getMonth() == monthIndex) {
                                        if (filter != null && !filter.isEmpty()) {
                                            if (item.getResId() == Integer.parseInt(filter)) {
                                                addRecord(item.getId(), item.getMoney(), item.getName(), item.getAuthor(), item.getResId(),
                                                        item.getYear(), item.getMonth(), item.getDay(), item.getIsSynced());
                                            }
                                            continue;
                                        }
                                        addRecord(item.getId(), item.getMoney(), item.getName(), item.getAuthor(), item.getResId(),
                                                item.getYear(), item.getMonth(), item.getDay(), item.getIsSynced());
                                    }
                                }
                                // The listener is set again on every reload and reads
                                // historyItems, which addRecord replaces, at the moment of the
                                // long press.
                                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // Only record rows react; headers are ignored. Returning
                                        // false reports the long press as not consumed.
                                        if (historyItems.get(position).getKind() == 3) {
                                            String copyText = historyItems.get(position).getName() + " 消费了 " + CacheManager.getInstance().getCurrency(context) + historyItems.get(position).getMoney();
                                            
                                            String[] items = {"复制", "删除"};
                                            
                                            AlertDialog.Builder listDialog = new AlertDialog.Builder(HistoryDetailsActivity.this);
                                            listDialog.setItems(items, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case 0:
                                                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                            cm.setText(copyText);
                                                            log("copy:" + copyText);
                                                            toast("已复制到剪贴板");
                                                            break;
                                                        case 1:
                                                            log("delete→" + historyItems.get(position).getId() + "-" + historyItems.get(position).getName() + ":  IsSynced=" + historyItems.get(position).getIsSynced());
                                                            // Removes the record from the store first, passing
                                                            // every field of the row including its id and synced
                                                            // flag.
                                                            PayListDao.getInstance(context).deletePayment(
                                                                    historyItems.get(position).getId(),
                                                                    historyItems.get(position).getMoney(),
                                                                    historyItems.get(position).getName(),
                                                                    historyItems.get(position).getAuthor(),
                                                                    historyItems.get(position).getResId(),
                                                                    historyItems.get(position).getYear(),
                                                                    historyItems.get(position).getMonth(),
                                                                    historyItems.get(position).getDay(),
                                                                    historyItems.get(position).getIsSynced()
                                                            );
                                                            // Remove the first matching record from its day group; drop the group if only its header is left
                                                            int groupIndex = 0;
                                                            // Matching is by field values, not id, so of several
                                                            // identical records the first in group order goes.
                                                            // The break after the inner loop ends the search
                                                            // once a group held a match, and a group left with
                                                            // just its header is dropped.
                                                            groupLoop:
                                                            while (groupIndex < groups.size()) {
                                                                List<OrderItem> group = groups.get(groupIndex);
                                                                int itemIndex = 0;
                                                                while (true) {
                                                                    if (itemIndex >= group.size()) {
                                                                        groupIndex++;
                                                                        continue groupLoop;
                                                                    }
                                                                    OrderItem record = group.get(itemIndex);
                                                                    if (record.getKind() == 3
                                                                            && record.getName().equals(historyItems.get(position).getName())
                                                                            && record.getMoney().equals(historyItems.get(position).getMoney())
                                                                            && record.getAuthor().equals(historyItems.get(position).getAuthor())
                                                                            && record.getResId() == historyItems.get(position).getResId()
                                                                            && record.getYear() == historyItems.get(position).getYear()
                                                                            && record.getMonth() == historyItems.get(position).getMonth()
                                                                            && record.getDay() == historyItems.get(position).getDay()) {
                                                                        group.remove(itemIndex);
                                                                        if (group.size() == 1 && group.get(0).getKind() == 2) {
                                                                            groups.remove(groupIndex);
                                                                        }
                                                                        break;
                                                                    }
                                                                    itemIndex++;
                                                                }
                                                                break;
                                                            }
                                                            // The tapped row leaves the flat list, and its day
                                                            // header too when no record of that day is left.
                                                            // loadData then rebuilds historyItems with the
                                                            // day totals recounted.
                                                            historyItems.remove(position);
                                                            // Position 0 is always a header, so a record's
                                                            // position is at least 1 and position - 1 is valid.
                                                            // Example: [H15, A, H10, B] with B at 3 becomes
                                                            // [H15, A, H10]; position 3 equals the size and
                                                            // index 2 is a header, so it is removed too, leaving
                                                            // [H15, A].
                                                            if (historyItems.get(position - 1).getKind() == 2 && (position == historyItems.size() || historyItems.get(position).getKind() == 2)) historyItems.remove(position - 1);
                                                            adapter.notifyDataSetChanged();
                                                            // loadData resets groups and rebuilds everything
                                                            // from the store, so the edits above are shown only
                                                            // until that reload finishes.
                                                            loadData();
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    // Dismisses the choice dialog after either action.
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                finish();
                            }
                            loadingDialog.dismiss();
                        }
                    }
                }, 10);
            }
        }, 200);
    }
    
    @Override
    protected void onDestroy() {
        // Closes the record store and the loading dialog before the activity is torn down.
        PayListDao.getInstance(context).close();
        // The null check covers the case where loadData never ran, since the dialog is only
        // created there.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        // Finishes and plays a slide-out transition on API level 6 and up.
        finish();
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
    
}

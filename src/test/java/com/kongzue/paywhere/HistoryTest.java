/*
 * Exercises the history screens on four records: three this month (20 and 40 on day 2, 15 on day
 * 1) and 8 in the previous month, with a monthly budget of 100. HistoryActivity lists one row per
 * month, and its first row opens HistoryDetailsActivity for this month. The details button opens
 * StatisticsActivity per category, and a category row reopens the details filtered to that
 * category. Some steps fetch the dao again before using it.
 */
package com.kongzue.paywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.paywhere.activity.HistoryActivity;
import com.kongzue.paywhere.activity.HistoryDetailsActivity;
import com.kongzue.paywhere.activity.StatisticsActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private Context app;
    private PayListDao dao;
    private int year, month, lastYear, lastMonth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dao = PayListDao.getInstance(app);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // In January the step back gives December of the previous year, which is why lastYear is
        // kept apart from year.
        calendar.add(Calendar.MONTH, -1);
        lastYear = calendar.get(Calendar.YEAR);
        lastMonth = calendar.get(Calendar.MONTH);
        // 吃饭 is CategoryMapper index 0, 购物 index 2; names are what the user typed
        dao.insertPayment("20", "午餐", "", 0, year, month, 2);
        dao.insertPayment("15", "晚饭", "", 0, year, month, 1);
        dao.insertPayment("40", "衣服", "", 2, year, month, 2);
        dao.insertPayment("8", "早餐", "", 0, lastYear, lastMonth, 5);
        // A budget of 100 gives this month a balance of 100 − 75 = 25, as the first history row
        // shows.
        AppPrefs.getInstance().setBudgetOfMonth(app, 100);
    }

    @After
    public void tearDown() {
        PayListDao.getInstance(app).close();
        CacheManager.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ListAdapter list(Activity activity) {
        return ((ListView) activity.findViewById(R.id.list_history)).getAdapter();
    }

    /**
     * performItemClick with a null view fires the list's click listener directly; the Intent the
     * activity then started is returned for open to launch.
     */
    private static Intent clickRow(Activity activity, int position) {
        ListView listView = activity.findViewById(R.id.list_history);
        listView.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The activity is built with the given Intent, then a second of looper time passes so its
     * queued work finishes before the test reads the list.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Row 0 of the history list is the current month, as the first test checks.
     */
    private HistoryDetailsActivity openThisMonth() {
        HistoryActivity history = open(HistoryActivity.class, null);
        return open(HistoryDetailsActivity.class, clickRow(history, 0));
    }

    private static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            OrderItem item = (OrderItem) adapter.getItem(i);
            // Kind 2 rows are day headers. Their text is cut back to the last opening parenthesis,
            // so a header ending in (支出：￥60.0) becomes just that and the test does not depend on
            // today's date.
            rows.add(item.getKind() == 2 ? item.getDateText().replaceAll("^.*\\(", "(") : item.getName() + " " + item.getMoney());
        }
        return rows;
    }

    @Test
    public void historyShowsOneRowPerMonthNewestFirst() {
        ListAdapter adapter = list(open(HistoryActivity.class, null));
        assertEquals(2, adapter.getCount());
        Map<?, ?> thisMonth = (Map<?, ?>) adapter.getItem(0);
        Map<?, ?> previous = (Map<?, ?>) adapter.getItem(1);
        assertEquals("本月", thisMonth.get("month"));
        // 75.0 = 20 + 15 + 40; the previous month's 8 is not included.
        assertEquals("支出：￥75.0", thisMonth.get("spended"));
        assertEquals("结余：￥25.0", thisMonth.get("jy"));
        assertEquals(lastYear + " 年", previous.get("year"));
        assertEquals((lastMonth + 1) + "月", previous.get("month"));
        assertEquals("支出：￥8.0", previous.get("spended"));
    }

    @Test
    public void monthDetailsListRecordsByDayWithDayTotals() {
        HistoryDetailsActivity details = openThisMonth();
        assertEquals("本月", ((TextView) details.findViewById(R.id.txt_history_detail_title)).getText().toString());
        assertEquals("￥75.0", ((TextView) details.findViewById(R.id.txt_detail_spended)).getText().toString());
        // Days run newest first: day 2 totals 60 (40 + 20) and day 1 totals 15. Within day 2 the
        // 40 is listed before the 20, though it was inserted after it.
        assertEquals("[(支出：￥60.0), 衣服 40, 午餐 20, (支出：￥15.0), 晚饭 15]", rows(list(details)).toString());
    }

    @Test
    public void statisticsSumPerCategoryAndOpenFilteredDetails() {
        HistoryDetailsActivity details = openThisMonth();
        dao = PayListDao.getInstance(app);
        // A negative amount in category 28 is added this month and the details are reloaded; the
        // statistics below still list only two categories, so it is left out of them.
        dao.insertPayment("-500", "工资", "", 28, year, month, 3);
        details.loadData();
        idle();
        details.findViewById(R.id.btn_history_more).performClick();
        StatisticsActivity statistics = open(StatisticsActivity.class, shadowOf(details).getNextStartedActivity());
        ListAdapter adapter = list(statistics);
        assertEquals(2, adapter.getCount());
        Map<?, ?> shop = (Map<?, ?>) adapter.getItem(0);
        Map<?, ?> eat = (Map<?, ?>) adapter.getItem(1);
        // Here a single record's money appears as typed (40), while the sum of two records appears
        // as a decimal (35.0 = 20 + 15).
        assertEquals("购物 1 40", shop.get("title") + " " + shop.get("times") + " " + shop.get("money"));
        assertEquals("吃饭 2 35.0", eat.get("title") + " " + eat.get("times") + " " + eat.get("money"));

        // Row 1 is 吃饭, so the filtered details keep only its two records, each under its own day
        // total.
        HistoryDetailsActivity filtered = open(HistoryDetailsActivity.class, clickRow(statistics, 1));
        assertEquals("筛选-吃饭", ((TextView) filtered.findViewById(R.id.txt_history_detail_title)).getText().toString());
        assertEquals("[(支出：￥20.0), 午餐 20, (支出：￥15.0), 晚饭 15]", rows(list(filtered)).toString());
    }

    @Test
    public void longPressCopiesAndDeletesQueuingSyncedRecord() {
        // Record id 3, the third insert (衣服 40), is marked synced before the screen opens.
        dao.markSynced(3);
        HistoryDetailsActivity details = openThisMonth();
        ListView listView = details.findViewById(R.id.list_history);

        // Position 1 is the first record under the day-2 header, 衣服 40; menu item 0 copies it as
        // name, 消费了 and the amount.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("衣服 消费了 ￥40", clipboard.getText().toString());

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals("[(支出：￥20.0), 午餐 20, (支出：￥15.0), 晚饭 15]", rows(listView.getAdapter()).toString());
        dao = PayListDao.getInstance(app);
        // Three rows remain in the table after the synced record is deleted, and its id 3 is the
        // first entry of the delete list.
        assertEquals(3, dao.getAllPayments().size());
        Cursor cursor = dao.queryDeleteListCursor();
        assertTrue(cursor.moveToFirst());
        assertEquals(3, cursor.getInt(0));
        cursor.close();

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);    // each the only one of its day
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        // Deleting 午餐 leaves day 2 with no records, so its header disappears as well.
        assertEquals("[(支出：￥15.0), 晚饭 15]", rows(listView.getAdapter()).toString());
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        // With the last record gone, no header is left either and the list is empty.
        assertEquals("[]", rows(listView.getAdapter()).toString());
    }
}

/*
 * Robolectric tests that drive the bookkeeping main screen through key taps, drags, dialogs and
 * intent extras, then check both the list on screen and the rows stored by PayListDao. Every test
 * starts MainActivity through start(), which runs the activity up to resumed and then advances the
 * main looper by two seconds of virtual time. tap, drag and pickDate also advance the looper after
 * acting, so posted work has run before anything is asserted. Before each test a monthly budget of
 * 3000 is stored, and after each test the activity is torn down and the DAO closed. The two
 * team-mode tests point ApiUrl.mirrorUrl at a local address and preload the group data cache.
 */
package com.kongzue.paywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.paywhere.activity.HistoryActivity;
import com.kongzue.paywhere.activity.LoginActivity;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.PayListDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Robolectric's application context, used as the Context for AppPrefs and PayListDao.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setBudget() {
        // Runs before every test, so each screen opens with a stored budget of 3000.
        AppPrefs.getInstance().setBudgetOfMonth(app, 3000);
    }

    @After
    public void close() {
        // controller stays null when a test fails before start(), hence the check; the activity
        // goes through pause, stop and destroy before its DAO is closed.
        if (controller != null) controller.pause().stop().destroy();
        PayListDao.getInstance(app).close();
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and its intent extras have been read.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // Lets work the activity posted during start-up run before the test reads any view.
        idle();
    }

    private static void idle() {
        // Runs every main-looper task due within the next two seconds of virtual time, including
        // delayed posts, rather than only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void tap(int id) {
        // The click handler runs synchronously, then the looper is advanced so anything it posted
        // has also run.
        main.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private List<OrderItem> rows() {
        // Reads the stored book rather than the list, so the assertions check what was persisted.
        return PayListDao.getInstance(app).getAllPayments();
    }

    private OrderItem listRow(int position) {
        // Positions are adapter positions: in these tests position 1 holds the date header ("今日",
        // "昨日") and position 2 the first record.
        return (OrderItem) ((ListView) main.findViewById(R.id.list_main_spended)).getAdapter().getItem(position);
    }

    private Intent withKeypad() {
        // The "openkeyboard" extra opens the screen with the amount keypad showing, so key buttons
        // can be tapped at once.
        return new Intent(app, MainActivity.class).putExtra("openkeyboard", true);
    }

    @Test
    public void typedAmountAndCategoryBecomeATodayRow() {
        start(withKeypad());
        double before = Double.parseDouble(text(R.id.txt_main_spended));
        tap(R.id.btn_addkeyboard_1);
        tap(R.id.btn_addkeyboard_2);
        // Keys 1, 2, point and 5 build "12.5" in the amount field, one character per tap.
        tap(R.id.btn_addkeyboard_point);
        tap(R.id.btn_addkeyboard_5);
        assertEquals("12.5", text(R.id.edit_main_addSpend));
        // Choosing category button 1 stores the typed amount as a record named 吃饭 that is not yet
        // synced (isSynced 0).
        tap(R.id.btn_add_selecttype_1);

        OrderItem row = rows().get(0);
        assertEquals("12.5", row.getMoney());
        assertEquals("吃饭", row.getName());
        assertEquals(0, row.getIsSynced());
        assertEquals("今日", listRow(1).getDateText());
        assertEquals("12.5", listRow(2).getMoney());
        // The figure shown in txt_main_spended drops by exactly the recorded 12.5; the delta
        // allows for double rounding.
        assertEquals(before - 12.5, Double.parseDouble(text(R.id.txt_main_spended)), 0.001);
    }

    @Test
    public void sharedTextIsRecordedUnderYesterday() {
        // The shared text is parsed on start: "昨天" dates the record yesterday, "打车" becomes its
        // name and 35 its amount.
        start(new Intent(app, MainActivity.class).putExtra("shareText", "昨天打车35"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        OrderItem row = rows().get(0);
        assertEquals("35", row.getMoney());
        assertEquals("打车", row.getName());
        // Only the day of month is compared; yesterday is computed the same way as the app sees
        // it, via Calendar.add(DATE, -1).
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), row.getDay());
        assertEquals("昨日", listRow(1).getDateText());

        // The keypad, opened again by pulling the list down, shows that day and records on it.
        drag(main.findViewById(R.id.list_main_spended), 0, 100);
        // After the pull, the keypad's date button shows the day of the last record instead of
        // today.
        assertEquals("昨日", text(R.id.btn_addkeyboard_selectdate));
        tap(R.id.btn_addkeyboard_8);
        tap(R.id.btn_add_selecttype_1);
        // The record typed on the reopened keypad is the second row, and the loop checks that both
        // carry yesterday's day.
        assertEquals(2, rows().size());
        for (OrderItem each : rows()) {
            assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), each.getDay());
        }
    }

    @Test
    public void headerPulledDownShowsTheMenuAndPushedUpHidesIt() {
        start(new Intent(app, MainActivity.class));
        View cover = main.findViewById(R.id.box_notCanClick);
        // Dragging the header from y 0 to 500 pulls the body down and shows the covering view that
        // blocks taps on the body.
        drag(main.findViewById(R.id.box_main_tipbox_residual), 0, 500);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // Dragging up on the cover from 500 to 100 hides it and returns the body to y 0, within
        // half a pixel.
        drag(cover, 500, 100);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(0f, main.findViewById(R.id.box_main_body).getY(), 0.5f);

        drag(main.findViewById(R.id.box_main_tipbox_residual), 0, 500);
        // With the menu pulled down again, tapping the user box starts LoginActivity.
        tap(R.id.box_user);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger put down at fromY on the view, moved to toY and lifted. */
    private static void drag(View view, float fromY, float toY) {
        // All three events share one down time t and are spaced 100 ms apart, with x fixed at 10
        // and meta state 0.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, toY, 0));
        idle();
    }

    @Test
    public void deletedRowLeavesListAndBook() {
        Calendar today = Calendar.getInstance();
        // Stores a 20 午餐 record dated today before the activity starts; Calendar.MONTH is
        // zero-based, matching getMonth() in the other tests.
        PayListDao.getInstance(app).insertPayment("20", "午餐", "", 0, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        start(new Intent(app, MainActivity.class));
        ListView list = main.findViewById(R.id.list_main_spended);
        assertEquals("20", listRow(2).getMoney());

        // The long-click listener is called directly with position 2 (the inserted record) and id
        // 2; the item view is passed as null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // Picks the second item of the dialog the long click opened, which removes the record.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();

        // Only the date header remains in the list, and the book is empty.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void zeroAndClearedAmountsAreRefused() {
        start(withKeypad());
        tap(R.id.btn_addkeyboard_0);
        // An amount of 0 is refused with a toast and nothing is stored.
        tap(R.id.btn_add_selecttype_1);

        assertEquals("请先输入金额再选择消费类型", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());

        tap(R.id.btn_addkeyboard_5);
        // A long click on the amount field opens a menu whose third item clears the typed 5, so
        // the next category tap again stores nothing.
        main.findViewById(R.id.edit_main_addSpend).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);     // 清空
        tap(R.id.btn_add_selecttype_1);
        assertTrue(rows().isEmpty());
    }

    @Test
    public void sharedMonthAndDayDateTheRecord() {
        start(new Intent(app, MainActivity.class).putExtra("shareText", "1月2日午饭35"));

        OrderItem row = rows().get(0);
        assertEquals("午饭", row.getName());
        // Month is zero-based, so "1月" is stored as 0 and "2日" as day 2.
        assertEquals(0, row.getMonth());
        assertEquals(2, row.getDay());
    }

    @Test
    public void sharedDateWithoutPriceRecordsNothing() {
        start(new Intent(app, MainActivity.class).putExtra("shareText", "1月2日午饭"));

        // A shared date and name without an amount produces no record.
        assertTrue(rows().isEmpty());
    }

    @Test
    public void openHistoryExtraOpensHistory() {
        start(new Intent(app, MainActivity.class).putExtra("openhistory", true));

        // The "openhistory" extra makes the main screen start HistoryActivity right away.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void incomeIsStoredNegative() {
        start(withKeypad());
        tap(R.id.btn_addkeyboard_5);
        tap(R.id.btn_addkeyboard_0);
        // Category button 9 opens a confirmation dialog; its positive button records the 50 as
        // income.
        tap(R.id.btn_add_selecttype_9);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_selectPositive).performClick();
        idle();

        OrderItem row = rows().get(0);
        // Income is stored as a negative amount ("-50") under 收入 with resource id 28.
        assertEquals("-50", row.getMoney());
        assertEquals("收入", row.getName());
        assertEquals(28, row.getResId());
    }

    @Test
    public void pickedDateDatesTheRecordAndFutureIsRefused() {
        start(withKeypad());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        pickDate(day);
        // Tomorrow is refused with a toast, and the date button keeps showing 今日.
        assertEquals("不能记未来的账哦", ShadowToast.getTextOfLatestToast());
        assertEquals("今日", text(R.id.btn_addkeyboard_selectdate));

        // Going back two days from tomorrow gives yesterday, which the date button shows as 昨日 and
        // the next record is dated with.
        day.add(Calendar.DATE, -2);
        pickDate(day);
        assertEquals("昨日", text(R.id.btn_addkeyboard_selectdate));
        tap(R.id.btn_addkeyboard_8);
        tap(R.id.btn_add_selecttype_1);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), rows().get(0).getDay());
    }

    private void pickDate(Calendar day) {
        tap(R.id.btn_addkeyboard_selectdate);
        // The date button opens a DatePickerDialog; updateDate sets the date and the positive
        // button confirms it, as a user would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void cachedMissingTeamReplyDoesNotReloadItself() {
        // Points the app's network calls at port 9 on the local host, so the team screen falls
        // back on the cached reply.
        ApiUrl.mirrorUrl = "http://127.0.0.1:9";
        // A cached team reply with status "4" (message 团队不存在).
        AppPrefs.getInstance().setGroupDataCache(app, "{\"status\":\"4\",\"msg\":\"团队不存在\",\"team_pay\":\"0.00\"}");
        start(new Intent(app, MainActivity.class));
        tap(R.id.btn_groupPayList);

        // Opening the team list with that cached reply clears the cache instead of showing or
        // reloading it.
        assertEquals("", AppPrefs.getInstance().getGroupDataCache(app));
    }

    @Test
    public void rankedButtonsHideOnlyIncomeInTeamModeWhenRankingChanges() {
        ApiUrl.mirrorUrl = "http://127.0.0.1:9";
        // Auto rank mode 1 orders the category buttons by use; status "2" in the cached reply puts
        // the screen in team mode.
        AppPrefs.getInstance().setAutoRankMode(app, 1);
        AppPrefs.getInstance().setGroupDataCache(app, "{\"status\":\"2\",\"team_pay\":\"0.00\"}");
        start(new Intent(app, MainActivity.class));
        tap(R.id.btn_groupPayList);
        AppPrefs.getInstance().incrementFrequency(app, "收入");     // 收入 moves to the first slot
        // Pause and resume make the screen lay out the buttons again in the new ranking.
        controller.pause().resume();

        int[] buttons = {R.id.btn_add_selecttype_1, R.id.btn_add_selecttype_2, R.id.btn_add_selecttype_3, R.id.btn_add_selecttype_4,
                R.id.btn_add_selecttype_5, R.id.btn_add_selecttype_6, R.id.btn_add_selecttype_7, R.id.btn_add_selecttype_8, R.id.btn_add_selecttype_9};
        for (int id : buttons) {
            View button = main.findViewById(id);
            // Each button is identified by its tag; only the one tagged 收入 must be gone in team
            // mode, and the tag is the failure message.
            assertEquals(button.getTag().toString(), "收入".equals(button.getTag()) ? View.GONE : View.VISIBLE, button.getVisibility());
        }
        // Clears the cached team reply held in the AppPrefs instance once the checks have passed.
        AppPrefs.getInstance().groupDataCache = "";
    }
}

/*
 * Robolectric tests for the app's outside entry points: the home-screen widget with its refresh
 * service, and the three entry activities that forward to the main screen or, for a first user, to
 * ExpActivity. Tests set preferences through the AppPrefs singleton, drive MainActivity through
 * the main looper, and read started activities and services from the application shadow's queues.
 * startMain and tap idle the main looper after acting, so posted work has run before anything is
 * asserted. tearDown resets the DAO, cache and activity stack, which are shared singletons that
 * could otherwise carry records and flags into the next test.
 */
package com.kongzue.paywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kongzue.baseframework.util.AppManager;
import com.kongzue.paywhere.activity.ExpActivity;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;
import com.kongzue.paywhere.enter.GoGroupActivity;
import com.kongzue.paywhere.enter.GoHistoryActivity;
import com.kongzue.paywhere.enter.OneStepActivity;
import com.kongzue.paywhere.view.PayWhereAppWidgetProvider;
import com.kongzue.paywhere.view.WidgetService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set only by startMain; it stays null in tests that never open the main screen, which is why
     * tearDown checks it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // The main screen is taken down before the DAO is closed, so its lifecycle callbacks still
        // find the DAO open.
        if (main != null) main.pause().stop().destroy();
        PayListDao.getInstance(app).close();
        CacheManager.getInstance().clear();
        AppManager.getInstance().killAllActivity();
    }

    private static String text(View widget, int id) {
        // The cast assumes the view with this id is a TextView; a missing id gives a
        // NullPointerException rather than a failed assertion.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private void startMain(Intent intent) {
        // setup runs create, start and resume; idling then moves the paused looper clock on by two
        // seconds, so work delayed by up to that long also runs.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void tap(int id) {
        main.get().findViewById(id).performClick();
        // Unlike startMain, this runs only tasks already due and does not move the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started(Class<? extends Activity> entry, Intent launch) {
        Robolectric.buildActivity(entry, launch).setup();
        // The shadow keeps a queue of started intents and this call takes the next one, so
        // successive calls see successive launches; it gives null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void widgetDrawsWhatTheMainScreenLeavesInTheCurrentCurrency() {
        AppPrefs.getInstance().setBudgetOfMonth(app, 3000);
        AppPrefs.getInstance().setCurrency(app, "$");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PayWhereAppWidgetProvider.class, R.layout.appwidget);
        // Creating the widget runs the provider's update, which is expected to start
        // WidgetService.
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        startMain(new Intent(app, MainActivity.class).putExtra("openkeyboard", true));
        // Keys 3 and then 0 enter 30, and the type button is expected to save it as an expense,
        // which the assertions below rely on.
        tap(R.id.btn_addkeyboard_3);
        tap(R.id.btn_addkeyboard_0);
        tap(R.id.btn_add_selecttype_1);
        // The widget is expected to be refreshed when the main screen pauses; the idle lets that
        // posted refresh run.
        main.pause();
        shadowOf(Looper.getMainLooper()).idle();

        View widget = widgets.getViewFor(id);
        double allowance = AppPrefs.getInstance().getDailyAllowance(app, 0);
        // Worked example: an allowance of 100 should show 70; the text is parsed as a double and
        // compared within 0.001, so "70" and "70.0" both pass.
        assertEquals(allowance - 30, Double.parseDouble(text(widget, R.id.txt_widget_balance)), 0.001);
        assertEquals("30", text(widget, R.id.txt_widget_cumulative));
        assertEquals("$", text(widget, R.id.txt_widget_currency));
        assertEquals("$", text(widget, R.id.txt_widget_cumulative_currency));
    }

    @Test
    public void widgetServiceLeavesNoRefreshPendingOnceDestroyed() {
        ServiceController<WidgetService> service = Robolectric.buildService(WidgetService.class).create();
        // Twenty-five seconds lets any refresh the service schedules come due at least once before
        // it is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        service.destroy();
        // The paused looper reports Duration.ZERO when nothing is queued, so any refresh still
        // scheduled after destroy fails this.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void historyAndGroupEntriesOpenTheirTabOfTheMainScreen() {
        AppPrefs.getInstance().setBudgetOfMonth(app, 3000);
        Intent history = started(GoHistoryActivity.class, new Intent(app, GoHistoryActivity.class));
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("openhistory", false));
        Intent group = started(GoGroupActivity.class, new Intent(app, GoGroupActivity.class));
        assertEquals(MainActivity.class.getName(), group.getComponent().getClassName());
        assertTrue(group.getBooleanExtra("opengroup", false));
    }

    @Test
    public void oneStepHandsSharedTextToTheMainScreen() {
        AppPrefs.getInstance().setBudgetOfMonth(app, 3000);
        Intent share = new Intent(app, OneStepActivity.class).putExtra(Intent.EXTRA_TEXT, "午餐25");
        Intent opened = started(OneStepActivity.class, share);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The shared text reaches the main screen unchanged; splitting it is left to that screen.
        assertEquals("午餐25", opened.getStringExtra("shareText"));
        assertTrue(opened.getBooleanExtra("openkeyboard", false));

        startMain(new Intent(app, MainActivity.class));
        // With the main screen already open, the same share is expected to be recorded at once:
        // "午餐25" becomes a row named "午餐" with money "25", and get(0) assumes that row comes
        // first.
        started(OneStepActivity.class, share);
        OrderItem row = PayListDao.getInstance(app).getAllPayments().get(0);
        assertEquals("25", row.getMoney());
        assertEquals("午餐", row.getName());
    }

    @Test
    public void firstUserIsSentToTheTipsFromEveryEntry() {
        for (Class<? extends Activity> entry : new Class[]{OneStepActivity.class, GoHistoryActivity.class, GoGroupActivity.class}) {
            // Each entry sets the flag to true, as asserted below, so it is cleared again before
            // every entry is tried.
            CacheManager.getInstance().mainOpened = false;
            Intent next = started(entry, new Intent(app, entry));
            assertEquals(ExpActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(CacheManager.getInstance().mainOpened);
        }
    }
}

/*
 * Robolectric tests for the settings, about, feedback and budget screens, checking both the values
 * stored in AppPrefs and CacheManager and what each screen shows. The update check and feedback
 * run against a PayServer started through TestServer with a given versionCode and versionInfo.
 * setUp clears CacheManager and routes System.out through a stream that keeps a copy of everything
 * printed, so a test can look for the server's "[feedback]" line. tearDown restores the console
 * and stops the server. Asynchronous results are awaited with TestServer.waitFor.
 */
package com.kongzue.paywhere;

import static com.kongzue.paywhere.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.activity.AboutActivity;
import com.kongzue.paywhere.activity.FeedbackActivity;
import com.kongzue.paywhere.activity.FirstUseActivity;
import com.kongzue.paywhere.activity.SettingActivity;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private PayServer server;
    /**
     * The real standard output, kept so tearDown can restore it and the tee can still echo to it.
     */
    private final PrintStream console = System.out;
    /**
     * Collects everything printed during a test, including what the server prints.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // Currency is read back from CacheManager in the currency test, so it starts each test
        // empty.
        CacheManager.getInstance().clear();
        // the server prints each feedback it stores
        System.setOut(new PrintStream(printed, true) {
            // Each write goes both to the buffer and to the real console, so the output stays
            // visible while the test can search it.
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
    }

    @After
    public void tearDown() {
        // Restores the console before the server stops, so nothing printed after the test ends up
        // in the buffer.
        System.setOut(console);
        if (server != null) server.stop();
    }

    private void startServer(String versionCode) throws Exception {
        // Hands the server the tee installed in setUp as its output, with the update fields it
        // will serve.
        server = TestServer.start(System.out, "versionCode", versionCode, "versionInfo", "修复了一些问题");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void currencyPickedInSettingsIsStoredAndUsed() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_currency).performClick();
        // The second currency item is 美元($); the choice is shown in the row and returned as "$" by
        // both AppPrefs and CacheManager.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("美元($)", text(setting, R.id.txt_currency));
        assertEquals("$", AppPrefs.getInstance().getCurrency(setting));
        assertEquals("$", CacheManager.getInstance().getCurrency(setting));
    }

    @Test
    public void continuousAddToggleIsStored() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_lianxu).performClick();
        // One click turns continuous adding on, stored in AppPrefs and shown as 已开启.
        assertTrue(AppPrefs.getInstance().isSerialAddType(setting));
        assertEquals("已开启", text(setting, R.id.txt_type_addserial));
    }

    @Test
    public void shareIconsStartTheShareOfTheSettingsRow() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_setting_share).performClick();
        Intent row = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, row.getAction());
        assertTrue(row.getStringExtra(Intent.EXTRA_TEXT).contains("http://app-download.example"));

        setting.findViewById(R.id.btn_share).performClick();
        // filterEquals compares action, data, type, categories and component but not extras, so
        // the settings row and the share icon must start the same kind of intent.
        assertTrue(row.filterEquals(shadowOf(setting).getNextStartedActivity()));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_share).performClick();
        Intent icon = shadowOf(about).getNextStartedActivity();
        assertTrue(row.filterEquals(icon));
        // The shared text is compared separately, because filterEquals ignores extras.
        assertEquals(row.getStringExtra(Intent.EXTRA_TEXT), icon.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void budgetRowStoresBudgetAndSettingsShowsIt() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        // With no budget stored the row reads 未设置.
        assertEquals("未设置", text(setting, R.id.txt_buget));
        setting.findViewById(R.id.btn_setting_yusuan).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // The budget row starts FirstUseActivity; it is built from that intent, so it sees
        // whatever extras the settings screen added.
        FirstUseActivity firstUse = Robolectric.buildActivity(FirstUseActivity.class, next).setup().get();
        ((EditText) firstUse.findViewById(R.id.edit_budget)).setText("2000");
        firstUse.findViewById(R.id.btn_ok).performClick();
        assertEquals(2000, AppPrefs.getInstance().getBudgetOfMonth(setting));
        // Pause and resume make the settings screen read the budget again, now shown as ￥2000.
        controller.pause().resume();
        assertEquals("￥2000", text(setting, R.id.txt_buget));
    }

    @Test
    public void updateCheckShowsDialogForHigherVersion() throws Exception {
        // The server offers versionCode 31, which the app treats as newer, while 30 in the next
        // test is not.
        startServer("31");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        // The check runs in the background, so the dialog is polled for before its text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView tip = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.txt_dialog_tip);
        assertEquals("修复了一些问题", tip.getText().toString());
    }

    @Test
    public void updateCheckWithoutHigherVersionToasts() throws Exception {
        startServer("30");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "当前没有更新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog is shown when the offered version is not newer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedUpdateCheckIsReported() throws Exception {
        // Binding port 0 gets a free port; closing the socket right away leaves nothing listening
        // there, so the request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrl.mirrorUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackReachesServer() throws Exception {
        startServer("30");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("hello");
        feedback.findViewById(R.id.btn_send).performClick();
        // Sending finishes the activity once the server has answered.
        waitFor(feedback::isFinishing);
        // The server prints each stored feedback as "[feedback]" followed by its JSON, which must
        // include the typed content.
        assertTrue(printed.toString().contains("[feedback] {") && printed.toString().contains("\"content\":\"hello\""));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        startServer("30");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Gives a request that should not exist 300 ms of real time and runs the looper, so the
        // checks below would catch a late send.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertFalse(printed.toString().contains("[feedback]"));
    }
}

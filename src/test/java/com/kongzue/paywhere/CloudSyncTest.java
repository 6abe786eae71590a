/*
 * Drives MainActivity against a PayServer with a logged-in account and two unsynced payments dated
 * today, changing only the active network type between tests. On Wi-Fi the rows must reach the
 * server and be flagged synced, and a long-press deletion must follow. On mobile data nothing may
 * be sent. Server state is read back through getsyncdata with the token from setUp.
 */
package com.kongzue.paywhere;

import static com.kongzue.paywhere.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.PayListDao;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Calendar;

import server.PayServer;

/** The main screen's upload of unsynced rows and queued deletions, under the Wi-Fi-only rule. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PayListDao dao = PayListDao.getInstance(app);
    private PayServer server;
    private ActivityController<MainActivity> controller;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start(new PrintStream(new ByteArrayOutputStream()));
        // The login code is taken from the getlogincode answer rather than from an SMS, then
        // traded for the token that both the app and serverRows use.
        String code = post("getlogincode", "mobile", "13800000000").getJSONObject("data").getString("code");
        token = post("login", "mobile", "13800000000", "code", code).getJSONObject("data").getJSONObject("list").getString("token");
        AppPrefs.getInstance().setUserToken(app, token);
        AppPrefs.getInstance().setUserPhone(app, "13800000000");
        // Wi-Fi-only sync is switched on, so start's network type alone decides whether anything
        // is sent.
        AppPrefs.getInstance().setSyncWithWifi(app, true);
        Calendar today = Calendar.getInstance();
        for (String money : new String[]{"12.5", "30"}) {
            dao.insertPayment(money, "午餐", "", 1, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
    }

    @After
    public void tearDown() {
        // tearDown needs the controller set by start, so every test must call start.
        controller.pause().stop().destroy();
        server.stop();
        dao.close();
    }

    @Test
    public void onWifiTheBookIsUploadedMarkedSyncedAndADeletionFollows() throws Exception {
        MainActivity main = start(ConnectivityManager.TYPE_WIFI);
        // The upload is asynchronous; waitFor polls until both local rows carry isSynced 1.
        waitFor(() -> dao.getAllPayments().stream().allMatch(r -> r.getIsSynced() == 1));
        assertEquals(2, serverRows().length());

        ListView list = main.findViewById(R.id.list_main_spended);
        // A long-press at position 2 followed by menu item 1 removes one record. Afterwards the
        // server must keep one row, whose id matches the record left locally.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> serverRows().length() == 1);
        OrderItem kept = dao.getAllPayments().get(0);
        assertEquals(kept.getId(), serverRows().getJSONObject(0).getInt("id"));
        // The deleted id stays in the local queue until the deletion has been handled; waiting for
        // getDeletedIds to empty checks the queue is drained.
        waitFor(() -> dao.getDeletedIds().isEmpty());
    }

    @Test
    public void offWifiNothingIsSent() throws Exception {
        start(ConnectivityManager.TYPE_MOBILE);
        // Two seconds of looper time, a real pause for any background thread, then another idle
        // for callbacks it posted: together they give a sync every chance to start before the test
        // asserts nothing arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, serverRows().length());
        assertTrue(dao.getAllPayments().stream().allMatch(r -> r.getIsSynced() == 0));
    }

    private MainActivity start(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is set before the activity is built, so MainActivity sees this type
        // from onCreate on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    private JSONArray serverRows() throws Exception {
        return post("getsyncdata", "token", token).getJSONObject("data").getJSONArray("list");
    }

    private static JSONObject post(String api, String... keyValues) throws Exception {
        return TestServer.post(ApiUrl.getApiUrl(api), keyValues);
    }
}

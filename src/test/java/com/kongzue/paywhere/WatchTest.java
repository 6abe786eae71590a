/*
 * Tests the watch app's recording flow and the sync between watch and phone over the Torsazo
 * wearable link, which here runs through a MessageRelay on a free local port started before each
 * test. In each sync test one side is a TorsazoApiClient connected to the relay whose message
 * listener answers as the other screen would, while a real activity plays the other side. waitFor
 * turns the main looper until the expected messages or texts arrive, and the assertions then check
 * the watch's pay.db through DatabaseManager, the phone's PayListDao and the texts shown. record
 * and type tap the keypad and category screens as a person does, and WatchStart calls them too.
 */
package com.kongzue.paywhere;

import static com.kongzue.paywhere.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;
import com.kongzue.paywhere.util.DatabaseManager;
import com.kongzue.paywhere.util.MainSpendListBean;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.MessageRelay;
import com.torsazo.android.wearable.RelayLink;
import com.torsazo.android.wearable.Wearable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    /**
     * A fresh relay for each test, so messages from one test never reach the next.
     */
    @Before
    public void startRelay() throws Exception {
        int port;
        // The probe socket only finds a free port and is closed before the relay binds it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // The port is published under RelayLink.PORT_PROPERTY, where clients in this JVM look for
        // the relay.
        System.setProperty(RelayLink.PORT_PROPERTY, String.valueOf(port));
        MessageRelay.start(port);
    }

    @Test
    public void watchStoresAmountAsEatAndShowsTodaysTotal() {
        Activity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No client listens on the relay in this test, so the row stays unsynced.
        record(watch, "10.05", R.id.btn_type_eat);

        List<MainSpendListBean> rows = rows(watch);
        assertEquals(1, rows.size());
        assertEquals("10.05", rows.get(0).getSpendNumber());
        assertEquals("吃饭", rows.get(0).getSpendTip());
        // 0 marks a row that the phone has not yet confirmed.
        assertEquals(0, rows.get(0).getIsSynced());
        assertEquals("10.05", text(watch, R.id.txt_nowDay_spend));
    }

    @Test
    public void zeroAmountIsRefused() {
        Activity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An amount of zero is refused: the toast asks for an amount and the category box stays
        // INVISIBLE.
        watch.findViewById(R.id.btn_add).performClick();
        type(watch, "0.00");
        watch.findViewById(R.id.btn_inputNumber_next).performClick();
        idle();

        assertEquals("请输入消费的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.INVISIBLE, watch.findViewById(R.id.box_selectType).getVisibility());
    }

    @Test
    public void watchSyncsWithPhoneAndTakesItsRecordsBack() throws Exception {
        // A phone side that answers as the phone screen does: "success", then its whole book.
        final TorsazoApiClient phone = connectedClient();
        // Every message from the watch in order: "linkedon" on connecting, then a sync message
        // carrying its addlist.
        final List<String> received = new ArrayList<>();
        Wearable.MessageApi.addListener(phone, new MessageApi.MessageListener() {
            @Override
            public void onMessageReceived(MessageEvent event) {
                String msg = new String(event.getData(), StandardCharsets.UTF_8);
                received.add(msg);
                if (msg.equals("linkedon")) {
                    return;
                }
                try {
                    Calendar now = Calendar.getInstance();
                    JSONArray all = new JSONObject(msg).getJSONArray("addlist");
                    all.put(new JSONObject().put("name", "购物").put("author", "").put("money", "20").put("resid", 2)
                            .put("year", now.get(Calendar.YEAR)).put("month", now.get(Calendar.MONTH)).put("day", now.get(Calendar.DAY_OF_MONTH)));
                    send(phone, "/paywhere", "success", new ArrayList<Boolean>());
                    send(phone, "/paywhere", "backData://" + new JSONObject().put("alllist", all), new ArrayList<Boolean>());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Activity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The watch sends "linkedon" once its link is up; recording before then would not reach
        // this listener.
        waitFor(() -> received.contains("linkedon"));

        record(watch, "10.05", R.id.btn_type_eat);
        // 10.05 from the watch plus 20 from the phone's book gives 30.05 once the book has
        // replaced the watch's rows.
        waitFor(() -> text(watch, R.id.txt_nowDay_spend).equals("30.05"));

        // Index 1 is the first message after "linkedon", the watch's sync.
        JSONObject sent = new JSONObject(received.get(1)).getJSONArray("addlist").getJSONObject(0);
        assertEquals("10.05", sent.getString("money"));
        assertEquals("吃饭", sent.getString("name"));
        List<MainSpendListBean> rows = rows(watch);
        assertEquals(2, rows.size());
        assertEquals("吃饭", rows.get(0).getSpendTip());
        assertEquals("购物", rows.get(1).getSpendTip());
        // After backData every stored row is marked synced, the ones from the phone included.
        for (MainSpendListBean row : rows) {
            assertEquals(1, row.getIsSynced());
        }
    }

    @Test
    public void phoneTakesWatchRecordAndSendsItsBookBack() throws Exception {
        // A watch side that answers the phone's sync_Data with its addlist, as the watch screen does;
        // the phone end is the real phone screen, which asks right on connecting, before its list loads.
        AppPrefs.getInstance().setBudgetOfMonth(RuntimeEnvironment.getApplication(), 3000);
        // Calendar.MONTH counts from 0, the same convention the stored rows use.
        Calendar now = Calendar.getInstance();
        JSONObject eat = new JSONObject().put("name", "吃饭").put("author", "").put("money", "10.05").put("resid", 0).put("issynced", 0)
                .put("year", now.get(Calendar.YEAR)).put("month", now.get(Calendar.MONTH)).put("day", now.get(Calendar.DAY_OF_MONTH));
        // The addlist the watch screen would send in answer to sync_Data.
        final String addlist = new JSONObject().put("addlist", new JSONArray().put(eat)).toString();
        final TorsazoApiClient watch = connectedClient();
        final List<String> heard = new ArrayList<>();
        final List<Boolean> answers = new ArrayList<>();
        Wearable.MessageApi.addListener(watch, new MessageApi.MessageListener() {
            @Override
            public void onMessageReceived(MessageEvent event) {
                heard.add(new String(event.getData(), StandardCharsets.UTF_8));
                // The fake watch answers only sync_Data; the phone's "success" and book are just
                // recorded.
                if (heard.get(heard.size() - 1).equals("sync_Data")) {
                    send(watch, "/syncData", addlist, answers);
                }
            }
        });
        ActivityController<com.kongzue.paywhere.activity.MainActivity> phone =
                Robolectric.buildActivity(com.kongzue.paywhere.activity.MainActivity.class).setup();
        waitFor(() -> heard.size() == 5); // sync_Data, success and its book; then success and its book again
        // Two more seconds of looper time let the phone's list load after the sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // answers[0] is whether the relay delivered the fake watch's addlist.
        assertTrue(answers.get(0));
        OrderItem row = PayListDao.getInstance(phone.get()).getAllPayments().get(0);
        assertEquals("10.05", row.getMoney());
        assertEquals("吃饭", row.getName());
        ListView list = phone.get().findViewById(R.id.list_main_spended);
        assertEquals("10.05", ((OrderItem) list.getAdapter().getItem(2)).getMoney());
        assertEquals("success", heard.get(3));
        JSONObject back = new JSONObject(heard.get(4).substring("backData://".length())).getJSONArray("alllist").getJSONObject(0);
        assertEquals("10.05", back.getString("money"));
        assertEquals("吃饭", back.getString("name"));
        phone.pause().stop().destroy();
        // The DAO and the cache live beyond the activity, so they are closed and cleared here for
        // the following tests.
        PayListDao.getInstance(phone.get()).close();
        CacheManager.getInstance().clear();
    }

    @Test
    public void phoneBookForTheWatchIsJsonWhenANameHoldsAQuote() throws Exception {
        Calendar now = Calendar.getInstance();
        // A name holding quotes must still come out of the phone's book as valid JSON with the
        // same name.
        PayListDao.getInstance(RuntimeEnvironment.getApplication()).insertPayment("5", "\"好\"茶", "", 0,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        final List<String> heard = new ArrayList<>();
        // This listener never answers sync_Data, yet the phone still sends "success" and its book.
        Wearable.MessageApi.addListener(connectedClient(), event -> heard.add(new String(event.getData(), StandardCharsets.UTF_8)));
        ActivityController<com.kongzue.paywhere.activity.MainActivity> phone =
                Robolectric.buildActivity(com.kongzue.paywhere.activity.MainActivity.class).setup();
        waitFor(() -> heard.size() >= 3);     // sync_Data, success and the book

        JSONObject back = new JSONObject(heard.get(2).substring("backData://".length())).getJSONArray("alllist").getJSONObject(0);
        assertEquals("\"好\"茶", back.getString("name"));
        phone.pause().stop().destroy();
        PayListDao.getInstance(phone.get()).close();
    }

    /** Keypad amount, a category, then the finish screen, as a person taps them. */
    static void record(Activity watch, String amount, int typeButton) {
        // Order matters: keypad, next, category, next, finish, then idle so the save and the new
        // total are handled.
        watch.findViewById(R.id.btn_add).performClick();
        type(watch, amount);
        watch.findViewById(R.id.btn_inputNumber_next).performClick();
        watch.findViewById(typeButton).performClick();
        watch.findViewById(R.id.btn_selectType_next).performClick();
        watch.findViewById(R.id.box_finish).performClick();
        idle();
    }

    static void type(Activity watch, String amount) {
        // Each character picks its key: '.' is the point key, a digit d indexes btn_d, so '5'
        // gives 5 and btn_5; any other character indexes outside the array and throws.
        int[] digits = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : amount.toCharArray()) {
            watch.findViewById(c == '.' ? R.id.btn_point : digits[c - '0']).performClick();
        }
    }

    private static List<MainSpendListBean> rows(Activity watch) {
        // The database is opened, read and closed on each call, so rows reflect what the app has
        // written so far.
        DatabaseManager db = new DatabaseManager(watch);
        List<MainSpendListBean> rows = db.query();
        db.closeDB();
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TorsazoApiClient connectedClient() throws Exception {
        // A one-element array holds the flag because the callback cannot assign a local variable.
        final boolean[] connected = {false};
        TorsazoApiClient client = new TorsazoApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Wearable.API)
                .addConnectionCallbacks(new TorsazoApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        connected[0] = true;
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                }).build();
        // connect returns before the link is up; the wait turns the looper until onConnected has
        // run.
        client.connect();
        waitFor(() -> connected[0]);
        return client;
    }

    private static void send(TorsazoApiClient client, String path, String text, final List<Boolean> answers) {
        // The text goes as UTF-8 bytes on the given path; each delivery result is appended to
        // answers when its callback runs.
        Wearable.MessageApi.sendMessage(client, "", path, text.getBytes(StandardCharsets.UTF_8))
                .setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult result) {
                        answers.add(result.getStatus().isSuccess());
                    }
                });
    }
}

/*
 * Drives the team-bill screens under Robolectric against a PayServer that each test starts on a
 * free port: inviting and removing members, balances, settling, deleting a team, history periods,
 * invitations, switching teams and bills with chosen participants. setUp logs in two phone numbers
 * through the login-code flow, has A create the team "Trip", and stores A's token, phone and team
 * in AppPrefs so every screen acts as A on Trip; tearDown stops the server. Tests seed state with
 * direct form posts through post(), then open activities and call waitFor, which turns the main
 * looper until the awaited view or toast appears, since the HTTP answers are handled there. row
 * and text read the rendered strings that the assertions compare.
 */
package com.kongzue.paywhere;

import static com.kongzue.paywhere.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.paywhere.activity.AddGroupActivity;
import com.kongzue.paywhere.activity.GroupActivity;
import com.kongzue.paywhere.activity.GroupHistoryActivity;
import com.kongzue.paywhere.activity.GroupHistoryDetailsActivity;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.adapter.model.PaymentCache;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;

import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;

import server.PayServer;

/** The team screens against the replacement server (started here on a free port). */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * The two phone numbers; logging in with each gives a member with its own token and id on the
     * server.
     */
    private static final String A = "13800000001", B = "13800000002";
    /**
     * Started anew in each setUp, so no team, member or bill carries over from one test to the
     * next.
     */
    private PayServer server;
    private Context context;
    /**
     * Filled in setUp: the tokens and member ids of A and B, the id of A's team "Trip", and the
     * currency prefix that the screens put before every amount.
     */
    private String tokenA, tokenB, idA, idB, teamId, cur;

    @Before
    public void setUp() throws Exception {
        // The server's printed output goes into a buffer that is never read; start also sets
        // ApiUrl.mirrorUrl to this server's port.
        server = TestServer.start(new PrintStream(new ByteArrayOutputStream()));
        context = RuntimeEnvironment.getApplication();
        // Both users must exist before any test invites B or names B as a bill participant.
        JSONObject a = login(A), b = login(B);
        tokenA = a.getString("token");
        idA = a.getString("member_id");
        tokenB = b.getString("token");
        idB = b.getString("member_id");
        // Sending teamId "null" makes a new team; the reply carries the new team's id in
        // data.list.
        teamId = post("newGroup", "token", tokenA, "teamId", "null", "teamName", "Trip").getJSONObject("data").getString("list");
        // The screens read the token, the phone and the normal group from AppPrefs, so from here
        // on they act as A viewing Trip.
        AppPrefs.getInstance().setUserToken(context, tokenA);
        AppPrefs.getInstance().setUserPhone(context, A);
        AppPrefs.getInstance().setNormalGroupId(context, teamId);
        // Read after the prefs are set, so the expected strings carry whatever prefix the app
        // formats amounts with.
        cur = CacheManager.getInstance().getCurrency(context);
        AppPrefs.getInstance().groupDataCache = "";       // the main screen's cached team reply outlives a test
    }

    @After
    public void tearDown() {
        // The next setUp starts a new server on another free port and points mirrorUrl at it
        // again.
        server.stop();
    }

    @Test
    public void teamScreenShowsBalancesAddsKicksArchivesAndDeletes() throws Exception {
        // Only setting the text makes the screen send the invitation: the test then waits for
        // box_finish without clicking anything.
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_inputphonenumber)).setText(B);
        waitFor(() -> add.findViewById(R.id.box_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_next).getVisibility());
        int toasts = ShadowToast.shownToastCount();                // Enter sends the number once more, not twice
        // A whole key press is an ACTION_DOWN followed by an ACTION_UP; the toast count below
        // requires that the pair leads to exactly one request.
        add.findViewById(R.id.edit_inputphonenumber).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        add.findViewById(R.id.edit_inputphonenumber).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // B is already invited by this point, so the server's refusal produces this toast.
        waitFor(() -> "已经邀请过该用户，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
        // The pause and the extra idle give a possible second answer time to arrive and show its
        // toast before the count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // B accepts through the server directly, so B is a member before the shared bill is added.
        acceptInviteAsB();
        // 90 shared by A and B: each should pay 45, A paid 90 and B paid 0, so the balances are 90
        // - 45 = 45 for A and 0 - 45 = -45 for B, as the two rows assert.
        post("addGroupPay", "token", tokenA, "teamId", teamId, "name", "dinner", "money", "90", "resid", "0",
                "year", "2024", "month", "5", "day", "1", "joinUserId", idA + "," + idB);

        // The screen loads Trip's members from the server; the list's adapter stays null until
        // that answer is handled.
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView members = group.findViewById(R.id.list_group);
        waitFor(() -> members.getAdapter() != null);
        assertEquals("Trip", text(group, R.id.txt_userNick));
        assertRow(members, 0, A, "已支出" + cur + "90.00", "应支出" + cur + "45.00", "45.00");
        assertRow(members, 1, B, "已支出" + cur + "0.00", "应支出" + cur + "45.00", "-45.00");

        // btn_helpus opens a confirmation; its positive button asks the server to settle, after
        // which A's paid amount reads 0.00.
        group.findViewById(R.id.btn_helpus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        waitFor(() -> "清算完成".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(members, 0, R.id.txt_group_spended).equals("已支出" + cur + "0.00"));

        // A long press on B's row (position 1) opens an item menu; its entry 1 leads to a second
        // confirmation for removing the member.
        members.getOnItemLongClickListener().onItemLongClick(members, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The confirmation may appear only after a looper turn, so the wait checks that the latest
        // dialog has the positive button and is showing, not the menu.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        waitFor(() -> "成员已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Only A is left in the list.
        waitFor(() -> members.getAdapter().getCount() == 1);

        // btn_exit, once confirmed, deletes the team bill and finishes the activity.
        group.findViewById(R.id.btn_exit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        waitFor(() -> "团队账单已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(group.isFinishing());
        // After the deletion the server answers this team's detail request with status "1", not
        // the "0" that successful calls return.
        assertEquals("1", post("getGroupDetail", "token", tokenA, "teamId", teamId).getString("status"));
    }

    @Test
    public void historyListsPeriodsNewestFirstAndFiltersByMember() throws Exception {
        // Both bills (90 and 20) fall in the period that cleanGroupList closes, and a new open
        // period follows, so the history shows the open one first and the archived one with the
        // sum 90 + 20 = 110.00.
        post("addGroupMember", "token", tokenA, "teamId", teamId, "phone", B);
        acceptInviteAsB();
        post("addGroupPay", "token", tokenA, "teamId", teamId, "name", "dinner", "money", "90", "resid", "0",
                "year", "2024", "month", "5", "day", "1", "joinUserId", idA + "," + idB);
        post("addGroupPay", "token", tokenA, "teamId", teamId, "name", "taxi", "money", "20", "resid", "0",
                "year", "2024", "month", "5", "day", "2", "joinUserId", idA);
        post("cleanGroupList", "token", tokenA, "teamId", teamId);

        GroupHistoryActivity history = Robolectric.buildActivity(GroupHistoryActivity.class).setup().get();
        ListView periods = history.findViewById(R.id.list_history);
        waitFor(() -> periods.getAdapter() != null);
        assertEquals(2, periods.getAdapter().getCount());
        assertEquals("本次", row(periods, 0, R.id.item_history_month));
        assertEquals("1期", row(periods, 1, R.id.item_history_month));
        assertEquals("累计：" + cur + "110.00", row(periods, 1, R.id.item_history_spended));

        // Clicking the archived row starts the details screen; Robolectric only records that
        // intent, so the test takes it from the shadow and builds the activity from it.
        periods.performItemClick(null, 1, 1);
        Intent intent = shadowOf(history).getNextStartedActivity();
        ActivityController<GroupHistoryDetailsActivity> controller =
                Robolectric.buildActivity(GroupHistoryDetailsActivity.class, intent);
        GroupHistoryDetailsActivity details = controller.setup().get();
        ListView bills = details.findViewById(R.id.list_history);
        waitFor(() -> bills.getAdapter() != null);
        // Both bills of the archived period, before any filter.
        assertEquals(2, bills.getAdapter().getCount());

        // btn_only_view opens a picker of members; each entry is rendered and matched against B's
        // phone, so the test does not depend on the order of the entries.
        details.findViewById(R.id.btn_only_view).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter names = picker.getListView().getAdapter();
        int b = -1;
        for (int i = 0; i < names.getCount(); i++) {
            View v = names.getView(i, null, picker.getListView());
            if (B.equals(((TextView) v.findViewById(R.id.txt_menu_caption)).getText().toString())) b = i;
        }
        shadowOf(picker).clickOnItem(b);
        // Filtering by B keeps only the dinner, the one bill B shares; the title adds B's phone
        // and the spent field shows 90 written with one decimal.
        assertEquals(1, bills.getAdapter().getCount());
        assertEquals("1期 - " + B, text(details, R.id.txt_history_detail_title));
        assertEquals(cur + "90.0", text(details, R.id.txt_detail_spended));
    }

    @Test
    public void viewAllAfterAFailedDetailsRequestKeepsTheScreen() throws Exception {
        // The same extras the history screen passes: the title shown, the period's logId and the
        // team.
        Intent intent = new Intent(context, GroupHistoryDetailsActivity.class).putExtra("title", "本次")
                .putExtra("logId", "1").putExtra("teamId", teamId);
        // Binding a free port and closing it at once leaves a local address where nothing listens,
        // so the details request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrl.mirrorUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        GroupHistoryDetailsActivity details = Robolectric.buildActivity(GroupHistoryDetailsActivity.class, intent).setup().get();
        // Wait until the loading dialog has been dismissed by the failed request.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        details.findViewById(R.id.btn_only_view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);      // 查看全部, the only entry
        // Choosing the view-all entry after the failure must leave the screen in place with the
        // title from the intent.
        assertEquals("本次", text(details, R.id.txt_history_detail_title));
    }

    @Test
    public void archivedPeriodsAreNumberedApartWhenNoneIsOpen() throws Exception {
        // A server that has archived every period (this one always opens a new one), faked here.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply: two periods, both with statice "1", from January and
        // from February, and no open period, so the screen numbers them newest first as 2 and 1
        // with no row for the current period.
        fake.createContext("/", exchange -> {
            byte[] body = ("{\"status\":\"0\",\"data\":{\"list\":["
                    + "{\"id\":\"1\",\"statice\":\"1\",\"starttime\":\"2024-01-01 00:00:00\",\"endtime\":\"2024-02-01 00:00:00\",\"team_pay\":\"5.00\"},"
                    + "{\"id\":\"2\",\"statice\":\"1\",\"starttime\":\"2024-02-01 00:00:00\",\"endtime\":\"2024-03-01 00:00:00\",\"team_pay\":\"7.00\"}"
                    + "]}}").getBytes("UTF-8");
            // The full body is built before the headers, so its exact length can be sent.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        try {
            // mirrorUrl is overwritten again by the next setUp through TestServer.start.
            ApiUrl.mirrorUrl = "http://127.0.0.1:" + fake.getAddress().getPort();
            GroupHistoryActivity history = Robolectric.buildActivity(GroupHistoryActivity.class).setup().get();
            ListView periods = history.findViewById(R.id.list_history);
            waitFor(() -> periods.getAdapter() != null);
            assertEquals("2期", row(periods, 0, R.id.item_history_month));
            assertEquals("1期", row(periods, 1, R.id.item_history_month));
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            fake.stop(0);
        }
    }

    @Test
    public void groupTabListsInvitationsRefusesAcceptsCreatesAndSwitchesTeams() throws Exception {
        // A makes a second team, Home, and invites B to both; the screens then act as B with no
        // normal group, so the main screen has two invitations to show.
        String home = post("newGroup", "token", tokenA, "teamId", "null", "teamName", "Home").getJSONObject("data").getString("list");
        post("addGroupMember", "token", tokenA, "teamId", teamId, "phone", B);
        post("addGroupMember", "token", tokenA, "teamId", home, "phone", B);
        AppPrefs.getInstance().setUserToken(context, tokenB);
        AppPrefs.getInstance().setUserPhone(context, B);
        AppPrefs.getInstance().setNormalGroupId(context, "null");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Two seconds of looper time let the delayed work of the main screen's start run before
        // the team tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.btn_groupPayList).performClick();
        // The new-message badge shows once the invitations have come back from the server.
        waitFor(() -> main.findViewById(R.id.img_newMessage).getVisibility() == View.VISIBLE);
        View face = main.findViewById(R.id.img_groupface_add), label = main.findViewById(R.id.txt_groupface_add);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(label.getTop() >= face.getBottom());     // 创建团队账单 beneath the 创建 image

        // Clicking the title opens the team dialog; list_msgBill holds the invitations in the
        // order they were sent.
        main.findViewById(R.id.txt_main_cumulativeTitle).performClick();
        ListView invites = ShadowDialog.getLatestDialog().findViewById(R.id.list_msgBill);
        assertEquals("Trip", row(invites, 0, R.id.txt_item_caption));
        assertEquals("Home", row(invites, 1, R.id.txt_item_caption));
        // Refusing Home drops it from the cached invitations, leaving one; the dialog is reopened
        // to see the new list.
        invites.getAdapter().getView(1, null, invites).findViewById(R.id.btn_disallow).performClick();
        waitFor(() -> "已拒绝邀请".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> PaymentCache.getInstance().getInvites().size() == 1);
        main.findViewById(R.id.txt_main_cumulativeTitle).performClick();
        invites = ShadowDialog.getLatestDialog().findViewById(R.id.list_msgBill);
        assertEquals(1, invites.getAdapter().getCount());
        // Accepting Trip makes it the current team, which the title then shows.
        invites.getAdapter().getView(0, null, invites).findViewById(R.id.btn_allow).performClick();
        waitFor(() -> "Trip".equals(text(main, R.id.txt_main_cumulativeTitle)));

        main.findViewById(R.id.txt_main_cumulativeTitle).performClick();
        // btn_addBill opens a create dialog whose txt_dialog_tip field takes the new team's name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_addBill).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.txt_dialog_tip)).setText("Flat");
        create.findViewById(R.id.btn_selectPositive).performClick();
        waitFor(() -> "Flat".equals(text(main, R.id.txt_main_cumulativeTitle)));
        // Creating a team sends two team requests; the switch below must not race the later answer.
        waitFor(() -> logs("groupGet.map=") == logs("groupGet.response="));

        // B now belongs to Trip and Flat, and with no invitation pending the invitation list is
        // hidden.
        main.findViewById(R.id.txt_main_cumulativeTitle).performClick();
        ListView teams = ShadowDialog.getLatestDialog().findViewById(R.id.list_myBill);
        assertEquals(2, teams.getAdapter().getCount());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.list_msgBill).getVisibility());
        // Entry 0 is Trip; switching to it changes the title back.
        teams.performItemClick(null, 0, 0);
        waitFor(() -> "Trip".equals(text(main, R.id.txt_main_cumulativeTitle)));
        // Tearing the activity down here ends its lifecycle before tearDown stops the server.
        controller.pause().stop().destroy();
    }

    @Test
    public void teamBillWithChosenParticipantsIsListedDetailedAndDeleted() throws Exception {
        // B joins Trip so the participant picker offers two members.
        post("addGroupMember", "token", tokenA, "teamId", teamId, "phone", B);
        acceptInviteAsB();
        // The openkeyboard extra makes the main screen show its keypad, whose participants button
        // opens the member picker.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("openkeyboard", true)).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.btn_groupPayList).performClick();
        waitFor(() -> "Trip".equals(text(main, R.id.txt_main_cumulativeTitle)));

        main.findViewById(R.id.btn_addkeyboard_participants).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView people = pick.findViewById(R.id.list_member);
        // After the click on position 1 and the confirmation, one participant remains chosen,
        // which the server later stores as a single userlist entry.
        people.performItemClick(null, 1, 1);
        pick.findViewById(R.id.btn_selectPositive).performClick();
        assertEquals(A, text(main, R.id.btn_addkeyboard_participants));     // no nickname: the phone
        // Keys 9 and 0 type 90; the type button saves the bill for the team.
        main.findViewById(R.id.btn_addkeyboard_9).performClick();
        main.findViewById(R.id.btn_addkeyboard_0).performClick();
        main.findViewById(R.id.btn_add_selecttype_1).performClick();
        ListView list = main.findViewById(R.id.list_main_spended);
        // The list reaches three rows once the saved bill is shown.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The server's newest bill for Trip shows what the screen sent: the amount and one
        // participant.
        JSONObject bill = post("groupGet", "token", tokenA, "teamId", teamId).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("90", bill.getString("money"));
        assertEquals(1, bill.getJSONArray("userlist").length());

        // A long press on the bill's row (position 2) opens its detail dialog, which counts the
        // participants; deleting leaves one row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("参与者 1 人", ((TextView) detail.findViewById(R.id.txt_spent_type)).getText().toString());
        detail.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getCount() == 1);
        controller.pause().stop().destroy();
    }

    @Test
    public void teamRowWithoutIdStaysOnItsToast() throws Exception {
        // Opened as A on Trip, as set in setUp.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.btn_groupPayList).performClick();
        waitFor(() -> "Trip".equals(text(main, R.id.txt_main_cumulativeTitle)));
        PaymentCache.getInstance().getTeams().get(0).setId("");   // a team row whose answer had no id

        // Choosing a team whose id is empty must show the failure toast and keep the same dialog
        // open, with no new dialog on top.
        main.findViewById(R.id.txt_main_cumulativeTitle).performClick();
        Dialog teams = ShadowDialog.getLatestDialog();
        ((ListView) teams.findViewById(R.id.list_myBill)).performItemClick(null, 0, 0);
        assertEquals("切换团队失败", ShadowToast.getTextOfLatestToast());
        assertTrue(teams.isShowing());
        assertEquals(teams, ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
    }

    /**
     * Precondition: A has invited B. B lists its teams with teamId "null"; the first msgList entry
     * is the pending invitation, whose id B accepts, and status "0" confirms it.
     */
    private void acceptInviteAsB() throws Exception {
        JSONObject teams = post("groupGet", "token", tokenB, "teamId", "null");
        String msgId = teams.getJSONArray("msgList").getJSONObject(0).getString("id");
        assertEquals("0", post("allowJoinGroup", "token", tokenB, "teamId", "null", "msgId", msgId).getString("status"));
    }

    /**
     * Checks one member row: nickname, amount paid, amount owed and balance.
     */
    private void assertRow(ListView list, int position, String nick, String paid, String shouldPay, String balance) {
        assertEquals(nick, row(list, position, R.id.txt_group_usernick));
        assertEquals(paid, row(list, position, R.id.txt_group_spended));
        assertEquals(shouldPay, row(list, position, R.id.txt_group_needSpended));
        assertEquals(balance, row(list, position, R.id.txt_spend_number));
    }

    /**
     * getView with a null convertView renders the row anew from the adapter's current data, so
     * rows off screen and rows changed since the last layout read correctly.
     */
    private static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the log lines whose message starts with the prefix or whose tag equals it; the team
     * tab test compares team requests sent with answers received this way.
     */
    private static long logs(String start) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith(start) || l.tag.equals(start)).count();
    }

    /**
     * Two steps: getlogincode returns the code in data.code, and login with that code returns
     * data.list holding the token and member_id.
     */
    private JSONObject login(String phone) throws Exception {
        String code = post("getlogincode", "mobile", phone).getJSONObject("data").getString("code");
        return post("login", "mobile", phone, "code", code).getJSONObject("data").getJSONObject("list");
    }

    /**
     * The address comes from ApiUrl by api name, the same source the screens use.
     */
    private static JSONObject post(String api, String... kv) throws Exception {
        return TestServer.post(ApiUrl.getApiUrl(api), kv);
    }
}

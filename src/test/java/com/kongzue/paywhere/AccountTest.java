/*
 * Drives the account screens through Robolectric against a PayServer that TestServer starts before
 * each test, reading each SMS code the server prints into the sms buffer. Logins either go through
 * LoginActivity, which reacts to typed text, or post straight to the server and copy the answer
 * into AppPrefs. Later checks ask the server for synced rows, the stored nickname or the uploaded
 * avatar. ApiUrl.mirrorUrl is a shared static that several tests repoint mid-test.
 */
package com.kongzue.paywhere;

import static com.kongzue.paywhere.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.paywhere.activity.LoginActivity;
import com.kongzue.paywhere.activity.LoginOnGoogleActivity;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.activity.MeActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;

import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.PayServer;

/** Login by SMS code, cloud sync at login, the Me screen and Google sign-in, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800000000";
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private final Application app = RuntimeEnvironment.getApplication();
    private PayServer server;

    @Before
    public void startServer() throws Exception {
        // The server writes each SMS it would send into sms as UTF-8, the same charset lastCode
        // decodes with.
        server = TestServer.start(new PrintStream(sms, true, "UTF-8"), "smsWait", "0");
        // Fills CacheManager.mainActivity with a MainActivity whose lifecycle is never run, since
        // get() is called without setup().
        CacheManager.getInstance().mainActivity = Robolectric.buildActivity(MainActivity.class).get();
    }

    @After
    public void stopServer() {
        server.stop();
        // Closing the PayListDao instance after each test releases pay.db before the next test
        // opens it.
        PayListDao.getInstance(app).close();
    }

    private String lastCode() throws Exception {
        // Each match is the first six-digit run after an [SMS to PHONE] tag on the same line,
        // since . does not cross line ends.
        Matcher m = Pattern.compile("\\[SMS to " + PHONE + "\\].*?(\\d{6})").matcher(sms.toString("UTF-8"));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private JSONObject post(String path, String... keyValues) throws Exception {
        // The address is read at call time, so requests follow any later change to mirrorUrl.
        return TestServer.post(ApiUrl.mirrorUrl + path, keyValues);
    }

    /** Types the phone number into the login screen and waits for the code box. */
    private LoginActivity askCode() throws Exception {
        // setup runs the screen through create, start and resume; no button is pressed afterwards,
        // so the code box must appear from the typed number alone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_inputphonenumber)).setText(PHONE);
        waitFor(() -> login.findViewById(R.id.box_login_inputCode).getVisibility() == View.VISIBLE);
        return login;
    }

    private void loginOnScreen() throws Exception {
        LoginActivity login = askCode();
        ((EditText) login.findViewById(R.id.edit_inputCode)).setText(lastCode());
        // The screen finishing and naming MainActivity as its next start is what marks a completed
        // login here.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in through the server alone and stores the account as the login screen does. */
    private String loginDirectly() throws Exception {
        post("/index.php/Home/Login/sendsms", "mobile", PHONE);
        // The account fields sit under data.list of the login answer, the same place the tests
        // read the nickname from later.
        JSONObject user = post("/index.php/Home/Login/index", "mobile", PHONE, "code", lastCode()).getJSONObject("data").getJSONObject("list");
        AppPrefs.getInstance().setUserToken(app, user.getString("token"));
        AppPrefs.getInstance().setUserNick(app, user.getString("member_nickname"));
        AppPrefs.getInstance().setUserPhone(app, user.getString("member_mobile"));
        AppPrefs.getInstance().setUserPhoto(app, user.getString("member_avatar"));
        return user.getString("token");
    }

    @Test
    public void smsLoginUploadsTheBookAndAFreshInstallGetsItBack() throws Exception {
        PayListDao.getInstance(app).insertPayment("12.5", "午餐", "", 1, 2024, 4, 3);
        PayListDao.getInstance(app).insertPayment("30", "打车", "公司", 4, 2024, 4, 4);

        loginOnScreen();
        assertEquals(PHONE, AppPrefs.getInstance().getUserPhone(app));
        JSONArray onServer = post("/index.php/Home/Mobile/downloadData", "token", AppPrefs.getInstance().getUserToken(app))
                .getJSONObject("data").getJSONArray("list");
        assertEquals(2, onServer.length());
        // Index 1 is the second insert, so the server keeps insertion order and returns that
        // insert's third argument as author and its day unchanged.
        assertEquals("公司", onServer.getJSONObject(1).getString("author"));
        assertEquals(4, onServer.getJSONObject(1).getInt("day"));

        // a fresh install: no book, no account
        PayListDao.getInstance(app).close();
        // The dao is closed before pay.db is deleted. Then the user, user_photo and preferences
        // files are emptied, so the second login starts with no rows and no token and can fill the
        // book only from the server.
        app.deleteDatabase("pay.db");
        for (String prefs : new String[]{"user", "user_photo", "preferences"}) {
            app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }
        loginOnScreen();
        List<OrderItem> book = PayListDao.getInstance(app).getAllPayments();
        assertEquals(2, book.size());
        assertEquals("打车", book.get(1).getName());
        assertEquals("30", book.get(1).getMoney());
        // The downloaded row is stored with isSynced 1, whereas fresh inserts start at 0, as
        // CloudSyncTest checks.
        assertEquals(1, book.get(1).getIsSynced());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = askCode();
        ((EditText) login.findViewById(R.id.edit_inputCode)).setText(lastCode().equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No token is stored after the refusal; getUserToken then gives an empty string.
        assertEquals("", AppPrefs.getInstance().getUserToken(app));
    }

    /** Types the code; once the login is sent, every later request goes to the given address. */
    private LoginActivity loginThenAsk(String url) throws Exception {
        LoginActivity login = askCode();
        ((EditText) login.findViewById(R.id.edit_inputCode)).setText(lastCode());
        View codeBox = login.findViewById(R.id.box_login_inputCode);
        while (codeBox.getVisibility() == View.VISIBLE) {                 // the code box slides away, the login is sent
            // runOneTask advances one main-looper task at a time instead of idling, so the loop
            // stops right after the box is hidden and the address swap below comes before the
            // tasks that follow.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ApiUrl.mirrorUrl = url;
        return login;
    }

    @Test
    public void aFailedUploadKeepsTheBookAndLetsTheUserGoBack() throws Exception {
        PayListDao.getInstance(app).insertPayment("8", "咖啡", "", 3, 2024, 4, 5);
        // Nothing is expected to listen on port 1 of the loopback address, so the next request
        // fails to connect.
        LoginActivity login = loginThenAsk("http://127.0.0.1:1");         // before its answer the network is gone
        waitFor(() -> "上传云同步失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload removes no local record.
        assertEquals(1, PayListDao.getInstance(app).getAllPayments().size());
        // A second of looper time runs the tasks queued after the failure before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aRefusedSyncKeepsTheBookAndShowsTheBackButton() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress().getPort().
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Every path answers HTTP 200 with status 1 and a msg, and the app must show that msg
            // as its toast.
            byte[] body = "{\"status\":\"1\",\"msg\":\"同步被拒绝\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // The real address is kept because loginThenAsk leaves mirrorUrl on the refusing server,
        // while the second login needs the real one to obtain its code and token.
        String real = ApiUrl.mirrorUrl;
        try {
            LoginActivity login = loginThenAsk("http://127.0.0.1:" + refusing.getAddress().getPort());   // an empty book: download only
            waitFor(() -> "同步被拒绝".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(login.findViewById(R.id.btn_back).getAnimation());

            ApiUrl.mirrorUrl = real;
            PayListDao.getInstance(app).insertPayment("8", "咖啡", "", 3, 2024, 4, 5);
            login = loginThenAsk("http://127.0.0.1:" + refusing.getAddress().getPort());               // the upload is refused
            waitFor(() -> "同步被拒绝".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, PayListDao.getInstance(app).getAllPayments().size());
            assertNull(login.findViewById(R.id.btn_back).getAnimation());
        } finally {
            // stop(0) closes the refusing server without waiting for open exchanges to finish.
            refusing.stop(0);
        }
    }

    @Test
    public void nicknameAnnIsStoredOnTheServerAndShown() throws Exception {
        loginDirectly();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView tip = me.findViewById(R.id.txt_tip);
        // Before any change, txt_tip shows the phone number.
        assertEquals(PHONE, tip.getText().toString());

        me.findViewById(R.id.btn_setting_editUserNick).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_tip)).setText("Ann");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Ann", tip.getText().toString());
        post("/index.php/Home/Login/sendsms", "mobile", PHONE);
        // A fresh login through the server alone returns the new nickname, so the change was
        // stored there and not only on screen.
        assertEquals("Ann", post("/index.php/Home/Login/index", "mobile", PHONE, "code", lastCode())
                .getJSONObject("data").getJSONObject("list").getString("member_nickname"));
    }

    @Test
    public void aRefusedNicknameIsNeitherSentNorShown() throws Exception {
        loginDirectly();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.btn_setting_editUserNick).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_tip)).setText("所有人");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_selectPositive).performClick();
        // idle() runs only queued main-looper work and no waitFor follows, so the refusal has to
        // appear without a server round trip.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您不能使用这个昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, ((TextView) me.findViewById(R.id.txt_tip)).getText().toString());
        // The stored nick is still the text null that loginDirectly copied from the server, so the
        // refusal wrote nothing.
        assertEquals("null", AppPrefs.getInstance().getUserNick(app));
    }

    @Test
    public void aChosenPngBecomesTheAvatarTheServerServes() throws Exception {
        loginDirectly();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File png = new File(app.getCacheDir(), "face.png");
        // A 40 × 30 bitmap is saved as PNG, a format for which compress ignores the quality value,
        // so the file is lossless and its size can be compared after the round trip.
        Bitmap face = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(png)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class).setup();
        controller.get().findViewById(R.id.btn_setting_changeUserface).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Bundle state = new Bundle();                                      // the system recreates the screen meanwhile
        // pause, stop, saveInstanceState and destroy run in lifecycle order; setup(state) then
        // hands that Bundle to the new instance.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The request code must travel in the Bundle under chooser_type, because only the new
        // instance receives the result.
        assertEquals(picker.requestCode, state.getInt("chooser_type"));
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup(state).get();
        shadowOf(me).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is asynchronous. It counts as done once the stored photo becomes a server
        // path starting with /, which is then appended to mirrorUrl to fetch the file.
        waitFor(() -> AppPrefs.getInstance().getUserPhoto(app).startsWith("/"));

        try (InputStream in = new URL(ApiUrl.mirrorUrl + AppPrefs.getInstance().getUserPhoto(app)).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // The served image keeps its 40 × 30 size, so the upload did not resize it.
            assertEquals(40, served.getWidth());
            assertEquals(30, served.getHeight());
        }
    }

    @Test
    public void googleSignInShowsTheAccountTheSignInAnswered() {
        LoginOnGoogleActivity google = Robolectric.buildActivity(LoginOnGoogleActivity.class).setup().get();
        google.findViewById(R.id.btn_start).performClick();
        Intent signIn = shadowOf(google).getNextStartedActivityForResult().intent;
        // receiveResult answers the exact Intent the screen started, with id, displayName and
        // email extras as the sign-in result.
        shadowOf(google).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("id", "42").putExtra("displayName", "Ann Lee").putExtra("email", "ann@mail.example"));

        // The title puts displayName after 欢迎您， on a new line.
        assertEquals("欢迎您，\nAnn Lee", ((TextView) google.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) google.findViewById(R.id.txt_tip)).getText().toString().contains("Email:ann@mail.example"));
    }

    @Test
    public void aCancelledGoogleSignInShowsNoAccount() {
        LoginOnGoogleActivity google = Robolectric.buildActivity(LoginOnGoogleActivity.class).setup().get();
        TextView title = google.findViewById(R.id.txt_title);
        String before = title.getText().toString();
        google.findViewById(R.id.btn_start).performClick();
        // A cancel arrives with null data, and the screen must leave its title as it was instead
        // of reading extras.
        shadowOf(google).receiveResult(shadowOf(google).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(before, title.getText().toString());
        // assertNotEquals(true, …) acts as assertFalse here: no welcome text may appear.
        assertNotEquals(true, title.getText().toString().contains("欢迎您"));
    }
}

/*
 * Drives a two-step SMS login screen, then a cloud sync of the locally stored payments. Typing an
 * 11-digit phone number calls requestLoginCode, which slides the phone box out and asks the server
 * for a code. On success the code box slides in, and a sixth typed character starts the login
 * request from the code watcher. A successful login saves the token and profile to AppPrefs, sets
 * loggingIn, and chains uploadSyncData into downloadSyncData, which rewrites the local payment
 * table from the server and restarts MainActivity. onBackPressed steps back according to loggingIn
 * and to whether the progress bar or the code box is visible, and most failure paths rely on it to
 * return to the phone step.
 */
package com.kongzue.paywhere.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.PayListDao;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout and the navigation bar color (RGB 38, 38, 38) come from the framework annotations
 * rather than from code in this class.
 */
@Layout(R.layout.activity_login)
@NavigationBarBackgroundColor(r = 38, g = 38, b = 38)
public class LoginActivity extends BaseActivity {

    private RelativeLayout boxBody;
    private LinearLayout statusBar;

    private RelativeLayout boxLoginBody;

    private ImageView imgUserFace;
    private RelativeLayout boxUser;
    /**
     * Container for the phone step. requestLoginCode slides it to minus the display width and then
     * hides it, so any code that shows it again must also animate X back to 0.
     */
    private LinearLayout boxInputPhone;
    /**
     * Placeholder image, shown only while editPhone is empty; the phone text watcher toggles it on
     * every edit.
     */
    private ImageView imgInputPhoneHint;
    private EditText editPhone;

    /**
     * Container for the code step. It enters from the right edge once a code is available, leaves
     * to the left after six characters are typed, and leaves to the right on back.
     */
    private LinearLayout boxInputCode;
    /**
     * Placeholder image for editCode. The code watcher toggles it, and requestLoginCode shows it
     * again whenever it clears or refills the field.
     */
    private ImageView imgInputCodeHint;
    private EditText editCode;

    private ImageView btnGoogle;
    private ImageView btnWechat;

    private TextView txtTip;

    /**
     * Its visibility is how onBackPressed tells that a request or slide is in progress, so each
     * path that shows it has to hide it again once its step completes.
     */
    private ProgressBar progressBar;

    private ImageView btnBack;

    /**
     * While true, onBackPressed returns at once, so the user cannot leave during the sync chain.
     * Every failure branch after login resets it to false before calling onBackPressed; otherwise
     * that call would do nothing.
     */
    private boolean loggingIn = false;

    /**
     * Holds the code from the last successful getlogincode response. The login request reads the
     * text in editCode, not this field.
     */
    private String smsCode = "";

    /**
     * Snapshot of every local payment, refilled from PayListDao each time uploadSyncData runs.
     */
    private List<OrderItem> payments = new ArrayList<>();

    @Override
    public void initDatas() {
        // This method dereferences editPhone and editCode, so it depends on initViews having bound
        // them first.
        CacheManager.getInstance().pendingFlag = true;
        // One asset font is loaded and shared by both inputs, so the phone number and the code use
        // the same numeric face.
        Typeface numberTypeface = Typeface.createFromAsset(getAssets(), "fonts/number_ultralight.ttf");
        editPhone.setTypeface(numberTypeface);
        editCode.setTypeface(numberTypeface);
        // Moves the cursor past any text already in editPhone; for example, a prefilled
        // 11-character number puts it at index 11.
        editPhone.setSelection(editPhone.getText().toString().length());
    }

    @Override
    public void initViews() {
        // Binds every view field by id. The later methods dereference these fields without null
        // checks, so each id has to exist in activity_login.
        boxBody = findViewById(R.id.box_body);
        statusBar = findViewById(R.id.sys_statusBar);
        boxLoginBody = findViewById(R.id.box_login_body);

        btnBack = findViewById(R.id.btn_back);

        boxUser = findViewById(R.id.box_user);
        imgUserFace = findViewById(R.id.img_userface);
        txtTip = findViewById(R.id.txt_tip);

        progressBar = findViewById(R.id.progressBar);

        boxInputPhone = findViewById(R.id.box_login_inputPhoneNumber);
        imgInputPhoneHint = findViewById(R.id.img_login_inputPhoneNumberHint);
        editPhone = findViewById(R.id.edit_inputphonenumber);

        boxInputCode = findViewById(R.id.box_login_inputCode);
        imgInputCodeHint = findViewById(R.id.img_login_inputCodeHint);
        editCode = findViewById(R.id.edit_inputCode);
        btnGoogle = findViewById(R.id.btn_login_google);
        btnWechat = findViewById(R.id.btn_login_wechat);
    }

    @Override
    public void setEvents() {
        // Opens the Google login screen. The fade transition is applied only when the parsed API
        // level is above 5.
        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(me, LoginOnGoogleActivity.class));
                // Build.VERSION.SDK is a string, so it is parsed to an int before the comparison;
                // a non-numeric value would throw NumberFormatException.
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });

        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat button only shows a toast naming it; no request or screen change
                // follows.
                toast("微信登陆");
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back arrow through the same step-back logic as the hardware
                // key, including the loggingIn guard.
                onBackPressed();
            }
        });

        // Any press on the code box focuses editCode and opens the keyboard, then places the
        // cursor according to which half of the screen was touched.
        boxInputCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setIMMStatus(true, editCode);
                    if (editCode.getText().toString().length() > 0) {
                        // getX is measured in the box's own coordinates, while the threshold is
                        // half the display width. On a 1080 px display, a touch at x 300 puts the
                        // cursor at 0 and a touch at x 800 moves it to the end.
                        if (event.getX() <= getWindowManager().getDefaultDisplay().getWidth() / 2) {
                            editCode.setSelection(0);
                            return true;
                        }
                        editCode.setSelection(editCode.getText().toString().length());
                    }
                    // Returning true for ACTION_DOWN consumes the gesture, so the EditText's own
                    // tap handling cannot replace the cursor position set here.
                    return true;
                }
                return false;
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the hint as soon as any character exists and shows it again once the field
                // is emptied.
                if (s.length() > 0) {
                    imgInputCodeHint.setVisibility(View.GONE);
                    // Exactly six characters start the login. A seventh character does not trigger
                    // it again, but deleting back to five and retyping does. When requestLoginCode
                    // fills the field with a six-character code, that setText fires this path as
                    // well.
                    if (s.length() == 6) {
                        setIMMStatus(false, editCode);
                        // Animates the real X property to minus the display width, which moves the
                        // box fully past the left edge.
                        ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputCode, "X", -getWindowManager().getDefaultDisplay().getWidth());
                        animation.setDuration(300);
                        animation.start();
                        progressBar.setVisibility(View.VISIBLE);

                        // The bar starts shifted right by half the display plus half its own width
                        // and slides to its laid-out spot. With a 1080 px display and a 100 px bar
                        // that is 540 + 50 = 590 px; setFillAfter keeps the end position.
                        TranslateAnimation progressAnimation = new TranslateAnimation(getWindowManager().getDefaultDisplay().getWidth() / 2 + progressBar.getWidth() / 2, 0, 0, 0);
                        progressAnimation.setDuration(300);
                        progressAnimation.setFillAfter(true);
                        progressBar.startAnimation(progressAnimation);

                        // The login request is sent only after the slide ends, so the code box is
                        // already hidden when the tip changes to the logging-in text.
                        animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Clearing view animations removes fill-after transforms. The
                                // ObjectAnimator's X change is a property change, so the box stays
                                // at its off-screen X.
                                progressBar.clearAnimation();
                                boxInputCode.clearAnimation();
                                boxInputCode.setVisibility(View.GONE);

                                txtTip.setText("正在登录...");

                                // Phone and code are read when the animation ends, not when the
                                // sixth character was typed.
                                HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("login"), new Parameter()
                                                .put("mobile", editPhone.getText().toString())
                                                .put("code", editCode.getText().toString()),
                                        new ResponseListener() {
                                            @Override
                                            public void onResponse(JSONObject jsonObject, Exception error) {
                                                if (error == null) {
                                                    try {
                                                        // Status "0" means success, and data.list holds the
                                                        // user object. getString throws JSONException if any
                                                        // of the four keys is absent, which lands in the
                                                        // catch below.
                                                        if (jsonObject.getString("status").equals("0")) {
                                                            JSONObject user = jsonObject.getJSONObject("data").getJSONObject("list");
                                                            String token = user.getString("token");
                                                            String member_nickname = user.getString("member_nickname");
                                                            String member_mobile = user.getString("member_mobile");
                                                            String member_avatar = user.getString("member_avatar");
                                                            // All four profile values are saved before sync
                                                            // starts, so the token stays stored even if a later
                                                            // sync step fails.
                                                            AppPrefs.getInstance().setUserToken(me, token);
                                                            AppPrefs.getInstance().setUserNick(me, member_nickname);
                                                            AppPrefs.getInstance().setUserPhone(me, member_mobile);
                                                            AppPrefs.getInstance().setUserPhoto(me, member_avatar);

                                                            // From here on, back presses are ignored until a
                                                            // sync failure clears this flag or the activity
                                                            // finishes.
                                                            loggingIn = true;

                                                            // Fades the back arrow out over 500 ms after a 700
                                                            // ms delay, and fillAfter keeps it at alpha 0. The
                                                            // later failure branches call clearAnimation on it
                                                            // to undo this.
                                                            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                                                            alphaAnimation.setDuration(500);
                                                            alphaAnimation.setStartOffset(700);
                                                            alphaAnimation.setFillAfter(true);
                                                            btnBack.startAnimation(alphaAnimation);
                                                            txtTip.setText("正在同步数据...");
                                                            // The explicit return skips the shared onBackPressed
                                                            // at the end of this callback.
                                                            uploadSyncData(token);
                                                            return;
                                                        } else {
                                                            // A non-zero status shows the server message and
                                                            // steps back. Because the progress bar is still
                                                            // visible, onBackPressed returns the user to the
                                                            // phone step.
                                                            loggingIn = false;
                                                            toast(jsonObject.getString("msg"));
                                                            onBackPressed();
                                                            return;
                                                        }
                                                    } catch (JSONException e) {
                                                        // A malformed response resets the flag and then
                                                        // falls through to the onBackPressed call after the
                                                        // if/else.
                                                        loggingIn = false;
                                                        toast("网络异常");
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    loggingIn = false;
                                                    toast("网络异常");
                                                    Log.i("login.error:", error.toString());
                                                }
                                                // Only the JSON-error and network-error branches
                                                // reach this call; both status branches returned
                                                // earlier.
                                                onBackPressed();
                                            }
                                        });
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                } else {
                    imgInputCodeHint.setVisibility(View.VISIBLE);
                }
            }
        });

        // Does for the phone box what the code box handler does: it focuses editPhone, opens the
        // keyboard, and puts the cursor at the start or the end by screen half.
        boxInputPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setIMMStatus(true, editPhone);
                    if (editPhone.getText().toString().length() > 0) {
                        if (event.getX() <= getWindowManager().getDefaultDisplay().getWidth() / 2) {
                            editPhone.setSelection(0);
                            return true;
                        }
                        editPhone.setSelection(editPhone.getText().toString().length());
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter is consumed on both key down and key up, so it never reaches the EditText. A code
        // is requested only on a key-down when the text has exactly 11 characters.
        editPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && editPhone.getText().toString().length() == 11) {
                        requestLoginCode();
                    }
                    return true;
                }
                return false;
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgInputPhoneHint.setVisibility(View.GONE);
                    // Eleven characters, the same length the Enter handler checks, start the code
                    // request as soon as the last digit is typed.
                    if (s.length() == 11) {
                        requestLoginCode();
                    }
                } else {
                    imgInputPhoneHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts the code step. The phone box leaves to the left while the progress bar enters from
     * the right. The getlogincode request is sent at once rather than after the slide, so its
     * response can arrive before or after the animation ends.
     */
    private void requestLoginCode() {
        ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputPhone, "X", -getWindowManager().getDefaultDisplay().getWidth());
        animation.setDuration(300);
        animation.start();
        progressBar.setVisibility(View.VISIBLE);

        TranslateAnimation progressAnimation = new TranslateAnimation(getWindowManager().getDefaultDisplay().getWidth() / 2 + progressBar.getWidth() / 2, 0, 0, 0);
        progressAnimation.setDuration(300);
        progressAnimation.setFillAfter(true);
        progressBar.startAnimation(progressAnimation);

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                progressBar.clearAnimation();
                // Only hides the phone box; its X stays at minus the display width, which is why
                // onBackPressed animates X back to 0 when it shows the box again.
                boxInputPhone.setVisibility(View.GONE);
                setIMMStatus(false, editPhone);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Sends the current editPhone text; both callers have checked that it is 11 characters
        // long.
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("getlogincode"), new Parameter().put("mobile", editPhone.getText().toString()),
                new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject, Exception e) {
                        if (e == null) {
                            try {
                                log(jsonObject.getString("msg"));
                                if (jsonObject.getString("status").equals("0")) {
                                    toast("已发送验证码到您的手机");
                                    // getString throws if data.code is absent, which sends control
                                    // to the catch and back to the phone step.
                                    String code = jsonObject.getJSONObject("data").getString("code");
                                    smsCode = code;
                                    // On the test server the received code is filled in automatically
                                    if (ApiUrl.mirrorUrl.equals("http://test-server.example")) {
                                        editCode.setText(code);
                                    } else {
                                        // Otherwise the field is emptied, so text left from an
                                        // earlier attempt does not count toward the six
                                        // characters.
                                        editCode.setText("");
                                    }
                                    imgInputCodeHint.setVisibility(View.VISIBLE);
                                    boxInputCode.setVisibility(View.VISIBLE);
                                    // The code box animates X from the display width to 0,
                                    // entering from the right edge. The bar moves left by half the
                                    // display plus half its width, e.g. 590 px on a 1080 px
                                    // display with a 100 px bar.
                                    ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputCode, "X", getWindowManager().getDefaultDisplay().getWidth(), 0);
                                    animation.setDuration(300);
                                    animation.start();

                                    TranslateAnimation progressAnimation = new TranslateAnimation(0, -getWindowManager().getDefaultDisplay().getWidth() / 2 - progressBar.getWidth() / 2, 0, 0);
                                    progressAnimation.setDuration(300);
                                    progressAnimation.setFillAfter(true);
                                    progressBar.startAnimation(progressAnimation);

                                    animation.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            progressBar.clearAnimation();
                                            // Hiding the bar here lets onBackPressed treat this
                                            // state as the code step rather than as a request in
                                            // progress.
                                            progressBar.setVisibility(View.GONE);
                                            boxInputCode.clearAnimation();

                                            txtTip.setText("请输入收到短信中的验证码");
                                            // Focus and the keyboard move to editCode only after
                                            // the slide ends.
                                            setIMMStatus(true, editCode);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                } else if (jsonObject.getString("status").equals("1")) {
                                    // Status "1" with this exact message still moves the screen to
                                    // the code step, with the field cleared, but smsCode is not
                                    // updated.
                                    if (jsonObject.getString("msg").equals("短信已经发送，请不要重复请求")) {
                                        editCode.setText("");
                                        imgInputCodeHint.setVisibility(View.VISIBLE);
                                        boxInputCode.setVisibility(View.VISIBLE);
                                        // Same entrance as the success branch: the code box from
                                        // the right edge to X 0, and the bar out to the left.
                                        ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputCode, "X", getWindowManager().getDefaultDisplay().getWidth(), 0);
                                        animation.setDuration(300);
                                        animation.start();

                                        TranslateAnimation progressAnimation = new TranslateAnimation(0, -getWindowManager().getDefaultDisplay().getWidth() / 2 - progressBar.getWidth() / 2, 0, 0);
                                        progressAnimation.setDuration(300);
                                        progressAnimation.setFillAfter(true);
                                        progressBar.startAnimation(progressAnimation);

                                        animation.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                progressBar.clearAnimation();
                                                progressBar.setVisibility(View.GONE);
                                                boxInputCode.clearAnimation();

                                                txtTip.setText("请输入收到短信中的验证码");
                                                setIMMStatus(true, editCode);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        });
                                    } else {
                                        // Any other status "1" message is shown as a toast and
                                        // stepped back from; because the bar is visible, this
                                        // returns to the phone step.
                                        toast(jsonObject.getString("msg"));
                                        onBackPressed();
                                    }
                                } else {
                                    // Statuses other than "0" and "1" take the same toast-and-back
                                    // path.
                                    toast(jsonObject.getString("msg"));
                                    onBackPressed();
                                }
                            } catch (JSONException jsonException) {
                                // A malformed response also steps back to the phone step after the
                                // toast.
                                toast("网络异常");
                                jsonException.printStackTrace();
                                onBackPressed();
                            }
                        } else {
                            // A transport error only shows a toast and logs; no step back happens
                            // here, so the bar stays visible and the phone box stays hidden until
                            // back is pressed.
                            toast("网络异常");
                            Log.i("getlogincode.error:", e.toString());
                        }
                    }
                });
    }

    /**
     * First half of the sync chain. It collects every local payment whose isSynced is 0, posts
     * them to upsyncdata, then clears the local table and passes the same token to
     * downloadSyncData. When nothing is unsynced, the upload is skipped and the chain goes
     * straight to clearing and downloading.
     */
    private void uploadSyncData(String token) {
        log("执行同步↑");
        payments = PayListDao.getInstance(me).getAllPayments();
        JSONObject postBody = new JSONObject();
        JSONArray updatelist = new JSONArray();
        JSONArray deletelist = new JSONArray();
        JSONArray addlist = new JSONArray();

        boolean haveChangedItems = false;
        try {
            for (OrderItem item : payments) {
                // Only items with isSynced 0 are sent, and all of them go into updatelist;
                // deletelist and addlist are always posted empty.
                if (item.getIsSynced() == 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", item.getName());
                    obj.put("author", item.getAuthor());
                    obj.put("money", item.getMoney());
                    obj.put("resid", item.getResId());
                    obj.put("year", item.getYear());
                    obj.put("month", item.getMonth());
                    obj.put("day", item.getDay());
                    // issynced is copied from the item, so every entry sent carries 0.
                    obj.put("issynced", item.getIsSynced());
                    updatelist.put(obj);
                    haveChangedItems = true;
                }
            }
            postBody.put("updatelist", updatelist);
            postBody.put("deletelist", deletelist);
            postBody.put("addlist", addlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("↑" + postBody.toString());
        // With no unsynced items, e.g. three local rows all at isSynced 1, the local table is
        // cleared and rebuilt entirely from the server.
        if (!haveChangedItems) {
            PayListDao.getInstance(me).clearPayments();
            log("开始↓");
            downloadSyncData(token);
            return;
        }

        // The whole JSON body is Base64-encoded with DEFAULT flags, which insert line breaks every
        // 76 output characters, and sent as the listData form value.
        String data = new String(Base64.encode(postBody.toString().getBytes(), Base64.DEFAULT));
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("upsyncdata"), new Parameter()
                        .put("token", token)
                        .put("listData", data),
                new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject, Exception error) {
                        if (error == null) {
                            try {
                                if (jsonObject.getString("status").equals("0")) {
                                    log("↑同步成功");
                                    // Local rows are wiped only after the server accepts the
                                    // upload; a failed upload leaves them in place.
                                    PayListDao.getInstance(me).clearPayments();
                                    log("开始↓");
                                    downloadSyncData(token);
                                } else {
                                    toast(jsonObject.getString("msg"));
                                    // Each upload failure restores the tip text and clears
                                    // loggingIn before onBackPressed, so the back guard lets the
                                    // call through. It also clears the back arrow's fade so the
                                    // arrow shows again.
                                    txtTip.setText("登录云同步");
                                    loggingIn = false;
                                    btnBack.clearAnimation();
                                    onBackPressed();
                                }
                            } catch (JSONException e) {
                                log("同步失败");
                                toast("上传云同步失败，返回异常");
                                e.printStackTrace();
                                txtTip.setText("登录云同步");
                                loggingIn = false;
                                btnBack.clearAnimation();
                                onBackPressed();
                            }
                        } else {
                            log("同步失败");
                            toast("上传云同步失败，请检查网络");
                            Log.i("upsyncdata.error:", error.toString());
                            txtTip.setText("登录云同步");
                            loggingIn = false;
                            btnBack.clearAnimation();
                            onBackPressed();
                        }
                    }
                });
    }

    /**
     * Second half of the chain. It fetches the user's payments, writes each into the local table
     * as synced, then restarts MainActivity. It runs only after uploadSyncData has cleared the
     * local table.
     */
    private void downloadSyncData(String token) {
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("getsyncdata"), new Parameter()
                        .put("token", token),
                new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject, Exception error) {
                        if (error == null) {
                            try {
                                if (jsonObject.getString("status").equals("0")) {
                                    JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                                    if (list != null) {
                                        int maxItemId = 0;
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject item = list.getJSONObject(i);
                                            // Each row keeps its server id and is written with
                                            // isSynced 1, so uploadSyncData will not send it
                                            // again.
                                            PayListDao.getInstance(me).replacePayment(
                                                    item.getInt("id"),
                                                    item.getString("money"),
                                                    item.getString("name"),
                                                    item.getString("author"),
                                                    item.getInt("resid"),
                                                    item.getInt("year"),
                                                    item.getInt("month"),
                                                    item.getInt("day"),
                                                    1
                                            );
                                            // Tracks the largest id; for example, ids 3, 7 and 5
                                            // give 7, which is passed to setSequence after the
                                            // loop. An empty list passes 0.
                                            if (item.getInt("id") > maxItemId) {
                                                maxItemId = item.getInt("id");
                                            }
                                        }
                                        PayListDao.getInstance(me).setSequence(maxItemId);
                                    }
                                    toast("已完成同步");
                                    // Finishes the MainActivity instance held by CacheManager
                                    // before starting a new one, so only the new instance remains
                                    // on the stack.
                                    CacheManager.getInstance().mainActivity.finish();
                                    setIMMStatus(false, editCode);
                                    startActivity(new Intent(me, MainActivity.class));
                                    finish();
                                    // Same API-level check as the Google button before applying
                                    // the fade transition.
                                    if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                    }
                                } else {
                                    // On a status failure the local table stays empty, since
                                    // uploadSyncData cleared it before this request was sent.
                                    txtTip.setText("登录云同步");
                                    loggingIn = false;
                                    btnBack.clearAnimation();
                                    onBackPressed();
                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // loggingIn is cleared before the first onBackPressed so the guard
                                // does not swallow the call.
                                txtTip.setText("登录云同步");
                                loggingIn = false;
                                onBackPressed();
                                toast("网络异常");
                                loggingIn = false;
                                btnBack.clearAnimation();
                                // Fades the back arrow back in from 0 to 1, with the same 500 ms
                                // duration and 700 ms offset used to hide it.
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                                alphaAnimation.setDuration(500);
                                alphaAnimation.setStartOffset(700);
                                alphaAnimation.setFillAfter(true);
                                btnBack.startAnimation(alphaAnimation);
                                onBackPressed();
                                e.printStackTrace();
                            }
                        } else {
                            txtTip.setText("登录云同步");
                            loggingIn = false;
                            onBackPressed();
                            toast("网络异常");
                            btnBack.clearAnimation();
                            // A transport error restores the arrow with the same fade-in as the
                            // JSON-error branch above.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                            alphaAnimation.setDuration(500);
                            alphaAnimation.setStartOffset(700);
                            alphaAnimation.setFillAfter(true);
                            btnBack.startAnimation(alphaAnimation);
                            onBackPressed();
                            Log.i("getsyncdata.error:", error.toString());
                        }
                    }
                });
    }

    /**
     * Steps back according to view state, checked in order. loggingIn blocks everything. A visible
     * progress bar returns to the phone step. A visible code box slides back to the phone step.
     * Otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (loggingIn) {
            return;
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.clearAnimation();
            // The bar slides right by half the display plus half its width, e.g. 590 px on a 1080
            // px display with a 100 px bar, reversing its entrance.
            TranslateAnimation progressAnimation = new TranslateAnimation(0, getWindowManager().getDefaultDisplay().getWidth() / 2 + progressBar.getWidth() / 2, 0, 0);
            progressAnimation.setDuration(300);
            progressAnimation.setFillAfter(true);
            progressBar.startAnimation(progressAnimation);

            boxInputPhone.clearAnimation();
            boxInputPhone.setVisibility(View.VISIBLE);
            // Animates X from its current value to 0, undoing the minus display width left by
            // requestLoginCode.
            ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputPhone, "X", 0);
            animation.setDuration(300);
            animation.start();

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.clearAnimation();
                    // The bar is hidden only when the phone box has arrived, so a second back
                    // press during the slide takes this branch again.
                    progressBar.setVisibility(View.GONE);
                    setIMMStatus(true, editPhone);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (boxInputCode.getVisibility() == View.VISIBLE) {
            // Restores the tip text and sends the code box past the right edge while the phone box
            // returns to X 0; both slides last 300 ms.
            txtTip.setText("登录云同步");
            boxInputCode.clearAnimation();
            ObjectAnimator animation = ObjectAnimator.ofFloat(boxInputCode, "X", getWindowManager().getDefaultDisplay().getWidth());
            animation.setDuration(300);
            animation.start();

            boxInputPhone.setVisibility(View.VISIBLE);
            boxInputPhone.setVisibility(View.VISIBLE);
            ObjectAnimator phoneBoxAnimation = ObjectAnimator.ofFloat(boxInputPhone, "X", 0);
            phoneBoxAnimation.setDuration(300);
            phoneBoxAnimation.start();

            phoneBoxAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The code box is hidden when the phone box slide ends, so the next back press
                    // reaches the finish branch.
                    boxInputCode.clearAnimation();
                    boxInputCode.setVisibility(View.GONE);
                    setIMMStatus(true, editPhone);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Closes the keyboard before finishing, and plays the hold and back exit animations
            // when the API level is above 5.
            setIMMStatus(false, editPhone);
            finish();
            if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                overridePendingTransition(R.anim.hold, R.anim.back);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the shared PayListDao when this screen is destroyed, before the superclass
        // teardown runs.
        PayListDao.getInstance(me).close();
        super.onDestroy();
    }
}

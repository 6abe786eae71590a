/*
 * Shows the signed-in user's profile screen and lets the user change its nickname, avatar and sync
 * setting, or log out. initDatas fills the view from AppPrefs and closes the screen when no
 * nickname is stored. A nickname edit goes through EditNicknameDialog, which leaves the typed text
 * in the CacheManager singleton's dialogInput; HttpRequest then sends it to the server. An avatar
 * change runs in this order: openImageChooser, chooser.choose, onActivityResult, chooser.submit,
 * onImageChosen, Tiny compression, encodeBitmap, uploadAvatar and onPostExecute. The chooser
 * fields and image paths are saved in onSaveInstanceState and restored in onRestoreInstanceState,
 * so a picker result can still be handled after the activity is recreated.
 */
package com.kongzue.paywhere.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.dialog.EditNicknameDialog;
import com.kongzue.paywhere.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout and navigation bar colour come from base framework annotations. Implementing
 * ImageChooserListener is how picked images come back into onImageChosen, onImagesChosen and
 * onError.
 */
@Layout(R.layout.activity_me)
@NavigationBarBackgroundColor(r = 38, g = 38, b = 38)
public class MeActivity extends BaseActivity implements ImageChooserListener {

    /**
     * The view fields are bound once in initViews, and the event and data methods use them after
     * that.
     */
    private RelativeLayout bodyBox, aboutBox, userBox;
    private ImageView backButton;
    private Button logoutButton;
    private SimpleDraweeView userFace;
    private LinearLayout statusBar, contentLayout, editNickButton, changeFaceButton, syncWifiButton;
    private TextView tipText, changeFaceText, syncWifiText;
    private ImageView syncWifiIcon;

    /**
     * The chooser is built fresh in openImageChooser. If it is null when a result arrives,
     * initChooser rebuilds it from the saved chooserType and mediaPath.
     */
    private ImageChooserManager chooser;
    /**
     * Holds the value returned by chooser.choose(). It is saved under "media_path" and passed to
     * reinitialize when the chooser is rebuilt.
     */
    private String mediaPath;
    /**
     * Set to 291 before each choice. The rebuilt chooser needs the same type to accept the pending
     * result.
     */
    private int chooserType;
    /**
     * Copied from the chosen image in onImageChosen and kept across recreation under "orig",
     * "thumb" and "thumbs".
     */
    private String originalPath, thumbPath, thumbsPath;
    /**
     * Shown, not cancellable, just before the upload starts; onPostExecute dismisses it whether
     * the upload worked or failed.
     */
    ProgressDialog progressDialog;

    /**
     * Set to true once an image has been delivered. It is saved and restored so the restore path
     * knows a choice already finished.
     */
    private boolean activityResultOver = false;

    @Override
    public void initViews() {
        bodyBox = (RelativeLayout) findViewById(R.id.box_body);
        statusBar = (LinearLayout) findViewById(R.id.sys_statusBar);
        aboutBox = (RelativeLayout) findViewById(R.id.box_about_body);
        backButton = (ImageView) findViewById(R.id.btn_back);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayout);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        userBox = (RelativeLayout) findViewById(R.id.box_user);
        tipText = (TextView) findViewById(R.id.txt_tip);
        userFace = (SimpleDraweeView) findViewById(R.id.img_userface);
        editNickButton = (LinearLayout) findViewById(R.id.btn_setting_editUserNick);
        // Several fields are bound to IDs whose names differ from the field names, for example
        // syncWifiIcon to img_type_addserial; the rest of the class uses the field names only.
        changeFaceText = (TextView) findViewById(R.id.txt_buget);
        changeFaceButton = (LinearLayout) findViewById(R.id.btn_setting_changeUserface);
        syncWifiButton = (LinearLayout) findViewById(R.id.btn_setting_onlySyncWithWifi);
        syncWifiText = (TextView) findViewById(R.id.txt_type_addserial);
        syncWifiIcon = (ImageView) findViewById(R.id.img_type_addserial);
    }

    @Override
    public void initDatas() {
        // The shared pendingFlag is set to true each time this screen loads its data; nothing in
        // this class resets it.
        CacheManager.getInstance().pendingFlag = true;
        String nick = AppPrefs.getInstance().getUserNick(me);
        String phone = AppPrefs.getInstance().getUserPhone(me);
        // A stored nickname that is non-empty is taken as the signed-in state; a null or empty one
        // sends control to finish() below. The literal string "null" counts as "no nickname", so
        // the phone number is shown in its place.
        if (nick != null && !nick.isEmpty()) {
            if (nick.equals("null")) {
                tipText.setText(phone);
            } else {
                tipText.setText(nick);
            }
            String photo = AppPrefs.getInstance().getUserPhoto(me);
            // The stored photo value is appended to ApiUrl.mirrorUrl to form the image address. A
            // missing, empty or "null" value, or a failure while setting it, falls back to the
            // bundled placeholder.
            if (photo != null && !photo.isEmpty() && !photo.equals("null")) {
                try {
                    userFace.setImageURI(ApiUrl.mirrorUrl + Uri.parse(photo));
                } catch (Exception e) {
                    log("加载头像失败");
                    e.printStackTrace();
                    // The placeholder is addressed as a local resource URI built from the mipmap's
                    // numeric resource id, so the same SimpleDraweeView loader can show it.
                    Uri uri = new Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                            .path(String.valueOf(R.mipmap.img_userface_empty))
                            .build();
                    userFace.setImageURI(uri);
                }
            } else {
                Uri uri = new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.mipmap.img_userface_empty))
                        .build();
                userFace.setImageURI(uri);
            }

            // The checkbox icon is set from the stored preference here so that it matches what the
            // toggle handler reads later.
            if (AppPrefs.getInstance().isSyncWithWifi(me)) {
                syncWifiIcon.setImageResource(R.mipmap.img_checkbox_on);
            } else {
                syncWifiIcon.setImageResource(R.mipmap.img_checkbox_off);
            }
        } else {
            finish();
        }
    }

    @Override
    public void setEvents() {
        // Both the avatar row and the whole user box start the same permission-guarded image
        // picker.
        changeFaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });

        userBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });

        syncWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current preference is read back and inverted. The icon and the stored value
                // are updated together so they cannot disagree.
                if (AppPrefs.getInstance().isSyncWithWifi(me)) {
                    syncWifiIcon.setImageResource(R.mipmap.img_checkbox_off);
                    AppPrefs.getInstance().setSyncWithWifi(me, false);
                } else {
                    syncWifiIcon.setImageResource(R.mipmap.img_checkbox_on);
                    AppPrefs.getInstance().setSyncWithWifi(me, true);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out blanks the phone, nickname, photo and token to empty strings and
                // resets Wi-Fi-only sync to its true default. The stored nickname is then empty,
                // so initDatas will close this screen if it is opened again.
                AppPrefs.getInstance().setUserPhone(me, "");
                AppPrefs.getInstance().setUserNick(me, "");
                AppPrefs.getInstance().setUserPhoto(me, "");
                AppPrefs.getInstance().setUserToken(me, "");
                AppPrefs.getInstance().setSyncWithWifi(me, true);
                // The MainActivity held in CacheManager is finished and a new one started before
                // this screen closes. This requires CacheManager.mainActivity to have been set.
                CacheManager.getInstance().mainActivity.finish();
                startActivity(new Intent(me, MainActivity.class));
                finish();
                // Build.VERSION.SDK is a string and is parsed to an int here. The fade transition
                // is only applied when the result is above 5.
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    MeActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        editNickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = AppPrefs.getInstance().getUserNick(me);
                if (nick != null && !nick.isEmpty()) {
                    // A stored "null" nickname is offered as an empty field rather than the word
                    // itself.
                    if (nick.equals("null")){
                        nick = "";
                    }
                    EditNicknameDialog.show(me, nick, "修改", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These reserved words are refused before any network call, and
                            // nothing is sent.
                            if (CacheManager.getInstance().dialogInput.equals("所有人")
                                    || CacheManager.getInstance().dialogInput.equals("登录云同步")
                                    || CacheManager.getInstance().dialogInput.equals("null")
                                    || CacheManager.getInstance().dialogInput.equals("查看全部")){
                                toast("您不能使用这个昵称");
                                return;
                            }
                            // dialogInput holds the text entered in the dialog and is sent to
                            // the server as "name".
                            if (CacheManager.getInstance().dialogInput != null && !CacheManager.getInstance().dialogInput.isEmpty() && !CacheManager.getInstance().dialogInput.equals("null")) {
                                // The token and new name are posted to the "editusernick"
                                // endpoint. The listener receives either the parsed JSON or an
                                // exception, never both.
                                HttpRequest
                                        .getInstance(me)
                                        .request(ApiUrl.getApiUrl("editusernick"),
                                                new Parameter()
                                                        .put("token", AppPrefs.getInstance().getUserToken(me))
                                                        .put("name", CacheManager.getInstance().dialogInput),
                                                new ResponseListener() {
                                                    @Override
                                                    public void onResponse(JSONObject resultObj, Exception exception) {
                                                        if (exception == null) {
                                                            try {
                                                                if (resultObj.getString("status").equals("0")) {
                                                                    // The new nickname is saved locally, and
                                                                    // dialogInput is cleared, only when the server
                                                                    // reports status "0". On any other status the
                                                                    // server's msg is shown and both values stay
                                                                    // unchanged.
                                                                    tipText.setText(CacheManager.getInstance().dialogInput);
                                                                    AppPrefs.getInstance().setUserNick(me, CacheManager.getInstance().dialogInput);
                                                                    CacheManager.getInstance().dialogInput = "";
                                                                    toast("修改成功");
                                                                } else {
                                                                    toast(resultObj.getString("msg"));
                                                                }
                                                            } catch (JSONException e) {
                                                                // A reply without "status" or "msg" raises
                                                                // JSONException and is reported with the same
                                                                // message as a network failure.
                                                                toast("网络异常，修改失败");
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            toast("网络异常，修改失败");
                                                            log(exception.toString());
                                                        }
                                                    }
                                                }
                                        );
                            } else {
                                toast("不能设置空的");
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    // If the nickname disappeared while the screen was open, the screen closes
                    // instead of opening the dialog.
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds the chooser after recreation so that onActivityResult can submit a result.
     * reinitialize receives the mediaPath that the earlier choose() call returned and that
     * onRestoreInstanceState restored.
     */
    private void initChooser() {
        chooser = new ImageChooserManager(this, chooserType, true);
        Bundle extras = new Bundle();
        // Multiple selection is allowed, so a result may arrive through onImagesChosen; that
        // method only uses the first image.
        extras.putBoolean(Intent.EXTRA_ALLOW_MULTIPLE, true);
        chooser.setExtras(extras);
        chooser.setImageChooserListener(this);
        chooser.reinitialize(mediaPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ICA", "OnActivityResult");
        Log.i("ICA", "File Path : " + mediaPath);
        Log.i("ICA", "Chooser Type: " + chooserType);
        // Only RESULT_OK results with request code 291 or 294 reach the chooser. Cancellations and
        // any other codes are ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 291 || requestCode == 294) {
                // The chooser is null when the activity was recreated while the picker was open;
                // initChooser then depends on the chooserType and mediaPath restored earlier.
                if (chooser == null) {
                    initChooser();
                }
                chooser.submit(requestCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is finished first; the hold and back animations then replace the default exit
        // transition.
        finish();
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {
            MeActivity.this.overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the picker state under fixed keys. Those same keys must be used in
        // onRestoreInstanceState, or a result that arrives after recreation cannot be matched to
        // its chooser.
        outState.putInt("chooser_type", chooserType);
        outState.putString("media_path", mediaPath);
        outState.putBoolean("activity_result_over", activityResultOver);
        outState.putString("orig", originalPath);
        outState.putString("thumb", thumbPath);
        outState.putString("thumbs", thumbsPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("chooser_type")) {
                chooserType = savedInstanceState.getInt("chooser_type");
            }
            if (savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }

            // The three image paths are written in the same call as "activity_result_over", so
            // checking that one key is enough to restore them all.
            if (savedInstanceState.containsKey("activity_result_over")) {
                activityResultOver = savedInstanceState.getBoolean("activity_result_over");
                originalPath = savedInstanceState.getString("orig");
                thumbPath = savedInstanceState.getString("thumb");
                thumbsPath = savedInstanceState.getString("thumbs");
            }
        }
        Log.i("ICA", "Restoring Stuff");
        Log.i("ICA", "File Path: " + mediaPath);
        Log.i("ICA", "Chooser Type: " + chooserType);
        Log.i("ICA", "Activity Result Over: " + activityResultOver);
        if (activityResultOver) {
            populateData();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void populateData() {
        Log.i("ICA", "Populating Data");
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The body runs through runOnUiThread because it shows a dialog and toasts and writes
        // fields that the UI-thread callbacks also read.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                activityResultOver = true;
                originalPath = image.getFilePathOriginal();
                thumbPath = image.getFileThumbnail();
                thumbsPath = image.getFileThumbnailSmall();
                if (image != null) {
                    Log.i("选择图像", "Chosen Image:" + originalPath);
                    // Tiny compresses the original file with default options into a new file and
                    // reports its path through the callback.
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    FileCallback listener = new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile) {
                            if (isSuccess) {
                                log("tiny 压缩图像：" + outfile);
                                // The compressed file is decoded and encoded again as JPEG text by
                                // encodeBitmap. A non-cancellable progress dialog then stays up
                                // until onPostExecute dismisses it.
                                String base64 = encodeBitmap(BitmapFactory.decodeFile(outfile));
                                progressDialog = ProgressDialog.show(me, "", "设置中...");
                                progressDialog.setCancelable(false);
                                uploadAvatar(base64);
                                return;
                            }
                            // Reached only when compression reports failure; nothing is uploaded.
                            toast("无法选择图片");
                        }
                    };
                    Tiny.getInstance().source(originalPath).asFile().withOptions(options).compress(listener);
                } else {
                    Log.i("未选择图像", "Chosen Image: Is null");
                }
            }

        });
    }

    @Override
    public void onImagesChosen(ChosenImages images) {
        final ChosenImages imageList = images;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only index 0 of the returned list is handled; any further images the user picked
                // are ignored.
                onImageChosen(imageList.getImage(0));
            }

        });
    }

    @Override
    public void onError(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Picker errors are shown as a toast, and the library's message goes only to the
                // log.
                toast("无法选择图片");
                Log.i("Can't Choose Image", message);
            }

        });
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into memory and returns it as Base64. With
     * Base64.DEFAULT the output is wrapped with line breaks, which the form encoding in
     * uploadAvatar escapes. A null bitmap, for example from an unreadable file, would fail at
     * bm.compress.
     */
    public String encodeBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    private void uploadAvatar(final String base64) {
        log(base64);
        new AsyncTask<String, Void, Object>() {
            // Runs on the AsyncTask worker thread. It posts token and fileData as a UTF-8 form and
            // returns the response body only on HTTP 200. Any other status, or any exception,
            // returns an empty string.
            protected Object upload(String... param) {
                String url = ApiUrl.getApiUrl("edituserphoto");
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(url);
                    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                    BasicNameValuePair tokenParam = new BasicNameValuePair("token", AppPrefs.getInstance().getUserToken(me));
                    // The image is sent as a data URI: the "data:image/jpg;base64," prefix
                    // followed by the Base64 text.
                    BasicNameValuePair fileParam = new BasicNameValuePair("fileData", "data:image/jpg;base64," + base64);
                    params.add(tokenParam);
                    params.add(fileParam);
                    httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse response = httpclient.execute(httppost);
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity entity = response.getEntity();
                        return EntityUtils.toString(entity); //成功，返回服务器返回的json数据
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("getComment_failed!");
                }
                return "";
            }

            @Override
            protected Object doInBackground(String... params) {
                return upload(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                // The dialog is dismissed first so it never stays on screen, whatever the result
                // holds.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty result from a failed upload reaches new JSONObject("") below, throws
                // JSONException and ends in the "network error" toast. For example, a 500 response
                // gives "", then the exception, then that toast.
                String json = result.toString().trim();
                // strip a UTF-8 byte order mark decoded as Latin-1
                if (json.startsWith("ï»¿")) {
                    json = json.substring(3);
                }


                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("status").equals("0")) {
                        toast("设置头像成功");
                        // The new image path is read from data.list.img and stored before it is
                        // displayed, so initDatas shows it on the next visit.
                        String imgUrl = jsonObject.getJSONObject("data").getJSONObject("list").getString("img");
                        AppPrefs.getInstance().setUserPhoto(me, imgUrl);
                        if (imgUrl != null && !imgUrl.isEmpty() && !imgUrl.equals("null")) {
                            try {
                                // The display works like initDatas: mirrorUrl plus the stored
                                // path, falling back to the placeholder resource if this fails or
                                // the path is empty or "null".
                                userFace.setImageURI(Uri.parse(ApiUrl.mirrorUrl + Uri.parse(imgUrl)));
                            } catch (Exception e) {
                                log("加载头像失败");
                                e.printStackTrace();
                                Uri uri = new Uri.Builder()
                                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                                        .path(String.valueOf(R.mipmap.img_userface_empty))
                                        .build();
                                userFace.setImageURI(uri);
                            }
                        } else {
                            Uri uri = new Uri.Builder()
                                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                                    .path(String.valueOf(R.mipmap.img_userface_empty))
                                    .build();
                            userFace.setImageURI(uri);
                        }
                    } else {
                        // A non-zero status shows a generic message to the user and logs the
                        // server's "msg" instead.
                        toast("网络异常");
                        log(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    log("请求失败");
                    e.printStackTrace();
                    toast("网络异常");
                }
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Storage permissions are requested through the base framework first. If they are refused,
     * onFail closes the profile screen.
     */
    public void openImageChooser() {
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new OnPermissionResponseListener() {
            @Override
            public void onSuccess(String[] permissions) {
                // A new chooser of type 291 is built for every choice. The path returned by
                // choose() is kept in mediaPath so that a recreated activity can rebuild the
                // chooser.
                chooserType = 291;
                chooser = new ImageChooserManager(MeActivity.this, chooserType, true);
                Bundle extras = new Bundle();
                extras.putBoolean(Intent.EXTRA_ALLOW_MULTIPLE, true);
                chooser.setExtras(extras);
                chooser.setImageChooserListener(MeActivity.this);
                chooser.clearOldFiles();
                try {
                    mediaPath = chooser.choose();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("无法选择图片");
                }
            }

            @Override
            public void onFail() {
                finish();
            }
        });
    }

}

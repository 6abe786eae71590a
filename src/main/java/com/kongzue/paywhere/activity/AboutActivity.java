/*
 * Shows the app's about screen: initDatas fills in the version label, and setEvents gives each
 * button its action. Most buttons open a fixed web address through an ACTION_VIEW intent; the
 * others open the store listing, ExpActivity, MoreActivity, SettingActivity.share or a feedback
 * dialog. The update button runs checkUpdate, which queries the update endpoint and offers a
 * download dialog only when the reported versionCode is above 30. The back button and the system
 * back key both finish with the same hold/back animation pair.
 */
package com.kongzue.paywhere.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.dialog.TwoButtonDialog;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.dialog.UpdateDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Layout(R.layout.activity_about)
@NavigationBarBackgroundColor(r = 0x26, g = 0x26, b = 0x26)
public class AboutActivity extends BaseActivity {
    
    /**
     * View references bound once in initViews; the listeners and initDatas read them, so they stay
     * null until initViews has run.
     */
    private RelativeLayout bodyBox;
    private LinearLayout statusBar;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView iconImage;
    private TextView appNameText;
    private TextView versionText;
    private TextView tipText;
    private ImageView likeButton;
    private ImageView codeButton;
    private Button helpUsButton;
    private Button moreButton;
    private Button skillButton;
    private Button licenceButton;
    private Button updateButton;
    private TextView poweredText;
    private TextView agreementText;
    
    @Override
    public void initViews() {
        bodyBox = findViewById(R.id.box_body);
        statusBar = findViewById(R.id.sys_statusBar);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        iconImage = findViewById(R.id.img_icon_withoutbkg);
        appNameText = findViewById(R.id.txt_allpicationName);
        versionText = findViewById(R.id.txt_application_version);
        tipText = findViewById(R.id.txt_application_tip);
        likeButton = findViewById(R.id.btn_like);
        codeButton = findViewById(R.id.btn_code);
        helpUsButton = findViewById(R.id.btn_helpus);
        moreButton = findViewById(R.id.btn_more);
        licenceButton = findViewById(R.id.btn_licence);
        skillButton = findViewById(R.id.btn_skill);
        updateButton = findViewById(R.id.btn_update);
        poweredText = findViewById(R.id.btn_powered);
        agreementText = findViewById(R.id.btn_agreement);
    }
    
    @Override
    public void initDatas() {
        // versionType must not be null. An empty tag shows only the version; otherwise it is
        // appended after a space, so a tag of "beta" gives "v2.9.0 beta".
        if (AppPrefs.getInstance().versionType.isEmpty()) {
            // Reads versionText, so it relies on initViews having bound that view first.
            versionText.setText("v2.9.0");
        } else {
            versionText.setText("v2.9.0 " + AppPrefs.getInstance().versionType);
        }
    }
    
    @Override
    public void setEvents() {
        licenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Hands the licence page to whichever app the system resolves for this ACTION_VIEW
                // Uri.
                Uri content_url = Uri.parse("https://repo.example/app/blob/master/license.md");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://repo.example/app/blob/master/README.md");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme only resolves when an app-store app is installed. With none
                // installed, startActivity throws ActivityNotFoundException, and the catch shows a
                // thank-you toast saying no app market is present.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task instead of on
                    // top of this screen's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    toast("感谢你的喜欢，但这部手机未安装应用市场，我们暂时无法收到你的好意");
                    e.printStackTrace();
                }
            }
        });
        
        skillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(me, ExpActivity.class);
                // Passes the boolean extra settingin as true for ExpActivity to read.
                intent.putExtra("settingin", true);
                startActivity(intent);
                // Build.VERSION.SDK is the API level as a string and is parsed to an int here; the
                // fade/hold transition is applied only above level 5.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://site.example/agreement.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        
        poweredText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.developer.example");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is delegated to SettingActivity.share with this activity as the context.
                SettingActivity.share(me);
            }
        });
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Uses the same exit as onBackPressed: finish, then the hold/back pair above API
                // level 5.
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });
        
        helpUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener is the confirm action, which copies the feedback mail address
                // and toasts that it was copied; the second listener has an empty body.
                TwoButtonDialog.show(me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText replaces whatever the clipboard held.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText("feedback@mail.example");
                        toast("已复制到剪贴板");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                });
            }
        });
        
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(me, MoreActivity.class));
            }
        });
    }
    
    /**
     * Replaces the default back handling without calling super, so the system back key gets the
     * custom hold/back animation instead of the platform's.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }
    
    /**
     * Toasts a checking message, then requests the update endpoint with an empty Parameter. The
     * listener receives either data or an error.
     */
    private void checkUpdate(){
        toast("正在检查更新...");
        com.kongzue.http.HttpRequest.getInstance(me)
            .request(ApiUrl.getApiUrl("update"), new Parameter(), new ResponseListener() {
                @Override
                public void onResponse(final JSONObject data, final Exception error) {
                    // A transport error ends with a network-error toast before data is read.
                    if (error != null) {
                        toast("网络异常");
                        return;
                    }
                    log(data.toString());
                    try {
                        // Only code "0" is acted on; any other code shows nothing. A missing key
                        // makes getString or getInt throw JSONException, and the catch only prints
                        // it.
                        if (data.getString("code").equals("0")) {
                            int newVersionCode = data.getInt("versionCode");
                            // The reported versionCode must exceed 30. A value of 31 opens the
                            // update dialog, while 30 or below toasts that no newer version
                            // exists.
                            if (newVersionCode > 30) {
                                String updateInfo = data.getString("info");
                                // Declared final so the confirm listener can capture it; tapping
                                // confirm opens this address with ACTION_VIEW.
                                final String downloadUrl = data.getString("downloadurl");
                                UpdateDialog.showUpdateDialog(me, updateInfo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(downloadUrl);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        
                                    }
                                });
                            } else {
                                toast("当前没有更新版本");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }
    
}

/*
 * Shows the settings screen: initViews binds every row, initDatas fills the toggle, currency and
 * sort labels from AppPrefs, onResume refreshes the monthly budget, and setEvents wires each row
 * to a preference write or to another screen. While resumed, the activity stores itself in
 * CacheManager.settingActivity, and onDestroy clears that slot only if it still holds this
 * instance. Toggles read the stored flag, write its opposite and redraw from the new value, so the
 * label and the preference stay in step. The currency choice goes to both CacheManager and
 * AppPrefs, and the budget label and the statistics screen read the symbol back through
 * CacheManager.
 */
package com.kongzue.paywhere.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.paywhere.dialog.TwoButtonDialog;
import com.kongzue.paywhere.dialog.ReminderDialog;
import com.kongzue.paywhere.billparse.AlipayUtil;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CurrencyUtil;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.R;

/**
 * 设置窗口
 */

@Layout(R.layout.activity_setting)
@NavigationBarBackgroundColor(r = 38,g = 38,b = 38)
public class SettingActivity extends BaseActivity {

    private LinearLayout statusBar;
    private RelativeLayout boxBody, settingBody;
    private ImageView backButton, shareButton;
    /**
     * Clickable rows; each one gets its listener in setEvents.
     */
    private LinearLayout budgetButton, continuousButton, speedButton, orderButton,
            currencyButton,
            reminderButton, feedbackButton, shareRow, donateButton, tipsButton, productButton, aboutButton;
    /**
     * Status labels, rewritten whenever the matching preference changes.
     */
    private TextView speedText, orderText,
            budgetText, addSerialText,
            currencyText;
    private ImageView speedImage, addSerialImage;

    /**
     * Needs the views bound by initViews, since each branch writes straight into them.
     */
    @Override
    public void initDatas() {
        CacheManager.getInstance().pendingFlag = true;
        // Both toggles use the same pair: 已开启 with the checked icon, 已关闭 with the unchecked one.
        if (AppPrefs.getInstance().isFastAddMode(me)) {
            speedText.setText("已开启");
            speedImage.setImageResource(R.mipmap.img_checkbox_on);
        } else {
            speedText.setText("已关闭");
            speedImage.setImageResource(R.mipmap.img_checkbox_off);
        }

        if (AppPrefs.getInstance().isSerialAddType(me)) {
            addSerialText.setText("已开启");
            addSerialImage.setImageResource(R.mipmap.img_checkbox_on);
        } else {
            addSerialText.setText("已关闭");
            addSerialImage.setImageResource(R.mipmap.img_checkbox_off);
        }

        // The stored value is a symbol; toCurrencyLabel turns it back into the label shown in the
        // picker list.
        currencyText.setText(CurrencyUtil.toCurrencyLabel(AppPrefs.getInstance().getCurrency(me)));
        int order = AppPrefs.getInstance().getAutoRankMode(me);
        // Modes 0 and 1 match the indexes written by the sort dialog; any other stored value
        // leaves the label as the layout set it.
        switch (order) {
            case 0:
                orderText.setText("默认顺序");
                break;
            case 1:
                orderText.setText("按使用频率");
                break;
        }
    }

    /**
     * Only looks up views; the labels get their text in initDatas and onResume.
     */
    @Override
    public void initViews() {
        boxBody = findViewById(R.id.box_body);
        statusBar = findViewById(R.id.sys_statusBar);
        settingBody = findViewById(R.id.box_setting_body);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        budgetButton = findViewById(R.id.btn_setting_yusuan);
        budgetText = findViewById(R.id.txt_buget);//月预算
        continuousButton = findViewById(R.id.btn_setting_lianxu);//连续记账
        addSerialText = findViewById(R.id.txt_type_addserial);//连续记账状态
        addSerialImage = findViewById(R.id.img_type_addserial);//连续记账状态图标
        speedButton = findViewById(R.id.btn_setting_jisu);//极速记账
        speedText = findViewById(R.id.txt_type_jisu);//极速记账状态
        speedImage = findViewById(R.id.img_type_jisu);//极速记账状态图标
        orderButton = findViewById(R.id.btn_setting_shunxu);//排序
        orderText = findViewById(R.id.txt_setting_shunxu_tip);//排序种类
        currencyButton = findViewById(R.id.btn_setting_currency);//货币符号
        currencyText = findViewById(R.id.txt_currency);
        reminderButton = findViewById(R.id.btn_setting_tixing);//提醒设置
        feedbackButton = findViewById(R.id.btn_setting_fankui);//意见反馈
        shareRow = findViewById(R.id.btn_setting_share);//分享
        donateButton = findViewById(R.id.btn_setting_juanzhu);//捐助
        productButton = findViewById(R.id.btn_setting_product);//更多产品
        tipsButton = findViewById(R.id.btn_setting_jiqiao);//记账技巧
        aboutButton = findViewById(R.id.btn_setting_about);//关于我们
    }

    @Override
    public void onBackPressed() {
        finish();
        // Build.VERSION.SDK is text, so it is parsed before the comparison; the custom exit
        // animation is applied only above level 5, after finish() has queued the close.
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the shared slot points at this screen while it is in front.
        CacheManager.getInstance().settingActivity = this;
        super.onResume();
        // Read on every resume, not in initDatas, so a budget changed while another screen was on
        // top shows on return; e.g. 3000 shows as the current currency symbol followed by 3000,
        // and 0 or less shows 未设置.
        int budget = AppPrefs.getInstance().getBudgetOfMonth(me);
        if (budget > 0) {
            budgetText.setText(CacheManager.getInstance().getCurrency(me) + budget);
        } else {
            budgetText.setText("未设置");
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the slot still holds this instance, so a newer settings screen that
        // registered itself is not wiped.
        if (CacheManager.getInstance().settingActivity == this) CacheManager.getInstance().settingActivity = null;
        super.onDestroy();
    }

    /**
     * Offers the download text to any app that takes shared text; Settings' share row and both
     * title-bar share icons start it.
     */
    public static void share(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "实用、极简、优雅的花哪儿记账，点击链接即可下载：http://app-download.example");
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @Override
    public void setEvents() {
        // Each row listener either writes a preference and updates its label at once, or starts
        // another screen.
        productButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(me, MoreActivity.class));
            }
        });

        donateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener opens the Alipay client with the stored code when the client
                // is installed and shows a toast otherwise; the second listener does nothing.
                TwoButtonDialog.show(me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AlipayUtil.isInstalled(me)) {
                            AlipayUtil.openClient(me, "YOUR_ALIPAY_QR_CODE");
                        } else {
                            toast("您没有安装支付宝客户端");
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });

        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which indexes currencyLabels, so the shown label and the stored symbol come from
                // the same entry.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("选择货币符号")
                        .setItems(CurrencyUtil.currencyLabels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                currencyText.setText(CurrencyUtil.currencyLabels[which]);
                                String target = CurrencyUtil.toCurrencySymbol(CurrencyUtil.currencyLabels[which]);
                                log(">>>写入货币符号为" + target);
                                // Written to both the CacheManager copy and AppPrefs, so readers
                                // of either one see the new symbol.
                                CacheManager.getInstance().setCurrency(target);
                                AppPrefs.getInstance().setCurrency(me, target);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag, then redraws from the value just written rather than from
                // the old label.
                if (AppPrefs.getInstance().isFastAddMode(me)) {
                    AppPrefs.getInstance().setFastAddMode(me, false);
                    speedImage.setImageResource(R.mipmap.img_checkbox_off);
                    speedText.setText("已关闭");
                } else {
                    AppPrefs.getInstance().setFastAddMode(me, true);
                    speedImage.setImageResource(R.mipmap.img_checkbox_on);
                    speedText.setText("已开启");
                }
            }
        });

        // One listener serves both the share row and the title-bar share icon.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(me);
            }
        };
        shareRow.setOnClickListener(shareListener);
        shareButton.setOnClickListener(shareListener);


        orderButton.setOnClickListener(new View.OnClickListener() {//排序
            @Override
            public void onClick(View v) {
                // Array order matters: the chosen index is stored directly as the rank mode that
                // initDatas reads back.
                final String orders[] = {"默认顺序", "按使用频率"};
                new AlertDialog.Builder(SettingActivity.this)
                        .setItems(orders, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        AppPrefs.getInstance().setAutoRankMode(me, 0);
                                        orderText.setText("默认顺序");
                                        break;
                                    case 1:
                                        AppPrefs.getInstance().setAutoRankMode(me, 1);
                                        orderText.setText("按使用频率");
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

        // Opening screens fade in over a held background, the reverse of the hold/back pair used
        // when this screen closes.
        aboutButton.setOnClickListener(new View.OnClickListener() {//关于我们
            @Override
            public void onClick(View v) {
                startActivity(new Intent(me, AboutActivity.class));
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });

        continuousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip-and-redraw pattern as the fast-add toggle, applied to the serial-add
                // flag.
                if (AppPrefs.getInstance().isSerialAddType(me)) {
                    AppPrefs.getInstance().setSerialAddType(me, false);
                    addSerialImage.setImageResource(R.mipmap.img_checkbox_off);
                    addSerialText.setText("已关闭");
                } else {
                    AppPrefs.getInstance().setSerialAddType(me, true);
                    addSerialImage.setImageResource(R.mipmap.img_checkbox_on);
                    addSerialText.setText("已开启");
                }
            }
        });

        // Same exit as onBackPressed, so the back arrow and the system back key close the screen
        // the same way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });

        reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first action hands off to the system alarm screen with ACTION_SET_ALARM and
                // no preset time; the second listener does nothing.
                ReminderDialog.show(me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent alarms = new Intent(AlarmClock.ACTION_SET_ALARM);
                        startActivity(alarms);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes settingin as true, as the tips row also does, with the same fade
                // transition.
                Intent intent = new Intent(me, FeedbackActivity.class);
                intent.putExtra("settingin", true);
                startActivity(intent);
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });

        tipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(me, ExpActivity.class);
                intent.putExtra("settingin", true);
                startActivity(intent);
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });

        budgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FirstUseActivity with no extras; any budget stored there appears through
                // onResume when this screen returns.
                Intent intent = new Intent(me, FirstUseActivity.class);
                startActivity(intent);
                if (Integer.valueOf(Build.VERSION.SDK) > 5) {
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });

    }

}

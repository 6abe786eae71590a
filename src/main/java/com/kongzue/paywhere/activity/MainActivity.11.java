package com.kongzue.paywhere.activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.data.model.RecordItem;
import com.kongzue.paywhere.dialog.ChangeBillDialog;
import com.kongzue.paywhere.util.ApiUrls;
import com.kongzue.paywhere.util.AppManager;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.MoneyMath;
import com.kongzue.paywhere.util.RecordStore;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面，展示今日剩余金额、快速记账与账单列表
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private boolean isAnimating;

    /*=============================== 界面控件与数据 ===============================*/
    private RelativeLayout expenseHeader;
    private LinearLayout bottomSheet;                   //底部快速记账面板
    private ImageView stripeImage;                      //装饰条
    private RelativeLayout contentLayout2;
    private RelativeLayout addBox;                      //记账箱
    private LinearLayout addBoxBody;                    //记账箱正文
    private ImageView amountPlaceholder;                //输入金额为空时-背景板
    private RelativeLayout hintLayout;                  //提示
    private TextView amountText;                        //输入的金额
    private TextView balanceText;
    private ImageView backgroundImage;                  //空数据界面背景板
    private SimpleDraweeView avatarView;
    private ListView recordList;                        //账单列表
    private ImageView addTypeOtherButton;
    private ImageView addTypeButton9, addTypeButton8, addTypeButton7, addTypeButton6, addTypeButton5, addTypeButton4, addTypeButton3, addTypeButton2, addTypeButton1;
    private TextView addCurrencyText;                    //币种显示
    private TextView cumulativeCurrencyText;             //币种显示
    private TextView chartTitleText;
    private TextView filterText;
    private TextView chartValueText;
    private ImageView historyButton;                    //历史记录按钮
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    private List<RecordItem> pendingRecords = new ArrayList<>();
    private List<RecordItem> records;                    //账单列表
    private LoadingDialog progressDialog;                //加载对话框
    private int month, day;
    private ChangeBillDialog changeBillDialog;

    /*=============================== 状态标记 ===============================*/
    private boolean isSorted = false;         //是否正在同步数据 - 用于防退出
    private boolean busy = false;
    private boolean busy2 = false;
    private String inputAmount = "";          //输入金额字符串
    private String dataMode = "local";        //当前数据模式：local / group
    private int avatarSize = 70;
    /**
     * onCreate always overwrites this with 340 or 290 before the click guard reads it.
     */
    private int bottomSheetHeightDp = 280;    //底部面板高度(动态调整)
    private boolean emptyClickBlocked = false;

    private String defaultAmount = "0";       //默认金额

    /**
     * 接受邀请 - 请求后端接受加入团队的邀请，成功后重新加载群组列表
     *
     * @param msgId 邀请消息ID
     */
    public void acceptInvite(final String msgId) {
        // A null or empty msgId, or the literal text "null", is refused before any request is
        // sent.
        if (msgId == null || msgId.isEmpty() || msgId.equals("null")) {
            showToast("接受邀请失败");
            return;
        }

        // The dialog is created once and reused across calls. It cannot be cancelled by touching
        // outside it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);  //点击外部不可取消
            progressDialog.setOnDismissListener(null); //去掉监听器
        }
        progressDialog.show();  //显示进度框

        String url = ApiUrls.getUrl("allowJoinGroup");   //同意邀请URL
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // When the response body is decoded as ISO-8859-1, a UTF-8 byte order mark arrives
                // as these three characters. JSONObject would reject them, so they are cut before
                // parsing.
                if (response.startsWith("\u00ef\u00bb\u00bf")) {
                    response = response.substring(3); // 去掉BOM
                }
                changeBillDialog.dismiss();
                Log.i("allowJoinGroup.response=", "ok:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status "0" means success and reloads the group list. Any other status shows
                    // the server's msg. The progress dialog is dismissed on success, failure, bad
                    // JSON and network error alike.
                    if (obj.getString("status").equals("0")) {  //成功
                        showToast("接受邀请成功");
                        progressDialog.setOnDismissListener(null);
                        loadGroupList("null");
                    } else {  //失败
                        showToast(obj.getString("msg"));
                    }
                    progressDialog.dismiss();  //隐藏进度框
                } catch (JSONException e) {
                    logMessage("allowJoinGroup is over->json exception");
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                logMessage("allowJoinGroup is over");
                showToast("接受邀请失败，请检查网络");
                Log.i("allowJoinGroup.error:", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", AppPrefs.getInstance().getToken(context));
                // teamId is always sent as the text "null"; msgId is the only per-call value.
                map.put("teamId", "null");
                map.put("msgId", msgId);
                logMessage("allowJoinGroup.msgId=" + msgId);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * 获取列表的纵向滚动偏移量
     *
     * @return 滚动偏移量（像素）
     */
    public int getListScrollOffset() {
        View v = recordList.getChildAt(0);
        // Estimate that assumes every row has the first visible row's height. Example: position 3,
        // row height 100 and top -40 give 340. An empty list gives 0.
        return (v == null) ? 0 : (recordList.getFirstVisiblePosition() * v.getHeight() - v.getTop());
    }

    public void refreshBalance() {
        //设置币种
        chartTitleText.setText(AppState.getInstance().getCurrencyLabel(context));
        addCurrencyText.setText(AppState.getInstance().getCurrencyLabel(context));
        cumulativeCurrencyText.setText(AppState.getInstance().getCurrencyLabel(context));

        //获取当前日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // These locals shadow the month and day fields, which this method leaves unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        //计算今日消费、本月此前消费
        double spentToday = 0;
        double spentMonth = 0;
        int allDay = 0;
        // The whole block, including the background image, balance text and colours, runs only
        // when records is non-empty. With null or empty records, the previous screen state is
        // kept.
        if (records != null && !records.isEmpty()) {
            for (int i = 0; i < records.size(); i++) {
                RecordItem recordItem = records.get(i);
                // Only type 3 records are counted; every other type is skipped before any date
                // test. allDay ends up as the number of type 3 records.
                if (recordItem.getType() == 3) {
                    allDay++;
                } else {
                    continue;
                }
                // Calendar.MONTH is zero-based, so this match requires records to store their
                // month the same way.
                if (recordItem.getYear() == year && recordItem.getMonth() == month && recordItem.getDay() == day) {  //同一天
                    // Today's total keeps only non-negative amounts. Earlier days of the month
                    // below add every amount, negatives included.
                    if (recordItem.getAmount() != null) {      //只计入非负金额
                        double thisValue = Double.parseDouble(recordItem.getAmount());
                        if (thisValue >= 0) {
                            spentToday = MoneyMath.add(spentToday, thisValue);
                        }
                    }
                }
                if (recordItem.getYear() == year && recordItem.getMonth() == month && recordItem.getDay() != day) {
                    spentMonth = MoneyMath.add(spentMonth, Double.parseDouble(recordItem.getAmount()));
                }
            }
            if (allDay == 0) {  //没有记录，显示背景板
                backgroundImage.setVisibility(View.VISIBLE);
                // The archive image, which opens history when tapped, appears only in local mode
                // when RecordStore still holds records. Every other empty case shows the plain
                // image and is not clickable.
                if (!RecordStore.getInstance(context).getRecords().isEmpty()) { //本地有记录
                    if (dataMode.equals("local")) {  //本地记录显示"账单已存储到档案"图片，点击即可前往历史记录
                        backgroundImage.setImageResource(R.mipmap.img_list_empty_archive);
                        backgroundImage.setClickable(true);
                        backgroundImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While emptyClickBlocked is set, taps on the empty-state image do
                                // nothing.
                                if (emptyClickBlocked) return;
                                // 模拟点击历史记录按钮
                                historyButton.callOnClick();
                            }
                        });
                    } else {  //否则显示空列表占位图
                        backgroundImage.setImageResource(R.mipmap.img_list_empty);
                        backgroundImage.setOnClickListener(null);
                        backgroundImage.setClickable(false);
                    }
                } else {  //否则显示空列表占位图
                    backgroundImage.setImageResource(R.mipmap.img_list_empty);
                    backgroundImage.setOnClickListener(null);
                    backgroundImage.setClickable(false);
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }

            // The daily allowance is derived from what was already spent this month before today.
            double dailyRemaining = AppPrefs.getInstance().getDailyRemaining(this, spentMonth);
            logMessage("已刷新：每日剩余=" + dailyRemaining + "；今日消费=" + spentToday + "；已消费=" + spentMonth);

            double budget = AppPrefs.getInstance().getMonthlyBudget(context);
            logMessage("月预算：" + budget);
            // Example: an allowance of 50 and 65 spent today give -15, which takes the red branch.
            double remain = MoneyMath.subtract(dailyRemaining, spentToday); //日剩余 - 今日消费

            logMessage("日剩余 - 今日消费：" + remain);
            // Group mode ignores the budget. It shows defaultAmount rounded to 2 decimals, with
            // null, empty or "null" read as 0, and is always blue.
            if (dataMode.equals("group")) {    //区分各种主页面模式
                if (defaultAmount == null || defaultAmount.isEmpty() || defaultAmount.equals("null")) {
                    defaultAmount = "0";
                }
                defaultAmount = MoneyMath.round(Double.parseDouble(defaultAmount), 2) + "";
                balanceText.setText(defaultAmount);
                expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                addBox.setBackgroundResource(R.color.paywhere_blue);
                stripeImage.setImageResource(R.mipmap.img_main_stripe);
                // Expend type codes are 0 blue, 1 orange and 2 red. onCreate reads the stored code
                // to colour the header before any refresh.
                AppPrefs.getInstance().setExpendType(context, 0);    //蓝色
            } else if (budget > 0) {    //如果设置了预算
                //显示逻辑
                if (remain < 0) {     //日剩余小于0
                    balanceText.setText("-");
                    chartValueText.setText("-");
                    double outCome = spentToday;
                    if (spentToday < 0) {
                        outCome = -spentToday;
                    }
                    // Chooses between two red views. Example: budget 3000, 2980 spent earlier and
                    // 30 today give 3010 > 3000, so the month total is shown. At 2900 earlier,
                    // only today's overspend is shown.
                    if (spentMonth + outCome > budget) {    //总支出超预算
                        filterText.setText("总支出");
                        String outComeString = spentToday + ""; //今日消费
                        // Double.toString writes whole numbers as "12.0". Dropping the last two
                        // characters gives "12", while "12.5" is left as is. The same trimming is
                        // repeated for every shown amount.
                        if (outComeString.endsWith(".0")) {     //去除.0
                            outComeString = outComeString.substring(0, outComeString.length() - 2);
                        }
                        balanceText.setText(outComeString);
                        AppPrefs.getInstance().setSpentText(context, outComeString);

                        String outComeString2 = "" + MoneyMath.add(spentMonth, outCome);  //累计消费
                        if (outComeString2.endsWith(".0")) {     //去除.0
                            outComeString2 = outComeString2.substring(0, outComeString2.length() - 2);
                        }
                        chartValueText.setText(outComeString2);
                        // The stored daily remaining is saved with a leading minus, e.g. "-3010",
                        // so the overspent state stays negative.
                        AppPrefs.getInstance().setDailyRemaining(context, "-" + outComeString2);
                    } else {  //今日超预算
                        filterText.setText("已超支");
                        String outComeString = spentToday + ""; //今日消费
                        if (outComeString.endsWith(".0")) {     //去除.0
                            outComeString = outComeString.substring(0, outComeString.length() - 2);
                        }
                        balanceText.setText(outComeString);
                        AppPrefs.getInstance().setSpentText(context, outComeString);

                        // The negative remainder is shown as a positive overspend: -15 is
                        // displayed as "15".
                        double outComePlus = remain;
                        if (outComePlus < 0) {
                            outComePlus = -outComePlus;
                        }
                        String outComeString2 = "" + outComePlus;   //今日超支
                        if (outComeString2.endsWith(".0")) {     //去除.0
                            outComeString2 = outComeString2.substring(0, outComeString2.length() - 2);
                        }
                        chartValueText.setText(outComeString2);
                        AppPrefs.getInstance().setDailyRemaining(context, "-" + outComeString2);
                    }
                    expenseHeader.setBackgroundResource(R.color.paywhere_red);
                    addBox.setBackgroundResource(R.color.paywhere_red);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe_red);
                    AppPrefs.getInstance().setExpendType(context, 2);        //红色
                } else {                //日剩大于等于0
                    filterText.setText("今日剩余");
                    String surplusString = spentToday + ""; //今日消费
                    if (surplusString.endsWith(".0")) {     //去除.0
                        surplusString = surplusString.substring(0, surplusString.length() - 2);
                    }
                    String surplusString2 = remain + "";        //今日剩余
                    if (surplusString2.endsWith(".0")) {     //去除.0
                        surplusString2 = surplusString2.substring(0, surplusString2.length() - 2);
                    }
                    AppPrefs.getInstance().setDailyRemaining(context, surplusString2);
                    balanceText.setText(surplusString);
                    AppPrefs.getInstance().setSpentText(context, surplusString);
                    chartValueText.setText(surplusString2);
                    // Orange when less than 30% of the allowance is left. Example: allowance 100
                    // and 75 spent leave 25 < 30, so orange; 60 spent leave 40, so blue.
                    if (dailyRemaining - spentToday < dailyRemaining * 0.3) {   //今日剩余不足30%，进入橙色预警
                        expenseHeader.setBackgroundResource(R.color.paywhere_orange);
                        addBox.setBackgroundResource(R.color.paywhere_orange);
                        stripeImage.setImageResource(R.mipmap.img_main_stripe_orange);
                        AppPrefs.getInstance().setExpendType(context, 1);    //橙色
                    } else {
                        expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                        addBox.setBackgroundResource(R.color.paywhere_blue);
                        stripeImage.setImageResource(R.mipmap.img_main_stripe);
                        AppPrefs.getInstance().setExpendType(context, 0);    //蓝色
                    }
                }
            } else {  //未设置预算
                String outComeString = spentToday + ""; //今日消费
                if (outComeString.endsWith(".0")) {     //去除.0
                    outComeString = outComeString.substring(0, outComeString.length() - 2);
                }
                balanceText.setText(outComeString);
                AppPrefs.getInstance().setSpentText(context, outComeString);
                expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                addBox.setBackgroundResource(R.color.paywhere_blue);
                stripeImage.setImageResource(R.mipmap.img_main_stripe);
                AppPrefs.getInstance().setExpendType(context, 0);    //蓝色
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While isAnimating is true, the back key collapses the panel instead of leaving. While
        // isSorted is true, leaving is refused with a toast.
        if (isAnimating) {
            setPanelExpanded(false);
        } else {
            if (isSorted) {
                showToast("正在同步数据，请勿退出");
            } else {
                // The default back handling runs before AppState.onExit is called.
                super.onBackPressed();
                AppState.getInstance().onExit();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until the bottom panel has slid fully up. The limit is the container
        // height minus the panel height, with 5 px of slack. Example: a 1920 px container and a
        // 280 dp panel at density 3 (840 px) give a limit of 1085, so a panel at y=1090 swallows
        // the click.
        if (bottomSheet.getY() > contentLayout2.getHeight() - dpToPx(context, bottomSheetHeightDp) + 5) {    //还在收缩状态
            return;
        }
        switch (view.getId()) {                                         //根据ID设置状态
            case R.id.btn_add_selecttype_9:
                onCategoryClick(addTypeButton9);
                break;
            case R.id.btn_add_selecttype_8:
                onCategoryClick(addTypeButton8);
                break;
            case R.id.btn_add_selecttype_7:
                onCategoryClick(addTypeButton7);
                break;
            case R.id.btn_add_selecttype_6:
                onCategoryClick(addTypeButton6);
                break;
            case R.id.btn_add_selecttype_5:
                onCategoryClick(addTypeButton5);
                break;
            case R.id.btn_add_selecttype_4:
                onCategoryClick(addTypeButton4);
                break;
            case R.id.btn_add_selecttype_3:
                onCategoryClick(addTypeButton3);
                break;
            case R.id.btn_add_selecttype_2:
                onCategoryClick(addTypeButton2);
                break;
            case R.id.btn_add_selecttype_1:
                onCategoryClick(addTypeButton1);
                break;
            case R.id.btn_add_selecttype_other:
                onCategoryClick(addTypeOtherButton);
                break;
            case R.id.btn_addkeyboard_0:
                appendDigit(0);
                break;
            case R.id.btn_addkeyboard_1:
                appendDigit(1);
                break;
            case R.id.btn_addkeyboard_2:
                appendDigit(2);
                break;
            case R.id.btn_addkeyboard_3:
                appendDigit(3);
                break;
            case R.id.btn_addkeyboard_4:
                appendDigit(4);
                break;
            case R.id.btn_addkeyboard_5:
                appendDigit(5);
                break;
            case R.id.btn_addkeyboard_6:
                appendDigit(6);
                break;
            case R.id.btn_addkeyboard_7:
                appendDigit(7);
                break;
            case R.id.btn_addkeyboard_8:
                appendDigit(8);
                break;
            case R.id.btn_addkeyboard_9:
                appendDigit(9);
                break;
            case R.id.btn_addkeyboard_backspace:
                // Backspace also clears a lone leftover "0", so "0.5" goes to "0." then to empty
                // rather than showing "0". When the field becomes empty, the hint fades back in
                // over 500 ms, but only if it is hidden and has not been dismissed.
                if (inputAmount.length() > 1) {
                    inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                } else if (inputAmount.length() == 1) {
                    inputAmount = "";
                }
                if (inputAmount.equals("0")) {
                    inputAmount = "";
                }
                if (inputAmount.isEmpty() && hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isHintDismissed(context)) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation width = new AlphaAnimation(0, 1);
                    width.setDuration(500);
                    width.setFillAfter(true);
                    hintLayout.startAnimation(width);
                }
                break;
            case R.id.btn_addkeyboard_point:
                // A point on an empty field gives "0.". Later points are ignored, so the amount
                // holds at most one.
                if (inputAmount.equals("")) {
                    inputAmount = "0";
                }
                if (!inputAmount.contains(".")) {
                    inputAmount += ".";
                }
                break;
            // Date selection does nothing here but still falls through to refresh the amount
            // display.
            case R.id.btn_addkeyboard_selectdate:
                break;
            default:
                logMessage(view.getId() + "_press");
                break;
        }
        // Every click that passes the guard ends here. An empty amount shows the placeholder, and
        // any amount shows the entry body.
        amountText.setText(inputAmount);
        if (!amountText.getText().toString().isEmpty()) {
            addBoxBody.setVisibility(View.VISIBLE);
            amountPlaceholder.setVisibility(View.GONE);
        } else {
            addBoxBody.setVisibility(View.GONE);
            amountPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        retryCount = 0;
        tokenChecked = false;

        // Screen height left after 220 dp and 290 dp of fixed content decides the layout. Example:
        // 2400 px at density 3 leaves 2400-660-870=870 px, which is more than 150 dp (450 px), so
        // the tall layout with the larger avatar and panel is used.
        int contentHeight = getScreenHeight() - dpToPx(context, 220.0F) - dpToPx(context, 290.0F);   //除去列表以外的内容高度
        if (contentHeight > dpToPx(context, 150.0F)) {     //空间充足
            super.setupContent(savedInstanceState, R.layout.activity_main_2kmode);   //设置内容
            avatarSize = 170;
            bottomSheetHeightDp = 340;
        } else {                                        //空间不足
            super.setupContent(savedInstanceState, R.layout.activity_main_1080mode);   //设置内容
            avatarSize = 70;
            bottomSheetHeightDp = 290;
        }

        // Restores the colour saved by the last refresh. Codes other than 0, 1 and 2 keep the
        // layout's own colours.
        int mode = AppPrefs.getInstance().getExpendType(context);
        logMessage("expendType=" + mode);
        if (mode == 0) {
            expenseHeader.setBackgroundResource(R.color.paywhere_blue);
            addBox.setBackgroundResource(R.color.paywhere_blue);
            stripeImage.setImageResource(R.mipmap.img_main_stripe);
        } else if (mode == 1) {
            expenseHeader.setBackgroundResource(R.color.paywhere_orange);
            addBox.setBackgroundResource(R.color.paywhere_orange);
            stripeImage.setImageResource(R.mipmap.img_main_stripe_orange);
        } else if (mode == 2) {
            expenseHeader.setBackgroundResource(R.color.paywhere_red);
            addBox.setBackgroundResource(R.color.paywhere_red);
            stripeImage.setImageResource(R.mipmap.img_main_stripe_red);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (requestQueue != null) {  //取消网络请求
                requestQueue.cancelAll(null);
            } else {
                requestQueue = Volley.newRequestQueue(context);
            }
        } catch (Exception ex) {
        }
        // RecordStore is flushed on every destroy, whichever way the activity ends.
        RecordStore.getInstance(context).flush();
        super.onDestroy();
        // exitFlag is consumed once. When it is set, AppManager is left alone; otherwise
        // AppManager is cleared.
        if (AppState.getInstance().exitFlag) {
            AppState.getInstance().exitFlag = false;
        } else {
            AppManager.getInstance().clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key expands the panel only when isAnimating is false. The key event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU && !isAnimating) {
            setPanelExpanded(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Every pause sends the UPDATE_ALL broadcast and refreshes the widget before the
        // superclass pauses.
        sendBroadcast(new Intent("com.kongzue.paywhere.view.UPDATE_ALL"));
        refreshWidget();
        super.onPause();
    }
}

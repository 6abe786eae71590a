package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.adapter.RecordAdapter;
import com.kongzue.paywhere.adapter.bean.BillManager;
import com.kongzue.paywhere.adapter.bean.RecordItem;
import com.kongzue.paywhere.adapter.bean.group.GroupMember;
import com.kongzue.paywhere.dialog.ChangeBillDialog;
import com.kongzue.paywhere.util.ActivityHolder;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.RecordStore;
import com.kongzue.paywhere.util.ApiUrls;
import com.torsazo.android.common.api.c;
import com.torsazo.android.wearable.j;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {
    private List<RecordItem> records;
    private RecordAdapter adapter;
    private SimpleDraweeView avatarImage;
    private RelativeLayout bodyLayout;
    private ImageView backgroundImage;
    private RelativeLayout headerLayout;
    private TextView balanceText;
    private LinearLayout addBoxBody;
    private TextView amountText;
    private ImageView amountPlaceholder;
    private SimpleDraweeView festivalImage;
    private TextView emptyHintText;
    private View addTypeSelectBox;
    private ListView recordList;
    private RelativeLayout mainPanel;
    private RelativeLayout groupLayout;
    private TextView chartValueText;
    private RelativeLayout cumulativeTipBox;
    private com.torsazo.android.wearable.f.a_2 wearDataApi;
    private c apiClient;
    private LoadingDialog progressDialog;
    private ChangeBillDialog changeBillDialog;
    private int year;
    private int month;
    private int day;
    private float touchStartY;
    private List<RecordItem> monthRecords = new ArrayList<>();
    private boolean isExpanded = false;
    private boolean isEditing = false;
    private String lastResponse = "";
    private boolean isBusy = false;
    private boolean openHistory = false;
    private boolean isFirstLoad = false;
    private boolean isLoading = false;
    private String inputAmount = "";
    private boolean hasChanged = false;
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    private String dataMode = "local";
    private int avatarSize = 70;
    private int bottomSheetHeightDp = 280;
    private String joinUserIds = "";
    private boolean cloudDisabled;

    @Override
    public void a(Bundle bundle) {
        cloudDisabled = false;
        j.e.a(apiClient, wearDataApi);
    }

    @Override
    public void a(com.torsazo.android.common.a_2 result) {
        Log.d("Wear>>>", "Failed");
        // While cloudDisabled is true, further failure callbacks are ignored; a(Bundle) clears it
        // again.
        if (!cloudDisabled) {
            if (result.a()) {
                try {
                    // Set before the call so a repeated callback while it is pending does nothing;
                    // if the call throws, apiClient.a() runs and the flag stays set.
                    cloudDisabled = true;
                    result.a(activity, 1000);
                } catch (android.content.IntentSender.SendIntentException e) {
                    apiClient.a();
                }
            } else {
                cloudDisabled = false;
                j.e.b(apiClient, wearDataApi);
            }
        }
    }

    /**
     * 删除一条群账单
     *
     * @param billId 需要删除的账单id
     */
    public void deleteGroupBill(final String billId) {
        if (billId != null && !billId.isEmpty() && !billId.equals("null")) {
            // One loading dialog is created lazily and reused by every group request.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(null);
            }
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrls.getUrl("deleteGroupPay"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // 去掉 UTF-8 BOM
                            if (s.startsWith("\u00ef\u00bb\u00bf")) {
                                s = s.substring(3);
                            }
                            Log.i("deleteGroupPay.response=", "ok:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A status of "0" means success; any other value shows the
                                // server's msg. The dialog is dismissed on every path, including
                                // the JSON failure below.
                                if (jsonObject.getString("status").equals("0")) {
                                    toast("已删除");
                                    progressDialog.setOnDismissListener(null);
                                    loadGroupData("null");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e2) {
                                log("deleteGroupPay is over->json exception");
                                e2.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    log("deleteGroupPay is over");
                    toast("删除失败，请检查网络");
                    Log.i("deleteGroupPay.error:", volleyError.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("teamId", "null");
                    map.put("billId", billId);
                    // The token is added after this log call, so it never appears in the logged
                    // map.
                    MainActivity.this.log("deleteGroupPay.map=" + map.toString());
                    map.put("token", AppPrefs.getInstance().getToken(activity));
                    return map;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            toast("删除失败");
        }
    }

    public void addBillRecord(int id, String money, String name, String note, int type, int year, int month, int day, int bz) {
        if (isEditing) {
            // Only these exact zero spellings are rejected; the check and the store write run only
            // while isEditing is true, but the list below is rebuilt either way.
            if (money.equals("") || money.equals("0") || money.equals("0.") || money.equals("0.0") || money.equals("0.00")) {
                toast("请输入正确金额");
                return;
            }
            // An id of -1 marks a new record; any other id updates the existing one.
            if (id == -1) {
                RecordStore.getInstance(activity).addRecord(money, name, note, type, year, month, day);
            } else {
                RecordStore.getInstance(activity).updateRecord(id, money, name, note, type, year, month, day, bz);
            }
        }
        records = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH);
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, -1);
        int yes_year = calendar.get(Calendar.YEAR);
        int yes_month = calendar.get(Calendar.MONTH);
        int yes_day = calendar.get(Calendar.DAY_OF_MONTH);

        boolean suc = false;
        // Calendar months are 0-based, hence month + 1; month 0, day 5 shows as "<year>.1.5".
        // Dates in the current month shorten to the day alone, e.g. "5日".
        String date_format = year + "." + (month + 1) + "." + day;
        if (year == cur_year && month == cur_month) {
            date_format = day + "日";
        }
        if (year == cur_year && month == cur_month && day == cur_day) {
            date_format = "今日";
        }
        // Checked last, so yesterday shows as "昨日" even when it falls in the previous month or
        // year, which the same-month rule above would not cover.
        if (year == yes_year && month == yes_month && day == yes_day) {
            date_format = "昨日";
        }

        // groupedRecords is kept newest day first; each inner list holds one day, with a date
        // header item at index 0 and that day's records after it. curr.get(0) relies on no group
        // ever being empty.
        if (!groupedRecords.isEmpty()) {
            for (int i = 0; i < groupedRecords.size(); i++) {
                List<RecordItem> curr = groupedRecords.get(i);
                RecordItem r = curr.get(0);
                // Both dates come from the same deprecated Date constructor, so its year offset
                // applies equally to both and the comparison still orders by calendar day.
                Date curDate = new Date(year, month, day);
                Date bfDate = new Date(r.getYear(), r.getMonth(), r.getDay());
                int compare = curDate.compareTo(bfDate);
                if (compare == 0) {
                    // Inserting at index 1, right after the header, puts the newest record at the
                    // top of its day.
                    curr.add(1, new RecordItem(id, money, name, note, type, year, month, day, bz));
                    suc = true;
                    break;
                } else if (compare >= 0) {
                    List<RecordItem> records = new ArrayList<>();
                    records.add(new RecordItem(date_format, year, month, day));
                    records.add(new RecordItem(id, money, name, note, type, year, month, day, bz));
                    groupedRecords.add(i, records);
                    suc = true;
                    break;
                }
            }
            if (!suc) {
                List<RecordItem> records = new ArrayList<>();
                records.add(new RecordItem(date_format, year, month, day));
                records.add(new RecordItem(id, money, name, note, type, year, month, day, bz));
                groupedRecords.add(records);
            }
        } else {
            List<RecordItem> records = new ArrayList<>();
            records.add(new RecordItem(date_format, year, month, day));
            records.add(new RecordItem(id, money, name, note, type, year, month, day, bz));
            groupedRecords.add(records);
        }


        // The list always starts with the pull-to-create hint row, followed by every group
        // flattened in order; the adapter is rebuilt on each call.
        records.add(new RecordItem("下拉新建记录"));
        for (int i = 0; i < groupedRecords.size(); i++) {
            List<RecordItem> tmps = groupedRecords.get(i);
            for (int x = 0; x < tmps.size(); x++) {
                RecordItem r = tmps.get(x);
                records.add(r);
            }
        }

        log("----");
        log(year);

        adapter = new RecordAdapter(MainActivity.this, records);
        recordList.setAdapter(adapter);

        findTipView();
    }

    public void saveBill(String money, String name, String note, int type, int year, int month, int day) {
        if (dataMode.equals("local")) {
            // Type 28 is stored with a leading minus, so "12.5" is saved as "-12.5".
            if (type == 28) {
                saveLocalBill("-" + money, name, note, type, year, month, day, true);
            } else {
                saveLocalBill(money, name, note, type, year, month, day, true);
            }
        } else {
            final String teamId = AppPrefs.getInstance().getTeamId(activity);
            if (teamId != null && !teamId.isEmpty() && !teamId.equals("null")) {
                // When no participants are set, defaults to every current member as a
                // comma-separated list, e.g. members u1 and u2 give "u1,u2".
                if (joinUserIds == null || joinUserIds.isEmpty() || joinUserIds.equals("null")) {
                    List<GroupMember> groupMemberList = BillManager.getInstance().getMembers();
                    for (GroupMember member : groupMemberList) {
                        joinUserIds += member.getUserId() + ",";
                    }
                    // Drops the trailing comma left by the loop; with no members the string stays
                    // empty.
                    if (joinUserIds.endsWith(",")) {
                        joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                    }
                    log("joinUserId:" + joinUserIds);
                } else {
                    if (joinUserIds != null) {
                        log("joinUserId:" + joinUserIds);
                    }
                }

                final String finalMoney = money;
                final String finalName = name;
                final String finalTeamId = teamId;
                final int finalYear = year;
                final int finalMonth = month;
                final int finalDay = day;
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        ApiUrls.getUrl("addGroupPay"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.i("addGroupPay.response", "ok:" + s);
                                try {
                                    // The response may start with the three BOM characters;
                                    // JSONObject would fail to parse it unless they are removed.
                                    if (s.startsWith("\u00ef\u00bb\u00bf")) {
                                        s = s.substring(3);
                                    }
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("status").equals("0")) {
                                        log("记账成功");

                                        loadGroupData("null");
                                        if (AppPrefs.getInstance().isContinuousAdd(activity)) {
                                            toast("已添加");
                                            inputAmount = "";
                                            amountText.setText("");
                                            addBoxBody.setVisibility(View.GONE);
                                            amountPlaceholder.setVisibility(View.VISIBLE);
                                        } else {
                                            setPanelExpanded(false);
                                        }
                                        hasChanged = true;

                                        AppState.getInstance().pendingText = "";
                                        // After a successful save the participants reset to all
                                        // members, matching the "所有人" label, so the next bill
                                        // starts from everyone.
                                        joinUserIds = "";
                                        List<GroupMember> groupMemberList = BillManager.getInstance().getMembers();
                                        for (GroupMember member : groupMemberList) {
                                            joinUserIds += member.getUserId() + ",";
                                        }
                                        if (joinUserIds.endsWith(",")) {
                                            joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                                        }
                                        emptyHintText.setText("所有人");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("addGroupPay", volleyError.toString());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("teamId", finalTeamId);
                        map.put("name", finalName);
                        map.put("money", finalMoney);
                        map.put("resid", "" + type);
                        map.put("year", "" + finalYear);
                        // The server receives a 1-based month, while the rest of this class keeps
                        // Calendar's 0-based month.
                        map.put("month", "" + (finalMonth + 1));
                        map.put("day", "" + finalDay);
                        // Read when Volley builds the body, not when the request was created, so
                        // it sends whatever joinUserIds holds at that moment.
                        map.put("joinUserId", "" + joinUserIds);
                        // The token is added after this log call, so it never appears in the
                        // logged map.
                        MainActivity.this.log("groupGet.map=" + map.toString());
                        map.put("token", AppPrefs.getInstance().getToken(activity));
                        return map;
                    }
                };
                requestQueue.add(stringRequest);
            } else {
                toast("创建团队才可以记账");
            }
        }
    }

    public void saveLocalBill(String money, String name, String note, int type, int year, int month, int day, boolean fromInput) {
        addLocalRecord(money, name, note, type, year, month, day);
        // Every local add pushes the full data set to the watch.
        sendAllDataToWatch();
    }

    @Override
    public void initData() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/number_ultralight.ttf");
        chartValueText.setTypeface(typeFace);
        balanceText.setTypeface(typeFace);
        amountText.setTypeface(typeFace);

        ActivityHolder.getInstance().setActivity(this);
        initWearClient();

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The tip box is always shown on the very first launch; on later launches only when the
        // tip preference is on. The count is increased later, inside the delayed block.
        if (AppPrefs.getInstance().getLaunchCount(activity) > 0) {
            if (AppPrefs.getInstance().isTipEnabled(activity)) {
                groupLayout.setVisibility(View.GONE);
                cumulativeTipBox.setVisibility(View.VISIBLE);
            }
        } else {
            groupLayout.setVisibility(View.GONE);
            cumulativeTipBox.setVisibility(View.VISIBLE);
        }

        lastResponse = getIntent().getStringExtra("shareText");
        isBusy = getIntent().getBooleanExtra("openkeyboard", false);
        openHistory = getIntent().getBooleanExtra("openhistory", false);
        isFirstLoad = getIntent().getBooleanExtra("opengroup", false);

        Uri uri = Uri.parse("http://cdn.example/update/festival.png");
        // Evicted from both caches so the image is fetched again; it is only requested below when
        // on Wi-Fi.
        Fresco.getImagePipeline().evictFromDiskCache(uri);
        Fresco.getImagePipeline().evictFromMemoryCache(uri);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonthRecords();
                mainPanel.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                mainPanel.startAnimation(alphaAnimation);
                headerLayout.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -getScreenHeight(), 0);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                headerLayout.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Both views used fill-after, so their animations are cleared once the
                        // fade ends.
                        mainPanel.clearAnimation();
                        headerLayout.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Shows just the hint row when loadMonthRecords produced nothing, so the pull
                // gesture still has a list to act on.
                if (records == null || records.isEmpty()) {
                    records = new ArrayList<RecordItem>();
                    records.add(new RecordItem("下拉新建记录"));
                    adapter = new RecordAdapter(MainActivity.this, records);
                    recordList.setAdapter(adapter);
                    findTipView();
                }

                bodyLayout.setOnTouchListener(listPullListener);
                backgroundImage.setOnTouchListener(listPullListener);
                recordList.setOnTouchListener(listTouchListener);
                // Shared text takes priority over the keyboard extra, and both over the
                // open-keyboard preference.
                if (lastResponse != null && !lastResponse.isEmpty()) {
                    setPanelExpanded(true);
                    addExpenseFromText(lastResponse);
                } else if (isBusy) {
                    setPanelExpanded(true);
                } else if (AppPrefs.getInstance().isOpenKeyboardOnStart(activity)) {
                    setPanelExpanded(true);
                }
                AppPrefs.getInstance().increaseLaunchCount(activity);

                // Posted so it runs after layout, when getHeight() is no longer 0.
                bodyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = bodyLayout.getHeight();
                        // Half of the height left after subtracting 180 + bottomSheetHeightDp (460
                        // dp with the defaults), raised by half of avatarSize (70 dp).
                        int y = (height - dip2px(activity, 180 + bottomSheetHeightDp)) / 2 - dip2px(activity, avatarSize) / 2;
                        addTypeSelectBox.setY(y);
                    }
                });

                if (isWifiConnected(activity)) {
                    festivalImage.setImageURI("http://cdn.example/update/festival.png");
                }
                checkForUpdate();
            }
        }, 100);
        // Runs right away, not inside the 100 ms delay, so the history screen opens over the main
        // one.
        if (openHistory) {
            Intent intent = new Intent(activity, HistoryActivity.class);
            startActivity(intent);
            if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                overridePendingTransition(com.kongzue.paywhere.R.anim.fade, com.kongzue.paywhere.R.anim.hold);
            }
        }
        if (isFirstLoad) {
            // 500 ms places this after the 100 ms setup block has already run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGroupData("null");
                }
            }, 500);
        }
    }

    /**
     * 拒绝加群邀请
     *
     * @param msgId 需要拒绝的msgid
     */
    public void rejectInvite(final String msgId) {
        if (msgId != null && !msgId.isEmpty() && !msgId.equals("null")) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(null);
            }
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    ApiUrls.getUrl("disAllowJoinGroup"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // The response may start with the three BOM characters; JSONObject
                            // would fail to parse it unless they are removed.
                            if (s.startsWith("\u00ef\u00bb\u00bf")) {
                                s = s.substring(3);
                            }
                            // The invite dialog closes on any response, before the status is
                            // checked.
                            changeBillDialog.dismiss();
                            Log.i("disAllowJoinGroup.response=", "ok:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("status").equals("0")) {
                                    toast("已拒绝邀请");
                                    progressDialog.setOnDismissListener(null);
                                    loadGroupData("null");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e2) {
                                log("disAllowJoinGroup is over->json exception");
                                e2.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    log("disAllowJoinGroup is over");
                    toast("拒绝邀请失败，请检查网络");
                    Log.i("disAllowJoinGroup.error:", volleyError.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("teamId", "null");
                    map.put("msgId", msgId);
                    MainActivity.this.log("disAllowJoinGroup.map=" + map.toString());
                    map.put("token", AppPrefs.getInstance().getToken(activity));
                    return map;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            toast("拒绝邀请失败");
        }
    }

    public void addLocalRecord(String money, String name, String note, int type, int year, int month, int day) {
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (Exception e) {
            // Unparseable input becomes "0", which addBillRecord rejects while isEditing is true.
            amount = 0;
            e.printStackTrace();
        }
        // Double.toString always keeps a fraction, so "12.0" is trimmed to "12" while "12.5"
        // stays. Amounts of 10^7 or more come out in exponent form, e.g. 12345678 becomes
        // "1.2345678E7".
        String buildMoney = amount + "";
        if (buildMoney.endsWith(".0")) {
            buildMoney = buildMoney.substring(0, buildMoney.length() - 2);
        }

        addBillRecord(-1, buildMoney.length() > 1 && buildMoney.endsWith(".") ? buildMoney.substring(0, buildMoney.length() - 1) : buildMoney, name, note, type, year, month, day, 0);
        if (AppPrefs.getInstance().isContinuousAdd(activity)) {
            toast("已添加");
            inputAmount = "";
            amountText.setText("");
        } else {
            setPanelExpanded(false);
        }
        hasChanged = true;

        AppState.getInstance().pendingText = "";
    }
}

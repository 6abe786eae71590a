/*
 * Shows the entries of one team bill period and can narrow them to a single member. initDatas
 * reads the period's values from the Intent extras sent by the list screen, checks logId and
 * teamId, fills the header, and sends the "getGroupHistoryDetails" request. The response is stored
 * as a string in responseJson and parsed by loadDetails. Each pass of loadDetails rebuilds orders
 * and the list adapter, and adds any new member names to pickerItems. The "only view" button
 * offers pickerItems plus a "查看全部" entry; each choice re-parses the stored response with a filter,
 * so no new request is sent. loadDetails sets totalMoney, and the picker callback reads it right
 * after the call returns.
 */
package com.kongzue.paywhere.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.adapter.model.UserSelectAdapter;
import com.kongzue.paywhere.adapter.model.entity.PayerInfo;
import com.kongzue.paywhere.adapter.HistoryDetailsAdapter;
import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.LoadingDialog;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Layout(R.layout.activity_group_history_details)
@NavigationBarBackgroundColor(
        r = 38,
        g = 38,
        b = 38
)
public class GroupHistoryDetailsActivity extends BaseActivity {

    /**
     * title, spended, startTime and endTime come from the Intent and are only displayed. spended
     * is the bare amount, without a currency symbol.
     */
    private String title = "";                  //标题
    private String spended = "";                //支出
    private String startTime = "", endTime = "";               //起止日期
    private String logId = "", teamId = "";                    //后台获取
    private String token = "";                  //用户token

    /**
     * The list holds one map per distinct display name, with the keys "usernick" and "avatar". It
     * grows across loadDetails passes, while addMember skips names already present.
     */
    private List<Map<String, String>> pickerItems = new ArrayList<>();
    /**
     * The array is rebuilt on each button press. Its last slot is "查看全部", and the dialog callback
     * indexes it with the chosen position.
     */
    private String[] memberNames;

    private TextView detailTitle;                               //标题
    private TextView spendedTitle, spendedText;                 //支出
    private LinearLayout jyBox;                                 //查看账单周期
    private TextView jyTitle;                               //起止日期
    private TextView jyText;                                    //起止日期
    private ListView entryList;                                //账目列表

    private LinearLayout statusBar;                     //沉浸状态栏UI控件
    private RelativeLayout historyBody;                 //身体容器

    private ImageView backButton;                       //返回按钮
    private ImageView onlyViewButton;                   //仅查看按钮

    /**
     * The list is replaced by each loadDetails pass. The adapter and the long-click handler both
     * index it by list position.
     */
    private List<OrderItem> orders;

    private LoadingDialog loadingDialog;                         //提示对话框

    @Override
    public void initViews() {
        statusBar = findViewById(R.id.sys_statusBar);
        historyBody = findViewById(R.id.box_history_body);

        backButton = findViewById(R.id.btn_back);
        onlyViewButton = findViewById(R.id.btn_only_view);

        detailTitle = findViewById(R.id.txt_history_detail_title);
        spendedTitle = findViewById(R.id.txt_detail_spended_title);
        spendedText = findViewById(R.id.txt_detail_spended);
        jyBox = findViewById(R.id.box_jy);
        jyTitle = findViewById(R.id.txt_detail_jy_title);
        jyText = findViewById(R.id.txt_detail_jy);
        entryList = findViewById(R.id.list_history);
    }

    @Override
    public void initDatas() {
        token = AppPrefs.getInstance().getUserToken(me);

        // Each extra is null if the list screen did not put it.
        title = getIntent().getStringExtra("title");
        spended = getIntent().getStringExtra("spended");
        startTime = getIntent().getStringExtra("starttime");
        endTime = getIntent().getStringExtra("endtime");
        logId = getIntent().getStringExtra("logId");                                    //后台获取
        teamId = getIntent().getStringExtra("teamId");

        // When either id is unusable, the screen only shows a toast. It stays open with no
        // request, no dialog and an unfilled header.
        if (logId == null || logId.isEmpty() || logId.equals("null")) {
            toast("获取日志信息失败");
        } else if (teamId == null || teamId.isEmpty() || teamId.equals("null")) {
            toast("获取团队信息失败");
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(me, R.style.processDialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnDismissListener(null);
            }

            detailTitle.setText(title);
            // The currency symbol from CacheManager is prefixed to the bare amount passed in.
            spendedText.setText(CacheManager.getInstance().getCurrency(me) + spended);
            // Start and end are shown on two lines. For the open period, the end is "至今".
            jyText.setText(startTime + "\n" + endTime);

            log("logId=" + logId + ";teamId=" + teamId);
            loadingDialog.show();

            HttpRequest
                    .getInstance(me).request(
                    ApiUrl.getApiUrl("getGroupHistoryDetails")
                    , new Parameter()
                            .put("token", AppPrefs.getInstance().getUserToken(me))
                            .put("teamId", teamId)
                            .put("logId", logId)
                    , new ResponseListener() {
                        @Override
                        public void onResponse(JSONObject response, Exception error) {
                            loadingDialog.dismiss();
                            if (error == null) {
                                // The whole response is kept as a string, so member filters can
                                // re-parse it later without another request.
                                responseJson = response.toString();
                                // The first pass is unfiltered. It lists every entry and fills
                                // pickerItems with every participant.
                                loadDetails(null);                                              //先根据logId加载历史账目（查看所有人员情况），避免重复请求
                            } else {
                                log("getGroupHistoryDetails is over");
                                Log.i("getGroupHistoryDetails.error:", error.toString());
                            }
                        }
                    });
        }
    }

    /**
     * The field is null until a successful response arrives, and loadDetails returns at once while
     * it is null.
     */
    private String responseJson;
    /**
     * The total is reset to 0 at the start of each loadDetails pass and grows only in filter mode.
     */
    private double totalMoney = 0;

    /**
     * filterName null lists every entry, its author the participants joined by "、". A name lists
     * only entries where some participant's nickname or mobile equals it; the author is
     * year-month-day and totalMoney adds up their money.
     */
    private void loadDetails(String filterName) {
        totalMoney = 0;
        String response = responseJson;
        // Nothing has been loaded when the request failed or was never sent.
        if (response == null) return;
        loadingDialog.setOnDismissListener(null);
        loadingDialog.dismiss();
        Log.i("getGroupHistoryDetails.response=", "ok:" + response);
        try {
            JSONObject json = new JSONObject(response);                                //解析返回数据

            // A fresh list on each pass keeps rows from an earlier filter out of this one.
            orders = new ArrayList<>();

            if (!json.getString("status").equals("0")) {
                log(json.getString("msg"));
                loadingDialog.dismiss();
                return;
            }

            JSONObject dataTmp = json.getJSONObject("data");                                //获取数据
            JSONArray array = dataTmp.getJSONArray("list");

            for (int i = 0; i < array.length(); i++) {                                             //获取某期团队账目
                JSONObject itemTmp = array.getJSONObject(i);                                       //某期团队账目
                //获取用户列表
                JSONArray usersTmp = itemTmp.getJSONArray("userlist");
                List<PayerInfo> payers = new ArrayList<>();
                // The flag is reset for each entry. It turns true if any participant of that entry
                // matches the filter.
                boolean isThisUser = false;
                //添加用户
                for (int j = 0; j < usersTmp.length(); j++) {
                    JSONObject userTmp = usersTmp.getJSONObject(j);                      //某个参与者
                    PayerInfo payer = new PayerInfo();
                    payer.setId(userTmp.getString("id"));
                    payer.setPayment(userTmp.getString("payment"));
                    payer.setMemberNickname(userTmp.getString("member_nickname"));
                    payer.setMemberAvatar(userTmp.getString("member_avatar"));
                    payer.setMemberMobile(userTmp.getString("member_mobile"));
                    payer.setMeanPay(userTmp.getString("mean_pay"));
                    payer.setTeamId(userTmp.getString("teamid"));
                    payer.setUserId(userTmp.getString("userid"));

                    String nickname = userTmp.getString("member_nickname");
                    // The display name falls back to the mobile when the nickname is null, empty
                    // or "null". That name is what the picker shows and filters by.
                    if (nickname == null || nickname.isEmpty() || nickname.equals("null")) nickname = userTmp.getString("member_mobile");
                    // Members are collected on every pass, filtered ones included. addMember drops
                    // names already listed.
                    addMember(nickname, userTmp.getString("member_avatar"));
                    if (filterName != null) {
                        // The raw nickname and the mobile are both compared. A picker name that
                        // came from the mobile fallback therefore still matches, through
                        // member_mobile.
                        if (filterName.equals(userTmp.getString("member_nickname")) || filterName.equals(userTmp.getString("member_mobile"))) isThisUser = true;
                    }

                    //添加付款方
                    payers.add(payer);
                }
                //添加账单
                if (filterName == null) {
                    // Names are joined with "、", and the trailing one is then cut off. For
                    // example, participants with nickname A and with no nickname but mobile M give
                    // "A、M、", which becomes "A、M".
                    String payerNames = "";
                    for (PayerInfo payer : payers) {
                        payerNames += (payer.getMemberNickname() != null && !payer.getMemberNickname().isEmpty() && !payer.getMemberNickname().equals("null")) ?
                                payer.getMemberNickname() + "、" :
                                payer.getMemberMobile() + "、";
                    }
                    if (payerNames.endsWith("、")) payerNames = payerNames.substring(0, payerNames.length() - 1);
                    // id, resid, year, month and day go through Integer.parseInt. A non-numeric
                    // value throws NumberFormatException, which the JSONException catch below does
                    // not handle.
                    orders.add(new OrderItem(
                            Integer.parseInt(itemTmp.getString("id")),
                            itemTmp.getString("money"),
                            itemTmp.getString("name"),
                            payerNames,
                            Integer.parseInt(itemTmp.getString("resid")),
                            Integer.parseInt(itemTmp.getString("year")),
                            Integer.parseInt(itemTmp.getString("month")),
                            Integer.parseInt(itemTmp.getString("day")),
                            payers
                    ));
                } else {
                    if (isThisUser) {
                        // Only entries the chosen member took part in add to totalMoney. The
                        // picker callback reads it after this method returns.
                        totalMoney = AmountCalculator.add(totalMoney, Double.parseDouble(itemTmp.getString("money")));
                        // Year, month and day are joined with "-" exactly as sent. No padding is
                        // added here.
                        String strDate = itemTmp.getString("year") + "-" + itemTmp.getString("month") + "-" + itemTmp.getString("day");
                        orders.add(new OrderItem(
                                Integer.parseInt(itemTmp.getString("id")),
                                itemTmp.getString("money"),
                                itemTmp.getString("name"),
                                strDate,
                                Integer.parseInt(itemTmp.getString("resid")),
                                Integer.parseInt(itemTmp.getString("year")),
                                Integer.parseInt(itemTmp.getString("month")),
                                Integer.parseInt(itemTmp.getString("day")),
                                payers
                        ));
                    }
                }
            }

            // When no entries are built, the method returns before setting the adapter or the
            // long-click listener.
            if (orders == null || orders.isEmpty()) {
                return;
            }

            HistoryDetailsAdapter adapter = new HistoryDetailsAdapter(me, orders);                          //加载列表
            entryList.setAdapter(adapter);

            //长按查看参与者
            entryList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps straight into orders, because the adapter was built from
                    // that list.
                    List<PayerInfo> payers = orders.get(position).getPayers();
                    String payerNames = "";
                    for (PayerInfo payer : payers) {
                        payerNames += ((payer.getMemberNickname() != null && !payer.getMemberNickname().isEmpty() && !payer.getMemberNickname().equals("null")) ?
                                payer.getMemberNickname() + "、" :
                                payer.getMemberMobile() + "、");
                    }
                    if (payerNames.endsWith("、")) payerNames = payerNames.substring(0, payerNames.length() - 1);

                    toast("参与者：" + payerNames);
                    // Returning false reports the long press as not handled.
                    return false;
                }
            });
        } catch (JSONException e) {
            log("getGroupHistoryDetails is over->json exception");
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onlyViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays have one more slot than there are members, and the extra slot holds
                // "查看全部". The last avatar slot stays null.
                memberNames = new String[pickerItems.size() + 1];
                String[] avatarList = new String[pickerItems.size() + 1];
                for (int i = 0; i < pickerItems.size(); i++) {
                    memberNames[i] = pickerItems.get(i).get("usernick");
                    // Each avatar URL is ApiUrl.mirrorUrl followed by the avatar value stored for
                    // that member.
                    avatarList[i] = ApiUrl.mirrorUrl + pickerItems.get(i).get("avatar");
                }
                memberNames[pickerItems.size()] = "查看全部";

                UserSelectAdapter adapter = new UserSelectAdapter(me, memberNames, avatarList);

                new AlertDialog
                        .Builder(me)
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The choice is tested by its label. The last slot, or a
                                        // member whose display name is exactly "查看全部", both
                                        // restore the full list and the original header.
                                        if (memberNames[which].equals("查看全部")) {
                                            loadDetails(null);
                                            detailTitle.setText(title);
                                            spendedTitle.setText("累计支出");
                                            spendedText.setText(CacheManager.getInstance().getCurrency(me) + spended);
                                        } else {
                                            // loadDetails runs first, so totalMoney already holds
                                            // this member's sum when it is shown. As a double it
                                            // prints with a decimal point, for example 20 shows as
                                            // "20.0".
                                            loadDetails( memberNames[which]);
                                            detailTitle.setText(title + " - " + memberNames[which]);
                                            spendedTitle.setText("参与消费");
                                            spendedText.setText(CacheManager.getInstance().getCurrency(me) + totalMoney);
                                        }
                                    }
                                })
                        .show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // The API level string is parsed, and above level 5 the slide animation is applied as the
        // screen closes.
        if (Integer.valueOf(Build.VERSION.SDK) > 5) overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The method scans pickerItems linearly by display name. The first avatar seen for a name is
     * kept, and later ones are ignored.
     */
    private void addMember(String nickName, String avatar) {
        for (Map<String, String> map : pickerItems) {
            if (map.get("usernick").equals(nickName)) return;
        }

        Map<String, String> item = new HashMap<>();
        item.put("usernick", nickName);
        item.put("avatar", avatar);

        pickerItems.add(item);
    }
}

/*
 * Lists a team's bill periods fetched from the server, newest first, and opens one period's
 * details when a row is tapped. initDatas reads the user token and the team id from AppPrefs,
 * closes the screen if either is unusable, then shows a loading dialog and sends the
 * "getGroupHistory" request. The response callback turns each JSON entry into a map of display
 * strings, binds the maps to the list through a SimpleAdapter, and attaches a click listener. That
 * listener reads the same items list by position and passes the period's values as Intent extras
 * to GroupHistoryDetailsActivity.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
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

/**
 * The navigation bar colour is given as RGB components from 0 to 255, all 38 here, which is a dark
 * grey.
 */
@Layout(R.layout.activity_group_history)
@NavigationBarBackgroundColor(
        r = 38,
        g = 38,
        b = 38
)
public class GroupHistoryActivity extends BaseActivity {
    private RelativeLayout activityRoot;

    /**
     * Both values are replaced in initDatas before the request is built, so the empty defaults
     * never reach the server.
     */
    private String teamId = "", token = "";                             //缓存获取

    /**
     * The response callback fills this list, newest period first. The adapter is built on this
     * same list, so a row's position in the ListView equals its index here, and the click listener
     * relies on that.
     */
    private List<Map<String, Object>> items;

    private LinearLayout statusBar;                     //沉浸状态栏UI控件
    private RelativeLayout historyBody;                 //身体容器

    private ImageView backButton;                       //返回按钮
    private ImageView moreButton;                       //更多按钮

    private ListView historyList;                       //历史账单列表
    private ImageView emptyImage;                       //空列表提示图片

    private LoadingDialog loadingDialog;                         //提示对话框

    @Override
    public void initViews() {
        activityRoot = findViewById(R.id.activity_group_history);

        statusBar = findViewById(R.id.sys_statusBar);
        historyBody = findViewById(R.id.box_history_body);

        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_history_more);

        historyList = findViewById(R.id.list_history);
        emptyImage = findViewById(R.id.img_list_empty);
    }

    @Override
    public void initDatas() {
        // The flag is raised on the shared CacheManager instance before any check, so it is set
        // even when the screen closes right away.
        CacheManager.getInstance().pendingFlag = true;

        teamId = AppPrefs.getInstance().getNormalGroupId(me);                                               //缓存获取
        token = AppPrefs.getInstance().getUserToken(me);

        // A stored literal "null" string counts as missing, just like null or empty. onBackPressed
        // finishes the screen, and the return keeps the dialog and the request from starting.
        if (token == null || token.isEmpty() || token.equals("null")) {
            toast("获取用户数据失败");
            onBackPressed();
            return;
        }

        if (teamId == null || teamId.isEmpty() || teamId.equals("null")) {
            toast("获取团队信息失败");
            onBackPressed();
            return;
        }

        // The dialog is created once and then reused. Touches outside it do not close it, so it
        // stays up until the response callback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(me, R.style.processDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(null);
        }

        loadingDialog.show();

        // The token is read from AppPrefs again here, which is the same source the check above
        // used.
        HttpRequest
                .getInstance(me).request(
                ApiUrl.getApiUrl("getGroupHistory")
                , new Parameter()
                        .put("token", AppPrefs.getInstance().getUserToken(me))
                        .put("teamId", teamId)
                , new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, Exception error) {
                        // The dialog is dismissed before the result is examined, so the spinner
                        // closes on success, on a server-side status error and on a network error
                        // alike.
                        loadingDialog.setOnDismissListener(null);
                        loadingDialog.dismiss();
                        if (error == null) {
                            try {
                                // Any status other than "0" only logs the server's msg. No rows
                                // are built and no adapter is set.
                                if (!response.getString("status").equals("0")) {
                                    log(response.getString("msg"));
                                    loadingDialog.dismiss();
                                    return;
                                }

                                JSONObject dataTmp = response.getJSONObject("data");                                //获取账单列表
                                JSONArray array = dataTmp.getJSONArray("list");

                                // A new list is built for each response, so no rows are kept from
                                // an earlier one.
                                items = new ArrayList<>();
                                int listLength = array.length();
                                if (listLength > 0) {
                                    // The loop walks the array from its end, so the last server
                                    // entry becomes row 0, at the top of the list.
                                    for (int i = array.length() - 1; i >= 0; i--) {
                                        JSONObject itemTmp = array.getJSONObject(i);                                                                //获取一个账单信息
                                        Map<String, Object> itemOrder = new HashMap<>();

                                        String jy;                              //账单周期

                                        // An entry whose "statice" is "0" is the open period. It
                                        // is labelled "本次"/"未归档", and its range and end date read
                                        // "至今".
                                        if (itemTmp.getString("statice").equals("0")) {                                 //当前账单逻辑
                                            itemOrder.put("month", "本次");
                                            itemOrder.put("year", "未归档");
                                            itemOrder.put("endtime", "至今");
                                            // split(" ")[0] keeps only the text before the first
                                            // space, so a "day time" value is cut down to its day
                                            // part.
                                            jy = itemTmp.getString("starttime").split(" ")[0] + " ~ 至今";
                                        } else {                                                                        //已归档账单逻辑
                                            // An archived row is numbered by its place in server
                                            // order (oldest first): with 3 entries whose last is
                                            // open the rows read "本次", "2期", "1期"; with all 3
                                            // archived they read "3期", "2期", "1期".
                                            itemOrder.put("month", (i + 1) + "期");                //从后向前填写账单条目，期号依次递减
                                            itemOrder.put("year", "已归档");
                                            itemOrder.put("endtime", "" + itemTmp.getString("endtime").split(" ")[0]);
                                            jy = itemTmp.getString("starttime").split(" ")[0] + " ~ " + itemTmp.getString("endtime").split(" ")[0];
                                        }
                                        itemOrder.put("jy", jy);

                                        itemOrder.put("starttime", "" + itemTmp.getString("starttime").split(" ")[0]);               //写入数据
                                        // "spended" is the display text, made of "累计：" plus the
                                        // currency symbol plus the amount. "spendednumber" keeps
                                        // the bare amount for the details screen.
                                        itemOrder.put("spended", "累计：" + CacheManager.getInstance().getCurrency(me) + itemTmp.getString("team_pay"));
                                        itemOrder.put("spendednumber", "" + itemTmp.getString("team_pay"));
                                        itemOrder.put("logId", "" + itemTmp.getString("id"));
                                        items.add(itemOrder);
                                    }

                                    // The empty-list image is hidden as soon as the array has at
                                    // least one entry.
                                    emptyImage.setVisibility(View.GONE);
                                } else {
                                    emptyImage.setVisibility(View.VISIBLE);
                                }

                                // The adapter and the click listener are attached only when at
                                // least one row was built.
                                if (!items.isEmpty()) {
                                    // Only the keys year, month, spended and jy are shown, in four
                                    // views of item_history. The other keys in each map exist only
                                    // to feed the click handler.
                                    SimpleAdapter adapter = new SimpleAdapter(me, items, R.layout.item_history
                                            , new String[]{"year", "month", "spended", "jy"},
                                            new int[]{R.id.item_history_year, R.id.item_history_month, R.id.item_history_spended, R.id.item_history_charge});

                                    historyList.setAdapter(adapter);                            //加载列表

                                    historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Position indexes items directly, because the adapter
                                            // was built from this same list.
                                            Map<String, Object> map = items.get(position);                      //获取某期账单信息
                                            Intent intent = new Intent(me, GroupHistoryDetailsActivity.class);
                                            // The title is the row's label, either "本次" or "N期".
                                            // The details screen shows it as its header.
                                            intent.putExtra("title", (String) map.get("month"));
                                            // The bare amount is passed, without the "累计：" prefix
                                            // or the currency symbol, because the details screen
                                            // adds the currency itself.
                                            intent.putExtra("spended", (String) map.get("spendednumber"));
                                            intent.putExtra("starttime", (String) map.get("starttime"));
                                            intent.putExtra("endtime", (String) map.get("endtime"));
                                            intent.putExtra("logId", (String) map.get("logId"));
                                            intent.putExtra("teamId", teamId);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // A missing key or a type mismatch in the response ends parsing
                                // here. Any rows built before the failure are never shown.
                                log("getGroupHistory is over->json exception");
                                e.printStackTrace();
                                loadingDialog.dismiss();
                            }
                        } else {
                            log("getGroupHistory is over");
                            // A network error is only logged. The dialog was already dismissed,
                            // and no message reaches the user.
                            Log.i("getGroupHistory.error:", error.toString());
                        }
                    }
                });
    }

    @Override
    public void setEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The method finishes the screen without calling super. Both the back button and the failed
     * checks in initDatas route through it.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Build.VERSION.SDK is the API level as a string. Integer.valueOf parses it, and above
        // level 5 the custom hold/back exit animation is applied.
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {
            overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }
}

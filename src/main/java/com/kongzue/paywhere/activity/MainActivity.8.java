package com.kongzue.paywhere.activity;

import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.data.model.RecordItem;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.ApiUrls;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.RecordStore;
import com.torsazo.android.common.ConnectionResult;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.Wearable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. It also uploads unsynced records to the server and exchanges record data with a
 * paired watch over the Torsazo message API.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TorsazoApiClient.ConnectionCallbacks, TorsazoApiClient.OnConnectionFailedListener {
    
    private LinearLayout headerBar;
    
    private RelativeLayout contentLayout;
    
    private ImageView historyButton;
    
    private ImageView settingButton;
    
    private RelativeLayout syncLayout;
    
    private SimpleDraweeView avatar3;
    private SimpleDraweeView avatar2;
    private SimpleDraweeView avatar1;
    private SimpleDraweeView avatarFourth;
    private SimpleDraweeView groupFaceAddImage;
    private TextView groupFaceAddText;
    
    private TextView dayLabel;
    
    private LinearLayout changePayListBox;
    private TextView localPayListButton;
    private TextView groupPayListButton;
    
    private RelativeLayout contentLayout2;
    
    private ImageView backgroundImage;
    
    private RelativeLayout contentLayout3;
    
    private View addTypeSelectBox;
    
    private ImageView addTypeOtherButton;
    
    private ImageView addTypeButton1;
    
    private ImageView addTypeButton2;
    
    private ImageView addTypeButton3;
    
    private ImageView addTypeButton4;
    
    private ImageView addTypeButton5;
    
    private ImageView addTypeButton6;
    
    private ImageView addTypeButton8;
    
    private ImageView addTypeButton7;
    
    private ImageView addTypeButton9;
    
    private RelativeLayout hintLayout;
    
    private ListView recordList;
    
    private LinearLayout actionBar;
    
    private RelativeLayout expenseHeader;
    
    private RelativeLayout mainPanel;
    
    private RelativeLayout groupLayout;
    
    private TextView filterText;
    
    private LinearLayout chartLayout;
    
    private TextView chartTitleText;
    
    private TextView chartValueText;
    
    private RelativeLayout cumulativeTipBox;
    
    private TextView cumulativeTitleText;
    
    private ImageView addButton;
    
    private ImageView arrowIcon;
    
    private TextView cumulativeCurrencyText;
    
    private TextView balanceText;
    
    private RelativeLayout addBox;
    
    private TextView addTitleText;
    
    private LinearLayout addBoxBody;
    
    private TextView addCurrencyText;
    
    private TextView amountText;
    
    private ImageView amountPlaceholder;
    
    private SimpleDraweeView festivalImage;
    
    private ImageView stripeImage;
    
    
    private RelativeLayout dragLayout;
    
    private LinearLayout bottomSheet;
    
    private RelativeLayout keyboardTitleBox;
    
    private TextView dateText;
    
    private TextView emptyHintText;
    
    private TextView keyButton7;
    
    private TextView keyButton8;
    
    private TextView keyButton9;
    
    private TextView keyButton4;
    
    private TextView keyButton5;
    
    private TextView keyButton6;
    
    private TextView keyButton1;
    
    private TextView keyButton2;
    
    private TextView keyButton3;
    
    private TextView keyButtonPoint;
    
    private TextView keyButton0;
    
    private TextView keyButtonBackspace;
    
    private RelativeLayout bottomBar;
    
    private ImageView arrowImage;
    
    private ImageView firstUseTipImage;
    
    //数据
    private List<RecordItem> records;
    /**
     * Records with sync state 0, captured for the upload in progress. They are removed from the
     * store only after a successful response.
     */
    private List<RecordItem> pendingRecords = new ArrayList<>();//待同步列表
    private boolean isSorted = false;
    private boolean busy = false;
    private boolean busy2 = false;
    
    private boolean initialized = false;
    private int state;
    private float x, y;
    
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    /**
     * Read at upload time. Every entry whose id is not -1 is sent for deletion.
     */
    private List<Map<String, Integer>> categoryCounts;
    
    private boolean isSyncInProgress = false; // 是否正在同步
    
    /**
     * Sends records with sync state 0 and pending deletions as one Base64-encoded JSON form field.
     * It makes no request when neither list has data.
     */
    private void uploadUnsyncedData() {
        
        log("执行同步");
        
        // 检查WiFi连接
        if (AppPrefs.getInstance().isLoggedIn(context) && !isWifiConnected(context)) {
            // When logged in but not on WiFi, the upload is skipped. The in-progress flag is not
            // touched, so a later call can still run.
            return;
        }
        
        // 检查是否已经在同步，如果是则直接return
        if (isSyncInProgress) {
            log("正在执行同步...重复");
            return;
        }
        
        String token = AppPrefs.getInstance().getToken(getApplicationContext());
        // A token that is null, empty or the literal text "null" is treated as not logged in.
        if (token == null || token.isEmpty() || token.equals("null")) {
            log("用户未登录不进行同步");
            isSyncInProgress = false;
            return;
        }
        
        List<RecordItem> records = RecordStore.getInstance(getApplicationContext()).getRecords();
        // The response listener reads this field, not a local copy. The in-progress flag stops a
        // second call from replacing it while a request is still outstanding.
        pendingRecords = new ArrayList<>();
        if (!records.isEmpty()) {
            for (RecordItem record : records) {
                if (record.getSyncState() == 0) {
                    pendingRecords.add(record);
                }
            }
        }
        
        // The flag is set only after the token check. Every later exit must clear it again, as the
        // empty-data return and both response callbacks do.
        isSyncInProgress = true; // 设置标志位，表示正在同步
        
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayAdd = new JSONArray();//添加列表
        JSONArray jsonArrayDelete = new JSONArray();//删除列表
        
        try {
            if (!pendingRecords.isEmpty()) {
                for (RecordItem record : pendingRecords) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("id", record.getId());
                    jsonObject2.put("name", record.getName());
                    jsonObject2.put("author", record.getAuthor());
                    jsonObject2.put("money", record.getMoney());
                    jsonObject2.put("resid", record.getResId());
                    jsonObject2.put("year", record.getYear());
                    jsonObject2.put("month", record.getMonth());
                    jsonObject2.put("day", record.getDay());
                    jsonObject2.put("issynced", record.getSyncState());
                    jsonArrayAdd.put(jsonObject2);
                }
                jsonObject.put("addlist", jsonArrayAdd);
            }
            
            categoryCounts = RecordStore.getInstance(getApplicationContext()).getCategoryCounts();
            if (!categoryCounts.isEmpty()) {
                for (Map<String, Integer> categoryCount : categoryCounts) {
                    // Entries with id -1 are not sent for deletion.
                    if (categoryCount.get("id") != -1) {
                        jsonArrayDelete.put(new JSONObject().put("id", categoryCount.get("id")));
                    }
                }
                // deletelist is added whenever categoryCounts is non-empty, even if every entry
                // had id -1 and the array stays empty.
                jsonObject.put("deletelist", jsonArrayDelete);
            } else if (pendingRecords.isEmpty()) {//两个地方都没有要同步的数据
                log(">没有要同步的数据");
                isSyncInProgress = false;
                return; // 没有数据则退出
            }
            
            // The app version in this text is fixed here and does not follow the build.
            jsonObject.put("version", "Android；手机型号：" + Build.MODEL + "；账号：" + AppPrefs.getInstance().getAccount(context) + "；手机版本：" + Build.VERSION.RELEASE + "；APP版本：v2.8.5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        log("↑" + jsonObject.toString());
        // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline, so the
        // server gets a multi-line string. For example, 57 bytes of JSON become one 76-character
        // line plus "\n".
        String jsonString = new String(android.util.Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.DEFAULT));
        // isSorted stays true from sending the request until any response or error arrives. All
        // three callback paths set it back to false.
        isSorted = true;
        
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrls.getUrl("upsyncdata"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isSyncInProgress = false; // 重置标志位
                
                String res = response;
                // These three leading characters are stripped so that JSONObject can parse the
                // body.
                if (res.startsWith("\u00ef\u00bb\u00bf")) {
                    res = res.substring(3);
                }
                Log.i("upsyncdata.response=", "ok:" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Only status "0" counts as success. For any other status the records keep
                    // sync state 0 and are sent again on the next call.
                    if (jsonObject.getString("status").equals("0")) {
                        log("同步成功");
                        // Sent records are removed from the store by id, and then the in-memory
                        // list is marked as synced.
                        for (RecordItem record : pendingRecords) {
                            RecordStore.getInstance(getApplicationContext()).removeRecord(record.getId());//删除这些数据
                        }
                        for (RecordItem record : MainActivity.this.records) {
                            record.setSyncState(1);//改为已更新
                        }
                        for (Map<String, Integer> categoryCount : categoryCounts) {
                            RecordStore.getInstance(getApplicationContext()).clearDeleted();
                        }
                    }
                    isSorted = false;
                } catch (JSONException e) {
                    log("同步失败");
                    e.printStackTrace();
                    isSorted = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isSyncInProgress = false; // 重置标志位
                
                log("同步失败");
                Log.i("upsyncdata.error:", error.toString());
                isSorted = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The token is read again when Volley builds the form body, not taken from the one
                // checked above.
                map.put("token", AppPrefs.getInstance().getToken(getApplicationContext()));
                map.put("listData", jsonString);
                log("upsyncdata.listData=" + jsonString);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    
    private TorsazoApiClient apiClient;
    private MessageApi.MessageListener wearDataApi;
    /**
     * Last export text built for the watch.
     */
    private String backDataJson = "";
    private boolean cloudDisabled;
    
    private void sendAllDataToWatch() {
        // Nothing is sent unless the client exists and is connected. Otherwise only a log line is
        // written.
        if (this.apiClient != null && this.apiClient.isConnected()) {
            List<RecordItem> records = RecordStore.getInstance(context).getRecordsForBackup();
            backDataJson = "";
            backDataJson = backDataJson + "{\n  \"alllist\": [";
            for (RecordItem record : records) {
                backDataJson = backDataJson + "{";
                backDataJson = backDataJson + "\"name\":\"" + record.getName() + "\",";
                backDataJson = backDataJson + "\"author\":\"" + record.getAuthor() + "\",";
                backDataJson = backDataJson + "\"money\":\"" + record.getMoney() + "\",";
                backDataJson = backDataJson + "\"resid\":" + record.getResId() + ",";
                backDataJson = backDataJson + "\"year\":" + record.getYear() + ",";
                backDataJson = backDataJson + "\"month\":" + record.getMonth() + ",";
                backDataJson = backDataJson + "\"day\":" + record.getDay() + "},";
            }
            // Only the comma after the last record is trimmed. With zero records the text ends in
            // "[" and the result is an empty array.
            if (backDataJson.endsWith(",")) {
                backDataJson = backDataJson.substring(0, backDataJson.length() - 1);
            }
            
            backDataJson = backDataJson + "]}";
            sendToWearable("success");
            
            log("backData://" + backDataJson);
            sendToWearable("backData://" + backDataJson);
        } else {
            log("手表未连接，同步失败");
        }
    }
    
    
    /**
     * Creates the watch message listener and the Torsazo client. The client connects right away
     * unless cloudDisabled is already set.
     */
    private void initWearClient() {
        wearDataApi = new MessageApi.MessageListener() {
            @Override
            public void onMessageReceived(MessageEvent event) {
                log("onMessageReceived>>>" + event);
                
                String msg = null;
                try {
                    msg = new String(event.getData(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                
                final String path = event.getPath();
                // Only the /syncData path is handled. Messages on other paths are just logged.
                if (path.equals("/syncData")) {
                    logInfo("正在同步ticwatch");
                    
                    log("获得要同步的数据...");
                    // If no export has been built yet, the field holds the text "null" rather than
                    // staying empty.
                    if (backDataJson == null || backDataJson.isEmpty()) {
                        backDataJson = "null";
                    }
                    
                    // "linkedon" asks for a full export to the watch. Any other payload on this
                    // path is treated as expenses to add.
                    if (msg.equals("linkedon")) {
                        sendAllDataToWatch();
                        
                    } else {
                        addExpensesFromJson(msg);
                    }
                    
                    
                }
                
                
                log(msg);
            }
        };
        
        this.apiClient = new TorsazoApiClient.Builder(this.context).addApi(Wearable.API).addConnectionCallbacks(new TorsazoApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                Log.d("Wear>>>", "onConnectionSuspended: " + cause);
            }
            
            @Override
            public void onConnected(Bundle connectionHint) {
                Log.d("Wear>>>", "onConnected: " + connectionHint);
                // The message listener is attached only once the connection is up, so nothing
                // arrives before onConnected.
                Wearable.MessageApi.addListener(apiClient, wearDataApi);
        
                // The watch is told to sync first, then sent the full record list.
                sendToWearable("sync_Data");
        
                sendAllDataToWatch();
        
            }
            
        }).addOnConnectionFailedListener(new TorsazoApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                if (!cloudDisabled) {
                    if (result.hasResolution()) {
                        try {
                            // The flag is set before the resolution starts. Later failures are
                            // then ignored, and initWearClient will not connect again while it
                            // stays true.
                            cloudDisabled = true;
                            Log.d("Wear>>>", "Failing in Connecting");
                            result.startResolutionForResult(context, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // If the resolution intent cannot be sent, the client simply tries to
                            // connect again.
                            apiClient.connect();
                            Log.d("Wear>>>", "Try Again");
                        }
                    } else {
                        // With no resolution available, the message listener is detached from the
                        // client.
                        cloudDisabled = false;
                        Wearable.MessageApi.removeListener(apiClient, wearDataApi);
                    }
                }
            }
        }).build();
        
        if (!this.cloudDisabled) {
            this.apiClient.connect();
        }
    }
    
    /**
     * Each cast must match the view type in the layout, or a ClassCastException is thrown here.
     */
    @Override
    public void initViews() {
        headerBar = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.sys_statusBar);
        contentLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_menu);
        historyButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_history);
        settingButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_setting);
        syncLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_user);
        avatar3 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface3);
        avatar2 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface2);
        avatar1 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface1);
        avatarFourth = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_userface);
        groupFaceAddImage = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface_add);
        groupFaceAddText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_groupface_add);
        dayLabel = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_userNick);
        changePayListBox = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_changePayList);
        localPayListButton = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_localPayList);
        groupPayListButton = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_groupPayList);
        contentLayout2 = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_body);
        backgroundImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_list_empty);
        contentLayout3 = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_list_spended);
        addTypeSelectBox = findViewById(com.kongzue.paywhere.R.id.box_add_selectType);
        addTypeOtherButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_other);
        addTypeButton1 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_1);
        addTypeButton2 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_2);
        addTypeButton3 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_3);
        addTypeButton4 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_4);
        addTypeButton5 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_5);
        addTypeButton6 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_6);
        addTypeButton8 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_8);
        addTypeButton7 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_7);
        addTypeButton9 = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_add_selecttype_9);
        hintLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_addbox_notip);
        recordList = (ListView) findViewById(com.kongzue.paywhere.R.id.list_main_spended);
        actionBar = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_main_info);
        expenseHeader = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_info_bkg);
        mainPanel = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox);
        groupLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox_residual);
        filterText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_tipTitle);
        chartLayout = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_main_spended);
        chartTitleText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_currency);
        chartValueText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_spended);
        cumulativeTipBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox_cumulative);
        cumulativeTitleText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulativeTitle);
        addButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_changeBillIcon);
        arrowIcon = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_newMessage);
        cumulativeCurrencyText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulative_currency);
        balanceText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulative);
        addBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_addbox);
        addTitleText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_addTitle);
        addBoxBody = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_main_addbox_body);
        addCurrencyText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_addCurrency);
        amountText = (TextView) findViewById(com.kongzue.paywhere.R.id.edit_main_addSpend);
        amountPlaceholder = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_main_inputAddSpendHint);
        festivalImage = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_festival);
        stripeImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.box_main_info_stripe);
        dragLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_notCanClick);
        bottomSheet = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_addkeyboard);
        keyboardTitleBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_keyboard_titlebox);
        dateText = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_selectdate);
        emptyHintText = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_participants);
        keyButton7 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_7);
        keyButton8 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_8);
        keyButton9 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_9);
        keyButton4 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_4);
        keyButton5 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_5);
        keyButton6 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_6);
        keyButton1 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_1);
        keyButton2 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_2);
        keyButton3 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_3);
        keyButtonPoint = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_point);
        keyButton0 = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_0);
        keyButtonBackspace = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_backspace);
        bottomBar = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_firstuse_tip);
        arrowImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_swip_tip);
        firstUseTipImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_firstuse_tip);
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
        // This callback only logs.
        Log.d("Wear>>>", "suspended!");
    }

}

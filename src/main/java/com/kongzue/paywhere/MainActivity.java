/*
 * Records spending entries on a watch and syncs them with a paired device over the Wearable
 * message API. The flow moves through four sliding panels: main, number keypad, category picker
 * and finish. Each panel enters or leaves by animating its Y position by the screen height.
 * Confirming the finish panel saves the amount (inputSpended) and category (resId) through
 * DatabaseManager, refreshes today's total and rebuilds the pending-sync JSON (syncData, from
 * syncDatas) before sending it. Replies on path "/paywhere" mark those rows synced or replace the
 * local list with data sent back.
 */
package com.kongzue.paywhere;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.util.DatabaseManager;
import com.kongzue.paywhere.util.MainSpendListBean;
import com.torsazo.android.common.ConnectionResult;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.Wearable;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements TorsazoApiClient.ConnectionCallbacks, TorsazoApiClient.OnConnectionFailedListener, MessageApi.MessageListener{
    private static final String TAG = "waer_s>>>";
    protected static final String NULL = "";
    private TorsazoApiClient mTorsazoApiClient;
    private DatabaseManager dbMgr;
    
    private RelativeLayout boxMain, boxKeyboard, boxSelectType;
    private LinearLayout boxFinish;
    private TextView txtSpended, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnDelete, btnPoint, txtSelectTypeTitle;
    private TextView txtFinishTitle,txtNowDaySpend;
    private RelativeLayout btnAdd, btnSelectTypeNext;
    private ImageView btnInputNumberNext, btnTypeEat, btnTypeTaxi, btnTypeShop, btnTypeBeauty, btnTypeHealth, btnTypeLive, btnTypePet, btnTypeBorrow, btnTypeRecreation;
    /**
     * Amount typed on the keypad, kept as text. keyboardClick appends only while it is shorter
     * than 6 characters, so it never grows past 6.
     */
    private String inputSpended = "";
    /**
     * Category code saved with the entry and sent as "resid". It starts at 2, is set back to 2
     * after each saved entry, and the value 28 makes the saved amount negative.
     */
    private int resId = 2;
    /**
     * JSON text waiting to be sent to the paired device; an empty string means nothing is pending,
     * and doSyncData then sends "linkedon" instead.
     */
    private String syncData = "";
    /**
     * One Toast reused by toast(), so a new message replaces the text of the current one instead
     * of queueing another.
     */
    private Toast toast;
    /**
     * Rows that syncData was built from; they are marked synced when the device replies "success"
     * or sends data back.
     */
    private List<MainSpendListBean> syncDatas = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Views exist only after the stub inflates its layout, so every lookup and listener is set
        // inside this callback, while the database and sync data below are set up at once.
        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                boxMain = (RelativeLayout) stub.findViewById(R.id.box_main);
                btnAdd = (RelativeLayout) stub.findViewById(R.id.btn_add);
                
                boxKeyboard = (RelativeLayout) stub.findViewById(R.id.box_keyboard);
                txtSpended = (TextView) stub.findViewById(R.id.txt_spended);
                btn7 = (TextView) stub.findViewById(R.id.btn_7);
                btn8 = (TextView) stub.findViewById(R.id.btn_8);
                btn9 = (TextView) stub.findViewById(R.id.btn_9);
                btn4 = (TextView) stub.findViewById(R.id.btn_4);
                btn5 = (TextView) stub.findViewById(R.id.btn_5);
                btn6 = (TextView) stub.findViewById(R.id.btn_6);
                btn1 = (TextView) stub.findViewById(R.id.btn_1);
                btn2 = (TextView) stub.findViewById(R.id.btn_2);
                btn3 = (TextView) stub.findViewById(R.id.btn_3);
                btnPoint = (TextView) stub.findViewById(R.id.btn_point);
                btn0 = (TextView) stub.findViewById(R.id.btn_0);
                btnDelete = (TextView) stub.findViewById(R.id.btn_delete);
                btnInputNumberNext = (ImageView) stub.findViewById(R.id.btn_inputNumber_next);
                
                boxSelectType = (RelativeLayout) stub.findViewById(R.id.box_selectType);
                txtSelectTypeTitle = (TextView) stub.findViewById(R.id.txt_selectType_title);
                btnTypeEat = (ImageView) stub.findViewById(R.id.btn_type_eat);
                btnTypeTaxi = (ImageView) stub.findViewById(R.id.btn_type_taxi);
                btnTypeShop = (ImageView) stub.findViewById(R.id.btn_type_shop);
                btnTypeBeauty = (ImageView) stub.findViewById(R.id.btn_type_beauty);
                btnTypeHealth = (ImageView) stub.findViewById(R.id.btn_type_health);
                btnTypeLive = (ImageView) stub.findViewById(R.id.btn_type_live);
                btnTypePet = (ImageView) stub.findViewById(R.id.btn_type_pet);
                btnTypeBorrow = (ImageView) stub.findViewById(R.id.btn_type_borrow);
                btnTypeRecreation = (ImageView) stub.findViewById(R.id.btn_type_recreation);
                btnSelectTypeNext = (RelativeLayout) stub.findViewById(R.id.btn_selectType_next);
                
                boxFinish = (LinearLayout) stub.findViewById(R.id.box_finish);
                txtFinishTitle = (TextView) stub.findViewById(R.id.txt_finish_title);
                txtNowDaySpend = (TextView) stub.findViewById(R.id.txt_nowDay_spend);
                
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boxMain.clearAnimation();
                        boxKeyboard.clearAnimation();
                        boxKeyboard.setVisibility(View.VISIBLE);
                        // Main slides from 0 up to minus the screen height, off the top, while the
                        // keypad rises from one screen height below to 0, so both move in step
                        // over 300 ms.
                        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(boxMain, "Y", 0, -getWindowManager().getDefaultDisplay().getHeight());
                        mainAnimator.setDuration(300);
                        mainAnimator.start();
                        
                        ObjectAnimator keyboardAnimator = ObjectAnimator.ofFloat(boxKeyboard, "Y", getWindowManager().getDefaultDisplay().getHeight(), 0);
                        keyboardAnimator.setDuration(300);
                        keyboardAnimator.start();
                    }
                });
                
                // Tapping the amount text reverses the add transition, sliding main back down from
                // above and the keypad down off the bottom.
                txtSpended.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boxMain.clearAnimation();
                        boxKeyboard.clearAnimation();
                        boxKeyboard.setVisibility(View.VISIBLE);
                        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(boxMain, "Y", -getWindowManager().getDefaultDisplay().getHeight(), 0);
                        mainAnimator.setDuration(300);
                        mainAnimator.start();
                        
                        ObjectAnimator keyboardAnimator = ObjectAnimator.ofFloat(boxKeyboard, "Y", 0, getWindowManager().getDefaultDisplay().getHeight());
                        keyboardAnimator.setDuration(300);
                        keyboardAnimator.start();
                    }
                });
                
                setKeyboardEvent();
                
                btnInputNumberNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blank input and zero-like text such as "0", "0." or "0.00" count as no
                        // amount, so the keypad stays and a toast asks for one.
                        if (inputSpended.isEmpty() | inputSpended.equals("0") | inputSpended.equals(".") | inputSpended.equals("0.") | inputSpended.equals("0.0") | inputSpended.equals("0.00")) {
                            toast("请输入消费的金额");
                        } else {
                            boxKeyboard.clearAnimation();
                            boxSelectType.clearAnimation();
                            boxSelectType.setVisibility(View.VISIBLE);
                            ObjectAnimator keyboardAnimator = ObjectAnimator.ofFloat(boxKeyboard, "Y", 0, -getWindowManager().getDefaultDisplay().getHeight());
                            keyboardAnimator.setDuration(300);
                            keyboardAnimator.start();
                            
                            ObjectAnimator selectTypeAnimator = ObjectAnimator.ofFloat(boxSelectType, "Y", getWindowManager().getDefaultDisplay().getHeight(), 0);
                            selectTypeAnimator.setDuration(300);
                            selectTypeAnimator.start();
                            
                        }
                    }
                });
                btnSelectTypeNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (txtSelectTypeTitle.getText().toString().equals("请选择类型")) {
                            toast("请选择消费类型");
                        } else {
                            boxSelectType.clearAnimation();
                            boxFinish.clearAnimation();
                            boxFinish.setVisibility(View.VISIBLE);
                            ObjectAnimator selectTypeAnimator = ObjectAnimator.ofFloat(boxSelectType, "Y", 0, -getWindowManager().getDefaultDisplay().getHeight());
                            selectTypeAnimator.setDuration(300);
                            selectTypeAnimator.start();
                            
                            ObjectAnimator finishAnimator = ObjectAnimator.ofFloat(boxFinish, "Y", getWindowManager().getDefaultDisplay().getHeight(), 0);
                            finishAnimator.setDuration(300);
                            finishAnimator.start();
                            
                            // Calendar.MONTH is zero-based, so January is stored as 0; refreshData
                            // writes back month values as received.
                            Calendar mycalendar = Calendar.getInstance();
                            int now_year=mycalendar.get(Calendar.YEAR);
                            int now_month=mycalendar.get(Calendar.MONTH);
                            int now_day=mycalendar.get(Calendar.DAY_OF_MONTH);
                            // Category 28 is saved with a leading minus, so "20" becomes "-20" and
                            // refreshNowDay subtracts it from the day's total instead of adding
                            // it.
                            if (resId == 28){
                                dbMgr.addDataToDB("-"+inputSpended, txtSelectTypeTitle.getText().toString(), resId, now_year,now_month,now_day);
                            }else {
                                dbMgr.addDataToDB(inputSpended, txtSelectTypeTitle.getText().toString(), resId, now_year,now_month,now_day);
                            }
                        }
                    }
                });
                
                // Tapping the finish panel resets the amount and category for the next entry. It
                // then refreshes the total and rebuilds syncData before doSyncData, so the entry
                // just saved is part of what gets sent.
                boxFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSpended = "";
                        txtSpended.setText(inputSpended);
                        txtSelectTypeTitle.setText("请选择类型");
                        resId = 2;
                        refreshNowDay();
                        loadNoSyncData();
                        doSyncData();
                        boxMain.clearAnimation();
                        boxFinish.clearAnimation();
                        boxMain.setVisibility(View.VISIBLE);
                        ObjectAnimator finishAnimator = ObjectAnimator.ofFloat(boxFinish, "Y", 0, getWindowManager().getDefaultDisplay().getHeight());
                        finishAnimator.setDuration(300);
                        finishAnimator.start();
                        
                        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(boxMain, "Y", -getWindowManager().getDefaultDisplay().getHeight(), 0);
                        mainAnimator.setDuration(300);
                        mainAnimator.start();
                    }
                });
                
                setSelectEvent();
                
                refreshNowDay();
            }
        });
        // The client is only built here; connecting happens in onResume, which runs after
        // onCreate.
        mTorsazoApiClient = new TorsazoApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        dbMgr = new DatabaseManager(this);
        // Builds syncData from rows not yet synced, so the first onConnected has something to
        // push.
        loadNoSyncData();
    }
    
    /**
     * Sums every row dbMgr reports for today through AmountCalculator.add. For example, 12.5 and
     * 7.5 give 20.0, whose text "20.0" loses its ".0" and shows as "20", while 3.25 shows
     * unchanged.
     */
    public void refreshNowDay() {
        List<MainSpendListBean> nowData = dbMgr.queryNowDay();
        double sum = 0;
        for (MainSpendListBean mb : nowData){
            log(sum+","+mb.getSpendNumber());
            // Spend numbers are stored as text, so each is parsed here, and a negative income row
            // lowers the sum.
            sum = AmountCalculator.add(sum, Double.parseDouble(mb.getSpendNumber()));
        };
        String sumStr = sum+"";
        if (sumStr.endsWith(".0")){
           sumStr = sumStr.substring(0,sumStr.length() -2);
        }
        txtNowDaySpend.setText(sumStr);
    }
    
    /**
     * Builds the JSON by string concatenation, for example {"addlist":
     * [{"name":"…","author":"…","money":"12.5","resid":0,"year":…,"month":…,"day":…,"issynced":…}]}.
     * When nothing is unsynced, syncData is left as it was.
     */
    private void loadNoSyncData() {
        syncDatas = dbMgr.queryNoSynced();
        if (syncDatas == null || syncDatas.isEmpty() || syncDatas.size() == 0) {
            log("..没有要同步的数据");
        } else {
            // Cleared before rebuilding so rows from an earlier build are not appended twice.
            syncData = "";
            syncData += "{\n  \"addlist\": [";
            for (MainSpendListBean mb : syncDatas) {
                syncData += "{";
                syncData += "\"name\":\"" + mb.getSpendTip() + "\",";
                syncData += "\"author\":\"" + mb.getSpendAuthor() + "\",";
                syncData += "\"money\":\"" + mb.getSpendNumber() + "\",";
                syncData += "\"resid\":" + mb.getSpendImageRes() + ",";
                syncData += "\"year\":" + mb.getYear() + ",";
                syncData += "\"month\":" + mb.getMonth() + ",";
                syncData += "\"day\":" + mb.getDay() + ",";
                syncData += "\"issynced\":" + mb.getIsSynced();
                // The last element is found by reference against the list's final item, so only it
                // closes without a trailing comma and the array stays valid JSON.
                if (mb == syncDatas.get(syncDatas.size() - 1)) {
                    syncData += "}";
                } else {
                    syncData += "},";
                }
            }
            syncData += "]}";
            log("syncData>>" + syncData);
        }
    }
    
    @Override
    protected void onDestroy() {
        // The database is closed only when the activity is destroyed, since listeners and message
        // handling use dbMgr for its whole life.
        dbMgr.closeDB();
        super.onDestroy();
    }
    
    /**
     * Each category button sets the title shown on the picker and the code saved with the entry;
     * the last button tapped wins.
     */
    private void setSelectEvent() {
        btnTypeEat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("吃饭");
                resId = 0;
            }
        });
        btnTypeTaxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("出行");
                resId = 1;
            }
        });
        btnTypeShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("购物");
                resId = 2;
            }
        });
        btnTypeBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("美容");
                resId = 3;
            }
        });
        btnTypeHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("医疗");
                resId = 4;
            }
        });
        btnTypePet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("宠物");
                resId = 11;
            }
        });
        btnTypeLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("住宿");
                resId = 5;
            }
        });
        btnTypeBorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This choice sets 28, the code that makes the saved amount negative.
                txtSelectTypeTitle.setText("收入");
                resId = 28;
            }
        });
        btnTypeRecreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectTypeTitle.setText("娱乐");
                resId = 17;
            }
        });
    }
    
    private void setKeyboardEvent() {
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("0");
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick("9");
            }
        });
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardClick(".");
            }
        });
        // Removes the last character typed; on empty input it does nothing.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!inputSpended.isEmpty()) {
                    inputSpended = inputSpended.substring(0, inputSpended.length() - 1);
                    txtSpended.setText(inputSpended);
                }
            }
        });
        // Clears the whole amount. Returning false leaves the press unconsumed, so the tap handler
        // may also run afterwards, and the isEmpty check there keeps that harmless.
        btnDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                inputSpended = "";
                txtSpended.setText(inputSpended);
                return false;
            }
        });
    }
    
    /**
     * Appends one key to inputSpended while it holds fewer than 6 characters. A decimal point is
     * added only if none exists yet, and digits are re-parsed so "0" then "5" gives "05", which
     * parses to 5.0 and shows as "5". Starting from ".", the key "5" gives ".5", which becomes
     * "0.5".
     */
    private void keyboardClick(String key) {
        if (inputSpended.length() < 6) {
            String newInput = inputSpended;
            if (key.equals(".")) {
                if (!inputSpended.contains(key)) {
                    inputSpended += key;
                    txtSpended.setText(inputSpended);
                }
            } else {
    
                // Ignore further digits once two decimal places have been entered
                if (inputSpended.length() > 3 && inputSpended.substring(inputSpended.length() - 3, inputSpended.length() - 2).equals(".")) {
    
                } else {
                    inputSpended += key;
                    try {
                        // If parsing fails, newInput still holds the text from before this key, so the
                        // new key is dropped and the previous input is kept.
                        // A 0 typed after the decimal point is kept as typed ("10.0" would parse back to "10").
                        if (key.equals("0") && inputSpended.contains(".")) {
                            newInput = inputSpended;
                        } else {
                        // Double's text form always carries a fraction, so 123 comes back as
                        // "123.0" and loses ".0" below, leaving "123".
                        newInput = "" + Double.parseDouble(inputSpended);
                        if (newInput.endsWith(".0")) {
                            newInput = newInput.substring(0, newInput.length() - 2);
                        }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // newInput starts as the text before this key, so if parsing throws, the key
                    // is dropped and the old text is kept.
                    inputSpended = newInput;
                    txtSpended.setText("" + newInput);
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // onPause disconnects the client, so each resume builds a fresh one and connects;
        // onConnected then registers the message listener.
        if (!mTorsazoApiClient.isConnected()) {
            mTorsazoApiClient = new TorsazoApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mTorsazoApiClient.connect();
        }
        Log.d(TAG, "onResume...");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed before disconnecting because it was added in onConnected against
        // this same client.
        Wearable.MessageApi.removeListener(mTorsazoApiClient, this);
        mTorsazoApiClient.disconnect();
    }
    
    
    @Override
    public void onConnected(Bundle bundle) {
        // Messages arrive only while connected, so the listener is added here, and pending data is
        // pushed right away.
        Wearable.MessageApi.addListener(mTorsazoApiClient, this);
        doSyncData();
    }
    
    /**
     * Sends syncData when it holds something; otherwise it sends "linkedon".
     */
    private void doSyncData() {
        log("主动：开始同步数据...");
        if (!syncData.isEmpty()) {
            sendSyncMessage(syncData);
            log("已发送数据同步");
        } else {
            log("没有要同步的数据");
            sendSyncMessage("linkedon");
        }
    }
    
    @Override
    public void onConnectionSuspended(int i) {
    
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed(): Failed to connect, with result: " + connectionResult);
    }
    
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d(TAG, "onMessageReceived: " + messageEvent);
        String strMsg = null;
        try {
            strMsg = new String(messageEvent.getData(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Messages on other paths are only logged.
        if (messageEvent.getPath().equals("/paywhere")) {
            if (strMsg.equals("sync_Data")) {
                log("被动：开始同步数据...");
                if (!syncData.isEmpty()) {
                    sendSyncMessage(syncData);
                    log("已发送数据同步");
                } else {
                    log("没有要同步的数据");
                }
            }else if (strMsg.equals("success")) {
                log("完成，准备开始修改标记");
                // Clearing syncData stops the next doSyncData from resending rows the device has
                // confirmed.
                syncData = "";
                if (syncDatas != null && !syncDatas.isEmpty()) {
                    for (MainSpendListBean mb : syncDatas) {
                        dbMgr.setSynced(mb.getId());
                    }

                }
                log("开始修改标记完成");
            }else if (strMsg.startsWith("backData://")){
                // After the prefix is stripped, the literal text "null" means the device has no
                // entries, so the local list is emptied; anything else is parsed as JSON.
                strMsg = strMsg.replace("backData://","");
                if (strMsg.equals("null")){
                    log("完成，今日无数据");
                    dbMgr.deleteAllPayList();
                    refreshNowDay();
                }else {
                    log("完成，准备同步数据："+strMsg);
                    refreshData(strMsg);
                }
                log("同步数据完成");
            } else {
                Log.d(TAG, "msg: "+strMsg);
            }
            generateEvent(strMsg);
        } else {
            Log.d(TAG, "getPath: " + messageEvent.getPath());
        }
    }
    
    /**
     * Runs on the UI thread, because it ends by updating the total text view. Pending rows are
     * marked synced first, then the local list is deleted and rebuilt from the "alllist" array,
     * whose fields use the same keys that loadNoSyncData writes.
     */
    private void refreshData(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncData = "";
                if (syncDatas != null && !syncDatas.isEmpty()) {
                    for (MainSpendListBean mb : syncDatas) {
                        dbMgr.setSynced(mb.getId());
                    }
                }
                try {
                    // The list is deleted before parsing, so if the JSON is malformed the
                    // exception is printed, the list stays empty and the total below shows that.
                    dbMgr.deleteAllPayList();
                    JSONObject jb = new JSONObject(strMsg);
                    JSONArray alllist = jb.getJSONArray("alllist");
                    if (alllist.length() == 0){
                        log("完成，今日无数据");
                        dbMgr.deleteAllPayList();
                        refreshNowDay();
                    }
                    for (int i=0; i<alllist.length(); i++){
                        JSONObject jo = alllist.getJSONObject(i);
                        dbMgr.addDataToDB(jo.getString("money"), jo.getString("name"), "", jo.getInt("resid"), jo.getInt("year"), jo.getInt("month"), jo.getInt("day"),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so the shown total always matches what
                // the database now holds.
                refreshNowDay();
            }
        });
    }
    
    /**
     * Encodes the message as UTF-8 bytes; if encoding throws, an empty byte array is sent instead.
     */
    private void sendSyncMessage(String message) {
        byte[] bytes = new byte[0];
        try {
            bytes = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result callback only logs whether delivery succeeded; syncData stays pending until
        // the device replies "success".
        Wearable.MessageApi.sendMessage(mTorsazoApiClient, message, "/syncData", bytes)
                .setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                        if (!sendMessageResult.getStatus().isSuccess()) {
                            Log.e(TAG, "Failed to send message with status code: "
                                    + sendMessageResult.getStatus().getStatusCode());
                        } else {
                            Log.d(TAG, "Success");
                        }
                    }
                });
    }
    
    private void generateEvent(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    
    protected void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }
    
    /**
     * 显示吐司
     *
     * @param obj 弹出信息
     */
    public void toast(final Object obj) {
        // Posted to the UI thread so toast() can be called from any thread; the Toast is created
        // once and then only its text changes.
        try {
            runOnMain(new Runnable() {
                
                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT);
                    }
                    toast.setText(obj.toString());
                    toast.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void log(final Object obj) {
        try {
            runOnMain(new Runnable() {
                
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

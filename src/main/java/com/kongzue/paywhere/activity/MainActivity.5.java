package com.kongzue.paywhere.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kongzue.paywhere.dialog.ConfirmDialog;
import com.kongzue.paywhere.model.bean.RecordItem;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.CategoryIcons;
import com.kongzue.paywhere.util.RecordStore;
import com.torsazo.android.common.api.c;
import com.torsazo.android.wearable.j;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. It turns free text or a JSON list into expense records, pushes data to the watch,
 * and checks for product announcements.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private LinearLayout addBoxBody;
    private TextView amountText;
    private ImageView amountPlaceholder;
    private c apiClient;

    /**
     * month is 0-based, as in Calendar.
     */
    private int year, month, day;
    private float downX, downY;
    private List<RecordItem> pendingRecords = new ArrayList<>();
    private boolean busy2 = false;
    /**
     * Amount currently typed or parsed, at most 6 characters after parsing.
     */
    private String inputAmount = "";

    private boolean hasChanged = false;

    List<List<RecordItem>> groupedRecords = new ArrayList<>();

    /**
     * Chooses where records are written: "local" or RecordStore.
     */
    private String dataMode = "local";

    private void addExpenseFromText(String text) {
        String txt = text.trim();
        String addMoney = "", money = "", addName = "", addType = "";
        int addYear = 0, addMonth = 0, addDay = 0;
        boolean hasNumber = false, hasPoint = false;
        if (txt != null && !"".equals(txt)) {
            for (int i = 0; i < txt.length(); i++) {
                if (txt.charAt(i) >= '0' && txt.charAt(i) <= '9') {
                    hasNumber = true;
                    addMoney += txt.charAt(i);
                    logMessage("数字");
                    money = addMoney;
                } else if (txt.charAt(i) == '.') {
                    if (hasNumber && !hasPoint) {
                        addMoney += txt.charAt(i);
                        logMessage("点");
                        hasPoint = true;
                        money = addMoney;
                    }
                } else {
                    logMessage("其他什么鬼");
                    // A currency unit right after digits ends the amount. The unit is cut out of
                    // txt and scanning stops, so later digits never reach money. For "午饭35元",
                    // money is "35" and txt becomes "午饭35".
                    if ("元".equals("" + txt.charAt(i))) {
                        if (hasNumber)
                            txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                        break;
                    } else if ("圆".equals("" + txt.charAt(i))) {
                        if (hasNumber)
                            txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                        break;
                    } else if ("块".equals("" + txt.charAt(i))) {
                        if (hasNumber)
                            txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                        break;
                    } else if ("年".equals("" + txt.charAt(i))) {
                        // The digits just read become the year. The buffer is cleared so they are
                        // not also taken as the amount.
                        if (!addMoney.isEmpty()) {
                            addYear = Integer.parseInt(addMoney);
                            if (hasNumber)
                                txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                            addMoney = "";
                        }
                    } else if ("月".equals("" + txt.charAt(i))) {
                        if (!addMoney.isEmpty()) {
                            addMonth = Integer.parseInt(addMoney);
                            if (hasNumber)
                                txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                            addMoney = "";
                        }

                    } else if ("日".equals("" + txt.charAt(i))) {
                        if (!addMoney.isEmpty()) {
                            addDay = Integer.parseInt(addMoney);
                            if (hasNumber)
                                txt = txt.substring(0, i) + txt.substring(i + 1, txt.length());
                            addMoney = "";
                        }

                    } else if (",".equals("" + txt.charAt(i))) {
                        addMoney += txt.charAt(i);
                        money = addMoney;
                    } else {
                        addMoney = "";
                    }
                    // Any other character ends the current number, so a following '.' is dropped
                    // until a digit starts a new run. money keeps the value of the last digit run
                    // seen.
                    hasNumber = false;
                    hasPoint = false;
                }
            }
            if (!addMoney.isEmpty()) {
                money = addMoney;
            }

            logMessage(addYear + "." + addMonth + "." + addDay);

            Calendar calendar = Calendar.getInstance();
            int addYear2 = calendar.get(Calendar.YEAR);
            int addMonth2 = calendar.get(Calendar.MONTH);

            // A full date needs a year above 1999. Month is stored 0-based as Calendar expects, so
            // input month 3 becomes 2.
            if (addYear != 0 && addMonth != 0 && addDay != 0 && addYear > 1999) {
                year = addYear;
                month = addMonth - 1;
                day = addDay;
                refreshDate();
            } else if (addYear == 0 && addMonth != 0 && addDay != 0) {
                year = addYear2;
                month = addMonth - 1;
                day = addDay;
                refreshDate();
            } else if (addYear == 0 && addMonth == 0 && addDay != 0) {
                year = addYear2;
                month = addMonth2;
                day = addDay;
                refreshDate();
            }

        }

        if (!money.isEmpty()) {
            // Strips currency signs and spending verbs so only the item name and the amount digits
            // remain.
            addName = txt.replace("￥", "").replace("¥", "").replace("$", "").replace(AppState.getInstance().getCurrencySymbol(context), "").replace("花了", "").replace("消费", "").replace("支出", "");
            addName = addName.replace(addYear + "年", "").replace(addMonth + "月", "").replace(addDay + "日", "");
            // Relative day words are applied after the absolute date. They override any date set
            // above and are removed from the name.
            if (addName.contains("昨天") || addName.contains("昨日") || addName.contains("昨个")) {
                //计算昨天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                addName = addName.replace("昨日", "").replace("昨天", "").replace("昨个", "");
            }
            // Checked before "前天" because "大前天" contains "前天". Removing it here first keeps the
            // two-days-back branch below from overriding the three-days-back date.
            if (addName.contains("大前天")) {
                //计算大前天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -3);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                addName = addName.replace("大前天", "");
            }
            if (addName.contains("前天")) {
                //计算前天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -2);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                addName = addName.replace("前天", "");
            }
            // Removes the amount digits from the name. For "午饭35" this leaves "午饭".
            addName = addName.replace(money, "");
            // A trailing 元 is dropped only when something precedes it, so a name that is just "元"
            // is kept.
            if (addName.length() > 1 && addName.substring(addName.length() - 1, addName.length()).equals("元")) {
                addName = addName.substring(0, addName.length() - 1);
            }
            logMessage("addName:" + addName);
            money = money.replace(",", "");
            // The amount is capped at 6 characters, so "1234567" becomes "123456" and "12.345678"
            // becomes "12.345".
            if (money.length() > 6) {
                inputAmount = money.substring(0, 6);
            } else {
                inputAmount = money;
            }

            amountText.setText(inputAmount);
            //显示隐藏处理
            if (!(amountText.getText().toString().isEmpty())) {
                addBoxBody.setVisibility(View.VISIBLE);
                amountPlaceholder.setVisibility(View.GONE);
            } else {
                addBoxBody.setVisibility(View.GONE);
                amountPlaceholder.setVisibility(View.VISIBLE);
            }

            if (!addName.isEmpty()) {
                // Lower-cased so Latin keywords such as "KTV" or "Starbucks" match the lowercase
                // entries. The first matching branch wins, so "淘宝购物" goes to 购物.
                String lowerName = addName.toLowerCase();
                if (lowerName.contains("早饭") || lowerName.contains("早餐")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("吃饭"), year, month, day);
                } else if (lowerName.contains("午饭") || lowerName.contains("午餐")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("吃饭"), year, month, day);
                } else if (lowerName.contains("晚饭") || lowerName.contains("晚餐")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("吃饭"), year, month, day);
                } else if (lowerName.contains("夜宵") || lowerName.contains("宵夜")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("夜宵"), year, month, day);
                } else if (lowerName.contains("航班") || lowerName.contains("飞机")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("航班"), year, month, day);
                } else if (lowerName.contains("轮渡") || lowerName.contains("坐船")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("轮渡"), year, month, day);
                } else if (lowerName.contains("火车") || lowerName.contains("高铁") || lowerName.contains("动车")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("火车"), year, month, day);
                } else if (lowerName.contains("打车") || lowerName.contains("出行") || lowerName.contains("滴滴") || lowerName.contains("优步")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("出行"), year, month, day);
                } else if (lowerName.contains("购物")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("购物"), year, month, day);
                } else if (lowerName.contains("淘宝")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("淘宝"), year, month, day);
                } else if (lowerName.contains("京东")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("京东"), year, month, day);
                } else if (lowerName.contains("便利店") || lowerName.contains("711")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("便利店"), year, month, day);
                } else if (lowerName.contains("超市")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("超市"), year, month, day);
                } else if (lowerName.contains("美容") || lowerName.contains("美发")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("美容"), year, month, day);
                } else if (lowerName.contains("理发")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("美容"), year, month, day);
                } else if (lowerName.contains("医疗") || lowerName.contains("医院") || lowerName.contains("买药") || lowerName.contains("看病")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("医疗"), year, month, day);
                } else if (lowerName.contains("宠物")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("宠物"), year, month, day);
                } else if (lowerName.contains("住宿") || lowerName.contains("房租")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("住宿"), year, month, day);
                } else if (lowerName.contains("咖啡") || lowerName.contains("starbucks") || lowerName.contains("星巴克") ||
                        lowerName.contains("罗多伦") || lowerName.contains("科斯塔") || lowerName.contains("costa") ||
                        lowerName.contains("麦咖啡") || lowerName.contains("帕斯库奇") || lowerName.contains("pascucci") ||
                        lowerName.contains("咖啡陪你") || lowerName.contains("coffeebean") || lowerName.contains("漫咖啡") ||
                        lowerName.contains("上岛咖啡")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("咖啡"), year, month, day);
                } else if (lowerName.contains("ktv") || lowerName.contains("唱歌") || lowerName.contains("k歌")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("KTV"), year, month, day);
                } else if (lowerName.contains("娱乐")) {
                    saveBill(inputAmount, addName, addType, CategoryIcons.getResId("娱乐"), year, month, day);
                } else {
                    // No keyword matched, so the user is asked to name the item. What is entered
                    // is saved under the 购物 icon.
                    if (addName.length() != 0) {
                        ConfirmDialog.show(context, "您购买了什么？", addName, "添加", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppState.getInstance().dialogInput.isEmpty()) {
                                    showMessage("您不能添加空的类型");
                                } else {
                                    saveBill(inputAmount, AppState.getInstance().dialogInput, "", CategoryIcons.getResId("购物"), year, month, day);
                                    //显示隐藏处理
                                    if (!(amountText.getText().toString().isEmpty())) {
                                        addBoxBody.setVisibility(View.VISIBLE);
                                        amountPlaceholder.setVisibility(View.GONE);
                                    } else {
                                        addBoxBody.setVisibility(View.GONE);
                                        amountPlaceholder.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    // Returns before the reset below. The amount stays on screen while the dialog
                    // is open, and "已添加" is not shown for this path.
                    return;
                }
                // Reached only after a keyword match saved the bill. An empty name saves nothing
                // and leaves the amount in the input.
                hasChanged = true;
                showMessage("已添加");
                inputAmount = "";
                amountText.setText("");
                setPanelExpanded(false);
            }
        } else {
            // Text with no digit at all, including empty text, ends here.
            showMessage("剪贴板没有可以检索到的数字");
        }
    }


    //从JSON批量添加账目
    private void addExpensesFromJson(final String json) {
        // Expects {"addlist":[{money,name,resid,year,month,day}]}. A missing field or bad JSON
        // throws and stops the rest of the list and the watch sync. Items already added stay
        // added.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray addlist = jsonObject.getJSONArray("addlist");
                    JSONObject addItem = null;

                    for (int i = 0; i < addlist.length(); i++) {
                        addItem = addlist.getJSONObject(i);

                        // "local" stores through addLocalRecord. Any other mode goes to
                        // RecordStore.
                        if(dataMode.equals("local")){
                            logMessage("+++++++"+addItem.getString("name")+":"+addItem.getString("money"));
                            addLocalRecord(addItem.getString("money"),
                                    addItem.getString("name"),
                                    "",
                                    addItem.getInt("resid"),
                                    addItem.getInt("year"),
                                    addItem.getInt("month"),
                                    addItem.getInt("day"));
                        }else {
                            RecordStore.getInstance(context)
                                    .addRecord(addItem.getString("money"),
                                            addItem.getString("name"),
                                            "",
                                            addItem.getInt("resid"),
                                            addItem.getInt("year"),
                                            addItem.getInt("month"),
                                            addItem.getInt("day"));
                        }
                    }
                    // Sent once after the whole list instead of once per item.
                    sendAllDataToWatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发送数据至Wear
    private void sendToWearable(String path) {
        // UTF-8 is required on every Java platform, so the empty-payload fallback is not expected
        // to be used.
        byte[] data = new byte[0];
        try {
            data = path.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        j.e.a(apiClient, path, "/paywhere", data).a(new com.torsazo.android.common.api.g<com.torsazo.android.wearable.f.b_2>() {
            @Override
            public void a(com.torsazo.android.wearable.f.b_2 sendMessageResult) {
                // The result is only logged. A failed send is not retried.
                if (!sendMessageResult.b().c()) {
                    Log.e("Wear>>>", "Failed to send message with status code: " + sendMessageResult.b().a());
                } else {
                    Log.d("Wear>>>", "Success");
                }
            }
        });
    }

    private void checkForUpdate() {
        // The update check runs only on Wi-Fi.
        if (isWifiConnected(context)) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://updates.example/newProduct/", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i("update", "ok:" + response);
                    String resp = null;
                    try {
                        // Drops a leading UTF-8 byte order mark that arrives as three Latin-1
                        // characters, which JSONObject would otherwise reject.
                        resp = response.startsWith("\u00ef\u00bb\u00bf") ? response.substring(3) : response;
                        JSONObject jsonObject = new JSONObject(resp);
                        // Only code 0 is accepted. An announcement for this app's own package name
                        // is skipped.
                        if (jsonObject.getInt("code") == 0) {
                            if (jsonObject.getString("packageName").equals(getPackageName())) {
                                //无效product
                                return;
                            }
                        } else {
                            //无效product
                            return;
                        }
                        int id = jsonObject.getInt("id");
                        // An id must be positive and larger than the last one shown, so each
                        // announcement appears at most once.
                        if (id > 0) {
                            if (id > AppPrefs.getInstance().getInt(context, "newproduct", "id")) {
                                String title = jsonObject.getString("title");
                                String message = jsonObject.getString("message");
                                final String url = jsonObject.getString("url");
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                                builder.a(title);
                                builder.b(message);
                                builder.b("忽略", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppPrefs.getInstance().putString(context, "ver", "name", "2.8.5");
                                    }
                                });
                                builder.a("了解更多", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openUrl(url);
                                    }
                                });
                                builder.c();

                                // Stored right after the dialog is shown, whichever button is
                                // pressed later.
                                AppPrefs.getInstance().putInt(context, "newproduct", "id", id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("addCustomize", error.toString());
                }
            });
            // Caching is off so every check reaches the server.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }
    }

}

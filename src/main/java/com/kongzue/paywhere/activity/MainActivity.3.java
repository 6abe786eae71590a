package com.kongzue.paywhere.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.data.model.RecordItem;
import com.kongzue.paywhere.dialog.ConfirmDialog;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.CategoryIcons;
import com.kongzue.paywhere.util.ApiUrls;
import com.torsazo.android.common.api.c;
import com.kongzue.paywhere.util.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen for entering an amount, filing it under a category and loading group data.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {
    private LinearLayout addBoxBody;
    private TextView amountText, localPayListButton;
    private ImageView amountPlaceholder;
    private List<RecordItem> pendingRecords = new ArrayList<>();
    /**
     * Date stamped on every bill saved from this screen.
     */
    private int year, month, day;
    private boolean busy = false;
    private String lastResponse = "";
    /**
     * The typed amount, kept as text; it is trimmed and checked only when a category is tapped.
     */
    private String inputAmount = "";
    List<List<RecordItem>> groupedRecords = new ArrayList<List<RecordItem>>();
    private SimpleDraweeView avatarView;
    private LoadingDialog progressDialog;

    /**
     * Handles a tap on a category button: validates inputAmount, then saves a bill dated
     * year/month/day under the category carried in the view tag.
     */
    private void onCategoryClick(View view) {
        String tag = (String) view.getTag();
        log("callAddClick > 点击选择添加类型：" + tag);
        // A single trailing decimal point is dropped before validation, e.g. "12." becomes "12"
        // and "0." becomes "0", which the next check then refuses. A lone "." is left as it is.
        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
        }
        // The amount is checked only as text: empty or exactly "0" is refused, while "0.0" or "00"
        // pass through to saveBill.
        if (!inputAmount.isEmpty() && !inputAmount.equals("0")) {
            // The view tag must be a non-null String, since switching on a null String throws
            // NullPointerException; an unknown tag falls to default and does nothing.
            switch (tag) {
                case "吃饭":
                    AppPrefs.getInstance().setLastCategory(activity, "吃饭");
                    saveBill(inputAmount, "吃饭", "", CategoryIcons.forCategory("吃饭"), year, month, day);
                    // When wasAdded returns true the panel stays open and a toast confirms;
                    // otherwise the panel collapses. Every fixed category repeats this pattern.
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "出行":
                    AppPrefs.getInstance().setLastCategory(activity, "出行");
                    saveBill(inputAmount, "出行", "", CategoryIcons.forCategory("出行"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "购物":
                    AppPrefs.getInstance().setLastCategory(activity, "购物");
                    saveBill(inputAmount, "购物", "", CategoryIcons.forCategory("购物"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "美容":
                    AppPrefs.getInstance().setLastCategory(activity, "美容");
                    saveBill(inputAmount, "美容", "", CategoryIcons.forCategory("美容"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "医疗":
                    AppPrefs.getInstance().setLastCategory(activity, "医疗");
                    saveBill(inputAmount, "医疗", "", CategoryIcons.forCategory("医疗"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "宠物":
                    AppPrefs.getInstance().setLastCategory(activity, "宠物");
                    saveBill(inputAmount, "宠物", "", CategoryIcons.forCategory("宠物"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "住宿":
                    AppPrefs.getInstance().setLastCategory(activity, "住宿");
                    saveBill(inputAmount, "住宿", "", CategoryIcons.forCategory("住宿"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "收入":
                    // Income asks for a note first; nothing is saved or remembered unless the
                    // confirm button is pressed, and cancel does nothing.
                    ConfirmDialog.show(activity, "收入备注", "", "完成", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppPrefs.getInstance().setLastCategory(activity, "收入");
                            // The bill name is the entered text, or "收入" when none was entered,
                            // but the icon is always the income one.
                            String cats = AppState.getInstance().customCategory.isEmpty() ? "收入" : AppState.getInstance().customCategory;
                            saveBill(inputAmount, cats, "", CategoryIcons.forCategory("收入"), year, month, day);
                            if (AppPrefs.getInstance().wasAdded(activity)) {
                                toast("已添加");
                            } else {
                                setPanelExpanded(false);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;

                case "自定义":
                    ConfirmDialog.show(activity, "您购买了什么？", "", "添加", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppState.getInstance().customCategory.isEmpty()) {
                                toast("您不能添加空的类型");
                            } else {
                                // The save runs 30 ms later and reads customCategory again at that
                                // moment, checking once more that it is not empty.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The lower-cased copy is used only for keyword matching,
                                        // so Latin keywords such as "starbucks", "costa" or "ktv"
                                        // match in any casing, while the saved bill keeps the text
                                        // exactly as entered.
                                        String thisTxt = AppState.getInstance().customCategory;
                                        if (!thisTxt.isEmpty()) {
                                            thisTxt = thisTxt.toLowerCase();
                                            // Branches are tested top to bottom and the first hit
                                            // picks the icon, so order settles overlaps: "京东超市"
                                            // gets the 京东 icon because 京东 is tested before 超市, and
                                            // "淘宝购物" gets the 购物 icon because 购物 is tested before
                                            // 淘宝.
                                            if (thisTxt.contains("早饭") || thisTxt.contains("早餐")) {
                                                //早饭
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("午饭") || thisTxt.contains("午餐")) {
                                                //午饭
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("晚饭") || thisTxt.contains("晚餐")) {
                                                //晚饭
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("夜宵") || thisTxt.contains("宵夜")) {
                                                //夜宵
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("夜宵"), year, month, day);
                                            } else if (thisTxt.contains("航班") || thisTxt.contains("飞机")) {
                                                //航班
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("航班"), year, month, day);
                                            } else if (thisTxt.contains("轮渡") || thisTxt.contains("坐船")) {
                                                //轮渡
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("轮渡"), year, month, day);
                                            } else if (thisTxt.contains("火车") || thisTxt.contains("高铁") || thisTxt.contains("动车")) {
                                                //火车
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("火车"), year, month, day);
                                            } else if (thisTxt.contains("打车") || thisTxt.contains("出行") || thisTxt.contains("滴滴") || thisTxt.contains("优步")) {
                                                //出行
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("出行"), year, month, day);
                                            } else if (thisTxt.contains("购物")) {
                                                //购物
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("购物"), year, month, day);
                                            } else if (thisTxt.contains("淘宝")) {
                                                //淘宝
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("淘宝"), year, month, day);
                                            } else if (thisTxt.contains("京东")) {
                                                //京东
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("京东"), year, month, day);
                                            } else if (thisTxt.contains("便利店") || thisTxt.contains("711")) {
                                                //便利店
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("便利店"), year, month, day);
                                            } else if (thisTxt.contains("超市")) {
                                                //超市
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("超市"), year, month, day);
                                            } else if (thisTxt.contains("美容") || thisTxt.contains("美发")) {
                                                //美容
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("美容"), year, month, day);
                                            } else if (thisTxt.contains("理发")) {
                                                //理发
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("美容"), year, month, day);
                                            } else if (thisTxt.contains("医疗") || thisTxt.contains("医院") || thisTxt.contains("买药") || thisTxt.contains("看病")) {
                                                //医疗
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("医疗"), year, month, day);
                                            } else if (thisTxt.contains("宠物")) {
                                                //宠物
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("宠物"), year, month, day);
                                            } else if (thisTxt.contains("住宿") || thisTxt.contains("房租")) {
                                                //住宿
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("住宿"), year, month, day);
                                            } else if (thisTxt.contains("咖啡") || thisTxt.contains("starbucks") || thisTxt.contains("星巴克") || thisTxt.contains("罗多伦") || thisTxt.contains("科斯塔") || thisTxt.contains("costa") || thisTxt.contains("麦咖啡") || thisTxt.contains("帕斯库奇") || thisTxt.contains("pascucci") || thisTxt.contains("咖啡陪你") || thisTxt.contains("coffeebean") || thisTxt.contains("漫咖啡") || thisTxt.contains("上岛咖啡")) {
                                                //咖啡
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("咖啡"), year, month, day);
                                            } else if (thisTxt.contains("ktv") || thisTxt.contains("唱歌") || thisTxt.contains("k歌")) {
                                                //KTV
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("KTV"), year, month, day);
                                            } else if (thisTxt.contains("娱乐")) {
                                                //娱乐
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("娱乐"), year, month, day);
                                            } else {
                                                //其他
                                                if (AppState.getInstance().customCategory.length() == 0) {
                                                    return;
                                                }
                                                // Text that matches no keyword is still saved under
                                                // its own name, with the 购物 icon.
                                                saveBill(inputAmount, AppState.getInstance().customCategory, "", CategoryIcons.forCategory("购物"), year, month, day);
                                            }

                                            // Unlike the fixed categories, this path neither
                                            // stores the last category nor consults wasAdded; the
                                            // panel state follows whether amountText currently
                                            // shows anything.
                                            if (!amountText.getText().toString().isEmpty()) {
                                                addBoxBody.setVisibility(View.VISIBLE);
                                                amountPlaceholder.setVisibility(View.GONE);
                                            } else {
                                                addBoxBody.setVisibility(View.GONE);
                                                amountPlaceholder.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }, 30);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;

                case "娱乐":
                    AppPrefs.getInstance().setLastCategory(activity, "娱乐");
                    saveBill(inputAmount, "娱乐", "", CategoryIcons.forCategory("娱乐"), year, month, day);
                    if (AppPrefs.getInstance().wasAdded(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                default:
                    break;
            }
        } else {
            toast("请先输入金额再选择消费类型");
        }
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * 判断是否WIFI网络连接
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network may be of any type; only an active network of TYPE_WIFI gives true,
        // and no active network gives false.
        NetworkInfo wifiNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return wifiNetworkInfo != null && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void loadGroupList(String teamId) {
        // The dialog is built once and reused. Dismissing it by any path cancels queued requests
        // (or creates the queue if absent), ignores any exception from that, and then triggers
        // localPayListButton.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        if (requestQueue != null) {
                            requestQueue.cancelAll(null);
                        } else {
                            requestQueue = Volley.newRequestQueue(activity);
                        }
                    } catch (Exception r) {
                    }
                    localPayListButton.callOnClick();
                }
            });
        }
        // The literal string "null" marks the cached path: groups are drawn from the in-memory
        // copy, else from the stored one, with no progress dialog. teamId itself must not be a
        // Java null, or equals throws.
        if (!teamId.equals("null")) {
            progressDialog.show();
        } else {
            if (AppPrefs.getInstance().cachedGroupData != null && !AppPrefs.getInstance().cachedGroupData.isEmpty()) {
                log("加载缓存->已读取到数据");
                parseGroupData(AppPrefs.getInstance().cachedGroupData);
            } else {
                log("加载缓存->没有读取到数据");
                parseGroupData(AppPrefs.getInstance().loadCachedGroups(activity));
            }
        }
        // The request is sent in both branches, so a cached rendering is later replaced by the
        // server response.
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.pathFor("groupGet"),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // strip a UTF-8 byte order mark read as Latin-1
                        if (response.startsWith("ï»¿")) {
                            // The mark shows up as three characters, one per byte, hence
                            // substring(3).
                            response = response.substring(3);
                        }
                        Log.i("groupGet.response=", "ok:" + response);
                        // The raw response is stored before parsing, so whatever the server
                        // returns becomes the next cached copy.
                        AppPrefs.getInstance().cacheGroups(activity, response);
                        parseGroupData(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissing here runs the dismiss listener above, including the click on
                        // localPayListButton.
                        progressDialog.dismiss();
                        log("groupGet is over");
                        Log.i("groupGet.error:", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", AppPrefs.getInstance().getToken(activity));
                map.put("teamId", teamId);

                log("groupGet.map=" + map.toString());
                return map;
            }
        };
        // Within this method requestQueue is assigned only by the dismiss listener, so it must
        // already exist on the first call.
        requestQueue.add(request);
    }

}

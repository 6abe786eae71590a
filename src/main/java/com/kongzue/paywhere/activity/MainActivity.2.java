package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.BillListAdapter;
import com.kongzue.paywhere.adapter.data.BillManager;
import com.kongzue.paywhere.adapter.data.RecordItem;
import com.kongzue.paywhere.adapter.data.bean.BillItem;
import com.kongzue.paywhere.adapter.data.bean.GroupItem;
import com.kongzue.paywhere.dialog.ChangeBillDialog;
import com.kongzue.paywhere.dialog.AddBillDialog;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.ApiUrls;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity
        implements View.OnClickListener
        , c.b_2, c.c_2 {


    private List<RecordItem> pendingRecords = new ArrayList<>();
    private boolean busy = false;
    private boolean busy2 = false;
    private String inputAmount = "";
    private TextView amountText;
    private LinearLayout bottomSheet;
    private ImageView amountPlaceholder;
    private RelativeLayout contentLayout3;
    private LoadingDialog progressDialog;
    private ListView historyList;
    private TextView msgBillText;
    private boolean hasChanged = false;
    private ListView categoryList;
    private TextView addBillButton;
    private ListView recordList;
    private RelativeLayout hintLayout;
    private RelativeLayout mainPanel;
    private boolean isAnimating;
    private RelativeLayout addBox;
    private LinearLayout addBoxBody;
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    private RelativeLayout contentLayout2;
    private LinearLayout actionBar;
    private ChangeBillDialog changeBillDialog;
    private float listStartY;
    private SimpleDraweeView avatarImage;
    private int day;
    /**
     * This sheet height is used both for the open position and for the position fixed after the
     * fade, so the two stay in sync.
     */
    private int bottomSheetHeightDp = 280;
    private View addTypeSelectBox;

    /**
     * 创建账单
     *
     * @param showGuide 是否为第一次创建账单显示引导教程
     */

    private void createBill(String title, int showGuide) {
        // Reject null, empty and the literal text "null". A null name can arrive from JSON as that
        // string.
        if (title != null && !title.isEmpty() && !title.equals("null")) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context, R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Exceptions thrown while cancelling or creating the queue are swallowed
                        // so that closing the dialog never crashes.
                        try {
                            if (requestQueue != null) {
                                requestQueue.cancelAll(null);
                            } else {
                                requestQueue = Volley.newRequestQueue(context);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
            progressDialog.show();

            // Volley calls getParams when it builds the POST body, so the title is read when the
            // request is sent.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrls.getUrl("newGroup"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The three characters are a UTF-8 byte order mark read one byte per
                            // character. JSONObject cannot parse text that starts with them, so
                            // they are cut off first.
                            if (response.startsWith("\u00ef\u00bb\u00bf")) {
                                response = response.substring(3);
                            }
                            Log.i("newGroup.response=", "ok:" + response);

                            try {
                                //解析到存放res的JSONObject中
                                JSONObject resJSON = new JSONObject(response);

                                if (resJSON.getString("status").equals("0")) {   //status==0
                                    // Clear the dismiss listener before dismissing on success, so
                                    // the request-queue handling in that listener runs only on
                                    // failure paths. It is set only when the dialog is first
                                    // created, so once cleared it stays cleared for every later
                                    // call.
                                    progressDialog.setOnDismissListener(null);
                                    JSONObject data = resJSON.getJSONObject("data");
                                    loadGroupList(data.getString("list"));
                                    showToast("创建账单成功");
                                    // The guide is shown only when showGuide is exactly 1. Any
                                    // other value, such as the 0 passed from the add-bill dialog,
                                    // skips it.
                                    if (showGuide == 1) {
                                        showGroupGuide();
                                    }
                                } else {  //status!=0
                                    showToast("创建账单失败");
                                }
                                // Dismiss on both the success and the failure status. JSON errors
                                // and network errors dismiss in their own handlers.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                logMessage("newGroup is over->json exception");
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            logMessage("newGroup is over");
                            Log.i("newGroup.error:", error.toString());
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", AppPrefs.getInstance().getToken(context));
                    // teamId is sent as the literal string "null", not as a missing value.
                    map.put("teamId", "null");
                    map.put("teamName", title);
                    logMessage("newGroup.map=" + map.toString());
                    return map;
                }
            };
            requestQueue.add(stringRequest);
            logMessage("创建新账单" + title);
        } else {
            showToast("不能创建空名称的账单");
        }
    }

    /**
     * true expands the add panel and false collapses it back to the main panel. isAnimating
     * mirrors the requested state, not whether an animation is running.
     */
    private void setPanelExpanded(boolean b) {
        isAnimating = b;
        if (b) {
            // Send a synthetic cancel so any press or scroll in progress on the list ends before
            // the list is disabled and faded out.
            recordList.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0,
                    0,
                    0));

            // Content moves down to 200dp while the panel is open. Collapsing moves it to -150dp.
            PropertyValuesHolder contentLayout3YPvh = PropertyValuesHolder.ofFloat("Y",
                    contentLayout3.getY(), dpToPx(context, 200)
            );
            ObjectAnimator.ofPropertyValuesHolder(contentLayout3, contentLayout3YPvh)
                    .setDuration(300).start();

            AlphaAnimation recordListAlphaAnim = new AlphaAnimation(1f, 0f);
            recordListAlphaAnim.setDuration(300);
            recordListAlphaAnim.setFillAfter(true);
            recordList.setEnabled(false);
            recordList.startAnimation(recordListAlphaAnim);
            recordListAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recordList.clearAnimation();
                    recordList.setAlpha(0);
                    mainPanel.setVisibility(View.GONE);
                    actionBar.setEnabled(false);

                    bottomSheet.clearAnimation();
                    // Fix the sheet at its final spot once the fade ends: container height minus
                    // 280dp. For example, a 1920px container at density 3 gives 1920 - 840 = 1080.
                    bottomSheet.setY(contentLayout2.getHeight() - BaseActivity.dpToPx(context, bottomSheetHeightDp));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The same animation object drives recordList and mainPanel, so its end listener
            // covers both fades.
            mainPanel.startAnimation(recordListAlphaAnim);

            addBox.setVisibility(View.VISIBLE);
            AlphaAnimation addLayoutAlphaAnim = new AlphaAnimation(0f, 1f);
            addLayoutAlphaAnim.setDuration(300);
            addLayoutAlphaAnim.setFillAfter(true);
            addBox.startAnimation(addLayoutAlphaAnim);

            bottomSheet.setVisibility(View.VISIBLE);
            // The sheet slides from just below the container, at y = height, up to its resting
            // position. Collapsing reverses this in the other branch.
            PropertyValuesHolder bottomSheetYPvh = PropertyValuesHolder.ofFloat("Y",
                    contentLayout2.getHeight(),
                    contentLayout2.getHeight() - dpToPx(context, bottomSheetHeightDp)
            );
            ObjectAnimator.ofPropertyValuesHolder(bottomSheet, bottomSheetYPvh)
                    .setDuration(300).start();

            // A white navigation bar matches the sheet while the panel is open. It is reset to 0
            // when the panel closes.
            navigationBarColor = Color.rgb(255, 255, 255);
            getWindow().setNavigationBarColor(navigationBarColor);
            addTypeSelectBox.setVisibility(View.VISIBLE);
        } else {
            AlphaAnimation mainAlphaEnd = new AlphaAnimation(1f, 0f);
            mainAlphaEnd.setDuration(300);
            mainAlphaEnd.setFillAfter(true);

            AlphaAnimation mainAlphaStart = new AlphaAnimation(0f, 1f);
            mainAlphaStart.setDuration(300);
            mainAlphaStart.setFillAfter(true);
            addBox.startAnimation(mainAlphaEnd);
            mainPanel.setVisibility(View.VISIBLE);
            mainPanel.startAnimation(mainAlphaStart);

            recordList.setEnabled(true);
            recordList.setAlpha(1f);

            ObjectAnimator objectMoveUpAnimator = ObjectAnimator.ofFloat(
                    contentLayout3,
                    "Y",
                    contentLayout3.getY(),
                    dpToPx(context, -150));
            objectMoveUpAnimator.setDuration(300);
            objectMoveUpAnimator.start();

            ObjectAnimator objectMoveDownAnimator = ObjectAnimator.ofFloat(
                    bottomSheet,
                    "Y",
                    bottomSheet.getY(),
                    contentLayout2.getHeight());
            objectMoveDownAnimator.setDuration(300);
            objectMoveDownAnimator.start();

            // mainAlphaStart is shared by mainPanel and recordList, so both fade in together.
            recordList.startAnimation(mainAlphaStart);
            mainAlphaEnd.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addBox.clearAnimation();
                    addBox.setVisibility(View.GONE);
                    actionBar.setEnabled(true);
                    addTypeSelectBox.setVisibility(View.INVISIBLE);

                    // Only a changed state clears the typed amount and brings back the
                    // placeholder. This happens after addBox has finished fading out.
                    if (hasChanged) {
                        inputAmount = "";
                        amountText.setText("");
                        if (!(amountText.getText().toString().isEmpty())) {
                            addBoxBody.setVisibility(View.VISIBLE);
                            amountPlaceholder.setVisibility(View.GONE);
                        } else {
                            addBoxBody.setVisibility(View.GONE);
                            amountPlaceholder.setVisibility(View.VISIBLE);
                        }
                        addBoxBody.setVisibility(View.GONE);
                        amountPlaceholder.setVisibility(View.VISIBLE);
                        hasChanged = false;
                    }
                    navigationBarColor = 0;
                    getWindow().setNavigationBarColor(navigationBarColor);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }    //动画效果设置

    //初始化切换账单弹窗的内容
    private void attachLongPressMenu(View contentView) {
        addBillButton = contentView.findViewById(R.id.btn_addBill);
        categoryList = contentView.findViewById(R.id.list_myBill);
        msgBillText = contentView.findViewById(R.id.txt_msgBill);
        historyList = contentView.findViewById(R.id.list_msgBill);

        // The bill list gets an adapter and click handling only when there is at least one bill.
        List<BillItem> billItems = BillManager.getInstance().getBillItems();
        if (billItems != null && billItems.size() != 0) {
            final List<Map<String, Object>> billList = new ArrayList<>();
            for (BillItem billItem : billItems) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", billItem.getName());
                map.put("id", billItem.getId());
                billList.add(map);
            }
            SimpleAdapter billAdapter = new SimpleAdapter(context, billList, R.layout.item_change_bill, new String[]{"name"}, new int[]{R.id.txt_item_caption});
            categoryList.setAdapter(billAdapter);
            categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The id is stored in the row map as an Object and cast back to String here.
                    String Id = (String) (billList.get(position).get("id"));

                    if (Id == null || Id.isEmpty() || Id.equals("null")) {
                        showToast("切换团队失败");
                        logMessage("teamid为空");
                    }
                    loadGroupList(Id);
                    changeBillDialog.dismiss();
                }
            });
        }

        List<GroupItem> groupItems = BillManager.getInstance().getGroupItems();
        // The history list and its caption are shown only when there are group items, and hidden
        // otherwise.
        if (groupItems != null && groupItems.size() != 0) {
            historyList.setVisibility(View.VISIBLE);
            msgBillText.setVisibility(View.VISIBLE);
            final List<Map<String, Object>> billList = new ArrayList<>();
            for (GroupItem billItem : groupItems) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", billItem.getName());
                map.put("id", billItem.getId());
                billList.add(map);
            }
            BillListAdapter recordAdapter = new BillListAdapter(this, billList);
            historyList.setAdapter(recordAdapter);
        } else {
            historyList.setVisibility(View.GONE);
            msgBillText.setVisibility(View.GONE);
        }

        addBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddBillDialog.show(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pendingTitle is read once and then cleared, so the next dialog starts
                        // empty. Passing 0 means no guide is shown.
                        createBill(AppState.getInstance().pendingTitle, 0);
                        AppState.getInstance().pendingTitle = "";
                        changeBillDialog.dismiss();
                        loadGroupList("null");
                    }
                });
            }
        });
    }

    private void appendDigit(int key) {
        // Ignore the digit when two decimals already follow a point, or when six characters are
        // typed. For example, "12.34" has a '.' at index length-3 and is rejected. "1.5" still
        // accepts one more digit and becomes "1.55".
        if ((inputAmount.length() > 3 && inputAmount.substring(inputAmount.length() - 3, inputAmount.length() - 2).equals("."))
                || inputAmount.length() >= 6) {
        } else {
            // key is appended as its decimal text.
            inputAmount += (key);
            amountText.setText(inputAmount);
            // After a digit is appended the text is never empty, so this branch swaps the
            // placeholder for the amount body.
            if (!(amountText.getText().toString().isEmpty())) {
                addBoxBody.setVisibility(View.VISIBLE);
                amountPlaceholder.setVisibility(View.GONE);
                // On the first digit, fade the hint out and record it as shown, so the reveal
                // below will not show it again.
                if (hintLayout.getVisibility() == View.VISIBLE) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                    if (!AppPrefs.getInstance().isHintShown(context)) {
                        AppPrefs.getInstance().setHintShown(context, true);
                    }
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            hintLayout.clearAnimation();
                            // GONE is set after the fade. The reveal branch checks for GONE, not
                            // INVISIBLE.
                            hintLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            } else {
                addBoxBody.setVisibility(View.GONE);
                amountPlaceholder.setVisibility(View.VISIBLE);
                // The hint comes back only if it is hidden and has never been recorded as shown.
                if (hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isHintShown(context)) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                }
            }

        }
    }    //小键盘
}

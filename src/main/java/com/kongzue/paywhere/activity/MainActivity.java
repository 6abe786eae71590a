/*
 * Drives the app's main bookkeeping screen: a day-grouped list of spending records, a slide-up
 * keypad with category buttons for adding one, and a header that switches between a local ledger
 * and a shared group ledger. Local records are written through PayListDao, regrouped by
 * addBillRecord into groupedRecords and records, uploaded by uploadUnsyncedData and sent to a
 * paired watch by sendAllDataToWatch. Group data is fetched by loadGroupList, parsed into
 * PaymentCache by parseGroupData and flattened by buildRecordList. dataMode, isPanelExpanded and
 * CacheManager.dialogInput are the state most handlers read, and onResume rebuilds the category
 * buttons each time.
 */
package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.AllowBillAdapter;
import com.kongzue.paywhere.adapter.MainMenuAdapter;
import com.kongzue.paywhere.adapter.SpendListAdapter;
import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.adapter.model.PaymentCache;
import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.PayerInfo;
import com.kongzue.paywhere.adapter.model.entity.ReceiptInfo;
import com.kongzue.paywhere.adapter.model.entity.ShopInfo;
import com.kongzue.paywhere.billparse.AmountCalculator;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.CategoryMapper;
import com.kongzue.paywhere.billparse.PayListDao;
import com.kongzue.paywhere.billparse.LoadingDialog;
import com.kongzue.paywhere.dialog.ConfirmInputDialog;
import com.kongzue.paywhere.dialog.CreateBillDialog;
import com.kongzue.paywhere.dialog.DialogHelper;
import com.kongzue.paywhere.dialog.FullScreenDialog;
import com.kongzue.paywhere.dialog.SpendDetailsDialog;
import com.kongzue.paywhere.view.PayWhereAppWidgetProvider;
import com.kongzue.update.UpdateHelper;
import com.kongzue.update.UpdateInfo;
import com.torsazo.android.common.ConnectionResult;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.Wearable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen. It handles view clicks itself and is also the callback target for the two
 * TorsazoApiClient interfaces it implements.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TorsazoApiClient.ConnectionCallbacks, TorsazoApiClient.OnConnectionFailedListener {


    private MessageApi.MessageListener wearableApi;
    /**
     * Client for the watch message API. It is built in initWearClient, connected in onStart and
     * disconnected in onStop. sendAllDataToWatch sends only while it reports isConnected, so
     * records saved while no watch is linked are simply not pushed until the next full send.
     */
    private TorsazoApiClient apiClient;
    private final String wearLogTag;
    /**
     * Set while a connection-failure resolution is in progress. While it is true, onStart does not
     * connect, onStop does not disconnect, initWearClient does not connect, and both failure
     * handlers ignore further failures. The activity's own onConnected sets it back to false.
     */
    private boolean cloudDisabled;
    /**
     * Guards uploadUnsyncedData against overlapping runs. It is set just before the upload payload
     * is built and cleared by either Volley callback, or by the early exit taken when there is
     * nothing to send.
     */
    private boolean isSyncInProgress = false;
    /**
     * JSON text last built by sendAllDataToWatch for the watch. The message listener replaces an
     * empty value with the text null before handling a sync request.
     */
    private String backDataJson = "";

    public MainActivity() {
        // Both fields are final or initial state for a fresh screen: the watch connection starts
        // out allowed.
        wearLogTag = "Wear>>>";
        cloudDisabled = false;
    }

    /**
     * Gives a keypad key the same touch handling as the sheet header, so dragging on a key drags
     * the bottom sheet. sheetDragListener returns false on ACTION_DOWN and on taps, so the key's
     * click listener still fires for an ordinary press.
     */
    private void attachSlideTouch(View v) {
        v.setOnTouchListener(sheetDragListener);
    }

    private LinearLayout headerBar;

    private RelativeLayout userBox;

    private ImageView newMessageIcon;

    private ImageView settingButton;

    /**
     * Header panel shown in place of cumulativeTipBox when a monthly budget is set and the user
     * last picked it. The click listeners of the two boxes swap them and store the choice through
     * setDefaultType.
     */
    private RelativeLayout residualTipBox;

    /**
     * avatar1 to avatar3 show up to three group members other than the logged-in user, filled in
     * list order by parseGroupData and hidden again by the local switch and switchToGroupMode.
     */
    private SimpleDraweeView avatar1;

    private SimpleDraweeView avatar2;

    private SimpleDraweeView avatar3;

    private SimpleDraweeView avatar4;

    private SimpleDraweeView avatar5;

    private TextView groupFaceAddText;

    private TextView userNickText;

    private LinearLayout changePayListBox;

    private TextView localPayListButton;

    private TextView groupPayListButton;

    /**
     * Container whose Y is animated to slide the content away or reveal the layer behind it. Its
     * height also fixes the bottom sheet's open Y, its height minus bottomSheetHeightDp, and
     * closed Y, its full height.
     */
    private RelativeLayout bodyLayout;

    private ImageView listEmptyImage;

    /**
     * Panel holding the record list. Its Y rests at -150 dp, can be dragged between -200 dp and 0
     * dp by the list touch listeners, and moves to 200 dp while the add panel is open.
     */
    private RelativeLayout spentListBox;

    private View stripeView;

    private ImageView addTypeButton1;

    private ImageView addTypeButton2;

    private ImageView addTypeButton3;

    private ImageView addTypeButton4;

    private ImageView addTypeButton5;

    private ImageView addTypeButton6;

    private ImageView addTypeButton7;

    private ImageView addTypeButton8;

    private ImageView addTypeButton9;

    /**
     * Custom-category button. It always carries the tag 自定义, is kept out of addTypeButtons, and
     * therefore never takes part in the frequency ranking.
     */
    private ImageView addTypeOtherButton;

    /**
     * First-use hint over the amount field. It fades out on the first typed digit and fades back
     * in when the amount becomes empty again, until AppPrefs records that the tip has been seen.
     */
    private RelativeLayout hintLayout;

    /**
     * The record list. Its touch listener drags spentListBox, and its long-press listener opens
     * the copy and delete menu in local mode or the bill details in group mode.
     */
    private ListView recordList;

    private LinearLayout spentBox;

    private RelativeLayout cumulativeTipBox;

    private RelativeLayout keyboardTitleBox;

    private RelativeLayout expenseHeader;

    private TextView tipTitleText;

    private LinearLayout infoBox;

    private TextView tipCurrencyText;

    private TextView tipValueText;

    private RelativeLayout addBox;

    private TextView dateText;

    private ImageView changeBillIcon;

    private ImageView firstUseTipImage;

    private TextView cumulativeTitleText;

    private TextView cumulativeCurrencyText;

    /**
     * Group of category buttons, shown only while the add panel is open. initDatas sets its Y once
     * from bodyLayout's height after layout.
     */
    private View addTypeSelectBox;

    private TextView addTitleText;

    private LinearLayout addBoxBody;

    private TextView addCurrencyText;

    /**
     * Shows inputAmount. Most handlers copy inputAmount into it and then choose between addBoxBody
     * and amountPlaceholder by whether its text is empty.
     */
    private TextView amountText;

    private ImageView amountPlaceholder;

    private SimpleDraweeView festivalImage;

    private ImageView swipeTipImage;

    private RelativeLayout pullDownLayout;

    /**
     * The keypad sheet. Its open Y is bodyLayout's height minus bottomSheetHeightDp and its closed
     * Y is bodyLayout's height. Several click handlers ignore taps while it sits more than 5 px
     * below the open position, which covers its slide-in.
     */
    private LinearLayout bottomSheet;

    private RelativeLayout sheetHeader;

    private TextView categoryLabel1;

    private TextView categoryLabel2;

    private TextView categoryLabel3;

    private TextView categoryLabel4;

    private TextView categoryLabel5;

    private TextView categoryLabel6;

    private TextView categoryLabel7;

    private TextView categoryLabel8;

    private TextView categoryLabel9;

    private TextView categoryLabel10;

    private TextView categoryLabel11;

    private TextView categoryLabel12;

    private TextView categoryLabel13;

    private TextView categoryLabel14;

    private RelativeLayout balanceLayout;

    private ImageView historyButton;

    private ImageView stripeImage;

    /**
     * The nine category buttons in slot order, rebuilt by setupCategoryButtons on each resume.
     * Several loops call getTag().equals on every element, so each must carry a category string
     * before those loops run.
     */
    private ImageView[] addTypeButtons;

    private TextView participantsButton;

    private ListView myBillList;

    private TextView msgBillText;

    private ListView panelList;

    /**
     * Records sent by the last uploadUnsyncedData call. The success callback marks exactly these
     * as synced in PayListDao, so the list must not be replaced between sending and the reply if
     * marks are to match.
     */
    private List<OrderItem> pendingRecords = new ArrayList<>();

    /**
     * True from the moment an upload request is queued until its reply or error arrives.
     * onBackPressed refuses to leave while it is set.
     */
    private boolean isUploading = false;

    private boolean busy = false;

    /**
     * True once loadMonthRecords has finished in local mode. addBillRecord writes to PayListDao
     * only while it is true, and each mode switch resets it, so records rebuilt during a reload
     * are not stored a second time.
     */
    private boolean localListLoaded = false;

    /**
     * The shareText intent extra read in initDatas. When non-empty, the delayed setup opens the
     * add panel and parses the text as an expense.
     */
    private String sharedText = "";

    /**
     * openkeyboard intent extra; when set and no shared text is present, the delayed setup opens
     * the add panel.
     */
    private boolean openKeyboard = false;

    private boolean isLoading = false;

    /**
     * opengroup intent extra; when set, initDatas switches to the group ledger 500 ms after start.
     */
    private boolean openGroup = false;

    /**
     * Set on ACTION_DOWN by the two list touch listeners and cleared on ACTION_UP. ACTION_MOVE
     * events only move spentListBox while it is set.
     */
    private boolean isPanelDragging = false;

    private boolean isContentDragging = false;

    /**
     * Which rest bodyDragListener last chose for the content layout: false for 0 and true for the
     * pulled-down rest. A release in the middle band flips it, and onResume resets it.
     */
    private boolean isContentPulled = false;

    private boolean isSheetDragging = false;

    /**
     * Finger Y at ACTION_DOWN in sheetDragListener. Each move adds the difference between the
     * current finger Y and this value to the sheet's current Y.
     */
    private float sheetTouchY;

    private float panelStartY;

    private float panelTouchY;

    private float contentStartY;

    private float contentTouchY;

    /**
     * Amount being typed, as a decimal string. appendDigit refuses a digit once two follow the
     * point or the string has six characters, the point key adds at most one point, and a result
     * of exactly 0 after backspace is treated as empty.
     */
    private String inputAmount = "";

    /**
     * Set after a record is saved. When the add panel finishes collapsing with it set, the amount
     * is cleared and the flag reset, so an amount typed but not saved survives the collapse.
     */
    private boolean hasChanged = false;

    /**
     * Local records grouped by day, newest first, each inner list starting with its date header
     * row. addBillRecord inserts into it and flattens it into records, so it must be cleared
     * before a full reload.
     */
    List<List<OrderItem>> groupedRecords = new ArrayList<>();

    /**
     * The date new records are saved under. month is 0-based as Calendar returns it, and
     * refreshDate resets any pick after today back to today.
     */
    private int year;

    private int month;

    private int day;

    /**
     * Rows currently shown by recordList. Row 0 is always the pull-down placeholder, so positions
     * from list callbacks index this list directly.
     */
    private List<OrderItem> records;

    private SpendListAdapter adapter;

    /**
     * Either local or group. It decides whether saveBill writes to PayListDao or posts to the
     * server, whether 收入 is offered, and which history screen and header click apply.
     */
    private String dataMode = "local";

    /**
     * The requested state of the add panel, set by setPanelExpanded before its animations run. The
     * touch listeners ignore all events while it is true, and the back and menu keys read it.
     */
    private boolean isPanelExpanded;

    /**
     * Used as dp in initDatas when positioning addTypeSelectBox. onCreate sets it to 170 for the
     * tall layout and 70 for the compact one.
     */
    private int avatarSize = 70;

    /**
     * The open position of the bottom sheet is bodyLayout's height minus this many dp. The snap
     * threshold in sheetDragListener sits 40dp below that position.
     */
    private int bottomSheetHeightDp = 280;

    /**
     * X position at ACTION_DOWN on dateText. A horizontal move of more than 120 px from it, with
     * little vertical motion, steps the date.
     */
    private float swipeStartX;

    private LoadingDialog loadingDialog;

    /**
     * Bill-switch dialog, created anew on each tap of cumulativeTitleText in group mode. Several
     * callbacks dismiss it on reply, so they expect it to have been created first.
     */
    private FullScreenDialog changeBillDialog;

    /**
     * Comma-separated member ids sent with a group record. When it is empty or the text null,
     * saveBill fills it with every cached member; the participants dialog replaces it with the
     * chosen ones.
     */
    private String joinUserIds = "";

    /**
     * This value has two roles below. It is the length of the content-pull animations in
     * milliseconds, and through dip2px it is the distance (200dp) at which the pulled-down content
     * layout rests. Changing it changes both.
     */
    private int animDuration = 200;

    /**
     * Set by the scroll listener when the last row's bottom meets the list's bottom edge. Only
     * then may listTouchListener lift the panel above -150 dp while the list is scrolled.
     */
    private boolean isListAtBottom = false;

    /**
     * Deletion entries read from PayListDao by uploadUnsyncedData, kept in a field so the success
     * callback can act on them after the reply.
     */
    private List<Map<String, Integer>> deletedIds;

    private String pullLabel = "下拉新建记录";

    /**
     * Set when a drag moved further than a small threshold, so the long press or empty-image click
     * that follows the same gesture is ignored. Cleared on small moves and at the start of a pull.
     */
    private boolean emptyClickBlocked = false;

    /**
     * Placeholder row view and its tip text, looked up by findTipView after each adapter change.
     */
    private View firstItemView = null;

    private TextView tipText = null;

    /**
     * Group total from the last group reply, shown in cumulativeText. refreshBalance treats null,
     * empty and the text null as 0 and rounds it to two decimals.
     */
    private String teamPay = "0";

    /**
     * Allows only one date step per touch on dateText. It is set on ACTION_DOWN, cleared after a
     * step and on ACTION_UP.
     */
    private boolean isSwipeTracking = false;

    // Drags the bottom sheet; snaps back open or collapses it on release
    private View.OnTouchListener sheetDragListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The touch Y is taken in the touched view's own coordinates; since that view
                    // moves with the sheet, each move's delta is applied to the sheet's current Y
                    // rather than to a start value.
                    sheetTouchY = event.getY();
                    isSheetDragging = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, the sheet snaps back open only if its top is above the open
                    // position plus 40 dp; any lower release collapses the whole panel. Example at
                    // density 2 with a 1600 px body and 280 dp: open Y is 1040 px and the cut-off
                    // is 1600 - 480 = 1120 px, so a release at 1100 px reopens and one at 1150 px
                    // collapses.
                    if (bottomSheet.getY() < bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp - 40)) {
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bottomSheet.getY(), bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp));
                        ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bottomSheet, pvhY);
                        objAnim.setDuration(300);
                        objAnim.start();
                    } else {
                        setPanelExpanded(false);
                    }
                    isSheetDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isSheetDragging) {
                        float offsetY = event.getY() - sheetTouchY;
                        // The sheet can only move below its open position; a drag that would lift
                        // it higher pins it there. Moving also requires isDefaultMode, true only
                        // while recordList is scrolled to its top.
                        if (bottomSheet.getY() + offsetY > bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp)) {
                            if (isDefaultMode()) {
                                bottomSheet.setY(offsetY + bottomSheet.getY());
                                handled = true;
                            }
                        } else {
                            bottomSheet.setY(bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp));
                        }
                    }
                    break;
            }
            // Returning false for taps lets key presses still reach their click listener; true is
            // returned only for moves that actually dragged the sheet.
            return handled;
        }
    };

    // Pulls the content layout down to reveal the layer behind it
    private View.OnTouchListener bodyDragListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            boolean handled = false;
            // While isPanelExpanded is set, every touch passes through unhandled.
            if (!isPanelExpanded) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // contentStartY and contentTouchY anchor the drag. Each move sets Y from
                        // the start plus half the finger's travel, so the layout moves at half the
                        // finger's speed.
                        contentStartY = bodyLayout.getY();
                        contentTouchY = event.getY();
                        isContentDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the layout settles at one of two rests, 0 or animDuration dp
                        // (200dp). dragLayout is visible only at the lower rest. A release
                        // below 10dp always closes.
                        if (bodyLayout.getY() < dip2px(context, 10)) {
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), 0);
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bodyLayout, pvhY);
                            objAnim.setDuration(animDuration);
                            objAnim.start();
                            isContentPulled = false;
                            dragLayout.setVisibility(View.GONE);
                        }
                        // Middle band, from 10 dp up to animDuration - 10 dp: the release toggles,
                        // closing a layout that was pulled and opening one that was closed. With
                        // animDuration 200 at density 3 the band runs from 30 px to 570 px.
                        if (bodyLayout.getY() >= dip2px(context, 10) && bodyLayout.getY() < dip2px(context, animDuration - 10)) {
                            if (isContentPulled) {
                                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), 0);
                                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bodyLayout, pvhY);
                                objAnim.setDuration(animDuration);
                                objAnim.start();
                                isContentPulled = false;
                                dragLayout.setVisibility(View.GONE);
                            } else {
                                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), dip2px(context, animDuration));
                                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bodyLayout, pvhY);
                                objAnim.setDuration(animDuration);
                                objAnim.start();
                                isContentPulled = true;
                                dragLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Beyond the band the layout always settles at the lower rest, even if it
                        // was already pulled.
                        if (bodyLayout.getY() >= dip2px(context, animDuration - 10)) {
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), dip2px(context, animDuration));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bodyLayout, pvhY);
                            objAnim.setDuration(animDuration);
                            objAnim.start();
                            dragLayout.setVisibility(View.VISIBLE);
                            isContentPulled = true;
                        }
                        isContentDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isContentDragging) {
                            float offsetY = event.getY() - contentTouchY;
                            // Downward drags always follow the finger; upward drags apply only
                            // while the layout is still below 0, so the move cannot start from the
                            // top rest.
                            if (offsetY > 0) {
                                bodyLayout.setY((offsetY * 0.5f) + contentStartY);
                                handled = true;
                            } else {
                                if (bodyLayout.getY() > 0) {
                                    bodyLayout.setY((offsetY * 0.5f) + contentStartY);
                                    handled = true;
                                }
                            }
                        }
                }
            }
            return handled;
        }
    };

    /**
     * Drags spentListBox together with the record list between its -150dp rest and 0dp. Each move
     * adds the finger delta to the panel's current Y.
     */
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            if (!isPanelExpanded) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // panelStartY is stored but not used for positioning here; this listener
                        // adds each move's delta from panelTouchY to the panel's current Y.
                        panelStartY = spentListBox.getY();
                        panelTouchY = event.getY();
                        isPanelDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Released between -150 and -110 dp, the panel springs back to -150 dp;
                        // released below -110 dp it opens the add panel. At density 3 that band is
                        // -450 to -330 px, and any Y greater than -330 px expands.
                        if (spentListBox.getY() > dip2px(context, -150) && spentListBox.getY() <= dip2px(context, -110)) {
                            // Resetting the list's own scroll keeps its rows from shifting while
                            // the whole box moves.
                            recordList.scrollTo(0, 0);
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", spentListBox.getY(), dip2px(context, -150));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(spentListBox, pvhY);
                            objAnim.setDuration(300);
                            objAnim.start();
                        }
                        if (spentListBox.getY() > dip2px(context, -110)) {
                            recordList.scrollTo(0, 0);
                            setPanelExpanded(true);
                        }
                        isPanelDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isPanelDragging) {
                            float offsetY = event.getY() - panelTouchY;
                            // With the list at its top, a downward finger lowers the box until 0
                            // dp, and an upward finger raises it back to -150 dp, where it clamps
                            // and the event is left for the list.
                            if (isDefaultMode()) {
                                if (offsetY > 0) {
                                    if (spentListBox.getY() + offsetY < dip2px(context, 0)) {
                                        recordList.scrollTo(0, 0);
                                        spentListBox.setY(spentListBox.getY() + offsetY);
                                        handled = true;
                                    } else {
                                        handled = false;
                                        // Re-anchoring panelTouchY when the move is not applied
                                        // makes the next move start from here instead of jumping
                                        // by the distance travelled meanwhile.
                                        panelTouchY = event.getY();
                                    }
                                } else {
                                    if (spentListBox.getY() + offsetY > dip2px(context, -150)) {
                                        recordList.scrollTo(0, 0);
                                        spentListBox.setY(spentListBox.getY() + offsetY);
                                        handled = true;
                                    } else {
                                        spentListBox.setY(dip2px(context, -150));
                                        handled = false;
                                    }
                                }
                            } else {
                                // With the list scrolled to its bottom, an upward drag may lift
                                // the box beyond -150 dp, clamped at -200 dp; a downward move that
                                // would pass -150 dp pins it there and hands the event back to the
                                // list.
                                if (isListAtBottom) {
                                    log(spentListBox.getY() + "==" + dip2px(context, -150));
                                    float newY = spentListBox.getY() + offsetY;
                                    if (newY <= dip2px(context, -150)) {
                                        if(newY>=dip2px(context, -200)){
                                            spentListBox.setY(newY);
                                        }else {
                                            spentListBox.setY(dip2px(context, -200));
                                        }
                                        handled = true;
                                    } else {
                                        spentListBox.setY(dip2px(context, -150));
                                        handled = false;
                                        panelTouchY = event.getY();
                                    }
                                } else {
                                    handled = false;
                                    panelTouchY = event.getY();
                                }

                            }
                            log(px2dip(context, spentListBox.getY()));
                            // A move of 3 px or more in either direction marks the gesture as a
                            // drag for the long-press handler; smaller moves clear the mark.
                            if (offsetY >= 3 || offsetY <= -3) {
                                emptyClickBlocked = true;
                            } else {
                                emptyClickBlocked = false;
                            }
                        }
                        break;
                }
            }
            return handled;
        }
    };

    /**
     * Same panel drag as listTouchListener, attached to bodyLayout and the empty-list image. Here
     * the panel is set to panelStartY plus the total offset since ACTION_DOWN, so it tracks the
     * finger from where the gesture began rather than from step to step.
     */
    private View.OnTouchListener listPullListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            if (!isPanelExpanded) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cleared at the start of each gesture so an earlier drag does not block
                        // this one.
                        emptyClickBlocked = false;
                        panelStartY = spentListBox.getY();
                        panelTouchY = event.getY();
                        isPanelDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        emptyClickBlocked = false;
                        if (spentListBox.getY() > dip2px(context, -150) && spentListBox.getY() <= dip2px(context, -110)) {
                            recordList.scrollTo(0, 0);
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", spentListBox.getY(), dip2px(context, -150));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(spentListBox, pvhY);
                            objAnim.setDuration(300);
                            objAnim.start();
                        }
                        if (spentListBox.getY() > dip2px(context, -110)) {
                            recordList.scrollTo(0, 0);
                            setPanelExpanded(true);
                        }
                        isPanelDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        log(panelStartY);
                        if (isPanelDragging) {
                            float offsetY = event.getY() - panelTouchY;
                            log("deltaY:" + offsetY);
                            if (offsetY > 0) {
                                // A downward drag that would pass 0 dp pins the panel at 0 and
                                // still consumes the event; while the list is scrolled, downward
                                // drags are passed on instead.
                                if (panelStartY + offsetY < dip2px(context, 0)) {
                                    if (isDefaultMode()) {
                                        recordList.scrollTo(0, 0);
                                        spentListBox.setY(panelStartY + offsetY);
                                        handled = true;
                                    } else {
                                        handled = false;
                                    }
                                } else {
                                    spentListBox.setY(dip2px(context, 0));
                                    handled = true;
                                }
                            } else {
                                // Upward drags are not gated by isDefaultMode here; they lift the
                                // panel down to the -150 dp rest and clamp there.
                                if (panelStartY + offsetY > dip2px(context, -150)) {
                                    recordList.scrollTo(0, 0);
                                    spentListBox.setY(panelStartY + offsetY);
                                    handled = true;
                                } else {
                                    spentListBox.setY(dip2px(context, -150));
                                    handled = false;
                                }
                            }
                            // The drag threshold here is 5 dp converted to pixels, unlike the raw
                            // 3 px of listTouchListener; 5 dp is 15 px at density 3.
                            if (offsetY >= dip2px(context, 5) || offsetY <= -dip2px(context, 5)) {
                                emptyClickBlocked = true;
                            } else {
                                emptyClickBlocked = false;
                            }
                        }
                        break;
                }
            }
            return handled;
        }
    };

    private View.OnLongClickListener amountLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Long press on the amount offers copy, paste and clear. Paste does not insert digits
            // directly; it runs the clipboard text through addExpenseFromText, which may save a
            // record immediately.
            final String[] items = {"复制", "粘贴", "清空"};
            AlertDialog.Builder listDlg = new AlertDialog.Builder(MainActivity.this);
            listDlg.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(amountText.getText().toString());
                            toast("已复制到剪贴板");
                            break;
                        case 1:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (clipboard != null && clipboard.getText() != null) {
                                String text = clipboard.getText().toString();
                                addExpenseFromText(text);
                            } else {
                                toast("剪贴板没有内容");
                            }
                            break;
                        case 2:
                            // Clearing resets inputAmount as well as the shown text, so the next
                            // key press starts from an empty amount.
                            inputAmount = "";
                            amountText.setText("");
                            addBoxBody.setVisibility(View.GONE);
                            amountPlaceholder.setVisibility(View.VISIBLE);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            listDlg.show();
            return false;
        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int pickedY, int pickedM, int pickedD) {
            // The picked date is copied with month 0-based, as DatePicker gives it; refreshDate
            // then resets a future pick to today.
            year = pickedY;
            month = pickedM;
            day = pickedD;
            refreshDate();
        }
    };

    /**
     * Long press on a category button saves the typed amount under a custom category, after
     * confirmation through ConfirmInputDialog.
     */
    private View.OnLongClickListener addRecordLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View anchor) {
            boolean handled = false;
            // A trailing point is dropped first, so 12. is saved as 12, while 0. becomes 0 and is
            // then rejected by the check below.
            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            if (!inputAmount.isEmpty() && !inputAmount.equals("0")) {
                // The dialog title joins 自定义 with the button's tag; the tag also picks the
                // category index, and the typed name becomes the record's name.
                ConfirmInputDialog.show(MainActivity.this.context, "自定义" + anchor.getTag(), "", "添加", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty CacheManager dialogInput aborts without saving anything.
                        if (CacheManager.getInstance().dialogInput.isEmpty()) {
                            toast("您不能添加空的类型");
                            return;
                        }
                        // The save is posted 30 ms later on a new Handler, and the runnable reads
                        // dialogInput again at that moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String category = CacheManager.getInstance().dialogInput;
                                saveBill(inputAmount, category, "", CategoryMapper.getCategoryIndex("" + anchor.getTag()), year, month, day);
                            }
                        }, 30);
                    }
                }, null);
                handled = true;
            } else {
                toast("请先输入金额再选择消费类型");
            }
            return handled;
        }
    };

    /**
     * Volley queue created in onCreate. Every server call here adds to it, and the dismiss
     * listener installed by createBill or loadGroupList asks it to cancel all pending requests.
     */
    private RequestQueue requestQueue;

    private int navigationBarColor;

    /**
     * The activity itself, used as a Context inside anonymous classes where this would mean the
     * inner object.
     */
    private Activity activity = this;

    private int retryCount;

    private boolean tokenChecked;

    /**
     * The running main screen, as CacheManager keeps it, or null.
     */
    public static MainActivity getInstance() {
        return CacheManager.getInstance().mainActivity;
    }

    /**
     * Text handed to the running screen: opens the panel and records it, as a shareText extra does.
     */
    public void handleShareText(String shareText) {
        // The panel is opened only if it is closed, so a second share does not restart the open
        // animation.
        if (!isPanelExpanded) {
            setPanelExpanded(true);
        }
        if (shareText != null && !shareText.isEmpty()) {
            addExpenseFromText(shareText);
        }
    }

    private boolean busy2 = false;
    /**
     * One loading dialog shared by every group request. Whichever call runs first creates it, so
     * its dismiss listener depends on that call; createBill and loadGroupList install one, while
     * the delete, reject and accept calls create it without one.
     */
    private LoadingDialog progressDialog;
    private ListView msgBillList;
    private TextView addBillButton;
    /**
     * Header tip area; it fades out together with recordList when the add panel opens and fades
     * back in when it closes.
     */
    private RelativeLayout tipBox;
    private float listStartY;
    private SimpleDraweeView avatarImage;

    /**
     * 创建账单
     *
     * @param showGuide 是否为第一次创建账单显示引导教程
     */

    private void createBill(String title, int showGuide) {
        // The text null is refused along with null and empty input, as dialog input and stored
        // values may hold it.
        if (title != null && !title.isEmpty() && !title.equals("null")) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context, R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                // The dismiss listener asks the queue to cancel pending requests, so dismissing
                // the dialog mid-request abandons that request.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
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

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.getApiUrl("newGroup"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response.startsWith("\u00ef\u00bb\u00bf")) {
                                response = response.substring(3);
                            }
                            Log.i("newGroup.response=", "ok:" + response);

                            try {
                                //解析到存放res的JSONObject中
                                JSONObject resJSON = new JSONObject(response);

                                if (resJSON.getString("status").equals("0")) {   //status==0
                                    // The listener is removed before this dismiss, so dismissing
                                    // does not cancel the follow-up group request; as
                                    // progressDialog is kept, the listener also stays removed for
                                    // later calls.
                                    progressDialog.setOnDismissListener(null);
                                    JSONObject data = resJSON.getJSONObject("data");
                                    loadGroupList(data.getString("list"));
                                    toast("创建账单成功");
                                    if (showGuide == 1) {
                                        showGroupGuide();
                                    }
                                } else {  //status!=0
                                    toast("创建账单失败");
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                log("newGroup is over->json exception");
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            log("newGroup is over");
                            Log.i("newGroup.error:", error.toString());
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", AppPrefs.getInstance().getUserToken(context));
                    map.put("teamId", "null");
                    map.put("teamName", title);
                    log("newGroup.map=" + map.toString());
                    return map;
                }
            };
            // requestQueue must already exist; onCreate creates it before any of these handlers
            // can run.
            requestQueue.add(stringRequest);
            log("创建新账单" + title);
        } else {
            toast("不能创建空名称的账单");
        }
    }

    /**
     * true expands the add panel and false collapses it back to the main panel. isPanelExpanded
     * mirrors the requested state, not whether an animation is running.
     */
    private void setPanelExpanded(boolean expand) {
        isPanelExpanded = expand;
        if (expand) {
            // A synthetic ACTION_CANCEL ends any touch the list is tracking, so a drag or long
            // press in progress does not continue under the panel.
            recordList.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0,
                    0,
                    0));

            // spentListBox slides down to 200 dp, out of the keypad's way, over the same 300 ms as
            // the other animations.
            PropertyValuesHolder contentLayout3YPvh = PropertyValuesHolder.ofFloat("Y",
                    spentListBox.getY(), dip2px(context, 200)
            );
            ObjectAnimator.ofPropertyValuesHolder(spentListBox, contentLayout3YPvh)
                    .setDuration(300).start();

            AlphaAnimation recordListAlphaAnim = new AlphaAnimation(1f, 0f);
            recordListAlphaAnim.setDuration(300);
            recordListAlphaAnim.setFillAfter(true);
            // The list is disabled at once rather than after the fade, so taps during the
            // animation are ignored.
            recordList.setEnabled(false);
            recordList.startAnimation(recordListAlphaAnim);
            recordListAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recordList.clearAnimation();
                    // Once the fill-after animation is cleared, alpha 0 is set directly so the
                    // list stays invisible instead of reappearing.
                    recordList.setAlpha(0);
                    tipBox.setVisibility(View.GONE);
                    infoBox.setEnabled(false);

                    bottomSheet.clearAnimation();
                    // Re-applies the sheet's open Y when the fade ends, the same value the slide
                    // animation below ends on.
                    bottomSheet.setY(bodyLayout.getHeight() - BaseActivity.dip2px(context, bottomSheetHeightDp));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The same animation object drives recordList and tipBox, so its end listener
            // covers both fades.
            tipBox.startAnimation(recordListAlphaAnim);

            addBox.setVisibility(View.VISIBLE);
            AlphaAnimation addLayoutAlphaAnim = new AlphaAnimation(0f, 1f);
            addLayoutAlphaAnim.setDuration(300);
            addLayoutAlphaAnim.setFillAfter(true);
            addBox.startAnimation(addLayoutAlphaAnim);

            bottomSheet.setVisibility(View.VISIBLE);
            // The sheet slides in from bodyLayout's bottom edge to its open Y. Example: with a
            // 1600 px body at density 2 and 280 dp, it moves from 1600 px to 1600 - 560 = 1040 px.
            PropertyValuesHolder bottomSheetYPvh = PropertyValuesHolder.ofFloat("Y",
                    bodyLayout.getHeight(),
                    bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp)
            );
            ObjectAnimator.ofPropertyValuesHolder(bottomSheet, bottomSheetYPvh)
                    .setDuration(300).start();

            // The navigation bar turns white while the panel is open and is reset after the
            // collapse animation ends.
            navigationBarColor = Color.rgb(255, 255, 255);
            getWindow().setNavigationBarColor(navigationBarColor);
            addTypeSelectBox.setVisibility(View.VISIBLE);
        } else {
            // Collapsing fades addBox out while tipBox and recordList fade in, raises spentListBox
            // to its -150 dp rest and drops the sheet to bodyLayout's bottom edge, all over 300
            // ms.
            AlphaAnimation mainAlphaEnd = new AlphaAnimation(1f, 0f);
            mainAlphaEnd.setDuration(300);
            mainAlphaEnd.setFillAfter(true);

            AlphaAnimation mainAlphaStart = new AlphaAnimation(0f, 1f);
            mainAlphaStart.setDuration(300);
            mainAlphaStart.setFillAfter(true);
            addBox.startAnimation(mainAlphaEnd);
            tipBox.setVisibility(View.VISIBLE);
            tipBox.startAnimation(mainAlphaStart);

            // The list is enabled and made opaque at once, undoing the alpha 0 set when the panel
            // opened.
            recordList.setEnabled(true);
            recordList.setAlpha(1f);

            ObjectAnimator objectMoveUpAnimator = ObjectAnimator.ofFloat(
                    spentListBox,
                    "Y",
                    spentListBox.getY(),
                    dip2px(context, -150));
            objectMoveUpAnimator.setDuration(300);
            objectMoveUpAnimator.start();

            ObjectAnimator objectMoveDownAnimator = ObjectAnimator.ofFloat(
                    bottomSheet,
                    "Y",
                    bottomSheet.getY(),
                    bodyLayout.getHeight());
            objectMoveDownAnimator.setDuration(300);
            objectMoveDownAnimator.start();

            // mainAlphaStart is shared by tipBox and recordList, so both fade in together.
            recordList.startAnimation(mainAlphaStart);
            mainAlphaEnd.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addBox.clearAnimation();
                    addBox.setVisibility(View.GONE);
                    infoBox.setEnabled(true);
                    addTypeSelectBox.setVisibility(View.INVISIBLE);

                    // The amount is cleared only if a record was saved while the panel was open;
                    // otherwise a typed amount is kept for the next opening.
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
                    // 0 as a colour is fully transparent, handing the bar's look back to the
                    // screen behind it.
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
    private void initChangeBillDialog(View contentView) {
        // The dialog layout is inflated anew on each opening, so these fields are re-bound every
        // time.
        addBillButton = contentView.findViewById(R.id.btn_addBill);
        myBillList = contentView.findViewById(R.id.list_myBill);
        msgBillText = contentView.findViewById(R.id.txt_msgBill);
        msgBillList = contentView.findViewById(R.id.list_msgBill);

        // Teams come from PaymentCache as parseGroupData left them; when there are none,
        // myBillList gets no adapter and shows nothing.
        List<ShopInfo> billItems = PaymentCache.getInstance().getTeams();
        if (billItems != null && billItems.size() != 0) {
            final List<Map<String, Object>> billList = new ArrayList<>();
            for (ShopInfo billItem : billItems) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", billItem.getTeamName());
                map.put("id", billItem.getId());
                billList.add(map);
            }
            // Only the team name is displayed; the id stays in each map for the click handler
            // below.
            SimpleAdapter billAdapter = new SimpleAdapter(context, billList, R.layout.item_change_bill, new String[]{"name"}, new int[]{R.id.txt_item_caption});
            myBillList.setAdapter(billAdapter);
            myBillList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ids come from getString in parseGroupData, so the value is stored and cast
                    // back as a String.
                    String teamId = (String) (billList.get(position).get("id"));

                    if (teamId == null || teamId.isEmpty() || teamId.equals("null")) {
                        toast("切换团队失败");
                        log("teamid为空");
                        return;
                    }
                    // A real id is passed, so loadGroupList shows progressDialog while this team's
                    // data loads.
                    loadGroupList(teamId);
                    changeBillDialog.dismiss();
                }
            });
        }

        List<ReceiptInfo> invites = PaymentCache.getInstance().getInvites();
        // The invite list and its caption are shown only when there are invites, and hidden
        // otherwise.
        if (invites != null && invites.size() != 0) {
            msgBillList.setVisibility(View.VISIBLE);
            msgBillText.setVisibility(View.VISIBLE);
            final List<Map<String, Object>> inviteList = new ArrayList<>();
            for (ReceiptInfo invite : invites) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", invite.getTeamName());
                map.put("id", invite.getId());
                inviteList.add(map);
            }
            // acceptInvite and rejectInvite dismiss changeBillDialog on reply, so they rely on
            // this dialog still existing when invoked from its invite list.
            AllowBillAdapter inviteAdapter = new AllowBillAdapter(this, inviteList);
            msgBillList.setAdapter(inviteAdapter);
        } else {
            msgBillList.setVisibility(View.GONE);
            msgBillText.setVisibility(View.GONE);
        }

        addBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateBillDialog.show(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dialogInput is read once and then cleared, so the next dialog starts
                        // empty. Passing 0 means no guide is shown.
                        createBill(CacheManager.getInstance().dialogInput, 0);
                        CacheManager.getInstance().dialogInput = "";
                        changeBillDialog.dismiss();
                        // Right after createBill queues its request, this shows the cached group
                        // reply and sends a second groupGet for the current team.
                        loadGroupList("null");
                    }
                });
            }
        });
    }

    /**
     * Appends one keypad digit to inputAmount. A digit is refused when two digits already follow
     * the point or the string already has six characters: 12.3 becomes 12.34, while 12.34 and
     * 123456 take no more digits.
     */
    private void appendDigit(int key) {
        if ((inputAmount.length() > 3 && inputAmount.substring(inputAmount.length() - 3, inputAmount.length() - 2).equals("."))
                || inputAmount.length() >= 6) {
        } else {
            inputAmount += (key);
            amountText.setText(inputAmount);
            if (!(amountText.getText().toString().isEmpty())) {
                addBoxBody.setVisibility(View.VISIBLE);
                amountPlaceholder.setVisibility(View.GONE);
                // The hint fades out on the first digit typed while it is visible, and the prefs
                // flag is set so it is not shown again.
                if (hintLayout.getVisibility() == View.VISIBLE) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                    if (!AppPrefs.getInstance().isTipInputNumberFirst(context)) {
                        AppPrefs.getInstance().setTipInputNumberFirst(context, true);
                    }
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            hintLayout.clearAnimation();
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
                if (hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isTipInputNumberFirst(context)) {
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

    private SimpleDraweeView avatarView;

    /**
     * Saves inputAmount under the category in the pressed button's tag. Fixed categories save at
     * once and count a use for the frequency ranking; 收入 and 自定义 first ask for a name through
     * ConfirmInputDialog. An amount that is empty or 0 saves nothing.
     */
    private void onCategoryClick(View view) {
        String tag = (String) view.getTag();
        log("callAddClick > 点击选择添加类型：" + tag);
        // A trailing point is dropped, so 8. saves as 8 and 0. becomes 0, which the next check
        // rejects.
        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
        }
        if (!inputAmount.isEmpty() && !inputAmount.equals("0")) {
            switch (tag) {
                case "吃饭":
                    // The count feeds the mode 1 ranking in setupCategoryButtons, which reorders
                    // the buttons on the next resume.
                    AppPrefs.getInstance().incrementFrequency(activity, "吃饭");
                    saveBill(inputAmount, "吃饭", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                    // When isSerialAddType returns true the panel stays open and a toast confirms;
                    // otherwise the panel collapses. Every fixed category repeats this pattern.
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "出行":
                    AppPrefs.getInstance().incrementFrequency(activity, "出行");
                    saveBill(inputAmount, "出行", "", CategoryMapper.getCategoryIndex("出行"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "购物":
                    AppPrefs.getInstance().incrementFrequency(activity, "购物");
                    saveBill(inputAmount, "购物", "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "美容":
                    AppPrefs.getInstance().incrementFrequency(activity, "美容");
                    saveBill(inputAmount, "美容", "", CategoryMapper.getCategoryIndex("美容"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "医疗":
                    AppPrefs.getInstance().incrementFrequency(activity, "医疗");
                    saveBill(inputAmount, "医疗", "", CategoryMapper.getCategoryIndex("医疗"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "宠物":
                    AppPrefs.getInstance().incrementFrequency(activity, "宠物");
                    saveBill(inputAmount, "宠物", "", CategoryMapper.getCategoryIndex("宠物"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "住宿":
                    AppPrefs.getInstance().incrementFrequency(activity, "住宿");
                    saveBill(inputAmount, "住宿", "", CategoryMapper.getCategoryIndex("住宿"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                case "收入":
                    // 收入 asks for a note; an empty note saves the record under the name 收入 itself.
                    ConfirmInputDialog.show(activity, "收入备注", "", "完成", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The use is counted only when the dialog is confirmed, not when it is
                            // cancelled.
                            AppPrefs.getInstance().incrementFrequency(activity, "收入");
                            String billName = CacheManager.getInstance().dialogInput.isEmpty() ? "收入" : CacheManager.getInstance().dialogInput;
                            saveBill(inputAmount, billName, "", CategoryMapper.getCategoryIndex("收入"), year, month, day);
                            if (AppPrefs.getInstance().isSerialAddType(activity)) {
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
                    // 自定义 asks what was bought and picks a category from keywords found in the
                    // answer.
                    ConfirmInputDialog.show(activity, "您购买了什么？", "", "添加", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                toast("您不能添加空的类型");
                            } else {
                                // The save runs 30 ms later and reads dialogInput again at that
                                // moment, checking once more that it is not empty.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String thisTxt = CacheManager.getInstance().dialogInput;
                                        if (!thisTxt.isEmpty()) {
                                            // Lower-casing lets the Latin keywords below match in
                                            // any case; the Chinese ones are unaffected.
                                            thisTxt = thisTxt.toLowerCase();
                                            // The first matching branch wins, so order matters: a
                                            // name containing both a meal word and 购物 is saved
                                            // under the meal's category, because meals are tested
                                            // first.
                                            if (thisTxt.contains("早饭") || thisTxt.contains("早餐")) {
                                                //早饭
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("午饭") || thisTxt.contains("午餐")) {
                                                //午饭
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("晚饭") || thisTxt.contains("晚餐")) {
                                                //晚饭
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                            } else if (thisTxt.contains("夜宵") || thisTxt.contains("宵夜")) {
                                                //夜宵
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("夜宵"), year, month, day);
                                            } else if (thisTxt.contains("航班") || thisTxt.contains("飞机")) {
                                                //航班
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("航班"), year, month, day);
                                            } else if (thisTxt.contains("轮渡") || thisTxt.contains("坐船")) {
                                                //轮渡
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("轮渡"), year, month, day);
                                            } else if (thisTxt.contains("火车") || thisTxt.contains("高铁") || thisTxt.contains("动车")) {
                                                //火车
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("火车"), year, month, day);
                                            } else if (thisTxt.contains("打车") || thisTxt.contains("出行") || thisTxt.contains("滴滴") || thisTxt.contains("优步")) {
                                                //出行
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("出行"), year, month, day);
                                            } else if (thisTxt.contains("购物")) {
                                                //购物
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
                                            } else if (thisTxt.contains("淘宝")) {
                                                //淘宝
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("淘宝"), year, month, day);
                                            } else if (thisTxt.contains("京东")) {
                                                //京东
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("京东"), year, month, day);
                                            } else if (thisTxt.contains("便利店") || thisTxt.contains("711")) {
                                                //便利店
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("便利店"), year, month, day);
                                            } else if (thisTxt.contains("超市")) {
                                                //超市
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("超市"), year, month, day);
                                            } else if (thisTxt.contains("美容") || thisTxt.contains("美发")) {
                                                //美容
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("美容"), year, month, day);
                                            } else if (thisTxt.contains("理发")) {
                                                //理发
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("美容"), year, month, day);
                                            } else if (thisTxt.contains("医疗") || thisTxt.contains("医院") || thisTxt.contains("买药") || thisTxt.contains("看病")) {
                                                //医疗
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("医疗"), year, month, day);
                                            } else if (thisTxt.contains("宠物")) {
                                                //宠物
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("宠物"), year, month, day);
                                            } else if (thisTxt.contains("住宿") || thisTxt.contains("房租")) {
                                                //住宿
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("住宿"), year, month, day);
                                            } else if (thisTxt.contains("咖啡") || thisTxt.contains("starbucks") || thisTxt.contains("星巴克") || thisTxt.contains("罗多伦") || thisTxt.contains("科斯塔") || thisTxt.contains("costa") || thisTxt.contains("麦咖啡") || thisTxt.contains("帕斯库奇") || thisTxt.contains("pascucci") || thisTxt.contains("咖啡陪你") || thisTxt.contains("coffeebean") || thisTxt.contains("漫咖啡") || thisTxt.contains("上岛咖啡")) {
                                                //咖啡
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("咖啡"), year, month, day);
                                            } else if (thisTxt.contains("ktv") || thisTxt.contains("唱歌") || thisTxt.contains("k歌")) {
                                                //KTV
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("KTV"), year, month, day);
                                            } else if (thisTxt.contains("娱乐")) {
                                                //娱乐
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("娱乐"), year, month, day);
                                            } else {
                                                //其他
                                                if (CacheManager.getInstance().dialogInput.length() == 0) {
                                                    return;
                                                }
                                                // Names that match no keyword are saved under the 购物
                                                // category index with the typed text as the name.
                                                saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
                                            }

                                            // Unlike the fixed categories, this path neither
                                            // stores the last category nor consults isSerialAddType; the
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
                    AppPrefs.getInstance().incrementFrequency(activity, "娱乐");
                    saveBill(inputAmount, "娱乐", "", CategoryMapper.getCategoryIndex("娱乐"), year, month, day);
                    if (AppPrefs.getInstance().isSerialAddType(activity)) {
                        toast("已添加");
                    } else {
                        setPanelExpanded(false);
                    }
                    break;

                // Tags without a case here save nothing, even with a valid amount.
                default:
                    break;
            }
        } else {
            toast("请先输入金额再选择消费类型");
        }
    }

    private void openUrl(String url) {
        // Opens the address in whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if none does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * 判断是否WIFI网络连接
     */
    private static boolean isWifiConnected(Context context) {
        // Only the active network's type is checked, so a connected Wi-Fi that is not the active
        // network counts as false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Loads one team's data, or with the text null the current team. For null it first renders the
     * cached reply, from memory or preferences, without a dialog; for any other id it shows
     * progressDialog. Either way it then posts groupGet, stores the raw reply as the new cache and
     * parses it.
     */
    private void loadGroupList(String teamId) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            // The listener set here, when this call creates the dialog, also clicks
            // localPayListButton, so any dismiss that keeps it, such as after a groupGet error,
            // returns the screen to the local ledger.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        if (requestQueue != null) {
                            requestQueue.cancelAll(null);
                        } else {
                            requestQueue = Volley.newRequestQueue(activity);
                        }
                    } catch (Exception e) {
                    }
                    localPayListButton.callOnClick();
                }
            });
        }
        if (!teamId.equals("null")) {
            progressDialog.show();
        } else {
            // The in-memory cache field is tried before the stored copy in preferences.
            if (AppPrefs.getInstance().groupDataCache != null && !AppPrefs.getInstance().groupDataCache.isEmpty()) {
                log("加载缓存->已读取到数据");
                parseGroupData(AppPrefs.getInstance().groupDataCache);
            } else {
                log("加载缓存->没有读取到数据");
                parseGroupData(AppPrefs.getInstance().getGroupDataCache(activity));
            }
        }
        StringRequest request = new StringRequest(Request.Method.POST, ApiUrl.getApiUrl("groupGet"),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // strip a UTF-8 byte order mark read as Latin-1
                        if (response.startsWith("ï»¿")) {
                            response = response.substring(3);
                        }
                        Log.i("groupGet.response=", "ok:" + response);
                        // The reply is cached before parsing, so even a reply that fails to parse
                        // replaces the cache.
                        AppPrefs.getInstance().setGroupDataCache(activity, response);
                        parseGroupData(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        log("groupGet is over");
                        Log.i("groupGet.error:", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", AppPrefs.getInstance().getUserToken(activity));
                // The id travels as given, including the text null for the current team.
                map.put("teamId", teamId);

                log("groupGet.map=" + map.toString());
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Header total: today's spending in local mode, teamPay in group mode.
     */
    private TextView cumulativeText;//收支余额显示
    private SimpleDraweeView groupFaceAddImage;
    private SimpleDraweeView userFaceImage;
    /**
     * Overlay shown while the content is pulled down to its lower rest; userBox dims it before
     * opening another screen.
     */
    private RelativeLayout dragLayout;
    private boolean isListDragging = false;
    
    /**
     * 判断当前账本列表状态并分析
     */
    private void parseGroupData(String response) {
        // Every getString, getJSONArray and getJSONObject call throws JSONException when its key
        // is missing, so any absent field jumps to the catch below with all earlier steps already
        // applied, including a partly refilled PaymentCache.
        try {
            JSONObject res = new JSONObject(response);
            // team_pay is read before the status, so a reply without it fails to parse whatever
            // its status is.
            teamPay = res.getString("team_pay");
            cumulativeText.setText(teamPay);
            // Status "0" parses the payload. "2" and an empty teamList both fall back to
            // switchToGroupMode(). "4" drops the cached reply (itself) and calls
            // loadGroupList("null"). Any other status shows the server's msg.
            if (res.getString("status").equals("0")) {
                log("groupGet获取数据成功");
                // progressDialog may be null when a cached reply is parsed before any request
                // dialog was created.
                if (progressDialog != null) {
                    progressDialog.setOnDismissListener(null);
                    progressDialog.dismiss();
                }
                // Switches the header from the add-bill prompt to the current team's name and the
                // bill-switch icon.
                groupFaceAddImage.setVisibility(View.GONE);
                groupFaceAddText.setVisibility(View.GONE);
                userFaceImage.setVisibility(View.VISIBLE);
                userNickText.setVisibility(View.VISIBLE);
                changeBillIcon.setVisibility(View.VISIBLE);
                
                // All four PaymentCache collections are reset before the loops below add to them,
                // so data from a previous response is dropped before this one is added.
                PaymentCache.getInstance().setBills(null);
                PaymentCache.getInstance().setMembers(null);
                PaymentCache.getInstance().setTeams(null);
                PaymentCache.getInstance().setInvites(null);
                
                // Invites come from msgList; any invite makes the new-message icon visible, and
                // tapping it opens the bill-switch dialog through cumulativeTitleText.
                JSONArray msgList = res.getJSONArray("msgList");
                if (msgList != null && msgList.length() > 0) {
                    for (int i = 0; i < msgList.length(); i++) {
                        JSONObject item = msgList.getJSONObject(i);
                        ReceiptInfo groupItem = new ReceiptInfo();
                        groupItem.setId(item.getString("id"));
                        groupItem.setMemberAvatar(item.getString("member_avatar"));
                        groupItem.setMemberNickname(item.getString("member_nickname"));
                        groupItem.setMemberMobile(item.getString("member_mobile"));
                        groupItem.setActionTime(item.getString("actiontime"));
                        groupItem.setCreateTime(item.getString("createtime"));
                        groupItem.setPid(item.getString("pid"));
                        groupItem.setRead(item.getString("read"));
                        groupItem.setStatice(item.getString("statice"));
                        groupItem.setTeamName(item.getString("team_name"));
                        groupItem.setTeamId(item.getString("teamid"));
                        groupItem.setUserId(item.getString("userid"));
                        PaymentCache.getInstance().addInvite(groupItem);
                    }
                    newMessageIcon.setVisibility(View.VISIBLE);
                    newMessageIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cumulativeTitleText.callOnClick();
                        }
                    });
                } else {
                    newMessageIcon.setVisibility(View.GONE);
                }
                
                JSONArray teamList = res.getJSONArray("teamList");
                if (teamList != null && teamList.length() > 0) {
                    for (int i = 0; i < teamList.length(); i++) {
                        JSONObject item = teamList.getJSONObject(i);
                        ShopInfo billItem = new ShopInfo();
                        billItem.setId(item.getString("id"));
                        billItem.setIsAdmin(item.getString("is_admin"));
                        billItem.setIsDefault(item.getString("is_default"));
                        // The team marked is_default 1 becomes the one saveBill posts to, through
                        // setNormalGroupId, and its name becomes the header title. If several are
                        // marked, the last one in the list wins.
                        if (item.getString("is_default").equals("1")) {
                            AppPrefs.getInstance().setNormalGroupId(context,item.getString("teamid"));
                            // getString turns a JSON null into the text "null", so that string is
                            // treated like an empty name. In the fallback only cumulativeTitleText
                            // changes, and userNickText keeps its previous text.
                            if (item.getString("team_name") != null && !item.getString("team_name").isEmpty() && !item.getString("team_name").equals("null")){
                                cumulativeTitleText.setText(item.getString("team_name"));
                                userNickText.setText(item.getString("team_name"));
                            }else{
                                cumulativeTitleText.setText("多人账单");
                            }
                        }
                        billItem.setPid(item.getString("pid"));
                        billItem.setStatus(item.getString("status"));
                        billItem.setTeamMsg(item.getString("team_msg"));
                        billItem.setTeamName(item.getString("team_name"));
                        billItem.setTeamTime(item.getString("team_time"));
                        billItem.setUserId(item.getString("userid"));
                        billItem.setTeamId(item.getString("teamid"));
                        billItem.setTimes(item.getString("times"));
                        PaymentCache.getInstance().addTeam(billItem);
                    }
                    
                    // Members and bills are read only when teamList has entries; with no teams the
                    // else branch at the end shows the empty group state.
                    JSONArray userTeamInfoList = res.getJSONArray("userTeamInfo");
                    if (userTeamInfoList != null && userTeamInfoList.length() > 0) {
                        for (int i = 0; i < userTeamInfoList.length(); i++) {
                            JSONObject item = userTeamInfoList.getJSONObject(i);
                            ChannelInfo groupMember = new ChannelInfo();
                            groupMember.setMemberAvatar(item.getString("member_avatar"));
                            groupMember.setMemberId(item.getString("member_id"));
                            groupMember.setMemberMobile(item.getString("member_mobile"));
                            groupMember.setMemberNickname(item.getString("member_nickname"));
                            groupMember.setMemberTruename(item.getString("member_truename"));
                            PaymentCache.getInstance().addMember(groupMember);
                        }
                    }
                    
                    JSONObject data = res.getJSONObject("data");
                    if (data != null) {
                        // data.list holds the bills; each becomes an OrderDetail with its payers
                        // attached and is added to PaymentCache in reply order.
                        JSONArray dataArray = data.getJSONArray("list");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject item = dataArray.getJSONObject(i);
                                OrderDetail billGroup = new OrderDetail();
                                // Each bill's members are attached before the bill itself is added
                                // to PaymentCache.
                                JSONArray userlist = item.getJSONArray("userlist");
                                if (userlist != null && userlist.length() > 0) {
                                    for (int j = 0; j < userlist.length(); j++) {
                                        JSONObject jitem = userlist.getJSONObject(j);
                                        PayerInfo billMember = new PayerInfo();
                                        
                                        billMember.setId(jitem.getString("id"));
                                        billMember.setMemberAvatar(jitem.getString("member_avatar"));
                                        billMember.setUserId(jitem.getString("userid"));
                                        billMember.setTeamId(jitem.getString("teamid"));
                                        billMember.setBillId(jitem.getString("billid"));
                                        billMember.setLogId(jitem.getString("logid"));
                                        billMember.setMeanPay(jitem.getString("mean_pay"));
                                        billMember.setMemberMobile(jitem.getString("member_mobile"));
                                        billMember.setMemberNickname(jitem.getString("member_nickname"));
                                        billMember.setPayment(jitem.getString("payment"));
                                        
                                        billGroup.addPayer(billMember);
                                    }
                                }
                                
                                billGroup.setId(item.getString("id"));
                                billGroup.setMeanPay(item.getString("mean_pay"));
                                billGroup.setAppId(item.getString("appid"));
                                billGroup.setAuthor(item.getString("author"));
                                billGroup.setDay(item.getString("day"));
                                billGroup.setMoney(item.getString("money"));
                                billGroup.setMonth(item.getString("month"));
                                billGroup.setName(item.getString("name"));
                                billGroup.setNumber(item.getString("number"));
                                billGroup.setPayMemberMobile(item.getString("pay_member_mobile"));
                                billGroup.setPayMemberNickname(item.getString("pay_member_nickname"));
                                billGroup.setPayUserId(item.getString("payuserid"));
                                billGroup.setResId(item.getString("resid"));
                                billGroup.setTeamId(item.getString("team_id"));
                                billGroup.setTeamLogId(item.getString("team_logid"));
                                billGroup.setTimes(item.getString("times"));
                                billGroup.setUserId(item.getString("userid"));
                                billGroup.setYear(item.getString("year"));
                                
                                PaymentCache.getInstance().addBill(billGroup);
                            }
                        }
                    }else {
                        log("data is null");
                    }
                    dataMode = "group";
                    // 收入 is hidden in group mode; the local switch shows it again.
                    for (ImageView icon : addTypeButtons) {
                        if (icon.getTag().equals("收入")) {
                            icon.setVisibility(View.GONE);
                        }
                    }
                    historyButton.setImageResource(R.mipmap.btn_group_history);
                    avatar1.setVisibility(View.GONE);
                    avatar2.setVisibility(View.GONE);
                    avatar3.setVisibility(View.GONE);
                    // Up to three members other than the logged-in user, matched by phone number,
                    // fill avatar1 to avatar3 in list order; later members are counted but not
                    // shown.
                    if (PaymentCache.getInstance().getMembers() != null) {
                        Iterator<ChannelInfo> it = PaymentCache.getInstance().getMembers().iterator();
                        int i = 0;
                        while (it.hasNext()){
                            ChannelInfo item = it.next();
                            if (!item.getMemberMobile().equals(AppPrefs.getInstance().getUserPhone(context))){
                                if (i==0){
                                    avatar1.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face1.url="+ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                        // The avatar string is appended to ApiUrl.mirrorUrl, so it
                                        // is expected to be a path relative to that base.
                                        avatar1.setImageURI(ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                if (i==1){
                                    avatar2.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face2.url="+ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                        avatar2.setImageURI(ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                if (i==2){
                                    avatar3.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face3.url="+ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                        avatar3.setImageURI(ApiUrl.mirrorUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                i++;
                            }
                        }
                    }
                    // The group tab is drawn fully opaque and the local tab at alpha 80 out of
                    // 255, marking which ledger is active.
                    groupPayListButton.setTextColor(Color.argb(255, 255, 255, 255));
                    localPayListButton.setTextColor(Color.argb(80, 255, 255, 255));
                    localListLoaded = false;
                    CacheManager.getInstance().editLocked = false;
                    
                    groupedRecords = new ArrayList<>();
                    // Flattens the bills just stored in PaymentCache into records and sets a new
                    // adapter.
                    buildRecordList();
                    if (records == null || records.isEmpty()) {
                        records = new ArrayList<>();
                        records.add(new OrderItem("下拉新建记录"));
                        adapter = new SpendListAdapter(MainActivity.this, records);
                        recordList.setAdapter(adapter);
                        findTipView();
                    }
                    historyButton.setVisibility(View.VISIBLE);
                    
                    spentListBox.setVisibility(View.VISIBLE);
                    dragLayout.clearAnimation();
                    residualTipBox.clearAnimation();
                    cumulativeTipBox.clearAnimation();
                    // residualTipBox is disabled and hidden while cumulativeTipBox is enabled and
                    // shown. Change these pairs together.
                    residualTipBox.setEnabled(false);
                    cumulativeTipBox.setEnabled(true);
                    participantsButton.setVisibility(View.VISIBLE);
                    expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                    addBox.setBackgroundResource(R.color.paywhere_blue);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe);
                    residualTipBox.setVisibility(View.GONE);
                    cumulativeTipBox.setVisibility(View.VISIBLE);
                }else {
                    // A status 0 reply with an empty teamList shows the no-bill group state.
                    switchToGroupMode();
                }
            } else if (res.getString("status").equals("2")) {
                switchToGroupMode();
            }else if (res.getString("status").equals("4")){
                AppPrefs.getInstance().setGroupDataCache(context, "");
                loadGroupList("null");
            } else {
                // Any other status shows the server's msg text and leaves the screen unchanged.
                toast(res.getString("msg"));
            }
        } catch (JSONException e) {
            log("groupGet is over->json exception");
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    private float downX, downY;

    /**
     * Parses free text, such as a shared message or a clipboard paste, into an amount, an optional
     * date and a name. Example: 午饭花了25元 reads 25, stops at 元, strips 花了 and the amount, leaves the
     * name 午饭 and saves it under the 吃饭 index.
     */
    private void addExpenseFromText(String text) {
        String txt = text.trim();
        String addMoney = "", money = "", addName = "", addType = "", lastMoney = "";
        int addYear = 0, addMonth = 0, addDay = 0;
        boolean hasNumber = false, hasPoint = false;
        if (txt != null && !"".equals(txt)) {
            for (int i = 0; i < txt.length(); i++) {
                // Digits extend the current run and become the candidate amount at once.
                if (txt.charAt(i) >= '0' && txt.charAt(i) <= '9') {
                    hasNumber = true;
                    addMoney += txt.charAt(i);
                    log("数字");
                    money = addMoney;
                } else if (txt.charAt(i) == '.') {
                    // A point counts only right after a digit and only once per run, so 1.2.3
                    // reads as 1.23.
                    if (hasNumber && !hasPoint) {
                        addMoney += txt.charAt(i);
                        log("点");
                        hasPoint = true;
                        money = addMoney;
                    }
                } else {
                    log("其他什么鬼");
                    // A currency word after a number is cut from txt so it stays out of the name;
                    // without a number before it, it is kept, but the scan stops either way.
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
                        // The digits just read become the year. The buffer is cleared and money
                        // goes back to the run before them, so they are not also taken as the amount.
                        if (!addMoney.isEmpty()) {
                            addYear = Integer.parseInt(addMoney);
                            addMoney = "";
                            money = lastMoney;
                        }
                    } else if ("月".equals("" + txt.charAt(i))) {
                        if (!addMoney.isEmpty()) {
                            addMonth = Integer.parseInt(addMoney);
                            addMoney = "";
                            money = lastMoney;
                        }

                    } else if ("日".equals("" + txt.charAt(i))) {
                        if (!addMoney.isEmpty()) {
                            addDay = Integer.parseInt(addMoney);
                            addMoney = "";
                            money = lastMoney;
                        }

                    } else if (",".equals("" + txt.charAt(i))) {
                        // A comma inside a number is kept, so 1,200 stays one run; commas are
                        // stripped from the amount later.
                        addMoney += txt.charAt(i);
                        money = addMoney;
                    } else {
                        // lastMoney remembers the amount so far, in case the next digit run turns
                        // out to be a date part that must be undone.
                        lastMoney = money;
                        addMoney = "";
                    }
                    // Any other character ends the current number, so a following '.' is dropped
                    // until a digit starts a new run. money keeps the value of the last digit run
                    // seen that was not a date.
                    hasNumber = false;
                    hasPoint = false;
                }
            }
            // A run still open at the end of the text becomes the amount. Example: 3月5日打车18 sets
            // month 3 and day 5, then reads 18 as the amount.
            if (!addMoney.isEmpty()) {
                money = addMoney;
            }

            log(addYear + "." + addMonth + "." + addDay);

            Calendar calendar = Calendar.getInstance();
            int thisYear = calendar.get(Calendar.YEAR);
            int thisMonth = calendar.get(Calendar.MONTH);

            // Dates apply only in three shapes: full year above 1999 with month and day; month and
            // day in this year; or day alone in this month. Parsed months are 1-based and stored
            // 0-based. Year and month without a day leave the date unchanged.
            if (addYear != 0 && addMonth != 0 && addDay != 0 && addYear > 1999) {
                year = addYear;
                month = addMonth - 1;
                day = addDay;
                refreshDate();
            } else if (addYear == 0 && addMonth != 0 && addDay != 0) {
                year = thisYear;
                month = addMonth - 1;
                day = addDay;
                refreshDate();
            } else if (addYear == 0 && addMonth == 0 && addDay != 0) {
                year = thisYear;
                month = thisMonth;
                day = addDay;
                refreshDate();
            }

        }

        // The date above may already have changed even when no amount is found here.
        if (!money.isEmpty()) {
            // The name is the text without currency signs, the configured currency string and the
            // spending verbs.
            addName = txt.replace("￥", "").replace("¥", "").replace("$", "").replace(CacheManager.getInstance().getCurrency(context), "").replace("花了", "").replace("消费", "").replace("支出", "");
            // Date words are removed by rebuilding them from the parsed numbers, such as 3月 from
            // month 3; unset parts build 0年, 0月 or 0日.
            addName = addName.replace(addYear + "年", "").replace(addMonth + "月", "").replace(addDay + "日", "");
            // Relative-day words override any parsed date and are then removed from the name.
            if (addName.contains("昨天") || addName.contains("昨日") || addName.contains("昨个")) {
                //计算昨天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                refreshDate();

                addName = addName.replace("昨日", "").replace("昨天", "").replace("昨个", "");
            }
            if (addName.contains("大前天")) {
                //计算大前天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -3);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                refreshDate();

                addName = addName.replace("大前天", "");
            }
            // 大前天 is handled before 前天 and removed first, because 前天 is part of it; otherwise it
            // would also match here and move the date to two days back.
            if (addName.contains("前天")) {
                //计算前天日期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -2);//整数往后推,负数往前移动
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                refreshDate();

                addName = addName.replace("前天", "");
            }
            // The amount digits are removed from the name while money still holds any comma, so
            // text like 1,200 is removed as written; replace removes every occurrence.
            addName = addName.replace(money, "");
            if (addName.length() > 1 && addName.substring(addName.length() - 1, addName.length()).equals("元")) {
                addName = addName.substring(0, addName.length() - 1);
            }
            log("addName:" + addName);
            money = money.replace(",", "");
            // Amounts longer than six characters are cut to their first six, the keypad's limit:
            // 1234567 becomes 123456 and 12345.67 becomes 12345. with a trailing point.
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

            // An empty name saves nothing and leaves the panel as it is with the amount filled in.
            if (!addName.isEmpty()) {
                String lowerName = addName.toLowerCase();
                if (lowerName.contains("早饭") || lowerName.contains("早餐")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                } else if (lowerName.contains("午饭") || lowerName.contains("午餐")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                } else if (lowerName.contains("晚饭") || lowerName.contains("晚餐")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                } else if (lowerName.contains("夜宵") || lowerName.contains("宵夜")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("夜宵"), year, month, day);
                } else if (lowerName.contains("航班") || lowerName.contains("飞机")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("航班"), year, month, day);
                } else if (lowerName.contains("轮渡") || lowerName.contains("坐船")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("轮渡"), year, month, day);
                } else if (lowerName.contains("火车") || lowerName.contains("高铁") || lowerName.contains("动车")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("火车"), year, month, day);
                } else if (lowerName.contains("打车") || lowerName.contains("出行") || lowerName.contains("滴滴") || lowerName.contains("优步")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("出行"), year, month, day);
                } else if (lowerName.contains("购物")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("购物"), year, month, day);
                } else if (lowerName.contains("淘宝")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("淘宝"), year, month, day);
                } else if (lowerName.contains("京东")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("京东"), year, month, day);
                } else if (lowerName.contains("便利店") || lowerName.contains("711")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("便利店"), year, month, day);
                } else if (lowerName.contains("超市")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("超市"), year, month, day);
                } else if (lowerName.contains("美容") || lowerName.contains("美发")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("美容"), year, month, day);
                } else if (lowerName.contains("理发")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("美容"), year, month, day);
                } else if (lowerName.contains("医疗") || lowerName.contains("医院") || lowerName.contains("买药") || lowerName.contains("看病")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("医疗"), year, month, day);
                } else if (lowerName.contains("宠物")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("宠物"), year, month, day);
                } else if (lowerName.contains("住宿") || lowerName.contains("房租")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("住宿"), year, month, day);
                } else if (lowerName.contains("咖啡") || lowerName.contains("starbucks") || lowerName.contains("星巴克") ||
                        lowerName.contains("罗多伦") || lowerName.contains("科斯塔") || lowerName.contains("costa") ||
                        lowerName.contains("麦咖啡") || lowerName.contains("帕斯库奇") || lowerName.contains("pascucci") ||
                        lowerName.contains("咖啡陪你") || lowerName.contains("coffeebean") || lowerName.contains("漫咖啡") ||
                        lowerName.contains("上岛咖啡")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("咖啡"), year, month, day);
                } else if (lowerName.contains("ktv") || lowerName.contains("唱歌") || lowerName.contains("k歌")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("KTV"), year, month, day);
                } else if (lowerName.contains("娱乐")) {
                    saveBill(inputAmount, addName, addType, CategoryMapper.getCategoryIndex("娱乐"), year, month, day);
                } else {
                    // Unmatched names open the custom-name dialog pre-filled with the name, and
                    // the method returns without the shared steps below; only a confirmed name is
                    // saved, under the 购物 index.
                    if (addName.length() != 0) {
                        ConfirmInputDialog.show(context, "您购买了什么？", addName, "添加", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                    toast("您不能添加空的类型");
                                } else {
                                    saveBill(inputAmount, CacheManager.getInstance().dialogInput, "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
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
                    return;
                }
                // Reached only after a keyword match: the amount is cleared and the panel
                // collapses whatever isSerialAddType says, after saveBill's own handling has
                // already run.
                hasChanged = true;
                toast("已添加");
                inputAmount = "";
                amountText.setText("");
                setPanelExpanded(false);
            }
        } else {
            toast("剪贴板没有可以检索到的数字");
        }
    }

    //从JSON批量添加账目
    private void addExpensesFromJson(final String json) {
        // Runs on the UI thread because addLocalRecord replaces the list's adapter and updates
        // views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Each addlist entry needs money, name, resid, year, month and day; a missing
                    // key ends the loop, keeping entries already added, and the watch is then not
                    // resent its data.
                    JSONArray addlist = jsonObject.getJSONArray("addlist");
                    JSONObject addItem = null;

                    for (int i = 0; i < addlist.length(); i++) {
                        addItem = addlist.getJSONObject(i);

                        // "local" with its list loaded stores through addLocalRecord. Otherwise
                        // (also before the list's first load) it goes to PayListDao.
                        if(dataMode.equals("local") && localListLoaded){
                            log("+++++++"+addItem.getString("name")+":"+addItem.getString("money"));
                            // addLocalRecord also updates the on-screen list, so it is used only
                            // while that list is the loaded local one.
                            addLocalRecord(addItem.getString("money"),
                                    addItem.getString("name"),
                                    "",
                                    addItem.getInt("resid"),
                                    addItem.getInt("year"),
                                    addItem.getInt("month"),
                                    addItem.getInt("day"));
                        }else {
                            // Otherwise the entry goes straight to storage without touching
                            // records.
                            PayListDao.getInstance(context)
                                    .insertPayment(addItem.getString("money"),
                                            addItem.getString("name"),
                                            "",
                                            addItem.getInt("resid"),
                                            addItem.getInt("year"),
                                            addItem.getInt("month"),
                                            addItem.getInt("day"));
                        }
                    }
                    // The watch gets the day's data after each batch.
                    sendAllDataToWatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发送数据至Wear
    private void sendToWearable(String message) {
        // Starts empty so that a failed encoding still sends the message, with no payload.
        byte[] data = new byte[0];
        try {
            data = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Wearable.MessageApi.sendMessage(apiClient, message, "/paywhere", data).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                // The result is only logged: a failure status code or a success line.
                if (!sendMessageResult.getStatus().isSuccess()) {
                    Log.e("Wear>>>", "Failed to send message with status code: " + sendMessageResult.getStatus().getStatusCode());
                } else {
                    Log.d("Wear>>>", "Success");
                }
            }
        });
    }

    /**
     * Asks a fixed address for a notice, only on Wi-Fi. A notice shows only when code is 0, its
     * packageName differs from this app's and its id is above the stored one; the id is stored as
     * soon as the dialog is shown.
     */
    private void checkNewProduct() {
        if (isWifiConnected(context)) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://updates.example/newProduct/", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i("update", "ok:" + response);
                    String resp = null;
                    try {
                        resp = response.startsWith("\u00ef\u00bb\u00bf") ? response.substring(3) : response;
                        JSONObject jsonObject = new JSONObject(resp);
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
                        if (id > 0) {
                            if (id > AppPrefs.getInstance().getIntPref(context, "newproduct", "id")) {
                                String title = jsonObject.getString("title");
                                String message = jsonObject.getString("message");
                                final String url = jsonObject.getString("url");
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                                builder.setTitle(title);
                                builder.setMessage(message);
                                builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppPrefs.getInstance().saveStringPref(context, "ver", "name", "2.8.5");
                                    }
                                });
                                builder.setPositiveButton("了解更多", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openUrl(url);
                                    }
                                });
                                builder.show();

                                // Storing the id right after show() means a dialog dismissed
                                // without a choice still counts as seen.
                                AppPrefs.getInstance().saveIntPref(context, "newproduct", "id", id);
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
            // Marked not cacheable so every check reaches the network.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }
    }

    private RelativeLayout firstUseTipBox;

    private float lastTouchX;

    /**
     * Rebuilds the list from PaymentCache and replaces the adapter. Row 0 is always the pull-down
     * placeholder, and findTipView reads its tip text from that row.
     */
    private void buildRecordList() {
          records = new ArrayList<>();
          OrderItem dragItem = new OrderItem("下拉新建记录");
          records.add(dragItem);
        // Bills are walked from the last index to the first, and a date header row is inserted
        // each time the date differs from the previous bill's.
        if (PaymentCache.getInstance().getBills() != null) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // currentMonth is made 1-based to compare with the server's months, while
            // yesterdayMonth stays 0-based and gets +1 in the test below.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            int yesterdayYear = calendar.get(Calendar.YEAR);
            int yesterdayMonth = calendar.get(Calendar.MONTH);
            int yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);

            int lastYear = 0;
            int lastMonth = 0;
            int lastDay = 0;

            for (int i = PaymentCache.getInstance().getBills().size() - 1; i >= 0; i--) {
                OrderDetail billGroup = PaymentCache.getInstance().getBills().get(i);
                String payWhere = billGroup.getPayMemberNickname();

                if (payWhere == null || payWhere.isEmpty() || payWhere.equals("null")) {
                    payWhere = billGroup.getPayMemberMobile();
                }

                int year = Integer.parseInt(billGroup.getYear());
                int month = Integer.parseInt(billGroup.getMonth());
                int day = Integer.parseInt(billGroup.getDay());

                // a date header is inserted whenever the day changes
                if (lastYear != year || lastMonth != month || lastDay != day) {
                    String shopName;
                    shopName = billGroup.getYear() + "." + billGroup.getMonth() + "." + billGroup.getDay();
                    // Dates in this month show as 今日, 昨日 or N日; others keep year.month.day.
                    if (currentYear == year && currentMonth == month) {
                        if (currentDay == day) {
                            shopName = "今日";
                        } else if (day == currentDay - 1) {
                            shopName = "昨日";
                        } else {
                            shopName = day + "日";
                        }
                    }
                    // This second yesterday test also catches yesterday in the previous month,
                    // such as the last day of last month seen on the 1st.
                    if (year == yesterdayYear && month == yesterdayMonth + 1 && day == yesterdayDay) {
                        shopName = "昨日";
                    }
                      OrderItem record = new OrderItem(shopName, year, month, day);
                      records.add(record);
                    lastYear = year;
                    lastMonth = month;
                    lastDay = day;
                }
                // The bill's index in PaymentCache is stored as the row id; the group long-press
                // handler uses it to fetch the bill back.
                OrderItem record = new OrderItem(i,
                        billGroup.getMoney(),
                        billGroup.getName(),
                        "@" + payWhere,
                        Integer.parseInt(billGroup.getResId()),
                        Integer.parseInt(billGroup.getYear()),
                        Integer.parseInt(billGroup.getMonth()),
                        Integer.parseInt(billGroup.getDay()));
                  records.add(record);
            }
        }
          adapter = new SpendListAdapter(this, records);
          recordList.setAdapter(adapter);
          findTipView();
    }

    /**
     * Reloads stored records for the current and previous month. localListLoaded is false for the
     * duration and set back to true at the end.
     */
    private void loadMonthRecords() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // While false, addBillRecord rebuilds the list without writing to storage, so records
        // re-added from storage below are not stored a second time.
        localListLoaded = false;
        busy = false;
        List<OrderItem> items = PayListDao.getInstance(context).getAllPayments();
        
          // groupedRecords is not cleared here; callers that need a fresh list clear it first, as
          // the local switch does.
          records = new ArrayList<>();
        if (!items.isEmpty()) {
            // only records of this and the previous month
            for (OrderItem item : items) {
                // Months here are 0-based, as Calendar returns them. Counting months from year 0
                // lets January take December records of the prior year as the previous month.
                int monthsAgo = (currentYear - item.getYear()) * 12 + currentMonth - item.getMonth();
                // Example: in March (month 2) the months kept are February (1) and March; January
                // of the same year gives 2 and is left out.
                if (monthsAgo == 0 || monthsAgo == 1) {
                      // Each kept item is passed with its own id and sync flag. If items exist but
                      // none fall in the two months, records stays empty without a placeholder,
                      // and the callers add one afterwards.
                      addBillRecord(item.getId(), item.getMoney(), item.getName(), item.getAuthor(), item.getResId(),  item.getYear(), item.getMonth(), item.getDay(), item.getIsSynced());
                }
            }
        } else {
            records.add(new OrderItem("下拉新建记录"));
            adapter = new SpendListAdapter(this, records);
            recordList.setAdapter(adapter);
			log("###################   A");
            adapter.notifyDataSetChanged();
        }
        localListLoaded = true;
        
        // The update check runs only on Wi-Fi, while the upload below is attempted on every
        // reload.
        if (isWifiConnected(context)) {
            checkUpdate();
        }
        uploadUnsyncedData();
        findTipView();
    }

    /**
     * Posted so the lookup runs after the list has laid out its children. Before layout,
     * getChildAt(0) is null and tipText keeps its old value.
     */
    private void findTipView(){
          recordList.post(new Runnable() {
              @Override
              public void run() {
                  firstItemView = recordList.getChildAt(0);
                  if(firstItemView!=null){
                      tipText = (TextView) firstItemView.findViewById(R.id.txt_tip);
                  }
              }
        });
    }

    /**
     * Fetches update information. A versionCode above 28 with a download address shows
     * UpdateHelper's dialog, a versionCode of 28 or less falls back to the one-time notes dialog,
     * and any code other than 0 shows nothing.
     */
    private void checkUpdate() {
        // The queue's cache is cleared and the request marked not cacheable, so every check
        // reaches the network.
        requestQueue.getCache().clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiUrl.getApiUrl("update"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                  Log.i("update", "ok:" + response);
                JSONObject data;
                try {
                    // strip a UTF-8 byte order mark read as three Latin-1 characters
                    if (response.startsWith("\u00ef\u00bb\u00bf")) {
                        response = response.substring(3);
                    }
                    data = new JSONObject(response);
                    // code is compared as a string here, while checkNewProduct reads it with
                    // getInt.
                    if (data.getString("code").equals("0")) {
                        int newVer = data.getInt("versionCode");
                        if (newVer > 28) {
                            String info = data.getString("info");
                            String downloadurl = data.getString("downloadurl");
                            String versioncode = data.getString("versionCode");
                            if (!downloadurl.isEmpty()) {
                                UpdateInfo updateInfo = new UpdateInfo()
                                        .setInfo(info)
                                        .setVersionCode(versioncode)
                                        .setDownloadUrl(downloadurl);
                                  UpdateHelper.downloadingText = getString(R.string.downloading);
                                UpdateHelper.cancelText = getString(R.string.info_dialog_cancel);
                                UpdateHelper.backgroundDownloadText = getString(R.string.background_download);
                                UpdateHelper updateHelper = new UpdateHelper(MainActivity.this, "com.example.paywhere");
                                  updateHelper.showUpdateDialog(updateInfo, getString(R.string.new_update_title), getString(R.string.download_shop), getString(R.string.download_now), getString(R.string.dialog_dismiss));
                            }
                        } else {
                                showUpdateDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                  Log.i("addCustomize", error.toString());
            }
        });
          stringRequest.setShouldCache(false);
          requestQueue.add(stringRequest);
    }

    /**
     * Shows the bundled update notes once. Pressing the button or any other dismissal stores the
     * version marker that keeps it from showing again.
     */
    private void showUpdateDialog() {
        String info = getString(R.string.update_info);
        // An existing string resource is never null, so only an empty notes string skips the
        // dialog.
        if (info != null && !info.isEmpty()) {
            if (!AppPrefs.getInstance().getStringPref(context, "ver", "name").equals("2.8.5")) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setTitle("2.8.5 " + getString(R.string.update_title));
                builder.setMessage(info);
                  builder.setNegativeButton(getString(R.string.dialog_iknow_button), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          AppPrefs.getInstance().saveStringPref(context, "ver", "name", "2.8.5");
                      }
                  });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        AppPrefs.getInstance().saveStringPref(context, "ver", "name", "2.8.5");
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Pushes the widget layout, with the values stored for it, to every widget of this provider.
     */
    private void refreshWidget() {
        RemoteViews updateView = PayWhereAppWidgetProvider.build(context);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        ComponentName widgetProvider = new ComponentName(context, PayWhereAppWidgetProvider.class);
        awm.updateAppWidget(widgetProvider, updateView);
    }

    /**
     * True while recordList sits at its top, as getListScrollOffset computes it; the drag
     * listeners move panels only in this state.
     */
    private boolean isDefaultMode() {
        return getListScrollOffset() == 0;
    }

      /**
       * Shows the empty group state when the user has no team: the header offers to add a bill,
       * the list holds only the placeholder and is hidden, the history and bill-switch icons are
       * hidden, and bodyLayout loses its pull listener.
       */
      private void switchToGroupMode(){
          // parseGroupData is only reached through loadGroupList, which creates progressDialog
          // first, so it exists here.
          progressDialog.setOnDismissListener(null);
          avatar1.setVisibility(View.GONE);
          avatar2.setVisibility(View.GONE);
          avatar3.setVisibility(View.GONE);
          groupFaceAddImage.setVisibility(View.VISIBLE);
          groupFaceAddText.setVisibility(View.VISIBLE);
          userFaceImage.setVisibility(View.GONE);
          userNickText.setVisibility(View.GONE);
          dataMode = "group";
          // Income tabs are hidden in group mode. Every icon in addTypeButtons must carry a non-null
          // tag, or equals throws.
          for (ImageView imageView : addTypeButtons) {
              if(imageView.getTag().equals("收入")){
                  imageView.setVisibility(View.GONE);
              }
          }
          historyButton.setImageResource(R.mipmap.btn_group_history);
          int activeTextColor = Color.argb(255, 255, 255, 255);
          int inactiveTextColor = Color.argb(80, 255, 255, 255);
          groupPayListButton.setTextColor(activeTextColor);
          localPayListButton.setTextColor(inactiveTextColor);
          localListLoaded = false;
          CacheManager.getInstance().editLocked = false;
          groupedRecords = new ArrayList<>();
          // records is replaced with a fresh list, and the block below fills it with only the
          // placeholder row.
          records = new ArrayList<>();
          if (records == null || records.isEmpty()) {
                        records = new ArrayList<>();
                        OrderItem dragItem = new OrderItem("下拉新建记录");
                        records.add(dragItem);
                adapter = new SpendListAdapter(this, records);
                recordList.setAdapter(adapter);
                          findTipView();
          }
          // bodyLayout's pull listener is removed here; initDatas is where it is set.
          spentListBox.setVisibility(View.GONE);
          bodyLayout.setOnTouchListener(null);
          dragLayout.clearAnimation();
          residualTipBox.clearAnimation();
          cumulativeTipBox.clearAnimation();
          residualTipBox.setEnabled(false);
          cumulativeTipBox.setEnabled(true);
          participantsButton.setVisibility(View.VISIBLE);
          expenseHeader.setBackgroundResource(R.color.paywhere_blue);
          addBox.setBackgroundResource(R.color.paywhere_blue);
          stripeImage.setImageResource(R.mipmap.img_main_stripe);
          // The header title shows 暂无账单 until a team is created and loaded.
          cumulativeTitleText.setText("暂无账单");
          changeBillIcon.setVisibility(View.GONE);
          historyButton.setVisibility(View.GONE);
          residualTipBox.setVisibility(View.GONE);
          cumulativeTipBox.setVisibility(View.VISIBLE);
          
      }

    /**
     * Fades in the group first-use picture over the screen; a tap fades it out and hides it. It
     * hides the swipe arrow first and swaps in the group image on the same tip view used at
     * resume.
     */
    private void showGroupGuide() {
        swipeTipImage.clearAnimation();
        swipeTipImage.setVisibility(View.GONE);
        firstUseTipBox.setVisibility(View.VISIBLE);
        firstUseTipImage.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(300);
        firstUseTipBox.startAnimation(alphaAnimation);
        firstUseTipImage.setImageResource(R.mipmap.img_main_firstuse_group);
        firstUseTipImage.startAnimation(alphaAnimation);
        firstUseTipBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstUseTipBox.clearAnimation();
                firstUseTipImage.clearAnimation();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(300);
                firstUseTipBox.startAnimation(alphaAnimation);
                firstUseTipImage.startAnimation(alphaAnimation);
                      alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                          @Override
                          public void onAnimationStart(Animation animation) {

                          }

                          @Override
                          public void onAnimationEnd(Animation animation) {
                firstUseTipBox.clearAnimation();
                firstUseTipImage.clearAnimation();
                firstUseTipBox.setVisibility(View.GONE);
                firstUseTipImage.setVisibility(View.GONE);
                          }

                          @Override
                          public void onAnimationRepeat(Animation animation) {

                          }
                      });
            }
        });
    }

/**
 * Formats the chosen year, month and day, with month 0-based, for dateText. A chosen date after
 * today is reset to today with a toast.
 */
private void refreshDate() {
        Calendar calendar = Calendar.getInstance();
        // calendar is re-set to today's date keeping the current time of day, and chosenCalendar
        // copies that time, so the after test compares dates alone.
        int currentYear = calendar.get(Calendar.YEAR); int currentMonth = calendar.get(Calendar.MONTH); int currentDay = calendar.get(Calendar.DAY_OF_MONTH);{calendar.set(currentYear, currentMonth, currentDay);}
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        int yesterdayYear = yesterdayCalendar.get(Calendar.YEAR); int yesterdayMonth = yesterdayCalendar.get(Calendar.MONTH); int yesterdayDay = yesterdayCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar chosenCalendar = Calendar.getInstance();
        chosenCalendar.setTimeInMillis(calendar.getTimeInMillis());
        chosenCalendar.set(year, month, day);
        String showDate = year + "." + (month + 1) + "." + day;
        if (year == currentYear && month == currentMonth && currentDay == day) {
            showDate = "今日";
        }
        // Yesterday is found by Calendar arithmetic, so it also works across a month or year
        // boundary.
        if (year == yesterdayYear && month == yesterdayMonth && day == yesterdayDay) {
            showDate = "昨日";
        }
        // Any other day of the current month shows as N日; the day > 1 test leaves the 1st as
        // year.month.day unless it is today or yesterday.
        if (day > 1 && year == currentYear && month == currentMonth && day != currentDay - 1 && day != currentDay) {
            showDate = day + "日";
        }
        // Example: picking tomorrow shows the toast, resets year, month and day to today and shows
        // 今日.
        if (chosenCalendar.after(calendar)) {
            toast("不能记未来的账哦");
            year = currentYear;
            month = currentMonth;
            day = currentDay;
            showDate = "今日";
        }
        dateText.setText(showDate);
    }

    private boolean amountText2 = false;
    List<List<OrderItem>> recordGroups = new ArrayList<>();

    /**
     * Fills addTypeButtons with the nine category buttons and gives each one a category tag, an icon and
     * a long-press listener. In mode 0 the slot of each category is fixed; in mode 1 the
     * categories are ranked by stored use count, highest in the first slot.
     */
    private void setupCategoryButtons() {
        //0：固定顺序；1：按使用频率排序
        int orderMode = AppPrefs.getInstance().getAutoRankMode(context);
        // Only 0 and 1 are handled. Any other stored value leaves addTypeButtons, the button images and
        // the long-press listeners untouched.
        if (orderMode==0){
            // Fixed order by slot: 吃饭, 出行, 购物, 娱乐, 住宿, 美容, 医疗, 宠物, 收入.
            addTypeButtons = new ImageView[9];
            addTypeButtons[0] = addTypeButton1;
            addTypeButtons[1] = addTypeButton2;
            addTypeButtons[2] = addTypeButton3;
            addTypeButtons[3] = addTypeButton4;
            addTypeButtons[4] = addTypeButton5;
            addTypeButtons[5] = addTypeButton6;
            addTypeButtons[6] = addTypeButton7;
            addTypeButtons[7] = addTypeButton8;
            addTypeButtons[8] = addTypeButton9;
            addTypeOtherButton.setTag("自定义");
            addTypeOtherButton.setImageResource(R.mipmap.btn_addspend_other);
            addTypeButtons[0].setTag("吃饭");
            addTypeButtons[0].setImageResource(R.mipmap.btn_addspend_eat);
            addTypeButtons[1].setTag("出行");
            addTypeButtons[1].setImageResource(R.mipmap.btn_addspend_taxi);
            addTypeButtons[2].setTag("购物");
            addTypeButtons[2].setImageResource(R.mipmap.btn_addspend_shop);
            addTypeButtons[3].setTag("娱乐");
            addTypeButtons[3].setImageResource(R.mipmap.btn_addspend_recreation);
            addTypeButtons[4].setTag("住宿");
            addTypeButtons[4].setImageResource(R.mipmap.btn_addspend_live);
            addTypeButtons[5].setTag("美容");
            addTypeButtons[5].setImageResource(R.mipmap.btn_addspend_beauty);
            addTypeButtons[6].setTag("医疗");
            addTypeButtons[6].setImageResource(R.mipmap.btn_addspend_health);
            addTypeButtons[7].setTag("宠物");
            addTypeButtons[7].setImageResource(R.mipmap.btn_addspend_pet);
            addTypeButtons[8].setTag("收入");
            addTypeButtons[8].setImageResource(R.mipmap.btn_addspend_borrow);
            // 收入 is shown only while dataMode is "local" and is hidden in any other mode. The same
            // rule is applied in mode 1 to whichever slot receives 收入; a slot that held it there
            // is shown again here.
            for (int i = 0; i < 8; i++) {
                addTypeButtons[i].setVisibility(View.VISIBLE);
            }
            if (dataMode.equals("local")){
                addTypeButtons[8].setVisibility(View.VISIBLE);
            }else{
                addTypeButtons[8].setVisibility(View.GONE);
            }
            // Long pressing 吃饭 offers meal sub-types saved under the 吃饭 index, except 夜宵, which
            // has its own index; 其他 asks for a name.
            addTypeButtons[0].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"早餐", "午餐", "晚餐", "夜宵", "其他"};
                    MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The amount is trimmed and checked again when a sub-type is chosen,
                            // since it may have changed while the menu was open.
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //早餐
                                        saveBill(inputAmount, "早餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                        break;
                                    case 1:     //午餐
                                        saveBill(inputAmount, "午餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                        break;
                                    case 2:     //晚餐
                                        saveBill(inputAmount, "晚餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                        break;
                                    case 3:     //夜宵
                                        saveBill(inputAmount, "夜宵", "", CategoryMapper.getCategoryIndex("夜宵"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        // The custom name is read again inside the runnable,
                                                        // 30 ms after the emptiness check above. The saved
                                                        // name is whatever dialogInput holds at that
                                                        // moment. The new Handler binds to the looper of the
                                                        // thread calling onClick, so saveBill runs on that
                                                        // same thread.
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = CacheManager.getInstance().dialogInput;
                                                                saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            // Each transport sub-type is saved under its own index; only 轮渡 also sets hasChanged,
            // which clears the amount when the panel next collapses.
            addTypeButtons[1].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"航班", "轮渡", "火车", "打车", "公交", "地铁", "加油", "其他"};
                    MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //航班
                                        saveBill(inputAmount, "航班", "", CategoryMapper.getCategoryIndex("航班"), year, month, day);
                                        break;
                                    case 1:     //轮渡
                                        saveBill(inputAmount, "轮渡", "", CategoryMapper.getCategoryIndex("轮渡"), year, month, day);
                                        hasChanged = true;
                                        break;
                                    case 2:     //火车
                                        saveBill(inputAmount, "火车", "", CategoryMapper.getCategoryIndex("火车"), year, month, day);
                                        break;
                                    case 3:     //打车
                                        saveBill(inputAmount, "打车", "", CategoryMapper.getCategoryIndex("打车"), year, month, day);
                                        break;
                                    case 4:     //公交
                                        saveBill(inputAmount, "公交", "", CategoryMapper.getCategoryIndex("公交"), year, month, day);
                                        break;
                                    case 5:     //地铁
                                        saveBill(inputAmount, "地铁", "", CategoryMapper.getCategoryIndex("地铁"), year, month, day);
                                        break;
                                    case 6:     //加油
                                        saveBill(inputAmount, "加油", "", CategoryMapper.getCategoryIndex("加油"), year, month, day);
                                        break;
                                    case 7:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            // On confirm, the custom name is taken from CacheManager
                                            // rather than from the dialog's return value.
                                            ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = CacheManager.getInstance().dialogInput;
                                                                saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("出行"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            // Each shopping sub-type uses its own index; 其他 saves under the 购物 index with the
            // typed name.
            addTypeButtons[2].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"淘宝", "京东", "便利店", "超市", "其他"};
                    MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //淘宝
                                        saveBill(inputAmount, "淘宝", "", CategoryMapper.getCategoryIndex("淘宝"), year, month, day);
                                        break;
                                    case 1:     //京东
                                        saveBill(inputAmount, "京东", "", CategoryMapper.getCategoryIndex("京东"), year, month, day);
                                        break;
                                    case 2:     //便利店
                                        saveBill(inputAmount, "便利店", "", CategoryMapper.getCategoryIndex("便利店"), year, month, day);
                                        break;
                                    case 3:     //超市
                                        saveBill(inputAmount, "超市", "", CategoryMapper.getCategoryIndex("超市"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = CacheManager.getInstance().dialogInput;
                                                                saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();

                    return true;
                }
            });

            // Each entertainment sub-type uses its own index; 其他 saves under the 娱乐 index.
            addTypeButtons[3].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"咖啡", "KTV", "聚会", "酒吧", "其他"};
                    MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //咖啡
                                        saveBill(inputAmount, "咖啡", "", CategoryMapper.getCategoryIndex("咖啡"), year, month, day);
                                        break;
                                    case 1:     //KTV
                                        saveBill(inputAmount, "KTV", "", CategoryMapper.getCategoryIndex("KTV"), year, month, day);
                                        break;
                                    case 2:     //聚会
                                        saveBill(inputAmount, "聚会", "", CategoryMapper.getCategoryIndex("聚会"), year, month, day);
                                        break;
                                    case 3:     //酒吧
                                        saveBill(inputAmount, "酒吧", "", CategoryMapper.getCategoryIndex("酒吧"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = CacheManager.getInstance().dialogInput;
                                                                saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("娱乐"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            // Each housing sub-type uses its own index; 其他 saves under the 住宿 index.
            addTypeButtons[4].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String[] items = {"水费", "电费", "供暖费", "酒店", "其他"};
                    MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                    new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                            }
                            if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                toast("请先输入金额再选择消费类型");
                            } else {
                                switch (which) {
                                    case 0:     //水费
                                        saveBill(inputAmount, "水费", "", CategoryMapper.getCategoryIndex("水费"), year, month, day);
                                        break;
                                    case 1:     //电费
                                        saveBill(inputAmount, "电费", "", CategoryMapper.getCategoryIndex("电费"), year, month, day);
                                        break;
                                    case 2:     //供暖费
                                        saveBill(inputAmount, "供暖费", "", CategoryMapper.getCategoryIndex("供暖费"), year, month, day);
                                        break;
                                    case 3:     //酒店
                                        saveBill(inputAmount, "酒店", "", CategoryMapper.getCategoryIndex("酒店"), year, month, day);
                                        break;
                                    case 4:     //其他
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                            return;
                                        } else {
                                            ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                        toast("您不能添加空的类型");
                                                    } else {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                String name = CacheManager.getInstance().dialogInput;
                                                                saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("住宿"), year, month, day);
                                                            }
                                                        }, 30);
                                                    }
                                                }
                                            }, null);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    return true;
                }
            });

            // The last four slots share the custom-category long press instead of a sub-type list.
            addTypeButtons[5].setOnLongClickListener(addRecordLongClickListener);
            addTypeButtons[6].setOnLongClickListener(addRecordLongClickListener);
            addTypeButtons[7].setOnLongClickListener(addRecordLongClickListener);
            addTypeButtons[8].setOnLongClickListener(addRecordLongClickListener);
        }else if (orderMode==1){
            // The custom-type button stays out of addTypeButtons, so it is never ranked and always keeps
            // its own slot.
            addTypeOtherButton.setTag("自定义");
            addTypeOtherButton.setImageResource(R.mipmap.btn_addspend_other);
            // The same nine buttons as in mode 0; only the tags and icons given to each slot
            // differ.
            addTypeButtons = new ImageView[9];
            addTypeButtons[0] = addTypeButton1;
            addTypeButtons[1] = addTypeButton2;
            addTypeButtons[2] = addTypeButton3;
            addTypeButtons[3] = addTypeButton4;
            addTypeButtons[4] = addTypeButton5;
            addTypeButtons[5] = addTypeButton6;
            addTypeButtons[6] = addTypeButton7;
            addTypeButtons[7] = addTypeButton8;
            addTypeButtons[8] = addTypeButton9;
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Object> item = new HashMap<>();
            item.put("name","吃饭");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"吃饭"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","出行");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"出行"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","购物");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"购物"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","美容");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"美容"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","医疗");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"医疗"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","住宿");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"住宿"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","收入");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"收入"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","娱乐");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"娱乐"));
            items.add(item);
            item = new HashMap<>();
            item.put("name","宠物");
            item.put("frequency",AppPrefs.getInstance().getFrequency(context,"宠物"));
            items.add(item);

            // Nine entries, one per button in addTypeButtons. With all counts at zero, no pass finds a
            // strictly greater value, so the order stays as listed: 吃饭, 出行, 购物, 美容, 医疗, 住宿, 收入,
            // 娱乐, 宠物. This is not the fixed-mode order, where 娱乐 is fourth and 住宿 fifth.
            int n = items.size();//数组长度
            // Selection sort, descending: each pass scans the unsorted tail from the end, keeps
            // the first strictly larger count it meets, and swaps it into position i. Example with
            // 吃饭 3, 出行 5, 购物 5: pass 0 picks 购物 from the end, and the result is 购物, 出行, 吃饭, so
            // ties favour the later-listed name.
            for(int i=0;i<n;i++){
                int k=i;//标记当前为无序区中最大值的下标
                for(int j=n-1;j>i;j--){//内层的循环比较（找出无序区中最大值的下标）
                    // The cast requires getFrequency's result to have been stored as an
                    // Integer. A different boxed type in the map would throw ClassCastException
                    // here.
                    if (((Integer) items.get(j).get("frequency"))>((Integer) items.get(k).get("frequency"))){
                        k=j;//降序
                    }
                }
                Map<String, Object> temp = items.get(i);  //用于交换
                //交换内容
                items.set(i,items.get(k));
                items.set(k,temp);

            }

            // Writes each sorted name into the slot of the same index. items and addTypeButtons both
            // hold exactly nine entries; a tenth category added to items without a tenth button
            // would index past the end of addTypeButtons.
            for (int i=0;i<items.size();i++) {
                String itemName = (String) items.get(i).get("name");
                addTypeButtons[i].setTag(itemName);
                // The button that ends up holding 收入 is hidden outside local mode; the other eight
                // are shown, as a slot that held 收入 before may now hold another category.
                if (itemName.equals("收入")){
                    if (dataMode.equals("local")){
                        addTypeButtons[i].setVisibility(View.VISIBLE);
                    }else{
                        addTypeButtons[i].setVisibility(View.GONE);
                    }
                } else {
                    addTypeButtons[i].setVisibility(View.VISIBLE);
                }
            }

            // The second pass sets each slot's icon and long press by the tag it received; every
            // name in items must have a case here, or that slot keeps its old icon and listener.
            for (int i=0;i<9;i++){
                switch ((String)addTypeButtons[i].getTag()){
                    case "吃饭":
                        addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_eat);
                        addTypeButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"早餐", "午餐", "晚餐", "夜宵", "其他"};
                                MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //早餐
                                                    saveBill(inputAmount, "早餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                                    break;
                                                case 1:     //午餐
                                                    saveBill(inputAmount, "午餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                                    break;
                                                case 2:     //晚餐
                                                    saveBill(inputAmount, "晚餐", "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                                    break;
                                                case 3:     //夜宵
                                                    saveBill(inputAmount, "夜宵", "", CategoryMapper.getCategoryIndex("夜宵"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = CacheManager.getInstance().dialogInput;
                                                                            // The delay here is 10 ms rather than 30; either way
                                                                            // dialogInput is read when the runnable runs.
                                                                            saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("吃饭"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });
                        break;
                    // Same sub-type dialog as fixed mode.
                    case "出行":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_taxi);
                        addTypeButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // The same eight entries as the fixed-mode list. Here 6 is 加油 and 7 is
                                // 其他. The case numbers below follow this array's positions, so
                                // adding or removing a label means renumbering the cases.
                                final String[] items = {"航班", "轮渡", "火车", "打车", "公交", "地铁", "加油", "其他"};
                                MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //航班
                                                    saveBill(inputAmount, "航班", "", CategoryMapper.getCategoryIndex("航班"), year, month, day);
                                                    break;
                                                case 1:     //轮渡
                                                    saveBill(inputAmount, "轮渡", "", CategoryMapper.getCategoryIndex("轮渡"), year, month, day);
                                                    hasChanged = true;
                                                    break;
                                                case 2:     //火车
                                                    saveBill(inputAmount, "火车", "", CategoryMapper.getCategoryIndex("火车"), year, month, day);
                                                    break;
                                                case 3:     //打车
                                                    saveBill(inputAmount, "打车", "", CategoryMapper.getCategoryIndex("打车"), year, month, day);
                                                    break;
                                                case 4:     //公交
                                                    saveBill(inputAmount, "公交", "", CategoryMapper.getCategoryIndex("公交"), year, month, day);
                                                    break;
                                                case 5:     //地铁
                                                    saveBill(inputAmount, "地铁", "", CategoryMapper.getCategoryIndex("地铁"), year, month, day);
                                                    break;
                                                case 6:     //加油
                                                    saveBill(inputAmount, "加油", "", CategoryMapper.getCategoryIndex("加油"), year, month, day);
                                                    break;
                                                case 7:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = CacheManager.getInstance().dialogInput;
                                                                            saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("出行"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    case "购物":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_shop);
                        addTypeButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"淘宝", "京东", "便利店", "超市", "其他"};
                                MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //淘宝
                                                    saveBill(inputAmount, "淘宝", "", CategoryMapper.getCategoryIndex("淘宝"), year, month, day);
                                                    break;
                                                case 1:     //京东
                                                    saveBill(inputAmount, "京东", "", CategoryMapper.getCategoryIndex("京东"), year, month, day);
                                                    break;
                                                case 2:     //便利店
                                                    saveBill(inputAmount, "便利店", "", CategoryMapper.getCategoryIndex("便利店"), year, month, day);
                                                    break;
                                                case 3:     //超市
                                                    saveBill(inputAmount, "超市", "", CategoryMapper.getCategoryIndex("超市"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = CacheManager.getInstance().dialogInput;
                                                                            saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("购物"), year, month, day);
                                                                        }
                                                                    }, 10);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();

                                return true;
                            }
                        });break;
                    case "美容":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_beauty);
                        addTypeButtons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "医疗":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_health);
                        addTypeButtons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "住宿":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_live);
                        addTypeButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"水费", "电费", "供暖费", "酒店", "其他"};
                                MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //水费
                                                    saveBill(inputAmount, "水费", "", CategoryMapper.getCategoryIndex("水费"), year, month, day);
                                                    break;
                                                case 1:     //电费
                                                    saveBill(inputAmount, "电费", "", CategoryMapper.getCategoryIndex("电费"), year, month, day);
                                                    break;
                                                case 2:     //供暖费
                                                    saveBill(inputAmount, "供暖费", "", CategoryMapper.getCategoryIndex("供暖费"), year, month, day);
                                                    break;
                                                case 3:     //酒店
                                                    saveBill(inputAmount, "酒店", "", CategoryMapper.getCategoryIndex("酒店"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = CacheManager.getInstance().dialogInput;
                                                                            saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("住宿"), year, month, day);
                                                                        }
                                                                    }, 30);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    case "收入":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_borrow);
                        addTypeButtons[i].setOnLongClickListener(addRecordLongClickListener);break;
                    case "娱乐":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_recreation);
                        addTypeButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String[] items = {"咖啡", "KTV", "聚会", "酒吧", "其他"};
                                MainMenuAdapter adapter = new MainMenuAdapter(context, items);
                                new AlertDialog.Builder(MainActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                            inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                        }
                                        if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                            toast("请先输入金额再选择消费类型");
                                        } else {
                                            switch (which) {
                                                case 0:     //咖啡
                                                    saveBill(inputAmount, "咖啡", "", CategoryMapper.getCategoryIndex("咖啡"), year, month, day);
                                                    break;
                                                case 1:     //KTV
                                                    saveBill(inputAmount, "KTV", "", CategoryMapper.getCategoryIndex("KTV"), year, month, day);
                                                    break;
                                                case 2:     //聚会
                                                    saveBill(inputAmount, "聚会", "", CategoryMapper.getCategoryIndex("聚会"), year, month, day);
                                                    break;
                                                case 3:     //酒吧
                                                    saveBill(inputAmount, "酒吧", "", CategoryMapper.getCategoryIndex("酒吧"), year, month, day);
                                                    break;
                                                case 4:     //其他
                                                    if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                                                        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                                                    }
                                                    if (inputAmount.isEmpty() || inputAmount.equals("0")) {
                                                        toast("请先输入金额再选择消费类型");
                                                        return;
                                                    } else {
                                                        ConfirmInputDialog.show(context, "其他...", "", "添加", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (CacheManager.getInstance().dialogInput.isEmpty()) {
                                                                    toast("您不能添加空的类型");
                                                                } else {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            String name = CacheManager.getInstance().dialogInput;
                                                                            saveBill(inputAmount, name, "", CategoryMapper.getCategoryIndex("娱乐"), year, month, day);
                                                                        }
                                                                    }, 30);
                                                                }
                                                            }
                                                        }, null);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                                return true;
                            }
                        });break;
                    case "宠物":addTypeButtons[i].setImageResource(R.mipmap.btn_addspend_pet);
                        addTypeButtons[i].setOnLongClickListener(addRecordLongClickListener);break;
                }
            }
        }
    }

    /**
     * Top menu; it fades out when another screen is opened by sliding the content away and fades
     * back in on resume.
     */
    private RelativeLayout menuLayout;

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

    private int state;
    private float x, y;

    /**
     * Uploads local changes: every stored record with isSynced 0 goes into addlist, every deletion
     * entry whose id is not -1 into deletelist, and the JSON is Base64-encoded into the listData
     * form field. A run is skipped off Wi-Fi when Wi-Fi-only sync is on, while another run is
     * pending, or without a login token.
     */
    private void uploadUnsyncedData() {
        
        log("执行同步");
        
        // 检查WiFi连接
        if (AppPrefs.getInstance().isSyncWithWifi(context) && !isWifiConnected(context)) {
            // When Wi-Fi-only sync is on but not on WiFi, the upload is skipped. The in-progress flag is not
            // touched, so a later call can still run.
            return;
        }
        
        // 检查是否已经在同步，如果是则直接return
        if (isSyncInProgress) {
            log("正在执行同步...重复");
            return;
        }
        
        String token = AppPrefs.getInstance().getUserToken(getApplicationContext());
        // The text null counts as no token as well; nothing is sent and no flag is left set.
        if (token == null || token.isEmpty() || token.equals("null")) {
            log("用户未登录不进行同步");
            isSyncInProgress = false;
            return;
        }
        
        // pendingRecords is replaced, not appended to, so it holds only this run's records for the
        // success callback.
        List<OrderItem> storedRecords = PayListDao.getInstance(getApplicationContext()).getAllPayments();
        pendingRecords = new ArrayList<>();
        if (!storedRecords.isEmpty()) {
            for (OrderItem record : storedRecords) {
                if (record.getIsSynced() == 0) {
                    pendingRecords.add(record);
                }
            }
        }
        
        // Set before the payload is built; the nothing-to-send exit below and both Volley
        // callbacks clear it again.
        isSyncInProgress = true; // 设置标志位，表示正在同步
        
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayAdd = new JSONArray();//添加列表
        JSONArray jsonArrayDelete = new JSONArray();//删除列表
        
        try {
            if (!pendingRecords.isEmpty()) {
                for (OrderItem record : pendingRecords) {
                    JSONObject recordJson = new JSONObject();
                    recordJson.put("id", record.getId());
                    recordJson.put("name", record.getName());
                    recordJson.put("author", record.getAuthor());
                    recordJson.put("money", record.getMoney());
                    recordJson.put("resid", record.getResId());
                    recordJson.put("year", record.getYear());
                    recordJson.put("month", record.getMonth());
                    recordJson.put("day", record.getDay());
                    recordJson.put("issynced", record.getIsSynced());
                    jsonArrayAdd.put(recordJson);
                }
                jsonObject.put("addlist", jsonArrayAdd);
            }
            
            deletedIds = PayListDao.getInstance(getApplicationContext()).getDeletedIds();
            if (!deletedIds.isEmpty()) {
                for (Map<String, Integer> deletedId : deletedIds) {
                    // Entries with id -1 are left out of deletelist.
                    if (deletedId.get("id") != -1) {
                        jsonArrayDelete.put(new JSONObject().put("id", deletedId.get("id")));
                    }
                }
                // deletelist is added whenever deletedIds is non-empty, even if every entry
                // had id -1 and the array stays empty.
                jsonObject.put("deletelist", jsonArrayDelete);
            } else if (pendingRecords.isEmpty()) {//两个地方都没有要同步的数据
                log(">没有要同步的数据");
                isSyncInProgress = false;
                return; // 没有数据则退出
            }
            
            // Every upload carries a description line with the device model, the account phone
            // number, the OS release and the app version.
            jsonObject.put("version", "Android；手机型号：" + Build.MODEL + "；账号：" + AppPrefs.getInstance().getUserPhone(context) + "；手机版本：" + Build.VERSION.RELEASE + "；APP版本：v2.8.5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        log("↑" + jsonObject.toString());
        // getBytes uses the platform default charset, UTF-8 on Android, and Base64.DEFAULT inserts
        // a line break every 76 characters, which travel inside the form value.
        String jsonString = new String(android.util.Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.DEFAULT));
        // isUploading stays true from sending the request until any response or error arrives. All
        // three callback paths set it back to false.
        isUploading = true;
        
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.getApiUrl("upsyncdata"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isSyncInProgress = false; // 重置标志位
                
                String res = response;
                if (res.startsWith("\u00ef\u00bb\u00bf")) {
                    res = res.substring(3);
                }
                Log.i("upsyncdata.response=", "ok:" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Only status 0 marks anything synced; any other status leaves every record
                    // pending for the next run.
                    if (jsonObject.getString("status").equals("0")) {
                        log("同步成功");
                        // Sent records are marked synced in the store by id, and then the in-memory
                        // list is marked as synced.
                        for (OrderItem record : pendingRecords) {
                            PayListDao.getInstance(getApplicationContext()).markSynced(record.getId());//标记为已同步
                        }
                        // Every row in the current records list is flagged, not only the rows that
                        // were uploaded.
                        for (OrderItem record : MainActivity.this.records) {
                            record.setIsSynced(1);//改为已更新
                        }
                        for (Map<String, Integer> deletedId : deletedIds) {
                            PayListDao.getInstance(getApplicationContext()).clearDeleteList();
                        }
                    }
                    isUploading = false;
                } catch (JSONException e) {
                    log("同步失败");
                    e.printStackTrace();
                    isUploading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isSyncInProgress = false; // 重置标志位
                
                log("同步失败");
                Log.i("upsyncdata.error:", error.toString());
                isUploading = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("token", AppPrefs.getInstance().getUserToken(getApplicationContext()));
                map.put("listData", jsonString);
                log("upsyncdata.listData=" + jsonString);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    
    /**
     * Watch message listener created in initWearClient, registered once the client connects and
     * removed in onStop.
     */
    private MessageApi.MessageListener messageListener;
    
    /**
     * Builds a JSON text by hand from today's stored records, an alllist array of name, author,
     * money, resid, year, month and day per record. A success message is sent first, then the data
     * behind a fixed prefix. Nothing is sent without a connected client.
     */
    private void sendAllDataToWatch() {
        if (this.apiClient != null && this.apiClient.isConnected()) {
            List<OrderItem> todayRecords = PayListDao.getInstance(context).getTodayPayments();
            backDataJson = "";
            backDataJson = backDataJson + "{\n  \"alllist\": [";
            for (OrderItem record : todayRecords) {
                backDataJson = backDataJson + "{";
                // Names and authors go through JSONObject.quote, which adds the surrounding quotes
                // and escapes; money is placed inside quotes as given, and the numbers are written
                // unquoted.
                backDataJson = backDataJson + "\"name\":" + JSONObject.quote(record.getName()) + ",";
                backDataJson = backDataJson + "\"author\":" + JSONObject.quote(record.getAuthor()) + ",";
                backDataJson = backDataJson + "\"money\":\"" + record.getMoney() + "\",";
                backDataJson = backDataJson + "\"resid\":" + record.getResId() + ",";
                backDataJson = backDataJson + "\"year\":" + record.getYear() + ",";
                backDataJson = backDataJson + "\"month\":" + record.getMonth() + ",";
                backDataJson = backDataJson + "\"day\":" + record.getDay() + "},";
            }
            // The last record's trailing comma is removed so the array stays valid; with no
            // records the text ends with an empty array.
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
        messageListener = new MessageApi.MessageListener() {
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
                // Only messages on the sync path are handled: linkedon asks for today's records,
                // and anything else is treated as an addlist JSON batch to store.
                if (path.equals("/syncData")) {
                    log("正在同步ticwatch");
                    
                    log("获得要同步的数据...");
                    if (backDataJson == null || backDataJson.isEmpty()) {
                        backDataJson = "null";
                    }
                    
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
                // The listener is registered only once connected, and a sync notice plus today's
                // data are sent at once.
                Wearable.MessageApi.addListener(apiClient, messageListener);
        
                sendToWearable("sync_Data");
        
                sendAllDataToWatch();
        
            }
            
        }).addOnConnectionFailedListener(new TorsazoApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                // Failure handling matches the activity's onConnectionFailed: one resolution
                // attempt at a time, guarded by cloudDisabled.
                if (!cloudDisabled) {
                    if (result.hasResolution()) {
                        try {
                            cloudDisabled = true;
                            Log.d("Wear>>>", "Failing in Connecting");
                            result.startResolutionForResult(activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            apiClient.connect();
                            Log.d("Wear>>>", "Try Again");
                        }
                    } else {
                        cloudDisabled = false;
                        Wearable.MessageApi.removeListener(apiClient, messageListener);
                    }
                }
            }
        }).build();
        
        if (!this.cloudDisabled) {
            this.apiClient.connect();
        }
    }
    
    @Override
    public void initViews() {
        headerBar = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.sys_statusBar);
        menuLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_menu);
        historyButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_history);
        settingButton = (ImageView) findViewById(com.kongzue.paywhere.R.id.btn_setting);
        userBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_user);
        avatar3 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface3);
        avatar2 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface2);
        avatar1 = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface1);
        userFaceImage = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_userface);
        groupFaceAddImage = (SimpleDraweeView) findViewById(com.kongzue.paywhere.R.id.img_groupface_add);
        groupFaceAddText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_groupface_add);
        userNickText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_userNick);
        changePayListBox = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_changePayList);
        localPayListButton = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_localPayList);
        groupPayListButton = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_groupPayList);
        bodyLayout = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_body);
        listEmptyImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_list_empty);
        spentListBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_list_spended);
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
        infoBox = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_main_info);
        expenseHeader = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_info_bkg);
        tipBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox);
        residualTipBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox_residual);
        tipTitleText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_tipTitle);
        spentBox = (LinearLayout) findViewById(com.kongzue.paywhere.R.id.box_main_spended);
        tipCurrencyText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_currency);
        tipValueText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_spended);
        cumulativeTipBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_main_tipbox_cumulative);
        cumulativeTitleText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulativeTitle);
        changeBillIcon = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_changeBillIcon);
        newMessageIcon = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_newMessage);
        cumulativeCurrencyText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulative_currency);
        cumulativeText = (TextView) findViewById(com.kongzue.paywhere.R.id.txt_main_cumulative);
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
        participantsButton = (TextView) findViewById(com.kongzue.paywhere.R.id.btn_addkeyboard_participants);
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
        firstUseTipBox = (RelativeLayout) findViewById(com.kongzue.paywhere.R.id.box_firstuse_tip);
        swipeTipImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_swip_tip);
        firstUseTipImage = (ImageView) findViewById(com.kongzue.paywhere.R.id.img_firstuse_tip);
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("Wear>>>", "suspended!");
    }

    private float touchStartY;
    private List<OrderItem> monthRecords = new ArrayList<>();
    private boolean isExpanded = false;
    private boolean openHistory = false;

    @Override
    public void onConnected(Bundle bundle) {
        // Clearing cloudDisabled re-enables the connect and disconnect calls in onStart and
        // onStop.
        cloudDisabled = false;
        Wearable.MessageApi.addListener(apiClient, messageListener);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d("Wear>>>", "Failed");
        // While cloudDisabled is true, further failure callbacks are ignored; onConnected clears it
        // again.
        if (!cloudDisabled) {
            if (result.hasResolution()) {
                try {
                    // Set before the call so a repeated callback while it is pending does nothing;
                    // if the call throws, apiClient.connect() runs and the flag stays set.
                    cloudDisabled = true;
                    result.startResolutionForResult(activity, 1000);
                } catch (android.content.IntentSender.SendIntentException e) {
                    apiClient.connect();
                }
            } else {
                cloudDisabled = false;
                Wearable.MessageApi.removeListener(apiClient, messageListener);
            }
        }
    }

    /**
     * 删除一条群账单
     *
     * @param billId 需要删除的账单id
     */
    public void deleteGroupBill(final String billId) {
        // Posts the bill id to deleteGroupPay with teamId sent as the text null; on status 0 the
        // group data is reloaded.
        if (billId != null && !billId.isEmpty() && !billId.equals("null")) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                // A dialog created here has no dismiss listener, so dismissing it cancels nothing
                // and does not switch ledgers; an existing dialog keeps whatever listener it
                // already has.
                progressDialog.setOnDismissListener(null);
            }
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrl.getApiUrl("deleteGroupPay"),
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
                                if (jsonObject.getString("status").equals("0")) {
                                    toast("已删除");
                                    progressDialog.setOnDismissListener(null);
                                    loadGroupList("null");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                log("deleteGroupPay is over->json exception");
                                e.printStackTrace();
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
                    // The map is logged before the token is added, so the token does not appear in
                    // the log.
                    MainActivity.this.log("deleteGroupPay.map=" + map.toString());
                    map.put("token", AppPrefs.getInstance().getUserToken(activity));
                    return map;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            toast("删除失败");
        }
    }

    /**
     * Inserts one record into groupedRecords by date and rebuilds records from it, writing to
     * PayListDao first when the local list is loaded. id -1 stores a new record; any other id
     * replaces the stored one. month is 0-based here, unlike the 1-based months of group bills.
     */
    public void addBillRecord(int id, String money, String name, String note, int type, int year, int month, int day, int isSynced) {
        if (localListLoaded) {
            // Only these exact zero spellings are rejected; the check and the store write run only
            // while localListLoaded is true, but the list below is rebuilt either way.
            if (money.equals("") || money.equals("0") || money.equals("0.") || money.equals("0.0") || money.equals("0.00")) {
                toast("请输入正确金额");
                return;
            }
            if (id == -1) {
                PayListDao.getInstance(activity).insertPayment(money, name, note, type, year, month, day);
            } else {
                PayListDao.getInstance(activity).replacePayment(id, money, name, note, type, year, month, day, isSynced);
            }
        }
        records = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, -1);
        int yesterdayYear = calendar.get(Calendar.YEAR);
        int yesterdayMonth = calendar.get(Calendar.MONTH);
        int yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);

        boolean inserted = false;
        // year.month.day with the month shown 1-based, shortened to N日 in this month and to 今日 or
        // 昨日 where they apply.
        String dateHeader = year + "." + (month + 1) + "." + day;
        if (year == currentYear && month == currentMonth) {
            dateHeader = day + "日";
        }
        if (year == currentYear && month == currentMonth && day == currentDay) {
            dateHeader = "今日";
        }
        if (year == yesterdayYear && month == yesterdayMonth && day == yesterdayDay) {
            dateHeader = "昨日";
        }

        // groupedRecords is kept newest day first; each inner list holds one day, with a date
        // header item at index 0 and that day's records after it. dayGroup.get(0) relies on no group
        // ever being empty.
        if (!groupedRecords.isEmpty()) {
            for (int i = 0; i < groupedRecords.size(); i++) {
                List<OrderItem> dayGroup = groupedRecords.get(i);
                OrderItem header = dayGroup.get(0);
                // new Date(year, month, day) counts years from 1900, but both dates are built the
                // same way, so compareTo still orders them correctly.
                Date recordDate = new Date(year, month, day);
                Date groupDate = new Date(header.getYear(), header.getMonth(), header.getDay());
                int compare = recordDate.compareTo(groupDate);
                // Same day: the record goes in at index 1, just under the header, so the newest
                // entry of a day is shown first.
                if (compare == 0) {
                    dayGroup.add(1, new OrderItem(id, money, name, note, type, year, month, day, isSynced));
                    inserted = true;
                    break;
                } else if (compare >= 0) {
                    List<OrderItem> newGroup = new ArrayList<>();
                    newGroup.add(new OrderItem(dateHeader, year, month, day));
                    newGroup.add(new OrderItem(id, money, name, note, type, year, month, day, isSynced));
                    groupedRecords.add(i, newGroup);
                    inserted = true;
                    break;
                }
            }
            // Older than every existing group: the new group is appended at the end.
            if (!inserted) {
                List<OrderItem> newGroup = new ArrayList<>();
                newGroup.add(new OrderItem(dateHeader, year, month, day));
                newGroup.add(new OrderItem(id, money, name, note, type, year, month, day, isSynced));
                groupedRecords.add(newGroup);
            }
        } else {
            List<OrderItem> newGroup = new ArrayList<>();
            newGroup.add(new OrderItem(dateHeader, year, month, day));
            newGroup.add(new OrderItem(id, money, name, note, type, year, month, day, isSynced));
            groupedRecords.add(newGroup);
        }

        // records is rebuilt in full on each call: the placeholder first, then each group's header
        // and rows.
        records.add(new OrderItem("下拉新建记录"));
        for (int i = 0; i < groupedRecords.size(); i++) {
            List<OrderItem> dayGroup = groupedRecords.get(i);
            for (int x = 0; x < dayGroup.size(); x++) {
                OrderItem r = dayGroup.get(x);
                records.add(r);
            }
        }

        log("----");
        log(year);

        // A new adapter replaces the old one rather than the old one being notified.
        adapter = new SpendListAdapter(MainActivity.this, records);
        recordList.setAdapter(adapter);

        findTipView();
    }

    /**
     * Routes a new record: local mode stores it through saveLocalBill; group mode posts it to
     * addGroupPay for the team stored as the normal group, split among joinUserIds.
     */
    public void saveBill(String money, String name, String note, int type, int year, int month, int day) {
        if (dataMode.equals("local")) {
            // Type 28 is stored with a minus sign in front of the amount, so 30 is saved as -30;
            // every other type is stored as typed.
            if (type == 28) {
                saveLocalBill("-" + money, name, note, type, year, month, day, true);
            } else {
                saveLocalBill(money, name, note, type, year, month, day, true);
            }
        } else {
            final String teamId = AppPrefs.getInstance().getNormalGroupId(activity);
            if (teamId != null && !teamId.isEmpty() && !teamId.equals("null")) {
                // With no participants chosen, every cached member id joins the list; getMembers
                // must return a list here for the loop to run.
                if (joinUserIds == null || joinUserIds.isEmpty() || joinUserIds.equals("null")) {
                    List<ChannelInfo> groupMemberList = PaymentCache.getInstance().getMembers();
                    for (ChannelInfo member : groupMemberList) {
                        joinUserIds += member.getMemberId() + ",";
                    }
                    if (joinUserIds.endsWith(",")) {
                        joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                    }
                    log("joinUserId:" + joinUserIds);
                } else {
                    if (joinUserIds != null) {
                        log("joinUserId:" + joinUserIds);
                    }
                }

                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        ApiUrl.getApiUrl("addGroupPay"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.i("addGroupPay.response", "ok:" + s);
                                try {
                                    if (s.startsWith("\u00ef\u00bb\u00bf")) {
                                        s = s.substring(3);
                                    }
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("status").equals("0")) {
                                        log("记账成功");

                                        // On success the group data is reloaded and the
                                        // participants are reset to every member for the next
                                        // record.
                                        loadGroupList("null");
                                        if (AppPrefs.getInstance().isSerialAddType(activity)) {
                                            toast("已添加");
                                            inputAmount = "";
                                            amountText.setText("");
                                            addBoxBody.setVisibility(View.GONE);
                                            amountPlaceholder.setVisibility(View.VISIBLE);
                                        } else {
                                            setPanelExpanded(false);
                                        }
                                        hasChanged = true;

                                        CacheManager.getInstance().dialogInput = "";
                                        joinUserIds = "";
                                        List<ChannelInfo> groupMemberList = PaymentCache.getInstance().getMembers();
                                        for (ChannelInfo member : groupMemberList) {
                                            joinUserIds += member.getMemberId() + ",";
                                        }
                                        if (joinUserIds.endsWith(",")) {
                                            joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                                        }
                                        // The participants button label is reset to everyone to
                                        // match the rebuilt joinUserIds.
                                        participantsButton.setText("所有人");
                                    } else {
                                        toast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("记账失败");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("addGroupPay", volleyError.toString());
                        toast("记账失败");
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("teamId", teamId);
                        map.put("name", name);
                        map.put("money", money);
                        map.put("resid", "" + type);
                        map.put("year", "" + year);
                        // Months go to the server 1-based, so the 0-based field gets +1; March,
                        // month 2, is sent as 3.
                        map.put("month", "" + (month + 1));
                        map.put("day", "" + day);
                        map.put("joinUserId", "" + joinUserIds);
                        MainActivity.this.log("groupGet.map=" + map.toString());
                        map.put("token", AppPrefs.getInstance().getUserToken(activity));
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
        // Adds the record locally, then sends today's stored records to the watch.
        addLocalRecord(money, name, note, type, year, month, day);
        sendAllDataToWatch();
    }

    @Override
    public void initDatas() {
        // The same number font is applied to both header figures and the amount.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/number_ultralight.ttf");
        tipValueText.setTypeface(typeFace);
        cumulativeText.setTypeface(typeFace);
        amountText.setTypeface(typeFace);

        // Registers this instance so getInstance can reach it; onResume sets it again.
        CacheManager.getInstance().mainActivity = this;
        initWearClient();

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // After the first launch the cumulative box is forced only if the user chose it; on the
        // very first launch it is always shown. The launch counter is incremented later, in the
        // delayed block.
        if (AppPrefs.getInstance().getFrequency(activity, "launch") > 0) {
            if (AppPrefs.getInstance().isDefaultType(activity)) {
                residualTipBox.setVisibility(View.GONE);
                cumulativeTipBox.setVisibility(View.VISIBLE);
            }
        } else {
            residualTipBox.setVisibility(View.GONE);
            cumulativeTipBox.setVisibility(View.VISIBLE);
        }

        sharedText = getIntent().getStringExtra("shareText");
        openKeyboard = getIntent().getBooleanExtra("openkeyboard", false);
        openHistory = getIntent().getBooleanExtra("openhistory", false);
        openGroup = getIntent().getBooleanExtra("opengroup", false);

        // The festival image is evicted from both Fresco caches, so the load in the delayed block
        // fetches it fresh.
        Uri uri = Uri.parse("http://cdn.example/update/festival.png");
        Fresco.getImagePipeline().evictFromDiskCache(uri);
        Fresco.getImagePipeline().evictFromMemoryCache(uri);

        // Runs 100 ms later: loads local records, animates the header in, installs the pull
        // listeners and opens the panel if a share, the keyboard extra or fast-add mode asks for
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonthRecords();
                tipBox.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                tipBox.startAnimation(alphaAnimation);
                expenseHeader.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -getScreenHeight(), 0);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                expenseHeader.startAnimation(translateAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tipBox.clearAnimation();
                        expenseHeader.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Falls back to the placeholder row when the local reload left records empty.
                if (records == null || records.isEmpty()) {
                    records = new ArrayList<OrderItem>();
                    records.add(new OrderItem("下拉新建记录"));
                    adapter = new SpendListAdapter(MainActivity.this, records);
                    recordList.setAdapter(adapter);
                    findTipView();
                }

                bodyLayout.setOnTouchListener(listPullListener);
                listEmptyImage.setOnTouchListener(listPullListener);
                recordList.setOnTouchListener(listTouchListener);
                // A shared text wins over openkeyboard, which wins over fast-add mode; each opens
                // the panel.
                if (sharedText != null && !sharedText.isEmpty()) {
                    setPanelExpanded(true);
                    addExpenseFromText(sharedText);
                } else if (openKeyboard) {
                    setPanelExpanded(true);
                } else if (AppPrefs.getInstance().isFastAddMode(activity)) {
                    setPanelExpanded(true);
                }
                AppPrefs.getInstance().incrementFrequency(activity, "launch");

                bodyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = bodyLayout.getHeight();
                        // Places addTypeSelectBox at half the space left after 180 dp plus the
                        // sheet height, less half of avatarSize. Example with the compact layout
                        // at density 3 and a 1920 px body: (1920 - 1410) / 2 - 210 / 2 = 255 - 105
                        // = 150 px.
                        int y = (height - dip2px(activity, 180 + bottomSheetHeightDp)) / 2 - dip2px(activity, avatarSize) / 2;
                        addTypeSelectBox.setY(y);
                    }
                });

                if (isWifiConnected(activity)) {
                    festivalImage.setImageURI("http://cdn.example/update/festival.png");
                }
                checkNewProduct();
            }
        }, 100);
        // openhistory starts HistoryActivity straight away, before the delayed setup has run.
        if (openHistory) {
            Intent intent = new Intent(activity, HistoryActivity.class);
            startActivity(intent);
            // Build.VERSION.SDK is the API level as a string; the fade transition applies on any
            // level above 5.
            if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                overridePendingTransition(com.kongzue.paywhere.R.anim.fade, com.kongzue.paywhere.R.anim.hold);
            }
        }
        // opengroup switches to the group ledger 500 ms in, after the local setup queued at 100
        // ms.
        if (openGroup) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGroupList("null");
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
        // Posts the invite message id to disAllowJoinGroup; on success the group data reloads.
        if (msgId != null && !msgId.isEmpty() && !msgId.equals("null")) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity, com.kongzue.paywhere.R.style.processDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(null);
            }
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    ApiUrl.getApiUrl("disAllowJoinGroup"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            if (s.startsWith("\u00ef\u00bb\u00bf")) {
                                s = s.substring(3);
                            }
                            // changeBillDialog is dismissed on any reply before parsing, so this
                            // is called while that dialog exists, as from its invite list.
                            changeBillDialog.dismiss();
                            Log.i("disAllowJoinGroup.response=", "ok:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("status").equals("0")) {
                                    toast("已拒绝邀请");
                                    progressDialog.setOnDismissListener(null);
                                    loadGroupList("null");
                                } else {
                                    toast(jsonObject.getString("msg"));
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                log("disAllowJoinGroup is over->json exception");
                                e.printStackTrace();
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
                    map.put("token", AppPrefs.getInstance().getUserToken(activity));
                    return map;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            toast("拒绝邀请失败");
        }
    }

    /**
     * Normalises the amount through a double and adds it as a new, unsynced local record.
     * Examples: 12.50 becomes 12.5, 30 becomes 30.0 and then 30, and -30 stays -30.
     */
    public void addLocalRecord(String money, String name, String note, int type, int year, int month, int day) {
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (Exception e) {
            // Unparseable input becomes "0", which addBillRecord rejects while localListLoaded is true.
            amount = 0;
            e.printStackTrace();
        }
        // A double's string form ends in .0 for whole values, which is cut below; values of ten
        // million or more come out in exponent form, such as 1.0E7.
        String buildMoney = amount + "";
        if (buildMoney.endsWith(".0")) {
            buildMoney = buildMoney.substring(0, buildMoney.length() - 2);
        }

        // id -1 and isSynced 0 mark a new record waiting to be uploaded.
        addBillRecord(-1, buildMoney.length() > 1 && buildMoney.endsWith(".") ? buildMoney.substring(0, buildMoney.length() - 1) : buildMoney, name, note, type, year, month, day, 0);
        if (AppPrefs.getInstance().isSerialAddType(activity)) {
            toast("已添加");
            inputAmount = "";
            amountText.setText("");
        } else {
            setPanelExpanded(false);
        }
        hasChanged = true;

        // dialogInput is cleared so the next input dialog starts empty.
        CacheManager.getInstance().dialogInput = "";
    }

    private boolean isTouchDragging = false;

    @Override
    public void setEvents() {
        // Category buttons and keys share onClick, which switches on the view id.
        addTypeButton1.setOnClickListener(this);
        addTypeButton2.setOnClickListener(this);
        addTypeButton3.setOnClickListener(this);
        addTypeButton4.setOnClickListener(this);
        addTypeButton5.setOnClickListener(this);
        addTypeButton6.setOnClickListener(this);
        addTypeButton7.setOnClickListener(this);
        addTypeButton8.setOnClickListener(this);
        addTypeButton9.setOnClickListener(this);
        addTypeOtherButton.setOnClickListener(this);
        keyButton0.setOnClickListener(this);
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButtonPoint.setOnClickListener(this);
        keyButtonBackspace.setOnClickListener(this);

        // Keys and the participants button also drag the sheet, so a swipe down on the keypad can
        // close it.
        attachSlideTouch(keyButton0);
        attachSlideTouch(keyButton1);
        attachSlideTouch(keyButton2);
        attachSlideTouch(keyButton3);
        attachSlideTouch(keyButton4);
        attachSlideTouch(keyButton5);
        attachSlideTouch(keyButton6);
        attachSlideTouch(keyButton7);
        attachSlideTouch(keyButton8);
        attachSlideTouch(keyButton9);
        attachSlideTouch(keyButtonBackspace);
        attachSlideTouch(keyButtonPoint);

        attachSlideTouch(participantsButton);

        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // isListAtBottom is updated only when the first visible row is not row 0 and the
                // last row is visible; otherwise it keeps its previous value.
                if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastView = recordList.getChildAt(recordList.getChildCount() - 1);
                    //最后一个item的底部恰好等于listview本身的高度，说明滚动到了最底部
                    if (lastView != null && lastView.getBottom() == recordList.getHeight()) {
                        isListAtBottom = true;
                    } else {
                        isListAtBottom = false;
                    }
                }
            }
        });

        // Touches on the date label drag the sheet like the header and, with little vertical
        // motion, step the date by horizontal swipes.
        dateText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isSwipeTracking = true;
                    swipeStartX = event.getX();
                    touchStartY = event.getY();
                    isTouchDragging = true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    boolean moved = false;
                    float moveY = 0;
                    if (isTouchDragging) {
                        moveY = event.getY() - touchStartY;
                        // The sheet follows the finger only while its top stays below the fully
                        // open position, which is bodyLayout's height minus
                        // bottomSheetHeightDp. Any drag past that clamps it to the open position.
                        // For example, with a 1920 px container at density 3, 280 dp is 840 px, so
                        // the sheet top can never go above 1080 px.
                        if (bottomSheet.getY() + moveY > bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp)) {
                            if (isDefaultMode()) {
                                bottomSheet.setY(bottomSheet.getY() + moveY);
                                moved = true;
                            }
                        } else {
                            bottomSheet.setY(bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp));
                        }
                    }
                    //竖直方向移动较小时，左右滑动切换日期
                    if (moveY > -dip2px(context, 15) && moveY < dip2px(context, 15) && isSwipeTracking) {
                        log(event.getX() + ";" + swipeStartX);
                        if (event.getX() - swipeStartX > 120) {
                            if (dateText.getText().toString().equals("\u6628\u65e5")) {
                                dateText.setText("\u524d\u5929");
                                Calendar ca = Calendar.getInstance();
                                ca.add(Calendar.DATE, -2);
                                year = ca.get(Calendar.YEAR);
                                month = ca.get(Calendar.MONTH);
                                day = ca.get(Calendar.DAY_OF_MONTH);
                                isSwipeTracking = false;
                                // The label and date fields are set directly here, without going
                                // through refreshDate.
                                return true;
                            }
                            if (dateText.getText().toString().equals("\u4eca\u65e5")) {
                                dateText.setText("\u6628\u65e5");
                                Calendar ca = Calendar.getInstance();
                                ca.add(Calendar.DATE, -1);
                                year = ca.get(Calendar.YEAR);
                                month = ca.get(Calendar.MONTH);
                                day = ca.get(Calendar.DAY_OF_MONTH);
                                isSwipeTracking = false;
                                return true;
                            }

                        }
                        if (swipeStartX - event.getX() > 120) {
                            if (dateText.getText().toString().equals("\u6628\u65e5")) {
                                dateText.setText("\u4eca\u65e5");
                                Calendar ca = Calendar.getInstance();
                                year = ca.get(Calendar.YEAR);
                                month = ca.get(Calendar.MONTH);
                                day = ca.get(Calendar.DAY_OF_MONTH);
                                isSwipeTracking = false;
                                return true;
                            }
                            if (dateText.getText().toString().equals("\u524d\u5929")) {
                                dateText.setText("\u6628\u65e5");
                                Calendar ca = Calendar.getInstance();
                                ca.add(Calendar.DATE, -1);
                                year = ca.get(Calendar.YEAR);
                                month = ca.get(Calendar.MONTH);
                                day = ca.get(Calendar.DAY_OF_MONTH);
                                isSwipeTracking = false;
                                return true;
                            }
                        }
                    }
                    return moved;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isSwipeTracking = false;
                    // Same release rule as sheetDragListener: snap back open or collapse the
                    // panel.
                    if (bottomSheet.getY() < bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp - 40)) {
                        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bottomSheet.getY(), bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp));
                        ObjectAnimator.ofPropertyValuesHolder(bottomSheet, y).setDuration(300).start();
                    } else {
                        setPanelExpanded(false);
                    }
                    isTouchDragging = false;
                }
                // Returning false lets the view still handle the touch, so a tap opens the date
                // picker.
                return false;
            }
        });

        dragLayout.setOnTouchListener(bodyDragListener);
        changeBillIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cumulativeTitleText.callOnClick();
            }
        });
        // Opens the bill-switch dialog in group mode only; changeBillIcon and the new-message icon
        // forward their taps here.
        cumulativeTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataMode.equals("group")) {
                    changeBillDialog = new FullScreenDialog(context);
                    View viewBox = LayoutInflater.from(context).inflate(R.layout.box_select_bill, null);
                    initChangeBillDialog(viewBox);
                    changeBillDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    changeBillDialog.setContentView(viewBox);
                    changeBillDialog.setCancelable(true);
                    changeBillDialog.setCanceledOnTouchOutside(true);
                    changeBillDialog.show();
                }
            }
        });
        // Switches to the local ledger: shows 收入, resets the header to the user's name, and after
        // 10 ms clears groupedRecords and reloads the month's stored records.
        localPayListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataMode = "local";
                for (ImageView icon : addTypeButtons) {
                    // Every icon in addTypeButtons must carry a tag, because getTag() is dereferenced
                    // directly.
                    if (icon.getTag().equals("\u6536\u5165")) {
                        icon.setVisibility(View.VISIBLE);
                    }
                }
                localListLoaded = false;
                CacheManager.getInstance().editLocked = false;
                groupFaceAddImage.setVisibility(View.GONE);
                groupFaceAddText.setVisibility(View.GONE);
                changeBillIcon.setVisibility(View.GONE);
                userFaceImage.setVisibility(View.VISIBLE);
                userNickText.setVisibility(View.VISIBLE);
                newMessageIcon.setVisibility(View.GONE);
                historyButton.setImageResource(R.mipmap.btn_history);
                avatar1.setVisibility(View.GONE);
                avatar2.setVisibility(View.GONE);
                avatar3.setVisibility(View.GONE);

                groupPayListButton.setTextColor(Color.argb(80, 255, 255, 255));
                localPayListButton.setTextColor(Color.argb(255, 255, 255, 255));

                String name = AppPrefs.getInstance().getUserNick(context);
                String phone = AppPrefs.getInstance().getUserPhone(context);

                // With no nickname stored, the label gets the text that userBox's click handler
                // compares against to open LoginActivity; the text null falls back to the phone
                // number.
                if (name == null || name.isEmpty()) {
                    userNickText.setText("\u767b\u5f55\u4e91\u540c\u6b65");
                } else {
                    if (name.equals("null")) {
                        userNickText.setText(phone);
                    } else {
                        userNickText.setText(name);
                    }
                }

                historyButton.setVisibility(View.VISIBLE);
                spentListBox.setVisibility(View.VISIBLE);

                dragLayout.clearAnimation();
                residualTipBox.clearAnimation();
                cumulativeTipBox.clearAnimation();
                residualTipBox.setEnabled(true);
                cumulativeTipBox.setEnabled(true);

                participantsButton.setVisibility(View.GONE);

                // The reload is posted 10 ms later; localListLoaded stays false until it finishes,
                // so a record added in between is shown but not stored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groupedRecords = new ArrayList<>();
                        loadMonthRecords();
                        if (records == null || records.isEmpty()) {
                            records = new ArrayList<>();
                            records.add(new OrderItem("\u4e0b\u62c9\u65b0\u5efa\u8bb0\u5f55"));
                            adapter = new SpendListAdapter(MainActivity.this, records);
                            recordList.setAdapter(adapter);
                            findTipView();
                        }
                    }
                }, 10);

                cumulativeTitleText.setText("\u4eca\u65e5\u652f\u51fa");

                // With a positive budget, the cumulative box replaces residualTipBox only if the user
                // last chose it. With no budget it is always shown, matching cumulativeTipBox's
                // click, which can only switch back when the budget is positive.
                if (AppPrefs.getInstance().getBudgetOfMonth(context) > 0) {
                    if (AppPrefs.getInstance().isDefaultType(context)) {
                        residualTipBox.setVisibility(View.GONE);
                        cumulativeTipBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    residualTipBox.setVisibility(View.GONE);
                    cumulativeTipBox.setVisibility(View.VISIBLE);
                }
                // The header colour is restored from the last state refreshBalance stored.
                int expendType = AppPrefs.getInstance().getExpendType(context);
                log("expendType=" + expendType);
                if (expendType == 0) {
                    expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                    addBox.setBackgroundResource(R.color.paywhere_blue);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe);
                } else if (expendType == 1) {
                    expenseHeader.setBackgroundResource(R.color.paywhere_orange);
                    addBox.setBackgroundResource(R.color.paywhere_orange);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe_orange);
                } else if (expendType == 2) {
                    expenseHeader.setBackgroundResource(R.color.paywhere_red);
                    addBox.setBackgroundResource(R.color.paywhere_red);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe_red);
                }
            }
        });
        groupPayListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current team's cached data shows at once, then a fresh request follows.
                loadGroupList("null");
            }
        });
        participantsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only while the sheet is open, within 5 px of its open Y, does the button open
                // member selection; with one member or fewer it shows a toast.
                if (!(bottomSheet.getY() > bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp) + 5)) {
                    List<ChannelInfo> memberList = PaymentCache.getInstance().getMembers();
                    if (memberList.size() <= 1) {
                        toast("\u56e2\u961f\u8d26\u5355\u4e2d\u53ea\u6709\u4e00\u4e2a\u4eba\u65e0\u6cd5\u9009\u62e9");
                    } else if (memberList.size() > 1) {
                        DialogHelper dialog = new DialogHelper();
                        dialog.showSelectMemberDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // joinUserIds is rebuilt from the members flagged selected; the
                                // label shows a fixed text when all are selected, the single
                                // member's nickname or phone when one is, and the count otherwise.
                                String onlyMemberName = "";
                                joinUserIds = "";
                                int nSelected = 0;
                                for (int i = 0; i < PaymentCache.getInstance().getMembers().size(); i++) {
                                    ChannelInfo member = PaymentCache.getInstance().getMembers().get(i);
                                    if (member.isSelected()) {
                                        joinUserIds += member.getMemberId() + ",";
                                        onlyMemberName = member.getMemberNickname() != null && !member.getMemberNickname().isEmpty() && !member.getMemberNickname().equals("null") ? member.getMemberNickname() : member.getMemberMobile();
                                        nSelected++;
                                    }
                                }
                                // With none selected joinUserIds ends up empty, and saveBill then
                                // fills it with every member.
                                if (joinUserIds.endsWith(",") && joinUserIds.length() > 1) {
                                    joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                                }
                                if (nSelected == PaymentCache.getInstance().getMembers().size()) {
                                    participantsButton.setText("\u6240\u6709\u4eba");
                                } else if (nSelected == 1) {
                                    participantsButton.setText(onlyMemberName);
                                } else {
                                    participantsButton.setText(nSelected + "\u4eba");
                                }
                            }
                        });
                    }
                }
            }
        });

        userBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In group mode, with groupFaceAddImage visible, this button adds a bill. In all
                // other states it slides the screen away and navigates.
                if (groupFaceAddImage.getVisibility() == View.VISIBLE && dataMode.equals("group")) {
                    //记一笔
                    CreateBillDialog.show(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialogInput is consumed and then cleared so the next dialog
                            // starts empty.
                            createBill(CacheManager.getInstance().dialogInput, 1);
                            CacheManager.getInstance().dialogInput = "";
                        }
                    });
                } else {
                    AlphaAnimation animation = new AlphaAnimation(1f, 0.9f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    dragLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), bodyLayout.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(bodyLayout, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到登录、团队或个人信息界面
                            if (userNickText.getText().toString().equals("\u767b\u5f55\u4e91\u540c\u6b65")) {
                                startActivity(new Intent(context, LoginActivity.class));
                                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                    overridePendingTransition(R.anim.fade, R.anim.hold);
                                }
                            } else {
                                if (dataMode.equals("group")) {
                                    startActivity(new Intent(context, GroupActivity.class));
                                    if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                    }
                                } else {
                                    startActivity(new Intent(context, MeActivity.class));
                                    if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dataMode.equals("group")) {
                    // Both branches slide the content away and fade the menu before opening the
                    // matching history screen; on return, onResume slides bodyLayout back because
                    // its Y is above 0.
                    AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    menuLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), bodyLayout.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(bodyLayout, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到团队账单历史记录界面
                            startActivity(new Intent(context, GroupHistoryActivity.class));
                            if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                overridePendingTransition(R.anim.fade, R.anim.hold);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    menuLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), bodyLayout.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(bodyLayout, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到本地账单历史记录界面
                            startActivity(new Intent(context, HistoryActivity.class));
                            if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                                overridePendingTransition(R.anim.fade, R.anim.hold);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same slide-away as the history button, then SettingActivity opens; onResume
                // brings the content back.
                AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
                animation.setDuration(300);
                animation.setFillAfter(true);
                menuLayout.startAnimation(animation);

                //关闭当前界面
                PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bodyLayout.getY(), bodyLayout.getHeight());
                ObjectAnimator.ofPropertyValuesHolder(bodyLayout, y).setDuration(300).start();

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //跳转到设置界面
                        startActivity(new Intent(context, SettingActivity.class));
                        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                            overridePendingTransition(R.anim.fade, R.anim.hold);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        residualTipBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the content panel is moved down or the add panel is open.
                if (bodyLayout.getY() > 0 || isPanelExpanded) {
                    return;
                }
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0F);
                animation.setDuration(300);
                animation.setFillAfter(true);
                // The box is disabled at once so a second tap during the fade is ignored.
                residualTipBox.setEnabled(false);
                residualTipBox.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        residualTipBox.clearAnimation();
                        residualTipBox.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                cumulativeTipBox.setEnabled(true);
                cumulativeTipBox.setVisibility(View.VISIBLE);

                AlphaAnimation fadeInAnimation = new AlphaAnimation(0F, 1.0F);
                fadeInAnimation.setDuration(300);
                fadeInAnimation.setFillAfter(true);
                cumulativeTipBox.startAnimation(fadeInAnimation);

                // Remembers the choice, so initDatas and the local switch show the cumulative box
                // next time.
                AppPrefs.getInstance().setDefaultType(context, true);
            }
        });

        cumulativeTipBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataMode.equals("group")) {
                    return;
                }
                // Swaps back to residualTipBox only with a positive budget and while the content
                // is neither pulled down nor the panel open.
                if (AppPrefs.getInstance().getBudgetOfMonth(context) > 0 && !(bodyLayout.getY() > 0 || isPanelExpanded)) {
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 0F);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    cumulativeTipBox.setEnabled(false);
                    cumulativeTipBox.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cumulativeTipBox.clearAnimation();
                            cumulativeTipBox.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    residualTipBox.setEnabled(true);
                    residualTipBox.setVisibility(View.VISIBLE);

                    AlphaAnimation fadeInAnimation = new AlphaAnimation(0F, 1.0F);
                    fadeInAnimation.setDuration(300);
                    fadeInAnimation.setFillAfter(true);
                    residualTipBox.startAnimation(fadeInAnimation);
                    // Remembers the residual box as the user's choice.
                    AppPrefs.getInstance().setDefaultType(context, false);
                }
            }
        });

        // Both boxes, and infoBox below, also pass their touches to bodyDragListener, so the
        // header can be pulled down.
        cumulativeTipBox.setOnTouchListener(bodyDragListener);
        residualTipBox.setOnTouchListener(bodyDragListener);

        recordList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                log("boxListSpended.getY():" + px2dip(context, spentListBox.getY()));
                // Long presses only act once spentListBox has been moved up past -145 dp, which
                // is -435 px at density 3. Otherwise false is returned so nothing is consumed.
                if (spentListBox.getY() > dip2px(context, -145)) {
                    log("boxListSpended.getY()> -145dp");
                    return false;
                }
                if (emptyClickBlocked) {
                    log("onListSpendTouchMove:true");
                    emptyClickBlocked = false;
                    return false;
                }
                // position indexes records directly, placeholder row included; in local mode only
                // rows of kind 3 go on to the menu.
                final OrderItem record = records.get(position);
                if (dataMode.equals("local")) {
                    //类型3为账单记录
                    if (record.getKind() != 3) {
                        return false;
                    }
                    final String copyText = record.getName() + " \u6d88\u8d39\u4e86 " + CacheManager.getInstance().getCurrency(context) + record.getMoney();
                    final String[] items = {"\u590d\u5236", "\u5220\u9664"};
                    if (spentListBox.getY() > 0) {
                        return true;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case 0:
                                    //复制
                                    ClipboardManager clipboardManager = (ClipboardManager) MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setText(copyText);
                                    toast("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                                    break;
                                case 1:
                                    log("delete\u2192" + records.get(position).getId() + "-" + records.get(position).getName() + ":  IsSynced=" + records.get(position).getIsSynced());
                                    // The stored record is deleted first, then the same row is
                                    // removed from groupedRecords and from records.
                                    PayListDao.getInstance(context).deletePayment(records.get(position).getId(), records.get(position).getMoney(), records.get(position).getName(),
                                            records.get(position).getAuthor(), records.get(position).getResId(),
                                            records.get(position).getYear(), records.get(position).getMonth(), records.get(position).getDay(),
                                            records.get(position).getIsSynced());

                                    // groupedRecords is searched by matching every field except
                                    // id, and only the first match is removed; the labelled break
                                    // ends both loops.
                                    LOOP:
                                    for (int z = 0; z < groupedRecords.size(); z++) {
                                        List<OrderItem> groupRecordList = groupedRecords.get(z);
                                        for (int y = 0; y < groupRecordList.size(); y++) {
                                            OrderItem thisRecord = groupRecordList.get(y);
                                            if (thisRecord.getKind() == 3 &&
                                                    thisRecord.getName().equals(records.get(position).getName()) &&
                                                    thisRecord.getMoney().equals(records.get(position).getMoney()) &&
                                                    thisRecord.getAuthor().equals(records.get(position).getAuthor()) &&
                                                    thisRecord.getResId() == records.get(position).getResId() &&
                                                    thisRecord.getYear() == records.get(position).getYear() &&
                                                    thisRecord.getMonth() == records.get(position).getMonth() &&
                                                    thisRecord.getDay() == records.get(position).getDay()) {
                                                groupRecordList.remove(y);

                                                // A group whose only remaining row is of kind 2 is
                                                // removed whole.
                                                if (groupRecordList.size() == 1 && groupRecordList.get(0).getKind() == 2) {
                                                    groupedRecords.remove(z);
                                                }
                                                break LOOP;
                                            }
                                        }
                                    }

                                    //前一项为类型2的条目且其下再无记录时，一并移除
                                    if (position - 1 > 0 && position + 1 < records.size()) {
                                        if (records.get(position - 1).getKind() == 2 && records.get(position + 1).getKind() == 2) {
                                            records.remove(position);
                                            records.remove(position - 1);

                                            adapter.notifyDataSetChanged();
                                            sendAllDataToWatch();
                                            uploadUnsyncedData();
                                            // Each early return ends handling here once both rows
                                            // have been removed and the list, watch and cloud have
                                            // been refreshed.
                                            return;
                                        }
                                    } else if (position - 1 > 0 && position + 1 == records.size()) {
                                        if (records.get(position - 1).getKind() == 2) {
                                            records.remove(position);
                                            records.remove(position - 1);

                                            adapter.notifyDataSetChanged();
                                            sendAllDataToWatch();
                                            uploadUnsyncedData();
                                            return;
                                        }
                                    }

                                    // Otherwise only the record row goes, and the watch and the
                                    // server are updated as in the branches above.
                                    records.remove(position);
                                    adapter.notifyDataSetChanged();
                                    sendAllDataToWatch();

                                    uploadUnsyncedData();
                                    break;
                            }
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                    builder.show();
                } else {
                    if (spentListBox.getY() > 0) {
                        return true;
                    }
                    // In group mode the row's id is used as the key into PaymentCache's bills to
                    // find the OrderDetail shown in the detail dialog.
                    OrderDetail group = PaymentCache.getInstance().getBills().get(record.getId());
                    log(group.getId() + ":" + group.getName());
                    SpendDetailsDialog.show(context, group, MainActivity.this);
                }
                return true;
            }
        });

        amountPlaceholder.setOnLongClickListener(amountLongClickListener);
        amountText.setOnLongClickListener(amountLongClickListener);

        keyboardTitleBox.setOnTouchListener(sheetDragListener);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet.getY() > bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp) + 5) {
                    return;
                }
                new DatePickerDialog(context, dateSetListener, year, month, day).show();
            }
        });

        infoBox.setOnTouchListener(bodyDragListener);
        keyButtonBackspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按清空金额
                inputAmount = "";
                // Long press on backspace clears the whole amount at once, and the hint may fade
                // back in.
                amountText.setText(inputAmount);
                if (!amountText.getText().toString().isEmpty()) {
                    addBoxBody.setVisibility(View.VISIBLE);
                    amountPlaceholder.setVisibility(View.GONE);
                } else {
                    addBoxBody.setVisibility(View.GONE);
                    amountPlaceholder.setVisibility(View.VISIBLE);
                }
                if (inputAmount.isEmpty() && hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isTipInputNumberFirst(context)) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                }
                Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                // A 100 ms vibration confirms the clear.
                vibrator.vibrate(100);
                return false;
            }
        });
    }

    /*=============================== 界面控件与数据 ===============================*/

    /*=============================== 状态标记 ===============================*/

    /**
     * 接受邀请 - 请求后端接受加入团队的邀请，成功后重新加载群组列表
     *
     * @param msgId 邀请消息ID
     */
    public void acceptInvite(final String msgId) {
        if (msgId == null || msgId.isEmpty() || msgId.equals("null")) {
            toast("接受邀请失败");
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);  //点击外部不可取消
            progressDialog.setOnDismissListener(null); //去掉监听器
        }
        progressDialog.show();  //显示进度框

        String url = ApiUrl.getApiUrl("allowJoinGroup");   //同意邀请URL
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.startsWith("\u00ef\u00bb\u00bf")) {
                    response = response.substring(3); // 去掉BOM
                }
                // changeBillDialog is dismissed on any reply before parsing, so this is called
                // while that dialog exists.
                changeBillDialog.dismiss();
                Log.i("allowJoinGroup.response=", "ok:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("0")) {  //成功
                        toast("接受邀请成功");
                        progressDialog.setOnDismissListener(null);
                        loadGroupList("null");
                    } else {  //失败
                        toast(obj.getString("msg"));
                    }
                    progressDialog.dismiss();  //隐藏进度框
                } catch (JSONException e) {
                    log("allowJoinGroup is over->json exception");
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                log("allowJoinGroup is over");
                toast("接受邀请失败，请检查网络");
                Log.i("allowJoinGroup.error:", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", AppPrefs.getInstance().getUserToken(context));
                map.put("teamId", "null");
                map.put("msgId", msgId);
                // Only the message id is logged here, not the map that carries the token.
                log("allowJoinGroup.msgId=" + msgId);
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
        // Estimates the offset from the first visible row, assuming every row has that row's
        // height. Example: first visible position 3, row height 200 px and top -50 px give 3 * 200
        // + 50 = 650.
        View v = recordList.getChildAt(0);
        return (v == null) ? 0 : (recordList.getFirstVisiblePosition() * v.getHeight() - v.getTop());
    }

    /**
     * Recomputes the header figures from records and stores them for the widget: today's spending,
     * the rest of this month, the daily allowance from AppPrefs, and the colour state 0, 1 or 2
     * that onCreate and the local switch restore.
     */
    public void refreshBalance() {
        //设置币种
        tipCurrencyText.setText(CacheManager.getInstance().getCurrency(context));
        addCurrencyText.setText(CacheManager.getInstance().getCurrency(context));
        cumulativeCurrencyText.setText(CacheManager.getInstance().getCurrency(context));

        //获取当前日期
        Calendar c = Calendar.getInstance();
        // These locals shadow the year, month and day fields, so the chosen entry date does not
        // affect the totals.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        //计算今日消费、本月此前消费
        double spentToday = 0;
        double spentMonth = 0;
        int recordCount = 0;
        if (records != null && !records.isEmpty()) {
            for (int i = 0; i < records.size(); i++) {
                OrderItem recordItem = records.get(i);
                // Only type 3 records are counted; every other type is skipped before any date
                // test. recordCount ends up as the number of type 3 records.
                if (recordItem.getKind() == 3) {
                    recordCount++;
                } else {
                    continue;
                }
                // Today's total adds only amounts of 0 or more, while the rest-of-month total
                // below adds every amount; a -30 today is left out of spentToday, but a -30 on an
                // earlier day lowers spentMonth.
                if (recordItem.getYear() == year && recordItem.getMonth() == month && recordItem.getDay() == day) {  //同一天
                    if (recordItem.getMoney() != null) {      //只计入非负金额
                        // parseDouble throws NumberFormatException on a non-numeric money string.
                        double thisValue = Double.parseDouble(recordItem.getMoney());
                        if (thisValue >= 0) {
                            spentToday = AmountCalculator.add(spentToday, thisValue);
                        }
                    }
                }
                // spentMonth covers only the other days of the current month, not today.
                if (recordItem.getYear() == year && recordItem.getMonth() == month && recordItem.getDay() != day && recordItem.getMoney() != null) {
                    spentMonth = AmountCalculator.add(spentMonth, Double.parseDouble(recordItem.getMoney()));
                }
            }
            // A count of 0 means only non-record rows, such as the placeholder, are present.
            if (recordCount == 0) {  //没有记录，显示背景板
                listEmptyImage.setVisibility(View.VISIBLE);
                // The archive image, which opens history when tapped, appears only in local mode
                // when PayListDao still holds records. Every other empty case shows the plain
                // image and is not clickable.
                if (!PayListDao.getInstance(context).getAllPayments().isEmpty()) { //本地有记录
                    if (dataMode.equals("local")) {  //本地记录显示"账单已存储到档案"图片，点击即可前往历史记录
                        listEmptyImage.setImageResource(R.mipmap.img_list_empty_archive);
                        listEmptyImage.setClickable(true);
                        listEmptyImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (emptyClickBlocked) return;
                                // 模拟点击历史记录按钮
                                historyButton.callOnClick();
                            }
                        });
                    } else {  //否则显示空列表占位图
                        listEmptyImage.setImageResource(R.mipmap.img_list_empty);
                        listEmptyImage.setOnClickListener(null);
                        listEmptyImage.setClickable(false);
                    }
                } else {  //否则显示空列表占位图
                    listEmptyImage.setImageResource(R.mipmap.img_list_empty);
                    listEmptyImage.setOnClickListener(null);
                    listEmptyImage.setClickable(false);
                }
            } else {
                listEmptyImage.setVisibility(View.GONE);
            }

            // getDailyAllowance receives the month's spending before today; its result is used as
            // today's allowance.
            double dailyRemaining = AppPrefs.getInstance().getDailyAllowance(this, spentMonth);
            log("已刷新：每日剩余=" + dailyRemaining + "；今日消费=" + spentToday + "；已消费=" + spentMonth);

            double budget = AppPrefs.getInstance().getBudgetOfMonth(context);
            log("月预算：" + budget);
            // Example: an allowance of 100 with 30 spent today gives 70; with 120 spent it gives
            // -20.
            double remain = AmountCalculator.subtract(dailyRemaining, spentToday); //日剩余 - 今日消费

            log("日剩余 - 今日消费：" + remain);
            // Group mode ignores the budget. It shows teamPay rounded to 2 decimals, with
            // null, empty or "null" read as 0, and is always blue.
            if (dataMode.equals("group")) {    //区分各种主页面模式
                if (teamPay == null || teamPay.isEmpty() || teamPay.equals("null")) {
                    teamPay = "0";
                }
                teamPay = AmountCalculator.round(Double.parseDouble(teamPay), 2) + "";
                cumulativeText.setText(teamPay);
                expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                addBox.setBackgroundResource(R.color.paywhere_blue);
                stripeImage.setImageResource(R.mipmap.img_main_stripe);
                AppPrefs.getInstance().setExpendType(context, 0);    //蓝色
            } else if (budget > 0) {    //如果设置了预算
                //显示逻辑
                if (remain < 0) {     //日剩余小于0
                    // Over the day's allowance: if the month's spending plus today's also exceeds
                    // the budget, the tip shows the month total; otherwise it shows how far today
                    // went over. Example with budget 3000, 2950 earlier and 120 today: 3070 is
                    // above 3000, so 3070 is shown and -3070 stored for the widget.
                    cumulativeText.setText("-");
                    tipValueText.setText("-");
                    double outCome = spentToday;
                    if (spentToday < 0) {
                        outCome = -spentToday;
                    }
                    if (spentMonth + outCome > budget) {    //总支出超预算
                        tipTitleText.setText("总支出");
                        String outComeString = spentToday + ""; //今日消费
                        if (outComeString.endsWith(".0")) {     //去除.0
                            outComeString = outComeString.substring(0, outComeString.length() - 2);
                        }
                        cumulativeText.setText(outComeString);
                        AppPrefs.getInstance().setWidgetCumulative(context, outComeString);

                        String totalString = "" + AmountCalculator.add(spentMonth, outCome);  //累计消费
                        if (totalString.endsWith(".0")) {     //去除.0
                            totalString = totalString.substring(0, totalString.length() - 2);
                        }
                        tipValueText.setText(totalString);
                        AppPrefs.getInstance().setWidgetBalance(context, "-" + totalString);
                    } else {  //今日超预算
                        tipTitleText.setText("已超支");
                        String outComeString = spentToday + ""; //今日消费
                        if (outComeString.endsWith(".0")) {     //去除.0
                            outComeString = outComeString.substring(0, outComeString.length() - 2);
                        }
                        cumulativeText.setText(outComeString);
                        AppPrefs.getInstance().setWidgetCumulative(context, outComeString);

                        // Example: remain -20 is shown as 20, and the widget stores -20.
                        double outComePlus = remain;
                        if (outComePlus < 0) {
                            outComePlus = -outComePlus;
                        }
                        String overspendString = "" + outComePlus;   //今日超支
                        if (overspendString.endsWith(".0")) {     //去除.0
                            overspendString = overspendString.substring(0, overspendString.length() - 2);
                        }
                        tipValueText.setText(overspendString);
                        AppPrefs.getInstance().setWidgetBalance(context, "-" + overspendString);
                    }
                    expenseHeader.setBackgroundResource(R.color.paywhere_red);
                    addBox.setBackgroundResource(R.color.paywhere_red);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe_red);
                    AppPrefs.getInstance().setExpendType(context, 2);        //红色
                } else {                //日剩大于等于0
                    // Within the allowance: the tip shows what is left for today, and the widget
                    // stores both figures.
                    tipTitleText.setText("今日剩余");
                    String outComeString = spentToday + ""; //今日消费
                    if (outComeString.endsWith(".0")) {     //去除.0
                        outComeString = outComeString.substring(0, outComeString.length() - 2);
                    }
                    String remainString = remain + "";        //今日剩余
                    if (remainString.endsWith(".0")) {     //去除.0
                        remainString = remainString.substring(0, remainString.length() - 2);
                    }
                    AppPrefs.getInstance().setWidgetBalance(context, remainString);
                    cumulativeText.setText(outComeString);
                    AppPrefs.getInstance().setWidgetCumulative(context, outComeString);
                    tipValueText.setText(remainString);
                    // Orange when less than 30 percent of the allowance is left: with 100 allowed,
                    // spending more than 70 turns the header orange, while exactly 70 stays blue.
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
                // No budget: only today's spending is shown and the header stays blue.
                String outComeString = spentToday + ""; //今日消费
                if (outComeString.endsWith(".0")) {     //去除.0
                    outComeString = outComeString.substring(0, outComeString.length() - 2);
                }
                cumulativeText.setText(outComeString);
                AppPrefs.getInstance().setWidgetCumulative(context, outComeString);
                expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                addBox.setBackgroundResource(R.color.paywhere_blue);
                stripeImage.setImageResource(R.mipmap.img_main_stripe);
                AppPrefs.getInstance().setExpendType(context, 0);    //蓝色
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While isPanelExpanded is true, the back key collapses the panel instead of leaving. While
        // isUploading is true, leaving is refused with a toast.
        if (isPanelExpanded) {
            setPanelExpanded(false);
        } else {
            if (isUploading) {
                toast("正在同步数据，请勿退出");
            } else {
                // The default back handling runs before CacheManager.clear is called.
                super.onBackPressed();
                CacheManager.getInstance().clear();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (bottomSheet.getY() > bodyLayout.getHeight() - dip2px(context, bottomSheetHeightDp) + 5) {    //还在收缩状态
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
                // Backspace drops the last character; a result of exactly 0 is treated as empty,
                // so 05 becomes 0 and then empty.
                if (inputAmount.length() > 1) {
                    inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
                } else if (inputAmount.length() == 1) {
                    inputAmount = "";
                }
                if (inputAmount.equals("0")) {
                    inputAmount = "";
                }
                if (inputAmount.isEmpty() && hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isTipInputNumberFirst(context)) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                }
                break;
            case R.id.btn_addkeyboard_point:
                // The point key turns an empty amount into 0. and never adds a second point.
                if (inputAmount.equals("")) {
                    inputAmount = "0";
                }
                if (!inputAmount.contains(".")) {
                    inputAmount += ".";
                }
                break;
            case R.id.btn_addkeyboard_selectdate:
                break;
            default:
                log(view.getId() + "_press");
                break;
        }
        // Every key ends by copying inputAmount to the display, including digit keys, which
        // appendDigit has already shown.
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
        // requestQueue is created first; every network method here expects it to exist.
        requestQueue = Volley.newRequestQueue(context);

        // Chooses the layout by the height left after 220 dp and 290 dp: more than 150 dp spare
        // picks the tall layout with a 340 dp sheet. Example at density 3: a 1920 px screen leaves
        // 1920 - 660 - 870 = 390 px, under 450 px, so it gets the compact layout with 290 dp.
        int contentHeight = getScreenHeight() - dip2px(context, 220.0F) - dip2px(context, 290.0F);   //除去列表以外的内容高度
        if (contentHeight > dip2px(context, 150.0F)) {     //空间充足
            super.initActivity(savedInstanceState, R.layout.activity_main_2kmode);   //设置内容
            avatarSize = 170;
            bottomSheetHeightDp = 340;
        } else {                                        //空间不足
            super.initActivity(savedInstanceState, R.layout.activity_main_1080mode);   //设置内容
            avatarSize = 70;
            bottomSheetHeightDp = 290;
        }

        // The header colour is restored from the state refreshBalance last stored, before any
        // totals are computed.
        int mode = AppPrefs.getInstance().getExpendType(context);
        log("expendType=" + mode);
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
        // PayListDao is flushed on every destroy, whichever way the activity ends.
        PayListDao.getInstance(context).close();
        super.onDestroy();
        // exitFlag marks a destroy that should leave the rest of the app running; it is consumed
        // here, and any other destroy ends every activity through AppManager.
        if (CacheManager.getInstance().exitFlag) {
            CacheManager.getInstance().exitFlag = false;
        } else {
            AppManager.getInstance().killAllActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key expands the panel only when isPanelExpanded is false. The key event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU && !isPanelExpanded) {
            setPanelExpanded(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Broadcasts the widget update action, then pushes the widget layout directly, so the
        // widget shows the figures refreshBalance stored.
        sendBroadcast(new Intent("com.kongzue.paywhere.view.UPDATE_ALL"));
        refreshWidget();
        super.onPause();
    }

    private SimpleDraweeView draweeView;

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows whose data may have changed on another screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String userPhotoStr = AppPrefs.getInstance().getUserPhoto(context);
        String userNickName = AppPrefs.getInstance().getUserNick(context);
        String userName = AppPrefs.getInstance().getUserPhone(context);
        // A stored phone number is treated as logged in: the ledger switch appears, and
        // animDuration becomes 230, which also moves bodyDragListener's lower rest to 230 dp.
        if (userName == null || userName.isEmpty() || userName.equals("null")) {
            log("update>>" + "用户未登录");
        } else {
            animDuration = 230;
            changePayListBox.setVisibility(View.VISIBLE);
        }
        // In group mode the header keeps the team name set by parseGroupData.
        if (!dataMode.equals("group")) {
            if (userNickName == null || userNickName.isEmpty()) {
                userNickText.setText("登录云同步");
            } else if (userNickName.equals("null")) {
                userNickText.setText(userName);
            } else {
                userNickText.setText(userNickName);
            }
        }
        // The tag on userFaceImage records the phone number for which the avatar was last loaded.
        String thisAvatarUrl = (String) userFaceImage.getTag();
        if (userPhotoStr == null || userPhotoStr.isEmpty() || userPhotoStr.equals("null")) {
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.mipmap.img_userface_empty))
                    .build();
            userFaceImage.setImageURI(uri);
        } else if (thisAvatarUrl == null || thisAvatarUrl.equals(userName)) {
            userFaceImage.setImageURI(Uri.parse(ApiUrl.mirrorUrl + Uri.parse(userPhotoStr)));
        } else {
            try {
                userFaceImage.setImageURI(Uri.parse(ApiUrl.mirrorUrl + Uri.parse(userPhotoStr)));
            } catch (Exception e) {
                log("加载头像失败");
                e.printStackTrace();
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.img_userface_empty))
                        .build();
                userFaceImage.setImageURI(uri);
            }
            userFaceImage.setTag(userName);
            log("userPhotoStr:" + userPhotoStr);
        }
        CacheManager.getInstance().mainActivity = this;

        // Totals are recomputed on every resume from the current records.
        refreshBalance();
        // The drag layout is hidden and isContentPulled is reset on every resume; only the expand
        // branch turns them back on.
        dragLayout.clearAnimation();
        dragLayout.setVisibility(View.GONE);
        isContentPulled = false;
        firstUseTipImage.setImageResource(R.mipmap.img_main_firstuse_tip);
        // mainOpened is a one-shot request: it is cleared below so the next resume does not
        // replay the opening animation. Timeline: the arrow moves from 500 to 1200 ms, the panel
        // slides from 840 to 1540 ms, and the arrow fades out from 1280 to 1580 ms.
        if (CacheManager.getInstance().mainOpened) {
            // animDuration is passed to dip2px as the panel's target, so a logged-in user
            // gets an end position from 230 instead of 200.
            ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(bodyLayout, "Y", 0, dip2px(context, animDuration));
            layoutAnimator.setDuration(700);
            layoutAnimator.setStartDelay(840);
            layoutAnimator.start();
            swipeTipImage.clearAnimation();
            swipeTipImage.setVisibility(View.VISIBLE);
            ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(swipeTipImage, "Y", dip2px(context, 40f), dip2px(context, animDuration));
            arrowAnimator.setDuration(700);
            arrowAnimator.setStartDelay(500);
            arrowAnimator.start();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(300);
            alphaAnimation.setStartOffset(1280);
            swipeTipImage.startAnimation(alphaAnimation);
            isContentPulled = true;
            dragLayout.setVisibility(View.VISIBLE);
            CacheManager.getInstance().mainOpened = false;

            if (firstUseTipBox.getVisibility() == View.GONE) {
                firstUseTipBox.setVisibility(View.VISIBLE);
                firstUseTipImage.setVisibility(View.VISIBLE);
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1f);
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setDuration(300);
                firstUseTipBox.startAnimation(fadeInAnimation);
                AlphaAnimation tipFadeInAnimation = new AlphaAnimation(0, 1f);
                tipFadeInAnimation.setStartOffset(1300);
                tipFadeInAnimation.setFillAfter(true);
                tipFadeInAnimation.setDuration(300);
                firstUseTipImage.startAnimation(tipFadeInAnimation);
                firstUseTipBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstUseTipBox.clearAnimation();
                        firstUseTipImage.clearAnimation();
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(300);
                        firstUseTipBox.startAnimation(alphaAnimation);
                        firstUseTipImage.startAnimation(alphaAnimation);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                firstUseTipBox.clearAnimation();
                                firstUseTipImage.clearAnimation();
                                firstUseTipBox.setVisibility(View.GONE);
                                firstUseTipImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            }
        } else if (bodyLayout.getY() > 0) {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1f);
            fadeInAnimation.setDuration(300);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setStartOffset(800);
            menuLayout.startAnimation(fadeInAnimation);
            ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(bodyLayout, "Y", bodyLayout.getY(), 0);
            layoutAnimator.setDuration(300);
            layoutAnimator.setStartDelay(580);
            layoutAnimator.start();

            if (firstUseTipBox.getVisibility() == View.VISIBLE) {
                firstUseTipBox.clearAnimation();
                firstUseTipImage.clearAnimation();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(300);
                firstUseTipBox.startAnimation(alphaAnimation);
                firstUseTipImage.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        firstUseTipBox.clearAnimation();
                        firstUseTipImage.clearAnimation();
                        firstUseTipBox.setVisibility(View.GONE);
                        firstUseTipImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            CacheManager.getInstance().pendingFlag = false;
        } else {
            // Otherwise the content is put straight back at 0 without animation.
            menuLayout.clearAnimation();
            bodyLayout.setY(0);
        }
        // groupListDirty asks for a group reload on return; it is read but not cleared here.
        if (CacheManager.getInstance().groupListDirty && dataMode.equals("group")) {
            loadGroupList("null");
        }
        // Category buttons are rebuilt on each resume, so a changed ordering mode or new use
        // counts take effect.
        setupCategoryButtons();
    }

    @Override
    public void onStart() {
        // Creates the watch client on the first start or reconnects it later, unless cloudDisabled
        // is set; an exception from connect is swallowed.
        super.onStart();
        if(!cloudDisabled) {
            if (apiClient == null) {
                initWearClient();
            } else {
                try {
                    apiClient.connect();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Removes the listener and disconnects only when no resolution is pending, matching
        // onStart.
        if(!cloudDisabled) {
            Wearable.MessageApi.removeListener(apiClient, messageListener);
            apiClient.disconnect();
        }
        super.onStop();
    }
}

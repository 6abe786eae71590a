package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.adapter.model.RecordItem;
import com.kongzue.paywhere.adapter.RecordAdapter;
import com.kongzue.paywhere.dialog.ConfirmDialog;
import com.kongzue.paywhere.dialog.ChangeBillDialog;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.CategoryIcons;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main screen. It handles view clicks itself and is also the callback target for the two c
 * interfaces it implements.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private com.torsazo.android.wearable.f.a_2 wearableApi;
    private c apiClient;
    private final String wearLogTag;
    private boolean cloudDisabled;
    private boolean isSyncInProgress = false;
    private String backDataJson = "";

    public MainActivity() {
        wearLogTag = "Wear>>>";
        cloudDisabled = false;
    }

    /**
     * Every view given this listener shares one drag state, held in sheetTouchY and
     * isSheetDragging.
     */
    private void attachSlideTouch(View v) {
        v.setOnTouchListener(pullTouchListener);
    }

    private LinearLayout headerBar;

    private RelativeLayout syncLayout;

    private ImageView arrowIcon;

    private ImageView settingButton;

    private RelativeLayout groupLayout;

    private SimpleDraweeView avatar1;

    private SimpleDraweeView avatar2;

    private SimpleDraweeView avatar3;

    private SimpleDraweeView avatar4;

    private SimpleDraweeView avatar5;

    private TextView groupFaceAddText;

    private TextView dayLabel;

    private LinearLayout changePayListBox;

    private TextView localPayListButton;

    private TextView groupPayListButton;

    private RelativeLayout contentLayout;

    private ImageView backgroundImage;

    private RelativeLayout mainPanel;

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

    private ImageView addTypeOtherButton;

    private RelativeLayout hintLayout;

    private ListView recordList;

    private LinearLayout chartLayout;

    private RelativeLayout cumulativeTipBox;

    private RelativeLayout keyboardTitleBox;

    private RelativeLayout expenseHeader;

    private TextView filterText;

    private LinearLayout actionBar;

    private TextView chartTitleText;

    private TextView chartValueText;

    private RelativeLayout addBox;

    private TextView dateText;

    private ImageView addButton;

    private ImageView firstUseTipImage;

    private TextView cumulativeTitleText;

    private TextView cumulativeCurrencyText;

    private RelativeLayout addTypeSelectBox;

    private TextView addTitleText;

    private LinearLayout addBoxBody;

    private TextView addCurrencyText;

    private TextView amountText;

    private ImageView amountPlaceholder;

    private SimpleDraweeView festivalImage;

    private ImageView arrowImage;

    private RelativeLayout pullDownLayout;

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

    private ImageView[] tabIcons;

    private TextView emptyHintText;

    private ListView categoryList;

    private TextView msgBillText;

    private ListView panelList;

    private List<RecordItem> pendingRecords = new ArrayList<>();

    private boolean isSorted = false;

    private boolean busy = false;

    private boolean isEditing = false;

    private String lastResponse = "";

    private boolean isBusy = false;

    private boolean isLoading = false;

    private boolean isFirstLoad = false;

    private boolean isPanelDragging = false;

    private boolean isContentDragging = false;

    private boolean isContentPulled = false;

    private boolean isSheetDragging = false;

    private float sheetTouchY;

    private float panelStartY;

    private float panelTouchY;

    private float contentStartY;

    private float contentTouchY;

    private String inputAmount = "";

    private boolean hasChanged = false;

    List<List<RecordItem>> groupedRecords = new ArrayList<>();

    private int year;

    private int month;

    private int day;

    private List<RecordItem> records;

    private RecordAdapter adapter;

    private String dataMode = "local";

    private boolean isAnimating;

    private int avatarSize = 70;

    /**
     * The open position of the bottom sheet is contentLayout's height minus this many dp. The snap
     * threshold in pullTouchListener sits 40dp below that position.
     */
    private int bottomSheetHeightDp = 280;

    private float slidePanelOffset;

    private LoadingDialog loadingDialog;

    private ChangeBillDialog changeBillDialog;

    private String joinUserIds = "";

    /**
     * This value has two roles below. It is the length of the content-pull animations in
     * milliseconds, and through dpToPx it is the distance (200dp) at which the pulled-down content
     * layout rests. Changing it changes both.
     */
    private int animDuration = 200;

    private boolean isListAtBottom = false;

    private List<Map<String, Integer>> categoryCounts;

    private String pullLabel = "下拉新建记录";

    private boolean emptyClickBlocked = false;

    private View firstItemView = null;

    private TextView selectedTextView = null;

    private String defaultAmount = "0";

    private boolean isSwipeTracking = false;

    // Drags the bottom sheet; snaps back open or collapses it on release
    private View.OnTouchListener pullTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean b = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sheetTouchY = event.getY();
                    isSheetDragging = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // A sheet released within 40dp of the open position snaps back open; anything
                    // lower collapses. With 280dp, the sheet reopens if its top is above height
                    // minus 240dp.
                    if (bottomSheet.getY() < contentLayout.getHeight() - dpToPx(context, bottomSheetHeightDp - 40)) {
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", bottomSheet.getY(), contentLayout.getHeight() - dpToPx(context, bottomSheetHeightDp));
                        ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(bottomSheet, pvhY);
                        objAnim.setDuration(300);
                        objAnim.start();
                    } else {
                        setPanelExpanded(false);
                    }
                    isSheetDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // sheetTouchY is set only on ACTION_DOWN, so moves with no preceding down on
                    // this listener are ignored.
                    if (isSheetDragging) {
                        float offsetY = event.getY() - sheetTouchY;
                        // Downward moves apply only in default mode. An upward move past the open
                        // position pins the sheet there, so it never rises above full height.
                        if (bottomSheet.getY() + offsetY > contentLayout.getHeight() - dpToPx(context, bottomSheetHeightDp)) {
                            if (isDefaultMode()) {
                                bottomSheet.setY(offsetY + bottomSheet.getY());
                                b = true;
                            }
                        } else {
                            bottomSheet.setY(contentLayout.getHeight() - dpToPx(context, bottomSheetHeightDp));
                        }
                    }
                    break;
            }
            // Returns true only when the sheet actually moved, leaving other touches to the view's
            // own handling.
            return b;
        }
    };

    // Pulls the content layout down to reveal the layer behind it
    private View.OnTouchListener bottomSheetTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            boolean b = false;
            // While isAnimating is set, every touch passes through unhandled.
            if (!isAnimating) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        contentStartY = contentLayout.getY();
                        contentTouchY = event.getY();
                        isContentDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the layout settles at one of two rests, 0 or animDuration dp
                        // (200dp). pullDownLayout is visible only at the lower rest. A release
                        // below 10dp always closes.
                        if (contentLayout.getY() < dpToPx(context, 10)) {
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", contentLayout.getY(), 0);
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(contentLayout, pvhY);
                            objAnim.setDuration(animDuration);
                            objAnim.start();
                            isContentPulled = false;
                            pullDownLayout.setVisibility(View.GONE);
                        }
                        // Between 10dp and 190dp the release toggles: a pulled layout closes and a
                        // closed one opens, so a short drag is enough either way.
                        if (contentLayout.getY() >= dpToPx(context, 10) && contentLayout.getY() < dpToPx(context, animDuration - 10)) {
                            if (isContentPulled) {
                                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", contentLayout.getY(), 0);
                                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(contentLayout, pvhY);
                                objAnim.setDuration(animDuration);
                                objAnim.start();
                                isContentPulled = false;
                                pullDownLayout.setVisibility(View.GONE);
                            } else {
                                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", contentLayout.getY(), dpToPx(context, animDuration));
                                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(contentLayout, pvhY);
                                objAnim.setDuration(animDuration);
                                objAnim.start();
                                isContentPulled = true;
                                pullDownLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // At 190dp or lower down the screen, the layout stays open.
                        if (contentLayout.getY() >= dpToPx(context, animDuration - 10)) {
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", contentLayout.getY(), dpToPx(context, animDuration));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(contentLayout, pvhY);
                            objAnim.setDuration(animDuration);
                            objAnim.start();
                            pullDownLayout.setVisibility(View.VISIBLE);
                            isContentPulled = true;
                        }
                        isContentDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isContentDragging) {
                            float offsetY = event.getY() - contentTouchY;
                            if (offsetY > 0) {
                                // The content follows the finger at half speed, measured from
                                // where it sat at ACTION_DOWN. For example, a 100px drag moves it
                                // 50px.
                                contentLayout.setY((offsetY * 0.5f) + contentStartY);
                                b = true;
                            } else {
                                // Upward drags apply only while the layout is below its rest at 0.
                                if (contentLayout.getY() > 0) {
                                    contentLayout.setY((offsetY * 0.5f) + contentStartY);
                                    b = true;
                                }
                            }
                        }
                }
            }
            return b;
        }
    };

    /**
     * Drags mainPanel together with the record list between its -150dp rest and 0dp. Each move
     * adds the finger delta to the panel's current Y.
     */
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean b = false;
            if (!isAnimating) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        panelStartY = mainPanel.getY();
                        panelTouchY = event.getY();
                        isPanelDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, a panel within 40dp of -150dp (above -150, at or below -110)
                        // animates back to -150dp. Past -110dp it expands fully. At -150dp or
                        // higher up, neither branch runs.
                        if (mainPanel.getY() > dpToPx(context, -150) && mainPanel.getY() <= dpToPx(context, -110)) {
                            // Keeps the list at its top so its content does not scroll while the
                            // panel itself moves.
                            recordList.scrollTo(0, 0);
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", mainPanel.getY(), dpToPx(context, -150));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(mainPanel, pvhY);
                            objAnim.setDuration(300);
                            objAnim.start();
                        }
                        if (mainPanel.getY() > dpToPx(context, -110)) {
                            recordList.scrollTo(0, 0);
                            setPanelExpanded(true);
                        }
                        isPanelDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isPanelDragging) {
                            float offsetY = event.getY() - panelTouchY;
                            if (isDefaultMode()) {
                                if (offsetY > 0) {
                                    // At the 0dp limit the move is not applied and panelTouchY is
                                    // re-based, so the next delta counts from here instead of
                                    // jumping.
                                    if (mainPanel.getY() + offsetY < dpToPx(context, 0)) {
                                        recordList.scrollTo(0, 0);
                                        mainPanel.setY(mainPanel.getY() + offsetY);
                                        b = true;
                                    } else {
                                        b = false;
                                        panelTouchY = event.getY();
                                    }
                                } else {
                                    // Upward moves stop at -150dp. The panel is pinned there and
                                    // the touch is left unhandled so the list can scroll.
                                    if (mainPanel.getY() + offsetY > dpToPx(context, -150)) {
                                        recordList.scrollTo(0, 0);
                                        mainPanel.setY(mainPanel.getY() + offsetY);
                                        b = true;
                                    } else {
                                        mainPanel.setY(dpToPx(context, -150));
                                        b = false;
                                    }
                                }
                            } else {
                                // Outside default mode, the panel moves only when the list is at
                                // its end, and only between -150dp and -200dp. This lets it lift
                                // up to 50dp past its rest.
                                if (isListAtBottom) {
                                    logDebug(mainPanel.getY() + "==" + dpToPx(context, -150));
                                    float newY = mainPanel.getY() + offsetY;
                                    if (newY <= dpToPx(context, -150)) {
                                        if(newY>=dpToPx(context, -200)){
                                            mainPanel.setY(newY);
                                        }else {
                                            mainPanel.setY(dpToPx(context, -200));
                                        }
                                        b = true;
                                    } else {
                                        mainPanel.setY(dpToPx(context, -150));
                                        b = false;
                                        panelTouchY = event.getY();
                                    }
                                } else {
                                    b = false;
                                    panelTouchY = event.getY();
                                }

                            }
                            logDebug(pxToDp(context, mainPanel.getY()));
                            // A move of 3px or more in either direction marks the gesture as a
                            // drag through emptyClickBlocked; smaller jitter clears the flag. This
                            // threshold is in raw pixels, unlike the 5dp used in listPullListener.
                            if (offsetY >= 3 || offsetY <= -3) {
                                emptyClickBlocked = true;
                            } else {
                                emptyClickBlocked = false;
                            }
                        }
                        break;
                }
            }
            return b;
        }
    };

    /**
     * The same panel drag as listTouchListener, but positions are absolute: panelStartY plus the
     * total offset since ACTION_DOWN, clamped to -150dp..0dp.
     */
    private View.OnTouchListener listPullListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean b = false;
            if (!isAnimating) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // emptyClickBlocked is cleared at the start and end of every gesture, so
                        // it reflects only the current move.
                        emptyClickBlocked = false;
                        panelStartY = mainPanel.getY();
                        panelTouchY = event.getY();
                        isPanelDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        emptyClickBlocked = false;
                        if (mainPanel.getY() > dpToPx(context, -150) && mainPanel.getY() <= dpToPx(context, -110)) {
                            recordList.scrollTo(0, 0);
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("Y", mainPanel.getY(), dpToPx(context, -150));
                            ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(mainPanel, pvhY);
                            objAnim.setDuration(300);
                            objAnim.start();
                        }
                        if (mainPanel.getY() > dpToPx(context, -110)) {
                            recordList.scrollTo(0, 0);
                            setPanelExpanded(true);
                        }
                        isPanelDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        logDebug(panelStartY);
                        if (isPanelDragging) {
                            float offsetY = event.getY() - panelTouchY;
                            logDebug("deltaY:" + offsetY);
                            // Downward drags move the panel only in default mode. Reaching 0dp
                            // pins it there in any mode.
                            if (offsetY > 0) {
                                if (panelStartY + offsetY < dpToPx(context, 0)) {
                                    if (isDefaultMode()) {
                                        recordList.scrollTo(0, 0);
                                        mainPanel.setY(panelStartY + offsetY);
                                        b = true;
                                    } else {
                                        b = false;
                                    }
                                } else {
                                    mainPanel.setY(dpToPx(context, 0));
                                    b = true;
                                }
                            } else {
                                // Upward drags are allowed in every mode.
                                if (panelStartY + offsetY > dpToPx(context, -150)) {
                                    recordList.scrollTo(0, 0);
                                    mainPanel.setY(panelStartY + offsetY);
                                    b = true;
                                } else {
                                    mainPanel.setY(dpToPx(context, -150));
                                    b = false;
                                }
                            }
                            // The drag threshold here is 5dp converted to pixels, so it scales
                            // with screen density.
                            if (offsetY >= dpToPx(context, 5) || offsetY <= -dpToPx(context, 5)) {
                                emptyClickBlocked = true;
                            } else {
                                emptyClickBlocked = false;
                            }
                        }
                        break;
                }
            }
            return b;
        }
    };

    /**
     * Long press offers copy, paste and clear for the amount. The which index follows the order of
     * items.
     */
    private View.OnLongClickListener headerLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final String[] items = {"复制", "粘贴", "清空"};
            AlertDialog.Builder listDlg = new AlertDialog.Builder(MainActivity.this);
            listDlg.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(amountText.getText().toString());
                            showToast("已复制到剪贴板");
                            break;
                        case 1:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Both the clipboard service and its text are checked before pasting.
                            // An empty clipboard shows a toast instead.
                            if (clipboard != null && clipboard.getText() != null) {
                                String text = clipboard.getText().toString();
                                addExpenseFromText(text);
                            } else {
                                showToast("剪贴板没有内容");
                            }
                            break;
                        case 2:
                            // Clearing also swaps the amount box for its placeholder, so an empty
                            // amount is never shown.
                            amountText.setText("");
                            addBoxBody.setVisibility(View.GONE);
                            amountPlaceholder.setVisibility(View.VISIBLE);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            listDlg.show();
            // Returning false leaves the long press unconsumed, so the view's normal click can
            // still fire on release.
            return false;
        }
    };

    /**
     * Stores the picked date and redraws it.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int pickedY, int pickedM, int pickedD) {
            year = pickedY;
            // DatePicker months are zero-based (0 = January), and month keeps that form here.
            month = pickedM;
            day = pickedD;
            refreshDate();
        }
    };

    /**
     * Long press on a category button saves the typed amount under a custom category, after
     * confirmation through ConfirmDialog.
     */
    private View.OnLongClickListener addRecordLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View anchor) {
            boolean b = false;
            // A trailing decimal point is dropped first, so "12." is saved as "12". A lone "." is
            // left as is, because the length check needs at least two characters.
            if (inputAmount.length() > 1 && inputAmount.substring(inputAmount.length() - 1, inputAmount.length()).equals(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            // Only the exact string "0" is rejected; forms like "0.0" pass this check.
            if (!inputAmount.isEmpty() && !inputAmount.equals("0")) {
                ConfirmDialog.show(MainActivity.this.context, "自定义" + anchor.getTag(), "", "添加", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty AppState category aborts without saving anything.
                        if (AppState.getInstance().category.isEmpty()) {
                            showToast("您不能添加空的类型");
                            return;
                        }
                        // saveBill runs 30 ms later on a Handler for the current thread.
                        // inputAmount and the category are read when it runs, not when the button
                        // was pressed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String category = AppState.getInstance().category;
                                // "" + getTag() turns the tag into a string, so a null tag becomes
                                // "null".
                                saveBill(inputAmount, category, "", CategoryIcons.getIcon("" + anchor.getTag()), year, month, day);
                            }
                        }, 30);
                    }
                }, null);
                // Consumes the long press only when the dialog was shown.
                b = true;
            } else {
                showToast("请先输入金额再选择消费类型");
            }
            return b;
        }
    };
}

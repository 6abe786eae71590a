package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.RecordAdapter;
import com.kongzue.paywhere.adapter.bean.BillManager;
import com.kongzue.paywhere.adapter.bean.RecordItem;
import com.kongzue.paywhere.adapter.bean.group.BillGroup;
import com.kongzue.paywhere.adapter.bean.group.GroupMember;
import com.kongzue.paywhere.dialog.AddBillDialog;
import com.kongzue.paywhere.dialog.ChangeBillDialog;
import com.kongzue.paywhere.dialog.ItemDetailDialog;
import com.kongzue.paywhere.dialog.MemberSelectDialog;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.RecordStore;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private TextView dayLabel;
    private RelativeLayout contentLayout;//主界面的容器
    private RelativeLayout contentLayout2;
    private RelativeLayout contentLayout3;
    private RelativeLayout hintLayout;//提示信息
    private RelativeLayout dragLayout;//可拖拽区域
    private SimpleDraweeView avatarFourth;
    private SimpleDraweeView avatarFifth;
    private SimpleDraweeView avatar1;
    private SimpleDraweeView avatar2;
    private SimpleDraweeView avatar3;
    private TextView accountNameText;//显示用户名或“登录云同步”
    private RelativeLayout syncLayout;
    private RelativeLayout groupLayout;
    private RelativeLayout cumulativeTipBox;
    private TextView cumulativeTitleText;
    private TextView groupPayListButton;//团队账单的标签
    private TextView localPayListButton;//本地账单的标签
    private RelativeLayout keyboardTitleBox;
    private RelativeLayout expenseHeader;
    private ImageView historyButton;
    private ImageView settingButton;
    private ImageView arrowIcon;
    private ImageView addButton;
    private LinearLayout addBoxBody;
    private LinearLayout actionBar;
    private LinearLayout bottomSheet;
    private RelativeLayout addBox;
    private ImageView amountPlaceholder;//金额为空时的占位图片
    private TextView amountText;
    private ImageView stripeImage;
    private TextView emptyHintText;
    private ImageView[] tabIcons;

    private TextView categoryLabelO;
    private TextView categoryLabelP;
    private TextView categoryLabelQ;
    private TextView categoryLabelR;
    private TextView categoryLabelS;
    private TextView categoryLabelT;
    private TextView categoryLabelU;
    private TextView categoryLabelV;
    private TextView categoryLabelW;
    private TextView categoryLabelX;
    private TextView categoryLabelY;
    private TextView categoryLabelZ;

    private ListView recordList;//账目列表

    private ChangeBillDialog changeBillDialog;//切换账单的对话框

    private TextView dateText;//配合日期选择器的文本

    private float lastTouchX;
    private float slidePanelOffset;//按下时的X坐标
    private float touchStartY;//按下时的Y坐标
    private float downY;

    /**
     * Currently chosen date. month is 0-based, as with Calendar.MONTH.
     */
    private int year, month, day;

    private boolean isAnimating;
    private boolean busy = false;
    private boolean isEditing = false;
    private boolean isBusy = false;
    private boolean busy2 = false;
    private boolean initialized = false;
    private boolean isTouchDragging = false;

    private RecordAdapter adapter;
    private List<RecordItem> records;//账单列表
    private List<RecordItem> pendingRecords = new ArrayList<>();
    private String inputAmount = "";
    /**
     * Groups of records, each holding one type-2 entry plus its type-3 records.
     */
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    /**
     * Only "local" and "group" are compared against. Any other value takes the local branches.
     */
    private String dataMode = "local";//当前账户的状态 local（本地账单）group（团队）

    /**
     * Height of the open bottom sheet in dp. Its fully open Y is contentLayout2's height minus
     * this value converted to pixels.
     */
    private int bottomSheetHeightDp = 280;
    private String joinUserIds = "";

    /**
     * Set by the list's scroll listener, and only while the last row is visible.
     */
    private boolean isListAtBottom = false;

    private boolean isSwipeTracking = false;

    /**
     * Blocks exactly one long press on the list and is cleared when that press is ignored.
     */
    private boolean emptyClickBlocked = false;

    @Override
    public void bindListeners() {

        attachSlideTouch(categoryLabelY);
        attachSlideTouch(categoryLabelU);
        attachSlideTouch(categoryLabelV);
        attachSlideTouch(categoryLabelW);
        attachSlideTouch(categoryLabelR);
        attachSlideTouch(categoryLabelS);
        attachSlideTouch(categoryLabelT);
        attachSlideTouch(categoryLabelO);
        attachSlideTouch(categoryLabelP);
        attachSlideTouch(categoryLabelQ);
        attachSlideTouch(categoryLabelZ);
        attachSlideTouch(categoryLabelX);

        attachSlideTouch(emptyHintText);

        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The flag is only updated when the last item is in view and the list is not
                // showing its first item, so a list short enough to fit on screen never changes
                // it. Otherwise it keeps its last value. The bottom edge test is an exact pixel
                // equality.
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

        dateText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isSwipeTracking = true;
                    slidePanelOffset = event.getX();
                    touchStartY = event.getY();
                    isTouchDragging = true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    boolean moved = false;
                    float moveY = 0;
                    if (isTouchDragging) {
                        moveY = event.getY() - touchStartY;
                        // The sheet follows the finger only while its top stays below the fully
                        // open position, which is contentLayout2's height minus
                        // bottomSheetHeightDp. Any drag past that clamps it to the open position.
                        // For example, with a 1920 px container at density 3, 280 dp is 840 px, so
                        // the sheet top can never go above 1080 px.
                        if (bottomSheet.getY() + moveY > contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp)) {
                            if (isDefaultMode()) {
                                bottomSheet.setY(bottomSheet.getY() + moveY);
                                moved = true;
                            }
                        } else {
                            bottomSheet.setY(contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp));
                        }
                    }
                    //竖直方向移动较小时，左右滑动切换日期
                    if (moveY > -dip2px(context, 15) && moveY < dip2px(context, 15) && isSwipeTracking) {
                        log(event.getX() + ";" + slidePanelOffset);
                        // The 120 threshold is in raw pixels, not dp, so the swipe needed is
                        // physically shorter on denser screens.
                        if (event.getX() - slidePanelOffset > 120) {
                            // A rightward swipe moves the label one day further back, to yesterday
                            // or two days back, and recomputes year/month/day from today's date.
                            // Any other label text is left as it is.
                            if (dateText.getText().toString().equals("\u6628\u65e5")) {
                                dateText.setText("\u524d\u5929");
                                Calendar ca = Calendar.getInstance();
                                ca.add(Calendar.DATE, -2);
                                year = ca.get(Calendar.YEAR);
                                month = ca.get(Calendar.MONTH);
                                day = ca.get(Calendar.DAY_OF_MONTH);
                                // Clearing isSwipeTracking limits each gesture to one day step. A
                                // further step needs a new ACTION_DOWN.
                                isSwipeTracking = false;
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
                        // A leftward swipe moves the label one day forward again, and today is as
                        // far forward as it goes.
                        if (slidePanelOffset - event.getX() > 120) {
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
                    // True only when the sheet was actually moved, so the event is consumed just
                    // for drags.
                    return moved;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isSwipeTracking = false;
                    // On release, the sheet snaps fully open if its top is above the line 40 dp
                    // below the open position; otherwise it collapses. With 1920 px at density 3,
                    // that line is 1920 - 720 = 1200 px against an open position of 1080 px, so
                    // only the first 120 px of travel counts as still open.
                    if (bottomSheet.getY() < contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp - 40)) {
                        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", bottomSheet.getY(), contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp));
                        ObjectAnimator.ofPropertyValuesHolder(bottomSheet, y).setDuration(300).start();
                    } else {
                        setPanelExpanded(false);
                    }
                    isTouchDragging = false;
                }
                // ACTION_DOWN and ACTION_UP return false so the view still handles them itself,
                // which lets the click listener on dateText fire.
                return false;
            }
        });

        dragLayout.setOnTouchListener(bottomSheetTouchListener);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the title's click, which only acts in group mode.
                cumulativeTitleText.callOnClick();
            }
        });
        cumulativeTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataMode.equals("group")) {
                    changeBillDialog = new ChangeBillDialog(context);
                    View viewBox = LayoutInflater.from(context).inflate(R.layout.box_select_bill, null);
                    attachLongPressMenu(viewBox);
                    changeBillDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    changeBillDialog.setContentView(viewBox);
                    changeBillDialog.setCancelable(true);
                    changeBillDialog.setCanceledOnTouchOutside(true);
                    changeBillDialog.show();
                }
            }
        });
        localPayListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to the local tab resets every group-only view, restores the account
                // name and refreshes the list for the current month.
                dataMode = "local";
                for (ImageView icon : tabIcons) {
                    // Every icon in tabIcons must carry a tag, because getTag() is dereferenced
                    // directly.
                    if (icon.getTag().equals("\u6536\u5165")) {
                        icon.setVisibility(View.VISIBLE);
                    }
                }
                isEditing = false;
                AppState.getInstance().isGroupMode = false;
                avatarFifth.setVisibility(View.GONE);
                dayLabel.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                avatarFourth.setVisibility(View.VISIBLE);
                accountNameText.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                historyButton.setImageResource(R.mipmap.btn_history);
                avatar1.setVisibility(View.GONE);
                avatar2.setVisibility(View.GONE);
                avatar3.setVisibility(View.GONE);

                groupPayListButton.setTextColor(Color.argb(80, 255, 255, 255));
                localPayListButton.setTextColor(Color.argb(255, 255, 255, 255));

                String name = AppPrefs.getInstance().getNickName(context);
                String alias = AppPrefs.getInstance().getUserName(context);

                if (name == null || name.isEmpty()) {
                    // This exact text is compared again in the sync button's animation end to
                    // decide whether to open LoginActivity, so both literals must stay identical.
                    accountNameText.setText("\u767b\u5f55\u4e91\u540c\u6b65");
                } else {
                    // The literal string "null" counts as a missing nickname, and the user name is
                    // shown instead.
                    if (name.equals("null")) {
                        accountNameText.setText(alias);
                    } else {
                        accountNameText.setText(name);
                    }
                }

                historyButton.setVisibility(View.VISIBLE);
                contentLayout3.setVisibility(View.VISIBLE);

                dragLayout.clearAnimation();
                groupLayout.clearAnimation();
                cumulativeTipBox.clearAnimation();
                groupLayout.setEnabled(true);
                cumulativeTipBox.setEnabled(true);

                emptyHintText.setVisibility(View.GONE);

                // Deferred 10 ms on the main thread, so the title, budget box and colours below
                // are set before records are reloaded. groupedRecords is reset before
                // loadMonthRecords, and an empty month gets a single placeholder row so the list
                // is never blank.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groupedRecords = new ArrayList<>();
                        loadMonthRecords();
                        if (records == null || records.isEmpty()) {
                            records = new ArrayList<>();
                            records.add(new RecordItem("\u4e0b\u62c9\u65b0\u5efa\u8bb0\u5f55"));
                            adapter = new RecordAdapter(MainActivity.this, records);
                            recordList.setAdapter(adapter);
                            findTipView();
                        }
                    }
                }, 10);

                cumulativeTitleText.setText("\u4eca\u65e5\u652f\u51fa");

                // With a positive budget, the cumulative box replaces groupLayout only if the user
                // last chose it. With no budget it is always shown, matching cumulativeTipBox's
                // click, which can only switch back when the budget is positive.
                if (AppPrefs.getInstance().getBudget(context) > 0) {
                    if (AppPrefs.getInstance().isCumulativeShown(context)) {
                        groupLayout.setVisibility(View.GONE);
                        cumulativeTipBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    groupLayout.setVisibility(View.GONE);
                    cumulativeTipBox.setVisibility(View.VISIBLE);
                }
                int expendType = AppPrefs.getInstance().getExpendType(context);
                log("expendType=" + expendType);
                // Only types 0, 1 and 2 have a colour set. Any other value leaves the current
                // header, add-box and stripe look unchanged.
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
                loadGroupList("null");
            }
        });
        emptyHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member selection, like the date picker, only opens while the bottom sheet is
                // within 5 px of its fully open position.
                if (!(bottomSheet.getY() > contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp) + 5)) {
                    List<GroupMember> memberList = BillManager.getInstance().getMembers();
                    // A group bill needs at least two members before choosing among them makes
                    // sense.
                    if (memberList.size() <= 1) {
                        toast("\u56e2\u961f\u8d26\u5355\u4e2d\u53ea\u6709\u4e00\u4e2a\u4eba\u65e0\u6cd5\u9009\u62e9");
                    } else if (memberList.size() > 1) {
                        MemberSelectDialog dialog = new MemberSelectDialog();
                        dialog.show(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String onlyMemberName = "";
                                joinUserIds = "";
                                int nSelected = 0;
                                // Build a comma-separated id list of the selected members, and
                                // keep the name of the last selected member for the
                                // single-selection label.
                                for (int i = 0; i < BillManager.getInstance().getMembers().size(); i++) {
                                    GroupMember member = (GroupMember) BillManager.getInstance().getMembers().get(i);
                                    if (member.isSelected()) {
                                        joinUserIds += member.getId() + ",";
                                        onlyMemberName = member.getName();
                                        nSelected++;
                                    }
                                }
                                if (joinUserIds.endsWith(",") && joinUserIds.length() > 2) {
                                    joinUserIds = joinUserIds.substring(0, joinUserIds.length() - 1);
                                }
                                // The label shows everyone, the one member's name, or a count.
                                // Zero selected falls through to the count form.
                                if (nSelected == BillManager.getInstance().getMembers().size()) {
                                    emptyHintText.setText("\u6240\u6709\u4eba");
                                } else if (nSelected == 1) {
                                    emptyHintText.setText(onlyMemberName);
                                } else {
                                    emptyHintText.setText(nSelected + "\u4eba");
                                }
                            }
                        });
                    }
                }
            }
        });

        syncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In group mode, with the fifth avatar visible, this button adds a bill. In all
                // other states it slides the screen away and navigates.
                if (avatarFifth.getVisibility() == View.VISIBLE && dataMode.equals("group")) {
                    //记一笔
                    AddBillDialog.show(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pendingBillText is consumed and then cleared so the next dialog
                            // starts empty.
                            createBill(AppState.getInstance().pendingBillText, 1);
                            AppState.getInstance().pendingBillText = "";
                        }
                    });
                } else {
                    AlphaAnimation animation = new AlphaAnimation(1f, 0.9f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    // Navigation waits for this fade, not for the slide animation, and both run
                    // for 300 ms.
                    dragLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", contentLayout2.getY(), contentLayout2.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(contentLayout2, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到登录、团队或个人信息界面
                            if (accountNameText.getText().toString().equals("\u767b\u5f55\u4e91\u540c\u6b65")) {
                                startActivity(new Intent(context, LoginActivity.class));
                                // Build.VERSION.SDK is a string and is parsed on every call. The
                                // custom transition only applies above level 5.
                                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
                                    overridePendingTransition(R.anim.fade, R.anim.hold);
                                }
                            } else {
                                if (dataMode.equals("group")) {
                                    startActivity(new Intent(context, GroupActivity.class));
                                    if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                    }
                                } else {
                                    startActivity(new Intent(context, MeActivity.class));
                                    if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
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
                    AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    contentLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", contentLayout2.getY(), contentLayout2.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(contentLayout2, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到团队账单历史记录界面
                            startActivity(new Intent(context, GroupHistoryActivity.class));
                            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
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
                    contentLayout.startAnimation(animation);

                    //关闭当前界面
                    PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", contentLayout2.getY(), contentLayout2.getHeight());
                    ObjectAnimator.ofPropertyValuesHolder(contentLayout2, y).setDuration(300).start();

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //跳转到本地账单历史记录界面
                            startActivity(new Intent(context, HistoryActivity.class));
                            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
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

                AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
                animation.setDuration(300);
                animation.setFillAfter(true);
                contentLayout.startAnimation(animation);

                //关闭当前界面
                PropertyValuesHolder y = PropertyValuesHolder.ofFloat("Y", contentLayout2.getY(), contentLayout2.getHeight());
                ObjectAnimator.ofPropertyValuesHolder(contentLayout2, y).setDuration(300).start();

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //跳转到设置界面
                        startActivity(new Intent(context, SettingActivity.class));
                        if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5) {
                            overridePendingTransition(R.anim.fade, R.anim.hold);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the content panel is moved down or an animation is running.
                if (contentLayout2.getY() > 0 || isAnimating) {
                    return;
                }
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0F);
                animation.setDuration(300);
                animation.setFillAfter(true);
                // Disabled during the fade so repeated taps cannot restart it. The local tab and
                // cumulativeTipBox's click enable it again.
                groupLayout.setEnabled(false);
                groupLayout.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the fill-after animation before hiding stops the final alpha
                        // from sticking when the view is shown again.
                        groupLayout.clearAnimation();
                        groupLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                cumulativeTipBox.setEnabled(true);
                cumulativeTipBox.setVisibility(View.VISIBLE);

                AlphaAnimation animation2 = new AlphaAnimation(0F, 1.0F);
                animation2.setDuration(300);
                animation2.setFillAfter(true);
                cumulativeTipBox.startAnimation(animation2);

                // Remembers which box was last shown. The local tab reads this when deciding what
                // to show.
                AppPrefs.getInstance().setCumulativeShown(context, true);
            }
        });

        cumulativeTipBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In group mode this box does not toggle.
                if (dataMode.equals("group")) {
                    return;
                }
                if (AppPrefs.getInstance().getBudget(context) > 0 && !(contentLayout2.getY() > 0 || isAnimating)) {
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

                    groupLayout.setEnabled(true);
                    groupLayout.setVisibility(View.VISIBLE);

                    AlphaAnimation animation2 = new AlphaAnimation(0F, 1.0F);
                    animation2.setDuration(300);
                    animation2.setFillAfter(true);
                    groupLayout.startAnimation(animation2);
                    AppPrefs.getInstance().setCumulativeShown(context, false);
                }
            }
        });

        cumulativeTipBox.setOnTouchListener(bottomSheetTouchListener);
        groupLayout.setOnTouchListener(bottomSheetTouchListener);

        recordList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                log("boxListSpended.getY():" + px2dip(context, contentLayout3.getY()));
                // Long presses only act once contentLayout3 has been moved up past -145 dp, which
                // is -435 px at density 3. Otherwise false is returned so nothing is consumed.
                if (contentLayout3.getY() > dip2px(context, -145)) {
                    log("boxListSpended.getY()> -145dp");
                    return false;
                }
                // emptyClickBlocked is single-use: it swallows one long press and is then cleared.
                if (emptyClickBlocked) {
                    log("onListSpendTouchMove:true");
                    emptyClickBlocked = false;
                    return false;
                }
                final RecordItem record = records.get(position);
                if (dataMode.equals("local")) {
                    //类型3为账单记录
                    if (record.getType() != 3) {
                        return false;
                    }
                    final String copyText = record.getTitle() + " \u6d88\u8d39\u4e86 " + AppState.getInstance().getCurrencySymbol(context) + record.getAmount();
                    final String[] items = {"\u590d\u5236", "\u5220\u9664"};
                    if (contentLayout3.getY() > 0) {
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
                                    log("delete\u2192" + records.get(position).getId() + "-" + records.get(position).getTitle() + ":  IsSynced=" + records.get(position).getSynced());
                                    RecordStore.getInstance(context).deleteRecord(records.get(position).getId(), records.get(position).getAmount(), records.get(position).getTitle(),
                                            records.get(position).getKind(), records.get(position).getTime(),
                                            records.get(position).getYear(), records.get(position).getMonth(), records.get(position).getDay(),
                                            records.get(position).getSynced());

                                    // Remove the deleted record from groupedRecords by matching
                                    // every value field, not by id, and stop at the first match,
                                    // so only one of several identical records is removed. If that
                                    // leaves a group holding nothing but its type-2 entry, the
                                    // whole group is dropped.
                                    LOOP:
                                    for (int z = 0; z < groupedRecords.size(); z++) {
                                        List<RecordItem> groupRecordList = groupedRecords.get(z);
                                        for (int y = 0; y < groupRecordList.size(); y++) {
                                            RecordItem thisRecord = groupRecordList.get(y);
                                            if (thisRecord.getType() == 3 &&
                                                    thisRecord.getTitle().equals(records.get(position).getTitle()) &&
                                                    thisRecord.getAmount().equals(records.get(position).getAmount()) &&
                                                    thisRecord.getKind().equals(records.get(position).getKind()) &&
                                                    thisRecord.getTime() == records.get(position).getTime() &&
                                                    thisRecord.getYear() == records.get(position).getYear() &&
                                                    thisRecord.getMonth() == records.get(position).getMonth() &&
                                                    thisRecord.getDay() == records.get(position).getDay()) {
                                                groupRecordList.remove(y);

                                                if (groupRecordList.size() == 1 && groupRecordList.get(0).getType() == 2) {
                                                    groupedRecords.remove(z);
                                                }
                                                break LOOP;
                                            }
                                        }
                                    }

                                    //前一项为类型2的条目且其下再无记录时，一并移除
                                    if (position - 1 > 0 && position + 1 < records.size()) {
                                        if (records.get(position - 1).getType() == 2 && records.get(position + 1).getType() == 2) {
                                            // Remove the higher index first so that position - 1
                                            // still points at the type-2 row when it is removed
                                            // next.
                                            records.remove(position);
                                            records.remove(position - 1);

                                            adapter.notifyDataSetChanged();
                                            sendAllDataToWatch();
                                            // Each early return ends handling here once both rows
                                            // have been removed and the list and watch have been
                                            // refreshed.
                                            return;
                                        }
                                    } else if (position - 1 > 0 && position + 1 == records.size()) {
                                        if (records.get(position - 1).getType() == 2) {
                                            records.remove(position);
                                            records.remove(position - 1);

                                            adapter.notifyDataSetChanged();
                                            sendAllDataToWatch();
                                            return;
                                        }
                                    }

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
                    if (contentLayout3.getY() > 0) {
                        return true;
                    }
                    // In group mode the row's id is used as the key into BillManager's bills to
                    // find the BillGroup shown in the detail dialog.
                    BillGroup group = (BillGroup) BillManager.getInstance().getBills().get(record.getId());
                    log(group.getId() + ":" + group.getName());
                    ItemDetailDialog.show(context, group, MainActivity.this);
                }
                return true;
            }
        });

        amountPlaceholder.setOnLongClickListener(headerLongClickListener);
        amountText.setOnLongClickListener(headerLongClickListener);

        keyboardTitleBox.setOnTouchListener(pullTouchListener);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker opens only when the bottom sheet is within 5 px of fully open.
                if (bottomSheet.getY() > contentLayout2.getHeight() - dip2px(context, bottomSheetHeightDp) + 5) {
                    return;
                }
                new DatePickerDialog(context, dateSetListener, year, month, day).show();
            }
        });

        actionBar.setOnTouchListener(bottomSheetTouchListener);
        categoryLabelZ.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按清空金额
                inputAmount = "";
                amountText.setText(inputAmount);
                if (!amountText.getText().toString().isEmpty()) {
                    addBoxBody.setVisibility(View.VISIBLE);
                    amountPlaceholder.setVisibility(View.GONE);
                } else {
                    addBoxBody.setVisibility(View.GONE);
                    amountPlaceholder.setVisibility(View.VISIBLE);
                }
                // The hint reappears only while it is hidden and has not been marked read.
                if (inputAmount.isEmpty() && hintLayout.getVisibility() == View.GONE && !AppPrefs.getInstance().isHintRead(context)) {
                    hintLayout.clearAnimation();
                    hintLayout.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    hintLayout.startAnimation(alphaAnimation);
                }
                Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                // Returning false lets the view's normal click handling still run when the finger
                // lifts.
                return false;
            }
        });
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // month follows the 0-based convention of DatePicker and Calendar.MONTH, the same as
            // the swipe handler.
            MainActivity.this.year = year;
            MainActivity.this.month = month;
            MainActivity.this.day = dayOfMonth;
            refreshDate();
        }
    };
}

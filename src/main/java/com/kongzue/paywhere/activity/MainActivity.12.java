package com.kongzue.paywhere.activity;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.bean.RecordItem;
import com.kongzue.paywhere.adapter.RecordAdapter;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.UserPreferences;
import com.kongzue.paywhere.util.ServerUrls;
import com.torsazo.android.common.api.c;
import com.torsazo.android.wearable.j;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {

    private c apiClient;
    private com.torsazo.android.wearable.f.a_2 wearDataApi;

    private TextView dayLabel;
    private RelativeLayout contentLayout, contentLayout2, bottomBar, dragLayout;
    private LinearLayout changePayListBox;
    private List<RecordItem> pendingRecords = new ArrayList<>();
    private SimpleDraweeView avatarFourth, draweeView;
    private RecordAdapter adapter;
    private boolean busy = false;
    private boolean amountText2 = false;
    private boolean initialized = false;

    private ImageView arrowImage, firstUseTipImage;


    List<List<RecordItem>> groupedRecords = new ArrayList<>();

    private String dataMode = "local";              //数据模式，分为 local(本地)、group(分组)
    private int animDuration = 200;

    private boolean cloudDisabled;

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter may not exist yet on the first resume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String userPhotoStr = UserPreferences.getInstance().getUserPhoto(context);
        String userNickName = UserPreferences.getInstance().getUserNickName(context);
        String userName = UserPreferences.getInstance().getUserName(context);
        // The literal string "null" counts as not logged in, the same as null or empty.
        if (userName == null || userName.isEmpty() || userName.equals("null")) {
            log("update>>" + "用户未登录");
        } else {
            // Only a logged-in user gets the larger panel target and the switch box.
            animDuration = 230;
            changePayListBox.setVisibility(View.VISIBLE);
        }
        // In group mode the label is left unchanged.
        if (!dataMode.equals("group")) {
            if (userNickName == null || userNickName.isEmpty()) {
                dayLabel.setText("登录云同步");
            } else if (userNickName.equals("null")) {
                dayLabel.setText(userName);
            } else {
                dayLabel.setText(userNickName);
            }
        }
        String thisAvatarUrl = (String) avatarFourth.getTag();
        // A missing or "null" photo shows the bundled placeholder through a res: URI.
        if (userPhotoStr == null || userPhotoStr.isEmpty() || userPhotoStr.equals("null")) {
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.mipmap.img_userface_empty))
                    .build();
            avatarFourth.setImageURI(uri);
        } else if (thisAvatarUrl == null || thisAvatarUrl.equals(userName)) {
            avatarFourth.setImageURI(Uri.parse(ServerUrls.fileBase + Uri.parse(userPhotoStr)));
        } else {
            try {
                avatarFourth.setImageURI(Uri.parse(ServerUrls.fileBase + Uri.parse(userPhotoStr)));
            } catch (Exception e) {
                log("加载头像失败");
                e.printStackTrace();
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.img_userface_empty))
                        .build();
                avatarFourth.setImageURI(uri);
            }
            // The tag records the user name whose avatar was last loaded. A later resume with the
            // same tag takes the branch above.
            avatarFourth.setTag(userName);
            log("userPhotoStr:" + userPhotoStr);
        }
        // Re-registered on every resume.
        AppState.getInstance().mainActivity = this;

        refreshBalance();
        // The drag layout is hidden and initialized is reset on every resume; only the expand
        // branch turns them back on.
        dragLayout.clearAnimation();
        dragLayout.setVisibility(View.GONE);
        initialized = false;
        firstUseTipImage.setImageResource(R.mipmap.img_main_firstuse_tip);
        // expandPanel is a one-shot request: it is cleared below so the next resume does not
        // replay the opening animation. Timeline: the arrow moves from 500 to 1200 ms, the panel
        // slides from 840 to 1540 ms, and the arrow fades out from 1280 to 1580 ms.
        if (AppState.getInstance().expandPanel) {
            // animDuration is passed to panelOffset as the panel's target, so a logged-in user
            // gets an end position from 230 instead of 200.
            ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(contentLayout2, "Y", 0, panelOffset(context, animDuration));
            layoutAnimator.setDuration(700);
            layoutAnimator.setStartDelay(840);
            layoutAnimator.start();
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowImage, "Y", panelOffset(context, 40f), panelOffset(context, animDuration));
            arrowAnimator.setDuration(700);
            arrowAnimator.setStartDelay(500);
            arrowAnimator.start();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(300);
            alphaAnimation.setStartOffset(1280);
            arrowImage.startAnimation(alphaAnimation);
            initialized = true;
            dragLayout.setVisibility(View.VISIBLE);
            AppState.getInstance().expandPanel = false;

            // The first-use tip is shown only while the bottom bar is still GONE. The tip fades in
            // at 1300 ms, after the bar.
            if (bottomBar.getVisibility() == View.GONE) {
                bottomBar.setVisibility(View.VISIBLE);
                firstUseTipImage.setVisibility(View.VISIBLE);
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1f);
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setDuration(300);
                bottomBar.startAnimation(fadeInAnimation);
                AlphaAnimation fadeInAnimation2 = new AlphaAnimation(0, 1f);
                fadeInAnimation2.setStartOffset(1300);
                fadeInAnimation2.setFillAfter(true);
                fadeInAnimation2.setDuration(300);
                firstUseTipImage.startAnimation(fadeInAnimation2);
                bottomBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomBar.clearAnimation();
                        firstUseTipImage.clearAnimation();
                        // One animation instance drives both views, so the bar and the tip fade
                        // out together.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(300);
                        bottomBar.startAnimation(alphaAnimation);
                        firstUseTipImage.startAnimation(alphaAnimation);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Both views use fill-after, so the animation is cleared before
                                // they are set to GONE.
                                bottomBar.clearAnimation();
                                firstUseTipImage.clearAnimation();
                                bottomBar.setVisibility(View.GONE);
                                firstUseTipImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            }
        } else if (contentLayout2.getY() > 0) {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1f);
            fadeInAnimation.setDuration(300);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setStartOffset(800);
            contentLayout.startAnimation(fadeInAnimation);
            ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(contentLayout2, "Y", contentLayout2.getY(), 0);
            layoutAnimator.setDuration(300);
            layoutAnimator.setStartDelay(580);
            layoutAnimator.start();

            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.clearAnimation();
                firstUseTipImage.clearAnimation();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(300);
                bottomBar.startAnimation(alphaAnimation);
                firstUseTipImage.startAnimation(alphaAnimation);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottomBar.clearAnimation();
                        firstUseTipImage.clearAnimation();
                        bottomBar.setVisibility(View.GONE);
                        firstUseTipImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            AppState.getInstance().panelExpanded = false;
        } else {
            // Snap the panel to 0 and drop any fill-after alpha left on the content.
            contentLayout.clearAnimation();
            contentLayout2.setY(0);
        }
        // The group list is reloaded only when marked dirty and in group mode.
        if (AppState.getInstance().groupListDirty && dataMode.equals("group")) {
            loadGroupList("null");
        }
        setupCategoryButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With cloud disabled, no wear client is created or used. Exceptions from a later
        // reconnect are ignored.
        if(!cloudDisabled) {
            if (apiClient == null) {
                initWearClient();
            } else {
                try {
                    apiClient.a();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Guarded by the same flag as onStart, and run before super.onStop.
        if(!cloudDisabled) {
            j.e.b(apiClient, wearDataApi);
            apiClient.b();
        }
        super.onStop();
    }

}

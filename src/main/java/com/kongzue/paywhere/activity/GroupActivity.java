/*
 * Shows the group screen for the group id kept in AppPrefs: the user's avatar, the faces of up to
 * three other members, the team name and a member list, all filled from the getGroupDetail reply.
 * Ownership is found by matching the current user's member_id, picked out by phone number, against
 * teamInfo.userid. It sets the owner-only buttons and the isOwner flag that the long-press menu
 * reads. Kick, delete and archive each call isGroupClean with the token and teamId first and
 * branch on its status. One lazily created LoadingDialog is shared by every request, and each
 * reply clears its dismiss listener before hiding it, so a reply's dismissal never closes the
 * screen.
 */
package com.kongzue.paywhere.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.Parameter;
import com.kongzue.http.HttpRequest;
import com.kongzue.http.listener.ResponseListener;
import com.kongzue.paywhere.adapter.GroupDetailsAdapter;
import com.kongzue.paywhere.adapter.model.PaymentCache;
import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.billparse.ApiUrl;
import com.kongzue.paywhere.billparse.AppPrefs;
import com.kongzue.paywhere.billparse.CacheManager;
import com.kongzue.paywhere.billparse.LoadingDialog;
import com.kongzue.paywhere.dialog.ArchiveBillDialog;
import com.kongzue.paywhere.dialog.BillWarningDialogs;
import com.kongzue.paywhere.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout and navigation bar colour come from these BaseFramework annotations rather than from
 * setContentView or window calls in this class.
 */
@Layout(R.layout.activity_group)
@NavigationBarBackgroundColor(r = 38, g = 38, b = 38)
public class GroupActivity extends BaseActivity {

    private LinearLayout statusBar;
    private ImageView backButton;
    private RelativeLayout userBox;
    private SimpleDraweeView groupFace3;
    private SimpleDraweeView groupFace2;
    private SimpleDraweeView groupFace1;
    private SimpleDraweeView userFace;
    /**
     * Bound to the txt_userNick view, but it shows the team name from teamInfo, not a nickname.
     */
    private TextView teamNameText;
    private ImageView addTeammateButton;
    private ListView memberList;
    private LinearLayout groupDownCommandBox;
    private ImageView exitButton;
    private Button archiveButton;
    /**
     * Shared by the detail load, kick, delete and archive requests. Whichever path creates it
     * first sets its dismiss listener: initDatas installs one that leaves the screen, the others
     * install none.
     */
    private LoadingDialog progressDialog;
    /**
     * Rebuilt from each getGroupDetail reply in list order, so a ListView position indexes
     * straight into it; it stays null until the first successful reply.
     */
    private List<Map<String, Object>> members;
    /**
     * Set only from the getGroupDetail reply; the long-press menu offers the kick item only while
     * this is true.
     */
    private boolean isOwner = false;
    private TextView cannotQsTip;

    /**
     * Removes the member with the given member_id after two gates: isGroupClean must report status
     * "0", then the user must confirm the delete warning. On success it reloads the screen.
     */
    private void kickMember(final String id){
        // The team id is read from preferences at call time, so it always matches the group that
        // initDatas loaded.
        final String teamId = AppPrefs.getInstance().getNormalGroupId(me);
        // A dialog created here has no dismiss listener. If initDatas created it first, its
        // leave-the-screen listener stays until a reply clears it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(me, R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(null);
        }
        progressDialog.show();
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("isGroupClean"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId), new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject, Exception e) {
                // Clearing the listener before dismissing stops an initDatas listener from calling
                // onBackPressed when this reply hides the dialog.
                progressDialog.setOnDismissListener(null);
                progressDialog.dismiss();
                if (e == null) {
                    try {
                        // Status "0" leads to the confirmation dialog. Any other status shows the
                        // unarchived warning instead and kicks no one.
                        if (jsonObject.getString("status").equals("0")) {
                            BillWarningDialogs.showDeleteWarning(me, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same dialog instance is shown again for the second
                                    // request. Its listener was already cleared by the first
                                    // reply.
                                    progressDialog.show();
                                    // The userId sent is the member_id stored under "id" in the
                                    // member map that was long-pressed.
                                    HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("groupKick"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId).put("userId", id), new ResponseListener() {
                                        @Override
                                        public void onResponse(JSONObject jsonObject, Exception e) {
                                            progressDialog.setOnDismissListener(null);
                                            progressDialog.dismiss();
                                            if (e == null) {
                                                try {
                                                    if (jsonObject.getString("status").equals("0")) {
                                                        toast("成员已删除");
                                                        // Reloading rebuilds members, the faces and the
                                                        // owner state from a fresh getGroupDetail reply, so
                                                        // the removed member drops out of the list.
                                                        initDatas();
                                                        CacheManager.getInstance().groupListDirty = true;
                                                    } else {
                                                        // On a non-zero status the server's own msg text is
                                                        // shown and the list is left as it was.
                                                        toast(jsonObject.getString("msg"));
                                                    }
                                                } catch (JSONException jsonException) {
                                                    log("groupKick is over->json exception");
                                                    jsonException.printStackTrace();
                                                    progressDialog.dismiss();
                                                }
                                            } else {
                                                log("groupKick is over");
                                                Log.i("groupKick.error:", e.toString());
                                            }
                                        }

                                    });
                                }
                            });
                        } else {
                            log(jsonObject.getString("msg"));
                            // The click listener is empty because this warning only informs;
                            // dismissing it leaves the member in place.
                            BillWarningDialogs.showUnarchivedWarning(me, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            progressDialog.dismiss();
                        }
                    } catch (JSONException jsonException) {
                        log("isGroupClean is over->json exception");
                        jsonException.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    // A network failure here is only logged; the user sees no toast, and the
                    // dialog was already dismissed above.
                    log("isGroupClean is over->json exception");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // Both CacheManager flags are raised on every load, including the reloads run after a kick
        // or a clean.
        CacheManager.getInstance().pendingFlag = true;
        CacheManager.getInstance().groupListDirty = true;

        String userPhotoStr = AppPrefs.getInstance().getUserPhoto(me);
        AppPrefs.getInstance().getUserNick(me);
        String userPhoneStr = AppPrefs.getInstance().getUserPhone(me);
        final String groupId = AppPrefs.getInstance().getNormalGroupId(me);
        // The tag records the phone number of the user whose photo was last loaded into userFace,
        // so a change of account can be detected.
        String faceViewTag = (String) userFace.getTag();

        // A photo counts as absent when it is null, empty or the literal text "null", which is how
        // a JSON null can come back as a string.
        if (userPhotoStr != null && !userPhotoStr.isEmpty() && !userPhotoStr.equals("null")) {
            // On first load (no tag) or with the same account, the photo is set directly.
            // Otherwise it is loaded inside a try that falls back to the alpha placeholder, and
            // the tag is updated. Example: tag "A" with phone "B" takes the else branch and the
            // tag becomes "B".
            if (faceViewTag == null || faceViewTag.equals(userPhoneStr)) {
                userFace.setImageURI(Uri.parse(ApiUrl.mirrorUrl + userPhotoStr));
            } else {
                try {
                    userFace.setImageURI(Uri.parse(ApiUrl.mirrorUrl + userPhotoStr));
                } catch (Exception e) {
                    log("加载头像失败");
                    e.printStackTrace();
                    Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.img_userface_empty_alpha)).build();
                    userFace.setImageURI(uri);
                }
                userFace.setTag(userPhoneStr);
                log("userPhotoStr:" + userPhotoStr);
            }
        } else {
            // With no photo the empty-face drawable is loaded through a resource-scheme Uri whose
            // path is the drawable's resource id.
            Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.img_userface_empty)).build();
            userFace.setImageURI(uri);
        }

        // The header faces are filled first from cached member data so they appear before the
        // network reply, and the member list below overwrites them. Only non-self members advance
        // num, so at most three faces are set. The member list hides the faces it does not fill.
        if (PaymentCache.getInstance().getMembers()!=null) {
            int num = 0;
            for (ChannelInfo member : PaymentCache.getInstance().getMembers()) {
                // Skipping the current user's own row means a member list of only the user leaves
                // all three faces as they were.
                if (member.getMemberMobile().equals(AppPrefs.getInstance().getUserPhone(me))) {
                    continue;
                }
                if (num == 0) {
                    groupFace1.setVisibility(View.VISIBLE);
                    String face1Url = member.getMemberAvatar();
                    if (face1Url != null) {
                        log("teamload.face1.url=" + ApiUrl.mirrorUrl + Uri.parse(face1Url));
                        groupFace1.setImageURI(ApiUrl.mirrorUrl + Uri.parse(face1Url));
                    }
                }
                if (num == 1) {
                    groupFace2.setVisibility(View.VISIBLE);
                    String face2Url = member.getMemberAvatar();
                    if (face2Url != null) {
                        log("teamload.face2.url=" + ApiUrl.mirrorUrl + Uri.parse(face2Url));
                        groupFace2.setImageURI(ApiUrl.mirrorUrl + Uri.parse(face2Url));
                    }
                }
                if (num == 2) {
                    groupFace3.setVisibility(View.VISIBLE);
                    String face3Url = member.getMemberAvatar();
                    if (face3Url != null) {
                        log("teamload.face3.url=" + ApiUrl.mirrorUrl + Uri.parse(face3Url));
                        groupFace3.setImageURI(ApiUrl.mirrorUrl + Uri.parse(face3Url));
                    }
                }
                num++;
            }
        }

        // When created here, the dialog's listener calls onBackPressed, so dismissing it before
        // the reply clears the listener leaves the screen.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(me, R.style.processDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
        }
        progressDialog.show();

        // The detail request sends the token and the stored teamId. All view updates below happen
        // in the reply, after the dialog is hidden.
        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("getGroupDetail"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", groupId), new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject, Exception e) {
                // Cleared first so that this reply's own dismiss does not trigger the
                // onBackPressed listener installed above.
                progressDialog.setOnDismissListener(null);
                progressDialog.dismiss();
                if (e == null) {
                    try {
                        if (jsonObject.getString("status").equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray listArray = data.getJSONArray("list");
                            // A fresh list replaces the old one, so a reload after a kick or a
                            // clean never shows stale rows to the adapter or the long-press
                            // handler.
                            members = new ArrayList<Map<String, Object>>();
                            String userId = "";

                            int faceNum = 0;
                            // All three faces are hidden before the loop and re-shown only as they
                            // are filled. Example: with the user and one other member, only
                            // groupFace1 ends up visible.
                            groupFace1.setVisibility(View.GONE);
                            groupFace2.setVisibility(View.GONE);
                            groupFace3.setVisibility(View.GONE);
                            for (int index = 0; index < listArray.length(); index++) {
                                JSONObject user = listArray.getJSONObject(index);
                                Map<String, Object> member = new HashMap<String, Object>();
                                // The avatar path from the server is relative and gets the mirror
                                // prefix, the same one used for the user's own photo.
                                member.put("userface", ApiUrl.mirrorUrl + user.getString("member_avatar"));

                                String nick = user.getString("member_nickname");
                                // The nickname falls back to the mobile number when it is empty or
                                // the text "null". Example: member_nickname "null" with
                                // member_mobile "138..." shows the number.
                                if (nick == null || nick.isEmpty() || nick.equals("null")) {
                                    nick = user.getString("member_mobile");
                                }
                                member.put("id", user.getString("member_id"));
                                member.put("nick", nick);
                                try {
                                    // Amounts are formatted to two decimals after the currency
                                    // symbol. Example: payment 12.5 with currency "¥" gives
                                    // "已支出¥12.50".
                                    member.put("spended", "已支出" + CacheManager.getInstance().getCurrency(me) + String.format("%.2f", user.getDouble("payment")));
                                    member.put("needspended", "应支出" + CacheManager.getInstance().getCurrency(me) + String.format("%.2f", user.getDouble("paymentNot")));
                                } catch (Exception notNumber) {
                                    member.put("spended", "已支出" + CacheManager.getInstance().getCurrency(me) + user.getString("payment"));
                                    member.put("needspended", "应支出" + CacheManager.getInstance().getCurrency(me) + user.getString("paymentNot"));
                                }
                                // The balance is kept as the raw paymentDiffer string with no
                                // formatting.
                                member.put("last", user.getString("paymentDiffer"));
                                member.put("phone", user.getString("member_mobile"));
                                members.add(member);

                                // Rows with another phone number fill the next free face, counted
                                // by faceNum. The user's own row instead supplies userId for the
                                // owner check below.
                                if (!user.getString("member_mobile").equals(userPhoneStr)) {
                                    if (faceNum == 0) {
                                        groupFace1.setVisibility(View.VISIBLE);
                                        String face1Url = user.getString("member_avatar");
                                        if (face1Url != null) {
                                            log("teamload.face1.url=" + ApiUrl.mirrorUrl + face1Url);
                                            groupFace1.setImageURI(ApiUrl.mirrorUrl + face1Url);
                                        }
                                    }
                                    if (faceNum == 1) {
                                        groupFace2.setVisibility(View.VISIBLE);
                                        String face2Url = user.getString("member_avatar");
                                        if (face2Url != null) {
                                            log("teamload.face2.url=" + ApiUrl.mirrorUrl + face2Url);
                                            groupFace2.setImageURI(ApiUrl.mirrorUrl + face2Url);
                                        }
                                    }
                                    if (faceNum == 2) {
                                        groupFace3.setVisibility(View.VISIBLE);
                                        String face3Url = user.getString("member_avatar");
                                        if (face3Url != null) {
                                            log("teamload.face3.url=" + ApiUrl.mirrorUrl + face3Url);
                                            groupFace3.setImageURI(ApiUrl.mirrorUrl + face3Url);
                                        }
                                    }
                                    faceNum++;
                                } else {
                                    // If the user's phone appears in no row, userId stays "" and
                                    // the owner branch is taken only if teamInfo.userid is also
                                    // "".
                                    userId = user.getString("member_id");
                                }
                            }
                            // The adapter receives the same members list that the long-press
                            // handler indexes by position.
                            GroupDetailsAdapter adapter = new GroupDetailsAdapter(me, members);
                            memberList.setAdapter(adapter);

                            // teamInfo is read from the top level of the reply, beside data rather
                            // than inside it.
                            JSONObject teamInfo = jsonObject.getJSONObject("teamInfo");
                            teamNameText.setText(teamInfo.getString("team_name"));
                            // For the owner, archive, add-teammate and exit are shown, the tip is
                            // hidden and the kick menu item is enabled. For everyone else the
                            // reverse is done.
                            if (userId.equals(teamInfo.getString("userid"))) {
                                archiveButton.setVisibility(View.VISIBLE);
                                addTeammateButton.setVisibility(View.VISIBLE);
                                exitButton.setVisibility(View.VISIBLE);
                                cannotQsTip.setVisibility(View.GONE);
                                isOwner = true;
                            } else {
                                cannotQsTip.setVisibility(View.VISIBLE);
                                archiveButton.setVisibility(View.GONE);
                                addTeammateButton.setVisibility(View.GONE);
                                exitButton.setVisibility(View.GONE);
                                isOwner = false;
                            }
                        } else {
                            // A non-zero status shows the server's msg; the list and faces keep
                            // whatever they showed before.
                            toast(jsonObject.getString("msg"));
                            progressDialog.dismiss();
                        }
                    } catch (JSONException jsonException) {
                        log("getGroupDetail is over->json exception");
                        jsonException.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    // On a network failure the dialog is already hidden with its listener cleared,
                    // so the screen stays open with a toast.
                    log("getGroupDetail is over");
                    Log.i("getGroupDetail.error:", e.toString());
                    toast("网络异常");
                }
            }
        });
    }

    @Override
    public void initViews() {
        // statusBar, userBox and groupDownCommandBox are bound here but not touched again in this
        // class.
        statusBar = findViewById(R.id.sys_statusBar);
        backButton = findViewById(R.id.btn_back);
        exitButton = findViewById(R.id.btn_exit);
        addTeammateButton = findViewById(R.id.img_add_teammate);
        userBox = findViewById(R.id.box_user);
        groupFace3 = findViewById(R.id.img_groupface3);
        groupFace2 = findViewById(R.id.img_groupface2);
        groupFace1 = findViewById(R.id.img_groupface1);
        userFace = findViewById(R.id.img_userface);
        teamNameText = findViewById(R.id.txt_userNick);
        memberList = findViewById(R.id.list_group);
        groupDownCommandBox = findViewById(R.id.box_group_downcommand);
        // archiveButton is bound to the btn_helpus view; its handler runs the archive (clean)
        // flow.
        archiveButton = findViewById(R.id.btn_helpus);
        cannotQsTip = findViewById(R.id.txt_cannot_qs_tip);
    }

    /**
     * Finishes without calling super. The close transition is the same one the back button uses.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Build.VERSION.SDK is the API level as a string, parsed to an int before it is compared.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
            GroupActivity.this.overridePendingTransition(R.anim.hold, R.anim.back);
        }
    }

    @Override
    public void setEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                    GroupActivity.this.overridePendingTransition(R.anim.hold, R.anim.back);
                }
            }
        });
        // Deletes the team bill through the same isGroupClean check, a confirmation dialog, and
        // then deleteGroupList.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String teamId = AppPrefs.getInstance().getNormalGroupId(me);
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(me, R.style.processDialog);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnDismissListener(null);
                }
                progressDialog.show();
                HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("isGroupClean"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId), new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject, Exception e) {
                        // The null check is defensive: the dialog is always created just above
                        // before this request is sent.
                        if (progressDialog != null) {
                            progressDialog.setOnDismissListener(null);
                            progressDialog.dismiss();
                        }
                        if (e == null) {
                            try {
                                // Status "0" opens the delete confirmation; any other status shows
                                // the cannot-delete notice and deletes nothing.
                                if (jsonObject.getString("status").equals("0")) {
                                    BillWarningDialogs.showDeleteWarning(me, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            progressDialog.show();
                                            // Only the token and teamId are sent; no member id is
                                            // involved, unlike groupKick.
                                            HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("deleteGroupList"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId), new ResponseListener() {
                                                @Override
                                                public void onResponse(JSONObject jsonObject, Exception e) {
                                                    progressDialog.setOnDismissListener(null);
                                                    progressDialog.dismiss();
                                                    if (e == null) {
                                                        try {
                                                            if (jsonObject.getString("status").equals("0")) {
                                                                toast("团队账单已删除");
                                                                // onBackPressed finishes the activity, but the
                                                                // statement after it still runs, so groupListDirty
                                                                // is set even after the screen closes.
                                                                onBackPressed();
                                                                CacheManager.getInstance().groupListDirty = true;
                                                            } else {
                                                                toast(jsonObject.getString("msg"));
                                                            }
                                                        } catch (JSONException jsonException) {
                                                            log("deleteGroupList is over->json exception");
                                                            jsonException.printStackTrace();
                                                            progressDialog.dismiss();
                                                        }
                                                    } else {
                                                        log("deleteGroupList is over");
                                                        Log.i("deleteGroupList.error:", e.toString());
                                                    }
                                                }

                                            });
                                        }
                                    });
                                } else {
                                    log(jsonObject.getString("msg"));
                                    // This notice has an empty listener: it only informs, and no
                                    // request follows it.
                                    BillWarningDialogs.showCannotDelete(me, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException jsonException) {
                                log("isGroupClean is over->json exception");
                                jsonException.printStackTrace();
                                progressDialog.dismiss();
                            }
                        } else {
                            log("isGroupClean is over");
                            Log.i("isGroupClean.error:", e.toString());
                        }
                    }
                });
            }
        });
        // Opens AddGroupActivity with a fade-in, leaving this screen on the back stack.
        addTeammateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupActivity.this.startActivity(new Intent(me, AddGroupActivity.class));
                if (Integer.valueOf(android.os.Build.VERSION.SDK) > 5) {
                    GroupActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        // Runs the archive flow: ArchiveBillDialog asks for confirmation first, and its second
        // listener is an empty cancel.
        archiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String teamId = AppPrefs.getInstance().getNormalGroupId(me);
                ArchiveBillDialog.show(me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is only created here if needed, not shown, so no spinner
                        // appears during the isGroupClean check.
                        if (progressDialog == null) {
                            progressDialog = new LoadingDialog(me, R.style.processDialog);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setOnDismissListener(null);
                        }
                        HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("isGroupClean"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId), new ResponseListener() {
                            @Override
                            public void onResponse(JSONObject jsonObject, Exception e) {
                                progressDialog.setOnDismissListener(null);
                                progressDialog.dismiss();
                                if (e == null) {
                                    try {
                                        // status "0" means the bill is already settled, otherwise settle it now
                                        if (jsonObject.getString("status").equals("0")) {
                                            toast("已完成归档");
                                        } else {
                                            // The spinner is shown only for the cleanGroupList
                                            // request, which runs when isGroupClean reports a
                                            // non-zero status.
                                            progressDialog.show();
                                            HttpRequest.getInstance(me).request(ApiUrl.getApiUrl("cleanGroupList"), new Parameter().put("token", AppPrefs.getInstance().getUserToken(me)).put("teamId", teamId), new ResponseListener() {
                                                @Override
                                                public void onResponse(JSONObject jsonObject, Exception e) {
                                                    progressDialog.setOnDismissListener(null);
                                                    progressDialog.dismiss();
                                                    if (e == null) {
                                                        try {
                                                            if (jsonObject.getString("status").equals("0")) {
                                                                toast("清算完成");
                                                                // After clearing, initDatas reloads the details so
                                                                // the amounts and balances on screen reflect the
                                                                // cleared bill.
                                                                initDatas();
                                                                CacheManager.getInstance().groupListDirty = true;
                                                            } else {
                                                                toast(jsonObject.getString("msg"));
                                                                // This second dismiss follows the one already done
                                                                // at the top of this reply.
                                                                progressDialog.dismiss();
                                                            }
                                                        } catch (JSONException jsonException) {
                                                            log("cleanGroupList is over->json exception");
                                                            jsonException.printStackTrace();
                                                            progressDialog.dismiss();
                                                        }
                                                    } else {
                                                        log("cleanGroupList is over");
                                                        // A network failure on cleanGroupList is only
                                                        // logged; no toast is shown.
                                                        Log.i("cleanGroupList.error:", e.toString());
                                                    }
                                                }

                                            });
                                        }
                                    } catch (JSONException jsonException) {
                                        log("isGroupClean is over->json exception");
                                        jsonException.printStackTrace();
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    log("isGroupClean is over");
                                    Log.i("isGroupClean.error:", e.toString());
                                }
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        // A long press builds a menu for the pressed row: copy for everyone, plus kick only for
        // the owner on another member's row.
        memberList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                String phone = AppPrefs.getInstance().getUserPhone(me);
                // The position indexes members directly, which holds because the adapter was built
                // from that same list.
                final Map<String,Object> member = members.get(position);
                log(">>>"+member.get("phone")+"<>"+phone);
                String[] items;
                // Example: an owner pressing their own row (same phone) gets only "复制"; pressing
                // any other row also gets "踢出".
                if (isOwner&&!member.get("phone").equals(phone)){
                    items = new String[]{"复制","踢出"};
                }else{
                    items = new String[]{"复制"};
                }
                new android.app.AlertDialog.Builder(me)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 1 exists only in the two-item owner menu, so kickMember is
                                // reachable only for owners on other members' rows.
                                switch (which){
                                    case 0:
                                        // The copied text joins the nickname, the formatted paid
                                        // and due amounts, and the raw balance.
                                        String memberInfo = member.get("nick")+" "+ member.get("spended")+"，"+ member.get("needspended")+"，结余："+ member.get("last");
                                        ClipboardManager clipboard = (ClipboardManager) GroupActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                        log("copy:"+memberInfo);
                                        // This uses android.content.ClipboardManager, whose
                                        // setText puts plain text on the system clipboard.
                                        clipboard.setText(memberInfo);
                                        toast("已复制到剪贴板");
                                        break;
                                    case 1:
                                        kickMember((String) member.get("id"));
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).show();
                // Returning false reports the long press as not consumed by this listener.
                return false;
            }
        });
    }
}

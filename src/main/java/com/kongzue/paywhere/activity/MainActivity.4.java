package com.kongzue.paywhere.activity;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.paywhere.R;
import com.kongzue.paywhere.adapter.model.BillManager;
import com.kongzue.paywhere.adapter.model.RecordItem;
import com.kongzue.paywhere.adapter.model.group.BillGroup;
import com.kongzue.paywhere.adapter.model.group.BillItem;
import com.kongzue.paywhere.adapter.model.group.BillMember;
import com.kongzue.paywhere.adapter.model.group.GroupItem;
import com.kongzue.paywhere.adapter.model.group.GroupMember;
import com.kongzue.paywhere.adapter.RecordAdapter;
import com.kongzue.paywhere.ui.ViewHelper;
import com.kongzue.paywhere.util.BaseActivity;
import com.kongzue.paywhere.util.AppState;
import com.kongzue.paywhere.util.AppPrefs;
import com.kongzue.paywhere.util.LoadingDialog;
import com.kongzue.paywhere.util.ApiUrls;
import com.torsazo.android.common.api.c;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, c.b_2, c.c_2 {
    
    private List<RecordItem> records, pendingRecords = new ArrayList<>();//记录内容列表
    private RecordAdapter adapter;//ListView适配器
    
    private ImageView[] tabIcons;//tab栏图标列表
    private TextView balanceText;//收支余额显示
    private TextView groupPayListButton;
    private TextView localPayListButton;
    private boolean busy = false;
    private boolean isEditing = false;
    private ListView recordList;
    private LoadingDialog progressDialog;
    private ImageView stripeImage;
    private TextView dayLabel;
    private int year;
    private int month;
    private ImageView addButton;
    private ImageView arrowIcon;
    private ImageView historyButton;
    private TextView cumulativeTitleText;
    private RelativeLayout expenseHeader;
    private RelativeLayout contentLayout3;
    private TextView groupFaceAddText;
    private SimpleDraweeView avatarDefault;
    private SimpleDraweeView avatarFourth;
    private SimpleDraweeView avatar3;
    private SimpleDraweeView avatar2;
    private SimpleDraweeView avatar1;
    private RelativeLayout groupLayout;
    private RelativeLayout cumulativeTipBox;
    private String lastResponse = "";
    private boolean isBusy = false;
    private RelativeLayout addBox;
    private RelativeLayout dragLayout;
    private TextView emptyHintText;
    private boolean busy2 = false;
    private boolean isFirstLoad = false;
    private boolean isListDragging = false;
    List<List<RecordItem>> groupedRecords = new ArrayList<>();
    private String dataMode = "local";//local/group
    private String defaultAmount = "0";
    
    /**
     * 判断当前账本列表状态并分析
     */
    private void parseGroupData(String response) {
        // Every getString, getJSONArray and getJSONObject call throws JSONException when its key
        // is missing, so any absent field jumps to the catch below with all earlier steps already
        // applied, including a partly refilled BillManager.
        try {
            JSONObject res = new JSONObject(response);
            // team_pay is read and shown before status is checked, so the balance updates for
            // every status, and a response without team_pay never reaches the status branches.
            defaultAmount = res.getString("team_pay");
            balanceText.setText(defaultAmount);
            // Status "0" parses the payload. "2" and an empty teamList both fall back to
            // switchToGroupMode(). "4" calls loadGroupList("null"). Any other status shows the
            // server's msg.
            if (res.getString("status").equals("0")) {
                log("groupGet获取数据成功");
                if (progressDialog != null) {
                    // The listener is removed first so this deliberate dismiss does not run it.
                    // The catch path dismisses with the listener still attached.
                    progressDialog.setOnDismissListener(null);
                    progressDialog.dismiss();
                }
                avatarDefault.setVisibility(View.GONE);
                groupFaceAddText.setVisibility(View.GONE);
                avatarFourth.setVisibility(View.VISIBLE);
                dayLabel.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                
                // All four BillManager collections are reset before the loops below add to them,
                // so data from a previous response is dropped before this one is added.
                BillManager.getInstance().setBillGroups(null);
                BillManager.getInstance().setGroupMembers(null);
                BillManager.getInstance().setBillMembers(null);
                BillManager.getInstance().setGroupItems(null);
                
                JSONArray msgList = res.getJSONArray("msgList");
                if (msgList != null && msgList.length() > 0) {
                    for (int i = 0; i < msgList.length(); i++) {
                        JSONObject item = msgList.getJSONObject(i);
                        GroupItem groupItem = new GroupItem();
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
                        BillManager.getInstance().addGroupItem(groupItem);
                    }
                    // The arrow and its click binding are set only when msgList has entries. The
                    // click just forwards to cumulativeTitleText.
                    arrowIcon.setVisibility(View.VISIBLE);
                    ViewHelper.bindClick(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cumulativeTitleText.callOnClick();
                        }
                    });
                } else {
                    arrowIcon.setVisibility(View.GONE);
                }
                
                JSONArray teamList = res.getJSONArray("teamList");
                // Members, bills and the whole switch to the group display run only when teamList
                // is non-empty.
                if (teamList != null && teamList.length() > 0) {
                    for (int i = 0; i < teamList.length(); i++) {
                        JSONObject item = teamList.getJSONObject(i);
                        BillItem billItem = new BillItem();
                        billItem.setId(item.getString("id"));
                        billItem.setAdmin(item.getString("is_admin"));
                        billItem.setDefault(item.getString("is_default"));
                        // Only a team flagged is_default "1" sets the saved team id and the
                        // titles. If several are flagged, the last one in the array wins.
                        if (item.getString("is_default").equals("1")) {
                            AppPrefs.getInstance().saveTeamId(context,item.getString("teamid"));
                            // getString turns a JSON null into the text "null", so that string is
                            // treated like an empty name. In the fallback only cumulativeTitleText
                            // changes, and dayLabel keeps its previous text.
                            if (item.getString("team_name") != null && !item.getString("team_name").isEmpty() && !item.getString("team_name").equals("null")){
                                cumulativeTitleText.setText(item.getString("team_name"));
                                dayLabel.setText(item.getString("team_name"));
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
                        BillManager.getInstance().addBillItem(billItem);
                    }
                    
                    JSONArray userTeamInfoList = res.getJSONArray("userTeamInfo");
                    if (userTeamInfoList != null && userTeamInfoList.length() > 0) {
                        for (int i = 0; i < userTeamInfoList.length(); i++) {
                            JSONObject item = userTeamInfoList.getJSONObject(i);
                            GroupMember groupMember = new GroupMember();
                            groupMember.setMemberAvatar(item.getString("member_avatar"));
                            groupMember.setMemberId(item.getString("member_id"));
                            groupMember.setMemberMobile(item.getString("member_mobile"));
                            groupMember.setMemberNickname(item.getString("member_nickname"));
                            groupMember.setMemberTruename(item.getString("member_truename"));
                            BillManager.getInstance().addGroupMember(groupMember);
                        }
                    }
                    
                    JSONObject data = res.getJSONObject("data");
                    if (data != null) {
                        JSONArray dataArray = data.getJSONArray("list");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject item = dataArray.getJSONObject(i);
                                BillGroup billGroup = new BillGroup();
                                // Each bill's members are attached before the bill itself is added
                                // to BillManager.
                                JSONArray userlist = item.getJSONArray("userlist");
                                if (userlist != null && userlist.length() > 0) {
                                    for (int j = 0; j < userlist.length(); j++) {
                                        JSONObject jitem = userlist.getJSONObject(j);
                                        BillMember billMember = new BillMember();
                                        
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
                                        
                                        billGroup.addBillMember(billMember);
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
                                
                                BillManager.getInstance().addBillGroup(billGroup);
                            }
                        }
                    }else {
                        log("data is null");
                    }
                    // From here the screen is in group mode, and tabs tagged "收入" are hidden.
                    dataMode = "group";
                    for (ImageView icon : tabIcons) {
                        if (icon.getTag().equals("收入")) {
                            icon.setVisibility(View.GONE);
                        }
                    }
                    historyButton.setImageResource(R.mipmap.btn_group_history);
                    avatar1.setVisibility(View.GONE);
                    avatar2.setVisibility(View.GONE);
                    avatar3.setVisibility(View.GONE);
                    // Shows up to three avatars of members other than the current user, matched by
                    // mobile number. i counts only other members, so the user never takes a slot
                    // and members after the third are skipped. For example, [self, A, B, C, D]
                    // fills avatar1, avatar2 and avatar3 with A, B and C.
                    if (BillManager.getInstance().getGroupMembers() != null) {
                        Iterator<GroupMember> it = BillManager.getInstance().getGroupMembers().iterator();
                        int i = 0;
                        while (it.hasNext()){
                            GroupMember item = it.next();
                            if (!item.getMemberMobile().equals(AppPrefs.getInstance().getMobile(context))){
                                if (i==0){
                                    avatar1.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face1.url="+ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                        // The avatar string is appended to ApiUrls.baseUrl, so it
                                        // is expected to be a path relative to that base.
                                        avatar1.setImageURI(ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                if (i==1){
                                    avatar2.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face2.url="+ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                        avatar2.setImageURI(ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                if (i==2){
                                    avatar3.setVisibility(View.VISIBLE);
                                    if (item.getMemberAvatar() != null){
                                        log("teamload.face3.url="+ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                        avatar3.setImageURI(ApiUrls.baseUrl + Uri.parse(item.getMemberAvatar()));
                                    }
                                }
                                i++;
                            }
                        }
                    }
                    // Alpha 255 versus 80 marks the group list as the active tab and dims the
                    // local one.
                    groupPayListButton.setTextColor(Color.argb(255, 255, 255, 255));
                    localPayListButton.setTextColor(Color.argb(80, 255, 255, 255));
                    // Any edit state is dropped and the shared edit lock released, so the group
                    // list opens unlocked.
                    isEditing = false;
                    AppState.getInstance().editLocked = false;
                    
                    // groupedRecords is emptied before buildRecordList(), so the list is rebuilt
                    // from scratch.
                    groupedRecords = new ArrayList<>();
                    buildRecordList();
                    // With nothing to show, a single placeholder row "下拉新建记录" is listed through a
                    // new adapter, so the list is never empty.
                    if (records == null || records.isEmpty()) {
                        records = new ArrayList<>();
                        records.add(new RecordItem("下拉新建记录"));
                        adapter = new RecordAdapter(MainActivity.this, records);
                        recordList.setAdapter(adapter);
                        findTipView();
                    }
                    historyButton.setVisibility(View.VISIBLE);
                    
                    contentLayout3.setVisibility(View.VISIBLE);
                    // Animations are cleared before the visibility and enabled state below are
                    // set, so leftovers from an earlier switch do not act on these views
                    // afterwards.
                    dragLayout.clearAnimation();
                    groupLayout.clearAnimation();
                    cumulativeTipBox.clearAnimation();
                    // groupLayout is disabled and hidden while cumulativeTipBox is enabled and
                    // shown. Change these pairs together.
                    groupLayout.setEnabled(false);
                    cumulativeTipBox.setEnabled(true);
                    emptyHintText.setVisibility(View.VISIBLE);
                    expenseHeader.setBackgroundResource(R.color.paywhere_blue);
                    addBox.setBackgroundResource(R.color.paywhere_blue);
                    stripeImage.setImageResource(R.mipmap.img_main_stripe);
                    groupLayout.setVisibility(View.GONE);
                    cumulativeTipBox.setVisibility(View.VISIBLE);
                }else {
                    switchToGroupMode();
                }
            } else if (res.getString("status").equals("2")) {
                switchToGroupMode();
            }else if (res.getString("status").equals("4")){
                loadGroupList("null");
            } else {
                showMessage(res.getString("msg"));
            }
        } catch (JSONException e) {
            // Only the dialog is closed here. The rest of the screen keeps whatever state was
            // reached before the failing field.
            log("groupGet is over->json exception");
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
    
}

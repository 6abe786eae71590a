package com.kongzue.paywhere.adapter.bean;

import com.kongzue.paywhere.adapter.bean.group.ItemData;
import com.kongzue.paywhere.adapter.bean.group.MsgList;
import com.kongzue.paywhere.adapter.bean.group.NowGroupMember;
import com.kongzue.paywhere.adapter.bean.group.TeamList;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the current team's payments, members, messages and sub-teams. The lists
 * are plain fields with no locking, so access them from one thread.
 */
public class GroupBean {
    private static GroupBean groupBean;

    private GroupBean() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static GroupBean getInstance() {
        if (groupBean == null) {
            synchronized (GroupBean.class) {
                if (groupBean == null) {
                    groupBean = new GroupBean();
                }
            }
        }

        return groupBean;
    }

    //<editor-fold desc="nowGroupPayList - List<ItemData> 本队所有结账信息">

    private List<ItemData> nowGroupPayList;

    /**
     * Returns the held list itself, not a copy, so edits by callers change this state. It is null
     * until the first add or set.
     */
    public List<ItemData> getNowGroupPayList() {
        return nowGroupPayList;
    }

    /**
     * Creates the list on the first add, so adding needs no earlier set.
     */
    public void addNowGroupPayList(ItemData itemData) {
        if (nowGroupPayList == null) {
            nowGroupPayList = new ArrayList<>();
        }
        nowGroupPayList.add(itemData);
    }

    /**
     * Keeps the caller's list as is. Passing null clears it, and a later add starts a new list.
     */
    public void setNowGroupPayList(List<ItemData> nowGroupPayList) {
        this.nowGroupPayList = nowGroupPayList;
    }

    //</editor-fold>

    //<editor-fold desc="nowGroupMemberList - List<NowGroupMember> 本队队员列表">

    private List<NowGroupMember> nowGroupMemberList;

    public List<NowGroupMember> getNowGroupMemberList() {
        return nowGroupMemberList;
    }

    public void addNowGroupMemberList(NowGroupMember nowGroupMember) {
        if (nowGroupMemberList == null) {
            nowGroupMemberList = new ArrayList<>();
        }
        nowGroupMemberList.add(nowGroupMember);
    }

    public void setNowGroupMemberList(List<NowGroupMember> nowGroupMemberList) {
        this.nowGroupMemberList = nowGroupMemberList;
    }

    /**
     * Returns the first member whose nickname equals the argument, or null if there is no list or
     * no match. Every listed member must have a non-null nickname, since equals is called on it.
     */
    public NowGroupMember findNowGroupMemberByNickName(String nickName) {
        NowGroupMember nowGroupMember = null;
        if (nowGroupMemberList != null) {
            for (NowGroupMember m : nowGroupMemberList) {
                if (m.getMember_nickname().equals(nickName)) {
                    nowGroupMember = m;
                    break;
                }
            }
        }
        return nowGroupMember;
    }

    //</editor-fold>

    //<editor-fold desc="groupMsgList - List<MsgList> 全部队伍消息列表">

    private List<MsgList> groupMsgList;

    public List<MsgList> getGroupMsgList() {
        return groupMsgList;
    }

    public void addGroupMsgList(MsgList msgList) {
        if (groupMsgList == null) {
            groupMsgList = new ArrayList<>();
        }
        groupMsgList.add(msgList);
    }

    public void setGroupMsgList(List<MsgList> groupMsgList) {
        this.groupMsgList = groupMsgList;
    }

    //</editor-fold>

    //<editor-fold desc="groupList - List<TeamList> 下属团队列表">

    private List<TeamList> groupList;

    public List<TeamList> getGroupList() {
        return groupList;
    }

    public void addGroupList(TeamList teamList) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        groupList.add(teamList);
    }

    public void setGroupList(List<TeamList> groupList) {
        this.groupList = groupList;
    }

    //</editor-fold>

}

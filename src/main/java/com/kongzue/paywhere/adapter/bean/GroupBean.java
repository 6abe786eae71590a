/*
 * Holds one shared, in-memory set of group data lists: the current group's payment records, its
 * members, all group messages and subordinate groups. Callers reach it through getInstance and
 * then read, append to or replace each list. Every list starts null and is created on the first
 * add, so getters may return null until something has been added or set. Members can be looked up
 * by nickname.
 */
package com.kongzue.paywhere.adapter.bean;

import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.ReceiptInfo;
import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.adapter.model.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    private static GroupBean groupBean;

    private GroupBean() {
    }

    /**
     * Creates the instance on the first call and checks again inside the class lock, so a thread
     * that waited on the lock does not create a second instance; every later call returns the same
     * object.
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

    //<editor-fold desc="nowGroupPayList - List<OrderDetail> 本队所有结账信息">

    private List<OrderDetail> nowGroupPayList;

    public List<OrderDetail> getNowGroupPayList() {
        return nowGroupPayList;
    }

    /**
     * Appends to the payment list, creating an empty ArrayList first if none exists; duplicates
     * are kept.
     */
    public void addNowGroupPayList(OrderDetail itemData) {
        if (nowGroupPayList == null) {
            nowGroupPayList = new ArrayList<>();
        }
        nowGroupPayList.add(itemData);
    }

    /**
     * Stores the given list reference itself, so later changes made through either the caller's
     * reference or the add methods show up in both; passing null resets the list to its lazily
     * created state.
     */
    public void setNowGroupPayList(List<OrderDetail> nowGroupPayList) {
        this.nowGroupPayList = nowGroupPayList;
    }

    //</editor-fold>

    //<editor-fold desc="nowGroupMemberList - List<ChannelInfo> 本队队员列表">

    private List<ChannelInfo> nowGroupMemberList;

    public List<ChannelInfo> getNowGroupMemberList() {
        return nowGroupMemberList;
    }

    public void addNowGroupMemberList(ChannelInfo nowGroupMember) {
        if (nowGroupMemberList == null) {
            nowGroupMemberList = new ArrayList<>();
        }
        nowGroupMemberList.add(nowGroupMember);
    }

    public void setNowGroupMemberList(List<ChannelInfo> nowGroupMemberList) {
        this.nowGroupMemberList = nowGroupMemberList;
    }

    /**
     * Returns the first member in list order whose nickname equals nickName, or null when the list
     * is null, empty or has no match.
     */
    public ChannelInfo findNowGroupMemberByNickName(String nickName) {
        ChannelInfo nowGroupMember = null;
        if (nowGroupMemberList != null) {
            for (ChannelInfo m : nowGroupMemberList) {
                if (m.getMemberNickname().equals(nickName)) {
                    nowGroupMember = m;
                    break;
                }
            }
        }
        return nowGroupMember;
    }

    //</editor-fold>

    //<editor-fold desc="groupMsgList - List<ReceiptInfo> 全部队伍消息列表">

    private List<ReceiptInfo> groupMsgList;

    public List<ReceiptInfo> getGroupMsgList() {
        return groupMsgList;
    }

    public void addGroupMsgList(ReceiptInfo msgList) {
        if (groupMsgList == null) {
            groupMsgList = new ArrayList<>();
        }
        groupMsgList.add(msgList);
    }

    public void setGroupMsgList(List<ReceiptInfo> groupMsgList) {
        this.groupMsgList = groupMsgList;
    }

    //</editor-fold>

    //<editor-fold desc="groupList - List<ShopInfo> 下属团队列表">

    private List<ShopInfo> groupList;

    public List<ShopInfo> getGroupList() {
        return groupList;
    }

    public void addGroupList(ShopInfo teamList) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        groupList.add(teamList);
    }

    public void setGroupList(List<ShopInfo> groupList) {
        this.groupList = groupList;
    }

    //</editor-fold>

}

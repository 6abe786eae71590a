/*
 * Keeps four independent lists on the one shared instance. Each list starts null, is created by
 * the first add call for it, and can be replaced wholesale by its setter, so readers of any getter
 * must handle null until an add or set has happened. Getters return the stored list itself, so a
 * caller's changes show up in the cache.
 */
package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.adapter.model.entity.ChannelInfo;
import com.kongzue.paywhere.adapter.model.entity.OrderDetail;
import com.kongzue.paywhere.adapter.model.entity.ReceiptInfo;
import com.kongzue.paywhere.adapter.model.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the team bills, members, teams and invitations. The single instance is
 * created lazily on the first getInstance call.
 */
public class PaymentCache {
    private static PaymentCache instance;

    public static PaymentCache getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (PaymentCache.class) {
                if (instance == null) {
                    instance = new PaymentCache();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private PaymentCache() {
    }

    private List<OrderDetail> bills;
    private List<ChannelInfo> members;
    private List<ShopInfo> teams;
    private List<ReceiptInfo> invites;

    public void addBill(OrderDetail bill) {
        if (bills == null) {
            bills = new ArrayList<>();
        }
        bills.add(bill);
    }

    public void addMember(ChannelInfo member) {
        if (members == null) {
            members = new ArrayList<>();
        }
        members.add(member);
    }

    public void addTeam(ShopInfo team) {
        if (teams == null) {
            teams = new ArrayList<>();
        }
        teams.add(team);
    }

    public void addInvite(ReceiptInfo invite) {
        if (invites == null) {
            invites = new ArrayList<>();
        }
        invites.add(invite);
    }

    public List<OrderDetail> getBills() {
        return bills;
    }

    /**
     * The passed list is kept, not copied, so later addBill calls write into it; passing null
     * makes the next addBill start a fresh list.
     */
    public void setBills(List<OrderDetail> bills) {
        this.bills = bills;
    }

    public List<ChannelInfo> getMembers() {
        return members;
    }

    public void setMembers(List<ChannelInfo> members) {
        this.members = members;
    }

    public List<ShopInfo> getTeams() {
        return teams;
    }

    public void setTeams(List<ShopInfo> teams) {
        this.teams = teams;
    }

    public List<ReceiptInfo> getInvites() {
        return invites;
    }

    public void setInvites(List<ReceiptInfo> invites) {
        this.invites = invites;
    }
}

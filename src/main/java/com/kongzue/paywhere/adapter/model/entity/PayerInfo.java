package com.kongzue.paywhere.adapter.model.entity;

/**
 * One participant of a team bill, its fields kept as plain strings. Setters store values
 * as given, nulls included.
 */
public class PayerInfo {
    private String payment;
    private String logId;
    private String billId;
    private String teamId;
    private String id;
    private String memberAvatar;

    /**
     * Only memberAvatar, memberNickname, meanPay and memberMobile have getters. The other fields
     * can be written but not read back through this class.
     */
    private String meanPay;
    private String memberNickname;
    private String memberMobile;
    private String userId;

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeanPay(String meanPay) {
        this.meanPay = meanPay;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMeanPay() {
        return meanPay;
    }

    public String getMemberMobile() {
        return memberMobile;
    }
}

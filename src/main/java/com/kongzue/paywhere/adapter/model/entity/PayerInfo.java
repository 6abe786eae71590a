package com.kongzue.paywhere.adapter.model.entity;

/**
 * One payer's profile, identity and bank card fields, kept as plain strings. Setters store values
 * as given, nulls included.
 */
public class PayerInfo {
    private String nickname;
    private String avatar;
    private String phone;
    private String email;
    private String role;
    private String openId;

    /**
     * Only openId, bankName, idCard and bankCard have getters. The other fields can be written but
     * not read back through this class.
     */
    private String idCard;
    private String bankName;
    private String bankCard;
    private String ownerName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }
}

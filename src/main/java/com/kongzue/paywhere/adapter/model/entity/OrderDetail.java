package com.kongzue.paywhere.adapter.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for one order's fields. Every value is a string stored as given, with no parsing or
 * checks, and null is accepted.
 */
public class OrderDetail {
    private String merchant;
    private String tradeNo;
    private String remark;
    private String payMethod;
    private String orderNo;

    private String payTime;
    private String operator;
    private String terminal;
    private String cashier;
    private String seller;
    private String currency;
    private String memo;

    private String extra;
    private String tag;
    private String created;
    private String status;
    private String branch;
    /**
     * Null until the first addPayer call. No setter replaces it.
     */
    private List<PayerInfo> payerList;
    private String receipt;



    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getMerchant() {
        return merchant;
    }

    /**
     * Creates the list on first call and appends. Duplicates are kept in call order.
     */
    public void addPayer(PayerInfo payer){
        if(this.payerList == null){
            this.payerList = new ArrayList<>();
        }
        this.payerList.add(payer);
    }

    public String getOperator() {
        return operator;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getBranch() {
        return branch;
    }

    public String getCashier() {
        return cashier;
    }

    public String getSeller() {
        return seller;
    }


    /**
     * Returns the stored list itself, or null when no payer was added. Callers need a null check,
     * and changes they make show up here.
     */
    public List<PayerInfo> getPayers() {
        return payerList;
    }

    public String getReceipt() {
        return receipt;
    }
}

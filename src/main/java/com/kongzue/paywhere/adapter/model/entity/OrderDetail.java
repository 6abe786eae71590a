/*
 * Written field by field through setters, then read back through a narrower set of getters: id,
 * name, resId, money, year, month, day, payer nickname, payer mobile and the payer list. The
 * remaining fields, such as meanPay, appId, author, number and the team ids, are stored but have
 * no getter here. The payer list has no setter and grows only through addPayer.
 */
package com.kongzue.paywhere.adapter.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for one team bill's fields. Every value is a string stored as given, with no parsing or
 * checks, and null is accepted.
 */
public class OrderDetail {
    private String id;
    private String meanPay;
    private String appId;
    private String author;
    private String name;

    private String number;
    private String resId;
    /**
     * Date parts are three separate strings, so "3" and "03" stay different values.
     */
    private String year;
    private String day;
    private String payMemberNickname;
    private String money;
    private String payUserId;

    private String teamId;
    private String teamLogId;
    private String times;
    private String userId;
    private String month;
    /**
     * Null until the first addPayer call, so getPayers returns null for a bill with no payers
     * added.
     */
    private List<PayerInfo> payerList;
    private String payMemberMobile;



    public void setId(String id) {
        this.id = id;
    }

    public void setMeanPay(String meanPay) {
        this.meanPay = meanPay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPayMemberNickname(String payMemberNickname) {
        this.payMemberNickname = payMemberNickname;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public void setTeamLogId(String teamLogId) {
        this.teamLogId = teamLogId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPayMemberMobile(String payMemberMobile) {
        this.payMemberMobile = payMemberMobile;
    }

    public String getId() {
        return id;
    }

    /**
     * Appends in call order with no duplicate or null check; the same payer added twice appears
     * twice.
     */
    public void addPayer(PayerInfo payer){
        if(this.payerList == null){
            this.payerList = new ArrayList<>();
        }
        this.payerList.add(payer);
    }

    public String getResId() {
        return resId;
    }

    public String getMoney() {
        return money;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getPayMemberNickname() {
        return payMemberNickname;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this bill.
     */
    public List<PayerInfo> getPayers() {
        return payerList;
    }

    public String getPayMemberMobile() {
        return payMemberMobile;
    }
}

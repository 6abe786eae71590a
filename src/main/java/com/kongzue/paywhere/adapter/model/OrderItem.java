package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.adapter.model.entity.PayerInfo;

import java.util.List;

/**
 * List entry whose kind is fixed by the constructor. Kind 1 holds only a tip, kind 2 a date text
 * with year, month and day, and kind 3 a full record.
 */
public class OrderItem {
    private String tip;

    private String dateText;
    private String dayTotal;
    private String money;
    private String name;
    private String author;

    private int kind;       //1, 2 or 3 depending on the constructor used
    private int id;
    private int year;
    private int month;
    private int day;
    private int isSynced = 0;

    private int resId;
    private List<PayerInfo> payers;

    public OrderItem(String tip) {
        this.kind = 1;
        this.tip = tip;
    }

    /**
     * Kind 2 entry. Its display text comes from getDateText.
     */
    public OrderItem(String dateText, int year, int month, int day) {
        this.kind = 2;
        this.dateText = dateText;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Kind 3 entry. The synced flag stays 0 and payers stay null.
     */
    public OrderItem(int id, String money, String name, String author, int resId, int year, int month, int day) {
        this.isSynced = isSynced;
        this.kind = 3;
        this.id = id;
        this.money = money;
        this.name = name;
        this.author = author;
        this.resId = resId;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Same as the eight-argument form, but it also sets the synced flag.
     */
    public OrderItem(int id, String money, String name, String author, int resId, int year, int month, int day, int isSynced) {
        this.kind = 3;
        this.id = id;
        this.money = money;
        this.name = name;
        this.author = author;
        this.resId = resId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isSynced = isSynced;
    }

    /**
     * Keeps the payer list as passed. The synced flag stays 0.
     */
    public OrderItem(int id, String money, String name, String author, int resId, int year, int month, int day, List<PayerInfo> payers) {
        this.kind = 3;
        this.id = id;
        this.money = money;
        this.name = name;
        this.author = author;
        this.resId = resId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.payers = payers;
    }

    /**
     * No id is given, so getId returns 0.
     */
    public OrderItem(String money, String name, String author, int resId, int year, int month, int day) {
        this.kind = 3;
        this.money = money;
        this.name = name;
        this.author = author;
        this.resId = resId;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getTip() {
        return tip;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Drops a trailing ".0" before "元)", so "(12.0元)" becomes "(12元)". Other decimals such as
     * "(12.5元)" are kept. A null total throws here.
     */
    public void setDayTotal(String dayTotal) {
        if(dayTotal.endsWith(".0元)")){
            dayTotal = dayTotal.substring(0,dayTotal.length() - 4) + "元)";
        }
        this.dayTotal = dayTotal;
    }

    public int getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Appends the day total only when it is non-empty. A null date text with a total yields "null"
     * followed by the total, and null without one.
     */
    public String getDateText() {
        if(dayTotal != null && !dayTotal.isEmpty()){
            return dateText + dayTotal;
        }
        return dateText;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getAuthor() {
        return author;
    }

    public int getResId() {
        return resId;
    }

    public List<PayerInfo> getPayers() {
        return payers;
    }
}

/*
 * Models one row of the spending list, whose kind is held in type: 1 for the row built by the
 * boolean constructor, 2 for a date header and 3 for a spending entry. Date headers carry a date
 * text plus an optional summary figure that getSpendDateText appends. Spending entries carry
 * amount, note, author, image resource and date, plus an id, sync flag or participant list
 * depending on the constructor. The chosen constructor fixes the kind, and setType can change it
 * afterwards.
 */
package com.kongzue.paywhere.adapter.bean;

import com.kongzue.paywhere.adapter.model.entity.PayerInfo;

import java.util.List;

public class MainSpendListBean {


    private int id;
    private int isSynced = 0;        //0:未同步，1：已同步
    private int year;
    private int month;
    private int day;
    private int type = 3;           //1：手动添加记账    2：日期    3：基本消息
    private String spendDateText;
    private String spendDateNumber;
    private String spendNumber;
    private String spendTip;
    private String spendAuthor;
    private int spendImageRes;
    private List<PayerInfo> joinUserList;


    /**
     * Spending entry with id and sync flag; the participant list stays null.
     */
    public MainSpendListBean(int id, String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day, int isSynced) {
        type = 3;
        this.id = id;
        this.spendNumber = spendNumber;
        this.spendTip = spendTip;
        this.spendAuthor = spendAuthor;
        this.spendImageRes = spendImageRes;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isSynced = isSynced;
    }

    /**
     * Spending entry with participants; isSynced keeps its initial 0.
     */
    public MainSpendListBean(int id, String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day, List<PayerInfo> joinUserList) {
        type = 3;
        this.id = id;
        this.spendNumber = spendNumber;
        this.spendTip = spendTip;
        this.spendAuthor = spendAuthor;
        this.spendImageRes = spendImageRes;
        this.year = year;
        this.month = month;
        this.day = day;
        this.joinUserList = joinUserList;
    }

    public MainSpendListBean(int id, String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day) {
        type = 3;
        this.id = id;
        this.spendNumber = spendNumber;
        this.spendTip = spendTip;
        this.spendAuthor = spendAuthor;
        this.spendImageRes = spendImageRes;
        this.year = year;
        this.month = month;
        this.day = day;
        isSynced = isSynced;
    }

    /**
     * Sets type to 1 and leaves every other field at its default, so the date parts are zero and
     * the text fields are null.
     */
    public MainSpendListBean(boolean isType) {
        type = 1;
    }

    public String getSpendDateNumber() {
        return spendDateNumber;
    }

    public void setSpendDateNumber(String spendDateNumber) {
        // Drops a trailing ".0" before the closing yuan suffix so whole amounts show without
        // decimals. For example, "(12.0元)" becomes "(12元)" by cutting the last four characters and
        // appending "元)"; other endings, such as ".50元)", are stored unchanged. A null argument
        // throws at endsWith.
        if (spendDateNumber.endsWith(".0元)")) {
            spendDateNumber = spendDateNumber.substring(0, spendDateNumber.length() - 4) + "元)";
        }
        this.spendDateNumber = spendDateNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Date header row: type 2 with only the date parts and text set; the amount fields stay null.
     */
    public MainSpendListBean(String spendDateText, int year, int month, int day) {
        type = 2;
        this.year = year;
        this.month = month;
        this.day = day;
        this.spendDateText = spendDateText;
    }

    /**
     * Spending entry without an id, which stays 0, and without participants.
     */
    public MainSpendListBean(String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day) {
        this.type = 3;
        this.spendNumber = spendNumber;
        this.spendTip = spendTip;
        this.spendAuthor = spendAuthor;
        this.spendImageRes = spendImageRes;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getSpendDateText() {
        // Appends the summary number only when it is set and non-empty, e.g. text "5日" plus number
        // "(12元)" gives "5日(12元)"; otherwise the bare text is returned.
        if (spendDateNumber != null && !spendDateNumber.isEmpty()) {
            return spendDateText + spendDateNumber;
        } else {
            return spendDateText;
        }
    }

    public void setSpendDateText(String spendDateText) {
        this.spendDateText = spendDateText;
    }

    public String getSpendNumber() {
        return spendNumber;
    }

    public void setSpendNumber(String spendNumber) {
        this.spendNumber = spendNumber;
    }

    public String getSpendTip() {
        return spendTip;
    }

    public void setSpendTip(String spendTip) {
        this.spendTip = spendTip;
    }

    public String getSpendAuthor() {
        return spendAuthor;
    }

    public void setSpendAuthor(String spendAuthor) {
        this.spendAuthor = spendAuthor;
    }

    public int getSpendImageRes() {
        return spendImageRes;
    }

    public void setSpendImageRes(int spendImageRes) {
        this.spendImageRes = spendImageRes;
    }

    public List<PayerInfo> getJoinUserList() {
        return joinUserList;
    }

    public void setJoinUserList(List<PayerInfo> joinUserList) {
        this.joinUserList = joinUserList;
    }
}

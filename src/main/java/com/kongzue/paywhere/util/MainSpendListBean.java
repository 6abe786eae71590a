/*
 * Holds one item of the spending list, in one of three forms chosen by the constructor. Type 1
 * comes from the boolean constructor and carries no data, type 2 is a dated header carrying a date
 * text, and type 3 is a spending record and also the default. DatabaseManager builds type 3 items
 * from paylist rows through the nine-argument constructor. A header's text comes from
 * getSpendDateText, which joins spendDateText with an optional spendDateNumber suffix.
 */
package com.kongzue.paywhere.util;

public class MainSpendListBean {

    private int id;
    private String spendTip;
    private String spendNumber;
    private String spendAuthor;
    private int spendImageRes;
    private int year;
    private int month;
    private int day;
    /**
     * Stays 0 unless the nine-argument constructor or setIsSynced sets it.
     */
    private int isSynced = 0;

    private int type = 3;
    private String spendDateText;
    private String spendDateNumber;

    public String getSpendDateNumber() {
        return spendDateNumber;
    }

    public void setSpendDateNumber(String spendDateNumber) {
        // Drops a trailing ".0" before "元)". For example, "(12.0元)" has its last four characters
        // cut, leaving "(12", and "元)" is added back to give "(12元)". A null argument throws
        // NullPointerException.
        if(spendDateNumber.endsWith(".0元)")){
            this.spendDateNumber = spendDateNumber.substring(0,spendDateNumber.length()-4)+"元)";
        }else {
            this.spendDateNumber = spendDateNumber;
        }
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

    public String getSpendDateText() {
        // With no suffix, the date text is returned alone. For example, "Today" with the suffix
        // "(12元)" gives "Today(12元)".
        if(spendDateNumber!=null&&!spendDateNumber.isEmpty()){
            return spendDateText+spendDateNumber;
        }else {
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

    /**
     * 主要消费数据
     *
     * @param spendTip       消费描述
     * @param spendNumber    消费金额
     * @param spendImageRes  消费图标id
     */
    public MainSpendListBean(int id, String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day, int isSynced) {
        // The argument order puts the amount before the tip, matching how DatabaseManager reads
        // the number and name columns. id and isSynced come from the stored row.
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

    public MainSpendListBean(boolean flag) {
        // The flag argument is ignored. Only the type is set, and every data field keeps its
        // default.
        this.type = 1;
    }

    public MainSpendListBean(String spendDateText, int year, int month, int day) {
        // The spending fields of a header stay null or 0.
        this.type = 2;
        this.year = year;
        this.month = month;
        this.day = day;
        this.spendDateText = spendDateText;
    }

    public MainSpendListBean(String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day) {
        // Used for a record that has no row yet, so id and isSynced keep their default of 0.
        this.type = 3;
        this.spendNumber = spendNumber;
        this.spendTip = spendTip;
        this.spendAuthor = spendAuthor;
        this.spendImageRes = spendImageRes;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        // The output leaves out the author, the type and the date text fields.
        return "MainSpendListBean{" +
                "id=" + id +
                ", spendTip='" + spendTip + '\'' +
                ", spendNumber='" + spendNumber + '\'' +
                ", spendImageRes=" + spendImageRes +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", isSynced=" + isSynced +
                '}';
    }
}

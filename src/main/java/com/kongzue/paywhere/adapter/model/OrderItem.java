package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.adapter.model.entity.PayerInfo;

import java.util.List;

/**
 * List entry whose kind is fixed by the constructor. Kind 1 holds only a code, kind 2 a label
 * prefix with amount, rank and level, and kind 3 a full order line.
 */
public class OrderItem {
    private String code;

    private String prefix;
    private String suffix;
    private String title;
    private String subtitle;
    private String note;

    private int kind;       //1, 2 or 3 depending on the constructor used
    private int orderId;
    private int amount;
    private int rank;
    private int level;
    private int count = 0;

    private int price;
    private List<PayerInfo> payers;

    public OrderItem(String code) {
        this.kind = 1;
        this.code = code;
    }

    /**
     * Kind 2 entry. Its display text comes from getLabel.
     */
    public OrderItem(String prefix, int amount, int rank, int level) {
        this.kind = 2;
        this.prefix = prefix;
        this.amount = amount;
        this.rank = rank;
        this.level = level;
    }

    /**
     * Kind 3 entry. The count stays 0 and payers stay null.
     */
    public OrderItem(int orderId, String title, String subtitle, String note, int price, int amount, int rank, int level) {
        this.count = count;
        this.kind = 3;
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.price = price;
        this.amount = amount;
        this.rank = rank;
        this.level = level;
    }

    /**
     * Same as the eight-argument form, but it also sets the count.
     */
    public OrderItem(int orderId, String title, String subtitle, String note, int price, int amount, int rank, int level, int count) {
        this.kind = 3;
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.price = price;
        this.amount = amount;
        this.rank = rank;
        this.level = level;
        this.count = count;
    }

    /**
     * Keeps the payer list as passed. The count stays 0.
     */
    public OrderItem(int orderId, String title, String subtitle, String note, int price, int amount, int rank, int level, List<PayerInfo> payers) {
        this.kind = 3;
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.price = price;
        this.amount = amount;
        this.rank = rank;
        this.level = level;
        this.payers = payers;
    }

    /**
     * No orderId is given, so getOrderId returns 0.
     */
    public OrderItem(String title, String subtitle, String note, int price, int amount, int rank, int level) {
        this.kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.price = price;
        this.amount = amount;
        this.rank = rank;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Drops a trailing ".0" before "元)", so "(12.0元)" becomes "(12元)". Other decimals such as
     * "(12.5元)" are kept. A null suffix throws here.
     */
    public void setSuffix(String suffix) {
        if(suffix.endsWith(".0元)")){
            suffix = suffix.substring(0,suffix.length() - 4) + "元)";
        }
        this.suffix = suffix;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Appends the suffix only when it is non-empty. A null prefix with a suffix yields "null"
     * followed by the suffix, and null without one.
     */
    public String getLabel() {
        if(suffix != null && !suffix.isEmpty()){
            return prefix + suffix;
        }
        return prefix;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public int getPrice() {
        return price;
    }

    public List<PayerInfo> getPayers() {
        return payers;
    }
}

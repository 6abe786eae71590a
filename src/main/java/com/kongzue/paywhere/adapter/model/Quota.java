package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.billparse.AmountCalculator;

/**
 * Running total and extra amount for one grid cell, identified by row and column.
 */
public class Quota {
    private double total = 0;
    private double extra = 0;
    private int column;
    private int row;

    public Quota(double total, int row, int column) {
        // A negative starting total is dropped, leaving 0. addTotal has no such check.
        if (total >= 0) {
            this.total = AmountCalculator.add(this.total, total);
        }
        this.row = row;
        this.column = column;
    }

    public double getTotal() {
        return total;
    }

    public void addTotal(double total) {
        this.total = AmountCalculator.add(this.total, total);
    }

    /**
     * True only when both row and column match.
     */
    public boolean isSame(int r, int c) {
        return (r == row && c == column);
    }

    public int getRow() {
        return row;
    }

    public void addExtra(double extra) {
        this.extra = AmountCalculator.add(this.extra, extra);
    }

    public int getColumn() {
        return column;
    }
}

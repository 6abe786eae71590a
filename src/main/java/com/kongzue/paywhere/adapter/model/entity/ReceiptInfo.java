package com.kongzue.paywhere.adapter.model.entity;

/**
 * Receipt fields kept as plain strings. The amount is text too and is never parsed as a number.
 */
public class ReceiptInfo {
    private String serial;
    private String date;
    private String amountText;
    private String title;
    private String printer;
    private String header;
    private String content;
    private String footer;
    private String barcode;
    private String qrcode;
    private String type;
    private String sign;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /**
     * Only title and sign can be read back. The other fields are write-only here.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSign() {
        return sign;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

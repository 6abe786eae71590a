/*
 * Converts between display labels, written as a Chinese currency name with its symbol in
 * parentheses, and bare currency symbols. The label array lists the choices in display order.
 * Input that no case matches yields an empty string in either direction.
 */
package com.kongzue.paywhere.billparse;

public class CurrencyUtil {
    /*货币转换*/
    public static String toCurrencySymbol(String label) {
        // Only an exact whole-label match converts: "美元($)" gives "$", while a bare "$" or any
        // other text gives "". A null label throws NullPointerException from the switch.
        String s = "";
        switch (label){
            case "美元($)":
                s = "$";
                break;
            case "英镑(￡)":
                s = "￡";
                break;
            case "卢布(₽)":
                s = "₽";
                break;
            case "欧元(€)":
                s = "€";
                break;
            case "韩元(₩)":
                s = "₩";
                break;
            case "里拉(₤)":
                s = "₤";
                break;
            case "日元(¥)":
                s = "¥";
                break;
            case "新台币(NT)":
                s = "NT";
                break;
            case "泰铢(฿)":
                s = "฿";
                break;
            case "越南盾(₫)":
                s = "₫";
                break;
            case "基普(₭)":
                s = "₭";
                break;
            case "人民币(￥)":
                s = "￥";
                break;
        }
        return s;
    }
    /*货币转换*/
    public static String toCurrencyLabel(String symbol) {
        // The full-width "￥" maps to 人民币 and the half-width "¥" maps to 日元, so the two similar
        // symbols must not be normalised before this call.
        String s = "";
        switch (symbol){
            case "$":
                s = "美元($)";
                break;
            case "￥":
                s = "人民币(￥)";
                break;
            case "¥":
                s = "日元(¥)";
                break;
            case "￡":
                s = "英镑(￡)";
                break;
            case "₽":
                s = "卢布(₽)";
                break;
            case "€":
                s = "欧元(€)";
                break;
            case "₩":
                s = "韩元(₩)";
                break;
            case "₤":
                s = "里拉(₤)";
                break;
            case "NT":
                s = "新台币(NT)";
                break;
            case "฿":
                s = "泰铢(฿)";
                break;
            case "₫":
                s = "越南盾(₫)";
                break;
            case "₭":
                s = "基普(₭)";
                break;
        }
        return s;
    }
    // 货币标签
    public static String[] currencyLabels = {"人民币(￥)","美元($)","英镑(￡)","卢布(₽)","欧元(€)","韩元(₩)","日元(¥)","里拉(₤)","新台币(NT)","泰铢(฿)","越南盾(₫)","基普(₭)"};
}

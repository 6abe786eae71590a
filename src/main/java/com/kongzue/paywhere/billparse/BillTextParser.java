/*
 * Pulls an amount, a date and leftover description out of a short Chinese spending phrase such as
 * 昨天午饭花了35块. parse walks the text once, collecting ASCII digit runs and Chinese numeral runs side
 * by side. A digit run takes its meaning from the character that ends it, while a numeral run that
 * contains a unit or currency sign is converted by normalizeAmount and then chineseToDigits. Those
 * two calls must run in that order: normalizeAmount leaves the fraction in the decimalSuffix
 * field, which is appended to the result of chineseToDigits. Relative day words and spending verbs
 * are then stripped from the remaining text, which becomes otherText.
 */
package com.kongzue.paywhere.billparse;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *  金额解析类
 */
public class BillTextParser {

    /**
     * The one shared instance. Because result and decimalSuffix are instance fields, every parse
     * call made through getInstance overwrites what the previous call left there.
     */
    private static BillTextParser instance;
    private static Context appContext;
    private ParseResult result;

    /**
     * Creates the instance on the first call while holding a lock on the class. Every call
     * replaces the stored context with the one passed in.
     */
    public static BillTextParser getInstance(Context context){
        synchronized (BillTextParser.class) {
            if (instance == null) {
                instance = new BillTextParser();
            }
            appContext = context;
            return instance;
        }
    }

    private BillTextParser() {

    }
    private String decimalSuffix = "";

    /**
     * Non-static inner holder for one parse. money is kept as text, either plain digits like 35 or
     * with a fraction like 3.5, and it stays null unless parse sets it.
     */
    public class ParseResult {
        private Date date;
        private String money,otherText;


        public Date getDate() {
            return date;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setOtherText(String otherText) {
            this.otherText = otherText;
        }

        public String getOtherText() {
            return otherText;
        }

        @Override
        public String toString() {
            // Formats the date as yyyy-MM-dd. parse always sets a date before returning, so a
            // result from parse never reaches this with a null date.
            return "RecognitionResponsePackage{" +
                    "date=" + new SimpleDateFormat("yyyy-MM-dd").format(date) +
                    ", money='" + money + '\'' +
                    ", otherText='" + otherText + '\'' +
                    '}';
        }
    }

    /**
     * Returns null for null or empty text. Otherwise the result starts dated now, and later steps
     * may replace that date with one built from 日 or 号, or from a relative day word.
     */
    public ParseResult parse(String text) {
        if (text != null && !text.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            String yearText = "" + year;
            String monthText = "" + (month + 1);
            result = new ParseResult();
            result.setDate(calendar.getTime());

            // Folding 块钱 into 块 keeps 钱 out of the description and lets 块 end a digit run as an
            // amount.
            text = text.replace("块钱", "块");
            // When no currency sign is present, appending 元 makes a trailing digit run end on 元.
            // So 午饭35 becomes 午饭35元 and money is set to 35.
            if (!text.contains("元") && !text.contains("圆") && !text.contains("块")) {
                text = text + "元";
            }
            String otherText = "";
            String chineseText = "";
            String numberText = "";
            boolean numberFind = false;
            boolean chineseFind = false;
            int lastNumber = -1;
            for (int i = 0; i < text.length(); i++) {
                int charCode = text.charAt(i);
                String thisString = "" + text.charAt(i);
                // The characters 0 to 9 and the dot build numberText. Digits are never copied into
                // otherText, so numbers drop out of the description.
                if (charCode >= 48 && charCode <= 57 || thisString.equals(".")) {
                    //数字
                    if (lastNumber == -1) {
                        lastNumber = i;
                    }
                    if (thisString.equals(".")) {
                        numberText = numberText + thisString;
                    } else {
                        numberText = numberText + text.charAt(i);
                    }
                    numberFind = true;
                } else {
                    if (numberFind) {
                        // A digit run ended by a currency sign becomes the amount and replaces any
                        // earlier one. A run ended by 年 or 月 is kept as the year or month text,
                        // for use when a later day appears.
                        if (thisString.equals("元") || thisString.equals("圆") || thisString.equals("块")) {
                            result.setMoney(numberText);
                        } else if (thisString.equals("年")) {
                            yearText = numberText;
                        } else if (thisString.equals("月")) {
                            monthText = numberText;
                        } else if (thisString.equals("日") || thisString.equals("号")) {
                            try {
                                Date date = new Date(Integer.parseInt(yearText) - 1900, Integer.parseInt(monthText) - 1, Integer.parseInt(numberText));
                                result.setDate(date);
                            } catch (Exception e) {
                                otherText = otherText + thisString;
                            }
                        } else {
                            otherText = otherText + thisString;
                        }
                    } else {
                        otherText = otherText + thisString;
                    }
                    numberText = "";
                    numberFind = false;
                }

                // The numeral check runs on every character, independently of the digit branch
                // above, so 元 can both close a digit run and belong to a numeral run. Numeral
                // characters that do not end a digit run were also appended to otherText, which is
                // why a finished run is removed from it again.
                if (isChineseNumeral(thisString)) {
                    //中文
                    chineseText = chineseText + thisString;
                    chineseFind = true;
                } else {
                    if (chineseFind) {
                        // Only runs containing a unit or currency sign count as amounts, so a lone
                        // 三 stays in the description. An amount already set, whether from digits
                        // or Chinese, is never replaced here.
                        if (chineseText.contains("元") || chineseText.contains("块") || chineseText.contains("圆") || chineseText.contains("角") || chineseText.contains("毛") || chineseText.contains("分") || chineseText.contains("百") || chineseText.contains("千") || chineseText.contains("万") || chineseText.contains("亿") || chineseText.contains("拾") || chineseText.contains("佰") || chineseText.contains("仟")) {

                            otherText = otherText.replace(chineseText, "");
                            // For 三块五毛, the run becomes 三.五毛; normalizeAmount returns 三 and leaves
                            // .5 in decimalSuffix. The amount is then 3 followed by .5, giving
                            // 3.5.
                            chineseText = normalizeAmount(chineseText);
                            try {
                                if (result.getMoney() == null){
                                    result.setMoney(chineseToDigits(chineseText) + decimalSuffix);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        chineseFind = false;
                        chineseText = "";
                    }
                }
            }

            // A numeral run that reaches the end of the text has no closing character, so it is
            // handled here in the same way. For a bare 午饭, the appended 元 forms the run 元, which
            // normalizes to an empty string and, since no amount was set, gives money 0.
            if (chineseText != null && !chineseText.isEmpty()) {
                if (chineseFind) {
                    if (chineseText.contains("元") || chineseText.contains("块") || chineseText.contains("圆") || chineseText.contains("角") || chineseText.contains("毛") || chineseText.contains("分") || chineseText.contains("百") || chineseText.contains("千") || chineseText.contains("万") || chineseText.contains("亿") || chineseText.contains("拾") || chineseText.contains("佰") || chineseText.contains("仟")) {

                        otherText = otherText.replace(chineseText, "");
                        chineseText = normalizeAmount(chineseText);
                        try {
                            if (result.getMoney() == null) {
                                result.setMoney(chineseToDigits(chineseText) + decimalSuffix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            Date now;

            // 大前天 and 大前日 are tested before 前天 and 前日 because they contain them. Checked the other
            // way round, 大前天 would count as two days back and leave 大 in the description.
            if (otherText.contains("昨天") || otherText.contains("昨日") || otherText.contains("一天前")) {
                Calendar calendarTmp = Calendar.getInstance();
                calendarTmp.add(Calendar.DATE, -1);
                now = calendarTmp.getTime();
                result.setDate(now);
                otherText = otherText.replace("昨天", "");
                otherText = otherText.replace("昨日", "");
                otherText = otherText.replace("一天前", "");
            } else if (otherText.contains("大前天") || otherText.contains("大前日")||otherText.contains("三天前")) {
                Calendar calendarTmp = Calendar.getInstance();
                calendarTmp.add(Calendar.DATE, -3);
                now = calendarTmp.getTime();
                result.setDate(now);
                otherText = otherText.replace("大前天", "");
                otherText = otherText.replace("大前日", "");
                otherText = otherText.replace("三天前", "");
            } else if (otherText.contains("前天") || otherText.contains("前日") || otherText.contains("二天前") || otherText.contains("两天前")) {
                Calendar calendarTmp = Calendar.getInstance();
                calendarTmp.add(Calendar.DATE, -2);
                now = calendarTmp.getTime();
                result.setDate(now);
                otherText = otherText.replace("前天", "");
                otherText = otherText.replace("前日", "");
                otherText = otherText.replace("二天前", "");
                otherText = otherText.replace("两天前", "");
            }

            // Spending verbs are removed from the description. 刚买了 is removed before 买了 so that 刚
            // is not left behind.
            otherText = otherText.replace("花了", "");
            otherText = otherText.replace("消费", "");
            otherText = otherText.replace("付款", "");
            otherText = otherText.replace("用了", "");
            otherText = otherText.replace("刚买了", "");
            otherText = otherText.replace("买了", "");

            result.setOtherText(otherText);
            return result;
        }
        return null;
    }

    /**
     * True for a single character from a fixed set: plain and financial digits one to nine, the
     * signs for ten, hundred, thousand, ten thousand and hundred million, and the currency and
     * fraction signs. 零 is not in the set, so it ends a run.
     */
    private boolean isChineseNumeral(String text) {
        if (text.equals("一") ||
                text.equals("二") ||
                text.equals("三") ||
                text.equals("四") ||
                text.equals("五") ||
                text.equals("六") ||
                text.equals("七") ||
                text.equals("八") ||
                text.equals("九") ||
                text.equals("十") ||
                text.equals("块") ||
                text.equals("元") ||
                text.equals("圆") ||
                text.equals("角") ||
                text.equals("毛") ||
                text.equals("分") ||
                text.equals("百") ||
                text.equals("千") ||
                text.equals("万") ||
                text.equals("亿") ||
                text.equals("壹") ||
                text.equals("贰") ||
                text.equals("叁") ||
                text.equals("肆") ||
                text.equals("伍") ||
                text.equals("陆") ||
                text.equals("柒") ||
                text.equals("捌") ||
                text.equals("玖") ||
                text.equals("拾") ||
                text.equals("佰") ||
                text.equals("仟")
                ) {
            return true;
        }
        return false;
    }

    /**
     * Rewrites financial digits as plain ones and every currency sign or 点 as a dot, then splits
     * at the first dot. The part before the dot is returned for chineseToDigits. The part after
     * it, with 毛, 角 and 分 dropped and digits mapped to 0 to 9, goes into decimalSuffix.
     */
    private String normalizeAmount(String text) {
        text = text.replace("壹", "一")
                .replace("贰", "二")
                .replace("叁", "三")
                .replace("肆", "四")
                .replace("伍", "五")
                .replace("陆", "六")
                .replace("柒", "七")
                .replace("捌", "八")
                .replace("玖", "九")
                .replace("拾", "十")
                .replace("佰", "百")
                .replace("仟", "千")
                .replace("块","." )
                .replace("圆", ".")
                .replace("元", ".")
                .replace("点",".");
        // When the text ends in a dot, as 三十五. from 三十五块, every dot is removed, so no fraction is
        // produced.
        if (text.endsWith("."))text = text.replace(".","");
        // An amount in jiao alone gets a leading dot. So 五毛 becomes .五毛, decimalSuffix becomes .5
        // and the integer part is empty, which chineseToDigits turns into 0, for an amount of 0.5.
        if (!text.contains(".") && (text.contains("角") || text.contains("毛"))) text = "." + text;
        if(text.contains(".")){
            int decimalPoint = text.indexOf(".");
            // For 三.五毛二分, the suffix .五毛二分 loses its unit signs and becomes .52.
            decimalSuffix = text.substring(decimalPoint,text.length());
            decimalSuffix = decimalSuffix.replace("毛", "");
            decimalSuffix = decimalSuffix.replace("角", "");
            decimalSuffix = decimalSuffix.replace("分", "");
            decimalSuffix = decimalSuffix.replace("一", "1");
            decimalSuffix = decimalSuffix.replace("二", "2");
            decimalSuffix = decimalSuffix.replace("三", "3");
            decimalSuffix = decimalSuffix.replace("四", "4");
            decimalSuffix = decimalSuffix.replace("五", "5");
            decimalSuffix = decimalSuffix.replace("六", "6");
            decimalSuffix = decimalSuffix.replace("七", "7");
            decimalSuffix = decimalSuffix.replace("八", "8");
            decimalSuffix = decimalSuffix.replace("九", "9");
            decimalSuffix = decimalSuffix.replace("零", "0");
            return text.substring(0,decimalPoint);
        }
        // With no fraction, the suffix is cleared so that an earlier call's fraction is not
        // appended to this amount.
        decimalSuffix = "";
        return text;
    }

    /**
     * Both maps are refilled on every chineseToDigits call; the repeated puts store the same
     * values.
     */
    private Map<Character, Integer> digitValues = new HashMap<>();
    private Map<Character, Integer> unitValues = new HashMap<>();

    /**
     * 将中文数字（十、百、千、万位）转换为阿拉伯数字字符串
     */
    public String chineseToDigits(String inChars) {
        digitValues.put('零', 0);
        digitValues.put('一', 1);
        digitValues.put('二', 2);
        digitValues.put('三', 3);
        digitValues.put('四', 4);
        digitValues.put('五', 5);
        digitValues.put('六', 6);
        digitValues.put('七', 7);
        digitValues.put('八', 8);
        digitValues.put('九', 9);

        unitValues.put('十', 1);
        unitValues.put('百', 2);
        unitValues.put('千', 3);

        // Eight slots hold decimal digits, with index 7 as the ones place and index 3 as the
        // ten-thousands place, so results run up to eight digits.
        char[] out = new char[8]; //前(万位)的8个位都可以
        char[] inArr = inChars.toCharArray();
        // The text is read right to left. j is the slot for the next digit, and present is the
        // ones slot of the current section: 7 below 万 and 3 from 万 upward.
        int j = 7;
        int present = 7;
        for (int i = inArr.length - 1; i >= 0; i--) {
            if (inArr[i] == '万') {
                // 万 moves both j and present to slot 3, so the digits to its left fill the
                // ten-thousands section. For 三万五千, 五 lands in slot 4 and 三 in slot 3, giving
                // 35000.
                j = 3; // add 3 to record whether contains 万 char and the specific possition of inArr.
                present = 3;
            } else {
                Integer v = digitValues.getOrDefault(inArr[i], -1);
                // 零 only marks a gap, so it is skipped and the slots it would cover stay zero.
                if (v == 0) {
                    continue;
                }
                if (v == -1) { //represent for not a digit, means 千, 百, 十
                    v = unitValues.getOrDefault(inArr[i], -1);
                    if (v == -1) {
                        throw new RuntimeException("\"" + inChars + "\"中存在无法解析的字符: " + i + ":" + inArr[i]);
                    }
                    // A unit moves j to present minus its power, so 百 goes to slot 5. 十 just left
                    // of present first gets a 1, so a leading 十 as in 十五 counts as 15, and a digit
                    // to its left, as in 三十五, overwrites that 1.
                    j = present - v;
                    if (j == present - 1) {
                        out[j] = 1;
                    }
                } else {
                    // The digit value 0 to 9 is stored as a raw char. The loop below adds '0' to
                    // every slot, turning these values and the untouched zero slots into ASCII
                    // digits.
                    out[j] = (char) (int) v;
                }
            }
        }

        for (int i = 0; i < out.length; i++) {
            out[i] += '0';
        }
        // parseInt drops leading zeros, so 00000035 comes back as 35 and an empty input comes back
        // as 0.
        return "" + Integer.parseInt(new String(out));
    }

}

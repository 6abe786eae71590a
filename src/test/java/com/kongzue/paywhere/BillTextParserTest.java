/*
 * Checks BillTextParser on short spoken-style entries: the amount it extracts, as a digit string,
 * and the date it resolves relative to today. It also checks chineseToDigits on numbers led by 十.
 */
package com.kongzue.paywhere;

import static org.junit.Assert.assertEquals;

import com.kongzue.paywhere.billparse.BillTextParser;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BillTextParserTest {
    /**
     * The parser is built with a null argument, and the calls below work without one.
     */
    private final BillTextParser parser = BillTextParser.getInstance(null);

    /**
     * Both sides are compared as yyyy-MM-dd text, so whatever time of day the parser sets does not
     * affect the result.
     */
    private static String day(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String day(BillTextParser.ParseResult result) {
        return new SimpleDateFormat("yyyy-MM-dd").format(result.getDate());
    }

    @Test
    public void dayOfMonthAloneDatesTheCurrentMonth() {
        BillTextParser.ParseResult result = parser.parse("5号午饭30");
        Calendar expected = Calendar.getInstance();
        // Only the day changes, so the expected date keeps the current month and year.
        expected.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals("30", result.getMoney());
        assertEquals(day(expected), day(result));
    }

    @Test
    public void chineseAmountAfterChineseDayWord() {
        BillTextParser.ParseResult result = parser.parse("一天前打车三十块");
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, -1);
        assertEquals("30", result.getMoney());
        assertEquals(day(expected), day(result));
    }

    @Test
    public void jiaoWithoutYuanIsTenthsOfAYuan() {
        assertEquals("0.5", parser.parse("打车五毛").getMoney());
    }

    @Test
    public void leadingTenBeforeTenThousand() {
        // A leading 十 counts as 10: 十万 is 10 × 10000 = 100000, and 十五万 is 15 × 10000 = 150000.
        assertEquals("100000", parser.chineseToDigits("十万"));
        assertEquals("150000", parser.chineseToDigits("十五万"));
        assertEquals("12", parser.chineseToDigits("十二"));
    }
}

/*
 * Converts the server's digit-only timestamps to the display forms yyyy-MM-dd and yyyy-MM-dd
 * HH:mm:ss, and builds calendar dates such as today, yesterday and the month's bounds in the
 * default time zone. Most string input passes through parse, which tries dash patterns first and
 * then strict digit patterns chosen by digit count. Callers get null when nothing parses, except
 * dateCompare, which answers 1.
 */
package com.selsalor.modulebase.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：服务端时间为 yyyyMMddHHmmss / yyyyMMdd，显示为 yyyy-MM-dd [HH:mm:ss]
 */
public class DateUtils {

    public static final SimpleDateFormat ymdFormatter = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat commonFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 数字时间（数字或字符串，可带 - : / 空格）转显示格式
     *
     * @param hasTime true：yyyy-MM-dd HH:mm:ss，false：yyyy-MM-dd
     * @return 无法解析时为 null
     */
    public static String getDate(boolean hasTime, Object time) {
        // Any object is turned into text first, so a Long of 8 or 14 digits and a dashed string
        // both reach parse.
        Date date = time == null ? null : parse(String.valueOf(time));
        if (date == null) {
            return null;
        }
        // hasTime chooses only the output pattern, so a date-only input shown with time reads
        // 00:00:00.
        return new SimpleDateFormat(hasTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(date);
    }

    /** 按给定格式转换，失败为 null */
    public static String getDate(String time, String fromPattern, String toPattern) {
        // Only ParseException is caught, so an invalid fromPattern or toPattern still throws from
        // the SimpleDateFormat constructor.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Parsing is lenient and stops once the pattern is satisfied, so text after a match is
            // ignored.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
        } catch (ParseException e) {
            return null;
        }
    }

    /** 今天 yyyy-MM-dd */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 昨天 yyyy-MM-dd */
    public static String getYestoday() {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls across month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** 本月第一天 yyyy-MM-dd */
    public static String getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the current time of day stays but is hidden by the date-only
        // pattern.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** 本月最后一天 yyyy-MM-dd */
    public static String getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the current month's length, for example 28 or 29 in February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** 截止日期是否早于开始日期（yyyy-MM-dd） */
    public static boolean isEndBefore(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        // If either date fails to parse the answer is false, and equal dates also give false
        // because before is strict.
        return startDate != null && endDate != null && endDate.before(startDate);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** yyyy-MM-dd HH:mm:ss（或数字形式）转 Date，失败为 null */
    public static Date strToDate(String time) {
        return parse(time);
    }

    /**
     * 到期日（yyyyMMdd）与今天比较
     *
     * @return -1 已过期，0 今天到期，1 未到期
     */
    public static int dateCompare(long passDate) {
        // A value shorter than 8 digits fails parse, so the method answers 1, the same as not yet
        // due.
        Date date = parse(String.valueOf(passDate));
        if (date == null) {
            return 1;
        }
        // Both sides are reformatted as fixed-width yyyyMMdd, so time of day is dropped and string
        // order matches calendar order; signum turns the character difference into -1, 0 or 1, and
        // a 14-digit input is compared on its first 8 digits only.
        String pass = new SimpleDateFormat("yyyyMMdd").format(date);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return Integer.signum(pass.compareTo(today));
    }

    public static Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** yyyy-M-d [H:m[:s]]，或取出数字后按 yyyyMMddHHmmss / yyyyMMddHHmm / yyyyMMdd 解析 */
    protected static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // The dash patterns go from most to least precise, and the first that parses wins.
        // One-letter fields take one or two digits, and lenient parsing rolls a month of 13 into
        // the next year. If all three fail, control falls through to the digit path.
        if (time.contains("-")) {
            for (String pattern : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"}) {
                try {
                    // A value with date and seconds matches the first pattern; a bare date fails
                    // the first two and matches the third.
                    return new SimpleDateFormat(pattern).parse(time.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        // Every non-digit is removed, including slashes, colons, spaces and letters.
        String digits = time.replaceAll("[^0-9]", "");
        String pattern;
        // Digits beyond 14 are cut off, 12 or 13 digits parse to the minute, 8 to 11 digits give
        // the date only, and fewer than 8 give null; for example, 10 digits keep their first 8.
        if (digits.length() >= 14) {
            digits = digits.substring(0, 14);
            pattern = "yyyyMMddHHmmss";
        } else if (digits.length() >= 12) {
            digits = digits.substring(0, 12);
            pattern = "yyyyMMddHHmm";
        } else if (digits.length() >= 8) {
            digits = digits.substring(0, 8);
            pattern = "yyyyMMdd";
        } else {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict mode rejects fields out of range, such as month 13 or minute 60, unlike the
            // lenient dash path above.
            format.setLenient(false);
            return format.parse(digits);
        } catch (ParseException e) {
            return null;
        }
    }
}

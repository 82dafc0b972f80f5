/*
 * Formats the server's numeric timestamps for the UI and computes date ranges, day offsets,
 * weekdays and gaps in the default time zone. The numeric converters share format, which parses
 * the decimal digits of the long and returns an empty string on failure. The string helpers share
 * parse, where a null date means now. Range methods return two yyyy-MM-dd strings, start first.
 */
package com.selsalor.modulebase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具：服务端时间为数字形式（yyyyMMdd / yyyyMMddHHmmss），界面日期为 yyyy-MM-dd
 */
public class TimeUtil {

    /** yyyyMMdd 数字（或 yyyyMMddHHmmss 数字的日期部分，如会员的 CreateTime）转 yyyy-MM-dd */
    public static String getTime(long time) {
        // Values above 8 digits are read as yyyyMMddHHmmss and divided by 1,000,000 to drop
        // HHmmss, so a 14-digit value keeps its first 8 digits.
        return format(time > 99999999L ? time / 1000000 : time, "yyyyMMdd", "yyyy-MM-dd");
    }

    /** yyyyMMddHHmmss 数字 转 yyyy-MM-dd HH:mm:ss */
    public static String getTimeByLong(long time) {
        return format(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyyMMddHHmmss 数字 转 yyyy-MM-dd HH:mm */
    public static String getTimeByLong2(long time) {
        return format(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
    }

    /** yyyyMMddHHmmss 数字 转 HH:mm */
    public static String getTimeByLong3(long time) {
        return format(time, "yyyyMMddHHmmss", "HH:mm");
    }

    /** yyyyMMdd 数字 转 yyyy年MM月dd日 */
    public static String getYearByLong(long time) {
        return format(time, "yyyyMMdd", "yyyy年MM月dd日");
    }

    private static String format(long time, String from, String to) {
        try {
            // An 8-digit value passed to a yyyyMMddHHmmss converter runs out of digits and gives
            // an empty string; lenient parsing rolls out-of-range fields such as month 13 forward
            // instead of failing.
            Date date = new SimpleDateFormat(from).parse(String.valueOf(time));
            return new SimpleDateFormat(to).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 往前 past 天的日期（yyyy-MM-dd）
     *
     * @param past      往前的天数
     * @param isRange   true：[0]为往前的日期，[1]为今天；false：[0]、[1]都是往前的那一天
     */
    public static String[] getPastDate(int past, boolean isRange, boolean isOneDay) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Today is captured before the calendar moves, and a negative past moves forward.
        String today = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -past);
        String pastDay = format.format(calendar.getTime());
        // isOneDay overrides isRange: past 7 with isRange true and isOneDay false gives [seven
        // days ago, today], and any other combination repeats the past day.
        return new String[]{pastDay, isRange && !isOneDay ? today : pastDay};
    }

    /**
     * beginDate（为空时为今天）往前 past 天的日期，past 为负数时往后
     */
    public static String getPastDate(int past, String beginDate, SimpleDateFormat dateFormat) {
        // A null beginDate parses to now; unparseable text, or a null dateFormat with a non-null
        // beginDate, gives null.
        Date date = parse(beginDate, dateFormat);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting past means 3 goes back three days and -3 goes forward three.
        calendar.add(Calendar.DAY_OF_YEAR, -past);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 往前 past 个月的首日与末日（yyyy-MM-dd），past 为 0 时为本月
     *
     * @param toToday 本月时末日取今天
     */
    public static String[] getPastMonthDate(int past, boolean toToday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = format.format(calendar.getTime());
        // add(MONTH) keeps the day within the target month's length, and the day is then reset to
        // 1 for the start.
        calendar.add(Calendar.MONTH, -past);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = format.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The end is that month's last day, for example 29 in a leap-year February; with toToday
        // and past 0 it is today, so the current month's range stops at today.
        String end = (toToday && past == 0) ? today : format.format(calendar.getTime());
        return new String[]{start, end};
    }

    /**
     * 有效期描述
     *
     * @param isNextDay true：领取后次日生效
     */
    public static String timeToShow(boolean isNextDay, String validDays) {
        // validDays is inserted as given, so null appears as the text null.
        return (isNextDay ? "领取后次日生效，" : "领取后当天生效，") + "有效期" + validDays + "天";
    }

    /** 今天零点，用于有效期比较 */
    public static Date getPointDate() {
        Calendar calendar = Calendar.getInstance();
        // All four fields are zeroed so the result is local midnight of today, with no leftover
        // time of day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 星期（Calendar 规则：1 周日，2 周一 … 7 周六），date 为空时为今天 */
    public static int getDayofWeek(String date, SimpleDateFormat dateFormat) {
        Calendar calendar = Calendar.getInstance();
        Date d = parse(date, dateFormat);
        // Unparseable text, or a null dateFormat with a date string, leaves the calendar at now,
        // so the result is today's weekday.
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 两个日期相差的天数（end - start），Date 为空时用字符串解析
     */
    public static int getDateGapCount(Date startDate, Date endDate, String start, String end, SimpleDateFormat dateFormat) {
        // A Date argument takes precedence over its string, and a null string parses to now, so
        // giving only start counts the days from start to now.
        if (startDate == null) {
            startDate = parse(start, dateFormat);
        }
        if (endDate == null) {
            endDate = parse(end, dateFormat);
        }
        if (startDate == null || endDate == null) {
            return 0;
        }
        // The gap in milliseconds is divided by 86,400,000 as a double and rounded, so a 23-hour
        // daylight-saving day (0.958) counts as 1; a negative result means end is before start.
        return (int) Math.round((endDate.getTime() - startDate.getTime()) / (24d * 60 * 60 * 1000));
    }

    /** 会员生日，年为 0 时只显示月日 */
    public static String getMemBirthday(int year, int month, int day) {
        // A month or day at or below zero gives an empty string; month 3 and day 7 give 03-07,
        // with the year and a dash in front when the year is positive.
        if (month <= 0 || day <= 0) {
            return "";
        }
        String md = String.format("%02d-%02d", month, day);
        return year > 0 ? year + "-" + md : md;
    }

    private static Date parse(String date, SimpleDateFormat dateFormat) {
        if (date == null || dateFormat == null) {
            // A null date means now even when dateFormat is null; a non-null date with no format
            // gives null.
            return date == null ? new Date() : null;
        }
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

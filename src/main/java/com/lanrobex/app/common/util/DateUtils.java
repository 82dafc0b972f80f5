package com.lanrobex.app.common.util;

import java.util.Calendar;
import java.util.Date;

/** 同 modulebase 的 DateUtils，另有订阅到期判断 */
public class DateUtils extends com.selsalor.modulebase.utils.DateUtils {

    /** 到期时间（yyyyMMddHHmmss）是否在 15 天之后 */
    public static boolean isFutureOver15Days(String passDate) {
        Date date = parse(passDate);
        if (date == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DAY_OF_YEAR, 15);
        return date.after(limit.getTime());
    }
}

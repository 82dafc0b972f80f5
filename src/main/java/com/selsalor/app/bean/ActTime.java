package com.selsalor.app.bean;

/**
 * 优惠活动期限（活动的 ActTime JSON）：TimeType 0 固定时间段 Start~End，1 每周、2 每月的 Value 日期（如 "1,3,7"）。
 */
public class ActTime {
    private String TimeType;
    private String Value;
    private String Start;
    private String End;

    public String getTimeType() {
        return TimeType;
    }

    public String getValue() {
        return Value;
    }

    public String getStart() {
        return Start;
    }

    public String getEnd() {
        return End;
    }
}

/*
 * Holds one logistics trace entry as two strings, each null when unset.
 */
package com.selsalor.app.bean;

/**
 * 物流轨迹的一条记录：时间与内容。
 */
public class GoodWay {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}

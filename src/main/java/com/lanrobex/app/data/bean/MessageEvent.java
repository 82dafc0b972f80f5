/*
 * Carries a single boolean flag, false by default, through a getter and setter.
 */
package com.lanrobex.app.data.bean;

public class MessageEvent {
    boolean isLoad;//是否是经营分析推送消息

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}

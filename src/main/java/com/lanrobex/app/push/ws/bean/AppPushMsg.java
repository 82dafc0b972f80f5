/*
 * Mutable holder for a pushed message; only printMsg and voiceMsg have getters and setters, while
 * pushTime, extra, alias, packageName and billCode have no accessors in this class.
 */
package com.lanrobex.app.push.ws.bean;

public class AppPushMsg {

    private long pushTime;
    private String extra;
    private String alias;
    private String packageName;
    private String billCode;
    private String printMsg;

    public String getVoiceMsg() {
        return voiceMsg;
    }

    public void setVoiceMsg(String voiceMsg) {
        this.voiceMsg = voiceMsg;
    }

    private String voiceMsg;


    public String getPrintMsg() {
        return printMsg;
    }

    public void setPrintMsg(String printMsg) {
        this.printMsg = printMsg;
    }

}

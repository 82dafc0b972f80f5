/*
 * Stores advanced queue settings: an auto flag, ticket text, print and call device references in
 * two forms, and a start and end time, with plain accessors and no logic. PrintInfo and CallInfo
 * hold raw comma-separated text like the sample. PrintInfoObj and CallInfoObj hold lists of
 * BuffetSettingBean.DeviceInfoBean. Nothing here converts between the text and list forms or keeps
 * them consistent.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BuffetQueueAdvancedSettingBean implements Serializable {


    /**
     * Id : D14DA1C95BB002AEA8314199DC0B694A
     * IsAutoSeeCode : 1
     * TicketContent : 感谢您使用老弟的软件
     * PrintInfo : 7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1
     * CallInfo : 7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1
     * StartTime : 2019-09-18 10:54:00
     * EndTime : 2019-09-18 22:54:00
     */


    private String Id;
    /**
     * There is no constructor, so IsAutoSeeCode starts at 0 and every reference field starts as
     * null.
     */
    private int IsAutoSeeCode;
    private String TicketContent;
    private String PrintInfo;
    private String CallInfo;
    /**
     * Times are kept as text in the sample's date-time layout, so ordering or comparing StartTime
     * with EndTime requires parsing them first. No check here ensures that the start comes before
     * the end.
     */
    private String StartTime;
    private String EndTime;
    private List<BuffetSettingBean.DeviceInfoBean> PrintInfoObj;
    private List<BuffetSettingBean.DeviceInfoBean> CallInfoObj;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getIsAutoSeeCode() {
        return IsAutoSeeCode;
    }

    public void setIsAutoSeeCode(int isAutoSeeCode) {
        IsAutoSeeCode = isAutoSeeCode;
    }

    public String getTicketContent() {
        return TicketContent;
    }

    public void setTicketContent(String ticketContent) {
        TicketContent = ticketContent;
    }

    public String getPrintInfo() {
        return PrintInfo;
    }

    public void setPrintInfo(String printInfo) {
        PrintInfo = printInfo;
    }

    public String getCallInfo() {
        return CallInfo;
    }

    public void setCallInfo(String callInfo) {
        CallInfo = callInfo;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public List<BuffetSettingBean.DeviceInfoBean> getPrintInfoObj() {
        return PrintInfoObj;
    }

    public void setPrintInfoObj(List<BuffetSettingBean.DeviceInfoBean> printInfoObj) {
        PrintInfoObj = printInfoObj;
    }

    public List<BuffetSettingBean.DeviceInfoBean> getCallInfoObj() {
        return CallInfoObj;
    }

    public void setCallInfoObj(List<BuffetSettingBean.DeviceInfoBean> callInfoObj) {
        CallInfoObj = callInfoObj;
    }
}

/*
 * Describes one room area and its billing settings through private fields with plain getters and
 * setters that store and return values unchanged, plus a selected flag and two public lists. Every
 * int starts at 0 and every reference field except id and areaName starts null. Charge rule ids
 * arrive as single strings, while the list forms are separate public fields.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;
import java.util.List;

public class NewRoomRegion implements Serializable {

    /**
     * Starts as an empty string, so getId and getAreaName give a non-null value on a fresh
     * instance until a setter stores null.
     */
    private String id = "";
    private String areaName = "";
    private String defaultRuleId;//默认收费规则id
    private int autoCleanRoom;
    private String moreRules;//可选收费规则id，逗号分隔
    private String shopId;
    private int stopCharge;
    private long createTime;
    private String optionalRule;
    private boolean selected;
    private int prePayOpen;
    private int autoPreSettlement;
    private int autoPreSettlementClean;//预结单自动清理间隔时长
    private int autoLightOff;

    /**
     * Public and outside the getter and setter pattern; setOptionalRule and setMoreRules do not
     * fill these lists, so the string and list forms can disagree unless a caller keeps both in
     * step.
     */
    public List<String> optionalRuleList;
    public List<String> moreRuleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDefaultRuleId() {
        return defaultRuleId;
    }

    public void setDefaultRuleId(String defaultRuleId) {
        this.defaultRuleId = defaultRuleId;
    }

    public String getMoreRules() {
        return moreRules;
    }

    /**
     * Stores the comma-separated string exactly as given, with no splitting or trimming, so an
     * input such as two ids joined by a comma stays one String and moreRuleList is left untouched.
     */
    public void setMoreRules(String moreRules) {
        this.moreRules = moreRules;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getStopCharge() {
        return stopCharge;
    }

    public void setStopCharge(int stopCharge) {
        this.stopCharge = stopCharge;
    }

    public int getAutoCleanRoom() {
        return autoCleanRoom;
    }

    public void setAutoCleanRoom(int autoCleanRoom) {
        this.autoCleanRoom = autoCleanRoom;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getOptionalRule() {
        return optionalRule;
    }

    public void setOptionalRule(String optionalRule) {
        this.optionalRule = optionalRule;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPrePayOpen() {
        return prePayOpen;
    }

    public void setPrePayOpen(int prePayOpen) {
        this.prePayOpen = prePayOpen;
    }

    public int getAutoPreSettlement() {
        return autoPreSettlement;
    }

    public void setAutoPreSettlement(int autoPreSettlement) {
        this.autoPreSettlement = autoPreSettlement;
    }

    public int getAutoPreSettlementClean() {
        return autoPreSettlementClean;
    }

    public void setAutoPreSettlementClean(int autoPreSettlementClean) {
        this.autoPreSettlementClean = autoPreSettlementClean;
    }

    public int getAutoLightOff() {
        return autoLightOff;
    }

    public void setAutoLightOff(int autoLightOff) {
        this.autoLightOff = autoLightOff;
    }
}

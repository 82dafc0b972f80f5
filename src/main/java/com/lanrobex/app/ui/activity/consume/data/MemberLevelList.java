/*
 * Holds one member level parsed by Gson from JSON with capitalised keys, which are mapped field by
 * field through SerializedName, plus a local isCheck flag that list adapters use for selection.
 * The numeric fields are boxed, so a key missing from the JSON leaves null rather than zero, and
 * callers that unbox them must check for null first. The class is Serializable, so it can travel
 * in an Intent or Bundle, and the check flag travels with it.
 */
package com.lanrobex.app.ui.activity.consume.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberLevelList implements Serializable {

    /**
     * Has no SerializedName, so Gson matches it by its own field name; when that key is absent it
     * stays false after parsing.
     */
    private boolean isCheck;

    @SerializedName("LevelName")
    private String levelName;
    @SerializedName("StartValue")
    private Double startValue;
    @SerializedName("PointPercent")
    private Double pointPercent;
    @SerializedName("PointInfo")
    private String pointInfo;
    @SerializedName("DiscountPercent")
    private Double discountPercent;
    @SerializedName("TimeCardQty")
    private Integer timeCardQty;
    @SerializedName("SaleMoney")
    private Double saleMoney;
    @SerializedName("FixedAmount")
    private Double fixedAmount;
    /**
     * IsDefault, IsOnlineDefault and IsEnjoyMemberPrice stay Integer flags exactly as received and
     * are never turned into booleans, so compare them numerically and check them for null.
     */
    @SerializedName("IsDefault")
    private Integer isDefault;
    @SerializedName("IsOnlineDefault")
    private Integer isOnlineDefault;
    @SerializedName("IsEnjoyMemberPrice")
    private Integer isEnjoyMemberPrice;
    /**
     * Kept as the raw Long from the JSON; no unit conversion happens here.
     */
    @SerializedName("CreateTime")
    private Long createTime;
    @SerializedName("Id")
    private String id;


    public boolean isCheck() {
        return isCheck;
    }

    /**
     * AvailableLevelAdapter's click handler changes this in place on the shared list element.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Double getStartValue() {
        return startValue;
    }

    public void setStartValue(Double startValue) {
        this.startValue = startValue;
    }

    public Double getPointPercent() {
        return pointPercent;
    }

    public void setPointPercent(Double pointPercent) {
        this.pointPercent = pointPercent;
    }

    public String getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(String pointInfo) {
        this.pointInfo = pointInfo;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Integer getTimeCardQty() {
        return timeCardQty;
    }

    public void setTimeCardQty(Integer timeCardQty) {
        this.timeCardQty = timeCardQty;
    }

    public Double getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(Double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public Double getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(Double fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getIsOnlineDefault() {
        return isOnlineDefault;
    }

    public void setIsOnlineDefault(Integer isOnlineDefault) {
        this.isOnlineDefault = isOnlineDefault;
    }

    public Integer getIsEnjoyMemberPrice() {
        return isEnjoyMemberPrice;
    }

    public void setIsEnjoyMemberPrice(Integer isEnjoyMemberPrice) {
        this.isEnjoyMemberPrice = isEnjoyMemberPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

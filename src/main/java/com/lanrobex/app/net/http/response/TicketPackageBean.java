/*
 * Maps one ticket package record field by field, and each @SerializedName fixes the JSON key that
 * Gson reads and writes. Renaming a Java field therefore leaves the wire format unchanged. Values
 * are kept exactly as received: times stay strings, counts and flags stay boxed Integers, and no
 * setter checks or converts anything. Java serialization of the class works because every field is
 * a String, an Integer or a double.
 */
package com.lanrobex.app.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketPackageBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("ticketPackageCode")
    private String ticketPackageCode;
    @SerializedName("ticketPackageName")
    private String ticketPackageName;
    @SerializedName("ticketPackageImg")
    private String ticketPackageImg;
    /**
     * Price is a primitive double, so a missing "price" key leaves 0.0 rather than null, and a
     * free price can't be told apart from an absent one. Decimal amounts such as 0.1 are stored as
     * the nearest binary double.
     */
    @SerializedName("price")
    private double price;
    /**
     * The counts are boxed, so they stay null when their keys are absent, and unboxing them into
     * an int then throws NullPointerException.
     */
    @SerializedName("number")
    private Integer number;
    @SerializedName("totalNum")
    private Integer totalNum;
    /**
     * The effectiveType and effectiveValue codes are stored as sent and not read anywhere in this
     * class.
     */
    @SerializedName("effectiveType")
    private Integer effectiveType;
    @SerializedName("effectiveValue")
    private Integer effectiveValue;
    @SerializedName("classId")
    private String classId;
    /**
     * These Integer flags accept any value. Compare them with equals or intValue after a null
     * check, because == on Integer only matches reliably inside the cached range of -128 to 127:
     * two separate Integer objects holding 1 compare equal, but two holding 200 need not.
     */
    @SerializedName("isShelf")
    private Integer isShelf;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("compId")
    private String compId;
    @SerializedName("remark")
    private String remark;
    @SerializedName("createUid")
    private String createUid;
    /**
     * The timestamps stay raw strings with no parsing, so their format is whatever the JSON
     * carries.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("modifyTime")
    private String modifyTime;
    @SerializedName("modifyUid")
    private String modifyUid;
    /**
     * The deleted value is only stored here. No getter or other method of this class filters on
     * it.
     */
    @SerializedName("deleted")
    private Integer deleted;
    @SerializedName("isMasterData")
    private Integer isMasterData;
    /**
     * Nothing in this class ties masterDataId to isMasterData, so either can be set without the
     * other.
     */
    @SerializedName("masterDataId")
    private String masterDataId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketPackageCode() {
        return ticketPackageCode;
    }

    public void setTicketPackageCode(String ticketPackageCode) {
        this.ticketPackageCode = ticketPackageCode;
    }

    public String getTicketPackageName() {
        return ticketPackageName;
    }

    public void setTicketPackageName(String ticketPackageName) {
        this.ticketPackageName = ticketPackageName;
    }

    public String getTicketPackageImg() {
        return ticketPackageImg;
    }

    public void setTicketPackageImg(String ticketPackageImg) {
        this.ticketPackageImg = ticketPackageImg;
    }

    /**
     * This returns 0.0 when the key was missing or null.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * This may return null; check it before doing arithmetic.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(Integer effectiveType) {
        this.effectiveType = effectiveType;
    }

    public Integer getEffectiveValue() {
        return effectiveValue;
    }

    public void setEffectiveValue(Integer effectiveValue) {
        this.effectiveValue = effectiveValue;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(Integer isShelf) {
        this.isShelf = isShelf;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyUid() {
        return modifyUid;
    }

    public void setModifyUid(String modifyUid) {
        this.modifyUid = modifyUid;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getIsMasterData() {
        return isMasterData;
    }

    public void setIsMasterData(Integer isMasterData) {
        this.isMasterData = isMasterData;
    }

    public String getMasterDataId() {
        return masterDataId;
    }

    public void setMasterDataId(String masterDataId) {
        this.masterDataId = masterDataId;
    }
}

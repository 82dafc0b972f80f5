/*
 * Holds one coupon record from the prepare lookup. Gson's @SerializedName maps each capitalized
 * JSON key onto a field. The class is Serializable so a list of these can travel inside
 * CouponVoucherIntentData through an Intent.
 */
package com.lanrobex.app.group.voucher.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/***
 * 查询到的团购券相关信息
 */
public class SearchCouponVoucherBean implements Serializable {

    /**
     * Gson matches JSON keys by these annotation strings, not by the Java field names, so renaming
     * a field is harmless but editing a string changes which key is read.
     */
    @SerializedName("AuthPlat")
    private String authPlat;

    /**
     * Amounts, prices and ids are kept as the strings received; nothing here parses or checks them
     * as numbers.
     */
    @SerializedName("CouponAmount")
    private String couponAmount;

    @SerializedName("CouponCode")
    private String couponCode;

    @SerializedName("CouponID")
    private String couponID;

    @SerializedName("CouponPrice")
    private String couponPrice;

    @SerializedName("CouponTitle")
    private String couponTitle;

    @SerializedName("CouponType")
    private String couponType;

    @SerializedName("EncryptedCode")
    private String encryptedCode;

    /**
     * The two counts are ints, so a key missing from the JSON leaves the value at 0.
     */
    @SerializedName("MinUseCount")
    private int minUseCount;

    @SerializedName("PUserId")
    private String pUserId;

    @SerializedName("UsableCount")
    private int usableCount;

    @SerializedName("DyVerifyToken")
    private String dyVerifyToken;

    public String getAuthPlat() {
        return authPlat;
    }

    public void setAuthPlat(String authPlat) {
        this.authPlat = authPlat;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getDyVerifyToken() {
        return dyVerifyToken;
    }

    public void setDyVerifyToken(String dyVerifyToken) {
        this.dyVerifyToken = dyVerifyToken;
    }

    public String getEncryptedCode() {
        return encryptedCode;
    }

    public void setEncryptedCode(String encryptedCode) {
        this.encryptedCode = encryptedCode;
    }

    public int getMinUseCount() {
        return minUseCount;
    }

    public void setMinUseCount(int minUseCount) {
        this.minUseCount = minUseCount;
    }

    /**
     * Gson reads and writes the field itself, so these accessor names have no effect on the JSON
     * key.
     */
    public String getPUserId() {
        return pUserId;
    }

    /**
     * The parameter is named PUserId, but it is stored in the field pUserId, which the "PUserId"
     * annotation ties to JSON.
     */
    public void setPUserId(String PUserId) {
        this.pUserId = PUserId;
    }

    public int getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(int usableCount) {
        this.usableCount = usableCount;
    }
}

/*
 * Holds values tied to a QR code: a path, a domain, a URL, a restaurant code with its int type, a
 * room id and a local-scan flag. Setters store values unchecked; string fields start as empty
 * strings, the int at 0 and the flag false.
 */
package com.lanrobex.app.data.bean;

public class QRCodeBean {

    private String QRCodePath = "";
    /**
     * Kept apart from QRCodePath; no method here joins the two into a full address.
     */
    private String ImageDomain = "";
    private String QrCodeUrl = "";
    private int RestaurantCodeType;
    private String RestaurantCode = "";//餐饮扫码点餐二维码
    private String currentEditRoomId = "";//当前编辑房台Id
    /**
     * Its accessors are isLocalScan and setLocalScan, so bean-style tools see this as a property
     * named localScan.
     */
    private boolean isLocalScan;//是否本地扫码

    public String getQRCodePath() {
        return QRCodePath;
    }

    public void setQRCodePath(String QRCodePath) {
        this.QRCodePath = QRCodePath;
    }

    public String getImageDomain() {
        return ImageDomain;
    }

    public void setImageDomain(String ImageDomain) {
        this.ImageDomain = ImageDomain;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public void setQrCodeUrl(String QrCodeUrl) {
        this.QrCodeUrl = QrCodeUrl;
    }

    public int getRestaurantCodeType() {
        return RestaurantCodeType;
    }

    public void setRestaurantCodeType(int restaurantCodeType) {
        RestaurantCodeType = restaurantCodeType;
    }

    public String getRestaurantCode() {
        return RestaurantCode;
    }

    public void setRestaurantCode(String restaurantCode) {
        RestaurantCode = restaurantCode;
    }

    public String getCurrentEditRoomId() {
        return currentEditRoomId;
    }

    public void setCurrentEditRoomId(String currentEditRoomId) {
        this.currentEditRoomId = currentEditRoomId;
    }

    public boolean isLocalScan() {
        return isLocalScan;
    }

    public void setLocalScan(boolean localScan) {
        isLocalScan = localScan;
    }
}

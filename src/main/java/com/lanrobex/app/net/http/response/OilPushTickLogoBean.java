/*
 * Pairs a logo and a QR code PrintLogoBean; not Serializable.
 */
package com.lanrobex.app.net.http.response;

public class OilPushTickLogoBean {

    /**
     * Both references stay null until set.
     */
    private PrintLogoBean logo;

    private PrintLogoBean qrcode;

    public PrintLogoBean getLogo() {
        return logo;
    }

    public void setLogo(PrintLogoBean logo) {
        this.logo = logo;
    }

    public PrintLogoBean getQrcode() {
        return qrcode;
    }

    public void setQrcode(PrintLogoBean qrcode) {
        this.qrcode = qrcode;
    }
}

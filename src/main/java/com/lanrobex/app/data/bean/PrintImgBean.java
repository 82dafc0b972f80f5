/*
 * Holds two print-template strings, a logo and a QR code value, both starting as "" so they read
 * as empty rather than null until a setter is given null.
 */
package com.lanrobex.app.data.bean;

public class PrintImgBean {
    private String PrintTemplateLogo = "";

    public String getPrintTemplateLogo() {
        return PrintTemplateLogo;
    }

    public void setPrintTemplateLogo(String printTemplateLogo) {
        PrintTemplateLogo = printTemplateLogo;
    }

    public String getPrintTemplateQRCode() {
        return PrintTemplateQRCode;
    }

    public void setPrintTemplateQRCode(String printTemplateQRCode) {
        PrintTemplateQRCode = printTemplateQRCode;
    }

    private String PrintTemplateQRCode = "";
}

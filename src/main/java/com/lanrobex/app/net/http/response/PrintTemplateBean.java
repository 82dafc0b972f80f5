/*
 * Describes a ticket layout: header, top and bottom item lists, one footer item, logo and QR code
 * items, and two int print switches. The lists and the footer have no setters. Logo, QR code and
 * both switches can be replaced, so code can adjust the image parts of a filled template.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class PrintTemplateBean implements Serializable {
    /**
     * Each list is null when absent, so code that loops over the items must check for null first.
     */
    private List<PrintHeaderBean> Header;
    private List<PrintTopBean> Top;
    private List<PrintBottomBean> Bottom;
    private PrintFooterBean Footer;
    private PrintLogoBean Qrcode;
    private PrintLogoBean Logo;
    private int IsPrintLogo;
    private int IsPrintQrcode;

    public List<PrintHeaderBean> getHeader() {
        return Header;
    }

    public List<PrintTopBean> getTop() {
        return Top;
    }

    public List<PrintBottomBean> getBottom() {
        return Bottom;
    }

    public PrintFooterBean getFooter() {
        return Footer;
    }

    public PrintLogoBean getQrcode() {
        return Qrcode;
    }

    public PrintLogoBean getLogo() {
        return Logo;
    }

    public void setQrcode(PrintLogoBean qrcode) {
        Qrcode = qrcode;
    }

    public void setLogo(PrintLogoBean logo) {
        Logo = logo;
    }

    public void setIsPrintLogo(int isPrintLogo) {
        IsPrintLogo = isPrintLogo;
    }

    public void setIsPrintQrcode(int isPrintQrcode) {
        IsPrintQrcode = isPrintQrcode;
    }
}

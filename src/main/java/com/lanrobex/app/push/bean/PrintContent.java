package com.lanrobex.app.push.bean;

import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;

/**
 * A pushed ticket: the order to print, the shop's ticket template and whether logo and QR code are printed.
 */
public class PrintContent {
    private PrintBean Order;
    private PrintTemplateBean Template;
    private int IsPrintLogo;
    private int IsPrintQrcode;

    public PrintBean getOrder() {
        return Order;
    }

    public PrintTemplateBean getTemplate() {
        return Template;
    }

    public int getIsPrintLogo() {
        return IsPrintLogo;
    }

    public int getIsPrintQrcode() {
        return IsPrintQrcode;
    }
}

package com.lanrobex.app.net.http.response;

/** The ticket template footer item (same shape as the header items). */
public class PrintFooterBean extends PrintHeaderBean {
}

package com.lanrobex.app.net.http.response;

/** One item of the ticket template bottom block (same shape as the header items). */
public class PrintBottomBean extends PrintHeaderBean {
}

package com.lanrobex.app.net.http.response;

/** One item of the ticket template top block (same shape as the header items). */
public class PrintTopBean extends PrintHeaderBean {
}

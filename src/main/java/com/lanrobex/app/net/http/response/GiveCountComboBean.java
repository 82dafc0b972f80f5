package com.lanrobex.app.net.http.response;

/** A count goods given by an activity: the same fields as a start-count goods. */
public class GiveCountComboBean extends StartCountBean {
}

package com.lanrobex.app.net.http.response;

/** A goods class discount rule as parsed from the member card's rule list. */
public class ClassDiscountRulesListBean extends ClassDiscountRulesBean {
}

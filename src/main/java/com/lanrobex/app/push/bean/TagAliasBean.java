package com.lanrobex.app.push.bean;

/**
 * The last push alias operation (action, alias), kept in MMKV under "jpushAlias".
 */
public class TagAliasBean {
    public int action;
    public String alias;
}

/*
 * A read-only SMS signature record: the signature in use and the signature as strings, and
 * authentication and usage state as ints whose values the caller must compare.
 */
package com.lanrobex.app.data.bean;

public class SmsFindCompShopsBean {
    private String SmsSignUsing;
    private int AuthenticationState;
    private String SmsSign;
    private int UsingState;

    public String getSmsSignUsing() {
        return SmsSignUsing;
    }

    public int getAuthenticationState() {
        return AuthenticationState;
    }

    public String getSmsSign() {
        return SmsSign;
    }

    public int getUsingState() {
        return UsingState;
    }
}

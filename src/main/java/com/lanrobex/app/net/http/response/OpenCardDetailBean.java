/*
 * Pairs a name with an int count. Neither has a setter, and Num reads 0 when absent.
 */
package com.lanrobex.app.net.http.response;

public class OpenCardDetailBean {
    private int Num;
    private String Name;

    public int getNum() {
        return Num;
    }

    public String getName() {
        return Name;
    }
}

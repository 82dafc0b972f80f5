/*
 * A Serializable set of filter values. All are public strings with no checks, so both null and
 * empty reach whoever reads them.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class MemberFilter implements Serializable {
    public String shop;
    public String level;
    public String state;
    public String birthdayMonth;
    public String createBeginTime;
    public String createEndTime;
    public String passBeginTime;
    public String passEndTime;
}

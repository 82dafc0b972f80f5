/*
 * Serializable record of login preferences: flags for remembering the password and logging in
 * automatically, the company code, password and last used account as strings, and a list of
 * IconPowerMenuItem accounts. The flags start false and the strings start empty.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.ui.adapter.IconPowerMenuItem;

import java.io.Serializable;
import java.util.List;

/**
 * Description :记住密码，自动登陆使用 <br>
 */
public class LoginRecordBean implements Serializable {

    //是否记住密码
    private boolean isRember = false;
    //是否自动登录
    private boolean isAutoLogon = false;
    //企业编码
    private String componyCode = "";
    //密码
    private String passwd = "";
    //上次登录的账号
    private String lastAccount = "";
    //账号
    List<IconPowerMenuItem> account;

    public boolean isRember() {
        return isRember;
    }

    public void setRember(boolean rember) {
        isRember = rember;
    }

    public boolean isAutoLogon() {
        return isAutoLogon;
    }

    public void setAutoLogon(boolean autoLogon) {
        isAutoLogon = autoLogon;
    }

    public String getComponyCode() {
        return componyCode;
    }

    public void setComponyCode(String componyCode) {
        this.componyCode = componyCode;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    /**
     * Returns the stored list itself, which is null until setAccount runs; the field has package
     * access, so other classes in this package can also change it directly.
     */
    public List<IconPowerMenuItem> getAccount() {
        return account;
    }

    public void setAccount(List<IconPowerMenuItem> account) {
        this.account = account;
    }

    public String getLastAccount() {
        return lastAccount;
    }

    public void setLastAccount(String lastAccount) {
        this.lastAccount = lastAccount;
    }
}

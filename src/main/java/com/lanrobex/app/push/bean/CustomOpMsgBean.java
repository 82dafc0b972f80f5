package com.lanrobex.app.push.bean;

/**
 * A pushed command: cmdtype 1 = upload the logs of the last opvalue days.
 */
public class CustomOpMsgBean {
    private int cmdtype;
    private int opvalue;

    public int getCmdtype() {
        return cmdtype;
    }

    public int getOpvalue() {
        return opvalue;
    }

    @Override
    public String toString() {
        return "cmdtype=" + cmdtype + " opvalue=" + opvalue;
    }
}

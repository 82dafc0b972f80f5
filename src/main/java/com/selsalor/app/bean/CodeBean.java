/*
 * Pairs two strings, Code and Time, readable only through getters.
 */
package com.selsalor.app.bean;

public class CodeBean {
    String Code;
    String Time;

    public String getCode() {
        return Code;
    }

    public String getTime() {
        return Time;
    }
}

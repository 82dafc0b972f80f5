/*
 * Pairs a display text with a checked flag; the flag's accessors are isCheck and setCheck, so bean
 * tools see a property named check.
 */
package com.lanrobex.app.data.bean;

public class AvailableTimeBean {
    private boolean isCheck;
    private String textContent;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}

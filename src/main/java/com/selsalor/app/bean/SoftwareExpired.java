/*
 * Mutable holder for four strings: HotLine, CustomerQQ, QrCode and Message. Each has a plain
 * getter and setter, nothing here validates them, and each stays null until it is set.
 */
package com.selsalor.app.bean;

public class SoftwareExpired {

    private String HotLine;
    private String CustomerQQ;
    /**
     * Kept as a plain String; its format is not interpreted here.
     */
    private String QrCode;
    private String Message;

    public String getHotLine() {
        return HotLine;
    }

    public void setHotLine(String HotLine) {
        this.HotLine = HotLine;
    }

    public String getCustomerQQ() {
        return CustomerQQ;
    }

    public void setCustomerQQ(String CustomerQQ) {
        this.CustomerQQ = CustomerQQ;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}

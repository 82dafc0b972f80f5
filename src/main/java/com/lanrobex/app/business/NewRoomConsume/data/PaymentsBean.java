/*
 * Serializable entry for one payment method: a code, an amount, an integer type and a public
 * selection marker, each with a getter and setter. toString lists all four values.
 */
package com.lanrobex.app.business.NewRoomConsume.data;

import java.io.Serializable;

//支付方式
public class PaymentsBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -6687039347624017596L;
    private String PaymentCode = "";
    private double PayAmount = 0.0;
    private int Type ;

    /**
     * Public and also exposed through a getter and setter; it starts at 0.
     */
    public int selected = 0;

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    @Override
    public String toString() {
        return "PaymentsBean{" +
                "PaymentCode='" + PaymentCode + '\'' +
                ", PayAmount=" + PayAmount +
                ", Type=" + Type +
                ", selected=" + selected +
                '}';
    }
}

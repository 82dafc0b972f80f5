package com.lanrobex.app.net.http.response;

/** A payment line; code and amount come from the NewRoomConsume payment line, this adds name and content. */
public class PaymentsBean extends com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean {
    private String PaymentName;
    private String PayContent;

    public String getPaymentName() {
        return PaymentName;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }
}

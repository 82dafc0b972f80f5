// Stand-in for the Sunmi payment service client (com.sunmi.payment): no payment terminal here; each request is logged and answered callFail, so nothing is paid.
package com.sunmi.payment;

import android.app.Application;
import android.util.Log;

public class PaymentService {
    private static final String TAG = "PaymentService";
    private static final PaymentService INSTANCE = new PaymentService();

    public interface PaymentCallback {
        void callSuccess();

        void callFail();
    }

    public static PaymentService getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i(TAG, "init: no payment terminal on this device");
    }

    public void callPayment(String payment, PaymentCallback callback) {
        Log.i(TAG, "callPayment asked: " + payment + " -> callFail (no payment terminal)");
        if (callback != null) {
            callback.callFail();
        }
    }
}

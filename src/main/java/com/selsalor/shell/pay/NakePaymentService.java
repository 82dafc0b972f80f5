/*
 * Binds to a remote payment service over AIDL and forwards payment request strings to it. One
 * shared instance comes from a lazily loaded holder class. `init` or `initService` starts the bind
 * with a fixed action and package. The connection callback fills `payInterface` later and clears
 * it when the service disconnects. `callPayment` works only once that proxy is set, and `release`
 * unbinds and drops the context, so `init` must run again before further calls.
 */
package com.selsalor.shell.pay;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.km.aidlserver.PayAidlInterface;

public class NakePaymentService {

    /**
     * Set by `init` or `initService` and used to rebind or unbind; null before init and after
     * `release`.
     */
    private Context context;
    /**
     * Null until `onServiceConnected` runs, which happens some time after `bindService` returns,
     * and null again after a disconnect.
     */
    private PayAidlInterface payInterface;

    private final String actionName = "sunmi.payment.action.entry.aidl";
    private final String packageName = "com.km.aidlserver";

    private PaymentCallback paymentCallback;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            payInterface = PayAidlInterface.Stub.asInterface(service);
            Log.i("info", "  服务已连接 ");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            payInterface = null;
            Log.i("info", "  服务已断开 ");
        }
    };

    /**
     * A true result only means the bind request was accepted; calls made before the connection
     * callback arrives still find `payInterface` null.
     */
    public boolean init(Application context) {
        if (context != null) {
            this.context = context;
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(actionName);
            Log.d("debug", " 开始绑定  ");
            // Binds with the shared instance's connection, so the proxy is stored on the instance
            // that `getInstance` returns.
            if (this.context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE)) {
                Log.d("debug", " 绑定操作成功 ");
                return true;
            }
            Log.e("NakePaymentService", "bind error,maybe not install" +
                    "\ufffd\ufffdplease check environment");
        }
        return false;
    }

    /**
     * Binds the same way as `init`, but without the debug logging.
     */
    public boolean initService(Application context) {
        if (context != null) {
            this.context = context;
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(actionName);
            if (this.context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE)) {
                return true;
            }
            Log.e("NakePaymentService", "bind error,maybe not install" +
                    "\ufffd\ufffdplease check environment");
        }
        return false;
    }

    public static NakePaymentService getInstance() {
        return PaymentServiceHolder.mInstance;
    }

    /**
     * The nested class is first loaded on the first `getInstance` call, which creates the instance
     * once, guarded by JVM class initialization.
     */
    private static class PaymentServiceHolder {
        private static NakePaymentService mInstance = new NakePaymentService();
    }

    /**
     * Returns true only when the remote call returns without throwing `RemoteException`.
     */
    @Deprecated
    public boolean callPayment(String payment) {

        if (payment == null || payInterface == null) {
            Log.e("error", "  参数错误 ");
            if (payInterface == null) {
                Log.e("error", "  iBinder is null ");
            }
            if (TextUtils.isEmpty(payment)) {
                Log.e("error", "  请求参数为空  ");
            }
            return false;
        }

        try {
            payInterface.call(payment);
            return true;
        } catch (RemoteException e) {
            Log.e("NakePaymentService", "call error,maybe init/initService again");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * call payment
     */
    public void callPayment(String payment, PaymentCallback callback) {
        // Each call ends in exactly one callback: `callSuccess` when the remote call returns
        // normally, otherwise `callFail`; a null callback is skipped.
        if (payment != null) {
            if (payInterface != null) {
                try {
                    payInterface.call(payment);
                    if (callback != null) {
                        callback.callSuccess();
                    }
                    return;
                } catch (RemoteException e) {
                    Log.e("NakePaymentService", "call error,maybe init/initService again");
                    e.printStackTrace();
                }
            } else if (context != null) {
                // While unbound, this starts a new bind so a later call can succeed, but the
                // current call still reports failure.
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.setAction(actionName);
                context.bindService(intent, PaymentServiceHolder.mInstance.serviceConnection, Context.BIND_AUTO_CREATE);
            }

            if (payInterface == null) {
                Log.e("NakePaymentService", " iBinder is null ");
            }

            if (context == null) {
                Log.e("NakePaymentService", "   context is null  ");
            }
        } else if (TextUtils.isEmpty(payment)) {
            Log.e("error", "  请求参数为空  ");
        }

        if (callback != null) {
            callback.callFail();
        }
    }

    public void release() {
        if (context != null) {
            // Unbinding before clearing `context` matters, because `callPayment` skips rebinding
            // once `context` is null.
            context.unbindService(serviceConnection);
        }
        context = null;
    }

    public interface PaymentCallback {

        void callSuccess();

        void callFail();
    }
}

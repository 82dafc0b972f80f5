// Stand-in for the payment terminal app's AIDL (com.km.aidlserver): no terminal app is installed here; the Stub only answers binders of this process.
package com.km.aidlserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PayAidlInterface extends IInterface {
    void call(String payment) throws RemoteException;

    abstract class Stub extends Binder implements PayAidlInterface {
        private static final String DESCRIPTOR = "com.km.aidlserver.PayAidlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only a binder of this process is understood; any other gives null. */
        public static PayAidlInterface asInterface(IBinder obj) {
            return obj == null ? null : (PayAidlInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

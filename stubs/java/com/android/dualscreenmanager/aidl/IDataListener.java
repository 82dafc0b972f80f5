// Stand-in for the dual-screen manager system service's AIDL (com.android.dualscreenmanager.aidl): data callback; the Stub is a local Binder.
package com.android.dualscreenmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataListener extends IInterface {
    void onReceive(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IDataListener {
        private static final String DESCRIPTOR = "com.android.dualscreenmanager.aidl.IDataListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

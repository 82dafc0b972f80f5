// Stand-in for the Suixingfu POS SDK AIDL (com.sxf.library): the answer callback handed to the POS service; the Stub is a local Binder.
package com.sxf.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sxf.library.bean.PosEntity;

public interface SxfPosAidlListener extends IInterface {
    int callback(PosEntity posEntity) throws RemoteException;

    abstract class Stub extends Binder implements SxfPosAidlListener {
        private static final String DESCRIPTOR = "com.sxf.library.SxfPosAidlListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

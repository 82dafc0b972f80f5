// Stand-in for the Suixingfu POS SDK AIDL (com.sxf.library): no POS service app is installed here; the Stub only answers binders of this process.
package com.sxf.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sxf.library.bean.PosEntity;

public interface SxfPosAidlService extends IInterface {
    void start(SxfPosAidlListener listener, PosEntity posEntity) throws RemoteException;

    abstract class Stub extends Binder implements SxfPosAidlService {
        private static final String DESCRIPTOR = "com.sxf.library.SxfPosAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only a binder of this process is understood; any other gives null. */
        public static SxfPosAidlService asInterface(IBinder obj) {
            return obj == null ? null : (SxfPosAidlService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

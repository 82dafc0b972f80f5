// Stand-in for the dual-screen manager system service's AIDL (com.android.dualscreenmanager.aidl): no such service exists here; the Stub only answers binders of this process.
package com.android.dualscreenmanager.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IDualScreenManagerService extends IInterface {
    int startOnSubScreen(String packageName, String className, byte[] data) throws RemoteException;

    int startActivityOnSubScreen(Intent intent) throws RemoteException;

    int setSubScreenApp(String packageName) throws RemoteException;

    int getSubScreenApps(List<String> packageName) throws RemoteException;

    int removeSubScreenApp(String packageName) throws RemoteException;

    int getCurrentMode() throws RemoteException;

    int getWindowDisplayScreen(IBinder appToken) throws RemoteException;

    int getSubScreenTouchable() throws RemoteException;

    int setSubScreenTouchable(boolean touchable) throws RemoteException;

    int getSubScreenButtonEnable() throws RemoteException;

    int setSubScreenButtonEnable(boolean enable) throws RemoteException;

    int getSubScreenFocus() throws RemoteException;

    int setSubScreenFocus(boolean haveFocus) throws RemoteException;

    int getSubScreenBrightness() throws RemoteException;

    int setSubScreenBrightness(int percentage) throws RemoteException;

    int getSubScreenKeepScreenOn() throws RemoteException;

    int setSubScreenKeepScreenOn(boolean keepScreenOn) throws RemoteException;

    int registerDataListener(String channelId, IDataListener listener) throws RemoteException;

    int unregisterDataListener(String channelId) throws RemoteException;

    int sendData(String channelId, byte[] data) throws RemoteException;

    /**
     * Unlike generated AIDL stubs, this one overrides no onTransact, so calls arriving from
     * another process never reach these methods.
     */
    abstract class Stub extends Binder implements IDualScreenManagerService {
        private static final String DESCRIPTOR = "com.android.dualscreenmanager.aidl.IDualScreenManagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only a binder of this process is understood; any other gives null, which callers report as "service down". */
        public static IDualScreenManagerService asInterface(IBinder obj) {
            // Generated AIDL code would wrap another process's binder in a Proxy that forwards
            // each call; this stub has no Proxy.
            return obj == null ? null : (IDualScreenManagerService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

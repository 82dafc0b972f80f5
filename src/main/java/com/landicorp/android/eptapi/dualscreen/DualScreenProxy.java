/*
 * Forwards each DualScreenManager call to a remote service reached through a binder handed in by
 * attachImpl, and reports failures as integer codes instead of exceptions. Every public method
 * builds a one-shot InvokeWrapper whose onInvoke makes a single remote call. invoke reads the
 * current service reference, checks that it is set and its binder is still alive, and only then
 * calls through. The only state is that reference on the shared instance, set by attachImpl and
 * cleared by detachImpl; while it is unset, every method returns the service-down code without
 * touching the remote side.
 */
package com.landicorp.android.eptapi.dualscreen;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.dualscreenmanager.aidl.IDataListener;
import com.android.dualscreenmanager.aidl.IDualScreenManagerService;
import com.landicorp.android.eptapi.log.Logger;

import java.util.List;

class DualScreenProxy implements DualScreenManager {
    static final String TAG = DualScreenProxy.class.getSimpleName();
    /**
     * Built when the class loads, so getInstance hands out this one object and all callers share
     * its service reference.
     */
    private static final DualScreenProxy instance = new DualScreenProxy();
    /**
     * Null until attachImpl runs and again after detachImpl. It is read only by
     * InvokeWrapper.invoke.
     */
    private IDualScreenManagerService dsmService;

    public static DualScreenProxy getInstance() {
        return instance;
    }

    private DualScreenProxy() {
    }

    public void attachImpl(IBinder aidlBinder) {
        // asInterface turns the raw binder into the typed AIDL interface, so later calls go
        // through the generated proxy for that binder.
        this.dsmService = IDualScreenManagerService.Stub.asInterface(aidlBinder);
    }

    public void detachImpl() {
        // Clearing the reference makes every later call return the service-down code instead of
        // reaching a stale binder.
        this.dsmService = null;
    }

    @Override
    public int startOnSubScreen(final String packageName, final String className, final byte[] data) {
        // Every forwarding method follows this shape. The arguments are captured as finals,
        // onInvoke makes the remote call, and invoke supplies the null check, the liveness check
        // and exception handling. When the call goes through, the remote result is returned
        // unchanged.
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.startOnSubScreen(packageName, className, data);
            }
        }.invoke();
    }

    @Override
    public int startActivityOnSubScreen(final Intent intent) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.startActivityOnSubScreen(intent);
            }
        }.invoke();
    }

    @Override
    public int setSubScreenApp(final String packageName) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenApp(packageName);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenApps(final List<String> packageName) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenApps(packageName);
            }
        }.invoke();
    }

    @Override
    public int removeSubScreenApp(final String packageName) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.removeSubScreenApp(packageName);
            }
        }.invoke();
    }

    @Override
    public int getCurrentMode() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getCurrentMode();
            }
        }.invoke();
    }

    @Override
    public int getWindowDisplayScreen(final IBinder windowToken) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getWindowDisplayScreen(windowToken);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenTouchable() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenTouchable();
            }
        }.invoke();
    }

    @Override
    public int setSubScreenTouchable(final boolean touchable) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenTouchable(touchable);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenButtonEnable() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenButtonEnable();
            }
        }.invoke();
    }

    @Override
    public int setSubScreenButtonEnable(final boolean enable) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenButtonEnable(enable);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenFocus() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenFocus();
            }
        }.invoke();
    }

    @Override
    public int setSubScreenFocus(final boolean haveFocus) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenFocus(haveFocus);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenBrightness() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenBrightness();
            }
        }.invoke();
    }

    @Override
    public int setSubScreenBrightness(final int percentage) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenBrightness(percentage);
            }
        }.invoke();
    }

    @Override
    public int getSubScreenKeepScreenOn() {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.getSubScreenKeepScreenOn();
            }
        }.invoke();
    }

    @Override
    public int setSubScreenKeepScreenOn(final boolean keepScreenOn) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.setSubScreenKeepScreenOn(keepScreenOn);
            }
        }.invoke();
    }

    @Override
    public int registerDataListener(final String channelId, final DataListener listener) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                // A new IDataListener stub is created for each registration and forwards each
                // received byte array to the caller's listener, on whatever thread delivers the
                // incoming binder call. With a null listener the registration is still made, but
                // incoming data is dropped.
                return dsmService.registerDataListener(channelId, new IDataListener.Stub() {
                    @Override
                    public void onReceive(byte[] data) throws RemoteException {
                        if (listener != null) {
                            listener.onReceive(data);
                        }
                    }
                });
            }
        }.invoke();
    }

    @Override
    public int unregisterDataListener(final String channelId) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.unregisterDataListener(channelId);
            }
        }.invoke();
    }

    @Override
    public int sendData(final String channelId, final byte[] data) {
        return new InvokeWrapper() {
            @Override
            protected int onInvoke() throws RemoteException {
                return dsmService.sendData(channelId, data);
            }
        }.invoke();
    }

    /**
     * Template for one remote call: subclasses implement onInvoke, and invoke decides whether it
     * may run and turns failures into return codes.
     */
    private abstract class InvokeWrapper {
        // Service captured once per call; onInvoke in each subclass resolves to this field.
        protected IDualScreenManagerService dsmService;

        public final int invoke() {
            // Because the snapshot is the reference that onInvoke uses, the object checked below
            // is the same one called, even if detachImpl clears the outer field in the meantime.
            dsmService = DualScreenProxy.this.dsmService;
            // The liveness check catches a service process that has died before detachImpl cleared
            // the reference.
            if (dsmService != null && dsmService.asBinder().isBinderAlive()) {
                try {
                    return onInvoke();
                } catch (RemoteException re) {
                    re.printStackTrace();
                    return 65280;
                }
            } else {
                // Reached when attachImpl was never called, detachImpl has cleared the reference,
                // or the binder is dead. It returns 65281, which is distinct from the
                // remote-failure code.
                Logger.error(TAG, "/// InvokeWrapper | dsmService is down!!!");
                return 65281;
            }
        }

        protected abstract int onInvoke() throws RemoteException;
    }
}

/*
 * Keeps a single connection to the dual-screen manager service and hands its binder to
 * DualScreenProxy. init must supply a Context before connect binds the service. Results go to the
 * stored DSMConnectListener: onReady when connected, onError when binding fails and onDisconnect
 * when the link is lost. Failed binds, disconnections and binder deaths all go through
 * bindService, which detaches the proxy and calls connect again after RETRY_DELAY milliseconds on
 * mHandler, so attempts repeat until a bind succeeds. serviceBinder serves as the shared connected
 * flag.
 */
package com.landicorp.android.eptapi.dualscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.landicorp.android.eptapi.log.Logger;

class DualScreenService {
    static final String TAG = DualScreenService.class.getSimpleName();

    /**
     * Delay in milliseconds between reconnect attempts. A bind that keeps failing retries at this
     * rate and calls onError each time.
     */
    private static final int RETRY_DELAY = 100;

    private static final DualScreenService instance = new DualScreenService();

    private Context mContext;
    private DSMConnectListener listener;

    private IBinder serviceBinder;
    /**
     * Bound to the looper of the thread that first loads this class, since the singleton is built
     * at class load, so retries and death handling run on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    public static DualScreenService me() {
        return instance;
    }

    private DualScreenService() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public void connect(DSMConnectListener listener) {
        this.listener = listener;
        // When already connected, the new listener gets onReady at once and no second bind is
        // made.
        if (isConnected()) {
            notifyReady();
            return;
        }

        Intent service = new Intent();
        service.setClassName("com.android.dualscreenmanager", "com.android.dualscreenmanager.DualScreenManagerService");
        // Needs init to have been called first; with no context set, this call throws.
        boolean ret = mContext.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.warn(TAG, "----------------- bind service[com.android.dualscreenmanager] " + (ret ? "success" : "fail") + "---------------------");
        if (!ret) {
            notifyError();
            bindService();
        }
    }

    public void disconnect() {
        if (isConnected()) {
            Logger.warn(TAG, "----------------- unbind service[com.android.dualscreenmanager] ---------------------");
            // Unbinding happens only while connected, and the listener is cleared so no further
            // callbacks reach it.
            mContext.unbindService(serviceConnection);
            serviceBinder = null;
            listener = null;
        }
    }

    public IBinder getService() {
        return serviceBinder;
    }

    public boolean isConnected() {
        return serviceBinder != null;
    }

    private void linkToDeath(final IBinder aidlBinder) {
        try {
            aidlBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger.error(TAG, "------------- service [com.android.dualscreenmanager] binder died!!!-------------");
                    // Death notification and onServiceDisconnected can both fire for one loss;
                    // only the first to run on the handler thread schedules a reconnect.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Comparing with the binder this recipient was registered for keeps
                            // the death of an older connection from tearing down a newer one.
                            if (serviceBinder != aidlBinder) {
                                return;
                            }
                            notifyDisconnect();
                            serviceBinder = null;
                            bindService();
                        }
                    });
                }
            }, 0);
        } catch (RemoteException re) {
            re.printStackTrace();
        }

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(TAG, "------------- service [com.android.dualscreenmanager] connected! -------------");
            serviceBinder = service;
            DualScreenProxy.getInstance().attachImpl(service);
            // The death link is made after the proxy is attached, so a binder that dies later
            // triggers the reconnect path.
            linkToDeath(serviceBinder);
            notifyReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.error(TAG, "------------- service [com.android.dualscreenmanager] disconnected! -------------");
            // A null binder here means the death handler has already handled this loss, so nothing
            // is repeated.
            if (serviceBinder == null) {
                return;
            }
            notifyDisconnect();
            serviceBinder = null;
            bindService();
        }
    };

    // 断开代理，并延迟重新连接
    private void bindService() {
        DualScreenProxy.getInstance().detachImpl();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Retries reuse the last stored listener, so callbacks keep going to whoever last
                // called connect.
                connect(listener);
            }
        }, RETRY_DELAY);
    }

    private void notifyReady() {
        if (listener != null) {
            listener.onReady(null);
        }
    }

    private void notifyError() {
        if (listener != null) {
            listener.onError();
        }
    }

    private void notifyDisconnect() {
        if (listener != null) {
            listener.onDisconnect();
        }
    }
}

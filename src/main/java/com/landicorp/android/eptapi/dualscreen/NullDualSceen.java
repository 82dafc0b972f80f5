/*
 * Implements DualScreenManager with methods that do nothing and each return 65282. That code is
 * distinct from the two codes DualScreenProxy returns when the service is down or a remote call
 * fails. One shared, stateless instance comes from me(), so every method answers the same way
 * whatever its arguments and whatever the state of any service.
 */
package com.landicorp.android.eptapi.dualscreen;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

class NullDualSceen implements DualScreenManager {
    private static final NullDualSceen NULL = new NullDualSceen();
    /**
     * The private constructor and this static field make me() the only source of an instance, and
     * it returns the same object each time.
     */
    public static NullDualSceen me() { return NULL; }
    private NullDualSceen() {}

    @Override
    public int startOnSubScreen(String packageName, String className, byte[] data) {
        // No argument is read, so null or empty inputs give the same result as any others.
        return 65282;
    }

    @Override
    public int startActivityOnSubScreen(Intent intent) {
        return 65282;
    }

    @Override
    public int setSubScreenApp(String packageName) {
        return 65282;
    }

    @Override
    public int getSubScreenApps(List<String> packageName) {
        return 65282;
    }

    @Override
    public int removeSubScreenApp(String packageName) {
        return 65282;
    }

    @Override
    public int getCurrentMode() {
        return 65282;
    }

    @Override
    public int getWindowDisplayScreen(IBinder appToken) {
        return 65282;
    }

    @Override
    public int getSubScreenTouchable() {
        return 65282;
    }

    @Override
    public int setSubScreenTouchable(boolean touchable) {
        return 65282;
    }

    @Override
    public int getSubScreenButtonEnable() {
        return 65282;
    }

    @Override
    public int setSubScreenButtonEnable(boolean enable) {
        return 65282;
    }

    @Override
    public int getSubScreenFocus() {
        return 65282;
    }

    @Override
    public int setSubScreenFocus(boolean haveFocus) {
        return 65282;
    }

    @Override
    public int getSubScreenBrightness() {
        return 65282;
    }

    @Override
    public int setSubScreenBrightness(int percentage) {
        return 65282;
    }

    @Override
    public int getSubScreenKeepScreenOn() {
        return 65282;
    }

    @Override
    public int setSubScreenKeepScreenOn(boolean keepScreenOn) {
        return 65282;
    }

    @Override
    public int registerDataListener(String channelId, DataListener listener) {
        return 65282;
    }

    @Override
    public int unregisterDataListener(String channelId) {
        return 65282;
    }

    @Override
    public int sendData(String channelId, byte[] data) {
        return 65282;
    }
}

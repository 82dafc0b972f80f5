// Stand-in for the Landi POS SDK dual screen (com.landicorp.android.eptapi.dualscreen): the calls the in-tree proxies implement; each answers a status code.
package com.landicorp.android.eptapi.dualscreen;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public interface DualScreenManager {
    int startOnSubScreen(String packageName, String className, byte[] data);

    int startActivityOnSubScreen(Intent intent);

    int setSubScreenApp(String packageName);

    int getSubScreenApps(List<String> packageName);

    int removeSubScreenApp(String packageName);

    int getCurrentMode();

    int getWindowDisplayScreen(IBinder appToken);

    int getSubScreenTouchable();

    int setSubScreenTouchable(boolean touchable);

    int getSubScreenButtonEnable();

    int setSubScreenButtonEnable(boolean enable);

    int getSubScreenFocus();

    int setSubScreenFocus(boolean haveFocus);

    int getSubScreenBrightness();

    int setSubScreenBrightness(int percentage);

    int getSubScreenKeepScreenOn();

    int setSubScreenKeepScreenOn(boolean keepScreenOn);

    int registerDataListener(String channelId, DataListener listener);

    int unregisterDataListener(String channelId);

    int sendData(String channelId, byte[] data);
}

// Stand-in for Tencent Bugly (com.tencent.bugly): strategy settings, kept but sent nowhere.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private String deviceID;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    @Override
    public String toString() {
        return "channel=" + appChannel + ", deviceID=" + deviceID;
    }
}

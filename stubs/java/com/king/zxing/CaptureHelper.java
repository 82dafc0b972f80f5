// Stand-in for zxing-lite 1.x (com.king.zxing): holds the beep and vibrate settings of the scan screen; no camera is driven here.
package com.king.zxing;

public class CaptureHelper {
    private boolean playBeep = true;
    private boolean vibrate = true;

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public String toString() {
        return "CaptureHelper{playBeep=" + playBeep + ", vibrate=" + vibrate + "}";
    }
}

/*
 * Declares a card-check contract with a mode flag, an event listener, and start and stop calls.
 */
package com.lanrobex.app.intf;

import com.selsalor.modulebase.intf.OnEventListener;

public interface SwipeCardInterface {
    public void setNakeVer(boolean isNakeVer);
    public void setCallBack(OnEventListener onEventListener);
    public void startCardCheck();
    public void stopCardCheck();
}

/*
 * Listener for disconnect errors and for status given as an int and string or as an Intent.
 */
package com.selsalor.modulebase.callback;

import android.content.Intent;

/**
 * 消息事件对象
 *
 */
public interface BluetoothEvent {
    void devDisconnect(String error);
    void Status(int magType, String res);
    void Status(Intent data);
}

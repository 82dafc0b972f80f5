/*
 * Callbacks invoked after a connection attempt completes, each receiving an int.
 */
package com.selsalor.app.interf;

/**
 * 访问接口后完成回调
 */
public interface CallbackInterface {
    void startConnect(int relet);
    void prePaired(int relet);
}

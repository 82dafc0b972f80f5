/*
 * Single-method callback whose implementers receive one int value.
 */
package com.selsalor.modulebase.intf;

/**
 * 网络监听回调
 */
public interface INetEvent {
    void onNetChange(int netMobile);
}

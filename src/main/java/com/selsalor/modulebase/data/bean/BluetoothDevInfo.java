/*
 * Mutable holder for a Bluetooth device and its display strings. name, addres and typeName are set
 * separately from device and are never derived from it, so callers must keep them consistent.
 */
package com.selsalor.modulebase.data.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备信息（名称、地址、类型名称）
 */
public class BluetoothDevInfo {
    private String name;
    private String addres;
    private String typeName;
    private BluetoothDevice device;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddres() {
        return addres;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}

/*
 * Builds a Bluetooth list row from a device snapshot taken in the constructor. Later bond or name
 * changes on the device are not reflected, apart from the connect flag, which the owner updates
 * through setConnect.
 */
package com.selsalor.modulebase.data.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 蓝牙设备列表项：名称、地址、设备类型、是否已配对 / 已连接
 */
public class CoustomBean {
    public String name;
    public String address;
    public boolean isPaired;
    private int type;
    private boolean connect;

    /** device 为 null 时是“没有连接设备”的空项 */
    @SuppressLint("MissingPermission")
    public CoustomBean(BluetoothDevice device) {
        // The null case leaves isPaired false, type 0 and connect false, so the row reads as an
        // unpaired, unconnected blank entry.
        if (device == null) {
            name = "";
            address = "";
            return;
        }
        name = device.getName();
        address = device.getAddress();
        // Paired means the bond is complete; a bond still in progress counts as not paired.
        isPaired = device.getBondState() == BluetoothDevice.BOND_BONDED;
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        // A device without a class reports type 0.
        type = bluetoothClass == null ? 0 : bluetoothClass.getDeviceClass();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    /** 蓝牙设备类型（BluetoothClass.getDeviceClass()） */
    public int getType() {
        return type;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public int getTypeIcon() {
        return android.R.drawable.stat_sys_data_bluetooth;
    }

    /** 连接状态文字，并设置文字颜色 */
    public String getDeviceType(TextView textView) {
        // Connected wins over paired: a paired device that is also connected shows the connected
        // text and colour. Each branch sets the view's colour as a side effect.
        if (connect) {
            textView.setTextColor(Color.parseColor("#4CAF50"));
            return "已连接";
        }
        textView.setTextColor(Color.parseColor("#999999"));
        return isPaired ? "已配对" : "未连接";
    }
}

/*
 * Drives a USB printer through one shared instance. initPrinter registers a receiver for
 * permission, attach and detach broadcasts, then scans devices already plugged in. For any device
 * whose first interface has printer or smart-card class, it requests permission or, for a printer
 * that is already permitted, connects at once. connectUsbPrinter opens the device, claims the
 * interface and stores the bulk OUT endpoint, and the print methods send raw bytes to that
 * endpoint through write. The shared usbInterface field is set just before each connect call and
 * read inside it, and the helpers at the end pad text by display width.
 */
package com.selsalor.modulebase.device;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

public class USBPrinter {
    private static USBPrinter mInstance;
    private Context mContext;
    private UsbManager mUsbManager;
    /**
     * Null means not connected; write checks only this field, and it is closed and nulled on
     * detach of printerDevice and in close.
     */
    private UsbDeviceConnection mUsbDeviceConnection;
    /**
     * Always interface 0 of the device most recently seen by the init loop or the receiver;
     * connectUsbPrinter reads whatever was stored last.
     */
    private UsbInterface usbInterface;
    private UsbEndpoint printerEp;
    private UsbDevice printerDevice;
    private PendingIntent mPermissionIntent;
    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Timeout in milliseconds for bulkTransfer, so a single write can block for up to 100 seconds.
     */
    private static final int TIME_OUT = 100000;
    /**
     * Loop variable of connectUsbPrinter kept as a field; afterwards it holds the last endpoint
     * examined, which may differ from printerEp.
     */
    private UsbEndpoint ep;

    /**
     * USB打印机广播监听
     */
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.v("action  ", action);
            // Permission, attach and detach intents carry the device in EXTRA_DEVICE; an intent
            // without one is ignored entirely.
            UsbDevice usbDevice =(UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null){
                // Overwrites the shared usbInterface, which connectUsbPrinter below depends on.
                usbInterface = usbDevice.getInterface(0);
                LogUtils.v("  InterfaceClass: "+usbInterface.getInterfaceClass()+"  InterfaceProtocol: "+usbInterface.getInterfaceProtocol()+"   Subclass: "+usbInterface.getInterfaceSubclass());
                // A device whose first interface is neither printer nor smart-card class is
                // ignored for every action, detach included.
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CSCID){//打印机 || 读卡器
                    if (ACTION_USB_PERMISSION.equals(action)) {
                        synchronized (this) {
                            // A missing extra defaults to false, so it is handled as a refusal.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                Log.d("receiver", action);
                                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER){
                                    //连接打印机
                                    connectUsbPrinter(usbDevice);
                                }else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CSCID){
                                    LogUtils.v("   在这里开始打开 卡的检测   ");
                                }

                            } else {
                                ToastUtil.showShortToast(context, "USB设备请求被拒绝");
                            }
                        }
                    } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){
                        ToastUtil.showShortToast(context, "有设备拔出");
                        // Only the connection opened for printerDevice is closed; printerEp and
                        // printerDevice keep their old values.
                        if (usbDevice.equals(printerDevice) && mUsbDeviceConnection != null){
                            mUsbDeviceConnection.close();
                            mUsbDeviceConnection = null;
                        }
                    } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)){
                        ToastUtil.showShortToast(context, "有设备插入");
                        // The answer arrives later as an ACTION_USB_PERMISSION broadcast through
                        // mPermissionIntent, which then connects; an already permitted device is
                        // not connected here.
                        if (!mUsbManager.hasPermission(usbDevice)){
                            mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                        }
                    }
                }
            }
        }
    };

    /**
     * 获取USBPrinter唯一实例对象
     * @return
     */
    public static USBPrinter getInstance() {
        // The outer check skips locking once created, and the inner check stops two threads that
        // both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (USBPrinter.class) {
                if (mInstance == null) {
                    mInstance = new USBPrinter();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化打印机
     *
     * @param context
     */
    public static void initPrinter(Context context) {
        // Each call runs init again, registering the receiver again and rescanning devices.
        USBPrinter.getInstance().init(context);
    }


    /**
     * 初始化USB接口，匹配打印机
     */
    private void init(Context context) {
        mContext = context;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // PendingIntent used to receive the USB permission result
        int PendingIntentMutability = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability, and FLAG_MUTABLE lets the system
        // add the device and permission extras to the broadcast.
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntentMutability = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntentMutability);
        } else {
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntentMutability);
        }
        // ACTION_USB_PERMISSION must be in the filter for the receiver to get requestPermission
        // results; attach and detach cover later hot plugging.
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        mContext.registerReceiver(mUsbDeviceReceiver, filter);
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            usbInterface = device.getInterface(0);
            LogUtils.d("","Name: "+device.getDeviceName() + "\n deviceid:  "+
                    device.getDeviceId() + "VID: "+device.getVendorId() +
                    "       PID: "+ device.getProductId() + "  deviceclass:  "+device.getDeviceClass());
            LogUtils.i("  "+usbInterface.describeContents()+"   "+device.getManufacturerName());
            LogUtils.d("  InterfaceClass:   "+usbInterface.getInterfaceClass()+"  InterfaceSubclass: "+usbInterface.getInterfaceSubclass());

            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CSCID){//打印机 || 读卡器
                Log.d("device", device.getProductName() + " " + device.getManufacturerName());
                Log.d("device", device.getVendorId() + " " + device.getProductId() + " " + device.getDeviceId());
                Log.d("device", usbInterface.getInterfaceClass() + "");

                // With several permitted printers, each connectUsbPrinter call closes the previous
                // connection, so the last one iterated stays connected.
                if (!mUsbManager.hasPermission(device)) {//还没有权限
                    mUsbManager.requestPermission(device, mPermissionIntent);
                }else{
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER){//如果是打印机
                        connectUsbPrinter(device);
                    }
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CSCID){//如果是读卡器
                    }

                }

            }
        }

    }


    /**
     * 关闭连接，释放资源
     */
    public void close() {
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
        // Requires a prior init, since mContext is null before it and again after close.
        mContext.unregisterReceiver(mUsbDeviceReceiver);
        mContext = null;
        mUsbManager = null;
    }

    /**
     * connect usb printer
     * @param usbDevice
     */
    private void connectUsbPrinter(UsbDevice usbDevice){
        if (usbDevice != null){
            // Walks the endpoints of the shared usbInterface, which callers set to
            // usbDevice.getInterface(0) just before. Each bulk OUT endpoint reopens the device, so
            // the last match becomes printerEp.
            for (int index = 0; index < usbInterface.getEndpointCount(); index++){
                ep = usbInterface.getEndpoint(index);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT){//USB_ENDPOINT_XFER_BULK = 2; USB_DIR_OUT = 0;
                    if (mUsbDeviceConnection != null){
                        mUsbDeviceConnection.close();
                    }
                    // openDevice may return null; printerEp and printerDevice are still set, and
                    // write then falls back to the toast.
                    mUsbDeviceConnection = mUsbManager.openDevice(usbDevice);
                    printerEp = ep;
                    printerDevice = usbDevice;
                    if (mUsbDeviceConnection != null){
                        ToastUtil.showShortToast(mContext, "设备已连接");
                        // force=true detaches any kernel driver bound to the interface so bulk
                        // transfers can reach it.
                        mUsbDeviceConnection.claimInterface(usbInterface, true);
                    }
                }
            }
        }else {
            ToastUtil.showShortToast(mContext, "未发现可用的打印机");
        }

    }

    /**
     * 未连接打印机时提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showShortToast(mContext, "未发现可用的打印机");
        }
    };

    private void write(byte[] bytes) {
        if (mUsbDeviceConnection != null){
            // Returns the byte count sent or a negative value on error; the result is only logged,
            // with no retry.
            int b = mUsbDeviceConnection.bulkTransfer(printerEp, bytes, bytes.length, TIME_OUT);
            Log.i("Return Status", "b-->" + b);
        }else {
            // The bytes are dropped and only the toast is queued.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 打开钱箱
     */
    public void openMoney(){
        write(open_money());
    }

    /**
     * 钱箱参数 hex  1B 70 30 3C 7E
     * @return
     */
    private static byte[] open_money(){
        final byte[] open_money= new byte[]{0x1B, 0x70, 0x30, 0x3C, 0x7E};
        return open_money;
    }

    /**
     * 发送打印内容
     *
     * @param msg
     */
    public void printText(String msg) {
        // An encoding failure leaves this empty array, so zero bytes are sent. GBK gives 2 bytes
        // per Chinese character and 1 per ASCII character, matching RealyLength.
        byte[] send = new byte[0];
        try {
            send = msg.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        write(send);
    }

    /**
     * 字体放大缩小
     *
     * @param mul
     */
    public void setTextSize(int mul) {

    }

    /**
     * 内容加粗
     *
     * @param modle
     */
    public void bold(boolean modle) {

    }

    /**
     * 发送打印内容
     *
     * @param msg
     */
    public void printTextNewLine(String msg) {
        byte[] send = new byte[0];
        try {
            send = msg.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The break goes out as its own transfer before msg, not after it.
        write(new String("\n").getBytes());
        write(send);
    }

    /**
     * 打印空行
     *
     * @param line
     */
    public void printLine(int line) {
        // One transfer per blank line; zero or negative sends nothing.
        for (int i = 0; i < line; i++) {
            printText("\n");
        }
    }


    /**
     * 秒数计时
     *
     * @param time
     * @return
     */
    private String GetTime(long time) {
        // Example: 3725 seconds gives mm=1, nn=125, dd=2, ss=5, so "01:02:05"; hours above 99
        // print more digits, since %02d sets only a minimum width.
        long mm = time / 3600;
        long nn = time - mm * 3600;
        long dd = nn / 60;
        long ss = nn % 60;
        String a = String.format("%02d:%02d:%02d", mm, dd, ss);
        return a;
    }

    /**
     * 左补齐字符串
     *
     * @param s
     * @param len
     * @param c
     * @return
     */
    public String flushLeft(char s, long len, String c) {
        // Appends s after c up to display width len; for example c="ab中" (width 4) with len 6 gets
        // two fill chars. Text wider than len is returned unchanged, not cut.
        long larg = 0;
        larg = RealyLength(c);
        String sc = "";
        if (larg <= len) {
            for (int i = 0; i < len - larg; i++) {
                sc = sc + s;
            }
        }

        return c + sc;
    }

    /**
     * 右对齐字符串
     *
     * @param src
     * @param len
     * @param ch
     * @return
     */
    public String padRight(String src, int len, char ch) {
        // Prepends ch by String.length, not display width, so a wide char counts as 1; "12" with
        // len 5 and a space gives "   12".
        String symbol = new String();
        int alen = src.length();
        if (alen < len) {
            for (int i = 0; i < len - alen; i++) {
                symbol += ch;
            }
        }
        return symbol + src;
    }

    /**
     * 判断是否为单字节（ASCII）字符
     *
     * @param c
     * @return
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        // c / 0x80 is 0 only for chars 0 to 127.
        return c / k == 0 ? true : false;
    }

    /**
     * 计算字符串显示长度，非ASCII字符按 2 计
     *
     * @param s
     * @return
     */
    public static int RealyLength(String s) {
        // Each char counts 1, plus 1 if non-ASCII, so "a中" gives 3 and null gives 0.
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }

        return len;
    }

}

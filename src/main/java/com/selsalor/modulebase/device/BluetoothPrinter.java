/*
 * Keeps one shared printer connection over an RFCOMM socket and turns text, size, alignment and
 * bitmap requests into ESC/POS bytes written to it. connectDevice opens the socket and records the
 * device in conDevice and in MMKV; closeSocket tears it down. Both are synchronized on the
 * instance, so they never interleave. A failed write goes through write(), which closes the
 * socket, and isConnected then stays false until the next connect. initPrinter(Context) registers
 * the broadcast receiver, while initPrinter() only sends the printer reset.
 */
package com.selsalor.modulebase.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsalor.modulebase.callback.BluetoothEvent;
import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 蓝牙小票打印机（ESC/POS，SPP 串口）：连接、断开、发送打印指令。
 * 未连接时不发送，只在日志里记下要打印的内容。
 * 连接结果通过 BluetoothEvent.Status(code, mac) 回调：100 连接失败，102 连接成功。
 */
@SuppressLint("MissingPermission")
public class BluetoothPrinter {

    /**
     * Standard serial-port-profile service UUID used to open the RFCOMM channel.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String KEY_PRINTER_ADDRESS = "bluetooth_printer_address";
    private static final int CODE_FAIL = 100;
    private static final int CODE_SUCCESS = 102;
    private static final Charset GBK = Charset.forName("GBK");

    private static BluetoothPrinter instance;

    /**
     * Connect results are posted here so the listener always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The list is returned by reference, so every caller shares and edits the same instance.
     */
    private final ArrayList<CoustomBean> devices = new ArrayList<>();
    /**
     * The same object is reused for every connection. closeSocket clears only its connect flag, so
     * name and address keep the last device.
     */
    private final CoustomBean conDevice = new CoustomBean(null);
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private boolean connected;
    private BluetoothEvent bluetoothEvent;
    /**
     * Guards against registering the receiver twice when initPrinter(Context) is called again.
     */
    private boolean receiverRegistered;

    /**
     * Registered on the application context, so it keeps receiving after the calling activity is
     * gone.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only a drop of the currently recorded device closes the socket. Because
                // conDevice keeps the last address, a late disconnect of that device still
                // matches.
                if (device != null && device.getAddress().equals(conDevice.getAddress())) {
                    closeSocket();
                    if (bluetoothEvent != null) {
                        bluetoothEvent.devDisconnect(device.getAddress());
                    }
                }
            }
            // Each registered broadcast is forwarded, including the disconnect handled above.
            if (bluetoothEvent != null) {
                bluetoothEvent.Status(intent);
            }
        }
    };

    /**
     * Lazy singleton; synchronized so two first callers cannot create two instances.
     */
    public static synchronized BluetoothPrinter getInstance() {
        if (instance == null) {
            instance = new BluetoothPrinter();
        }
        return instance;
    }

    /** 取得蓝牙适配器并监听蓝牙广播 */
    public void initPrinter(Context context) {
        // The adapter is fetched again on every call, even when the receiver is already
        // registered.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth hardware, nothing is registered and receiverRegistered stays false, so
        // a later call tries again.
        if (mBluetoothAdapter == null || receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        context.getApplicationContext().registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /** 搜索到的设备列表（各页面共用） */
    public ArrayList<CoustomBean> getDevicesDatas() {
        return devices;
    }

    /** 当前连接的设备，未连接时名称、地址为空 */
    public CoustomBean getConDevice() {
        return conDevice;
    }

    public void setBluetoothEvent(BluetoothEvent bluetoothEvent) {
        this.bluetoothEvent = bluetoothEvent;
    }

    public boolean isConnected() {
        // Both checks are needed: setConnected can raise the flag without a stream, and the stream
        // is null after any close.
        return connected && outputStream != null;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** 蓝牙关闭等情况下更新连接状态，false 时断开 */
    public void setConnectStatus(boolean status) {
        if (status) {
            // True only restores the flag when a stream still exists, so it cannot mark a closed
            // socket as connected.
            connected = outputStream != null;
        } else {
            closeSocket();
        }
    }

    /** 后台连接打印机，结果由 BluetoothEvent.Status(code, mac) 回调 */
    public void connectPrinter(final String address) {
        // Opening the socket blocks, so each call starts its own thread; calls made in parallel
        // are serialized by the lock on connectDevice.
        new Thread(() -> {
            boolean ok = connectAddress(address);
            // Example: a successful connect to a valid address reports Status(102, address), and
            // any failure reports Status(100, address).
            mainHandler.post(() -> {
                if (bluetoothEvent != null) {
                    bluetoothEvent.Status(ok ? CODE_SUCCESS : CODE_FAIL, address);
                }
            });
        }, "BluetoothPrinter-connect").start();
    }

    /** 同步连接，返回是否成功 */
    public boolean connectDev(BluetoothDevice device) {
        // A null device returns false without touching the current connection. Otherwise it blocks
        // the calling thread for the whole connect.
        return device != null && connectDevice(device);
    }

    /** 重新连接上次连接过的打印机 */
    public void startConnect() {
        String address = MMKVCacheUtil.getString(KEY_PRINTER_ADDRESS);
        // Nothing happens when no printer was saved by a past successful connect, or when one is
        // already connected.
        if (TextUtils.isEmpty(address) || isConnected()) {
            return;
        }
        connectPrinter(address);
    }

    public void disconnect() {
        closeSocket();
    }

    private boolean connectAddress(String address) {
        if (mBluetoothAdapter == null) {
            // Covers connectPrinter being called before initPrinter(Context).
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // A malformed address is rejected here because getRemoteDevice would throw on it.
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            LogUtils.e(" 蓝牙不可用或地址错误: " + address);
            return false;
        }
        return connectDevice(mBluetoothAdapter.getRemoteDevice(address));
    }

    private synchronized boolean connectDevice(BluetoothDevice device) {
        // Any previous connection is closed first, so only one socket is ever held.
        closeSocket();
        try {
            // Discovery is cancelled before connecting because an ongoing scan slows or breaks
            // RFCOMM connects.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // The socket is stored before the blocking connect, so the failure path's closeSocket
            // can close the half-open socket.
            socket = newSocket;
            newSocket.connect();
            outputStream = newSocket.getOutputStream();
            connected = true;
            conDevice.name = device.getName();
            conDevice.address = device.getAddress();
            conDevice.setConnect(true);
            // Saving the address only after success means startConnect always retries the last
            // printer that actually connected.
            MMKVCacheUtil.putString(KEY_PRINTER_ADDRESS, device.getAddress());
            LogUtils.v(" 蓝牙打印机已连接: " + device.getAddress());
            return true;
        } catch (IOException | SecurityException e) {
            LogUtils.e(" 蓝牙打印机连接失败: " + e.getMessage());
            closeSocket();
            return false;
        }
    }

    private synchronized void closeSocket() {
        // State is cleared before closing, so isConnected is false even if close() throws.
        connected = false;
        conDevice.setConnect(false);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.e(" 关闭蓝牙连接: " + e.getMessage());
            }
        }
        // Nulling the stream makes the print paths take their not-connected branch instead of
        // writing to a dead socket.
        socket = null;
        outputStream = null;
    }

    /** 发送原始指令 */
    public void print(byte[] data) throws IOException {
        // Read once into a local so a concurrent closeSocket cannot null the field between the
        // check and the write.
        OutputStream out = outputStream;
        if (out == null) {
            LogUtils.v(" 蓝牙打印机未连接，未发送 " + data.length + " 字节");
            return;
        }
        out.write(data);
        out.flush();
    }

    /**
     * Every command goes through here: on an I/O error the connection is torn down before the
     * exception is rethrown.
     */
    private void write(byte[] data) throws IOException {
        try {
            print(data);
        } catch (IOException e) {
            LogUtils.e(" 蓝牙打印失败: " + e.getMessage());
            closeSocket();
            throw e;
        }
    }

    private void writeText(String text) throws IOException {
        // When not connected, the text goes to the log instead and no exception is raised.
        if (outputStream == null) {
            LogUtils.v(" 蓝牙打印机未连接，打印内容: " + text);
            return;
        }
        // Encoded as GBK so Chinese text reaches the printer in the code page it expects.
        write(text.getBytes(GBK));
    }

    /** 初始化打印机（ESC @） */
    public void initPrinter() {
        try {
            // When nothing is connected, the reset is dropped by print() after logging its length.
            write(new byte[]{0x1B, 0x40});
        } catch (IOException ignored) {
            // write() has logged it and closed the socket
        }
    }

    public void send(String text) {
        // The reset comes before the text, so any size or alignment left from an earlier job does
        // not apply.
        initPrinter();
        try {
            writeText(text);
        } catch (IOException ignored) {
            // write() has logged it and closed the socket
        }
    }

    public void printText(String text) throws IOException {
        if (text != null) {
            writeText(text);
        }
    }

    /** 按字号打印：24 以下正常字号，24 倍高，更大时倍宽倍高 */
    public void printText(String text, int fontSize) throws IOException {
        // Example: fontSize 30 selects mode 2, 24 selects mode 1, and 16 selects mode 0.
        printTextPointSiz(text, fontSize > 24 ? 2 : fontSize == 24 ? 1 : 0);
    }

    /** 换行 */
    public void printLine() throws IOException {
        writeText("\n");
    }

    public void printDashLine() throws IOException {
        writeText("--------------------------------\n");
    }

    /** 对齐：0 左，1 居中，2 右 */
    public void printAlignment(int alignment) throws IOException {
        // Sends ESC a with the raw value; values other than 0, 1 and 2 are passed through
        // unchecked.
        write(new byte[]{0x1B, 0x61, (byte) alignment});
    }

    /** 按字号打印：0 正常，1 倍高，2 倍宽倍高，打印后恢复正常字号 */
    public void printTextPointSiz(String text, int size) throws IOException {
        byte mode;
        switch (size) {
            case 1:
                mode = 0x01;
                break;
            case 2:
                mode = 0x11;
                break;
            default:
                mode = 0x00;
                break;
        }
        // Sends GS ! with the mode byte: 0x01 is double height and 0x11 is double width and
        // height. Any other size falls back to 0x00.
        write(new byte[]{0x1D, 0x21, mode});
        printText(text);
        // Resets to normal size so later text is unaffected. A null text still sends both size
        // commands.
        write(new byte[]{0x1D, 0x21, 0x00});
    }

    /** size 大于 0 时倍宽倍高打印，否则正常字号 */
    public void printNormalOrBigText(String text, int size) throws IOException {
        // Example: size 1 or 5 prints double width and height; 0 or negative prints normal.
        printTextPointSiz(text, size > 0 ? 2 : 0);
    }

    /** 三列打印测试 */
    public void printTestThreeLum() {
        initPrinter();
        try {
            printAlignment(1);
            printText("打印测试");
            printLine();
            printAlignment(0);
            printDashLine();
            // Header columns are padded to 14, 6 and 10 chars and the item row to 14, 8 and 12,
            // counted in Java chars, not printer dots.
            printText(String.format("%-14s%6s%10s", "商品", "数量", "金额"));
            printLine();
            printText(String.format("%-14s%8s%12s", "test", "1", "1.00"));
            printLine();
            printDashLine();
            printLine();
            printLine();
        } catch (IOException ignored) {
            // write() has logged it and closed the socket
        }
    }

    /** 打印图片（GS v 0 光栅位图，黑白二值） */
    public void printBitmap(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are packed 8 pixels per byte and rounded up: a width of 385 gives 49 bytes per row.
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Width in bytes and height in dots are sent little-endian: a height of 300 becomes 0x2C
        // then 0x01.
        data[4] = (byte) (bytesPerRow & 0xff);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);
        // One row buffer is reused for every line to avoid copying the whole bitmap at once.
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                int alpha = pixel >>> 24;
                // Weighted grey in percent: pure red (255,0,0) gives 76, which is below 128 and so
                // prints black.
                int gray = (((pixel >> 16) & 0xff) * 30 + ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11) / 100;
                // Transparent pixels (alpha 127 or less) always stay white, whatever their colour.
                if (alpha > 127 && gray < 128) {
                    // The leftmost pixel is the high bit: x = 9 sets bit 0x40 of the row's second
                    // byte.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        write(data);
        // A line feed after the raster pushes the image out of the print head.
        printLine();
    }
}

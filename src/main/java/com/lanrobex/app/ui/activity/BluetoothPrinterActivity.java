/*
 * Lets the user turn Bluetooth on or off, scan for nearby devices and connect to a printer through
 * the BluetoothPrinter singleton. onCreate binds the views, reads saved print parameters, sets the
 * title and then calls initData. initData hands the singleton's device list to the list adapter
 * and registers a BluetoothEvent callback. That callback feeds system Bluetooth intents into
 * onReceive and the singleton's own connect codes into dealCode, and both edit the list and
 * refresh the adapter. The switch, the confirm button (rescan) and a tap on a row (connect) drive
 * the rest, and onDestroy removes the callback again.
 */
package com.lanrobex.app.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.ui.adapter.BluetoothListAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.BluetoothEvent;
import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class BluetoothPrinterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.sb_bluetooth)
    SwitchButton sbBluetooth;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<CoustomBean> devices;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothListAdapter bluetoothListAdapter;
    private BluetoothPrinter bluetoothPrinter;
    /**
     * MAC of the device last reported as connected. It stays empty until dealConDev sets it, and
     * scan results with this address are not added again.
     */
    private String conDevMac = "";
    /**
     * Bluetooth device class for an imaging printer: 6 << 8 is 0x600 (1536), and OR 0x80 gives
     * 0x680 (1664).
     */
    private final int PRINT_TYPE = 6 << 8 | 0x80;//打印机

    /**
     * 31 << 8 is 0x1F00 (7936), the uncategorized class; connectPrinter also accepts it.
     */
    private final int UNCATEGORIZED_TYPE = 31 << 8;//未定义 直接连接也可以
    /**
     * Codes delivered through BluetoothEvent.Status(int, String) and handled in dealCode.
     */
    private final int exceptionCod = 100;
    private final int sucessCod = 102;
    /**
     * The singleton's connected device, read at the end of initData; the switch listener and
     * addBluetoothDevice use it.
     */
    private CoustomBean conDev = null;
    /**
     * Request code for the enable-Bluetooth prompt, matched in onActivityResult.
     */
    public final int BULETOOTH = 111; //蓝牙授权
    private LocalPrintParams params = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_printer);
        ButterKnife.bind(this);
        params = GeneralUtils.getExistPrintParams();
        initView();
        initData();
    }

    private void requestLocation() {
    }

    private void initData() {
        bluetoothPrinter = BluetoothPrinter.getInstance(); //单列模式
        bluetoothPrinter.initPrinter(NewNakeApplication.getInstance().getApplicationContext());
        // The list returned here is passed by reference to the adapter below. Every clear, add or
        // remove on it must therefore be followed by notifyDataSetChanged to keep the rows in
        // step.
        devices = bluetoothPrinter.getDevicesDatas();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the method stops here, so the list, the callbacks and conDev are
        // never set up.
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }
        requestLocation();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bluetoothListAdapter = new BluetoothListAdapter(this, devices);
        recyclerview.setAdapter(bluetoothListAdapter);
        // The switch, list and confirm button start in the adapter's current on/off state.
        // setChecked runs before the listener is attached below, so it does not trigger
        // buletoothOpt.
        if (bluetoothAdapter.isEnabled()) {  //蓝牙适配器是否启用
            LogUtils.d(" 是否启用了  ");
            sbBluetooth.setChecked(true);
            recyclerview.setVisibility(View.VISIBLE);
            rtvConfirm.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.GONE);
            sbBluetooth.setChecked(false);
            rtvConfirm.setVisibility(View.INVISIBLE);
        }
        sbBluetooth.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                rtvConfirm.setVisibility(View.VISIBLE);
            } else {
                // Switching off blanks the name on the connected-device record before Bluetooth is
                // disabled.
                conDev.setName(""); //不是已连接的设备
                rtvConfirm.setVisibility(View.INVISIBLE);
            }
            // When checked, asks to enable the adapter; when unchecked, stops the scan, disables
            // the adapter and marks the printer disconnected.
            buletoothOpt(isChecked);
        });

        // Events arrive from the singleton, and each handler first hides the loading dialog shown
        // by connectPrinter.
        bluetoothPrinter.setBluetoothEvent(new BluetoothEvent() {
            @Override
            public void Status(Intent intent) {
                LogUtils.v("   状态  Status ");
                hideLoading();
                onReceive(intent);
            }


            @Override
//            自定义的连接状态
            public void Status(int code, String mac) {
                LogUtils.v("   状态  Status   mac ");
                hideLoading();
                dealCode(code, mac);
            }

            @Override
            public void devDisconnect(String macAddr) {
                LogUtils.v(" macAddr:  " + macAddr);
                hideLoading();
                // A disconnect only redraws the list; no entry's connected flag is changed here.
                bluetoothListAdapter.notifyDataSetChanged();
            }
        });

        // Any running scan is stopped first, then the tapped position is connected.
        bluetoothListAdapter.setCallback(position -> {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            connectPrinter(position);
        });
        // Read after the callbacks are registered; addBluetoothDevice compares each scan result
        // against it.
        conDev = bluetoothPrinter.getConDevice();
        // Scans only when the adapter is already on. Otherwise scanning starts once STATE_ON
        // arrives or the enable prompt returns RESULT_OK.
        if (bluetoothAdapter.isEnabled()) bluetoothAdapter.startDiscovery();//扫描蓝牙设备
    }


    private void initView() {
        View toolbar = initToolbar(this.toolbar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("选择蓝牙打印机");
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        searchBuleTooth();
    }

    /**
     * Only code 100 (failure toast) and code 102 (mark connected) are handled; any other code is
     * ignored.
     */
    private void dealCode(int code, String mac) {
        switch (code) {
            case exceptionCod: //100
                ToastUtil.show("连接失败，请稍后重试");
                break;
            case sucessCod: //102
                dealConDev(mac);
                break;
        }

    }

    /**
     * Flags every entry whose address equals the MAC as connected and remembers the MAC, so later
     * scan results for it are skipped. When the list is empty it does nothing, not even store the
     * MAC.
     */
    private void dealConDev(String conDevMac) {
        if (devices.size() < 1) return;
        this.conDevMac = conDevMac;
        //已连接的设备
        for (int i = 0; i < devices.size(); i++) {
            if (conDevMac.equals(devices.get(i).getAddress())) {
                devices.get(i).setConnect(true);
                bluetoothListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Dispatches system Bluetooth broadcasts by action. Most branches only log; ACTION_FOUND and
     * ACTION_STATE_CHANGED change the list and the controls.
     */
    public void onReceive(Intent intent) {
        String action = intent.getAction();
        LogUtils.v("  action : " + action);
        // 发现设备
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Get the UUIDs of the device
            Parcelable[] uuidExtra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuidExtra != null) {
                for (int i = 0; i < uuidExtra.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuidExtra[i].toString());
                }
            }
            // A found device with the connected MAC is not added again, but the list is still
            // redrawn.
            if (!device.getAddress().equals(conDevMac)) {
                addBluetoothDevice(device);
            }
            bluetoothListAdapter.notifyDataSetChanged();
            if (device.getName() != null) {
                if ("Printer001".equals(device.getName())) {
                }
            }

            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuids[i].toString());
                }
            }
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            BluetoothDevice blueDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.d(" BondState: " + blueDev.getBondState());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            LogUtils.d(" 扫描 结束   " + devices.size());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            LogUtils.v(" 开始扫描了。。    ");
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            LogUtils.w("  连接断开了 ");
            BluetoothDevice disconnectedDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.w("  连接断开设备名称:    " + disconnectedDevice.getName() + "  MAC :  " + disconnectedDevice.getAddress());
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            LogUtils.w(" =============== 连接上了 ");
            BluetoothDevice connectedDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.v("  连上设备名称:    " + connectedDevice.getName() + "  MAC :  " + connectedDevice.getAddress());
        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
            LogUtils.v(" 请求打开 用户允许了    ");
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            LogUtils.v("  绑定状态改变了  ");
            BluetoothDevice blueDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int connectState = blueDev.getBondState();
            LogUtils.d("  connectState:  " + connectState + "   " + blueDev.getName());
            switch (connectState) {
                case BluetoothDevice.BOND_BONDED:
                    LogUtils.d("已配对好了 ");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    LogUtils.v("配对中 ....");
                    break;
                case BluetoothDevice.BOND_NONE:
                    LogUtils.v(" 取消了配对 ");
                    break;
            }
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            LogUtils.v("  扫描模式改变了  ");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            LogUtils.v("  蓝牙 状态 改变了   ");
            // A missing EXTRA_STATE yields 0, which matches none of the four cases below.
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            LogUtils.d("  bluetooth state :  " + connectState);
            switch (connectState) {
                case BluetoothAdapter.STATE_ON:
                    LogUtils.d("蓝牙已打开");
                    sbBluetooth.setChecked(true);
                    recyclerview.setVisibility(View.VISIBLE);
                    rtvConfirm.setVisibility(View.VISIBLE);
                    // An adapter switched on from outside this screen starts a fresh scan straight
                    // away.
                    searchBuleTooth();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    LogUtils.d("蓝牙已关闭");
                    sbBluetooth.setChecked(false);
                    rtvConfirm.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    LogUtils.d("正在打开蓝牙...");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LogUtils.d("正在关闭蓝牙...");
                    // The list is emptied while the adapter is still shutting down, before
                    // STATE_OFF hides it.
                    devices.clear();
                    bluetoothListAdapter.notifyDataSetChanged();
                    break;
            }

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            LogUtils.v("  准备 断开了 的请求 ");
        } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
            BluetoothDevice blueDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Parcelable[] uuidExtra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuidExtra != null) {
                for (int i = 0; i < uuidExtra.length; i++) {
                    LogUtils.v("\n  Device: " + blueDev.getName() + ", " + blueDev + ", Service: " + uuidExtra[i].toString());
                }
            }

        } else {
            LogUtils.i("  未处理的  " + action);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the callback stops the singleton from calling into this activity and its views
        // after destruction.
        if (bluetoothPrinter != null) bluetoothPrinter.setBluetoothEvent(null);
        super.onDestroy();
        LogUtils.v(" 销毁   ");
    }

    /**
     * 蓝牙开关
     */

    private void buletoothOpt(boolean isChecked) {
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }
        if (isChecked) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 30);
                // The user's answer comes back through onActivityResult with request code
                // BULETOOTH.
                startActivityForResult(enableBtIntent, BULETOOTH);
            }
        } else {
            if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery(); //停止扫描
            // Turns the adapter off. When the resulting STATE_TURNING_OFF and STATE_OFF broadcasts
            // reach onReceive, they clear and hide the list.
            if (bluetoothAdapter.isEnabled()) bluetoothAdapter.disable();
            if (bluetoothPrinter != null) bluetoothPrinter.setConnectStatus(false);
        }
    }

    /**
     * 搜索蓝牙设备
     */

    private void searchBuleTooth() {
        LogUtils.v(" 开始扫描设备 ");
        // Stops any running scan, waits 200 ms, empties and redraws the list, then starts a new
        // discovery so that its results fill an empty list.
        if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery(); //停止扫描
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        devices.clear();
        bluetoothListAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();//扫描蓝牙设备
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        // Only RESULT_OK and RESULT_CANCELED are handled. OK starts a scan; cancel resets the
        // switch and hides the confirm button.
        if (requestCode == BULETOOTH) {
            switch (resultCode) {
                case RESULT_OK:
                    LogUtils.d("蓝牙设备打开了 ");
                    searchBuleTooth();
                    break;
                case RESULT_CANCELED:
                    sbBluetooth.setChecked(false);
                    rtvConfirm.setVisibility(View.INVISIBLE);
                    ToastUtil.show("不允许蓝牙开启");
                    break;
            }
        }
    }

    /**
     * 连接设备
     */

    private void connectPrinter(int position) {
        CoustomBean coustomBean = devices.get(position);
        // Counts as a printer only while the adapter is on and the stored type is PRINT_TYPE
        // (1664), UNCATEGORIZED_TYPE (7936) or 1060. For example, a device of class 0x680 passes.
        boolean isPrinter = bluetoothAdapter.isEnabled() && (coustomBean.getType() == PRINT_TYPE || coustomBean.getType() == UNCATEGORIZED_TYPE || coustomBean.getType() == 1060);
        if (isPrinter) { //是打印机外设
            showLoading();
            // The result arrives later through Status(int, String), and the loading dialog stays
            // until a BluetoothEvent handler calls hideLoading.
            bluetoothPrinter.connectPrinter(coustomBean.address);
        } else {
            ToastUtil.show("该设备不是打印机");
        }

    }


    //    添加蓝牙设备
    private void addBluetoothDevice(BluetoothDevice device) {
        // Removes any existing entry with the same address so a rediscovered device is not listed
        // twice.
        for (int i = 0; i < devices.size(); i++) {
            if (device.getAddress().equals(devices.get(i).getAddress())) {
                devices.remove(i);
            }
        }
        // Only devices whose class equals PRINT_TYPE are added, inserted at the top of the list.
        if (device.getBluetoothClass().getDeviceClass() == PRINT_TYPE) {
            // Adds the device unless it is both the connected device and still flagged as
            // connected.
            if (!conDev.isConnect() || !device.getAddress().equals(conDev.getAddress())) {
                devices.add(0, new CoustomBean(device));
            } else {
                LogUtils.d(" 已连接的设备   不显示 ");
            }
        }
    }
}

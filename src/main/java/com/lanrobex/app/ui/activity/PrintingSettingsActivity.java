/*
 * Drives a print settings screen. It loads saved local-print parameters and persists the
 * local-print switch at once. Once the requested location and Bluetooth permissions are granted,
 * it builds a list of nearby Bluetooth printers. Discovery broadcasts reach onReceive and
 * connection results reach dealCode, both through the BluetoothEvent callback registered on the
 * shared BluetoothPrinter instance; both paths update the devices list that BluetoothListAdapter
 * displays. Tapping a row stops any scan and connects if the device class passes connectPrinter's
 * filter, while the two bottom buttons send a test print or restart discovery.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.permissions.PermissionsAssemblyUtils;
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

public class PrintingSettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_local_opner)
    SwitchButton swbtn;
    @BindView(R.id.sb_bluetooth)
    SwitchButton sbBluetooth;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.et_print_num)
    EditText etPrintNum;
    @BindView(R.id.tv_lable_num)
    TextView tvLableNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rtv_print_test)
    RoundTextView rtvPrintTest;
    @BindView(R.id.rtv_save_setting)
    RoundTextView rtvSaveSetting;
    @BindView(R.id.ll_bottmon_op)
    LinearLayout llBottmonOp;
    /**
     * Null until initBluetooth passes its adapter check, so the button handlers, buletoothOpt and
     * onDestroy test it before touching Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set at the start of initBluetooth, before the adapter check, so it can be non-null even when
     * bluetoothAdapter stays null.
     */
    private BluetoothPrinter bluetoothPrinter;
    private BluetoothListAdapter bluetoothListAdapter;

    /**
     * MAC recorded by dealConDev; onReceive skips found devices with this address so the connected
     * entry keeps its place and connected flag.
     */
    private String conDevMac = "";
    private boolean ifReg = false;
    /**
     * Compared against BluetoothClass device class values: connectPrinter accepts both constants,
     * while addBluetoothDevice lists only PRINT_TYPE devices.
     */
    private final int PRINT_TYPE = 0x0680;  //打印机设备类型
    private final int UNCATEGORIZED_TYPE = 0x1F00;  //未归类

    /**
     * The same list reference is handed to BluetoothListAdapter, so in-place changes here followed
     * by notifyDataSetChanged refresh the rows.
     */
    private ArrayList<CoustomBean> devices;
    /**
     * Matched in dealCode against the type passed to BluetoothEvent.Status(int, String); other
     * values are ignored.
     */
    private final int exceptionCod = 100;
    private final int sucessCod = 102;
    /**
     * Connected device as reported by BluetoothPrinter when initBluetooth runs; addBluetoothDevice
     * reads it to keep that device out of the list.
     */
    private CoustomBean conDev = null;
    /**
     * Request code for the system enable-Bluetooth dialog, matched in onActivityResult.
     */
    public final int BULETOOTH = 0x6f;
    public final int STARTSERVER = 0x70;

    /**
     * Loaded in onCreate before iniview reads it; the local-print switch mutates and saves this
     * same object.
     */
    private LocalPrintParams params = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printing);
        ButterKnife.bind(this);
        // Must run before iniview, which dereferences params right away.
        params = GeneralUtils.getExistPrintParams();
        iniview();
    }

    private void iniview() {
        TextView textView = initToolbar(toolbar).findViewById(R.id.title);
        textView.setText("打印设置");

        LogUtils.i(" 本机打印是否打开 " + params.isPrintOpen());
        etPrintNum.setText(Integer.toString(params.getPrintNum()));
        // Puts the cursor after the restored count instead of at position 0.
        etPrintNum.setSelection(etPrintNum.length());
        swbtn.setChecked(params.isPrintOpen());
        // Each toggle saves the whole params object immediately, independent of the bottom
        // buttons.
        swbtn.setOnCheckedChangeListener((view1, isChecked) -> {
            params.setPrintOpen(isChecked);
            GeneralUtils.savePrintParams(params);
        });

        //先申请蓝牙相关权限
        PermissionsAssemblyUtils.getInstance().requestPermissions(PrintingSettingsActivity.this,
                "连接蓝牙打印机需要授予位置信息和蓝牙扫描等权限，此权限用于快速精确的搜索到蓝牙打印设备",
                result -> {
                    // Bluetooth is set up only on a true result; otherwise the Bluetooth fields
                    // stay null and the list is never attached.
                    if (result) {
                        initBluetooth();
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private void initBluetooth() {
        // Printer singleton and its device list are obtained before the adapter check below.
        bluetoothPrinter = BluetoothPrinter.getInstance();
        bluetoothPrinter.initPrinter(NewNakeApplication.getInstance().getApplicationContext());
        devices = bluetoothPrinter.getDevicesDatas();
        //判断是否支持蓝牙功能
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returning here leaves the list adapter, switch listener and event callback unset.
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }
        requestLocation();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        bluetoothListAdapter = new BluetoothListAdapter(this, devices);
        rvList.setAdapter(bluetoothListAdapter);
        // Initial switch state mirrors the adapter and is set before the listener is attached, so
        // this setChecked does not reach buletoothOpt.
        if (bluetoothAdapter.isEnabled()) {
            LogUtils.d(" 是否启用了  ");
            sbBluetooth.setChecked(true);
        } else {
            sbBluetooth.setChecked(false);
            llBottmonOp.setVisibility(View.INVISIBLE);
        }

        // Turning the switch on only launches the system enable request; discovery starts later,
        // in onActivityResult on RESULT_OK.
        sbBluetooth.setOnCheckedChangeListener((view12, isChecked) -> {
            if (isChecked) {
                llBottmonOp.setVisibility(View.VISIBLE);
            } else {
                llBottmonOp.setVisibility(View.INVISIBLE);
            }
            buletoothOpt(isChecked);
        });
        // Raw broadcast intents go to onReceive, connect results to dealCode, and disconnects only
        // redraw the list; each path first hides the loading shown by connectPrinter.
        bluetoothPrinter.setBluetoothEvent(new BluetoothEvent() {
            @Override
            public void Status(Intent intent) {
                LogUtils.v("   状态  Status ");
                hideLoading();
                onReceive(intent);
            }

            @Override
            public void Status(int type, String macAddr) {
                LogUtils.v("   状态  Status   mac ");
                hideLoading();
                dealCode(type, macAddr);
            }

            @Override
            public void devDisconnect(String macAddr) {
                LogUtils.v(" macAddr:  " + macAddr);
                hideLoading();
                bluetoothListAdapter.notifyDataSetChanged();
            }
        });

        // An ongoing scan is cancelled before connecting so discovery does not run alongside the
        // connection attempt.
        bluetoothListAdapter.setCallback(pos -> {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            connectPrinter(pos);
        });

        // Read before discovery starts below, since addBluetoothDevice reads conDev for every
        // found printer.
        conDev = bluetoothPrinter.getConDevice();
        if (bluetoothAdapter.isEnabled()) {
            // The first scan runs only if Bluetooth is already on; otherwise it waits for the user
            // to approve the enable request.
            bluetoothAdapter.startDiscovery();
        }
    }

    //根据code 做不同的处理
    private void dealCode(int type, String macAddr) {
        // exceptionCod shows a failure toast and sucessCod marks the device connected; any other
        // type does nothing.
        switch (type) {
            case exceptionCod:
                ToastUtil.show("连接失败，请稍后重试");
                break;
            case sucessCod:
                dealConDev(macAddr); //处理已经连接的设备
                break;
        }
    }

    //标记已经连接的设备
    private void dealConDev(String macAddr) {
        // An empty list returns before conDevMac is recorded; otherwise each entry whose address
        // equals macAddr is flagged, e.g. list [A, B] with macAddr B flags only B and marks the
        // printer connected.
        if (devices.size() < 1) {
            return;
        }
        conDevMac = macAddr;
        for (int i = 0; i < devices.size(); i++) {
            if (macAddr.equals(devices.get(i).getAddress())) {
                devices.get(i).setConnect(true);
                bluetoothPrinter.setConnected(true);
                bluetoothListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void connectPrinter(int index) {
        // index is the tapped adapter position and must be within devices.
        CoustomBean coustomBean = devices.get(index);
        // Accepted only when Bluetooth is on and the class is PRINT_TYPE, UNCATEGORIZED_TYPE or
        // 0x0424; e.g. a class of 0x0680 connects, any other value shows the not-a-printer toast.
        boolean isEnable = (bluetoothAdapter.isEnabled() && (coustomBean.getType() == PRINT_TYPE || coustomBean.getType() == UNCATEGORIZED_TYPE
                || coustomBean.getType() == 0x0424));
        if (isEnable) {
            // Loading stays visible until one of the BluetoothEvent callbacks hides it.
            showLoading();
            bluetoothPrinter.connectPrinter(coustomBean.getAddress());
        } else {
            ToastUtil.show("该设备不是打印机");
        }
    }

    @OnClick({R.id.rtv_print_test, R.id.rtv_save_setting})
    public void onClick(View view) {
        // The test button needs a connected printer and sends a fixed string; the other button
        // runs searchBuleTooth to rescan.
        switch (view.getId()) {
            case R.id.rtv_print_test:
                // A non-null adapter means initBluetooth passed its adapter check, so
                // bluetoothPrinter is set as well.
                if (bluetoothAdapter != null) {
                    if (!bluetoothPrinter.isConnected()) {
                        ToastUtil.show("请先连接打印设备");
                        return;
                    }

                    bluetoothPrinter.send("打印测试，欢迎使用！\n\n");
                } else {
                    ToastUtil.show("请检查蓝牙是否打开或者是否已经授予蓝牙相关权限");
                }
                break;
            case R.id.rtv_save_setting:
                searchBuleTooth();
                break;
        }
    }

    //对设备的 广播信息做处理动作
    public void onReceive(Intent intent) {
        // Intents arrive through BluetoothEvent.Status. Most actions are only logged; only
        // ACTION_FOUND and STATE_TURNING_OFF change the device list.
        String action = intent.getAction();
        LogUtils.v("  action : " + action);
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuids != null)
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuids[i].toString());
                }
            // The connected device's address is skipped so its entry is not removed or re-added;
            // the list is redrawn either way.
            if (!device.getAddress().equals(conDevMac)) {
                addBluetoothDevice(device);
            }
            bluetoothListAdapter.notifyDataSetChanged();

            String deviceName = device.getName();
            if (deviceName != null) {
                if ("Printer001".equals(deviceName)) {

                }
            }
            ParcelUuid[] uuidsList = device.getUuids();
            if (uuidsList != null)
                for (int i = 0; i < uuidsList.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuidsList[i].toString());
                }

        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.d(" BondState: " + device.getBondState());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {  //扫描完成结束
            LogUtils.d(" 扫描 结束   " + devices.size());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {  //扫描  开始  了
            LogUtils.v(" 开始扫描了。。    ");
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            LogUtils.w("  连接断开了 ");
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.w("  连接断开设备名称:    " + device.getName() + "  MAC :  " + device.getAddress());
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            LogUtils.w(" =============== 连接上了 ");
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.v("  连上设备名称:    " + device.getName() + "  MAC :  " + device.getAddress());
        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
            LogUtils.v(" 请求打开 用户允许了    ");
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            LogUtils.v("  绑定状态改变了  ");
            BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int connectState = remoteDevice.getBondState();
            LogUtils.d("  connectState:  " + connectState + "   " + remoteDevice.getName());

            switch (connectState) {
                case BluetoothDevice.BOND_NONE:
                    //当前链接状态为未配对
                    LogUtils.v(" 取消了配对 ");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    //当前链接状态为正在配对
                    LogUtils.v("配对中 ....");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    //当前链接状态为配对完成
                    LogUtils.d("已配对好了 ");
                    break;
            }

        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {  //扫描模式改变了
            LogUtils.v("  扫描模式改变了  ");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            LogUtils.v("  蓝牙 状态 改变了   ");
            // Falls back to 0 when the extra is absent, which matches no adapter state and lands
            // in default.
            int bluetoothPareState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            LogUtils.d("  bluetooth state :  " + bluetoothPareState);
            switch (bluetoothPareState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    //蓝牙打开的过程
                    LogUtils.d("正在打开蓝牙...");
                    break;
                case BluetoothAdapter.STATE_ON:
                    //蓝牙打开
                    LogUtils.d("蓝牙已打开");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    //蓝牙关闭
                    LogUtils.d("蓝牙已关闭");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    //关闭蓝牙的过程
                    LogUtils.d("正在关闭蓝牙...");
                    // The list is emptied as soon as Bluetooth starts turning off, so no stale
                    // devices remain on screen.
                    devices.clear();
                    bluetoothListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            LogUtils.v("  准备 断开了 的请求 ");
        } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuids != null)
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuids[i].toString());
                }
        } else {
            LogUtils.i("  未处理的  " + action);
        }
    }

    @Override
    public void onDestroy() {
        // The printer is a shared singleton, so its callback is cleared to stop events reaching
        // this finished activity; a non-null adapter guarantees bluetoothPrinter was set.
        if (bluetoothAdapter != null) {
            bluetoothPrinter.setBluetoothEvent(null);
        }
        super.onDestroy();
        LogUtils.v(" 销毁   ");
    }

    /**
     * On, it opens the system enable dialog only if Bluetooth is off, with the reply handled in
     * onActivityResult; off, it cancels any scan, disables the adapter and marks the printer
     * disconnected.
     */
    private void buletoothOpt(boolean opt) {
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }

        if (opt) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 30);
                startActivityForResult(enableBtIntent, BULETOOTH);
            }
        } else {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
            if (bluetoothPrinter != null) {
                bluetoothPrinter.setConnectStatus(false);
            }
        }

    }

    //开始扫描
    private void searchBuleTooth() {
        LogUtils.v(" 开始扫描设备 ");
        // Cancels an active scan, waits 200 ms on the calling thread, then empties the list and
        // starts a fresh scan so results begin from nothing.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            try {
                java.lang.Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            devices.clear();
            bluetoothListAdapter.notifyDataSetChanged();
            bluetoothAdapter.startDiscovery();
        } else {
            ToastUtil.show("请检查蓝牙是否打开或者是否已经授予蓝牙相关权限");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        // RESULT_OK starts a scan. RESULT_CANCELED reverts the switch and hides the buttons to
        // match Bluetooth staying off. Other result codes change nothing.
        if (requestCode == BULETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.d("蓝牙设备打开了 ");
                searchBuleTooth();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                sbBluetooth.setChecked(false);
                llBottmonOp.setVisibility(View.INVISIBLE);
                ToastUtil.show("不允许蓝牙开启");
            }
        }
    }

    /**
     * First removes entries with the same address. It then inserts the device at index 0 only if
     * its class is PRINT_TYPE and it is not the connected conDev. For example, a rediscovered
     * printer moves to the top, while a device of another class is left out.
     */
    private void addBluetoothDevice(BluetoothDevice newDevice) {
        //先删除列表中已存在的设备
        for (int i = 0; i < devices.size(); i++) {                     //移除重复的
            if (newDevice.getAddress().equals(devices.get(i).getAddress())) {
                devices.remove(i);
            }
        }
        if (newDevice.getBluetoothClass().getDeviceClass() == PRINT_TYPE) {
            //去掉已经连接成功的设备
            if (conDev.isConnect() && newDevice.getAddress().equals(conDev.getAddress())) {
                LogUtils.d(" 已连接的设备   不显示 ");
            } else {
                devices.add(0, new CoustomBean(newDevice));
            }
        }
    }

    private void requestLocation() {
    }


}

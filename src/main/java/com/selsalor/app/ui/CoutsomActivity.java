/*
 * Runs a screen for finding, listing and connecting Bluetooth printers through the shared
 * BluetoothPrinter singleton. After the location and Bluetooth permission is granted,
 * initBluetooth takes the adapter, the device list and the current connection from the singleton
 * and registers a BluetoothEvent. System broadcasts then flow into onReceive, which adds
 * printer-class devices to the shared list and refreshes CoustomAdapter. Connect results flow into
 * dealCode. Tapping a row calls connectPrinter, and a successful result moves that device from the
 * list into the "connected" header. Most Bluetooth fields stay null until initBluetooth runs, so
 * every list or adapter path relies on the permission having been granted first.
 */
package com.selsalor.app.ui;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.app.R;
import com.selsalor.app.adapter.CoustomAdapter;
import com.selsalor.app.interf.CallbackInterface;
import com.selsalor.modulebase.callback.BluetoothEvent;
import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class CoutsomActivity extends AppCompatActivity {
    String TAG = "CoutsomA";
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothPrinter bluetoothPrinter;
    /**
     * Class-of-device values compared with BluetoothClass.getDeviceClass() and
     * CoustomBean.getType(); addBluetoothDevice lists only PRINT_TYPE devices, while
     * connectPrinter accepts either value.
     */
    private static final int PRINT_TYPE = 0x0680;
    private static final int UNCATEGORIZED_TYPE = 0x1F00;
    private ListView listView;
    /**
     * This is the singleton's own list, not a copy made here, so clear/add/remove in this screen
     * change what BluetoothPrinter holds; it is null until initBluetooth.
     */
    private List<CoustomBean> mBluetoothDevicesDatas;
    private CoustomAdapter adapter;
    /**
     * Boolean extra key read in onNewIntent; when it is true, the already running instance
     * finishes.
     */
    private static final String TAG_EXIT = "exit";
    /**
     * Result codes delivered by BluetoothPrinter through BluetoothEvent.Status(int, String) and
     * matched in dealCode; exceptionCod marks a failed connect and sucessCod a successful one.
     */
    private final int exceptionCod = 100;
    private final int sucessCod = 102;
    private final int findTime = 10;
    /**
     * Set only by the DISCOVERY_STARTED and DISCOVERY_FINISHED broadcasts; the scan button reads
     * it to decide between stopping and starting a scan.
     */
    private boolean isScaned = false;
    /**
     * Request code for the system enable-Bluetooth dialog, matched again in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private Switch mSwLocalPrinter;
    private ProgressBar mProgressBar;
    private TextView searchHint, bulttoothAlreadName, bulttoothAlreadId;
    private TextView tvScan, cbShang;
    private LinearLayout rl_alread;
    private TextView tvShow, tvAlread;
    private Switch mSwitch;
    private LinearLayout ll_bluetooth;
    private Button bt_print_test;
    ProgressDialog progressDialog = null;
    private String mPrintContent = "";

    /**
     * Set only by testCon; prePaired writes through it and does nothing while it is null.
     */
    BluetoothSocket socket = null;

    OutputStream outputStream = null;
    /**
     * Address of the device shown as connected; ACTION_FOUND skips this address, and devDisconnect
     * resets it to empty so the device can be listed again.
     */
    private String conDevMac = "";
    /**
     * Snapshot taken once in initBluetooth; addBluetoothDevice dereferences it without a null
     * check to hide the connected printer.
     */
    private CoustomBean conDev = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coutsom);
        mContext = this;
        // One dialog is created up front and hidden at once, then reused: callers change its
        // message and show it for connecting or pairing, and dealCode or BOND_BONDED dismiss it.
        progressDialog = ProgressDialog.show(mContext, "提示", "正在打印...", true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.hide();
        String printContent = getIntent().getStringExtra("printContent");
        // Uses the printContent extra, or a default string when it is null or empty.
        mPrintContent = TextUtils.isEmpty(printContent) ?
                "\n123456789℃＄¤￠‰§№☆★完\n" : printContent;
        // Unconditionally replaces the value chosen above with a fixed sample text.
        mPrintContent = "示例商户欢迎您\n 打印测试, 欢迎光临!!! \n";
        mSwLocalPrinter = (Switch) findViewById(R.id.sc_localo_printer);
        ll_bluetooth = (LinearLayout) findViewById(R.id.ll_bluetooth);
        mSwitch = (Switch) findViewById(R.id.switch1);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvScan = (TextView) findViewById(R.id.tv_scan);
        searchHint = (TextView) findViewById(R.id.searchHint);
        tvScan = (TextView) findViewById(R.id.tv_scan);
        tvShow = (TextView) findViewById(R.id.tv_show);
        tvAlread = (TextView) findViewById(R.id.tv_alread);
        rl_alread = (LinearLayout) findViewById(R.id.rl_alread);
        cbShang = (TextView) findViewById(R.id.cb_shang);
        bulttoothAlreadName = (TextView) findViewById(R.id.bulttooth_alread_name);
        bulttoothAlreadId = (TextView) findViewById(R.id.bulttooth_alread_id);
        bt_print_test = findViewById(R.id.bt_print_test);
        // The test print goes through the singleton; bluetoothPrinter is assigned only in
        // initBluetooth, and the button is made visible only once a connected device is known.
        bt_print_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bluetoothPrinter.send("打印测试，欢迎使用！\n\n");
            }
        });

        cbShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWin();
            }
        });
        // Listeners are attached before the switches are set, so later setChecked calls that
        // change a switch run them: mSwitch.setChecked(true) calls openBluetooth (or scans), and
        // setChecked(false) disables Bluetooth and clears the list.
        addViewListener();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CoustomAdapter(this);
        listView.setAdapter(adapter);
        //本地打印机判断
        if (MMKVCacheUtil.getBoolean("local_printer", true)) {
            mSwLocalPrinter.setChecked(true);
        } else {
            mSwLocalPrinter.setChecked(false);
        }

        // Row callbacks from CoustomAdapter; the position indexes mBluetoothDevicesDatas, the same
        // list the adapter was last given through setData.
        adapter.setCallbackInterface(new CallbackInterface() {
            @Override
            public void startConnect(int pos) {
                LogUtils.v("  点击了  " + pos);
                progressDialog.setMessage("正在连接...");
                progressDialog.show();
                // Stops any running scan before asking the singleton to connect, so the connect
                // does not run while the adapter is still discovering.
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                connectPrinter(pos);
            }

            @Override
            public void prePaired(int pos) {

                LogUtils.d("  send pare ");
                // Only works after testCon has created a socket; otherwise the tap is ignored.
                if (socket == null) {
                    return;
                }

                try {
                    outputStream = socket.getOutputStream();

                    if (outputStream == null) {
                        return;
                    }
                    // Fixed test text encoded as GBK bytes and written in one call, then flushed;
                    // an IOException is only printed.
                    byte[] strByte = "13金佛i额外附加2fds\\n".getBytes("gbk");
                    outputStream.write(strByte, 0, strByte.length);
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // On denial the Bluetooth area and scan button are hidden and initBluetooth never runs; on
        // grant they are shown and initBluetooth sets everything up.
        PermissionsAssemblyUtils.getINSTANCE().requestBlueToutchPermissions(this, getSupportFragmentManager(), "位置、蓝牙权限", "用于蓝牙精确连接到对应的打印设备", isGrante -> {
            if (!isGrante) {
                ToastUtil.show("获取蓝牙定位权限授权失败");
                ll_bluetooth.setVisibility(View.GONE);
                tvScan.setVisibility(View.GONE);
            } else {
                ll_bluetooth.setVisibility(View.VISIBLE);
                tvScan.setVisibility(View.VISIBLE);
                initBluetooth();
            }
        });
    }


    /**
     * Binds this screen to the singleton using the application context and installs the event
     * listener that routes broadcasts to onReceive and connect results to dealCode. onDestroy sets
     * the listener to null again.
     */
    private void initBluetooth() {
        bluetoothPrinter = BluetoothPrinter.getInstance();
        bluetoothPrinter.initPrinter(NewNakeApplication.getInstance().getApplicationContext());
        mBluetoothAdapter = bluetoothPrinter.getmBluetoothAdapter();
        mBluetoothDevicesDatas = bluetoothPrinter.getDevicesDatas();
        bluetoothPrinter.setBluetoothEvent(new BluetoothEvent() {
            @Override
            public void Status(Intent intent) {
                onReceive(intent);
            }

            @Override
            public void Status(int cod, String macAddress) {
                dealCode(cod, macAddress);
            }

            // Resets the header to its placeholder labels, hides the test button and clears
            // conDevMac, then redraws the list.
            @Override
            public void devDisconnect(String address) {
                LogUtils.f(" macAddr:  " + address);
                conDevMac = "";
                bulttoothAlreadName.setText("设备名称");
                bulttoothAlreadId.setText("设备地址");
                bt_print_test.setVisibility(View.INVISIBLE);
                adapter.setData(mBluetoothDevicesDatas);
            }
        });
        // When a printer is already connected, for example from an earlier visit, the header is
        // filled from conDev before any scan starts.
        conDev = bluetoothPrinter.getConDevice();
        if (conDev.isConnect()) {
            dealConDev(conDev.getAddress());
            bulttoothAlreadName.setText(conDev.getName());
            bulttoothAlreadId.setText(conDev.getAddress());
            bt_print_test.setVisibility(View.VISIBLE);
        }
        chechBluetooth();
    }

    private void closeWin() {
        finish();
    }

    /**
     * Handles connect results: exceptionCod shows a failure toast and closes the dialog; sucessCod
     * closes the dialog and moves the device into the header; any other code is ignored.
     */
    private void dealCode(int cod, String address) {
        switch (cod) {
            case exceptionCod:
                Toast.makeText(mContext, "连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                break;
            case sucessCod:
                progressDialog.dismiss();
                dealConDev(address);
                break;
            default:
                break;
        }
    }


    /**
     * 页面跳转
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.v("     onNewIntent  ...... ");
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                System.out.println("  **************************finished*************************** ");
                finish();
            }
        }
    }

    /**
     * Moves the connected device out of the list into the header. Example: the list holds [A, B]
     * and B connects, so the header shows B's name and address, B is removed and the adapter gets
     * [A]. If the address isn't listed, the name comes from getRemoteDevice. With an empty list it
     * returns at once, so neither the header nor conDevMac is updated.
     */
    private void dealConDev(String address) {
        if (mBluetoothDevicesDatas.size() < 1) {
            return;
        }
        conDevMac = address;
        boolean isConDev = false; // 这个设备是否在集合里
        for (int i = 0; i < mBluetoothDevicesDatas.size(); i++) {
            if (address.equals(mBluetoothDevicesDatas.get(i).getAddress())) {
                bulttoothAlreadName.setText(mBluetoothDevicesDatas.get(i).getName());
                bulttoothAlreadId.setText(address);
                bt_print_test.setVisibility(View.VISIBLE);
                mBluetoothDevicesDatas.remove(i);
                isConDev = true;
                adapter.setData(mBluetoothDevicesDatas);
            }
        }
        if (!isConDev) {
            bulttoothAlreadName.setText(mBluetoothAdapter.getRemoteDevice(address).getName());
            bulttoothAlreadId.setText(address);
            bt_print_test.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no adapter, nothing happens. When Bluetooth is off, it opens the system enable dialog,
     * whose answer arrives in onActivityResult. When it is on, it checks the switch, starts
     * discovery and shows the scanning state.
     */
    private void chechBluetooth() {
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 10);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

            } else {
                mSwitch.setChecked(true);
                searchDevices();
                setViewStatus(true);
            }
        }
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 10);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        if (mBluetoothAdapter != null) {
            LogUtils.v(TAG, " 关闭了  蓝牙  ");
            mBluetoothAdapter.disable();
        }

    }

    /**
     * 扫描设备
     */
    public void searchDevices() {
        if (mBluetoothAdapter.isDiscovering()) {
            LogUtils.v(" 正在扫描 .... ");
        } else {
            mBluetoothDevicesDatas.clear();
            adapter.setData(mBluetoothDevicesDatas);
            LogUtils.d(TAG, "   开始了  ，扫描哈  ");
            mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Changes only the views; isScaned is left to the discovery broadcasts.
     */
    private void setViewStatus(boolean isSearch) {
        LogUtils.v(" 搜索状态  isSearch  " + isSearch);
        if (isSearch) {
            searchHint.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvScan.setText("停止扫描");
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            searchHint.setVisibility(View.INVISIBLE);
            tvScan.setText("扫描");
        }
    }

    private void addViewListener() {

        // Persists the local-printer choice under the same MMKV key that onCreate reads.
        mSwLocalPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.d(TAG, "  isChecked: " + isChecked);
                if (isChecked) {
                    MMKVCacheUtil.putBoolean("local_printer", true);
                } else {
                    MMKVCacheUtil.putBoolean("local_printer", false);
                }
            }
        });
        // Checking asks the system to enable Bluetooth, or scans when it is already on; unchecking
        // disables it and empties the shared list at once.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checke) {
                LogUtils.d(TAG, "  isChecked: " + checke);
                if (checke) {
                    LogUtils.v(TAG, "  打开  ");
                    if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                        openBluetooth();
                    } else {
                        searchDevices();
                    }
                } else {
                    LogUtils.v(TAG, " 关闭  ");
                    closeBluetooth();
                    mBluetoothDevicesDatas.clear();
                    adapter.setData(mBluetoothDevicesDatas);
                }
            }
        });
        // Example: with the switch on and isScaned true, a tap cancels discovery and shows the
        // idle state; with isScaned false it starts a new scan. When the switch is off, it
        // requests enabling and shows the scanning state ahead of the result.
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSwitch.isChecked()) {
                    LogUtils.d("  是否正在扫描中 " + isScaned);
                    if (isScaned) {
                        if (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        setViewStatus(false);
                    } else {
                        searchDevices();
                        setViewStatus(true);
                    }
                } else {
                    openBluetooth();
                    setViewStatus(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int i, Intent intent) {
        super.onActivityResult(requestCode, i, intent);
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; only the enable request code is
        // handled. On OK it starts discovery and checks the switch; on cancel it unchecks the
        // switch and resets the scan views.
        if (i == -1 && requestCode == REQUEST_ENABLE_BT) {
            LogUtils.e("text", "开启蓝牙");
            searchDevices();
            mSwitch.setChecked(true);
            mBluetoothDevicesDatas.clear();
            adapter.setData(mBluetoothDevicesDatas);
        } else if (i == 0 && requestCode == REQUEST_ENABLE_BT) {
            LogUtils.e("text", "没有开启蓝牙");
            mSwitch.setChecked(false);
            setViewStatus(false);
        }
    }

    /**
     * Dispatches system Bluetooth broadcasts relayed by BluetoothPrinter. Only FOUND,
     * DISCOVERY_STARTED/FINISHED, BOND_STATE_CHANGED and STATE_CHANGED alter the list or views;
     * the other actions are only logged.
     */
    public void onReceive(Intent intent) {
        BluetoothDevice device;
        Parcelable[] uuidExtra;
        String action = intent.getAction();
        int connectState;
        LogUtils.i(TAG, " action:   " + action);
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            uuidExtra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuidExtra != null) {
                for (int i = 0; i < uuidExtra.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuidExtra[i].toString());
                }
            }
            // The connected device is never re-added from a scan result, but the adapter is
            // refreshed either way.
            if (!device.getAddress().equals(conDevMac)) {
                addBluetoothDevice(device);
            }
            adapter.setData(mBluetoothDevicesDatas);

            if (device.getName() != null) {
                if ("Printer001".equals(device.getName())) {
                }
            }

            // getUuids returns the device's cached service UUIDs, which may be null; they are only
            // logged.
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuids[i].toString());
                }
            }

        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            // 配对请求
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.d(TAG, " BondState: " + device.getBondState());

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // 當搜尋藍芽裝置已完成時
            LogUtils.d(" 扫描 结束   " + mBluetoothDevicesDatas.size());
            // Clearing the flag here lets the next scan-button tap start a new scan instead of
            // stopping one.
            isScaned = false;
            setViewStatus(false);

        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            // 當開始搜尋時要做的事情
            LogUtils.v(TAG, " 开始扫描了。。    ");
            isScaned = true;
            setViewStatus(true);

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            //蓝牙设备断开连接
            LogUtils.w(TAG, "  连接断开了 ");
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.w("  连接断开设备名称:    " + device.getName() + "  MAC :  " + device.getAddress());
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            //蓝牙设备连上
            LogUtils.w(TAG, " =============== 连接上了 ");
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.v("  连上设备名称:    " + device.getName() + "  MAC :  " + device.getAddress());

        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
            LogUtils.v(" 请求打开 用户允许了    ");

        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            LogUtils.v(TAG, "  绑定状态改变了  ");
            //联机状态: BOND_NONE,BOND_BONDING, BOND_BONDED.
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            connectState = device.getBondState();
            LogUtils.d("  connectState:  " + connectState + "   " + device.getName());
            // NONE and BONDED both call addBluetoothDevice, which first drops any entry with the
            // same address, so a re-bonded printer moves to the top instead of appearing twice.
            // BONDING shows the shared dialog and BONDED closes it.
            switch (connectState) {
                case BluetoothDevice.BOND_NONE:
                    // 取消配對
                    LogUtils.v(" 取消了配对 ");
                    addBluetoothDevice(device);
                    adapter.setData(mBluetoothDevicesDatas);

                    break;
                case BluetoothDevice.BOND_BONDING:
                    // 配對中
                    LogUtils.v("配对中 ....");
                    progressDialog.setMessage("正在配对中...");
                    progressDialog.show();
                    break;
                case BluetoothDevice.BOND_BONDED:
                    // 完成配對
                    LogUtils.d("已配对好了 ");
                    progressDialog.setMessage("配对好了");
                    progressDialog.dismiss();
                    addBluetoothDevice(device);
                    adapter.setData(mBluetoothDevicesDatas);

                    break;
                default:
                    break;
            }
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            LogUtils.v(TAG, "  扫描模式改变了  ");

        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            LogUtils.v(TAG, "  蓝牙 状态 改变了   ");
            //状态: STATE_OFF, STATE_TURNING_ON, STATE_ON, STATE_TURNING_OFF
            connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            LogUtils.d("  bluetooth state :  " + connectState);
            switch (connectState) {
                case BluetoothAdapter.STATE_OFF:
                    // 已關閉藍芽
                    LogUtils.d("蓝牙已关闭");
                    setViewStatus(false);
                    tvScan.setEnabled(false);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    // 正在開啟藍芽
                    LogUtils.d("正在打开蓝牙...");
                    tvShow.setVisibility(View.GONE);
                    tvAlread.setVisibility(View.VISIBLE);
                    rl_alread.setVisibility(View.VISIBLE);
                    break;
                case BluetoothAdapter.STATE_ON:
                    // 已開啟藍芽
                    LogUtils.d("蓝牙已打开");
                    tvScan.setEnabled(true);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // 正在關閉藍芽
                    LogUtils.d("正在关闭蓝牙...");
                    // While turning off, the list is emptied and the connected-device header is
                    // hidden; STATE_TURNING_ON shows the header again.
                    mBluetoothDevicesDatas.clear();
                    adapter.setData(mBluetoothDevicesDatas);
                    tvShow.setVisibility(View.VISIBLE);
                    tvAlread.setVisibility(View.GONE);
                    rl_alread.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            //蓝牙设备即将断开的请求
            LogUtils.v(TAG, "  准备 断开了 的请求 ");
        } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            uuidExtra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuidExtra != null) {
                for (int i = 0; i < uuidExtra.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", " + device + ", Service: " + uuidExtra[i].toString());
                }
            }
        } else {
            LogUtils.i(TAG, "  未处理的  " + action);
        }
    }

    /**
     * Creates an insecure RFCOMM socket for a fixed service UUID and connects it; connect() blocks
     * the calling thread. On an IOException the socket stays assigned but unconnected, and the
     * error is only printed.
     */
    private void testCon(BluetoothDevice mmDevice) {
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        try {
            socket = mmDevice.createInsecureRfcommSocketToServiceRecord(uuid);
            socket.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry with the device's address, then inserts the device at index 0 only when
     * its device class equals PRINT_TYPE and it isn't the connected printer. Example: a bond
     * change on a device of another class only removes it, so it drops out of the list.
     */
    private void addBluetoothDevice(BluetoothDevice device) {

        for (int i = 0; i < mBluetoothDevicesDatas.size(); i++) {
            if (device.getAddress().equals(mBluetoothDevicesDatas.get(i).getAddress())) {
                mBluetoothDevicesDatas.remove(i);
            }
        }

        if (device.getBluetoothClass().getDeviceClass() == PRINT_TYPE) {
            if (conDev.isConnect() && device.getAddress().equals(conDev.getAddress())) {
                LogUtils.d(" 已连接的设备   不显示 ");
            } else {
                mBluetoothDevicesDatas.add(0, new CoustomBean(device));
            }

        }
    }


    /**
     * Closes the dialog, detaches the event listener so the singleton stops calling into this
     * finished screen, and cancels any running scan.
     */
    @Override
    public void onDestroy() {
        LogUtils.d(" 关才了，注销   ");
        progressDialog.dismiss();
        progressDialog = null;
        if (bluetoothPrinter != null) {
            bluetoothPrinter.setBluetoothEvent(null);
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        super.onDestroy();
    }

    /**
     * The position comes from the adapter's row. The connect is accepted only when Bluetooth is
     * enabled and the bean's type is one of the two class constants; its outcome arrives later
     * through dealCode. Otherwise the dialog is closed and a "not a printer" toast is shown.
     */
    private void connectPrinter(int position) {
        CoustomBean coustomBean = mBluetoothDevicesDatas.get(position);
        // 通过工具类连接蓝牙
        boolean canOperateBle = mBluetoothAdapter.isEnabled() && (coustomBean.getType() == PRINT_TYPE
                || coustomBean.getType() == UNCATEGORIZED_TYPE);
        if (canOperateBle) {
            bluetoothPrinter.connectPrinter(coustomBean.address);

        } else {
            progressDialog.dismiss();
            Toast.makeText(mContext, "该设备不是打印机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls BluetoothDevice.createBond through reflection on the given device; any exception,
     * including a missing method, is only printed.
     */
    private void createBond(BluetoothDevice btDev, int position) {
        Class class1 = null;
        try {
            class1 = Class.forName("android.bluetooth.BluetoothDevice");
            Method createBondMethod = class1.getMethod("createBond");
            createBondMethod.invoke(btDev);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

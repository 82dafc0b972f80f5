/*
 * Lets the user switch Bluetooth on, list bonded and newly discovered devices, bond or unbond
 * them, and attach the shared BluetoothPrinter for a test print. initView builds both lists and
 * wires the switch and list callbacks. It then either asks the system to enable Bluetooth (the
 * answer arrives in onActivityResult) or goes straight to getPairedDevice. Discovery and bond
 * changes arrive through the registered BroadcastReceiver, which edits devices and pairedDevs and
 * refreshes their adapters. Work that blocks, such as socket connects and printer connection
 * attempts, runs on plain threads and reports back to the UI through handler messages 123 and 322.
 */
package com.selsalor.app.ui;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.adapter.BluetoothListAdapter;
import com.selsalor.app.adapter.PairedDeviceAdapter;
import com.selsalor.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.data.bean.BluetoothDevInfo;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Screen class. Its list fields are the same instances handed to the two adapters, so every
 * mutation must be followed by notifyDataSetChanged to show up.
 */
public class BlutoothActivity extends BaseActivity {

    /**
     * UUID used to open RFCOMM sockets, both in the static connectDevice and in ConnectThread.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    String TAG = "BluetoothActivity";
    @BindView(R.id.tv_device_avila)
    TextView tvDeviceAvila;
    @BindView(R.id.tv_device_paired)
    TextView tvDevicePaired;
    @BindView(R.id.rv_list_show)
    RecyclerView rvListShow;
    @BindView(R.id.buletooth_switch)
    Switch buletoothSwitch;
    @BindView(R.id.ll_scan_device)
    LinearLayout llScanDevice;
    @BindView(R.id.rv_list_paired)
    RecyclerView rvListPaired;
    @BindView(R.id.tv_alread)
    TextView tvAlread;
    @BindView(R.id.buletooth_rl)
    RelativeLayout buletoothRl;
    @BindView(R.id.bulttooth_alread_id)
    TextView bulttoothAlreadId;
    @BindView(R.id.bulttooth_alread_name)
    TextView bulttoothAlreadName;
    @BindView(R.id.bt_print_test)
    Button btPrintTest;
    @BindView(R.id.rl_alread)
    RelativeLayout rlAlread;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_show)
    TextView tvShow;
    private BluetoothListAdapter bluetoothListAdapter;
    /**
     * Loaded from MMKV under the key "flag" in initView and only logged there; the switch-off path
     * writes false back under the same key.
     */
    private boolean flag;
    private BluetoothAdapter bluetoothAdapter;       // 蓝牙适配器
    /**
     * Discovered devices that are not yet bonded; filled by ACTION_FOUND, cleared before each scan
     * and when the switch is turned off.
     */
    private ArrayList<BluetoothDevInfo> devices;         //搜索到的蓝牙设备
    /**
     * Bonded devices shown in the paired list; rebuilt by getPairedDevice and trimmed when a bond
     * is removed.
     */
    private ArrayList<BluetoothDevInfo> pairedDevs;     // 已经配对过的蓝牙设备集合
    /**
     * Set once the receiver is registered, so onDestroy only unregisters what was registered.
     */
    private boolean ifReg = false;
    private String address;
    /**
     * Snapshot from getBondedDevices taken in getPairedDevice and iterated by its worker thread.
     */
    Set<BluetoothDevice> pairedDevices = null;
    private OutputStream mOutputStream = null;
    /**
     * Process-wide printer instance; getPairedDevice connects it, the switch-off path disconnects
     * it, and the test button prints through it.
     */
    private BluetoothPrinter printer;
    private int loction = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blutooth);
        // Views must be bound before initView, since initView touches the bound widgets
        // immediately.
        ButterKnife.bind(this);
        initView();
    }

    private PairedDeviceAdapter pairedDeviceAdapter;     // 配对过的集合适配器

    /**
     * Order matters here: the lists and adapters are created before the receiver is registered, so
     * a broadcast never finds a null list. The switch is set to its initial state before its
     * listener is attached, so this setup does not trigger a scan.
     */
    void initView() {
        tv_title.setText("蓝牙打印");
        devices = new ArrayList<>();
        buletoothSwitch.setChecked(false);
        pairedDevs = new ArrayList<>();
        printer = BluetoothPrinter.getInstance();
        rvListPaired.addItemDecoration(new MyItemDecoration());
        rvListPaired.setLayoutManager(new LinearLayoutManager(BlutoothActivity.this));
        pairedDeviceAdapter = new PairedDeviceAdapter(BlutoothActivity.this, pairedDevs);
        rvListPaired.setAdapter(pairedDeviceAdapter);

        rvListShow.addItemDecoration(new MyItemDecoration());
        rvListShow.setLayoutManager(new LinearLayoutManager(BlutoothActivity.this));
        bluetoothListAdapter = new BluetoothListAdapter(BlutoothActivity.this, devices);
        rvListShow.setAdapter(bluetoothListAdapter);
        // Asks for the Bluetooth and location permissions; if they are refused, the callback
        // finishes the activity.
        mayRequestLocation();
        RegisterBrodcast();

        flag = MMKVCacheUtil.getBoolean("flag", false);
        LogUtils.v(" flag : " + flag);

        // A null default adapter means the hardware has no Bluetooth; every later branch checks
        // for this before using bluetoothAdapter.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 先判断终端设备支不支持蓝牙功能
        if (bluetoothAdapter == null) {
            Toast.makeText(BlutoothActivity.this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            buletoothSwitch.setChecked(false);
        } else {
            // 再判断开没开启
            if (!bluetoothAdapter.isEnabled()) {
                LogUtils.d("打开设备 ");
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // REQUEST_CODE标识一个值，用于在接收下一步活动过程中识别它。
                startActivityForResult(intent, 111);
            } else {
                // 已经打开了
                tvShow.setVisibility(View.GONE);
                // The listener is not attached yet, so this only sets the visual state;
                // getPairedDevice is called directly instead of through the listener.
                buletoothSwitch.setChecked(true);
                LogUtils.d("已经打开过了 ");
                getPairedDevice();
            }
        }

        // Checking the switch with Bluetooth already on shows the lists, reloads bonded devices
        // and starts a scan; with Bluetooth off it asks the system to enable it first. Unchecking
        // hides everything, empties both lists, stops any scan and disconnects the printer.
        buletoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.v("  开关  isChecked：  " + isChecked);
                if (isChecked) {
                    if (bluetoothAdapter == null) {
                        Toast.makeText(BlutoothActivity.this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
                        // This runs inside the listener and flips the switch back, which calls the
                        // listener again with false, so the off branch also runs and clears the
                        // lists.
                        buletoothSwitch.setChecked(false);
                    } else {
                        // 再判断开没开启
                        if (!bluetoothAdapter.isEnabled()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                            // REQUEST_CODE标识一个值，用于在接收下一步活动过程中识别它。
                            startActivityForResult(intent, 111);
                        } else {
                            tvShow.setVisibility(View.GONE);
                            tvAlread.setVisibility(View.VISIBLE);
                            rlAlread.setVisibility(View.VISIBLE);
                            tvDeviceAvila.setVisibility(View.VISIBLE);
                            tvDevicePaired.setVisibility(View.VISIBLE);
                            rvListPaired.setVisibility(View.VISIBLE);
                            rvListShow.setVisibility(View.VISIBLE);
                            llScanDevice.setVisibility(View.VISIBLE);
                            LogUtils.v("开始扫描");
                            getPairedDevice();
                            // Reloads the bonded list before the scan starts, so bonded devices
                            // are already listed when discovery begins.
                            searchBuleTooth();
                        }
                    }
                } else {
                    tvShow.setVisibility(View.VISIBLE);
                    devices.clear();
                    pairedDevs.clear();
                    pairedDeviceAdapter.notifyDataSetChanged();
                    bluetoothListAdapter.notifyDataSetChanged();
                    tvAlread.setVisibility(View.GONE);
                    tvDeviceAvila.setVisibility(View.GONE);
                    rlAlread.setVisibility(View.GONE);
                    tvDevicePaired.setVisibility(View.GONE);
                    rvListPaired.setVisibility(View.GONE);
                    rvListShow.setVisibility(View.GONE);
                    llScanDevice.setVisibility(View.GONE);
                    MMKVCacheUtil.putBoolean("flag", false);
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    // Turning the switch off drops the printer connection but does not disable the
                    // system Bluetooth adapter.
                    printer.disconnect();
                }
            }
        });

        // Short press tries an RFCOMM connection to the device; long press bonds or unbonds it,
        // depending on its current bond state.
        pairedDeviceAdapter.setCallback(new PairedDeviceAdapter.ClickOnCallback() {
            @Override
            public void OnClick(int position) {
                LogUtils.v(" 配对点击 : " + position);
                PairedItemClick(position);
            }

            @Override
            public boolean OnLongClick(int position) {
                LogUtils.d(" postion :  " + position);
                PairedItemLongClick(position);
                // Returning true consumes the long press.
                return true;
            }
        });

        // A tap on a discovered device stops discovery and then toggles its bond state.
        bluetoothListAdapter.setCallback(new BluetoothListAdapter.ClickOnCallback() {
            @Override
            public void OnClick(int position) {
                LogUtils.v(" 列表 点击 : " + position);
                ListItemClick(position);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper
     * and may touch views. The worker threads use it to hand results back.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2017:// 接收到消息 判断具体执行的请求
                    LogUtils.v("  收到线程消息  ");
                    break;
                case 112:// 接收到消息 判断具体执行的请求
                    LogUtils.v(TAG, "  开始连接   STARTSERVER88 ");
                    break;
                case 123:
                    // Result of PairedItemClick, holding a Boolean; it is only logged, and the
                    // bonded list is reloaded either way.
                    LogUtils.d(" is suce  " + msg.obj);
                    getPairedDevice();
                    break;
                case 322:
                    // Sent by getPairedDevice with the rebuilt list, and in arg1 the index in it of
                    // the device the printer connected to, or -1 if none connected. For example,
                    // with bonded devices A and B where only B connects, the index is 1, so B's
                    // name and address fill the connected panel and the test button appears.
                    int index_11 = msg.arg1;
                    LogUtils.d(" index =  " + index_11);
                    if (!buletoothSwitch.isChecked()) {
                        break;
                    }
                    pairedDevs.clear();
                    pairedDevs.addAll((ArrayList<BluetoothDevInfo>) msg.obj);
                    if (index_11 != -1) {
                        BluetoothDevInfo devInfo = pairedDevs.get(index_11);
                        bulttoothAlreadName.setText(devInfo.getName());
                        bulttoothAlreadId.setText(devInfo.getAddres());
                        btPrintTest.setVisibility(View.VISIBLE);
                    }
                    // Refreshes the paired list in every case, because pairedDevs has just been
                    // replaced with the list the worker thread built.
                    pairedDeviceAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 长按取消配对 的dialog
     */
    private void canclePaired(BluetoothDevice bluetoothDevice) {
        // The positive slot is labelled as the cancel action and only dismisses the dialog. The
        // negative slot is the confirm action and removes the bond.
        final AlertDialog dialog = new AlertDialog.Builder(BlutoothActivity.this)
                .setTitle("是否要取消配对?")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("取消", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        RemovePairedDevice(bluetoothDevice);
                    }
                })
                .create();
        // Only the buttons close the dialog; touching outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // getButton returns the button only after show(), so the listener has to be replaced here,
        // after the dialog is displayed.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Calls removeBond by reflection on the device. Any failure is printed and otherwise ignored.
     * A successful call shows up later as an ACTION_BOND_STATE_CHANGED broadcast with BOND_NONE,
     * which removes the entry from pairedDevs.
     */
    private void RemovePairedDevice(BluetoothDevice bluetoothDevice) {
        try {
            Method m = BluetoothDevice.class.getMethod("removeBond");
            m.invoke(bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配对list  长按按钮
     */
    private void PairedItemLongClick(int position) {
        LogUtils.d(" test  position  : " + position);
        // Reads the bond state at the moment of the press; a device that is still bonding matches
        // no case, so the press does nothing.
        BluetoothDevice bluetoothDevice = pairedDevs.get(position).getDevice();
        int buleState = bluetoothDevice.getBondState();
        LogUtils.d(" buleState: " + buleState);
        switch (buleState) {
            case BluetoothDevice.BOND_NONE:// 10
                try {
                    // Starts bonding by reflection; progress and the result arrive as
                    // ACTION_BOND_STATE_CHANGED broadcasts.
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(bluetoothDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BluetoothDevice.BOND_BONDED:// 12
                // An already bonded device asks for confirmation before the bond is removed.
                canclePaired(bluetoothDevice);
                break;
        }
    }

    /**
     * 配对list  短按按钮功能
     */
    private void PairedItemClick(int position) {
        final BluetoothDevice device = pairedDevs.get(position).getDevice();
        // socket.connect() blocks, so the connection is attempted off the main thread and the
        // outcome is posted as message 123.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket bluetoothSocket = connectDevice(device);
                boolean isScuess;
                if (bluetoothSocket != null) {
                    // 连接成功 、
                    LogUtils.v("连接成功 ");
                    isScuess = true;
                    try {
                        bluetoothSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.v(" 连接失败 ");
                    isScuess = false;
                }
                Message msg = new Message();
                msg.what = 123;
                msg.obj = isScuess;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void ListItemClick(int position) {
        LogUtils.v("  position :  " + position);
        // 如果正在扫描，先停止扫描
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        final BluetoothDevice bluetoothDevice = devices.get(position).getDevice();
        int buleState = bluetoothDevice.getBondState();
        // Remembers which discovered row was last tapped.
        loction = position;
        LogUtils.d(" buleState: " + buleState);
        // Tapping a discovered device toggles its bond. BOND_NONE starts bonding; BOND_BONDED
        // removes the bond right away, with no confirmation dialog, unlike the paired list.
        // BOND_BONDING matches no case.
        switch (buleState) {
            case BluetoothDevice.BOND_NONE:// 10
                try {
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(bluetoothDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BluetoothDevice.BOND_BONDED:// 12
                try {
                    Method m = BluetoothDevice.class.getMethod("removeBond");
                    m.invoke(bluetoothDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Clears pairedDevs and takes a new bonded-device snapshot on the calling thread. A worker
     * then walks the snapshot, adding each device and asking the shared printer to connect, and
     * stops at the first device that connects. Devices after that one are not listed. The list it
     * built and the index of the connected device (or -1) are then posted as message 322.
     */
    private void getPairedDevice() {
        pairedDevs.clear();
        pairedDevices = bluetoothAdapter.getBondedDevices();
        final Set<BluetoothDevice> bondedSnapshot = pairedDevices;
        // 先遍历所有的已配对的对象
        LogUtils.v(" size : " + pairedDevices.size());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int pos = -1;       // 那个设备连接成功
                ArrayList<BluetoothDevInfo> found = new ArrayList<>();
                if (bondedSnapshot.size() > 0) {
                    int index = 0;
                    for (BluetoothDevice device : bondedSnapshot) {
                        BluetoothClass mBlueToothInfo = device.getBluetoothClass();
                        // Maps the device's major class to a display label. Major classes not
                        // listed keep the default unknown-type label.
                        int major = mBlueToothInfo.getMajorDeviceClass();
                        String typeName = "未知类型";
                        switch (major) {
                            case BluetoothClass.Device.Major.AUDIO_VIDEO: // 视频 设备
                                typeName = "视频";
                                LogUtils.v(" 视频 设备");
                                break;
                            case BluetoothClass.Device.Major.COMPUTER: // 电脑蓝牙
                                typeName = "电脑";
                                LogUtils.v(" 电脑蓝牙 ");
                                break;
                            case BluetoothClass.Device.Major.PHONE: // 手机设备
                                typeName = "手机";
                                LogUtils.v(" 手机设备 ");
                                break;
                            case BluetoothClass.Device.Major.IMAGING: // 打印机
                                typeName = "打印机";
                                LogUtils.v(" 蓝牙打印机");
                                break;
                            case BluetoothClass.Device.Major.UNCATEGORIZED: //未识别
                                typeName = "未识别";
                                LogUtils.v("  未识别");
                                break;
                        }
                        BluetoothDevInfo bluetoothDevInfo = new BluetoothDevInfo();
                        bluetoothDevInfo.setName(device.getName());
                        bluetoothDevInfo.setAddres(device.getAddress());
                        bluetoothDevInfo.setTypeName(typeName);

                        // A blocking connection attempt through the shared printer, made for each
                        // device in turn until one succeeds.
                        boolean isTrue = printer.connectDev(device);
                        if (isTrue) {
                            LogUtils.v("连接成功 ");
                            pos = index;
                        } else {
                            LogUtils.v(" 连接失败 ");
                        }
                        // The device is added to the list whether the connection failed or
                        // succeeded, so the failed devices before the connected one still appear.
                        bluetoothDevInfo.setDevice(device);
                        found.add(bluetoothDevInfo);
                        index++;
                        // 连上一台设备后就停止遍历
                        if (isTrue) {
                            break;
                        }
                    }
                }
                Message msg = new Message();
                msg.what = 322;
                msg.arg1 = pos;
                msg.obj = found;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Back button, scan button and test-print button. The scan button returns early when
     * CommonUtils.isFastClick reports a repeat click, so quick taps do not restart discovery.
     */
    @OnClick({R.id.cb_shang, R.id.cb_gu, R.id.bt_print_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_shang:
                finish();
                break;
            case R.id.cb_gu:
                LogUtils.v("扫描  ");
                if (CommonUtils.isFastClick()) {
                    LogUtils.w("太快了 ");
                    return;
                }
                searchBuleTooth();

                break;
            case R.id.bt_print_test:
                LogUtils.d("打印测试  ");
                // Prints on whatever connection the shared printer currently holds; the button is
                // only made visible after getPairedDevice reports a connected device.
                printer.printTestThreeLum();
                break;
        }
    }

    /**
     * Receives the discovery, bond, ACL and adapter-state broadcasts registered in
     * RegisterBrodcast. It runs on the main thread, so it updates the lists and adapters directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.v("  action : " + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获得已经搜索到的蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                BluetoothClass mBlueToothInfo = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                LogUtils.v("  Name: " + device.getName() + "  addr:  " + device.getAddress());
                // Only devices that are not bonded go into the discovery list. A bonded device
                // found during a scan instead triggers a full reload of the paired list.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // 未匹配
                    int major = device.getBluetoothClass().getMajorDeviceClass();
                    String typeName = "未知类型";
                    switch (major) {
                        case BluetoothClass.Device.Major.AUDIO_VIDEO: // 视频 设备
                            LogUtils.v(" 视频 设备");
                            typeName = "视频";
                            break;
                        case BluetoothClass.Device.Major.COMPUTER: // 电脑蓝牙
                            LogUtils.v(" 电脑蓝牙 ");
                            typeName = "电脑";
                            break;
                        case BluetoothClass.Device.Major.PHONE: // 手机设备
                            LogUtils.v(" 手机设备 ");
                            typeName = "手机";
                            break;
                        case BluetoothClass.Device.Major.IMAGING: // 打印机
                            LogUtils.v(" 蓝牙打印机");
                            typeName = "打印机";
                            break;
                        case BluetoothClass.Device.Major.UNCATEGORIZED: //未识别
                            typeName = "未识别";
                            LogUtils.v("  未识别");
                            break;
                    }
                    BluetoothDevInfo bluetoothDevInfo = new BluetoothDevInfo();
                    // Devices that report no name get a placeholder label so the row is never
                    // empty.
                    if (device.getName() != null) {
                        bluetoothDevInfo.setName(device.getName());
                    } else {
                        bluetoothDevInfo.setName("无名称" + "   ");
                    }
                    bluetoothDevInfo.setAddres(device.getAddress());
                    bluetoothDevInfo.setTypeName(typeName);
                    bluetoothDevInfo.setDevice(device);
                    LogUtils.v(" 添加一个 ");
                    // Each broadcast appends a new entry; the list is not checked for an address
                    // that is already present.
                    devices.add(bluetoothDevInfo);
                } else {
                    // 已经配对过的设备
                    LogUtils.d("  查到已配对的设备 ");
                    // 已配对的设备不需要进行扫描
                    getPairedDevice();
                }
                // Called for both branches, so the discovery list is refreshed after every found
                // device.
                bluetoothListAdapter.notifyDataSetChanged();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {// 配对状态改变
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 配对信息
                int connectState = device.getBondState();
                LogUtils.d("  connectState:  " + connectState + "   " + device.getName());
                switch (connectState) {
                    // A removed bond drops the matching entry from the paired list. If that device
                    // was the one shown as connected, the panel is blanked and the test button is
                    // hidden.
                    case BluetoothDevice.BOND_NONE:
                        for (int i = 0; i < pairedDevs.size(); i++) {
                            String newAddre = pairedDevs.get(i).getAddres();
                            if (newAddre.equals(device.getAddress())) {
                                pairedDevs.remove(i);
                                String strNewAddre = bulttoothAlreadId.getText().toString().trim();
                                if (strNewAddre.equals(device.getAddress())) {
                                    bulttoothAlreadName.setText("");
                                    bulttoothAlreadId.setText("");
                                    btPrintTest.setVisibility(View.GONE);
                                }
                                pairedDeviceAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        // The dialog is dismissed before loading is shown, so repeated bonding
                        // broadcasts never stack dialogs.
                        ProgressDialogUtil.dismiss(BlutoothActivity.this);
                        ProgressDialogUtil.showLoading(BlutoothActivity.this, "配对中...");
                        LogUtils.v("配对中 ....");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.d("已配对好了 ");
                        ProgressDialogUtil.dismiss(BlutoothActivity.this);
                        // A device that has just bonded moves from the discovery list to the
                        // paired list. It is removed here by address, and getPairedDevice then
                        // rebuilds the paired list and tries the printer connection again.
                        for (int i = 0; i < devices.size(); i++) {
                            String newAddre = devices.get(i).getAddres();
                            if (newAddre.equals(device.getAddress())) {
                                devices.remove(i);
                                i--;
                                bluetoothListAdapter.notifyDataSetChanged();
                            }
                        }
                        getPairedDevice();
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {// 本地蓝牙 设备的 状态
                // 当前状态
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                LogUtils.d("  bluetooth state :  " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.d("蓝牙已关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("蓝牙已打开");
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("正在关闭蓝牙...");
                        break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.d("正在打开蓝牙...");
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) { //本地蓝牙 扫描完成
                LogUtils.d("扫描完成 ");
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {// 与远程设备断开连接
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("  ACTION_ACL_DISCONNECTED ");
                LogUtils.v("  " + device.getName() + "  " + device.getAddress());
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {// 已经配对得 蓝牙设备  连接远程设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("   ACTION_ACL_CONNECTED ");
                LogUtils.v("  " + device.getName() + "  " + device.getAddress());
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {// 已经配对得 蓝牙设备  请求断开远程设备的连接
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("   ACTION_ACL_DISCONNECT_REQUESTED ");
                LogUtils.v("  " + device.getName() + "  " + device.getAddress());
            }
        }
    };

    /**
     * Registered once from initView and unregistered in onDestroy, guarded by ifReg. Every action
     * the receiver branches on must be added to this filter, or it never arrives.
     */
    private void RegisterBrodcast() {
        LogUtils.v("  searchBuleTooth");
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 每搜素到一个设备，便会发送一个该广播
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);// 连接断开时发送的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);// 连接建立时发送的广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 扫描之后发送的广播。
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 配对状态改变时发送的广播
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);// 当本地设备的扫描模式改变时发送的广播。
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 本地蓝牙设备状态的改变的时候，蓝牙会发送改广播
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);// 请求断开连接时发送的广播
        registerReceiver(receiver, filter);  // 注册蓝牙搜索广播接收者，接收并处理搜索结果
        ifReg = true;
    }

    /**
     * Stops any running scan, waits 200 ms, then empties the discovery list and starts a fresh
     * scan. The callers are the click and switch listeners, so the wait runs on the thread that
     * handles the UI.
     */
    private void searchBuleTooth() {
        LogUtils.v(" 开始扫描设备 ");
        // 如果当前在搜索，就先取消搜索
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the caught exception cleared, so the calling
            // thread's interrupt state is kept.
            Thread.currentThread().interrupt();
        }
        // 清空当前集合、重新搜索
        devices.clear();
        bluetoothListAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();// 调用蓝牙设备搜索方法
    }

    /**
     * Opens an RFCOMM socket to the device with SPP_UUID and blocks until it connects. Returns the
     * connected socket, or null on any IOException, after trying to close the half-open socket. A
     * failure while closing also returns null.
     */
    public static BluetoothSocket connectDevice(BluetoothDevice bluetoothDevice) {
        System.out.print("  start connect device  \n ");
        BluetoothSocket socket = null;
        try {
            socket = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();//与服务器端连接
            System.out.print(" connect device sucess \n");
        } catch (IOException e) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e1) {
                System.out.print("  start connect device  exception \n ");
                return null;
            }
            System.out.print("  start connect device failed \n ");
            return null;
        }
        System.out.print(" connect device sucess 22 、\n");
        return socket;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        if (requestCode == 111) {

            if (resultCode == RESULT_OK) {
                LogUtils.d("蓝牙设备打开了 ");
                tvShow.setVisibility(View.GONE);
                tvAlread.setVisibility(View.VISIBLE);
                rlAlread.setVisibility(View.VISIBLE);
                tvDeviceAvila.setVisibility(View.VISIBLE);
                tvDevicePaired.setVisibility(View.VISIBLE);
                rvListPaired.setVisibility(View.VISIBLE);
                rvListShow.setVisibility(View.VISIBLE);
                // If the switch was off, this change calls the switch listener. Since the adapter
                // is now on, the listener also reloads bonded devices and starts a scan, so the
                // reload below only runs when the switch was already on.
                boolean wasChecked = buletoothSwitch.isChecked();
                buletoothSwitch.setChecked(true);
                llScanDevice.setVisibility(View.VISIBLE);
                if (wasChecked) {
                    getPairedDevice();
                }
            } else if (resultCode == RESULT_CANCELED) {
                buletoothSwitch.setChecked(false);
                tvShow.setVisibility(View.VISIBLE);
                Toast.makeText(BlutoothActivity.this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.v(" 销毁   ");
        // Unregistering a receiver that was never registered would throw, hence the guard.
        if (ifReg) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * The callback receives whether the permissions were granted; a refusal closes the screen.
     */
    private void mayRequestLocation() {
        PermissionsAssemblyUtils.getINSTANCE().requestBlueToutchPermissions(BlutoothActivity.this,
                BlutoothActivity.this.getSupportFragmentManager(),
                "蓝牙、定位等相关权限", "打开蓝牙相关权限用于精确快速的连接蓝牙打印设备",
                new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean granted) {
                        if (!granted) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Worker that connects to a device by MAC address. It bonds first if needed and retries the
     * RFCOMM connection until it succeeds or the attempt count runs out. connecting and connected
     * report its progress.
     */
    private class ConnectThread extends Thread {
        String macAddress = "";
        boolean connecting = false;
        /**
         * Starts as true but is set to false at the top of run, before any attempt is made.
         */
        boolean connected = true;
        BluetoothDevice mBluetoothDevice;
        BluetoothSocket socket;

        public ConnectThread(String macAddress) {
            this.macAddress = macAddress;
        }

        @Override
        public void run() {
            connecting = true;
            connected = false;
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            // Resolves the device from the MAC address passed to the constructor, creating the
            // default adapter first if this activity never got one.
            mBluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);
            bluetoothAdapter.cancelDiscovery();
            UUID uuid = SPP_UUID;

            try {
                // A failure to create the socket is swallowed here, so socket stays null for the
                // attempts that follow.
                socket = mBluetoothDevice
                        .createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
            }

            // connetTime starts at 0 and goes up by one on each failed attempt. The loop therefore
            // makes at most four attempts (counts 0 to 3) before it gives up.
            while (!connected) {
                if (connetTime <= 3) {
                    connectDevice();
                } else {
                    break;
                }
            }
        }

        int connetTime;

        /**
         * One attempt: start bonding through reflection if the device is unbonded, stop discovery,
         * then connect the socket. On failure the attempt is counted and the socket is closed and
         * set to null; connecting is cleared either way.
         */
        protected void connectDevice() {
            try {
                if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    Method creMethod = BluetoothDevice.class.getMethod("createBond");
                    creMethod.invoke(mBluetoothDevice);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bluetoothAdapter.cancelDiscovery();
            try {
                socket.connect();
                connected = true;
            } catch (Exception e) {
                connetTime++;
                connected = false;

                try {
                    socket.close();
                    socket = null;
                } catch (Exception e2) {
                }
            } finally {
                connecting = false;
            }
        }

        /**
         * Closes the socket and clears connecting; an exception while closing is only printed.
         */
        public void cancel() {
            try {
                socket.close();
                socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connecting = false;
            }
        }
    }
}

/*
 * Lets the user edit the stored print settings and save them back. initLocal copies the stored
 * LocalPrintParams into the widgets, sets up the toolbar, and asynchronously fills cloudDeviceList
 * and cloudDeviceShowList, two lists kept in the same order. dealDeviceType switches the screen
 * between local Bluetooth mode and cloud mode by changing which rows are visible and which have
 * listeners. The dialogs in onViewClicked only change displayed text. The save button reads every
 * value back from those text views and switches, so what is on screen is exactly what gets stored.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.DeviceBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//todo 选择云打印 隐藏[打印尺寸调节和测试打印]
public class PrintingSettingsNewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Master on/off switch; its checked state is saved as printOpen.
     */
    @BindView(R.id.sb_local_opner)
    SwitchButton sbLocalOpner;
    /**
     * Save compares this text with "云打印" to decide cloud mode, so it must match printTypeArray and
     * the labels set in dealDeviceType character for character.
     */
    @BindView(R.id.tv_local_print)
    TextView tvLocalPrint;
    @BindView(R.id.rl_print_select)
    RelativeLayout rlPrintSelect;
    @BindView(R.id.tv_cloud_print)
    TextView tvCloudPrint;
    //todo 选打印机类型为云打印：显示
    @BindView(R.id.rl_cloud_print)
    RelativeLayout rlCloudPrint;
    //todo 选打印机类型为本机打印：默认显示，其他隐藏
    @BindView(R.id.rl_bluetooth_print)
    RelativeLayout rlBluetoothPrint;
    @BindView(R.id.tv_bluetooth_print)
    TextView tvBluetooth_print;

    @BindView(R.id.tv_copies)
    TextView tvCopies;
    @BindView(R.id.rl_copies)
    RelativeLayout rlCopies;
    @BindView(R.id.tv_print_interval)
    TextView tvPrintInterval;
    @BindView(R.id.rl_print_interval)
    RelativeLayout rlPrintInterval;
    /**
     * Must always hold a bare integer such as "58" or "80", because save parses it with
     * Integer.parseInt.
     */
    @BindView(R.id.tv_print_size)
    TextView tvPrintSize;
    @BindView(R.id.rl_print_size)
    LinearLayout rlPrintSize;
    @BindView(R.id.iv_print_size)
    ImageView iv_print_size;
    @BindView(R.id.tv_paper_feed_lines)
    TextView tvPaperFeedLines;
    @BindView(R.id.rl_paper_feed_lines)
    RelativeLayout rlPaperFeedLines;
    /**
     * Its checked state is saved as the cutter flag.
     */
    @BindView(R.id.sb_qiedao)
    SwitchButton sbQiedao;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.rl_speech)
    RelativeLayout rlSpeech;
    @BindView(R.id.rtv_print_test)
    RoundTextView rtvPrintTest;
    @BindView(R.id.rtv_save_setting)
    RoundTextView rtvSaveSetting;

    /**
     * Cloud device chosen so far, shared between the device picker and save. It is filled from the
     * stored params in initLocal or from the picker, and stays empty until one of them sets it.
     */
    private String currentCloudDeviceId = "";
    private String currentCloudDeviceName = "";
    private String currentCloudDeviceSizeShow = "";
    /**
     * Index matters: in the type dialog, index 1 selects cloud mode and any other index selects
     * local mode.
     */
    private String[] printTypeArray = {"本机打印", "云打印"};
    private String[] copiesArray = {"1", "2", "3", "4", "5"};
    private String[] printIntervalArray = {"1", "2", "3", "4", "5"};
    /**
     * A picked label is cut to its first two characters before display, so "80MM" is shown and
     * saved as 80.
     */
    private String[] printSizelArray = {"58MM", "80MM"};
    private String[] linesArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * The chosen label text itself is saved as speechType, not its index.
     */
    private String[] speechArray = {"无", "实收金额", "应收金额", "应收金额+实收金额", "支付方式+金额"};

    /**
     * Display names for cloudDeviceList in the same order, so a dialog index maps straight to a
     * DeviceBean. It stays null until the device request returns data, and the cloud picker
     * ignores clicks until then.
     */
    private String[] cloudDeviceShowList;
    private LocalPrintParams receiveParams;
    /**
     * Only appended to, once per successful fetch in initLocal.
     */
    private List<DeviceBean> cloudDeviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printing_new);
        // Binding has to happen before initLocal, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initLocal();
    }

    private void initLocal() {
        // Kept as a field because dealDeviceType(false) reads its print size whenever local mode
        // is shown.
        receiveParams = GeneralUtils.getExistPrintParams();
        sbLocalOpner.setChecked(receiveParams.isPrintOpen());
        // The cloud fields are loaded before dealDeviceType(true) runs, so that it can show the
        // stored device name and size.
        if (receiveParams.isCloudDevice()) {
            currentCloudDeviceId = receiveParams.getCloudDeviceId();
            currentCloudDeviceName = receiveParams.getCloudDeviceName();
            currentCloudDeviceSizeShow = receiveParams.getCloudDeviceSizeShow();
            dealDeviceType(true);
        } else {
            dealDeviceType(false);
        }
        tvCopies.setText(String.valueOf(receiveParams.getPrintNum()));
        tvPrintInterval.setText(String.valueOf(receiveParams.getPrintInterval()));
        tvPaperFeedLines.setText(String.valueOf(receiveParams.getPaperFeedLines()));
        sbQiedao.setChecked(receiveParams.isCutter());
        tvSpeech.setText(receiveParams.getSpeechType());

        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        LinearLayout right_lay = view.findViewById(R.id.ll_right_lay);
        TextView right_text = view.findViewById(R.id.tv_righttitle);
        right_text.setText("模板设置");
        // A cached flag hides the template-settings link. INVISIBLE keeps its space in the toolbar
        // layout.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            right_lay.setVisibility(View.INVISIBLE);
        } else {
            right_lay.setVisibility(View.VISIBLE);
        }
        title.setText("打印设置");
        right_lay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PrintingSettingsNewActivity.this, TemplateSettingsNewActivity.class));
            }
        });

        // Asks for bound devices with Classify "1". ShopID is sent only when login info exists.
        Map<String, String> map = new HashMap<>();
        if (NewNakeApplication.getInstance().getLoginInfo() != null) {
            map.put("ShopID", NewNakeApplication.getInstance().getLoginInfo().getShopID());
        }
        map.put("Classify", "1");
        NetClient.postJsonAsyn("BindSelEquipmentList", map, new NetClient.ResultCallback<BaseResult<List<DeviceBean>, String, String>>() {
            @Override
            public void onSuccess(int issucess, BaseResult<List<DeviceBean>, String, String> response) {
                // Null or empty data leaves cloudDeviceShowList null, so the cloud device picker
                // never opens.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    cloudDeviceList.addAll(response.getData());
                    int size = cloudDeviceList.size();
                    cloudDeviceShowList = new String[size];
                    for (int i = 0; i < size; i++) {
                        cloudDeviceShowList[i] = cloudDeviceList.get(i).getName();
                    }
                }
            }

            // A failed request is ignored, and the cloud picker simply stays inert.
            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the label shows a connection made in
        // BluetoothPrinterActivity. An empty device name shows the connect prompt instead.
        if (TextUtils.isEmpty(BluetoothPrinter.getInstance().getConDevice().getName())) {
            tvBluetooth_print.setText("连接蓝牙打印机");
        } else {
            tvBluetooth_print.setText(BluetoothPrinter.getInstance().getConDevice().getName());
        }
    }

    /**
     * Each row here opens a single-choice dialog that only changes displayed text; nothing is
     * stored until the save button is pressed. Clicks on the Bluetooth row, cloud device row, size
     * row and test button are wired in dealDeviceType, because they depend on the mode.
     */
    @OnClick({R.id.rl_print_select, R.id.rl_copies, R.id.rl_print_interval, R.id.rl_paper_feed_lines, R.id.rl_speech, R.id.rtv_save_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_print_select:
                new MaterialDialog.Builder(this)
                        .title("请选择打印机类型")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(printTypeArray)
                        .itemsCallback((dialog, v, which, text) -> {
                            tvLocalPrint.setText(text);
                            // Index 1 is "云打印" in printTypeArray.
                            if (which == 1) {
                                dealDeviceType(true);
                            } else {
                                dealDeviceType(false);
                            }
                        }).show();
                break;
            case R.id.rl_copies:
                new MaterialDialog.Builder(this)
                        .title("请选择打印份数")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(copiesArray)
                        .itemsCallback((dialog, v, which, text) -> tvCopies.setText(text)).show();
                break;
            case R.id.rl_paper_feed_lines:
                new MaterialDialog.Builder(this)
                        .title("请选择走纸行数")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(linesArray)
                        .itemsCallback((dialog, v, which, text) -> tvPaperFeedLines.setText(text)).show();
                break;
            case R.id.rl_print_interval:
                new MaterialDialog.Builder(this)
                        .title("请选择打印间隔")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(printIntervalArray)
                        .itemsCallback((dialog, v, which, text) -> tvPrintInterval.setText(text)).show();
                break;
            case R.id.rl_speech:
                new MaterialDialog.Builder(this)
                        .title("请选择语音播报类型")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(speechArray)
                        .itemsCallback((dialog, v, which, text) -> tvSpeech.setText(text)).show();
                break;
            case R.id.rtv_save_setting:
                // Builds a new LocalPrintParams only from on-screen values, so any field not set
                // here keeps the LocalPrintParams default. If any step throws, for example a parse
                // of non-numeric text, the exception is logged and the screen stays open with
                // nothing saved.
                try {
                    LocalPrintParams localPrintParams = new LocalPrintParams();
                    localPrintParams.setPrintOpen(sbLocalOpner.isChecked());
                    // The cloud device fields are copied only in cloud mode. In local mode they
                    // keep their defaults even if a cloud device was picked earlier.
                    if (tvLocalPrint.getText().toString().equals("云打印")) {
                        if (TextUtils.isEmpty(currentCloudDeviceId)) {
                            ToastUtil.show("请选择云打印设备");
                            break;
                        }
                        localPrintParams.setCloudDevice(true);
                        localPrintParams.setCloudDeviceId(currentCloudDeviceId);
                        localPrintParams.setCloudDeviceName(currentCloudDeviceName);
                        localPrintParams.setCloudDeviceSizeShow(currentCloudDeviceSizeShow);
                    }
                    localPrintParams.setPrintNum(Integer.parseInt(tvCopies.getText().toString()));
                    localPrintParams.setPrintInterval(Integer.parseInt(tvPrintInterval.getText().toString()));
                    // Both modes put a number in the size text ("58" or "80"), which is parsed to
                    // 58 or 80 here.
                    localPrintParams.setPrintSize(Integer.parseInt(tvPrintSize.getText().toString()));
                    localPrintParams.setPaperFeedLines(Integer.parseInt(tvPaperFeedLines.getText().toString()));
                    localPrintParams.setCutter(sbQiedao.isChecked());
                    localPrintParams.setSpeechType(tvSpeech.getText().toString());

                    GeneralUtils.savePrintParams(localPrintParams);
                    ToastUtil.show("保存成功");
                    // The screen closes only after the save call returns without throwing.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the screen between cloud and local mode. Each branch sets visibility and also
     * attaches or clears listeners, so a hidden row cannot be triggered and repeated calls just
     * replace the listeners.
     */
    private void dealDeviceType(boolean isCloud) {
        if (isCloud) {
            // Cloud mode hides the Bluetooth row, the size arrow and the test button, and makes
            // the size row unclickable because the size comes from the chosen device.
            tvLocalPrint.setText("云打印");
            rlBluetoothPrint.setVisibility(View.GONE);
            rlBluetoothPrint.setOnClickListener(null);
            rlCloudPrint.setVisibility(View.VISIBLE);
            iv_print_size.setVisibility(View.GONE);
            rlPrintSize.setOnClickListener(null);
            rtvPrintTest.setVisibility(View.GONE);
            rtvPrintTest.setOnClickListener(null);
            tvCloudPrint.setText(currentCloudDeviceName);
            tvPrintSize.setText(currentCloudDeviceSizeShow);
            rlCloudPrint.setOnClickListener((view) -> {
                // No dialog opens while the device list is unloaded or empty.
                if (cloudDeviceShowList != null && cloudDeviceShowList.length > 0) {
                    new MaterialDialog.Builder(this)
                            .title("请选择云打印设备")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(cloudDeviceShowList)
                            .itemsCallback((dialog, v, which, text) -> {
                                // The index works directly on cloudDeviceList because
                                // cloudDeviceShowList was built in the same order.
                                DeviceBean current = cloudDeviceList.get(which);
                                if (current != null) {
                                    currentCloudDeviceName = current.getName();
                                    currentCloudDeviceId = current.getId();
                                    // A TicketSize of 0 gives "58", and any other value gives
                                    // "80".
                                    if (current.getTicketSize() == 0) {
                                        currentCloudDeviceSizeShow = "58";
                                    } else {
                                        currentCloudDeviceSizeShow = "80";
                                    }
                                    tvCloudPrint.setText(currentCloudDeviceName);
                                    tvPrintSize.setText(currentCloudDeviceSizeShow);
                                }
                            }).show();
                }
            });
        } else {
            tvLocalPrint.setText("本机打印");
            rlBluetoothPrint.setVisibility(View.VISIBLE);
            rlCloudPrint.setVisibility(View.GONE);
            rlCloudPrint.setOnClickListener(null);
            iv_print_size.setVisibility(View.VISIBLE);
            rtvPrintTest.setVisibility(View.VISIBLE);
            // The size comes from the stored params rather than the last cloud device. Switching
            // back from cloud mode therefore shows the stored local size again.
            tvPrintSize.setText(String.valueOf(receiveParams.getPrintSize()));
            rlBluetoothPrint.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The Bluetooth printer screen opens only when the listed location and
                    // Bluetooth permissions are granted.
                    PermissionsAssemblyUtils.getInstance().requestPermissions(PrintingSettingsNewActivity.this, "连接蓝牙打印机需要授予位置信息和蓝牙扫描等权限，此权限用于快速精确的搜索到蓝牙打印设备", isGranted -> {
                        if (isGranted) {
                            startActivity(new Intent(PrintingSettingsNewActivity.this, BluetoothPrinterActivity.class));
                        }
                    }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT});
                }
            });
            rlPrintSize.setOnClickListener((view) ->
                    new MaterialDialog.Builder(PrintingSettingsNewActivity.this)
                            .title("请选择打印尺寸")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(printSizelArray)
                            .itemsCallback((dialog, v, which, text) -> {
                                // Keeps the first two characters of the label, so "58MM" gives
                                // "58". If substring throws, temp stays empty and the size text is
                                // cleared.
                                String temp = "";
                                try {
                                    temp = text.toString().substring(0, 2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                tvPrintSize.setText(temp);
                            }).show());
            // Test printing is handed off to ActivityShareData.
            rtvPrintTest.setOnClickListener((view) -> {
                ActivityShareData.getmInstance().testPrinter();
            });
        }
    }
}

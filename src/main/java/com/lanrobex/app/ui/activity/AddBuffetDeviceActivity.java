/*
 * Builds the screen for adding or editing a self-service dining device. It reads an optional
 * DeviceInfo extra to prefill the form. It lets the user pick a type, a brand, a ticket width and
 * a voice mode through list dialogs, then posts the form to SaveEquipmentInfo. Brand names come
 * from GetEquipmentBrandList; they are fetched quietly once at start, cached in deviceBrand, and
 * filtered by the chosen type when the brand dialog opens. Choosing a type clears the brand, so
 * the type must be set before the brand, and both before saving.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RestaurantEquipmentBean;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自助式餐饮 设备管理详情
 */
public class AddBuffetDeviceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.tv_device_type_value)
    TextView tvDeviceTypeValue;
    @BindView(R.id.tv_device_brand_value)
    TextView tvDeviceBrandValue;
    @BindView(R.id.et_device_number)
    EditText etDeviceNumber;
    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.ll_print_size)
    LinearLayout llPrintSize;
    @BindView(R.id.v_line10)
    View vLine10;
    @BindView(R.id.tv_print_size)
    TextView tvPrintSize;
    @BindView(R.id.ll_speektype)
    LinearLayout llSpeektype;
    @BindView(R.id.tv_speek_type)
    TextView tvSpeekType;
    /**
     * Display names for the type dialog; position i maps to Classify value i + 1, so this order
     * must match the 1 and 2 cases used below.
     */
    private List<String> deviceTypeList = new ArrayList<>();

    /**
     * Brand names shown by the most recent brand dialog; that dialog's callback indexes into this
     * list.
     */
    private List<String> deviceBrandNameList = null;
    /**
     * Cached GetEquipmentBrandList response holding separate print and call brand lists; null
     * until a fetch returns a non-null response.
     */
    private RestaurantEquipmentBean deviceBrand = null;
    /**
     * -1 means no type chosen; 1 is a print device and 2 a calling device, the same value sent as
     * Classify.
     */
    private int selectedDeviceType = -1;         //设备类型
    /**
     * null means no brand chosen; it is reset to null whenever the type changes, since brands are
     * listed per type.
     */
    private String selectedDeviceBrand = null;    //设备品牌

    /**
     * Non-null only in edit mode; its Id is added to the save request.
     */
    private RestaurantEquipmentListBean deviceInfo = null;

    /**
     * Indexed by currentTicketSize; the label shows only the first two characters, so "58MM"
     * displays as "58".
     */
    private String[] printSizelArray = {"58MM", "80MM"};
    /**
     * Indexed by currentVoiceType, whose position is sent as VoiceType.
     */
    private String[] speekArray = {"金额到账播报（需设备支持）", "设备默认语音", "无声音播报（需设备支持）"};
    private int currentVoiceType = 0;
    private int currentTicketSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addbuffetdevice);
        // Binding must come before iniview, which reads the bound views.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView textTitle = view.findViewById(R.id.title);

        deviceInfo = (RestaurantEquipmentListBean) getIntent().getSerializableExtra("DeviceInfo");

        deviceTypeList.add("打印设备");
        deviceTypeList.add("叫号设备");

        // The print size row starts hidden and is shown only for type 1.
        llPrintSize.setVisibility(View.GONE);
        if (deviceInfo != null) {
            textTitle.setText("修改设备");
            // An exception from any step here is caught and printed, and the steps after it in
            // this block do not run.
            try {
                selectedDeviceType = deviceInfo.getClassify();
                selectedDeviceBrand = deviceInfo.getBrand();
                etDeviceName.setText(deviceInfo.getName());
                etDeviceNumber.setText(deviceInfo.getNumber());
                currentTicketSize = deviceInfo.getTicketSize();
                currentVoiceType = deviceInfo.getVoiceType();
                // A stored ticket size of 1, for example, selects "80MM" and displays "80".
                tvPrintSize.setText(printSizelArray[currentTicketSize].substring(0, 2));
                tvSpeekType.setText(speekArray[currentVoiceType]);
                String text = "";
                switch (selectedDeviceType) {
                    case 1:
                        text = "打印设备";
                        llPrintSize.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        text = "叫号设备";
                        break;
                    default:
                        break;
                }
                tvDeviceTypeValue.setText(text);
                tvDeviceBrandValue.setText(selectedDeviceBrand);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textTitle.setText("新增设备");
        }
        // The picked position becomes currentTicketSize, sent as TicketSize on save.
        llPrintSize.setOnClickListener((view1 -> {
            new MaterialDialog.Builder(this)
                    .title("请选择打印尺寸")
                    .positiveText("确认")
                    .negativeText("取消")
                    .items(printSizelArray)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            String string = "";
                            try {
                                string = text.toString().substring(0, 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvPrintSize.setText(string);
                            currentTicketSize = which;
                        }
                    }).show();
        }));
        // The picked position becomes currentVoiceType, sent as VoiceType on save.
        llSpeektype.setOnClickListener((view1 -> {
            new MaterialDialog.Builder(this)
                    .title("请选择语音类型")
                    .positiveText("确认")
                    .negativeText("取消")
                    .items(speekArray)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                tvSpeekType.setText(text.toString());
                            }
                            currentVoiceType = which;
                        }
                    }).show();
        }));
        // This prefetch shows no loading indicator or error toast, so the brand dialog can open at
        // once later. If it fails, deviceBrand stays null and the first brand click fetches again.
        getDeviceBrandList(false);
    }

    /**
     * When show is true the fetch is user-driven: it shows loading, reports failure by toast, and
     * on success opens the brand dialog via showDeviceBrand(false). That false argument stops
     * another fetch when the cache is still empty.
     */
    private void getDeviceBrandList(boolean show) {
        if (show) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        // Rows is sent as the string "20", like every other value in this map.
        params.put("Rows", 20 + "");
        NetClient.postJsonAsyn("GetEquipmentBrandList", params, new NetClient.ResultCallback<BaseResult<RestaurantEquipmentBean, String, String>>() {
            @Override
            public void onSuccess(int id, BaseResult<RestaurantEquipmentBean, String, String> response) {
                LogUtils.d("  成功了 ");
                if (show) {
                    hideLoading();
                }
                // A null response clears the cache, so the next brand click fetches again.
                if (response != null) {
                    deviceBrand = response.getData();
                    if (show) {
                        showDeviceBrand(false);
                    }
                } else {
                    deviceBrand = null;
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                if (show) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Checks name, type, brand and number in that order and stops at the first missing one with a
     * toast. Only then does it show loading and post SaveEquipmentInfo.
     */
    private void addDevice() {
        String deviceName = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtil.show("请输入设备名称");
            return;
        }
        if (selectedDeviceType == -1) {
            ToastUtil.show("请选择设备类型");
            return;
        }
        if (selectedDeviceBrand == null) {
            ToastUtil.show("请选择设备品牌");
            return;
        }
        String deviceNumber = etDeviceNumber.getText().toString().trim();
        if (TextUtils.isEmpty(deviceNumber)) {
            ToastUtil.show("请输入设备编号");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Id is present only in edit mode; a new device is posted without it.
        if (deviceInfo != null) {
            params.put("Id", deviceInfo.getId());
        }
        params.put("Name", deviceName);
        // Classify is the 1-based type; a calling device sends "2".
        params.put("Classify", selectedDeviceType + "");
        params.put("Number", deviceNumber);
        params.put("Brand", selectedDeviceBrand);
        // Both values are sent as array positions even for a calling device, whose size row is
        // hidden; ticket size then keeps 0 or its prefilled value.
        params.put("VoiceType", String.valueOf(currentVoiceType));
        params.put("TicketSize", String.valueOf(currentTicketSize));

        NetClient.postJsonAsyn("SaveEquipmentInfo", params, new
                NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int id, BaseResult<Object, String, String> response) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        if (deviceInfo != null) {
                            ToastUtil.show("修改设备成功");
                        } else {
                            ToastUtil.show("新增设备成功");
                        }
                        // The screen closes only on success; on failure the form stays filled so
                        // the user can retry.
                        closeActivity();
                    }

                    @Override
                    public void onFailure(int id, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Picks the brand list for the chosen type from the cache and shows it in a dialog. With no
     * cache, it fetches when show is true and otherwise reports that no brands exist.
     */
    private void showDeviceBrand(boolean show) {
        if (deviceBrand != null) {
            List<String> resultList = null;
            // A type other than 1 or 2 leaves the list null, so the toast below is shown.
            switch (selectedDeviceType) {
                case 1:
                    resultList = deviceBrand.getEquipmentBrandForPrint();
                    break;
                case 2:
                    resultList = deviceBrand.getEquipmentBrandForCall();
                    break;
                default:
                    break;
            }
            deviceBrandNameList = resultList;
            if (deviceBrandNameList != null && deviceBrandNameList.size() > 0) {
                new MaterialDialog.Builder(this)
                        .title("选择设备品牌")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(deviceBrandNameList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                LogUtils.v("  " + which + "    " + String.valueOf(text));
                                // Takes the name from the stored list by position rather than from
                                // the dialog text.
                                selectedDeviceBrand = deviceBrandNameList.get(which);
                                tvDeviceBrandValue.setText(selectedDeviceBrand);
                            }
                        }).show();
            } else {
                ToastUtil.show("没有可用的设备品牌");
            }
        } else if (show) {
            getDeviceBrandList(true);
        } else {
            ToastUtil.show("没有可用的设备品牌");
        }
    }

    /**
     * Arrow icons and value labels share cases, so either one opens the same dialog.
     */
    @OnClick({R.id.iv_device_type, R.id.iv_device_brand, R.id.tv_device_type_value, R.id.tv_device_brand_value, R.id.tv_action})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                addDevice();
                break;
            case R.id.tv_device_brand_value:
            case R.id.iv_device_brand:
                // Brands depend on the type, so the brand dialog needs a type first.
                if (selectedDeviceType != -1) {
                    showDeviceBrand(true);
                } else {
                    ToastUtil.show("请选择设备类型");
                }
                break;
            case R.id.tv_device_type_value:
            case R.id.iv_device_type:
                // In edit mode the type cannot be changed, and this click does nothing.
                if (deviceInfo == null) {
                    new MaterialDialog.Builder(this)
                            .title("选择设备类型")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(deviceTypeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    LogUtils.v("  " + which + "    " + String.valueOf(text));
                                    int temp = selectedDeviceType;
                                    // Turns the 0-based position into Classify: picking the second
                                    // item (which 1) gives 2. Picking the type already chosen
                                    // keeps the chosen brand.
                                    int classsify = which + 1;
                                    if (classsify != temp) {
                                        selectedDeviceType = classsify;
                                        selectedDeviceBrand = null;
                                        tvDeviceTypeValue.setText(deviceTypeList.get(which));
                                        tvDeviceBrandValue.setText("请选择");
                                    }
                                    // Position 0 is the print device, the only type that shows the
                                    // print size row and its divider.
                                    if (which == 0) {
                                        llPrintSize.setVisibility(View.VISIBLE);
                                        vLine10.setVisibility(View.VISIBLE);
                                    } else {
                                        llPrintSize.setVisibility(View.GONE);
                                        vLine10.setVisibility(View.GONE);
                                    }

                                }
                            }).show();
                }
                break;
        }
    }
}

/*
 * Edits one of two self-service ordering rule sets, the calling-number mode (0) or the
 * custom-table mode (1), starting from a BuffetSettingBean passed in the Intent, and posts the
 * whole bean back to the server. iniview reads the Intent, wires two device lists (print devices
 * and call devices) to their adapters and pushes the initial values through changeSettingType,
 * changeOrderNumberCreateRule and changeCallRule. It then fetches the restaurant's equipment,
 * which fills the available-device lists used by the picker dialogs and refreshes the names of
 * devices already added. The three int fields start at -1 so that the first change call always
 * applies its value to the views. saveSetting validates the form, writes the field values into the
 * matching sub-bean and submits it.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetSettingBean;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.BuffetAddedDeviceAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自助规则设置
 */
public class BuffetRuleSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these view fields inside ButterKnife.bind(this) in onCreate, so they are
     * null until that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_numbercreaterule)
    TextView tvNumbercreaterule;
    @BindView(R.id.v_back1)
    View vBack1;
    @BindView(R.id.iv_numbercreaterandom)
    ImageView ivNumbercreaterandom;
    @BindView(R.id.tv_numbercreaterandom)
    TextView tvNumbercreaterandom;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.iv_numbercreatesort)
    ImageView ivNumbercreatesort;
    @BindView(R.id.tv_numbercreatesort)
    TextView tvNumbercreatesort;
    @BindView(R.id.et_sort_startvalue)
    EditText etSortStartvalue;
    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.sb_autoprocessorder)
    SwitchButton sbAutoprocessorder;
    @BindView(R.id.tv_autoprocessorder)
    TextView tvAutoprocessorder;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.sb_getorderprintticket)
    SwitchButton sbGetorderprintticket;
    @BindView(R.id.tv_getorderprintticket)
    TextView tvGetorderprintticket;
    @BindView(R.id.v_line4)
    View vLine4;
    @BindView(R.id.sb_foodmode)
    SwitchButton sbFoodmode;
    @BindView(R.id.tv_foodmode)
    TextView tvFoodmode;
    @BindView(R.id.v_line5)
    View vLine5;
    @BindView(R.id.iv_callrule)
    ImageView ivCallrule;
    @BindView(R.id.tv_callrule)
    TextView tvCallrule;
    @BindView(R.id.iv_callauto)
    ImageView ivCallauto;
    @BindView(R.id.tv_callauto)
    TextView tvCallauto;
    @BindView(R.id.tv_callmanual)
    TextView tvCallmanual;
    @BindView(R.id.v_line6)
    View vLine6;
    @BindView(R.id.tv_printdevice)
    TextView tvPrintdevice;
    @BindView(R.id.tv_addprintdevice)
    TextView tvAddprintdevice;
    @BindView(R.id.rv_printdevice)
    RecyclerView rvPrintdevice;
    @BindView(R.id.tv_calldevice)
    TextView tvCalldevice;
    @BindView(R.id.tv_addcalldevice)
    TextView tvAddcalldevice;
    @BindView(R.id.rv_calldevice)
    RecyclerView rvCalldevice;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_table)
    TextView tvTable;
    @BindView(R.id.v_titleback)
    View vTitleback;
    //设置方式  （0）叫号  （1）自定义餐桌
    private int settingType = -1;
    //订单序号生成规则 （0）随机   （1）排序
    private int orderNumberCreateRule = -1;
    //取单方式,（0）手动取单  （1）自动取单
    private int callRule = -1;

    //绑定的数据
    private BuffetSettingBean settingData = null;

    /**
     * Adapter for the print-device rows; it is built over printDeviceList, so every change to that
     * list must be followed by a notify call on this adapter.
     */
    BuffetAddedDeviceAdapter printDeviceAdapter = null;
    /**
     * Rows the user has added for print devices; saveSetting sends this same list object to the
     * server, so edits made through the dialogs change it in place.
     */
    private List<BuffetSettingBean.DeviceInfoBean> printDeviceList = new ArrayList<>();
    BuffetAddedDeviceAdapter callDeviceAdapter = null;
    private List<BuffetSettingBean.DeviceInfoBean> callDeviceList = new ArrayList<>();

    /**
     * Filled only by getDeviceList from the server response, split by classify; showDeviceList
     * picks from these.
     */
    private List<RestaurantEquipmentListBean> availablePrintDeviceList = new ArrayList<>();
    private List<RestaurantEquipmentListBean> availableCallDeviceList = new ArrayList<>();
    //设备的属性值
    private List<String> devicePropertyValueList = new ArrayList<>();

    /**
     * The bind call must come before iniview, because iniview reads the bound views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetrulesetting);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Sets up the screen from the Intent extras; the SettingType extra defaults to 0, and it only
     * picks which stored sub-bean is shown when SettingData is present.
     */
    private void iniview() {
        View rootToolbar = initToolbar(toolbar);
        TextView title = rootToolbar.findViewById(R.id.title);
        //设置标题
        int settingTypeParam = getIntent().getIntExtra("SettingType", 0);
        // SettingData may be absent, in which case settingData stays null and the screen shows
        // defaults only.
        settingData = (BuffetSettingBean) getIntent().getSerializableExtra("SettingData");
        // Mode 0 gets a fixed title; any other value builds the title from the room-name tag
        // cached in LoginCacheManager.
        if (settingTypeParam == 0) {
            title.setText("叫号规则设置");
        } else {
            title.setText(LoginCacheManager.getInstance().getRoomNameTag() + "规则设置");
        }
        //初始化
        for (int i = 1; i < 6; i++) {
            // Builds the strings "1" to "5", the choices offered for print copies or call repeats.
            devicePropertyValueList.add("" + i);
        }
        //打印设备
        printDeviceAdapter = new BuffetAddedDeviceAdapter(R.layout.item_buffet_device, printDeviceList, 0);
        // Both lists use the same item layout; the last constructor argument (0 here, 1 for call
        // devices) tells the adapter which kind of row it shows.
        rvPrintdevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPrintdevice.setAdapter(printDeviceAdapter);
        // 设置Item子控件点击监听
        printDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position comes from the adapter and indexes printDeviceList directly, because
            // the adapter shows that same list.
            switch (view.getId()) {
                case R.id.tv_device_select://选择设备
                    showDeviceList(0, true, printDeviceList.get(position));
                    break;
                case R.id.tv_device_property_value://选择打印份数
                    selectDeviceActionCount(printDeviceList.get(position), 0);
                    break;
                case R.id.tv_device_delete://删除设备
                    // Removes the row by index and redraws the whole list.
                    printDeviceList.remove(position);
                    printDeviceAdapter.notifyDataSetChanged();
                    break;
            }
        });

        //叫号设备
        callDeviceAdapter = new BuffetAddedDeviceAdapter(R.layout.item_buffet_device, callDeviceList, 1);
        rvCalldevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCalldevice.setAdapter(callDeviceAdapter);
        // 设置Item子控件点击监听
        callDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_device_select://选择设备
                    // Opens the picker with reLoad true, so if no call devices are loaded yet the
                    // list is fetched first and the dialog opens afterwards.
                    showDeviceList(1, true, callDeviceList.get(position));
                    break;
                case R.id.tv_device_property_value://选择叫号次数
                    selectDeviceActionCount(callDeviceList.get(position), 1);
                    break;
                case R.id.tv_device_delete://删除设备
                    callDeviceList.remove(position);
                    callDeviceAdapter.notifyDataSetChanged();
                    break;
            }
        });

        //初始化显示
        int settingType = 0;
        // These locals, with settingType just above, shadow the fields of the same names; when no
        // data is passed they keep the defaults 0, 0 and 1.
        int orderNumberCreateRule = 0;
        int callRule = 1;
        if (settingData != null) {//有数据则进行设置
            // The mode follows the Intent only when SettingData exists; without it the mode stays
            // 0 even if SettingType was 1.
            settingType = settingTypeParam;
            BuffetSettingBean.SettingBean settingBean = null;
            if (settingTypeParam == 0)//叫号设置
                settingBean = settingData.getCalling();
            else settingBean = settingData.getDesk();//自定义餐桌

            if (settingBean != null) {
                //绑定值
                orderNumberCreateRule = settingBean.getRulesOrderNo();
                callRule = settingBean.getCallNo();

                // The start value is loaded only for the calling mode with rule 1, since only that
                // pair uses it.
                if (settingType == 0 && orderNumberCreateRule == 1) {//排序
                    etSortStartvalue.setText("" + settingBean.getRulesOrderNoStart());
                    etSortStartvalue.setSelection(etSortStartvalue.length());
                }

                // A stored 1 turns the switch on; any other value, including 0, turns it off.
                sbAutoprocessorder.setChecked(settingBean.getAutoReceive() == 1 ? true : false);    //是否自动处理订单
                sbFoodmode.setChecked(settingBean.getDiningMode() == 1 ? true : false);          //是否就餐模式

                // One switch serves two flags: auto-receive printing in calling mode and
                // eat-first-pay-later in table mode.
                if (settingType == 0) {
                    sbGetorderprintticket.setChecked(settingBean.getAutoReceivePrint() == 1 ? true : false);//接单打印小票
                } else {
                    sbGetorderprintticket.setChecked(settingBean.getEatForPay() == 1 ? true : false);//先吃后付
                }

                //打印设备列表
                List<BuffetSettingBean.DeviceInfoBean> printDeviceInfo = settingBean.getPrintInfoObj();
                // Empty lists are skipped on purpose, since updateDeviceInfo given an empty list
                // would add a blank row instead.
                if (printDeviceInfo != null && printDeviceInfo.size() > 0) {
                    //更新打印设备列表
                    updateDeviceInfo(0, printDeviceInfo);
                }
                //叫号设备列表
                List<BuffetSettingBean.DeviceInfoBean> callDeviceInfo = settingBean.getCallInfoObj();
                if (callDeviceInfo != null && callDeviceInfo.size() > 0) {
                    //更新叫号设备列表
                    updateDeviceInfo(1, callDeviceInfo);
                }
            }
        }
        //刷新界面
        changeSettingType(settingType);
        // The order-number rule is applied only in calling mode; in table mode the field stays -1
        // here and is reset below.
        if (settingType == 0)
            changeOrderNumberCreateRule(orderNumberCreateRule);
        changeCallRule(callRule);

        // The two mode tabs use the activity's onClick rather than the @OnClick method below.
        tvCall.setOnClickListener(this);
        tvTable.setOnClickListener(this);
        //获取设备列表
        getDeviceList(true, -1, null);

        // If a change method never ran for a field, for example the order-number rule in table
        // mode, the field is still -1; forcing 0 keeps -1 from reaching saveSetting.
        if (this.orderNumberCreateRule == -1) {
            this.orderNumberCreateRule = 0;
        }
        if (this.callRule == -1) {
            this.callRule = 0;
        }
    }

    //设置设置模式
    private void changeSettingType(int setType) {

        // Returns early when nothing changes; because the field starts at -1, the first call from
        // iniview always applies.
        if (this.settingType == setType) return;
        this.settingType = setType;
        if (setType == 0) {//叫号
            tvCall.setSelected(true);
            tvTable.setSelected(false);
            // The start-value box is hidden first, then shown again below only if the rule is
            // already 1.
            etSortStartvalue.setVisibility(View.GONE);

            tvNumbercreaterule.setVisibility(View.VISIBLE);
            tvNumbercreaterandom.setVisibility(View.VISIBLE);
            ivNumbercreaterandom.setVisibility(View.VISIBLE);
            tvNumbercreatesort.setVisibility(View.VISIBLE);
            ivNumbercreatesort.setVisibility(View.VISIBLE);

            // Keeps the box in step with the current rule when switching back from table mode,
            // since changeOrderNumberCreateRule returns early if the rule has not changed.
            if (this.orderNumberCreateRule == 1) {//排序
                etSortStartvalue.setVisibility(View.VISIBLE);
            } else {
                etSortStartvalue.setVisibility(View.GONE);
            }
            vLine1.setVisibility(View.VISIBLE);
            // The same switch row is relabelled per mode; saveSetting writes its state to a
            // different field for each mode.
            tvGetorderprintticket.setText("接单打印小票");
        } else {//自定义餐桌
            tvTable.setSelected(true);
            tvCall.setSelected(false);

            tvNumbercreaterule.setVisibility(View.GONE);
            tvNumbercreaterandom.setVisibility(View.GONE);
            ivNumbercreaterandom.setVisibility(View.GONE);
            tvNumbercreatesort.setVisibility(View.GONE);
            ivNumbercreatesort.setVisibility(View.GONE);

            etSortStartvalue.setVisibility(View.GONE);

            // In table mode the whole order-number block, including its divider, is hidden.
            vLine1.setVisibility(View.GONE);
            tvGetorderprintticket.setText("先吃后付");
        }
    }

    //更新设备信息
    private void updateDeviceInfo(int type, List<BuffetSettingBean.DeviceInfoBean> deviceInfo) {
        // Type 1 picks the call-device adapter and list; any other value picks the print-device
        // ones.
        BuffetAddedDeviceAdapter deviceAdapter = (type == 1) ? callDeviceAdapter : printDeviceAdapter;
        List<BuffetSettingBean.DeviceInfoBean> deviceList = (type == 1) ? callDeviceList : printDeviceList;
        // A null or empty input appends one blank row with quantity "1"; this is how the add
        // buttons create rows, and saveSetting rejects the row until a device is chosen.
        if (deviceInfo == null || deviceInfo.size() == 0) {//添加一个空设备
            BuffetSettingBean.DeviceInfoBean deviceInfoBean = new BuffetSettingBean.DeviceInfoBean();
            deviceInfoBean.setQuanity("1");
            deviceList.add(deviceInfoBean);
            deviceAdapter.notifyDataSetChanged();
        } else {

            //更新设备信息
            for (int i = 0; i < deviceInfo.size(); i++) {
                BuffetSettingBean.DeviceInfoBean deviceItem = deviceInfo.get(i);
                if (TextUtils.isEmpty(deviceItem.getEquipmentname())) {
                    deviceItem.setEquipmentname(deviceItem.getEquipmentid());
                }
                // The row is added after the name check above, so the list shows whatever name the
                // bean carries at that point.
                deviceList.add(deviceItem);
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Switches between calling mode (0) and table mode (1) without resetting any switch values
        // already set.
        switch (view.getId()) {
            case R.id.tv_call://叫号
                changeSettingType(0);
                break;
            case R.id.tv_table://自定义餐桌
                changeSettingType(1);
                break;
        }
    }

    /**
     * 弹出设备列表
     * type :设备类型（0）打印设备  （1）叫号设备
     */
    private void showDeviceList(int type, boolean reLoad, BuffetSettingBean.DeviceInfoBean deviceInfoBean) {
        // The available list comes from the last getDeviceList result; type 1 means call devices
        // and any other value means print devices.
        List<RestaurantEquipmentListBean> deviceList = type == 1 ? availableCallDeviceList : availablePrintDeviceList;
        //设备列表
        if (deviceList == null || deviceList.size() == 0) {
            // With reLoad true it fetches first, and the callback calls back here with reLoad
            // false, so an empty result shows a toast instead of fetching again.
            if (reLoad) {//重新获取设备列表
                getDeviceList(true, type, deviceInfoBean);
            } else {
                ToastUtil.show("没有可用的设备");
            }
            return;
        }

        List<String> selectDeviceName = new ArrayList<>();
        List<String> selectDeviceId = new ArrayList<>();
        //已添加的设备中是否含有该特殊设备
        boolean contains_back = false;
        String loginback_id = "";
        // Each type has its own special equipment id stored in loginback_id; the loop checks
        // whether a row already uses it.
        if (type == 1) {
            loginback_id = "100000";
            for (BuffetSettingBean.DeviceInfoBean deviceInfo : callDeviceList) {
                if (deviceInfo.getEquipmentid() != null && deviceInfo.getEquipmentid().equals("100000")) {
                    contains_back = true;
                    break;
                }
            }
        } else {
            loginback_id = "100001";
            for (BuffetSettingBean.DeviceInfoBean deviceInfo : printDeviceList) {
                if (deviceInfo.getEquipmentid() != null && deviceInfo.getEquipmentid().equals("100001")) {
                    contains_back = true;
                    break;
                }
            }
        }
        // If that special device is already added and it is the only one available, there is
        // nothing left to pick.
        if (contains_back && deviceList.size() == 1) {
            ToastUtil.show("没有其他可用的设备");
            return;
        }
        for (RestaurantEquipmentListBean deviceItem : deviceList) {
            boolean isCanCallDevice = true;
            // Only the special id is left out when it is already used; other devices stay in the
            // list even if already added.
            if (contains_back && deviceItem.getId() != null && deviceItem.getId().equals(loginback_id)) {
                isCanCallDevice = false;
            }
            if (isCanCallDevice) {
                selectDeviceName.add(deviceItem.getName());
                selectDeviceId.add(deviceItem.getId());
            }
        }

        // The dialog opens only for a target row, because the selection is written straight into
        // that bean.
        if (deviceInfoBean != null) {
            MaterialDialog callDeviceDialog = new MaterialDialog.Builder(this)
                    .title(type == 1 ? "选择叫号设备" : "选择打印设备")
                    .positiveText("确认")
                    .negativeText("取消")
                    .items(selectDeviceName)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            LogUtils.v("  " + which + "    " + text);
                            // Names and ids were added together in the loop above, so the same
                            // index gives the matching pair.
                            deviceInfoBean.setEquipmentname(selectDeviceName.get(which));
                            deviceInfoBean.setEquipmentid(selectDeviceId.get(which));
                            if (type == 1)
                                callDeviceAdapter.notifyDataSetChanged();
                            else printDeviceAdapter.notifyDataSetChanged();
                        }
                    }).show();
        }
    }

    /**
     * 选择设备叫号次数
     */
    private void selectDeviceActionCount(BuffetSettingBean.DeviceInfoBean deviceInfoBean, int type) {
        // Writes the chosen string, "1" to "5", into the row's quantity for either list.
        MaterialDialog deviceCountDialog = new MaterialDialog.Builder(this)
                .title(type == 1 ? "选择叫号次数" : "选择打印份数")
                .positiveText("确认")
                .negativeText("取消")
                .items(devicePropertyValueList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        LogUtils.v("  " + which + "    " + text);
                        // The index maps into devicePropertyValueList, the same list the dialog
                        // displays.
                        deviceInfoBean.setQuanity(devicePropertyValueList.get(which));
                        if (type == 1)
                            callDeviceAdapter.notifyDataSetChanged();
                        else printDeviceAdapter.notifyDataSetChanged();
                    }
                }).show();
    }


    /**
     * 获取设备列表
     */
    private void getDeviceList(boolean isUpdateDevice, int type, BuffetSettingBean.DeviceInfoBean deviceInfoBean) {
        // When isUpdateDevice is true, loading is shown here and hidden in both callbacks; when
        // false, both stay silent.
        if (isUpdateDevice)
            showLoading();
        Map<String, String> param = new HashMap<>();
        // Requests only page 1 with up to 20 rows, so any devices past the first 20 never reach
        // the pickers.
        param.put("Page", Integer.toString(1));
        param.put("Rows", "20");
        NetClient.postJsonAsyn("GetEquipmentPage", param, new NetClient.ResultCallback<BaseResult<List<RestaurantEquipmentListBean>, String, String>>() {
            @Override
            public void onSuccess(int httpStatusCode, BaseResult<List<RestaurantEquipmentListBean>, String, String> baseResult) {
                LogUtils.d("  成功了 ");
                if (isUpdateDevice)
                    hideLoading();
                // Both lists are cleared on every success, so they reflect only the latest
                // response.
                availablePrintDeviceList.clear();
                availableCallDeviceList.clear();
                List<RestaurantEquipmentListBean> deviceListResult = baseResult.getData();
                if (deviceListResult != null) {
                    //设备列表过滤（1=打印设备 2=叫号设备）
                    for (RestaurantEquipmentListBean deviceItem : deviceListResult) {
                        // Classify 1 goes to print devices and 2 to call devices; any other value
                        // is dropped.
                        switch (deviceItem.getClassify()) {
                            case 1:
                                availablePrintDeviceList.add(deviceItem);
                                break;
                            case 2:
                                availableCallDeviceList.add(deviceItem);
                                break;
                        }
                    }

                    //刷新打印设备
                    if (availablePrintDeviceList != null && availablePrintDeviceList.size() > 0) {
                        // Refreshes the display name of each added row whose equipment id appears
                        // in the fresh list; rows with no match keep their old name.
                        for (int i = 0; i < printDeviceList.size(); i++) {
                            BuffetSettingBean.DeviceInfoBean deviceItem = printDeviceList.get(i);
                            if (deviceItem.getEquipmentid() != null) {
                                boolean needUpdate = false;
                                for (RestaurantEquipmentListBean restaurantEquipmentListBean : availablePrintDeviceList) {
                                    if (restaurantEquipmentListBean.getId() != null
                                            && restaurantEquipmentListBean.getId().equals(deviceItem.getEquipmentid())) {
                                        needUpdate = true;
                                        deviceItem.setEquipmentname(restaurantEquipmentListBean.getName());
                                    }
                                }
                                if (needUpdate) {//需要刷新界面
                                    printDeviceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    //刷新叫号设备
                    if (availableCallDeviceList != null && availableCallDeviceList.size() > 0) {
                        for (int i = 0; i < callDeviceList.size(); i++) {
                            BuffetSettingBean.DeviceInfoBean deviceItem = callDeviceList.get(i);
                            if (deviceItem.getEquipmentid() != null) {
                                boolean needUpdate = false;
                                for (RestaurantEquipmentListBean restaurantEquipmentListBean : availableCallDeviceList) {
                                    if (restaurantEquipmentListBean.getId() != null
                                            && restaurantEquipmentListBean.getId().equals(deviceItem.getEquipmentid())) {
                                        needUpdate = true;
                                        deviceItem.setEquipmentname(restaurantEquipmentListBean.getName());
                                    }
                                }
                                if (needUpdate) {//需要刷新界面
                                    callDeviceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
                // Continues a pending pick from showDeviceList: this call passes reLoad false, so
                // an empty result shows a toast and does not fetch again.
                if (deviceInfoBean != null) {
                    showDeviceList(type, false, deviceInfoBean);
                }

            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {
                // In silent mode the failure is ignored, and any pending device pick is dropped.
                if (isUpdateDevice) {
                    hideLoading();
                    ToastUtil.show(errorMsg);
                }

            }
        });


    }


    /**
     * 保存设置
     */
    private void saveSetting() {
        // The start value is read only for rule 1; for rule 0 it stays null and is not used.
        String etSortStartvalueStr = null;
        if (orderNumberCreateRule == 1) {
            etSortStartvalueStr = etSortStartvalue.getText().toString().trim();
            if (TextUtils.isEmpty(etSortStartvalueStr)) {
                // The input's hint text is reused as the error message when the box is empty.
                ToastUtil.show(etSortStartvalue.getHint().toString());
                return;
            }
        }

        //判断设备信息
        if (printDeviceList != null && printDeviceList.size() > 0) {
            // Every added print row must have a chosen equipment id before anything is sent.
            for (BuffetSettingBean.DeviceInfoBean item : printDeviceList) {
                if (TextUtils.isEmpty(item.getEquipmentid())) {
                    ToastUtil.show("请选择打印设备");
                    return;
                }
            }
        }
        if (callDeviceList != null && callDeviceList.size() > 0) {
            // Same check for call rows; the first blank row stops the save.
            for (BuffetSettingBean.DeviceInfoBean item : callDeviceList) {
                if (TextUtils.isEmpty(item.getEquipmentid())) {
                    ToastUtil.show("请选择叫号设备");
                    return;
                }
            }
        }

        // Loading is shown only after validation passes, so an early return never leaves it on
        // screen.
        showLoading();
        //获取参数
        if (settingData == null) {
            settingData = new BuffetSettingBean();
        }
        BuffetSettingBean finalParam = settingData;
        // Edits go into the sub-bean of settingData for the current mode, and the whole
        // settingData object is then serialized and sent.
        BuffetSettingBean.SettingBean settingBean;
        if (settingType == 0) {
            settingBean = finalParam.getCalling();
        } else {
            settingBean = finalParam.getDesk();
        }

        if (settingBean == null) {
            settingBean = new BuffetSettingBean.SettingBean();
            if (settingType == 0) {
                finalParam.setCalling(settingBean);
            } else {
                finalParam.setDesk(settingBean);
            }
        }
        //赋值
        settingBean.setPattern(settingType);
        // Rule and start value apply only to calling mode; table mode leaves those stored values
        // as they are.
        if (settingType == 0) {//叫号
            settingBean.setRulesOrderNo(orderNumberCreateRule);
            if (orderNumberCreateRule == 1) {//顺序
                settingBean.setRulesOrderNoStart(etSortStartvalueStr);
            } else {
                // The random rule stores an empty start value.
                settingBean.setRulesOrderNoStart("");
            }
            settingBean.setAutoReceivePrint(sbGetorderprintticket.isChecked() ? 1 : 0);
        } else {//自定义桌号
            // In table mode the same switch stores eat-first-pay-later instead of receipt
            // printing.
            settingBean.setEatForPay(sbGetorderprintticket.isChecked() ? 1 : 0);
        }
        // The pickup mode and the two switches below are written in both modes.
        settingBean.setCallNo(callRule);//取单方式
        settingBean.setAutoReceive(sbAutoprocessorder.isChecked() ? 1 : 0);//自动处理订单
        settingBean.setDiningMode(sbFoodmode.isChecked() ? 1 : 0);//就餐模式

        // Empty device lists are sent as null.
        if (printDeviceList != null && printDeviceList.size() > 0) {
            settingBean.setPrintInfoObj(printDeviceList);
        } else {
            settingBean.setPrintInfoObj(null);
        }

        if (callDeviceList != null && callDeviceList.size() > 0) {
            settingBean.setCallInfoObj(callDeviceList);
        } else {
            settingBean.setCallInfoObj(null);
        }

        // Sends the whole bean as JSON, including the sub-bean of the mode not being edited.
        NetClient.postJsonStrAsyn("SaveRestaurantConfig", new Gson().toJson(finalParam), new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int httpStatusCode, BaseResult<Object, String, String> baseResult) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // On success the screen closes and then the success toast is shown.
                closeActivity();
                ToastUtil.show("规则设置成功");
            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {
                // On failure the screen stays open with its edits, so the user can retry.
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 改变订单创建方式
     *
     * @param createRule （0）随机   （1）排序
     */
    private void changeOrderNumberCreateRule(int createRule) {
        // Returns early when the rule does not change; the -1 start value makes the first call
        // from iniview apply.
        if (orderNumberCreateRule == createRule) return;
        orderNumberCreateRule = createRule;
        // Rule 0 hides the start value; the two icons act as a radio pair.
        if (orderNumberCreateRule == 0) {//随机
            etSortStartvalue.setVisibility(View.GONE);
            ivNumbercreaterandom.setImageResource(R.mipmap.ic_single_select);
            ivNumbercreatesort.setImageResource(R.mipmap.ic_no_select_circle);
        } else {//排序
            etSortStartvalue.setVisibility(View.VISIBLE);
            ivNumbercreatesort.setImageResource(R.mipmap.ic_single_select);
            ivNumbercreaterandom.setImageResource(R.mipmap.ic_no_select_circle);
        }
    }

    /**
     * 改变取单方式
     */
    private void changeCallRule(int callRuleNew) {
        // Returns early when unchanged; 0 marks the manual icon and any other value marks the auto
        // icon.
        if (this.callRule == callRuleNew) return;
        this.callRule = callRuleNew;
        if (this.callRule == 0) {//手动
            ivCallrule.setImageResource(R.mipmap.ic_single_select);
            ivCallauto.setImageResource(R.mipmap.ic_no_select_circle);
        } else {
            ivCallauto.setImageResource(R.mipmap.ic_single_select);
            ivCallrule.setImageResource(R.mipmap.ic_no_select_circle);
        }
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        // Scrolls only when the view is already at the bottom, that is when the child's height
        // equals scrollY plus the visible height; post defers the scroll until the newly added row
        // has been laid out.
        View view = svContent.getChildAt(0);
        if (view != null && view.getMeasuredHeight() == svContent.getScrollY() + svContent.getHeight()) {
            //使ScrollView向下滚动一段距离
            svContent.post(() -> svContent.fullScroll(ScrollView.FOCUS_DOWN));
        }
    }


    /**
     * ButterKnife routes clicks on both the text and the icon of each option here; the mode tabs
     * are handled in onClick instead.
     */
    @OnClick({R.id.tv_numbercreatesort, R.id.tv_numbercreaterandom, R.id.iv_numbercreatesort, R.id.iv_numbercreaterandom, R.id.tv_callmanual, R.id.tv_callauto, R.id.iv_callrule, R.id.iv_callauto,
            R.id.tv_action, R.id.tv_addprintdevice, R.id.tv_addcalldevice})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_numbercreatesort:
            case R.id.iv_numbercreatesort:
                changeOrderNumberCreateRule(1);//排序
                break;
            case R.id.tv_numbercreaterandom:
            case R.id.iv_numbercreaterandom:
                changeOrderNumberCreateRule(0);//随机
                break;
            case R.id.tv_callauto: // 自动取单
            case R.id.iv_callauto:
                changeCallRule(1);
                break;
            case R.id.tv_callmanual: // 手动取单
            case R.id.iv_callrule:
                changeCallRule(0);
                break;

            case R.id.tv_action://保存
                saveSetting();
                break;
            case R.id.tv_addprintdevice://添加打印设备
                // Passing null appends one blank print row with quantity "1".
                updateDeviceInfo(0, null);
                scrollToBottom();
                break;
            case R.id.tv_addcalldevice://添加叫号设备
                // Same for call devices; the new row must get a device chosen before saving.
                updateDeviceInfo(1, null);
                scrollToBottom();
                break;
        }
    }
}

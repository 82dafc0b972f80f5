/*
 * Edits a queue's advanced options: an auto-print switch, a ticket footer text, an opening time
 * range, and two editable lists of print devices and call devices. It starts from a settings bean
 * passed in the launching intent under "SettingData", fills the views and row lists from it, and
 * fetches the restaurant's equipment so rows can be named and picked. Each row list is a field
 * shared with its adapter, so every edit changes the list and then notifies that adapter. Saving
 * writes the views and lists back into the bean, posts it as JSON and closes the screen on
 * success.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetQueueAdvancedSettingBean;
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

/**
 * Most members come in pairs, one for print devices and one for call devices; methods take a type
 * int where 1 selects the call pair and any other value, including the -1 passed at startup,
 * selects the print pair.
 */
public class BuffetQueueAdvancedSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.sb_printticket)
    SwitchButton sbPrintticket;
    @BindView(R.id.et_printticketfooter)
    EditText etPrintticketfooter;
    @BindView(R.id.tv_opentime_select)
    TextView tvOpentimeSelect;
    @BindView(R.id.rv_printdevice)
    RecyclerView rvPrintdevice;
    @BindView(R.id.rv_calldevice)
    RecyclerView rvCalldevice;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * Adapter created with type 0 over printDeviceList; it renders the same list object that the
     * click handlers, the fetch callback and saveSetting change.
     */
    BuffetAddedDeviceAdapter printDeviceAdapter = null;
    /**
     * Rows configured for printing; a row may have no equipment id until the user picks one, and
     * saveSetting refuses to save while any such row remains.
     */
    private List<BuffetSettingBean.DeviceInfoBean> printDeviceList = new ArrayList<>();

    /**
     * Adapter created with type 1 over callDeviceList, refreshed after every change to that list
     * or to one of its rows.
     */
    BuffetAddedDeviceAdapter callDeviceAdapter = null;
    /**
     * Rows configured for calling, under the same rule as the print rows: each needs an equipment
     * id before saving.
     */
    private List<BuffetSettingBean.DeviceInfoBean> callDeviceList = new ArrayList<>();
    //   0->打印设备，1->叫号设备
    private List<RestaurantEquipmentListBean> availablePrintDeviceList = new ArrayList<>();
    /**
     * Call equipment from the last successful fetch, rebuilt from scratch each time; when it is
     * empty, showDeviceList fetches again before offering choices.
     */
    private List<RestaurantEquipmentListBean> availableCallDeviceList = new ArrayList<>();
    private List<String> devicePropertyValueList = new ArrayList<>(); //设备属性值列表（次数/份数）

    /**
     * Ends of the opening period, taken from the incoming bean or from the time picker result and
     * copied into the bean on save; both may stay null.
     */
    private String startOpenTime = null;
    private String endOpenTime = null;

    /**
     * Bean read from the intent and reused as the save payload; saveSetting creates a fresh one
     * when the screen was opened without it.
     */
    private BuffetQueueAdvancedSettingBean queueAdvancedSetting = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetqueueadvancedsetting);
        // Binding must come before iniview, which uses the bound views.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        TextView titleTV = initToolbar(toolbar).findViewById(R.id.title);
        // May be null, in which case the views keep their layout defaults and both row lists start
        // empty.
        queueAdvancedSetting = (BuffetQueueAdvancedSettingBean) getIntent().getSerializableExtra("SettingData");
        titleTV.setText("高级设置");

        // i runs from 1 to 5, so the options are "1" to "5" in order, and dialog position p maps
        // to the value p+1.
        for (int i = 1; i < 6; i++) {
            devicePropertyValueList.add(i + "");
        }
        printDeviceAdapter = new BuffetAddedDeviceAdapter(R.layout.item_buffet_device, printDeviceList, 0);
        rvPrintdevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPrintdevice.setAdapter(printDeviceAdapter);
        // Row child clicks: the select field opens the equipment picker for that row, the value
        // field opens the count picker, and delete removes the row.
        printDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_device_select:
                    showDeviceList(0, true, printDeviceList.get(position));
                    break;
                case R.id.tv_device_property_value:
                    selectDeviceActionCount(printDeviceList.get(position), 0);
                    break;
                case R.id.tv_device_delete:
                    // Removal shifts later rows up; rebinding every row keeps the positions passed
                    // to later clicks in step with the list.
                    printDeviceList.remove(position);
                    printDeviceAdapter.notifyDataSetChanged();
                    break;
            }
        });

        // Same wiring as the print list, but with type 1, so every dialog and refresh targets the
        // call list and adapter.
        callDeviceAdapter = new BuffetAddedDeviceAdapter(R.layout.item_buffet_device, callDeviceList, 1);
        rvCalldevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCalldevice.setAdapter(callDeviceAdapter);
        callDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_device_select:
                    showDeviceList(1, true, callDeviceList.get(position));
                    break;
                case R.id.tv_device_property_value:
                    selectDeviceActionCount(callDeviceList.get(position), 1);
                    break;
                case R.id.tv_device_delete:
                    callDeviceList.remove(position);
                    callDeviceAdapter.notifyDataSetChanged();
                    break;
            }
        });

        if (queueAdvancedSetting != null) {

            sbPrintticket.setChecked(queueAdvancedSetting.getIsAutoSeeCode() == 1);
            etPrintticketfooter.setText(queueAdvancedSetting.getTicketContent());
            // Puts the cursor after the restored footer text.
            etPrintticketfooter.setSelection(etPrintticketfooter.length());

            startOpenTime = queueAdvancedSetting.getStartTime();
            endOpenTime = queueAdvancedSetting.getEndTime();
            // The range label is set only when both ends are present; otherwise the layout's
            // default text stays.
            if (!TextUtils.isEmpty(startOpenTime) && !TextUtils.isEmpty(endOpenTime)) {
                tvOpentimeSelect.setText(startOpenTime + " - " + endOpenTime);
            }

            // This local hides the field of the same name; updateDeviceInfo appends the received
            // rows to the field list, not to this one.
            List<BuffetSettingBean.DeviceInfoBean> printDeviceList = queueAdvancedSetting.getPrintInfoObj();
            if (printDeviceList != null && printDeviceList.size() > 0) {
                updateDeviceInfo(0, printDeviceList);
            }

            List<BuffetSettingBean.DeviceInfoBean> callDeviceList = queueAdvancedSetting.getCallInfoObj();
            if (callDeviceList != null && callDeviceList.size() > 0) {
                updateDeviceInfo(1, callDeviceList);
            }
        }
        // Preloads equipment with no pending row, so the result only refreshes names of restored
        // rows and fills the available lists for later pickers.
        getDeviceList(true, -1, null);
    }

    /**
     * With a non-empty list, appends each given row to the list chosen by deviceType; with null or
     * an empty list, appends one blank row whose quantity is "1", which is how the add buttons
     * create rows.
     */
    private void updateDeviceInfo(int deviceType, List<BuffetSettingBean.DeviceInfoBean> deviceList) {
        BuffetAddedDeviceAdapter adapter = deviceType == 1 ? callDeviceAdapter : printDeviceAdapter;
        List<BuffetSettingBean.DeviceInfoBean> tempDeviceList = deviceType == 1 ? callDeviceList : printDeviceList;
        if (deviceList != null && deviceList.size() != 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                BuffetSettingBean.DeviceInfoBean deviceInfoBean = deviceList.get(i);
                // A row without a name shows its equipment id until the equipment fetch supplies
                // the real name.
                if (TextUtils.isEmpty(deviceInfoBean.getEquipmentname())) {
                    deviceInfoBean.setEquipmentname(deviceInfoBean.getEquipmentid());
                }
                tempDeviceList.add(deviceInfoBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            BuffetSettingBean.DeviceInfoBean deviceInfoBean = new BuffetSettingBean.DeviceInfoBean();
            deviceInfoBean.setQuanity("1");
            tempDeviceList.add(deviceInfoBean);
            adapter.notifyDataSetChanged();
        }
    }

    //  选择设备
    private void showDeviceList(int showType, boolean isGetDeviceList, BuffetSettingBean.DeviceInfoBean deviceInfoBean) {
        // When nothing is cached it fetches once, and the fetch calls back here with
        // isGetDeviceList false, so a second empty result shows a toast instead of fetching again.
        List<RestaurantEquipmentListBean> deviceList = showType == 1 ? availableCallDeviceList : availablePrintDeviceList;
        if (deviceList == null || deviceList.size() == 0) {
            if (isGetDeviceList)
                getDeviceList(true, showType, deviceInfoBean);
            else
                ToastUtil.show("没有可用的设备");
            return;
        }
        List<String> deviceNameList = new ArrayList<>();
        List<String> deviceIdList = new ArrayList<>();

        // Only the entry with the matching id is kept out of the choices, and only when some row
        // of that list already holds it.
        final String selfIdChow = "100000"; //叫号设备列表中的自身设备
        final String selfIdPrint = "100001";    //打印设备列表中的自身设备

        boolean isContain = false;
        String id = null;   //记录叫号或打印的自己

        if (showType == 1) {    //叫号设备列表
            id = selfIdChow;
            for (BuffetSettingBean.DeviceInfoBean dib : callDeviceList) {
                if (dib.getEquipmentid() != null && dib.getEquipmentid().equals(selfIdChow)) {
                    isContain = true;
                    break;
                }
            }
        } else {              //打印设备列表
            id = selfIdPrint;
            for (BuffetSettingBean.DeviceInfoBean dib : printDeviceList) {
                if (dib.getEquipmentid() != null && dib.getEquipmentid().equals(selfIdPrint)) {
                    isContain = true;
                    break;
                }
            }
        }

        // Example: a print row already holds the own id and the server returned one print device;
        // the check looks only at the count, not at which device that one is.
        if (isContain && deviceList.size() == 1) { //已添加过  表示当前设备已添加且没有可用的设备了
            ToastUtil.show("没有其他可用的设备");
            return;
        }

        // Builds parallel name and id lists so a dialog position indexes both; ids other than the
        // own one are offered even if a row already uses them.
        for (RestaurantEquipmentListBean device : deviceList) {
            boolean isAdd = true;
            if (isContain && device.getId() != null && device.getId().equals(id)) {
                isAdd = false;
            }
            if (isAdd) {
                deviceNameList.add(device.getName());
                deviceIdList.add(device.getId());
            }
        }

        // With a null row no dialog is shown.
        if (deviceInfoBean != null) {
            new MaterialDialog
                    .Builder(this)
                    .title(showType == 1 ? "选择叫号设备" : "选择打印设备")
                    .positiveText("确认")
                    .negativeText("取消")
                    .items(deviceNameList)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        LogUtils.v("  " + String.valueOf(position) + "    " + String.valueOf(text));
                        // Picking overwrites both the name and the id of the row object in place,
                        // then the matching adapter redraws it.
                        deviceInfoBean.setEquipmentname(deviceNameList.get(position));
                        deviceInfoBean.setEquipmentid(deviceIdList.get(position));
                        if (showType == 1) callDeviceAdapter.notifyDataSetChanged();
                        else printDeviceAdapter.notifyDataSetChanged();
                    })
                    .show();
        }
    }

    //  选择设备属性值
    private void selectDeviceActionCount(BuffetSettingBean.DeviceInfoBean deviceInfoBean, int showType) {
        new MaterialDialog
                .Builder(this)
                .title(showType == 1 ? "选择叫号次数" : "选择打印份数")
                .positiveText("确认")
                .negativeText("取消")
                .items(devicePropertyValueList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    LogUtils.v("  " + String.valueOf(position) + "    " + String.valueOf(text));
                    // The chosen string becomes the row's quantity, e.g. position 2 gives "3".
                    deviceInfoBean.setQuanity(devicePropertyValueList.get(position));
                    if (showType == 1) callDeviceAdapter.notifyDataSetChanged();
                    else printDeviceAdapter.notifyDataSetChanged();
                })
                .show();
    }

    //   0->打印设备，1->叫号设备
    private void getDeviceList(boolean isShowLoading, int showType, BuffetSettingBean.DeviceInfoBean deviceInfoBean) {
        // Posts an empty map; the same callback serves the startup preload (showType -1, no row)
        // and the retry from showDeviceList.
        if (isShowLoading) showLoading();
        NetClient.postJsonAsyn("GetRestaurantEquipment", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<RestaurantEquipmentListBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RestaurantEquipmentListBean>, String, String> response) {
                LogUtils.d("  成功了 ");
                if (isShowLoading) hideLoading();
                //   0->打印设备，1->叫号设备
                availablePrintDeviceList.clear();
                availableCallDeviceList.clear();

                List<RestaurantEquipmentListBean> data = response.getData();
                if (data != null) {
                    for (RestaurantEquipmentListBean re : data) {
                        // Classify 1 goes to the print list and 2 to the call list; any other
                        // value is dropped.
                        switch (re.getClassify()) {
                            case 1:
                                availablePrintDeviceList.add(re);
                                break;
                            case 2:
                                availableCallDeviceList.add(re);
                                break;
                        }
                    }

                    if (availablePrintDeviceList != null && availablePrintDeviceList.size() > 0) {
                        boolean hasChange = false;
                        // Renames each print row whose id matches an available device; rows
                        // without an id, or with an id not in the response, keep their name, and
                        // the adapter is notified only when at least one row matched.
                        for (int i = 0; i < printDeviceList.size(); i++) {
                            BuffetSettingBean.DeviceInfoBean temp = printDeviceList.get(i);
                            if (temp.getEquipmentid() != null) {
                                boolean hasChange2 = false;
                                for (RestaurantEquipmentListBean device : availablePrintDeviceList) {
                                    if (device.getId() != null && device.getId().equals(temp.getEquipmentid())) {
                                        hasChange2 = true;
                                        temp.setEquipmentname(device.getName());
                                    }
                                }

                                if (hasChange2)
                                    hasChange = true;
                            }
                        }
                        if (hasChange) {
                            printDeviceAdapter.notifyDataSetChanged();
                        }
                    }

                    if (availableCallDeviceList != null && availableCallDeviceList.size() > 0) {
                        boolean hasChange = false;
                        // Same renaming pass for the call rows.
                        for (int i = 0; i < callDeviceList.size(); i++) {
                            BuffetSettingBean.DeviceInfoBean temp = callDeviceList.get(i);
                            if (temp.getEquipmentid() != null) {
                                boolean hasChange2 = false;
                                for (RestaurantEquipmentListBean device : availableCallDeviceList) {
                                    if (device.getId() != null && device.getId().equals(temp.getEquipmentid())) {
                                        hasChange2 = true;
                                        temp.setEquipmentname(device.getName());
                                    }
                                }
                                if (hasChange2)
                                    hasChange = true;
                            }
                        }
                        if (hasChange) {
                            callDeviceAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Only a fetch started from a row's picker reopens that picker; the startup fetch
                // passes null here.
                if (deviceInfoBean != null) {
                    showDeviceList(showType, false, deviceInfoBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Errors are reported only when the loader was shown for this fetch.
                if (isShowLoading) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void saveSetting() {
        // Any row still lacking an equipment id blocks saving with a toast naming its list; an
        // empty list passes.
        if (printDeviceList != null && printDeviceList.size() > 0) {
            for (BuffetSettingBean.DeviceInfoBean dib : printDeviceList) {
                if (TextUtils.isEmpty(dib.getEquipmentid())) {
                    ToastUtil.show("请选择打印设备");
                    return;
                }
            }
        }

        if (callDeviceList != null && callDeviceList.size() > 0) {
            for (BuffetSettingBean.DeviceInfoBean dib : callDeviceList) {
                if (TextUtils.isEmpty(dib.getEquipmentid())) {
                    ToastUtil.show("请选择叫号设备");
                    return;
                }
            }
        }

        // The loader is shown only after validation, so an early return never leaves it visible.
        showLoading();
        if (queueAdvancedSetting == null)
            queueAdvancedSetting = new BuffetQueueAdvancedSettingBean();
        queueAdvancedSetting.setIsAutoSeeCode(sbPrintticket.isChecked() ? 1 : 0);
        queueAdvancedSetting.setTicketContent(etPrintticketfooter.getText().toString().trim());
        queueAdvancedSetting.setStartTime(startOpenTime);
        queueAdvancedSetting.setEndTime(endOpenTime);


        // An empty row list is sent as null, which Gson's default settings leave out of the JSON.
        if (printDeviceList != null && printDeviceList.size() > 0) {
            queueAdvancedSetting.setPrintInfoObj(printDeviceList);
        } else {
            queueAdvancedSetting.setPrintInfoObj(null);
        }

        if (callDeviceList != null && callDeviceList.size() > 0) {
            queueAdvancedSetting.setCallInfoObj(callDeviceList);
        } else {
            queueAdvancedSetting.setCallInfoObj(null);
        }

        Gson gson = new Gson();
        String json = gson.toJson(queueAdvancedSetting);

        // On success the screen closes without setting a result; on failure it stays open with the
        // entered values.
        NetClient.postJsonStrAsyn("SaveChowlineConfig", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                closeActivity();
                ToastUtil.show("设置成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    //  已在底部时滚动至底部
    private void scrollToBottom() {
        View contentView = svContent.getChildAt(0);
        // Example: content 1500 tall, scrollY 700 and view height 800 give 1500 == 700 + 800, so
        // the view is at the bottom; posting lets the newly added row be laid out first so the
        // scroll goes past it.
        if (contentView != null && contentView.getMeasuredHeight() == (svContent.getScrollY() + svContent.getHeight())) {
            svContent.post(() -> svContent.fullScroll(ScrollView.FOCUS_DOWN));
        }
    }

    /**
     * Request code 100 links the time picker to onActivityResult.
     */
    @OnClick({R.id.iv_opentime_select, R.id.tv_opentime_select, R.id.tv_addprintdevice, R.id.tv_addcalldevice, R.id.tv_action})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_opentime_select:
            case R.id.tv_opentime_select:
                startActivityForResult(new Intent(this, BuffetSelectOpenTimeActivity.class), 100);
                break;
            case R.id.tv_addprintdevice:
                // The add buttons append a blank row with quantity "1" and keep the view at the
                // bottom if it already was there.
                updateDeviceInfo(0, null);
                scrollToBottom();
                break;
            case R.id.tv_addcalldevice:
                updateDeviceInfo(1, null);
                scrollToBottom();
                break;
            case R.id.tv_action:
                saveSetting();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Only a RESULT_OK reply to request 100 with data changes the range; cancelling keeps the
        // previous times.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            startOpenTime = data.getStringExtra("start_time");
            endOpenTime = data.getStringExtra("end_time");
            // Unlike the startup path, the label is set even when either extra is missing.
            tvOpentimeSelect.setText(startOpenTime + " - " + endOpenTime);
        }
    }
}

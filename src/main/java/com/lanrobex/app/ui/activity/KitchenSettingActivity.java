/*
 * Drives the kitchen settings screen through three chained requests: goods classes, then print
 * devices, then the saved kitchen config. Each step starts only from the previous callback, so
 * later steps can read the lists the earlier ones filled. The page stays hidden behind a loading
 * indicator until the config arrives. Print rows live in itemList and are edited in place by the
 * adapter's dialogs and by the PrintTypeSetDialog callback. Confirm checks that every row has a
 * device, then posts the switch values together with itemList as JSON, and closes the screen on
 * success.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.BackKitchenPrintListBean;
import com.lanrobex.app.data.bean.DeviceBean;
import com.lanrobex.app.data.bean.KitchenDataBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.PrintTypeSetDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PrintCallBack so that PrintTypeSetDialog can write the chosen class ids and names
 * back onto the row it was opened for.
 */
public class KitchenSettingActivity extends BaseActivity implements PrintTypeSetDialog.PrintCallBack {

    @BindView(R.id.wlv_printdevice)
    WrapListView wlvPrintdevice;
    @BindView(R.id.ll_xchf)
    LinearLayout roomDinnerLayout;
    @BindView(R.id.sb_autoreceive)
    SwitchButton sbAutoreceive;
    @BindView(R.id.sb_autosend)
    SwitchButton sbAutosend;
    @BindView(R.id.sb_autocall)
    SwitchButton sbAutocall;
    @BindView(R.id.sb_autoprint)
    SwitchButton sbAutoprint;
    @BindView(R.id.sb_payafteat)
    SwitchButton sbPayafteat;
    @BindView(R.id.sc_page)
    ScrollView scPage;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_xchf)
    LinearLayout llxchf;

    private DeviceAdapter deviceAdapter;
    private LoginBean loginBean;
    private KitchenDataBean kitchenDataBean;
    private PrintTypeSetDialog printTypeSetDialog;
    /**
     * Index 0 is whole-order printing and index 1 is one ticket per item; a row's PrinterMode
     * value is used directly as the index into this array.
     */
    private String[] printModes = {"整单打印", "一品一单"};
    // 待保存项目在printModes数组的索引
    private int recordCodeIndex;
    // 已确认项目在printModes数组的索引
    private int codeResultIndex;

    /**
     * Reused buffer for building each row's class-name text in getPageData; it is reset before
     * every row, so it holds no text between rows.
     */
    private StringBuilder printTypeBuilder = new StringBuilder();
    /**
     * Same list object the adapter was built with, so clear/addAll/remove here show up after
     * notifyDataSetChanged; it is also what saveData serializes.
     */
    private ArrayList<BackKitchenPrintListBean> itemList = new ArrayList<>();
    /**
     * Devices from the server minus those with classify 2; when empty, adding a row or picking a
     * device is refused with a toast.
     */
    private ArrayList<DeviceBean> deviceList = new ArrayList<>();
    /**
     * Copy-count choices "1" to "5", filled in onCreate; a dialog position maps straight to an
     * entry here.
     */
    private ArrayList<String> countList = new ArrayList<>();
    /**
     * Scratch list rebuilt on every device-row click from the equipment ids of all current rows.
     */
    private ArrayList<String> alreadySelectDeviceId = new ArrayList<>();
    /**
     * Parallel to useSelectDeviceNameList: the same index in both refers to the same device, which
     * lets a dialog position be turned back into a device id.
     */
    private ArrayList<DeviceBean> useSelectDeviceList = new ArrayList<>();
    private ArrayList<String> useSelectDeviceNameList = new ArrayList<>();
    /**
     * Goods classes from the first request, used to turn class id strings into names and handed to
     * PrintTypeSetDialog.
     */
    private ArrayList<GoodsClassBean> goodClassList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_kitchensetting);
        // Binding must come after setContentView because ButterKnife looks the annotated ids up in
        // the inflated layout.
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(R.id.title)).setText("后厨设置");
        loginBean = NewNakeApplication.getInstance().getLoginInfo();

        // 餐后付款开关，仅在开启包间消费时显示
        roomDinnerLayout.setVisibility(View.GONE);
        // The visibility set here also decides what saveData sends for EatForPay.
        if (Constant.hasRoomDinnerConsume) {
            roomDinnerLayout.setVisibility(View.VISIBLE);
        }

        countList.add("1");
        countList.add("2");
        countList.add("3");
        countList.add("4");
        countList.add("5");

        // The adapter wraps itemList, which is still empty here; rows appear once getPageData
        // fills the list.
        deviceAdapter = new DeviceAdapter(this, itemList, R.layout.item_device);
        wlvPrintdevice.setAdapter(deviceAdapter);

        // Shown again only in getPageData's success path; if the first or last request fails, the
        // page stays hidden and only a toast appears.
        scPage.setVisibility(View.INVISIBLE);
        tvConfirm.setVisibility(View.INVISIBLE);
        showLoading();

        // 获取商品分类
        NetClient.postJsonAsyn("BindSelParentGoodsClassList", new HashMap<>(), new
                NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {

                    @Override
                    public void onSuccess(int code, BaseResult<List<GoodsClassBean>,
                            String, String> result) {
                        goodClassList.clear();
                        // getBindData, and so the rest of the page load, runs whether or not any
                        // goods class comes back; with none, goodClassList stays empty.
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            goodClassList.addAll(result.getData());
                        }
                        getBindData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Second step of the load chain; both its success path and its failure path continue to
     * getPageData.
     */
    private void getBindData() {
        NetClient.postJsonAsyn("BindSelEquipmentList", new HashMap<>(), new
                NetClient.ResultCallback<BaseResult<List<DeviceBean>, String, String>>() {

                    @Override
                    public void onSuccess(int code, BaseResult<List<DeviceBean>,
                            String, String> result) {
                        deviceList.clear();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            deviceList.addAll(result.getData());
                        }

                        // 过滤设备列表
                        int size = deviceList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                DeviceBean deviceBean = deviceList.get(i);
                                // 去除分类为2的设备
                                if (deviceBean.getClassify() == 2) {
                                    deviceList.remove(deviceBean);
                                    i--;
                                    size--;
                                }
                            }
                        }

                        getPageData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // deviceList keeps its earlier contents, which are empty on first load, so
                        // saved rows keep their stored names and adding rows is refused.
                        getPageData();
                    }
                });
    }

    @Override
    public void successDone(BackKitchenPrintListBean entity, String s, String name) {
        if (entity != null) {
            entity.setPrinterClassIDs(s);
            entity.setClassNames(name);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row binds one BackKitchenPrintListBean; every click handler captures that entity and
     * changes it in place, so nothing reaches the server until confirm.
     */
    class DeviceAdapter extends CommonAdapter<BackKitchenPrintListBean> {

        public DeviceAdapter(Context context, List<BackKitchenPrintListBean> datas, int
                layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final BackKitchenPrintListBean entity, int
                position) {
            final LinearLayout llDevice = (LinearLayout) holder.getView(R.id.ll_device);
            final TextView tvPrintName = (TextView) holder.getView(R.id.tv_printname);
            final TextView tvCount = (TextView) holder.getView(R.id.tv_count);
            final TextView tvDeviceDelete = (TextView) holder.getView(R.id.tv_device_delete);
            final SwipeLayout swipeItem = (SwipeLayout) holder.getView(R.id.swipe_item);
            final LinearLayout llType = (LinearLayout) holder.getView(R.id.ll_type);
            final TextView tvType = (TextView) holder.getView(R.id.tv_type);
            final TextView tvMode = (TextView) holder.getView(R.id.tv_mode);
            final LinearLayout llMode = (LinearLayout) holder.getView(R.id.ll_mode);

            tvPrintName.setText(entity.getName());
            // Concatenating with "" turns the int into text; TextView.setText(int) would treat the
            // number as a string resource id.
            tvCount.setText("" + entity.getQuanity());
            tvType.setText(entity.getClassNames());

            // Any mode other than 0 shows the second label, which matches llMode treating unknown
            // values as 1.
            if (entity.getPrinterMode() == 0) {
                tvMode.setText("整单打印");
            } else {
                tvMode.setText("一品一单");
            }

            tvCount.setOnClickListener(v -> new MaterialDialog.Builder(KitchenSettingActivity.this)
                    .title("选择打印份数")
                    .positiveText("确认")
                    .negativeText("取消")
                    .items(countList)
                    .itemsCallback((dialog, itemView, message, text) -> {
                        LogUtils.v("  " + message + "    " + String.valueOf(text));
                        // The dialog position indexes countList, so choosing the third item gives
                        // parseInt("3") = 3 copies.
                        entity.setQuanity(Integer.parseInt(countList.get(message)));
                        deviceAdapter.notifyDataSetChanged();
                    }).show());

            llDevice.setOnClickListener(v -> {
                if (deviceList.size() == 0) {
                    ToastUtil.show("请在后台设备管理中添加打印设备");
                    return;
                }

                // 已经选择的设备ID集合
                alreadySelectDeviceId.clear();
                for (BackKitchenPrintListBean backKitchenPrintListBean : itemList) {
                    alreadySelectDeviceId.add(backKitchenPrintListBean.getEquipmentID());
                }

                useSelectDeviceList.clear();
                useSelectDeviceList.addAll(deviceList);
                int size = useSelectDeviceList.size();
                // Same removal pattern as the classify filter: i and size step back after each
                // removal so the shifted-in device is still checked.
                for (int i = 0; i < size; i++) {
                    String id = useSelectDeviceList.get(i).getId();
                    boolean isAlreadySelected = false;
                    for (String s : alreadySelectDeviceId) {
                        if (id.equals(s)) {
                            isAlreadySelected = true;
                        }
                    }
                    if (isAlreadySelected) {
                        useSelectDeviceList.remove(i);
                        i--;
                        size--;
                    }
                }

                // 选择打印设备用的名字集合
                useSelectDeviceNameList.clear();
                for (DeviceBean s : useSelectDeviceList) {
                    useSelectDeviceNameList.add(s.getName());
                }

                // Example: three devices and three rows each using a different one leaves this
                // list empty, so the picker never opens.
                if (useSelectDeviceList.size() == 0) {
                    ToastUtil.show("没有其他可用的打印设备");
                    return;
                }

                new MaterialDialog.Builder(KitchenSettingActivity.this)
                        .title("选择打印设备")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(useSelectDeviceNameList)
                        .itemsCallback((dialog, itemView, position1, text) -> {
                            LogUtils.v("  " + position1 + "    " + String.valueOf(text));
                            // position1 indexes both parallel lists, so the row gets the name and
                            // id of the same device.
                            String name = useSelectDeviceNameList.get(position1);
                            String id = useSelectDeviceList.get(position1).getId();
                            entity.setName(name);
                            entity.setEquipmentID(id);
                            deviceAdapter.notifyDataSetChanged();
                        }).show();

            });

            tvDeviceDelete.setOnClickListener(v -> {
                // Closes the row's swipe menu before the row is removed from itemList; the
                // deletion only reaches the server on confirm.
                swipeItem.quickClose();
                itemList.remove(entity);
                deviceAdapter.notifyDataSetChanged();
            });

            llType.setOnClickListener(v -> {
                // The dialog is created once and reused for every row; setData passes the current
                // row so successDone knows which entity to update.
                if (printTypeSetDialog == null) {
                    printTypeSetDialog = new PrintTypeSetDialog(KitchenSettingActivity.this, R
                            .style.MyDialog);
                    printTypeSetDialog.setPrintCallBack(KitchenSettingActivity.this);
                }
                printTypeSetDialog.setData(goodClassList, entity);
            });

            llMode.setOnClickListener(v -> {
                // 获得打印模式,默认为一品一单
                codeResultIndex = entity.getPrinterMode();
                if (codeResultIndex != 0 && codeResultIndex != 1) {
                    codeResultIndex = 1;
                }
                recordCodeIndex = codeResultIndex;
                AlertDialog alert = new AlertDialog.Builder(KitchenSettingActivity.this).setTitle
                        ("打印模式").setPositiveButton("确认", (dialog, which) -> {
                    // If the user confirms without tapping a choice, recordCodeIndex still holds
                    // the preselected item, the row's own mode.
                    codeResultIndex = recordCodeIndex;
                    entity.setPrinterMode(codeResultIndex);
                    notifyDataSetChanged();
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    // Checking for repeat count 0 reacts only to the first event of a back press,
                    // and returning false leaves the dialog's normal back handling, which
                    // dismisses it.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        recordCodeIndex = codeResultIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> recordCodeIndex = codeResultIndex)
                        .setSingleChoiceItems(printModes, codeResultIndex, (dialog, which) -> recordCodeIndex = which).create();
                alert.show();

            });


        }
    }

    /**
     * Last step of the load chain; only its success path reveals the page and the confirm button.
     */
    private void getPageData() {
        NetClient.postJsonAsyn("FindBackKitchenConfigInfo", new HashMap<>(), new
                NetClient.ResultCallback<BaseResult<KitchenDataBean, String, String>>() {

                    @Override
                    public void onSuccess(int code, BaseResult<KitchenDataBean,
                            String, String> result) {
                        // Cleared even when the response has no data, in which case the page opens
                        // with no print rows.
                        itemList.clear();
                        if (result != null && result.getData() != null) {
                            kitchenDataBean = result.getData();
                            if (kitchenDataBean.getAutoReceive() == 1) {
                                sbAutoreceive.setChecked(true);
                            } else {
                                sbAutoreceive.setChecked(false);
                            }

                            if (kitchenDataBean.getDiningMode() == 1) {
                                sbAutosend.setChecked(true);
                            } else {
                                sbAutosend.setChecked(false);
                            }

                            // CallNo is inverted relative to the other flags: 1 shows the switch
                            // off, and saveData sends "0" when it is checked.
                            if (kitchenDataBean.getCallNo() == 1) {
                                //叫号
                                sbAutocall.setChecked(false);
                            } else {
                                sbAutocall.setChecked(true);
                            }

                            if (kitchenDataBean.getEatForPay() == 1) {
                                sbPayafteat.setChecked(true);
                            } else {
                                sbPayafteat.setChecked(false);
                            }

                            if (kitchenDataBean.getAutoReceivePrint() == 1) {
                                sbAutoprint.setChecked(true);
                            } else {
                                sbAutoprint.setChecked(false);
                            }

                            // Saved print rows are shown and kept whether or not the device
                            // list loaded; with an empty deviceList their names stay as saved.
                            List<BackKitchenPrintListBean> dataList = kitchenDataBean
                                    .getBackKitchenPrintList();
                            if (dataList != null && dataList.size() > 0) {
                                for (BackKitchenPrintListBean data : dataList) {
                                    // Device names from deviceList replace the stored ones,
                                    // matched by equipment id; the first match wins.
                                    for (DeviceBean deviceBean : deviceList) {
                                        if (data.getEquipmentID().equals(deviceBean.getId())) {
                                            data.setName(deviceBean.getName());
                                            break;
                                        }
                                    }
                                }

                                // Turns each row's comma-separated class ids into names. Example:
                                // "3,7" with classes 3 "Hot" and 7 "Cold" becomes "Hot,Cold" once
                                // the trailing comma is dropped. Ids not found in goodClassList
                                // are skipped, and if none match the text is empty.
                                for (BackKitchenPrintListBean bordBean : dataList) {
                                    String classIds = bordBean.getPrinterClassIDs();

                                    // An empty id string is shown as all categories.
                                    if (TextUtils.isEmpty(classIds)) {
                                        bordBean.setClassNames("全部分类");
                                        continue;
                                    }

                                    CommonUtils.resetStringBuilder(printTypeBuilder);
                                    String[] ids = classIds.split(",");
                                    int size = ids.length;
                                    if (size > 0) {
                                        for (int i = 0; i < size; i++) {
                                            String id = ids[i];
                                            for (GoodsClassBean goodsClassBean : goodClassList) {
                                                if (id.equals(goodsClassBean.getId())) {
                                                    printTypeBuilder.append(goodsClassBean.getClassName());
                                                    printTypeBuilder.append(",");
                                                }
                                            }
                                        }
                                        if (printTypeBuilder.length() > 0) {
                                            printTypeBuilder.deleteCharAt(printTypeBuilder
                                                    .length() - 1);
                                        }
                                        bordBean.setClassNames(printTypeBuilder.toString());
                                    } else {
                                        bordBean.setClassNames("全部分类");
                                    }
                                }

                                // The rows are the same objects as in kitchenDataBean's list, so
                                // later edits change both.
                                itemList.addAll(dataList);
                            }
                        }
                        deviceAdapter.notifyDataSetChanged();
                        scPage.setVisibility(View.VISIBLE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });

    }

    private void saveData() {
        // Nothing is sent when the config never loaded, and the confirm tap then does nothing.
        if (kitchenDataBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("Id", kitchenDataBean.getId());
            // With the room-dining layout hidden, EatForPay is always sent as "0" whatever the
            // switch shows.
            if (roomDinnerLayout.getVisibility() == View.VISIBLE) {
                map.put("EatForPay", sbPayafteat.isChecked() ? "1" : "0");
            } else {
                map.put("EatForPay", "0");
            }
            map.put("CallNo", sbAutocall.isChecked() ? "0" : "1");
            map.put("AutoReceive", sbAutoreceive.isChecked() ? "1" : "0");
            map.put("DiningMode", sbAutosend.isChecked() ? "1" : "0");
            map.put("AutoReceivePrint", sbAutoprint.isChecked() ? "1" : "0");
            // All rows, including edits and deletions made on this screen, are sent as a single
            // JSON string value.
            String data = new Gson().toJson(itemList);
            map.put("BackKitchenPrintList", data);

            showLoading();
            NetClient.postJsonAsyn("SaveRestaurantBackKitchenConfig", map, new
                    NetClient.ResultCallback<BaseResult<List<DeviceBean>, String, String>>() {

                        @Override
                        public void onSuccess(int code, BaseResult<List<DeviceBean>,
                                String, String> result) {
                            hideLoading();
                            ToastUtil.show("保存成功");
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
        }
    }

    @OnClick({R.id.tv_device_add, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Saving is blocked while any row lacks an equipment id, such as a row just added
                // whose device has not been picked yet.
                boolean isNoChoseDevice = false;
                for (BackKitchenPrintListBean deviseBean : itemList) {
                    if (TextUtils.isEmpty(deviseBean.getEquipmentID())) {
                        isNoChoseDevice = true;
                        break;
                    }
                }

                if (isNoChoseDevice) {
                    ToastUtil.show("请为已添加的打印选择打印设备");
                    return;
                }

                saveData();
                break;
            case R.id.tv_device_add:
                if (deviceList.size() == 0) {
                    ToastUtil.show("请在后台设备管理中添加打印设备");
                    return;
                }

                // Because a new row needs every existing row to have a device, there is at most
                // one row without a device at a time.
                boolean isHasNoChoseDeviceItem = false;
                for (BackKitchenPrintListBean deviseBean : itemList) {
                    if (TextUtils.isEmpty(deviseBean.getEquipmentID())) {
                        isHasNoChoseDeviceItem = true;
                        break;
                    }
                }

                if (isHasNoChoseDeviceItem) {
                    ToastUtil.show("请为已添加的打印选择打印设备");
                    return;
                }

                BackKitchenPrintListBean itemBean = new BackKitchenPrintListBean();
                // New rows start at one copy; their device, classes and mode are chosen afterwards
                // through the row's click handlers.
                itemBean.setQuanity(1);
                itemList.add(itemBean);

                deviceAdapter.notifyDataSetChanged();

                // Posted so that the scroll runs after the current event, once the list has had a
                // chance to lay out the new row at the bottom.
                new Handler().post(() -> scPage.fullScroll(ScrollView.FOCUS_DOWN));
                break;

        }
    }
}

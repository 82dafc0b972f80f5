/*
 * Binds each device row in the self-service ordering settings: the selected equipment name, a
 * quantity value and a delete control. Taps on select, value and delete go to the adapter's
 * child-click listener. deviceType, fixed at construction, decides whether the rows are relabelled
 * for call-number devices.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.BuffetSettingBean;
import com.selsalor.app.R;

import java.util.List;

/**
 * <p>
 * Description: 自助点餐新增的设备适配器
 * </p>
 */
public class BuffetAddedDeviceAdapter extends BaseQuickAdapter<BuffetSettingBean.DeviceInfoBean, BaseViewHolder> {

    private int deviceType;

    public BuffetAddedDeviceAdapter(int layoutResId, List<BuffetSettingBean.DeviceInfoBean> data, int deviceType) {
        super(layoutResId, data);
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuffetSettingBean.DeviceInfoBean item) {
        // This is an identity comparison with the first list element, so the divider is hidden on
        // the first row and shown on the others.
        if (item == getData().get(0)) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
        // Only deviceType 1 changes the labels. Any other value keeps the layout's own text.
        if (deviceType == 1) {
            helper.setText(R.id.tv_device_type, "叫号设备");
            helper.setText(R.id.tv_device_property, "叫号次数");
            helper.setText(R.id.tv_device_property_unit, "次");
        }
        String equipmentName = item.getEquipmentname();
        // When no equipment has been chosen yet, a select prompt is shown instead of the name.
        helper.setText(R.id.tv_device_select, equipmentName == null ? "请选择" : equipmentName);
        helper.setText(R.id.tv_device_property_value, item.getQuanity());
        helper.addOnClickListener(R.id.tv_device_select);
        helper.addOnClickListener(R.id.tv_device_property_value);
        helper.addOnClickListener(R.id.tv_device_delete);

    }
}

/*
 * Builds a request from the trimmed name and, when editing, the region's Id, then posts it to
 * "PCSaveRoomRegionInfo". The loading indicator is shown before the request and hidden in both
 * callbacks. After success the screen shows a confirmation, sets its result and closes. After a
 * failure it stays open with the server's message, so the user can correct the name and save
 * again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑区域: the name of a room region; "roomRegionBean" is the region to edit (absent: a new
 * one). Returns RESULT_OK with an Intent after saving, which makes RoomRegionManageActivity reload.
 */
public class RoomRegionAddEditActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Set once in onCreate from the extra. Null means a new region, which decides both the title
     * and whether an Id is sent.
     */
    private RoomRegionBean roomRegionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_region_add_edit);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, which leaves the screen in
        // add mode.
        roomRegionBean = (RoomRegionBean) getIntent().getSerializableExtra("roomRegionBean");
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText(roomRegionBean == null ? "新增区域" : "编辑区域");
        if (roomRegionBean != null) {
            etName.setText(roomRegionBean.getRegionName());
            // Puts the cursor after the existing name so the user can keep typing.
            etName.setSelection(etName.length());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // The name is trimmed first, so input of only spaces counts as empty.
        String regionName = etName.getText().toString().trim();
        // An empty name shows a prompt and no request is sent.
        if (TextUtils.isEmpty(regionName)) {
            ToastUtil.show("请输入区域名称");
            return;
        }
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("RegionName", regionName);
        if (roomRegionBean != null) {
            // The Id is added only in edit mode. A new region's request carries just "RegionName".
            tempMap.put("Id", roomRegionBean.getId());
        }
        // Shown before the call and hidden in both onSuccess and onFailure, so it does not stay on
        // screen after either outcome.
        showLoading();
        NetClient.postJsonAsyn("PCSaveRoomRegionInfo", tempMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("保存成功");
                // RESULT_OK is set before finish so the calling activity receives it.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                // The screen stays open after a failure, with the entered name intact, so the user
                // can save again.
                ToastUtil.show(errorMsg);
            }
        });
    }
}

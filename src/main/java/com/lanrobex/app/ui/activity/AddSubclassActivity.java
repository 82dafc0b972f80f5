/*
 * Adds or renames a goods subclass under a parent class. onCreate reads parentid, childid,
 * parentList and classname from the intent. An empty childid means add, while a non-empty one
 * means edit with classname prefilled. The confirm click passes the trimmed name to
 * SaveGoodsClassData, which posts Id, ClassName, ParentID and ParentList. Success returns
 * RESULT_OK and finishes the screen, and failure toasts the server message.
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

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddSubclassActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    //从前面获取的 父类ID以及当前的父列表 两者作为参数传入后台 作为子类的父类id 以及父列表更新子类
    private String parentid = "";
    /**
     * TextUtils.isEmpty treats null as empty, so a null or missing childid also selects add mode
     * here and in the save request.
     */
    private String childid = "";
    private String parentList = "";
    private String classname="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsubclass);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (null != intent) {
            // getStringExtra returns null for a missing key, replacing the "" defaults above.
            parentid = intent.getStringExtra("parentid");
            childid = intent.getStringExtra("childid");
            parentList = intent.getStringExtra("parentList");
            classname=intent.getStringExtra("classname");
        }
        LogUtils.d("   父类的ID ：  " + parentid + "   子类ID： " + childid);
        // Returns before iniview when parentid is null or empty, so the toolbar title is never set
        // in that case.
        if (TextUtils.isEmpty(parentid)) {
            ToastUtil.show("未获取到父类ID");
            return;
        }
        iniview();
    }

    private void iniview() {

        View toolbar = initToolbar(AddSubclassActivity.this.toolbar);
        TextView viewById = toolbar.findViewById(R.id.title);
        if (TextUtils.isEmpty(childid)) {
            viewById.setText("添加子类");
        } else {
            viewById.setText("修改子类");
            etBlanceConversionCashPercent.setText(classname);
            etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());
        }


    }


    /**
     * Builds the request from the fields read in onCreate plus the typed name. childid decides
     * both the Id sent and the success message.
     */
    private void SaveGoodsClassData(String trim) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // An empty Id marks a create; a non-empty one identifies the subclass being renamed.
        if (TextUtils.isEmpty(childid)) {
            map.put("Id", "");
        } else {
            map.put("Id", childid);
        }
        map.put("ClassName", trim);
        map.put("ParentID", parentid);
        // parentList is passed through exactly as received from the intent.
        map.put("ParentList",parentList);

        NetClient.postJsonAsyn("SaveGoodsClassData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                if (TextUtils.isEmpty(childid)) {
                    ToastUtil.show("新增子类成功");
                } else {
                    ToastUtil.show("修改子类成功");
                }
                // Setting RESULT_OK before finish lets the calling screen refresh its class list.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });


    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Trimmed, so input made only of spaces is rejected by the check below.
        String trim = etBlanceConversionCashPercent.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show("请输入类名");
            return;
        }
        SaveGoodsClassData(trim);
    }
}

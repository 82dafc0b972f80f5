/*
 * One screen both creates and edits either a specification name or a value (attribute) under a
 * specification, with the mode picked by the boolean intent extra "IsAddSpecificationValue".
 * onCreate reads the intent extras into three fields, iniview uses them to set the title, label
 * and prefilled text, and the save click passes the trimmed input to SaveSpecificationValue. That
 * method builds a string map and posts it to one of two endpoints. A non-null modify bean means
 * edit, so its Id and SpecsSort are sent; otherwise Id is empty and SpecsSort is "0". Success
 * returns RESULT_OK and closes the screen, while failure shows the server message and keeps it
 * open.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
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
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：  新增规格值的页面 以及新增属性的页面
 */
public class AddSpecificationValueActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    /**
     * Defaults to false when the extra is absent, so a caller that omits it always gets the
     * specification-name mode.
     */
    private boolean isAddValue = false;//是否是添加值的类型
    /**
     * Read only in value mode; its Id is sent as SpecsId so the new or edited value is attached to
     * this specification.
     */
    private GoodsSpecificationBean goodsSpecificationBean = null;//新增时获取到的属性节点
    /**
     * Read in both modes; a non-null bean switches both iniview and the save request into edit
     * mode.
     */
    private GoodsSpecificationBean modifyGoodsSpecificationBean = null;//修改时 新增时候为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addspecificationvalue);
        ButterKnife.bind(this);
        isAddValue = getIntent().getBooleanExtra("IsAddSpecificationValue", false);
        if (isAddValue) {
            goodsSpecificationBean = (GoodsSpecificationBean) getIntent().getSerializableExtra("GoodsSpecification");

        }
        // Unlike GoodsSpecification, this extra is read whatever the mode, so an edit can be
        // started in either mode.
        modifyGoodsSpecificationBean = (GoodsSpecificationBean) getIntent().getSerializableExtra("ModifyGoodsSpecification");
        iniview();
    }

    private void iniview() {
        View toolbar = initToolbar(AddSpecificationValueActivity.this.toolbar);
        // The title TextView is looked up inside the view returned by initToolbar, then filled
        // with the mode-specific text below.
        TextView viewById = toolbar.findViewById(R.id.title);
        if (isAddValue) {  //如果是添加属性值

            if (modifyGoodsSpecificationBean != null) {
                viewById.setText("修改属性");
                etSpecification.setText(modifyGoodsSpecificationBean.getSpecsValue());
                // Moves the cursor to the end of the prefilled text so the user can keep typing
                // after the old value.
                etSpecification.setSelection(etSpecification.length());
            } else {
                viewById.setText("新增属性");
            }

            // Only value mode changes the label and hint; specification mode keeps whatever the
            // layout defines.
            tvSpecification.setText("属性名称");
            etSpecification.setHint("请输入属性名称");
        } else {  //如果是规格
            if (modifyGoodsSpecificationBean != null) {
                viewById.setText("修改规格");
                etSpecification.setText(modifyGoodsSpecificationBean.getSpecsName());
                etSpecification.setSelection(etSpecification.length());
            } else {
                viewById.setText("新增规格");
            }


        }
    }


    /**
     * Posts the trimmed name to SaveGoodsSpecsValue in value mode or SaveGoodsSpecsKeyInfo in
     * specification mode. Both branches use the same Id/SpecsSort rule, and both show a loading
     * indicator that either callback hides.
     */
    private void SaveSpecificationValue(String name) {
        if (isAddValue) {

            Map<String, String> map = new HashMap<>();
            if (modifyGoodsSpecificationBean != null) {//修改 ID赋值

                map.put("Id", modifyGoodsSpecificationBean.getId());
                // The map holds only strings, so the sort number is concatenated with "" (for
                // example 3 becomes "3"), which keeps the existing order on edit.
                map.put("SpecsSort", modifyGoodsSpecificationBean.getSpecsSort() + "");
            } else {//新增ID为空
                map.put("Id", "");
                map.put("SpecsSort", "0");
            }
            // An empty string is sent as SpecsId when no parent specification bean was passed in.
            map.put("SpecsId", goodsSpecificationBean != null ? goodsSpecificationBean.getId() : "");
            map.put("SpecsValue", name);

            showLoading();
            NetClient.postJsonAsyn("SaveGoodsSpecsValue", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    if (modifyGoodsSpecificationBean != null) {
                        ToastUtil.show("修改规格值成功");
                    } else {
                        ToastUtil.show("新增规格值成功");
                    }

                    // The result is set before finish so the caller sees RESULT_OK and can reload
                    // its list.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();

                    ToastUtil.show(msg);
                }
            });

        } else {
            Map<String, String> map = new HashMap<>();
            if (modifyGoodsSpecificationBean != null) {//修改 ID赋值

                map.put("Id", modifyGoodsSpecificationBean.getId());
                map.put("SpecsSort", modifyGoodsSpecificationBean.getSpecsSort() + "");
            } else {//新增ID为空
                map.put("Id", "");
                map.put("SpecsSort", "0");
            }

            // Specification mode sends SpecsName instead of SpecsValue and has no SpecsId.
            map.put("SpecsName",name);
            showLoading();
            NetClient.postJsonAsyn("SaveGoodsSpecsKeyInfo", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    if (modifyGoodsSpecificationBean != null) {
                        ToastUtil.show("修改规格成功");
                    } else {
                        ToastUtil.show("新增规格成功");
                    }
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
    }

    @OnClick(R.id.rtv_save)
    public void onViewClicked() {
        // Trimming makes whitespace-only input such as "  " count as empty, so it is never sent.
        String trim = etSpecification.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            // In specification mode this toasts and returns. In value mode a different toast is
            // shown and the else branch is skipped, so nothing is saved in either case.
            if (!isAddValue) {
                ToastUtil.show("请输入规格名称");
                return;
            }
            ToastUtil.show("请输入属性名称");

        } else {
            SaveSpecificationValue(trim);
        }
    }
}

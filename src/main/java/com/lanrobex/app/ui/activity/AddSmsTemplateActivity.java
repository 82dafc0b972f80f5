/*
 * Screen for creating or editing one SMS template. onCreate reads an optional template from the
 * "modify" extra, and iniview fills the title and both fields from it. The save button validates
 * the two inputs before posting them to SaveSMSMsgTemplate. The request marks create versus modify
 * only through its Id parameter, which is empty for a new template.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.SmsTemplateBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddSmsTemplateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_lable_temp_name)
    TextView tvLableTempName;
    @BindView(R.id.rl_template_name)
    RelativeLayout rlTemplateName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rtv_classify_manage)
    RoundTextView rtvClassifyManage;
    @BindView(R.id.et_template_name)
    EditText etTemplateName;
    /**
     * Template being edited; null means the screen is adding a new one. A save only reads it and
     * never changes it.
     */
    private SmsTemplateBean smsTemplate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sms_template);
        ButterKnife.bind(this);
        // A missing extra gives null and so new-template mode; an extra of another type would make
        // this cast throw.
        smsTemplate = (SmsTemplateBean) getIntent().getSerializableExtra("modify");
        iniview();
    }

    private void iniview() {
        View bar = initToolbar(toolbar);
        TextView title = bar.findViewById(R.id.title);
        if (smsTemplate != null) {   //修改短信
            LogUtils.v(" 修改短信模板 ");
            title.setText("修改短信模板");
            etTemplateName.setText(smsTemplate.getTempName());
            etContent.setText(smsTemplate.getTempContent());
        } else {  //新增
            title.setText("短信模板");
        }
    }

    @OnClick(R.id.rtv_classify_manage)
    public void onViewClicked() {
        //保存短信模板
        String tempName = etTemplateName.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(tempName)) {
            ToastUtil.show("请输入模板名称");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入模板内容");
            return;
        }
        // The id is passed as "" when adding, which is the value the save method also sends for a
        // null or empty id.
        saveSMSMsgTemplate(smsTemplate == null ? "" : smsTemplate.getId(), tempName, content);
    }


    private void saveSMSMsgTemplate(String id, String tempName, String content) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for null as well, so a bean with no id also sends Id as "",
        // and the Id key is present in every request.
        if (!TextUtils.isEmpty(id)) {
            params.put("Id", id);
       }else{
            params.put("Id", "");
        }
        params.put("TempName", tempName);
        params.put("TempContent", content);

        NetClient.postJsonAsyn("SaveSMSMsgTemplate", params,
                new NetClient.ResultCallback<BaseResult<CommonListBean<String>,String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<String>,String, String> result) {
                        // Loading is hidden in both callbacks to balance the showLoading call made
                        // before the request.
                        hideLoading();
                        LogUtils.d("  成功了 ");
                        // The toast shows the server's own message, and the screen is closed only
                        // here; on failure it stays open with the entered text intact so the user
                        // can retry.
                        ToastUtil.show(result.getMsg());
                        closeActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }
}

/*
 * Shows a feedback form where the user picks a type from a single-choice dialog, types a message
 * with optional name and phone, and submits it to the "SaveUserFeedBackData" endpoint through
 * NetClient. The chosen type is kept as selectIndoex, which is the dialog's 0-based position plus
 * one, and it is sent as MessageType. Only an empty message blocks submission. The form is reset
 * to its defaults only after a successful response.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面
 */

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_opinions_types)
    TextView tvOpinionsTypes;
    @BindView(R.id.use_img)
    ImageView useImg;
    @BindView(R.id.rl_select_opinion)
    RelativeLayout rlSelectOpinion;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.et_contac_name)
    EditText etContacName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rtv_submission)
    RoundTextView rtvSubmission;
    @BindView(R.id.tv_show_type)
    TextView tvShowType;
    /**
     * The order of this array fixes the codes sent as MessageType: position i is sent as i+1.
     * Reordering it changes what the server receives for each label.
     */
    private String[] array = new String[]{"其他使用问题", "功能优化改良", "Bug反馈", "数据初始化"};
    /**
     * 1-based and in step with tvShowType. Its value 1 matches array[0], the text that iniview and
     * clearData both set.
     */
    private int selectIndoex = 1;
    private MaterialDialog typeDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View toolbar = initToolbar(this.toolbar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("意见反馈");

        if (!GeneralUtils.isAppMarketHide()) {
            LinearLayout ll_right_lay = toolbar.findViewById(R.id.ll_right_lay);
            TextView tv_righttitle = toolbar.findViewById(R.id.tv_righttitle);
            ll_right_lay.setVisibility(View.VISIBLE);
            tv_righttitle.setText("日志上传");
            tv_righttitle.setOnClickListener(v -> Jump2LogUpActivity());
        }

        // Text and index must agree with array[0] and 1, or the label shown and the type submitted
        // would differ.
        tvShowType.setText("其他使用问题");
        selectIndoex = 1;

    }


    /**
     * 选择意见类型
     */
    private void selectActivityTime() {
            if (typeDialog == null) {
                // Built on first use and reused on later taps.
                typeDialog = new MaterialDialog.Builder(this)
                        .title("请选意见类型")
                        .positiveText("确认")
                        .items(array)
                        .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                            LogUtils.v("   " + which + "   " + String.valueOf(text));
                            if (text != null) {
                                // which is 0-based, so picking "Bug反馈" (which = 2) stores 3.
                                changeTimeShow(text.toString(), which + 1);
                            }
                            // Returning true accepts the selection.
                            return true;
                        })
                        .build();
            }
            typeDialog.show();
    }

    private void changeTimeShow(String tvstr, int index) {
        this.selectIndoex = index;
        tvShowType.setText(tvstr);
    }


    /**
     * 发起提交
     */
    private void saveUserFeedBackData(String informaion, String name, String Phone) {
        // The loading indicator is hidden in both onSuccess and onFailure, so every request ends
        // with it dismissed.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("MessageType", Integer.toString(selectIndoex));
        // Name and phone are sent even when empty, because only the message is checked before
        // submitting.
        map.put("Name", name);
        map.put("Phone", Phone);
        map.put("Message", informaion);
        NetClient.postJsonAsyn("SaveUserFeedBackData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("提交成功");
                // The form resets only here. After a failure the entered text stays, so the user
                // can submit again.
                clearData();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick({R.id.rl_select_opinion, R.id.rtv_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_opinion:
                selectActivityTime();
                break;
            case R.id.rtv_submission:
                // Inputs are trimmed, so content made only of whitespace counts as empty and is
                // rejected below.
                String informaion = etInputContent.getText().toString().trim();
                String Name = etContacName.getText().toString().trim();
                String Phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(informaion)) {
                    ToastUtil.show("请输入意见内容");
                    return;
                }
                saveUserFeedBackData(informaion, Name, Phone);
                break;

        }
    }

    /**
     * Restores the same defaults as iniview: the first type's label with index 1, and empty input
     * fields.
     */
    private void clearData(){
        tvShowType.setText("其他使用问题");
        selectIndoex = 1;
        etInputContent.setText("");
        etContacName.setText("");
        etPhone.setText("");
    }

    private void Jump2LogUpActivity(){
        Intent in = new Intent(FeedbackActivity.this, LogUpActivity.class);
        startActivity(in);
    }

}

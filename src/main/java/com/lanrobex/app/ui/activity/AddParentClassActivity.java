/*
 * Adds a parent class or renames an existing one, depending on whether a classID extra was passed
 * in. The name typed into the single input field is trimmed, checked for emptiness and posted as
 * JSON to SaveGoodsClassData. On success the activity returns RESULT_OK and closes; on failure it
 * shows the server's message and stays open for another try.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class AddParentClassActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    /**
     * Defaults are empty strings, but getStringExtra returns null when an extra is absent, so both
     * can end up null; every check uses TextUtils.isEmpty, which accepts either.
     */
    private String classID = "";
    private String className = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            classID = intent.getStringExtra("classID");
            className = intent.getStringExtra("className");

        }
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView titletv = view.findViewById(R.id.title);
        // Edit mode: an existing classID prefills the field with className and moves the cursor to
        // the end of the text.
        if (TextUtils.isEmpty(classID)) {
            titletv.setText("添加父类");
        } else {
            titletv.setText("修改父类");
            etBlanceConversionCashPercent.setText(className);
            etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());
        }

    }

    /**
     * Id is sent as an empty string for a new class and as classID for an edit, so the same
     * request serves both cases.
     */
    private void SaveGoodsClassData(String classNames) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(classID)) {
            map.put("Id", "");
        } else {
            map.put("Id", classID);
        }
        map.put("ClassName", classNames);
        // ParentID is always sent as "0" from this screen, whatever class is being edited.
        map.put("ParentID", "0");
        NetClient.postJsonAsyn("SaveGoodsClassData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                if (TextUtils.isEmpty(classID)) {
                    ToastUtil.show("新增父类成功");
                } else {
                    ToastUtil.show("修改父类成功");
                }
                // The result is set before finish, so a caller that started this screen for a
                // result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // No result is set on failure and the activity stays open, so the user can edit
                // the name and retry.
                ToastUtil.show(msg);

            }
        });
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Trimming first means input made only of spaces counts as empty, so it shows the prompt
        // and sends no request.
        String classNames = etBlanceConversionCashPercent.getText().toString().trim();
        if (TextUtils.isEmpty(classNames)) {
            ToastUtil.show("请输入类名");
        } else {
            SaveGoodsClassData(classNames);
        }
    }


}

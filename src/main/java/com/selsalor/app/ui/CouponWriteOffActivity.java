/*
 * Coupon write-off search screen: the user types or scans a code, and tapping the search layout
 * opens HeXiaoCouPonActivity with the text as "parameter" and then empties the field. The scan
 * icon asks for camera permission and starts NewMipCaptureActivity with request code 250.
 * onActivityResult puts the scanned "result" into the field and clicks search itself. The clear
 * icon is shown only while the field has text, and the keyboard's send action goes through the
 * same search click.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.manager.BaseActivity;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

public class CouponWriteOffActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sousou_lay)
    LinearLayout sousuo_lay;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.saomiao)
    ImageView saomiao;
    @BindView(R.id.del_img)
    ImageView del_img;
    String memName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_couponwriteoff);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        tvTitle.setText("优惠券核销");
        sousuo_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check ignores surrounding spaces, but the untrimmed text is what is sent.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Intent intent = new Intent(CouponWriteOffActivity.this, HeXiaoCouPonActivity.class);
                    intent.putExtra("parameter", editText.getText().toString());
                    startActivity(intent);
                    // Clearing the field fires afterTextChanged, which hides the clear icon again.
                    editText.setText("");
                } else {
                    showMsg("请输入内容");
                }
            }
        });
        saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(CouponWriteOffActivity.this, getSupportFragmentManager(), "相机权限",
                        "获取相机权限用于扫码识别商品条码信息或者打开相机拍摄商品或者头像照片", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                            @Override
                            public void callback(boolean hasPermission) {
                                if (hasPermission) {
                                    // The request code 250 must match the one checked in
                                    // onActivityResult, or the scanned value is ignored.
                                    startActivityForResult(new Intent(CouponWriteOffActivity.this, NewMipCaptureActivity.class), 250);
                                } else {
                                    showMsg("未提供授权");
                                }
                            }
                        });
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    del_img.setVisibility(View.GONE);
                } else {
                    del_img.setVisibility(View.VISIBLE);
                }
            }
        });
        del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            // Calling performClick reuses the search handler, so typed, sent and
                            // scanned input all go through one path.
                            sousuo_lay.performClick();
                        } else {
                            showMsg("请输入搜索内容");
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor action unconsumed, for every action id.
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result for another request code leaves the field unchanged.
        if (resultCode == RESULT_OK && requestCode == 250) {
            memName = data.getStringExtra("result");
            editText.setText(memName);
            // The cursor moves to the end of the scanned text before the search runs.
            editText.setSelection(editText.length());
            sousuo_lay.performClick();
        }
    }
}

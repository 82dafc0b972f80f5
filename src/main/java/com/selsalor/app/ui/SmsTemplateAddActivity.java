/*
 * Creates or edits an SMS template. The title, content and id extras prefill the form in edit
 * mode, and the save button checks the fields locally and posts them encrypted to the server. An
 * id extra turns the save into an update; without it, a new template is added. The back arrow,
 * hardware back and a successful save all open CustomizeTemplateActivity and close this screen.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

import java.util.HashMap;

/**
 * 创建短信模板
 */


public class SmsTemplateAddActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.content_edit)
    EditText content_edit;
    @BindView(R.id.baocun)
    LinearLayout btnlay;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsadd);


        ButterKnife.bind(this);
        iniview();

    }


    void iniview() {
        tvTitle.setText("创建短信模板");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the template list and finishes this screen, the same as onBackPressed
                // does.
                startActivity(CustomizeTemplateActivity.class);
                finish();


            }
        });

        String editname = getIntent().getStringExtra("title");
        String editcontent = getIntent().getStringExtra("content");

        // Declared final so the click and network callbacks can read it; its presence decides both
        // the request's Id and the success message.
        final String id = getIntent().getStringExtra("id");

        // Prefill is keyed on the title extra; the cursor is placed after each prefilled text.
        if(editname!=null){
            name_edit.setText(editname);
            name_edit.setSelection(name_edit.length());

         content_edit.setText(editcontent);
            content_edit.setSelection(content_edit.length());


        }


        btnlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The progress is shown before the checks, so each failing branch has to dismiss
                // it itself.
                showProgress();
                // Checks run in order: title present, content present, trimmed title at most 25,
                // untrimmed content at most 258, trimmed content at least 27. For example, 30
                // characters with 4 surrounding spaces pass the 258 check as 30 but fail the
                // minimum as 26.
                if (TextUtils.isEmpty(name_edit.getText().toString().trim())) {
                    showMsg("请填写标题");
                        dismissProgress();
                } else if (TextUtils.isEmpty(content_edit.getText().toString().trim())) {
                    showMsg("请填写内容");
                    dismissProgress();
                } else if (name_edit.getText().toString().trim().length() > 25) {
                    showMsg("标题长度不能大于25字");
                    dismissProgress();
                } else if (content_edit.getText().toString().length() > 258) {
                    showMsg("内容长度不能大于258字");
                    dismissProgress();
                } else if(content_edit.getText().toString().trim().length()<27){
                    showMsg("内容长度不能小于27个字");
                    dismissProgress();
                }
                else {


                    SmartClient mClient = new SmartClient(SmsTemplateAddActivity.this);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                    map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                    map.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveSmsTempInfo));
                    // Id is added only in edit mode.
                    if(id!=null){
                        map.put("Id", DESEncryption.encrypt(id));
                    }

                    map.put("TempName", DESEncryption.encrypt(name_edit.getText().toString().trim()));
                    // Title and content are both trimmed before they are encrypted and sent.
                    map.put("TempContent", DESEncryption.encrypt(content_edit.getText().toString().trim()));
                    map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());

                    mClient.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {

                        @Override
                        public void onSuccess(int statusCode, Result data) {
                            // The message depends on edit mode; afterwards the template list opens
                            // and this screen finishes.
                            if(id!=null){
                                showMsg("修改模板成功");
                            }else{
                                showMsg("添加模板成功");
                            }
                                dismissProgress();
                            startActivity(CustomizeTemplateActivity.class);
                            finish();
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            // Failures print the status code and message to standard output, then
                            // show the server message.
                            System.out.println("1" + statusCode + "2" + errorMsg);
                            showMsg(errorMsg);
                            dismissProgress();
                        }
                    }, Result.class);


                }


            }

        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the template list is then started
        // explicitly.
        super.onBackPressed();
        startActivity(CustomizeTemplateActivity.class);
        finish();

    }


}

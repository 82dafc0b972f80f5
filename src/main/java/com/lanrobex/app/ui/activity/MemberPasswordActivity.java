/*
 * Lets a user change a member's password: the member id comes from the launching intent, the three
 * password fields are checked when confirm is clicked, and a MemUpdatePassword request is then
 * posted. A switch shows or hides the old-password row and sets isNeedOrgPwd. Both the click check
 * and the request builder read that flag, so the switch decides whether the old password is
 * required and whether the server is asked to verify it. On success the server message is shown
 * and closeActivity is called; on failure only the message is shown and the screen stays open.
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
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class MemberPasswordActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_lable_can_discount)
    TextView tvLableCanDiscount;
    @BindView(R.id.sb_can_discount)
    SwitchButton sbCanDiscount;
    @BindView(R.id.et_org_pwd)
    EditText etOrgPwd;
    @BindView(R.id.rl_org_passwd)
    RelativeLayout rlOrgPasswd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Overwritten in onCreate by getStringExtra, which returns null when the extra is absent, so
     * this may end up null rather than empty.
     */
    private String memberid ="";
    /**
     * Starts true, so the old password is required until the switch listener reports an unchecked
     * state.
     */
    private boolean isNeedOrgPwd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberpassword);
        ButterKnife.bind(this);
        memberid = getIntent().getStringExtra("memberid");
        iniview();
        // TextUtils.isEmpty covers both null and "", but only a toast follows and the screen stays
        // usable.
        if(TextUtils.isEmpty(memberid))
        {
            ToastUtil.show("未获取到会员ID");
        }
    }


    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("修改会员密码");
        // One listener keeps the old-password row's visibility and isNeedOrgPwd in step, so a
        // hidden row is never validated or sent.
        sbCanDiscount.setOnCheckedChangeListener((view, isChecked) -> {
            LogUtils.v("  isChecked: " + isChecked);
            if (isChecked) {
                rlOrgPasswd.setVisibility(View.VISIBLE);
            }
            else {
                rlOrgPasswd.setVisibility(View.GONE);
            }
            isNeedOrgPwd = isChecked;
        });
    }

    /**
     * 修改会员密码
     */
    public void memUpadatePasswd(String oldpasswd ,String newpasswd) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Id", memberid);
        // With verification on, Check is "1" and OldPwd is sent; otherwise Check is "0" and the
        // OldPwd key is left out entirely.
        if(isNeedOrgPwd){
            map.put("Check", "1");
            map.put("OldPwd", oldpasswd);
        }else {
            map.put("Check", "0");
        }
        map.put("NewPwd", newpasswd);
        // The loading indicator shown above is hidden in both callbacks, so neither path leaves it
        // on screen.
        NetClient.postJsonAsyn("MemUpdatePassword", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show(response.getMsg());
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show( msg);

            }
        });
    }


    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Values are trimmed, so a field holding only spaces counts as empty in the checks below.
        String oldpasswd = etOrgPwd.getText().toString().trim();
        String newpasswd = etNewPwd.getText().toString().trim();
        String passwd_confirm = etConfirmPwd.getText().toString().trim();

        // The old password is checked only while verification is on; when the row is hidden its
        // content is ignored.
        if(isNeedOrgPwd){
            if(TextUtils.isEmpty(oldpasswd))
            {
                ToastUtil.show("请输入旧密码");
                return;
            }
        }
        if(TextUtils.isEmpty(newpasswd) || TextUtils.isEmpty(passwd_confirm))
        {
            ToastUtil.show("请输入新密码");
            return;
        }
        // equals is an exact, case-sensitive comparison of the trimmed strings.
        if (!newpasswd.equals(passwd_confirm))
        {
            ToastUtil.show("两次输入的新密码不一致");
            return;
        }
        // passwd_confirm equals newpasswd at this point, so either could be sent as the new
        // password.
        memUpadatePasswd(oldpasswd,passwd_confirm);
    }
}

/*
 * Shows the account-deletion warning screen: four numbered notices, each built by
 * CommonUtils.getRichText from a prefix, a separately styled middle part and a suffix, plus an
 * agreement checkbox that gates the confirm button. Tapping confirm opens
 * AccountUnregisterSubmitAct only while the checkbox is ticked. Otherwise it shows a toast and the
 * screen stays as it is.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

/**
 *  账号注销
 */
public class AccountUnregisterAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_desc_01)
    TextView tv_desc_01;
    @BindView(R.id.tv_desc_02)
    TextView tv_desc_02;
    @BindView(R.id.tv_desc_03)
    TextView tv_desc_03;
    @BindView(R.id.tv_desc_04)
    TextView tv_desc_04;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_unregister);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Every @BindView field is null until this call.
        ButterKnife.bind(this);
        // initToolbar returns the view that holds the R.id.title TextView, which is why the title
        // is looked up through it and not through the activity.
        View view = initToolbar(toolbar);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        tv_title.setText("账号注销");
        // Each notice passes the same fourth argument, so only the middle segment ("全部清空且无法恢复"
        // here) differs in style from the surrounding text.
        Spanned texNormal1 = CommonUtils.getRichText("1.身份、账号信息、会员信息等将", "全部清空且无法恢复",
                "！", 0xFFFF0F0F);
        tv_desc_01.setText(texNormal1);
        Spanned texNormal2 = CommonUtils.getRichText("2.充值记录、消费记录、积分记录等统计报表将", "清空且无法恢复",
                "！", 0xFFFF0F0F);
        tv_desc_02.setText(texNormal2);
        Spanned texNormal3 = CommonUtils.getRichText("3.账号注销后代表您同意", "放弃所有权益",
                "！", 0xFFFF0F0F);
        tv_desc_03.setText(texNormal3);
        Spanned texNormal4 = CommonUtils.getRichText("4.账号一旦被注销将", "不可恢复",
                "，请在操作前自行备份账号相关信息！", 0xFFFF0F0F);
        tv_desc_04.setText(texNormal4);
        tvConfirm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The checkbox state is read at tap time, not stored, so unticking after a failed
                // attempt is seen on the next tap.
                boolean checked = ckAgree.isChecked();
                if (!checked) {
                    ToastUtil.show("请阅读并同意上方温馨提示");
                    return;
                }
                // This screen is not finished, so pressing back from the submit screen returns
                // here with the checkbox state kept.
                startActivity(new Intent(AccountUnregisterAct.this, AccountUnregisterSubmitAct.class));
            }
        });
    }
}

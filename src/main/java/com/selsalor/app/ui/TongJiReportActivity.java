/*
 * Report menu that opens the points, recharge and consumption record screens only when the caller
 * granted the matching permission. Two int extras from the launching Intent act as flags:
 * "memtongji" gates points and recharge, and "tongji" gates consumption. A value of 0 (also used
 * when the extra is missing) shows a no-permission toast instead of navigating.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;

public class TongJiReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    RelativeLayout refund,revok;
    private final String TAG="androidxx";
    int tongji,memtongji;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji_report_activity);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("统计报表");
        refund=(RelativeLayout)findViewById(R.id.refundfee);
        revok=(RelativeLayout)findViewById(R.id.revoke);
        refund.setVisibility(View.GONE);
        revok.setVisibility(View.GONE);

        // A missing extra reads as 0, which counts as no permission.
        tongji=getIntent().getIntExtra("tongji",0);
        memtongji=getIntent().getIntExtra("memtongji",0);
    }

    @OnClick({R.id.rel_jifen, R.id.rel_chongzhi,R.id.rel_xiaofei, R.id.refundfee, R.id.revoke})
    void onClick(View view) {
        // Rapid repeat taps are ignored before any permission check or navigation.
        if (CommonUtils.isFastClick())
            return;
        // The refundfee and revoke ids, hidden in initView, match no case, so taps on them fall
        // through.
        switch (view.getId()) {
            case R.id.rel_jifen://积分
                if (memtongji == 0) {
                    ToastUtil.show(this, "未获取权限");
                } else {
                    startActivity(new Intent(this, JiFenRecordActivity.class));
                }
                break;
            case R.id.rel_chongzhi://充值
                if (memtongji == 0) {
                    ToastUtil.show(this, "未获取权限");
                }else {
                    startActivity(new Intent(this, RechargeRecordActivity.class));
                }
                break;
            case R.id.rel_xiaofei://消费
                if (tongji == 0) {
                    ToastUtil.show(this, "未获取权限");
                }else {
                    startActivity(new Intent(this, ConsumeRecordActivity.class));
                }
                break;

        }
    }
}

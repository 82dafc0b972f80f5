/*
 * Loads a work summary record from the server when opened and writes its fields into the screen's
 * text views. GetWork keeps the record in workBean. The submit button's handler checks that the
 * record and its CreateTime were loaded before AddWork posts that CreateTime back. A successful
 * submit returns RESULT_OK to the caller and closes the screen, while a failure leaves it open for
 * another try.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.bean.WorkBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.WorkResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;

public class ExWorkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.extime)
    TextView extime;
    @BindView(R.id.new_mem)
    TextView newMem;
    @BindView(R.id.sail_card)
    TextView sailCard;
    @BindView(R.id.cut_yue)
    TextView cutYue;
    @BindView(R.id.consume_yue)
    TextView consumeYue;
    @BindView(R.id.consume_cash)
    TextView consumeCash;
    @BindView(R.id.consume_union)
    TextView consumeUnion;
    @BindView(R.id.consume_juan)
    TextView consumeJuan;
    @BindView(R.id.ci_cash)
    TextView ciCash;
    @BindView(R.id.ci_union)
    TextView ciUnion;
    @BindView(R.id.ci_yue)
    TextView ciYue;
    @BindView(R.id.recharge_early)
    TextView rechargeEarly;
    @BindView(R.id.recharge_cash)
    TextView rechargeCash;
    @BindView(R.id.recharge_union)
    TextView rechargeUnion;
    @BindView(R.id.recharge_send)
    TextView rechargeSend;
    @BindView(R.id.total_cash)
    TextView totalCash;
    @BindView(R.id.total_union)
    TextView totalUnion;
    @BindView(R.id.total_sale)
    TextView totalSale;
    @BindView(R.id.total_zong)
    TextView totalZong;
    @BindView(R.id.good_num)
    TextView goodNum;
    @BindView(R.id.ci_num)
    TextView ciNum;
    @BindView(R.id.gift_num)
    TextView giftNum;
    @BindView(R.id.total_point)
    TextView totalPoint;
    @BindView(R.id.iv_long_line)
    ImageView ivLongLine;

    /**
     * Null until GetWork succeeds with non-null data; OnClick reads it to decide whether AddWork
     * may run, and AddWork takes its CreateTime from it.
     */
    WorkBean workBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_work);
        ButterKnife.bind(this);
        tvTitle.setText("操作员换班");

        // The summary request starts as soon as the views are bound, and the progress indicator
        // covers it until either callback runs.
        GetWork();


    }

    private void GetWork() {
        showProgress();
        SmartClient client = new SmartClient(this );
        HashMap<String, String> map = new HashMap<>();
        // CompCode is sent as-is, while the account name and the action name go through
        // DESEncryption.encrypt; AddWork uses the same parameter set plus CreateTime.
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.UserWorkData));
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<WorkResult>() {
            @Override
            public void onSuccess(int status, WorkResult response) {
                dismissProgress();
                // With no data, the views keep their layout text and workBean stays null, so the
                // submit button later shows a message instead of posting.
                if (response.getData()!=null){
                    workBean = response.getData();
                    // CreateTime is displayed through CommonUtils.getDate but is sent unformatted
                    // by AddWork.
                    extime.setText("交班时间："+ CommonUtils.getDate(workBean.getCreateTime()));
                    newMem.setText(workBean.getMembership() + "");
                    // Most amounts go through CommonUtils.formatFloatNumber. The counts and a few
                    // amounts, such as the CUP, coupon and gift values, are shown by plain string
                    // concatenation of the getter's value.
                    sailCard.setText(CommonUtils.formatFloatNumber(workBean.getPriceAmount()));
                    cutYue.setText(CommonUtils.formatFloatNumber(workBean.getDeducting()));
                    consumeYue.setText(CommonUtils.formatFloatNumber(workBean.getPaymentAmount()));
                    consumeCash.setText(CommonUtils.formatFloatNumber(workBean.getCashAmount()));
                    consumeUnion.setText(workBean.getCUPAmount() + "");
                    consumeJuan.setText(workBean.getCouponAmount() + "");
                    ciCash.setText(CommonUtils.formatFloatNumber(workBean.getCashAmount_Count()));
                    ciUnion.setText(CommonUtils.formatFloatNumber(workBean.getCUPAmount_Count()));
                    ciYue.setText(CommonUtils.formatFloatNumber(workBean.getPaymentAmount_Count()));
                    rechargeEarly.setText(CommonUtils.formatFloatNumber(workBean.getInitialRecharge()));
                    rechargeCash.setText(CommonUtils.formatFloatNumber(workBean.getCashTop()));
                    rechargeUnion.setText(workBean.getCUPRecharge() + "");
                    rechargeSend.setText(workBean.getPrepaidGift() + "");
                    totalCash.setText(CommonUtils.formatFloatNumber(workBean.getTotalCash()));
                    totalUnion.setText(CommonUtils.formatFloatNumber(workBean.getTotalCUP()));
                    totalSale.setText(CommonUtils.formatFloatNumber(workBean.getTotalsales()));
                    totalZong.setText(CommonUtils.formatFloatNumber(workBean.getTotalrevenue()));
                    goodNum.setText(workBean.getQuantityConsumption() + "");
                    ciNum.setText(workBean.getNumberDeduction() + "");
                    giftNum.setText(workBean.getGiftRedemptionAmount() + "");
                    totalPoint.setText(CommonUtils.formatFloatNumber(workBean.getAccumulatedRedeem()));
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                dismissProgress();
                // The server's message is shown, and workBean keeps its previous value, which is
                // null on the first load.
                showMsg(msg);

            }
        }, WorkResult.class);
    }

    /**
     * Only btn_add_work is routed here, so the switch has a single case.
     */
    @OnClick({R.id.btn_add_work})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_work:
                // Both checks guard AddWork, which reads workBean and needs a CreateTime to send.
                if (workBean ==null){
                    ToastUtil.show(this,"未获取到交班信息");
                    return;
                }
                if (workBean.getCreateTime() ==null){
                    ToastUtil.show(this,"未获取到交班时间");
                    return;
                }
                AddWork();
                break;
        }
    }

    private void AddWork() {
        showProgress();
        SmartClient client = new SmartClient(this );
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The loaded record's CreateTime is the only field sent back besides the account and
        // action parameters.
        map.put("CreateTime", DESEncryption.encrypt(workBean.getCreateTime() ));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.UserWorkSave));
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int status, Result response) {
                dismissProgress();
                ToastUtil.show(ExWorkActivity.this,"交班成功");
                // setResult must come before finish so that a caller that started this screen for
                // a result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int status, String msg) {
                // On failure the screen stays open with its loaded data, so the button can be
                // pressed again.
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }
}

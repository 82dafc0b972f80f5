/*
 * A modal dialog that collects a hand code, a water bill code, a remark and, in pending mode, a
 * print choice, then passes them on through ObserverManager. Callers use dealDataAndShowDialog,
 * which shows the dialog, stores the two mode flags and sets which rows are visible and what text
 * they start with. onCreate binds the views and reads the login's system arguments. The confirm
 * handler uses those arguments and the stored flags to check the water bill code, packs the
 * trimmed values into an Intent and sends it.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.SwitchButton;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

public class HandAndWaterlCodeDialog extends Dialog {

    @BindView(R.id.ll_resttip)
    LinearLayout llOperateTip;
    @BindView(R.id.ll_handcode)
    LinearLayout llHandcode;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_print)
    LinearLayout llPrint;
    @BindView(R.id.ll_sdh)
    LinearLayout llWaterBillCode;
    @BindView(R.id.et_handcode)
    EditText etHandCode;
    @BindView(R.id.et_sdh)
    EditText etWaterBillcode;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.switch_print)
    SwitchButton switchPrint;
    @BindView(R.id.tv_tipname)
    TextView tvTipname;
    @BindView(R.id.iv_tipclose)
    ImageView ivTipclose;
    @BindView(R.id.tv_tipclose)
    TextView tvTipclose;
    @BindView(R.id.tv_tipsure)
    TextView tvTipsure;

    /**
     * Chooses which action string the confirm handler puts on the outgoing Intent; the extras are
     * the same either way.
     */
    private boolean isYFKdialog;
    private boolean isPendingDill;//false不为挂单时隐藏不必要参数

    private LoginBean loginBean;
    /**
     * Read once in onCreate; stays null when there is no login info, and then a water bill code is
     * never required.
     */
    private SysArgumentsBean sysArguments;

    /**
     * Uses the MyDialog style; any BaseActivity can host it.
     */
    public HandAndWaterlCodeDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomresttip);
        ButterKnife.bind(this);
        // The back key and outside touches do not close the dialog; only the two close controls
        // and a successful confirm dismiss it.
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //获取登录信息
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }

        ivTipclose.setOnClickListener(view -> {
            dismiss();
        });

        tvTipclose.setOnClickListener(view -> {
            dismiss();
        });

        tvTipsure.setOnClickListener(view -> {
            // Confirm is blocked only when the system argument flag equals 1 and the trimmed field
            // is empty; a toast asks for the water bill code and the dialog stays open.
            if (sysArguments != null && sysArguments.getIsConsumeInputWaterBillCode() == 1 && TextUtils.isEmpty(etWaterBillcode.getText().toString().trim())) {
                ToastUtil.show("请输入水单号");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("handCode", etHandCode.getText().toString().trim());//手牌号
            intent.putExtra("waterCode", etWaterBillcode.getText().toString().trim());//水单号
            intent.putExtra("remark", etRemark.getText().toString().trim());//备注
            // needPrint is added only in pending mode, so receivers in the other mode get no such
            // extra.
            if (isPendingDill) {
                intent.putExtra("needPrint", switchPrint.isChecked());//是否打印
            }

            intent.putExtra("isPendingDill", isPendingDill);
            if (isYFKdialog) {
                intent.setAction("observer.handwatercode.dialog.foryfkdialog");
            } else {
                intent.setAction("observer.handwatercode.dialog.forroomdillopen");
            }

            // Sent before dismiss, so observers receive the values while the dialog is still
            // showing.
            ObserverManager.getManager().sendNotify(intent);
            dismiss();
        });
    }

    public void dealDataAndShowDialog(boolean isYFKdialog, boolean isPendingDill, String handCode, String waterCode, String remark) {
        // show() comes first because onCreate, which binds the views, runs on the first show;
        // touching the view fields earlier would hit unbound references.
        show();
        this.isYFKdialog = isYFKdialog;
        this.isPendingDill = isPendingDill;

        if (isPendingDill) {
            //挂单
            tvTipname.setText("开台");
            llOperateTip.setVisibility(View.VISIBLE);
            llHandcode.setVisibility(View.VISIBLE);
            llWaterBillCode.setVisibility(View.GONE);
            llRemark.setVisibility(View.VISIBLE);
            etHandCode.setText(handCode);
            etRemark.setText(remark);

            //处理是否打印
            llPrint.setVisibility(View.GONE);
            // The instance can be shown again, so the print row and switch are reset before each
            // show. They turn on only when printing is open.
            switchPrint.setChecked(false);
            if (GeneralUtils.isPrintOpen()) {
                llPrint.setVisibility(View.VISIBLE);
                switchPrint.setChecked(true);
            }

            //处理输入水单号
            if (sysArguments != null && sysArguments.getIsConsumeInputWaterBillCode() == 1) {
                llWaterBillCode.setVisibility(View.VISIBLE);
                etWaterBillcode.setText(waterCode);
                //已有水单号时不允许修改
                etWaterBillcode.setEnabled(true);
                if (!TextUtils.isEmpty(waterCode)) {
                    etWaterBillcode.setEnabled(false);
                }
            }
        } else {
            // Water-bill-only mode: the hand code and remark are still filled into their hidden
            // fields, so confirm sends them back unchanged.
            tvTipname.setText("水单号");
            llOperateTip.setVisibility(View.VISIBLE);
            llHandcode.setVisibility(View.GONE);
            llWaterBillCode.setVisibility(View.VISIBLE);
            etWaterBillcode.setEnabled(true);
            etWaterBillcode.setText(waterCode);
            etHandCode.setText(handCode);
            etRemark.setText(remark);
            llRemark.setVisibility(View.GONE);
            llPrint.setVisibility(View.GONE);
        }
    }

}

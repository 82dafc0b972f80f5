/*
 * Loads one expense record from the server request "GetOutLayLogDetail", keyed by the "Id" string
 * extra, and fills the seven bound views from it. The request runs again in every onResume, after
 * the first onCreate and on each return to this screen, so changes made in the edit screen show up
 * when the user comes back. payoutDetailsBean is shared by the network callback, which writes it,
 * and the toolbar button, which reads it. A click before the first successful response therefore
 * does nothing.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PayoutDetailsBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支出详情: one expense record ("Id") with category, amount, date, remark and operator; "编辑" opens
 * PayoutAddEditActivity with the record.
 */
public class PayoutDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_cate_name)
    TextView tvCateName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_operator)
    TextView tvOperator;

    /**
     * The last record the server returned. It stays null until a response carries data, and
     * becomes null again if a later response has none, which disables the edit button.
     */
    private PayoutDetailsBean payoutDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_details);
        ButterKnife.bind(this);
        // The view that initToolbar returns contains the title and the right-hand button. Both are
        // looked up inside that view, not in the activity layout.
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(R.id.title)).setText("支出详情");
        LinearLayout rightLl = toolbarView.findViewById(R.id.ll_right_lay);
        TextView righttitle = toolbarView.findViewById(R.id.tv_righttitle);
        rightLl.setVisibility(View.VISIBLE);
        righttitle.setText("编辑");
        rightLl.setOnClickListener(v -> {
            // The null check makes the edit button ignore taps until the record has loaded.
            if (payoutDetailsBean != null) {
                // putExtra takes the bean as a Serializable or Parcelable extra, so the edit
                // screen gets the record as last loaded. It does not get the id and does not fetch
                // the record again.
                startActivity(new Intent(this, PayoutAddEditActivity.class).putExtra("bean", payoutDetailsBean));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in onCreate is what reloads the record after editing.
        // Each resume sends a new request.
        getDetails();
    }

    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        // If the "Id" extra is missing, getStringExtra returns null and the map holds null under
        // "Id". HashMap accepts that.
        map.put("Id", getIntent().getStringExtra("Id"));
        NetClient.postJsonAsyn("GetOutLayLogDetail", map, new NetClient.ResultCallback<BaseResult<PayoutDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PayoutDetailsBean, String, String> result) {
                // The field is assigned before the null check. An empty response therefore clears
                // the stored record while the views keep their previous text.
                payoutDetailsBean = result.getData();
                if (payoutDetailsBean == null) {
                    return;
                }
                GeneralUtils.IconSet(ivIcon, payoutDetailsBean.getIcon(), 0);
                String parentName = payoutDetailsBean.getParentCateName();
                // The category reads "parent-child" when there is a parent, for example "Travel"
                // and "Taxi" give "Travel-Taxi". A null or empty parent shows only the category
                // name.
                tvCateName.setText(parentName == null || parentName.isEmpty() ? payoutDetailsBean.getCateName()
                        : parentName + "-" + payoutDetailsBean.getCateName());
                // A minus sign is put in front of the formatted amount because the record is an
                // expense. The amount comes from the bean unchanged.
                tvMoney.setText("-" + CommonUtils.showDouble(payoutDetailsBean.getMoney(), true));
                tvDate.setText(payoutDetailsBean.getDateCh());
                tvRemark.setText(payoutDetailsBean.getRemark());
                tvOperator.setText(payoutDetailsBean.getMasterAccount());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server's message is shown, and the views and the stored record
                // stay as they were.
                ToastUtil.show(msg);
            }
        });
    }
}

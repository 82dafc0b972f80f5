/*
 * Shows one member's order lines, passed in through the intent, lets the user assign staff to each
 * line with a picker screen, and then sends a verification request to the server. onCreate reads
 * the parcelable list "data", hands it to the adapter and fills the header from its first element.
 * A row tap saves the row position and that row's TextView in index and tvTicheng, then opens
 * SelectEmployeActivity with request code 925. onActivityResult stores the returned staff on that
 * line and shows their names in the saved TextView. The btn_he tap flattens all assigned staff
 * into staffMem before BiliHe posts it; on success the screen returns RESULT_OK and finishes.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.BiliGoodAdapter;
import com.selsalor.app.bean.BiliDetailBean;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.bean.StaffBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HeBiliActivity extends BaseActivity
{
    @BindView(R.id.iv_mem)
    RoundedImageView ivMem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_bilicode)
    TextView tvBilicode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;
    @BindView(R.id.btn_he)
    TextView btnHe;
    /**
     * Row TextView from the most recent picker launch; onActivityResult writes the chosen names
     * into it, so it must be set before the picker returns.
     */
    TextView tvTicheng;
    BiliGoodAdapter biliGoodAdapter;
    /**
     * Lines from the "data" extra. The header reads element 0, so every line is treated as
     * belonging to the same member and order.
     */
    ArrayList<BiliDetailBean> data;
    /**
     * Rebuilt on each btn_he tap, with one entry per (order line, staff member) pair, and sent as
     * JSON in BiliHe.
     */
    ArrayList<StaffBean> staffMem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_bili);
        ButterKnife.bind(this);
        data = getIntent().getParcelableArrayListExtra("data");
        tvTitle.setText("订单详情");
        goodList.setLayoutManager(new LinearLayoutManager(this));
        goodList.addItemDecoration(new MyItemDecoration());
        biliGoodAdapter = new BiliGoodAdapter(HeBiliActivity.this, data, 0);
        goodList.setAdapter(biliGoodAdapter);
        biliGoodAdapter.setOnItemClickListener(new BiliGoodAdapter.OnClickCallBack() {
            @Override
            public void onSelectClick(View v, int pos, TextView tvTc) {
                tvTicheng = tvTc;
                // The position is saved before the launch because the result Intent does not say
                // which row it belongs to.
                index = pos;
                startActivityForResult(new Intent(HeBiliActivity.this, SelectEmployeActivity.class).putExtra("CommType", 5), 925);

            }
        });
        // With a null or empty list the header stays blank and btn_he stays visible.
        if (data != null && data.size() > 0) {
            // Hide the verify button when no line is still unverified. For example, flags 1,1 hide
            // it, while 1,0 keep it shown because the second line has flag 0.
            boolean hasUnverified = false;
            for (BiliDetailBean bean : data) {
                if (bean.getIsVerification() == 0) {
                    hasUnverified = true;
                    break;
                }
            }
            if (!hasUnverified) {
                btnHe.setVisibility(View.GONE);
            }

            tvName.setText(data.get(0).getCardName());
            tvCard.setText("卡号：" + data.get(0).getCardID());
            tvLevel.setText(data.get(0).getLevelName());//等级
            tvPhone.setText("手机号：" + data.get(0).getMobile());
            // Html.fromHtml renders the points value in color #FF9900 after the plain label.
            Spanned text = Html.fromHtml("积分：<font color=#FF9900>" + data.get(0).getMemPoint()
                    + "</font>");
            tvPoint.setText(text);
            Spanned money = Html.fromHtml("余额：<font color=#FF9900>" + data.get(0).getMemMoney()
                    + "</font>");
            tvYue.setText(money);
            tvBilicode.setText("订单号：" + data.get(0).getOrderCode());//当前会员信息

        }
    }

    @OnClick({R.id.btn_he})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_he:
                // A new list is made on each tap, so repeated taps do not pile up duplicate
                // entries.
                staffMem = new ArrayList<>();
                for (BiliDetailBean bean : data) {
                    // Lines with no staff add nothing. If line A has two staff and line B has
                    // none, staffMem gets two entries, both carrying A's id.
                    if (bean.getStaff() != null && bean.getStaff().size() > 0) {
                        for (SelectStaffBean st : bean.getStaff()) {
                            staffMem.add(new StaffBean(bean.getId(), st.getId(), st.getStaffName()));
                        }
                    }
                }
                // The order code of the first line stands for the whole request.
                BiliHe(data.get(0).getOrderCode());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. The parameter named data hides the field, which is why the
        // field is reached through this.data below.
        if (requestCode == 925 && resultCode == -1 && data != null) {
            ArrayList<SelectStaffBean> staff = data.getParcelableArrayListExtra("staff");

            // index stays -1 until a row has been tapped.
            if (index != -1) {
                this.data.get(index).setStaff(staff);
            }
            StringBuilder builder = new StringBuilder();
            // Joins the names with commas and no trailing comma: ["A","B","C"] gives "A,B,C".
            for (int i = 0; i < staff.size(); i++) {
                if (i != staff.size() - 1) {
                    builder.append(staff.get(i).getStaffName()).append(",");
                } else {
                    builder.append(staff.get(i).getStaffName());
                }
            }
            tvTicheng.setText(builder);
        }
    }

    /**
     * Posts the verification for order code. staffMem must already be filled by the btn_he
     * handler. CompCode is sent as is, and every other value is DES-encrypted first.
     */
    private void BiliHe(String code) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("BillCode", DESEncryption.encrypt(code));
        // The staff list is turned into JSON with Gson, then encrypted, and sent under the key
        // SraffData.
        param.put("SraffData", DESEncryption.encrypt(new Gson().toJson(staffMem)));
        param.put("do", DESEncryption.encrypt(HttpUrlConstant.OrderVerification));

        // On failure the progress is dismissed and the message shown, and the screen stays open so
        // the user can try again.
        new SmartClient(this).post(HttpUrlConstant.Interface(), param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int what, Result entity) {
                ToastUtil.showShortToast(HeBiliActivity.this, "核销成功");
                dismissProgress();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    /**
     * Position of the row whose staff picker is open; -1 means no row has been tapped yet.
     */
    int index = -1;
}

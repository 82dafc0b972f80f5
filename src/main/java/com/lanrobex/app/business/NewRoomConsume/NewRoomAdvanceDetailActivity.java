/*
 * Shows one advance-charge record passed in the launching Intent. Bill code, payment method name,
 * formatted amount and payment time go into text views. The goods list is decoded from the
 * record's JSON string, summed, and handed to a RecyclerView adapter together with one extra
 * totals entry. Everything happens once in onCreate, and nothing is reloaded afterwards.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomAdvanceDetailAdapter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预付款详情: one advance charge ("RoomAdvanceCharge") of a room order with the goods it prepaid
 * (type 1 goods, type 2 timed goods, kept as JSON in GoodsName) and their total.
 */
public class NewRoomAdvanceDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_billcode)
    TextView tvBillcode;
    @BindView(R.id.tv_paytypename)
    TextView tvPaytypename;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomadvancedetail);
        // Must run after setContentView so the bound fields exist; every view access below depends
        // on it.
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText("预付款详情");
        AdvanceChargeLogBean bean = (AdvanceChargeLogBean) getIntent().getSerializableExtra("RoomAdvanceCharge");
        // With no record, the screen keeps only the toolbar title and its empty views.
        if (bean == null) {
            return;
        }
        tvBillcode.setText(bean.BillCode == null ? "" : bean.BillCode);
        tvPaytypename.setText(bean.PaymentCodeName == null ? "" : bean.PaymentCodeName);
        tvPayamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.PaymentAmount, true));
        tvTime.setText(DateUtils.getDate(true, bean.PaymentCreateTime));

        List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList = new ArrayList<>();
        // A null or empty GoodsName skips decoding and leaves only the totals entry; a malformed
        // string is logged and likewise yields an empty list instead of ending the screen with an
        // exception.
        if (!TextUtils.isEmpty(bean.GoodsName)) {
            try {
                List<AdvanceChargeLogBean.AdvanceChargeGoods> parsed = GeneralUtils.getGsonUtil().fromJson(bean.GoodsName,
                        new TypeToken<List<AdvanceChargeLogBean.AdvanceChargeGoods>>() {
                        }.getType());
                if (parsed != null) {
                    goodsList.addAll(parsed);
                }
            } catch (Exception e) {
                LogUtils.e("预付款商品解析失败：" + e.getMessage());
            }
        }
        // Sums TotalMoney over the decoded entries; for example, entries of 12.5 and 7.5 give
        // 20.0, and the list then holds three items, the last carrying only that sum.
        double total = 0;
        for (AdvanceChargeLogBean.AdvanceChargeGoods goods : goodsList) {
            total += goods.TotalMoney;
        }
        // the adapter draws the last entry as the totals footer
        AdvanceChargeLogBean.AdvanceChargeGoods footer = new AdvanceChargeLogBean.AdvanceChargeGoods();
        footer.TotalMoney = total;
        goodsList.add(footer);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list that includes the totals entry, so its item count is one
        // more than the number of decoded goods.
        rvGoods.setAdapter(new NewRoomAdvanceDetailAdapter(this, bean.Type, goodsList, null));
    }
}

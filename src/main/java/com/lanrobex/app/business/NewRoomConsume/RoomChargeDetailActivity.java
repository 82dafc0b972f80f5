/*
 * Lists the time-based charge segments of one room, taken from the serialized RoomDetails in the
 * "RoomDetail" Intent extra. onCreate flattens the detail's segment lists into chargeDetailList
 * once. The inner adapter formats each row by its runtime class, either a rule-priced segment or a
 * goods-priced segment, and shows a pause as a negative amount. When no segments are found, the
 * empty-state image and text are shown; the list is never refreshed afterwards.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.DateUtils;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomChargeDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_chargedetail)
    ListView lvChargedetail;
    @BindView(R.id.iv_detailempty)
    ImageView ivDetailempty;
    @BindView(R.id.tv_detailempty)
    TextView tvDetailempty;

    private NewRoomOrderDetail.RoomDetails roomDetail;

    /**
     * Mixed list of segment objects; the adapter tells them apart with instanceof.
     */
    public List<Object>       chargeDetailList = new ArrayList<>();
    private ChargeDetailAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomchargedetail);
        ButterKnife.bind(this);

        View toolve = this.initToolbar(toolbar);
        TextView title = toolve.findViewById(R.id.title);
        title.setText("费用清单");

        Intent intent = getIntent();
        if (intent != null) {
            roomDetail = (NewRoomOrderDetail.RoomDetails) intent.getSerializableExtra("RoomDetail");
            if (roomDetail != null) {
                // Rule-priced segments take precedence: the goods-priced list is used only when
                // the rule list is null, so at most one of the two appears. Clock-stop segments
                // are appended after either.
                if (roomDetail.RoomChargeRulePriceTimeList != null) {
                    chargeDetailList.addAll(roomDetail.RoomChargeRulePriceTimeList);
                } else if (roomDetail.OrderGoodsTimePriceTimeList != null) {
                    chargeDetailList.addAll(roomDetail.OrderGoodsTimePriceTimeList);
                }
                if (roomDetail.ClockStopPriceTimeList != null) {
                    chargeDetailList.addAll(roomDetail.ClockStopPriceTimeList);
                }
            }
        }
        // The empty views are only ever made visible here; when there is data, the layout decides
        // their state.
        if (chargeDetailList.size() == 0) {
            ivDetailempty.setVisibility(View.VISIBLE);
            tvDetailempty.setVisibility(View.VISIBLE);
        }
        dataAdapter = new ChargeDetailAdapter(this, chargeDetailList, R.layout.item_roomchargedetail);
        lvChargedetail.setAdapter(dataAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns one segment into four labels: rule, amount, remark and time range.
     */
    private class ChargeDetailAdapter extends CommonAdapter<Object> {

        ChargeDetailAdapter(Context context, List<Object> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object itemData, int position) {
            TextView chargeRuleTx = (TextView) holder.getView(R.id.tv_chargerule);
            TextView payAmountTx = (TextView) holder.getView(R.id.tv_payamount);
            TextView instructionTx = (TextView) holder.getView(R.id.tv_instruction);
            TextView timeTx = (TextView) holder.getView(R.id.tv_time);

            // Defaults for an item of any other class: an empty rule, amount 0 and both times 0.
            String strChargeRule = null;
            String strInstruction = null;
            double price = 0;
            long startTime = 0, endTime = 0;
            if (itemData instanceof NewRoomOrderDetail.RoomDetails.RoomChargeRulePriceTime) {
                NewRoomOrderDetail.RoomDetails.RoomChargeRulePriceTime roomChargeInfo = (NewRoomOrderDetail.RoomDetails.RoomChargeRulePriceTime) itemData;
                strChargeRule = roomChargeInfo.chargeRuleInfo;
                price = roomChargeInfo.totalPrice;
                strInstruction = roomChargeInfo.chargeRuleRemark;
                startTime = roomChargeInfo.startTime;
                endTime = roomChargeInfo.endTime;
            } else if (itemData instanceof NewRoomOrderDetail.RoomDetails.GoodsTimePriceTime) {
                NewRoomOrderDetail.RoomDetails.GoodsTimePriceTime goodsCharge = (NewRoomOrderDetail.RoomDetails.GoodsTimePriceTime) itemData;
                price = goodsCharge.TotalPrice;
                strInstruction = goodsCharge.GoodsPriceRemark;
                startTime = goodsCharge.StartTime;
                endTime = goodsCharge.EndTime;
                // IsFirst chooses the rule text. Value 3 negates the amount so a pause shows as a
                // deduction, e.g. TotalPrice 12 displays as -12, and its remark is replaced.
                switch (goodsCharge.IsFirst) {
                    // 暂停计时
                    case 3:
                        price = -price;
                        strChargeRule = CommonUtils.showDouble(goodsCharge.Price, true) + "元/1小时";
                        strInstruction = "暂停计时";
                        break;
                    // 首小时
                    case 1:
                        strChargeRule = goodsCharge.FirstGoodsPriceStr;
                        break;
                    // Any other IsFirst value shows the hourly rate built from Price.
                    default:
                        strChargeRule = CommonUtils.showDouble(goodsCharge.Price, true) + "元/1小时";
                        break;
                }
            }
            chargeRuleTx.setText("计费规则：" + (strChargeRule == null ? "" : strChargeRule));
            payAmountTx.setText("金额：" + CommonUtils.showDouble(price, true) + "元");
            instructionTx.setText("说明：" + strInstruction);

            // A formatted time longer than 18 characters is cut to its first 16, so a string
            // shaped like yyyy-MM-dd HH:mm:ss would keep only yyyy-MM-dd HH:mm.
            String strStartTime = DateUtils.getDate(true, startTime);
            if (strStartTime != null && strStartTime.length() > 18) {
                strStartTime = strStartTime.substring(0, 16);
            }
            String strEndTime = DateUtils.getDate(true, endTime);
            if (strEndTime != null && strEndTime.length() > 18) {
                strEndTime = strEndTime.substring(0, 16);
            }
            timeTx.setText("时间段：" + strStartTime + " ~ " + strEndTime);
        }
    }
}

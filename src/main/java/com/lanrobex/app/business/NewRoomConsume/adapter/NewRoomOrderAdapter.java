/*
 * Lists either pending room orders or room reservations, each row with cancel and confirm buttons.
 * The constructor fixes the row layout through adapterType and reads once from the login info
 * whether hand codes are shown. onBindViewHolder then fills the shared holder fields by the
 * runtime class of each item, with different labels for the two kinds. Both buttons carry the item
 * as a tag and share one listener, which passes the item to the caller's CommonListener with 1 for
 * confirm and 0 otherwise.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrder;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.DateUtils;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;

public class NewRoomOrderAdapter extends RecyclerView.Adapter<NewRoomOrderAdapter.ViewHolder> {
    private Context context;
    private int adapterType;
    /**
     * Holds NewRoomOrder or NewRoomReservationOrderInfo elements. An element of any other type
     * gets its buttons wired, but no text is set.
     */
    private ArrayList<Object> dataList;
    private View.OnClickListener onClickListener;
    /**
     * Read only in the constructor, so a change to the setting after construction is seen only by
     * a newly built adapter.
     */
    private boolean showHandCode;//是否显示手牌号

    public NewRoomOrderAdapter(Context context, int adapterType, ArrayList<Object> dataList, CommonListener listener) {
        this.context = context;
        this.adapterType = adapterType;
        this.dataList = dataList;
        // A null anywhere along the login-info chain, or a flag other than 1, leaves showHandCode
        // false.
        LoginBean bean = NewNakeApplication.getInstance().getLoginInfo();
        if (bean != null) {
            SysArgumentsBean argumentsBean = bean.getSysArguments();
            if (argumentsBean != null) {
                if (argumentsBean.getIsConsumeInputHandleCode() == 1) {//是否显示手牌号
                    showHandCode = true;
                }
            }

        }

        onClickListener = v -> {
            if (listener != null) {
                int viewId = v.getId();
                // Only the confirm button maps to 1. The cancel button, or any other view given
                // this listener, maps to 0.
                listener.invoke(v.getTag(), viewId == R.id.tv_confirm ? 1 : 0, null, null, null, null);
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // adapterType 1 uses the reservation layout, and every other value, including 0, uses the
        // order layout. Both go through the same ViewHolder, so both layouts need all of its ids.
        if (adapterType != 1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomorder, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomreservation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first row hides its top spacer.
        holder.vTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        Object item = dataList.get(position);
        if (item instanceof NewRoomOrder) {
            NewRoomOrder roomOrder = (NewRoomOrder) item;
            //会员姓名
            String cardName = roomOrder.cardName;
            if (cardName == null) {
                cardName = "";
            }
            holder.tvMembername.setText("会员姓名：" + cardName);

            // With hand codes off, the text is set to empty rather than left alone, so a recycled
            // row never shows a previous order's hand code.
            if (showHandCode) {
                //手牌号
                String handCode = roomOrder.handCode;
                if (handCode == null) {
                    handCode = "";
                }
                holder.tvHandcode.setText("手牌号：" + handCode);
            } else {
                holder.tvHandcode.setText("");
            }
            //挂单时长
            String useTime = roomOrder.useTime;
            if (useTime == null) {
                useTime = "";
            }
            holder.tvOrderduration.setText("挂单时长：" + useTime);
            //商品数量
            holder.tvGoodscount.setText("商品数量：" + CommonUtils.convertNumberToString(roomOrder.goodsCount,3));
            //挂单时间
            String orderTime = DateUtils.getDate(true, Long.valueOf(roomOrder.createTime));
            if (orderTime == null) {
                orderTime = "";
            }
            holder.tvOrdertime.setText("挂单时间：" + orderTime);
            //合计金额
            double totalMoney = roomOrder.totalMoney;
            holder.tvOrderamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(totalMoney, true));
        } else if (item instanceof NewRoomReservationOrderInfo) {
            NewRoomReservationOrderInfo reservationOrderInfo = (NewRoomReservationOrderInfo) item;
            //日期时间
            String orderTime = DateUtils.getDate(false, reservationOrderInfo.ResDate);
            if (orderTime == null) {
                orderTime = "";
            }
            // Example: a date d with a TimeSlot of "10:00-11:00" gives "d 10:00-11:00". A null
            // TimeSlot leaves just the date, with no trailing space.
            if (reservationOrderInfo.TimeSlot != null) {
                orderTime += " " + reservationOrderInfo.TimeSlot;
            }
            holder.tvOrdertime.setText("预约时间：" + orderTime);
            //姓名
            String customerName = reservationOrderInfo.CustomerName;
            if (customerName == null) {
                customerName = "";
            }
            holder.tvMembername.setText("姓名：" + customerName);
            //手机号码
            String mobile = reservationOrderInfo.Mobile;
            if (mobile == null) {
                mobile = "";
            }
            // For reservations, the hand-code view always shows the mobile number, whatever
            // showHandCode says, and the duration view below shows membership.
            holder.tvHandcode.setText("手机：" + mobile);
            //是否会员
            holder.tvOrderduration.setText("是否会员：" + (reservationOrderInfo.IsMem == 1 ? "是" : "否"));
            //服务方式
            String serviceMode = "";
            if (reservationOrderInfo.ServiceMode == 1) {//服务方式（1.上门单，其余为到店单）
                serviceMode = "上门服务";
            } else {
                serviceMode = "到店服务";
            }

            holder.tvGoodscount.setText("服务方式：" + serviceMode);
            //预付款
            double advanceChargeAmount = reservationOrderInfo.AdvanceChargeAmount;
            // Reservations reuse the order-amount view for the advance payment.
            holder.tvOrderamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(advanceChargeAmount, true));
        }
        // Tags are set after the type branches, so every item, whatever its type, reaches the
        // listener through v.getTag().
        holder.tvCancel.setTag(item);
        holder.tvCancel.setOnClickListener(onClickListener);
        holder.tvConfirm.setTag(item);
        holder.tvConfirm.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_top)
        View vTop;
        @BindView(R.id.tv_membername)
        TextView tvMembername;
        @BindView(R.id.tv_handcode)
        TextView tvHandcode;
        @BindView(R.id.tv_orderduration)
        TextView tvOrderduration;
        @BindView(R.id.tv_goodscount)
        TextView tvGoodscount;
        @BindView(R.id.tv_ordertime)
        TextView tvOrdertime;
        @BindView(R.id.tv_orderamounttitle)
        TextView tvOrderamounttitle;
        @BindView(R.id.tv_orderamount)
        TextView tvOrderamount;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

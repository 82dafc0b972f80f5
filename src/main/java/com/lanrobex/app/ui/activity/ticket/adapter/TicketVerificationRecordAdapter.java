/*
 * Binds each verification record to a row showing the orderer's name and mobile, the ticket name,
 * the verification code and a formatted verification time. Taps on the row's revoke button go to a
 * callback set by the host, and with no callback set the tap does nothing.
 */
package com.lanrobex.app.ui.activity.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.TicketVerificationRecordEntity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.DateUtils;

import java.util.List;

public class TicketVerificationRecordAdapter extends BaseQuickAdapter<TicketVerificationRecordEntity, BaseViewHolder> {

    /**
     * Optional and may stay null; the click handler checks it on every tap.
     */
    private ItemClickCallback callback;

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    Context context;

    public TicketVerificationRecordAdapter(int layoutResId, List<TicketVerificationRecordEntity> data , Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketVerificationRecordEntity  item) {

        helper.setText(R.id.item_orderer,item.getOrderPeople()+" "+item.getOrderMobile());

        helper.setText(R.id.ticket_name,"门票名称："+item.getTicketName());

        helper.setText(R.id.item_verification_code,"核销码：" + item.getVerificationCode());

        String verificationtime = item.getVerificationTime();
        // An empty or null time leaves only the label, so DateUtils is never given an empty
        // string.
        if(!TextUtils.isEmpty(verificationtime)){
            helper.setText(R.id.item_use_date,"核销时间：" + DateUtils.getDate(true,verificationtime));
        }else{
            helper.setText(R.id.item_use_date,"核销时间：");
        }

        helper.getView(R.id.btn_revocation).setOnClickListener(view -> {
            if(callback!=null){
                callback.onCallBack(item);
            }

        });

    }


    /**
     * Receives the record whose revoke button was tapped.
     */
    public interface ItemClickCallback{
        void onCallBack(TicketVerificationRecordEntity item);
    }

}

/*
 * Binds one recharge record per list row: bill code, total amount with a yuan sign, creation time,
 * handler, shop name and the gifted balance. The gifted balance is the real money minus the total
 * money, and an account-type label appears only when the owner has switched it on with
 * setShowAccountType before the list binds.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class HistoricalRechargeAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    /**
     * Read on every bind, so changing it affects rows bound afterwards; rows already on screen
     * keep their old state until they are bound again.
     */
    private boolean showAccountType = false;
    public HistoricalRechargeAdapter(int layoutResId, List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    public void setShowAccountType(boolean show){
        this.showAccountType = show;
    }

    @Override

    protected void convert(BaseViewHolder holder, RechargeRecordBean bean) {
        holder.setText(R.id.billcode_text, bean.getBillCode()); // 单据编号
        holder.setText(R.id.amount, "¥" + CommonUtils.showDouble(bean.getTotalMoney(), true)); // 消费金额
        holder.setText(R.id.consumption, TimeUtil.getTimeByLong(bean.getCreateTime())); // 消费时间
        holder.setText(R.id.operator, bean.getUserName()); // 经办人
        // Gifted balance is realMoney minus totalMoney, e.g. a real 120 against a total 100 shows
        // 20; if realMoney is lower the result is negative.
        holder.setText(R.id.earnpoints, CommonUtils.showDouble(CommonUtils.doubleMinus(bean.getRealMoney(), bean.getTotalMoney()), true)); // 赠送余额
        holder.setText(R.id.shopname, bean.getShopName()); // 门店名称
        // Both label views are hidden first because rows are recycled, so a row that showed the
        // type earlier would otherwise keep showing it when the flag is off.
        holder.setVisible(R.id.tv_accountmk, false);
        holder.setVisible(R.id.tv_accounttype, false);
        if(showAccountType){
            holder.setVisible(R.id.tv_accountmk, true);
            holder.setVisible(R.id.tv_accounttype, true);
            // Types 1, 2 and 3 map to gasoline, diesel and natural-gas accounts; every other
            // value, including 0, falls through to the balance account label.
            if(bean.getAccountType() == 1){
                holder.setText(R.id.tv_accounttype, "汽油账户");
            }else if(bean.getAccountType() == 2){
                holder.setText(R.id.tv_accounttype, "柴油账户");
            }else if(bean.getAccountType() == 3){
                holder.setText(R.id.tv_accounttype, "天然气账户");
            }else{
                holder.setText(R.id.tv_accounttype, "余额账户");
            }
        }
    }
}

/*
 * Draws the rows of a goods list that mixes three kinds of items: total rows, goods beans from the
 * server, and room order-detail entries. convert reads the shared fields from whichever type the
 * item is. It then sets the flag badges, the prices, and either a quantity stepper or a timing
 * status, and tags each tappable view with the item. All tappable views share one click listener
 * built in the constructor, which reads that tag back. Depending on the view, the listener opens
 * an operate dialog, opens a specs dialog, or forwards to the caller's CommonListener. An
 * adapterType of 1 gives a read-only list that hides the delete, operate and stepper controls.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.business.widget.MessageDetailDialog;
import com.lanrobex.app.business.widget.NewRoomOperateDialog;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

/**
 * 商品列表适配器
 ***/
public class NewRoomGoodsAdapter extends CommonAdapter<Object> {

    //适配器类型
    private int adapterType;

   /**
    * Builds the one click listener shared by every row, so each handler below depends on convert
    * having stored the row item as the view's tag.
    */
   public NewRoomGoodsAdapter(Context context, int adapterType, List<Object> data, int lyId, CommonListener listener) {
        super(context, data, lyId);
        this.adapterType = adapterType;
        // Tapping the operate button opens a dialog whose mode comes from the goods type and
        // state, and the choice is reported back through the listener together with the tag.
        onClickListener = view -> {
            switch (view.getId()) {
                case R.id.tv_goodsoperate: {
                    Object tag = view.getTag();
                    int goodsType;
                    String orderDetailID;
                    int isModify;
                    RoomClockStopInfoBean clockStopInfo = null;
                    // Only a ShowGoodsBean carries isModify and an order detail id, so the other
                    // item types fall back to 0 and null.
                    if (tag instanceof ShowGoodsBean) {
                        ShowGoodsBean goodsBean = (ShowGoodsBean) tag;
                        goodsType = goodsBean.getGoodsType();
                        isModify = goodsBean.getIsModify();
                        orderDetailID = goodsBean.getOrderDetailID();
                        // Type 8 is handled the same way as type 4 when picking the operate mode.
                        if (goodsType == 8) {
                            goodsType = 4;
                        }
                        clockStopInfo = goodsBean.getClockStopInfo();
                    } else {
                        if (tag instanceof NewRoomOrderDetail.RoomDetails) {
                            goodsType = ((NewRoomOrderDetail.RoomDetails) tag).GoodsType;
                            clockStopInfo = ((NewRoomOrderDetail.RoomDetails) tag).ClockStopInfo;
                        } else {
                            // An untagged or unknown view gives goodsType 0, which takes the
                            // non-timing branch below.
                            goodsType = 0;
                        }
                        orderDetailID = null;
                        isModify = 0;
                    }
                    // An id that is null or empty counts as having no order detail, so RoomDetails
                    // rows are always treated as having none.
                    boolean hasOrderDetail = orderDetailID != null && orderDetailID.length() > 0;
                    if (goodsType != 3 && goodsType != 7) {//非计时商品操作
                        // Example: type 4 with an order detail gives mode 4 and without one gives
                        // 3; any other non-timing type gives 2 with a detail and 0 without.
                        int operateMode = goodsType == 4 ? (hasOrderDetail ? 4 : 3) : (hasOrderDetail ? 2 : 0);
                        new NewRoomOperateDialog(mContext, R.style.Dialog)
                                .showDialog(false, 1, operateMode, isModify, 0, false, false, (v, type, data1, obj1, obj2, obj3) -> {
                                    if (listener != null) {
                                        // Forwards the dialog's chosen type and data with the
                                        // original tag, so the caller can tell which row was acted
                                        // on.
                                        listener.invoke(null, type, tag, data1, null, null);
                                    }
                                });
                        // Ends the case here so that non-timing goods never reach the timing
                        // dialog below.
                        break;
                    }
                    //计时商品操作，按暂停状态区分
                    int clockMode;
                    if (clockStopInfo != null) {
                        int clockStopState = clockStopInfo.getClockStopState();
                        // Example: stop state 1 maps to mode 100 and state 2 to 101; any other
                        // state gives 0, while a missing stop info object gives 1 instead.
                        clockMode = clockStopState == 1 ? 100 : clockStopState == 2 ? 101 : 0;
                    } else {
                        clockMode = 1;
                    }
                    new NewRoomOperateDialog(mContext, R.style.Dialog)
                            .showDialog(false, 2, clockMode, isModify, goodsType, false, false, (v, type, data1, obj1, obj2, obj3) -> {
                                if (listener != null) {
                                    listener.invoke(null, type, tag, data1, null, null);
                                }
                            });
                    break;
                }
                case R.id.tv_goodsspecs:
                case R.id.tv_goodsspecs_arrow:
                    // Specs taps do nothing at all unless the flavor feature flag is on.
                    if (Constant.hasFlavorGoodConsume) {
                        Object tag = view.getTag();
                        boolean isEditable = false;
                        List<TasteItemBean> flavors = null;
                        if (tag instanceof ShowGoodsBean) {
                            ShowGoodsBean goodsBean = (ShowGoodsBean) tag;
                            // Only a ShowGoodsBean that did not come from a rest order can be
                            // edited; RoomDetails rows stay read-only.
                            isEditable = !goodsBean.isFromRest();
                            flavors = goodsBean.getGoodsFlavorList();
                        } else if (tag instanceof NewRoomOrderDetail.RoomDetails) {
                            flavors = ((NewRoomOrderDetail.RoomDetails) tag).GoodsFlavorList;
                        }
                        // An empty or missing flavor list makes the tap a no-op.
                        if (flavors != null && flavors.size() > 0) {
                            if (isEditable) {
                                if (listener != null) {
                                    // Editable specs are passed to the caller with the tapped
                                    // view, so the caller can open its own editor.
                                    listener.invoke(view, 0, tag, null, null, null);
                                }
                            } else {
                                // Read-only specs are shown as comma-joined flavor text in a
                                // message dialog.
                                new MessageDetailDialog(mContext, R.style.Dialog)
                                        .showDialog(0, 0, "规格详情", TasteItemBean.getShowText(flavors, ","),
                                                false, false, null);
                            }
                        }
                    }
                    break;
                default:
                    // Delete, increase, decrease and delay taps all end up here, so the caller
                    // must tell them apart by view id.
                    if (listener != null) {
                        listener.invoke(view, 0, view.getTag(), null, null, null);
                    }
                    break;
            }
        };
   }

   //点击事件
   private View.OnClickListener onClickListener = null;

    /**
     * Binds one row, using the same layout for both total rows and goods rows, so every view it
     * touches must be reset on each bind.
     */
    @Override
    public void convert(CommonVHolder helper, Object item, int pos) {
        ConstraintLayout cl_goods = (ConstraintLayout) helper.getView(R.id.cl_goods);
        ConstraintLayout cl_total = (ConstraintLayout) helper.getView(R.id.cl_total);
        // Total rows show only a title and an amount and hide the goods section.
        if(item instanceof NewRoomRestOrder.ItemTotalInfo){
            cl_goods.setVisibility(View.GONE);
            cl_total.setVisibility(View.VISIBLE);
            TextView tv_totaltitle = helper.getView(R.id.tv_totaltitle);
            TextView tv_totalamount = helper.getView(R.id.tv_totalamount);
            NewRoomRestOrder.ItemTotalInfo info = (NewRoomRestOrder.ItemTotalInfo)item;
            tv_totaltitle.setText(info.title);
            // The amount is formatted with the currency mark ahead of it.
            String price = (CommonUtils.getRMBMark() + CommonUtils.showDouble(info.amount,true));
            tv_totalamount.setText(price);
        }else {
            cl_goods.setVisibility(View.VISIBLE);
            cl_total.setVisibility(View.GONE);
            ImageView iv_goodsimage = helper.getView(R.id.iv_goodsimage);
            TextView tv_flag1 = helper.getView(R.id.tv_flag1);
            TextView tv_flag2 = helper.getView(R.id.tv_flag2);
            TextView tv_flag3 = helper.getView(R.id.tv_flag3);
            TextView tv_goodsname = helper.getView(R.id.tv_goodsname);
            TextView tv_goodsdelete = helper.getView(R.id.tv_goodsdelete);
            TextView tv_goodsoperate = helper.getView(R.id.tv_goodsoperate);
            TextView tv_goodsspecs = helper.getView(R.id.tv_goodsspecs);
            TextView tv_goodsspecs_arrow = helper.getView(R.id.tv_goodsspecs_arrow);
            TextView tv_goodsprice = helper.getView(R.id.tv_goodsprice);
            TextView tv_goodsunitprice = helper.getView(R.id.tv_goodsunitprice);

            ImageView iv_time = helper.getView(R.id.iv_time);
            TextView tv_time_status = helper.getView(R.id.tv_timestatus);
            TextView tv_time_stop = helper.getView(R.id.tv_timestop);
            TextView tv_delaytime = helper.getView(R.id.tv_delaytime);


            ImageView iv_increase = helper.getView(R.id.iv_increase);
            ImageView iv_decrease = helper.getView(R.id.iv_decrease);
            TextView tv_goodscount = helper.getView(R.id.tv_goodscount);
            TextView tv_goodscount2 = helper.getView(R.id.tv_goodscount2);
            // Marks the original-price text as struck through; setFlags replaces the whole flag
            // set, so anti-aliasing is set again here.
            tv_goodsunitprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            // The defaults below stay in force for any field that the try block fails to read.
            String goodsName = "";
            String goodsImg = "";
            String specsStr = "";
            double unitPrice = 0;
            double price = 0;
            double count = 0;
            int isModify = 0;
            boolean isPrepaid = false;
            int operateType = 0;
            RoomClockStopInfoBean clockStopInfoBean = null;
            long totalMin = 0;
            int stopStatus = 0;
            boolean isRest = false;
            String chargeName = null;//计时商品，被配置了计时方案
            List<TasteItemBean> flavors = null;
            boolean hasFlavor = false;
            boolean hasOp = true;
            // Any exception while reading the item leaves the values read so far plus the
            // defaults, so the row still draws.
            try {
                if(item instanceof ShowGoodsBean) {
                    ShowGoodsBean goodsBean = (ShowGoodsBean)item;
                    LogUtils.f("name:"+((ShowGoodsBean) item).getGoodsName()+"  --- id:"+(((ShowGoodsBean) item).getId()));
                    operateType = goodsBean.getGoodsType();
                    goodsName = goodsBean.getGoodsName();
                    goodsImg = goodsBean.getImages();
                    flavors = goodsBean.getGoodsFlavorList();
                    unitPrice = goodsBean.getPrice();
                    price = goodsBean.getPayPrice();
                    count = goodsBean.getCurrentQuantity();
                    isModify = goodsBean.getIsModify();
                    isPrepaid = goodsBean.IsPrePayment == 1;
                    isRest = goodsBean.isFromRest();

                    // Types 3 and 7 are timed goods and need duration and stop state instead of a
                    // count.
                    if(operateType == 3 || operateType == 7) {
                        if(operateType == 7) {
                            // For type 7 the operate button is shown only when the row came from a
                            // rest order, and the name comes from the charge rule.
                            hasOp = goodsBean.isFromRest();
                            goodsName = goodsBean.ChargeRuleName;
                        }
                        // For timed goods the struck original price comes from the original money
                        // rather than the list price.
                        unitPrice = goodsBean.getOriginalMoney();
                        clockStopInfoBean = goodsBean.getClockStopInfo();
                        // A finished charge forces status 2 ("ended") whatever the clock stop
                        // state says.
                        if (goodsBean.ChargeFinished == 1){
                            stopStatus = 2;
                        }else{
                            stopStatus = clockStopInfoBean != null ? clockStopInfoBean.getClockStopState() : 0;
                        }

                        try {
                            // If this conversion throws, totalMin stays 0 and the timed row shows
                            // zero time.
                            totalMin = Long.valueOf(goodsBean.getTotalMinutes());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else if(item instanceof NewRoomOrderDetail.RoomDetails) {
                    NewRoomOrderDetail.RoomDetails goodsBean = (NewRoomOrderDetail.RoomDetails)item;
                    goodsName = goodsBean.GoodsName;
                    goodsImg = goodsBean.Images;
                    operateType = goodsBean.GoodsType;
                    flavors = goodsBean.GoodsFlavorList;
                    unitPrice = goodsBean.UnitPrice;
                    // Timed entries take their display price from DiscountMoney and other entries
                    // from DiscountPrice.
                    price = goodsBean.GoodsType == 3 || goodsBean.GoodsType == 7 ? goodsBean.DiscountMoney : goodsBean.DiscountPrice;
                    count = goodsBean.TotalMoney;
                    // The value kept for count is Number, since it replaces the TotalMoney
                    // assigned just before.
                    count = goodsBean.Number;
                    isModify = goodsBean.IsModify;
                    // chargeName is set only on this branch; ShowGoodsBean rows put their rule
                    // name straight into goodsName.
                    if(operateType == 3 || operateType == 7 ) {
                        chargeName = goodsBean.ChargeRuleName;
                        clockStopInfoBean = goodsBean.ClockStopInfo;
                        if (goodsBean.ChargeFinished == 1){
                            stopStatus = 2;
                        }else {
                            stopStatus = clockStopInfoBean != null ? clockStopInfoBean.getClockStopState() : 0;
                        }
                        totalMin = goodsBean.TotalMinutes;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // Hides every badge first, because a recycled row may still show badges from its last
            // item.
            tv_flag1.setVisibility(View.GONE);
            tv_flag2.setVisibility(View.GONE);
            tv_flag3.setVisibility(View.GONE);
            tv_goodscount2.setVisibility(View.GONE);
            //标志从 tv_flag3 开始依次向前占用
            TextView nextFlagView;
            // Any nonzero isModify uses the rightmost badge: 2 is "赠", 3 is "折", and any other
            // value is "改".
            if(isModify != 0){
                String modifyTitle;
                if(isModify == 2){
                    tv_flag3.setBackgroundColor(0xFFE9554A);
                    modifyTitle = "赠";
                }else if(isModify == 3){
                    tv_flag3.setBackgroundColor(0xFFFF8040);
                    modifyTitle = "折";
                }else{
                    tv_flag3.setBackgroundColor(0xFF1677FF);
                    modifyTitle = "改";
                }
                tv_flag3.setText(modifyTitle);
                tv_flag3.setVisibility(View.VISIBLE);
                nextFlagView = tv_flag2;
            }else{
                nextFlagView = tv_flag3;
            }
            TextView typeFlagView;
            if(isPrepaid){
                nextFlagView.setText("预");
                nextFlagView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themecolor));
                nextFlagView.setVisibility(View.VISIBLE);
                // Example: a modified, prepaid item shows the modify badge in flag3 and "预" in
                // flag2, and the type badge lands in flag1.
                typeFlagView = nextFlagView == tv_flag3 ? tv_flag2 : tv_flag1;
            }else{
                typeFlagView = nextFlagView;
            }
            // Types 5 and 8 keep this default title and change only the colour.
            String icoTitle = "套";
            int icoTitleColor;

            switch (operateType) {
                case 2:
                    icoTitle = "服";
                    icoTitleColor = 0xFFDC8941;
                    break;
                case 3:
                    icoTitle = "计";
                    icoTitleColor = 0xFF00B7F4;
                    break;
                case 4:
                    icoTitle = "次";
                    icoTitleColor = 0xFFA46CFF;
                    break;
                case 5:
                    icoTitleColor = 0xFFFFB015;
                    break;
                case 7://时间外包
                    icoTitle = "台";
                    icoTitleColor = 0xFF88CE53;
                    break;
                case 8:
                    icoTitleColor = 0xFF028DF8;
                    break;
                default:
                    icoTitle = "普";
                    icoTitleColor = 0xFF5C6BC0;
                    break;
            }
            // The type badge is always shown, in whichever slot is left after the modify and
            // prepaid badges.
            typeFlagView.setText(icoTitle);
            typeFlagView.setBackgroundColor(icoTitleColor);
            typeFlagView.setVisibility(View.VISIBLE);

            //商品图片展示
            GeneralUtils.setGoodImg(mContext, iv_goodsimage, operateType, goodsImg);

            //商品名称展示
            tv_goodsname.setText(goodsName);

            //规格展示
            if(Constant.hasFlavorGoodConsume && flavors != null && flavors.size() > 0){
                hasFlavor = true;
                specsStr = TasteItemBean.getShowText(flavors, ",");
            }
            tv_goodsspecs.setText(specsStr);
            tv_goodsspecs_arrow.setVisibility(hasFlavor ? View.VISIBLE : View.GONE);

            //价格展示
            String priceStr = (CommonUtils.getRMBMark() + CommonUtils.showDouble(price,true));
            tv_goodsprice.setText(priceStr);

            // Type 4 never shows an original price; otherwise a gap above 1E-5 counts as a price
            // change. Example: price 8 against unit price 10 shows a struck ¥10 under ¥8.
            if(operateType != 4 && Math.abs(price - unitPrice) > 1E-5){//存在调价情况 展示原价
                String unitPriceStr = (CommonUtils.getRMBMark() + CommonUtils.showDouble(unitPrice,true));
                tv_goodsunitprice.setText(unitPriceStr);
                tv_goodsunitprice.setVisibility(View.VISIBLE);
            }else{
                tv_goodsunitprice.setVisibility(View.GONE);
            }

            // The pause countdown and delay button are hidden by default and reopened only for
            // paused rows that auto-recover.
            tv_time_stop.setVisibility(View.GONE);
            tv_delaytime.setVisibility(View.GONE);

            // Rows from a rest order cannot be deleted; for timed rows this is overridden below by
            // adapterType alone.
            boolean showDelete = !isRest;//是否展示删除按钮

            // Clears listeners left from a recycled row, so a control with no listener set below
            // stays inert.
            tv_goodsdelete.setOnClickListener(null);
            tv_goodsoperate.setOnClickListener(null);
            iv_increase.setOnClickListener(null);
            iv_decrease.setOnClickListener(null);
            tv_delaytime.setOnClickListener(null);
            //非计时商品展示份数，计时商品展示计时状态
            boolean isTiming = operateType == 3 || operateType == 7;
            if(!isTiming) {//非计时商品
                iv_time.setVisibility(View.GONE);
                tv_time_status.setVisibility(View.GONE);
                String countStr = CommonUtils.showDouble(count,false);
                // Editable rows get the stepper tagged with the item; rest rows show a read-only
                // "x" count in its place.
                if(!isRest){
                    iv_increase.setVisibility(View.VISIBLE);
                    iv_decrease.setVisibility(View.VISIBLE);
                    tv_goodscount.setVisibility(View.VISIBLE);
                    tv_goodscount.setText(countStr);
                    iv_decrease.setTag(item);
                    iv_decrease.setOnClickListener(onClickListener);
                    iv_increase.setTag(item);
                    iv_increase.setOnClickListener(onClickListener);
                }else{
                    // INVISIBLE rather than GONE keeps the stepper's space in the layout.
                    iv_increase.setVisibility(View.INVISIBLE);
                    iv_decrease.setVisibility(View.INVISIBLE);
                    tv_goodscount.setVisibility(View.INVISIBLE);
                    tv_goodscount2.setVisibility(View.VISIBLE);
                    tv_goodscount2.setText("x"+countStr);
                }
            }else{//计时商品直接显示时间
                // Timed rows can be deleted in any list except the read-only one, even when they
                // come from a rest order.
                showDelete = adapterType != 1;
                iv_time.setVisibility(View.VISIBLE);
                tv_time_status.setVisibility(View.VISIBLE);
                iv_increase.setVisibility(View.GONE);
                iv_decrease.setVisibility(View.GONE);
                tv_goodscount.setVisibility(View.GONE);
                // A non-empty charge rule name replaces the goods name for RoomDetails timed rows.
                if(chargeName != null && chargeName.length() > 0){
                    tv_goodsname.setText(chargeName);
                }
                // Each status case adds its label to the formatted duration; a status outside 0 to
                // 2 shows the duration alone.
                String timeStatusStr = GeneralUtils.showTimeProductTime(totalMin);
                switch (stopStatus){
                    case 0://正常计数
                        timeStatusStr +="丨正常计时";
                        iv_time.setImageResource(R.drawable.icon_time_start);
                        tv_time_status.setTextColor(ContextCompat.getColor(mContext,R.color.themecolor));
                        break;
                    case 1://暂停
                        timeStatusStr +="丨暂停计时";
                        iv_time.setImageResource(R.drawable.icon_time_stop);
                        tv_time_status.setTextColor(ContextCompat.getColor(mContext,R.color.text_66));
                        // Only an auto-recovering pause shows the remaining pause time and the
                        // delay button.
                        if(clockStopInfoBean != null && clockStopInfoBean.getIsAutoRecovery() == 1){
                            tv_time_stop.setVisibility(View.VISIBLE);
                            tv_delaytime.setVisibility(View.VISIBLE);
                            int minute = clockStopInfoBean.getClockStopDuration();
                            // The duration is in minutes. Example: 135 gives "2小时15分钟".
                            String timeStopStr = "剩余暂停时长：" + minute / 60 + "小时" + minute % 60 + "分钟";
                            tv_time_stop.setText(timeStopStr);
                            tv_delaytime.setTag(item);
                            tv_delaytime.setOnClickListener(onClickListener);
                        }
                        break;
                    case 2://计时结束
                        timeStatusStr +="丨结束计时";
                        iv_time.setImageResource(R.drawable.icon_time_stop);
                        tv_time_status.setTextColor(ContextCompat.getColor(mContext,R.color.black99));
                        break;
                }
                tv_time_status.setText(timeStatusStr);
            }

            // Any adapterType other than 1 is the ordering list, where delete and operate may
            // appear.
            if(adapterType != 1){//点单
                if(showDelete){
                    tv_goodsdelete.setVisibility(View.VISIBLE);
                    tv_goodsdelete.setTag(item);
                    tv_goodsdelete.setOnClickListener(onClickListener);
                }else {
                    tv_goodsdelete.setVisibility(View.GONE);
                }

                // hasOp is false only for type 7 goods beans that did not come from a rest order.
                if(hasOp){
                    tv_goodsoperate.setVisibility(View.VISIBLE);
                    tv_goodsoperate.setTag(item);
                    tv_goodsoperate.setOnClickListener(onClickListener);
                }else {
                    tv_goodsoperate.setVisibility(View.GONE);
                }

            }else{
                tv_goodsdelete.setVisibility(View.GONE);
                tv_goodsoperate.setVisibility(View.GONE);
                // In the read-only list the stepper is made INVISIBLE even for timed rows, which
                // the earlier branch had set to GONE.
                iv_increase.setVisibility(View.INVISIBLE);
                iv_decrease.setVisibility(View.INVISIBLE);
            }
            // Specs views get the item tag and listener only when flavor text is shown; otherwise
            // their listeners are cleared so recycled rows do not react.
            if(hasFlavor){
                tv_goodsspecs.setTag(item);
                tv_goodsspecs.setOnClickListener(onClickListener);
                tv_goodsspecs_arrow.setTag(item);
                tv_goodsspecs_arrow.setOnClickListener(onClickListener);
            }else{
                tv_goodsspecs.setOnClickListener(null);
                tv_goodsspecs_arrow.setOnClickListener(null);
            }
        }
    }

}

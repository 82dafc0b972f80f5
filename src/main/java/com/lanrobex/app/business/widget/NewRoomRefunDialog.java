/*
 * Confirms cancelling an advance payment and sends the refund request. showDialog lists the
 * advance-charge entries with their total, pairs each entry with an editable refund method, and
 * filters the payment methods on offer. Confirm calls regressionDeposit, which builds the request
 * from the paired lists, posts it through NetClient and reports back through the CommonListener on
 * success. paymentList and selectRefunPayTypeList are filled together, index by index.
 * PaymentAdapter edits the same PaymentConfigBean objects that the request later reads, so a
 * method picked in a row changes that row's RefundCode. The picker opens only after a failure with
 * code 300907 sets selectPayTypeState.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NewRoomRefunDialog extends Dialog {

    /**
     * Created once in init over paymentList. Later showings refill that list instead of replacing
     * it, so the adapter keeps seeing current data.
     */
    private PaymentAdapter paymentAdapter;

    private List<AdvanceChargeLogBean> paymentList = new ArrayList<>();

    /**
     * Holds one PaymentConfigBean per paymentList entry at the same index, starting with that
     * entry's original payment code and name.
     */
    private List<PaymentConfigBean> selectRefunPayTypeList = new ArrayList<>();

    /**
     * Payment methods offered in the picker. refunPayTypeNameList holds their names at the same
     * indexes, so a picker index maps straight back to this list.
     */
    private List<SubscribePayMethod.ListBean> refunPayTypeList = new ArrayList<>();

    private List<String> refunPayTypeNameList = new ArrayList<>();

    /**
     * 0 keeps the refund-method picker closed. onFailure sets 1 when the server answers with code
     * 300907.
     */
    private int selectPayTypeState=0;

    public NewRoomRefunDialog(Context context) {
        super(context);
        init();
    }

    public NewRoomRefunDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected NewRoomRefunDialog(Context context, boolean cancelable,
                                 OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Called from every constructor, so paymentAdapter exists before showDialog binds it.
     */
    private void init(){
        paymentAdapter = new PaymentAdapter(getContext(),paymentList, R.layout.item_refun_payment);
    }

    /**
     * type only selects the title and amount caption; confirm always calls regressionDeposit with
     * type 2. Any exception while building the view is printed and swallowed, in which case the
     * dialog may not be shown.
     */
    public void showDialog(BaseActivity baseActivity, int type, String id, List<AdvanceChargeLogBean> list,boolean isStopTimeListZero,
                           boolean isOutRoom,List<SubscribePayMethod.ListBean> subscribePayMethodList, boolean isCancelAble, boolean isOutsideCloseDialog, CommonListener listener) {
        try {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.dialog_newroomrefun, null);
            setContentView(view);

            setCancelable(isCancelAble);
            if (isCancelAble) {
                setCanceledOnTouchOutside(isOutsideCloseDialog);
            }

            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_amounttitle = view.findViewById(R.id.tv_amounttitle);
            TextView tv_amount = view.findViewById(R.id.tv_amount);

            WrapListView wlv_payments = view.findViewById(R.id.wlv_payments);

            ConstraintLayout cl_dialog = view.findViewById(R.id.cl_dialog);
            ConstraintSet set = new ConstraintSet();
            set.clone(cl_dialog);
            // Caps the payment list's scroll area at half the screen height, so a long list
            // scrolls inside the dialog.
            set.constrainMaxHeight(R.id.sv_payment, UIUtils.getScreenHight() / 2);
            set.applyTo(cl_dialog);


            switch (type){
                case 1:{
                    tv_title.setText("确认取消预约");
                    tv_amounttitle.setText("该预约单据存在预付款 ");
                }
                break;
                case 2:{
                    tv_title.setText("确认撤销预付款");
                    tv_amounttitle.setText("预付款 ");
                }
                break;
                default:{
                    tv_title.setText("确认取消挂单");
                    tv_amounttitle.setText("该挂单存在预付款 ");
                }
                break;
            }

            // All four lists are fields reused across showings and must be cleared before
            // refilling. Otherwise old entries would be sent again and the index pairing would
            // drift.
            paymentList.clear();

            selectRefunPayTypeList.clear();

            refunPayTypeList.clear();

            refunPayTypeNameList.clear();

            // Sums PaymentAmount over all entries. For example, amounts 50 and 30.5 give 80.5,
            // which is passed to CommonUtils.showDouble after the RMB mark.
            double ptotal=0;
            if(list!=null){
                for (AdvanceChargeLogBean advanceChargeLogBean : list) {
                    paymentList.add(advanceChargeLogBean);
                    ptotal+=advanceChargeLogBean.PaymentAmount;
                    PaymentConfigBean paymentConfigBean=new PaymentConfigBean();
                    paymentConfigBean.setCode( advanceChargeLogBean.PaymentCode);
                    paymentConfigBean.setName(advanceChargeLogBean.PaymentCodeName);
                    selectRefunPayTypeList.add(paymentConfigBean);
                }
            }

            tv_amount.setText(CommonUtils.getRMBMark()+CommonUtils.showDouble(ptotal,true));

            // Codes 005 and 003 are never offered, and 002 is offered only when isStopTimeListZero
            // is true. A method with a null code is kept.
            if(subscribePayMethodList!=null){
                for (SubscribePayMethod.ListBean listBean : subscribePayMethodList) {
                    String tag=listBean.getPaymentCode();
                    boolean isShow=true;
                    if(tag!=null){
                        if(tag.equals("005")){
                            isShow=false;
                        }else if (tag.equals("003")){
                            isShow=false;
                        }else if(tag.equals("002")&&!isStopTimeListZero){
                            isShow=false;
                        }
                    }
                    if(isShow){
                        refunPayTypeList.add(listBean);

                        String paymentName = listBean.getPaymentName();
                        // A null name becomes an empty string rather than being skipped, so both
                        // lists stay the same length.
                        if (paymentName == null){
                            paymentName = "";
                        }
                        refunPayTypeNameList.add(paymentName);
                    }
                }
            }

            wlv_payments.setAdapter(paymentAdapter);
            show();

            // Close and cancel dismiss without sending a request. Confirm leaves the dialog open
            // until the request succeeds.
            View.OnClickListener mClickListener = (View view1) -> {
                int id1 = view1.getId();
                if(id1 != R.id.tv_confirm) {
                    if(id1 == R.id.iv_close || id1 == R.id.tv_cancel) {
                        NewRoomRefunDialog.this.dismiss();
                    }
                }else {
                    regressionDeposit(baseActivity,2,id,listener);
                }
            };

            View iv_close = view.findViewById(R.id.iv_close);
            if (iv_close != null) {
                iv_close.setOnClickListener(mClickListener);
            }

            View tv_cancel = view.findViewById(R.id.tv_cancel);
            if (tv_cancel != null) {
                tv_cancel.setOnClickListener(mClickListener);
            }

            View tv_confirm = view.findViewById(R.id.tv_confirm);
            if (tv_confirm != null) {
                tv_confirm.setOnClickListener(mClickListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Type 2 builds a RevokeAdvanceCharge with one entry per payment. Any other type builds a
     * RegressionDeposit that also carries bill, reservation and member fields, and type 1 also
     * sets the reservation Id and posts to the reservation cancel path. Each refund amount is the
     * full PaymentAmount of its entry. RefundCode comes from selectRefunPayTypeList at the same
     * index, which requires both lists to have equal length.
     */
    private  void regressionDeposit(BaseActivity baseActivity,int type,String id,CommonListener listener){
        String url="";
        String sendData="";

        if(type==2){
            AdvanceChargeLogBean.RevokeAdvanceCharge revokeAdvanceCharge =new AdvanceChargeLogBean.RevokeAdvanceCharge();
            List<AdvanceChargeLogBean.RevokeAdvanceChargeData> mlist=new ArrayList<>();
            for (int i = 0; i < paymentList.size(); i++) {
                AdvanceChargeLogBean advanceChargeLogBean= paymentList.get(i);
                PaymentConfigBean paymentConfigBean = selectRefunPayTypeList.get(i);
                AdvanceChargeLogBean.RevokeAdvanceChargeData data=new AdvanceChargeLogBean.RevokeAdvanceChargeData();
                data.ChangeType=advanceChargeLogBean.ChangeType;
                data.Id=advanceChargeLogBean.Id;
                data.RefundAmount=advanceChargeLogBean.PaymentAmount;
                data.RefundCode =paymentConfigBean.getCode();
                mlist.add(data);
            }
            revokeAdvanceCharge.ReqList=mlist;
            url = NetClient.getJavaServerAddr()+"api/GeneralInterface/RevokeAdvanceCharge";
            sendData = GeneralUtils.getGsonUtil().toJson(revokeAdvanceCharge);
        }else {
            AdvanceChargeLogBean.RegressionDeposit regressionDepositNew=new AdvanceChargeLogBean.RegressionDeposit();
            List<AdvanceChargeLogBean.DepositData> list=new ArrayList<>();
            for (int i = 0; i < paymentList.size(); i++) {
                AdvanceChargeLogBean advanceChargeLogBean=paymentList.get(i);
                PaymentConfigBean paymentConfigBean=selectRefunPayTypeList.get(i);
                AdvanceChargeLogBean.DepositData data=new AdvanceChargeLogBean.DepositData();
                data.ChangeType =advanceChargeLogBean.ChangeType;
                data.Id=advanceChargeLogBean.Id;
                data.BillCode=advanceChargeLogBean.BillCode;
                data.ReservationBillCode = advanceChargeLogBean.ReservationBillCode;
                data.MemID=advanceChargeLogBean.MemID;
                data.RefundAmount=advanceChargeLogBean.PaymentAmount;
                data.RefundCode =paymentConfigBean.getCode();
                list.add(data);
            }
            regressionDepositNew.Data=list;

            if(type==1){
                regressionDepositNew.Id = id;
                url = NetClient.getJavaServerAddr()+"room/reservation/order/cancel";
            }else {
                url = NetClient.getJavaServerAddr()+"api/GeneralInterface/RegressionDeposit";
            }

            sendData = GeneralUtils.getGsonUtil().toJson(regressionDepositNew);
        }




        // This showLoading is matched by hideLoading in both callbacks.
        baseActivity.showLoading();
        NetClient.postJsonStrAsyn(url, sendData, new NetClient.ResultCallback<BaseResult<Object, String,String>>() {

            @Override
            public void onSuccess(int code, BaseResult<Object, String,String> retObj) {
                baseActivity.hideLoading();

                switch (type){
                    case 1:{
                        ToastUtil.show("取消预约成功");
                    }
                    break;
                    case 2:{
                        ToastUtil.show("撤销预付款成功");
                    }
                    break;
                    default:{

                    }
                    break;
                }


                // The listener receives 0 as its second argument and is called before the dialog
                // is dismissed.
                if(listener!=null) {
                    listener.invoke(null,0, null,null,null,null);
                }
                NewRoomRefunDialog.this.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Code 300907 unlocks the refund-method picker. The dialog stays open, so the user
                // can change methods and confirm again.
                if(code==300907){
                    selectPayTypeState=1;
                }

                baseActivity.hideLoading();
                ToastUtil.show(errorMessage);
            }
        });
    }


    class PaymentAdapter extends CommonAdapter<AdvanceChargeLogBean> {

        public PaymentAdapter(Context context, List<AdvanceChargeLogBean> mDatas, int itemLayoutID) {
            super(context, mDatas, itemLayoutID);
        }

        @Override
        public void convert(CommonVHolder holder, final AdvanceChargeLogBean item, int position) {

            TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
            LinearLayout ll_back = (LinearLayout) holder.getView(R.id.ll_back);

            TextView tv_back = (TextView) holder.getView(R.id.tv_back);

            tv_pay.setText(item.PaymentCodeName+"："+CommonUtils.getRMBMark()+CommonUtils.showDouble(item.PaymentAmount,true));
            // ChangeType 1 rows show 计次账户 in grey and clear the click listener, so such a row
            // cannot open the picker.
            if(item.ChangeType==1){
                tv_back.setText("计次账户");
                tv_back.setTextColor(Color.GRAY);
                ll_back.setOnClickListener(null);

            }else {
                if(selectRefunPayTypeList!=null&&selectRefunPayTypeList.size()>0) {
                    // Reads the paired bean by row position; regressionDeposit reads this same
                    // object, so a selection made here is what gets sent.
                    final PaymentConfigBean paymentConfigBean1 = selectRefunPayTypeList.get(position);
                    tv_back.setText(paymentConfigBean1.getName());
                    tv_back.setTextColor(Color.parseColor("#333333"));
                    ll_back.setOnClickListener(v -> {
                        // The state is checked at click time, so rows bound before the 300907
                        // failure still open the picker afterwards.
                        if(selectPayTypeState==1) {
                            new MaterialDialog.Builder(NewRoomRefunDialog.this.getContext())
                                    .title("请选择退还方式")
                                    .positiveText("确认").negativeText("取消").theme(Theme.LIGHT)
                                    .items(refunPayTypeNameList).itemsCallback(new MaterialDialog.ListCallback() {//相当于setitems
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        // which indexes refunPayTypeList directly, because the
                                        // picker was given refunPayTypeNameList, built in the same
                                        // order. The row label is updated in place without
                                        // refreshing the adapter.
                                        SubscribePayMethod.ListBean payTypeBean = refunPayTypeList.get(which);
                                        paymentConfigBean1.setName(payTypeBean.getPaymentName());
                                        paymentConfigBean1.setCode(payTypeBean.getPaymentCode());
                                        tv_back.setText(paymentConfigBean1.getName());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            }).show().show();
                        }
                    });
                }
            }
        }

    }
}

/*
 * Lets the user spend uses of a combo ticket card on its goods, then confirm the choice.
 * setContent supplies the card. onCreateDialog shows the card's name, total and remaining count,
 * keeps the card's own goods objects in goodsTicketPackgeListBeans, and builds field-by-field
 * copies in packgeListBeans for the list adapter to edit. The add and remove buttons change
 * selectNum and orderUseCount on those copies, capped per item by its number and across the card
 * by totalNum through getAllCount. Confirming writes the edited counts back onto the originals by
 * goodsId and hands them to the CallBack, so setContent and setCallback must be called before the
 * dialog is created and confirmed.
 */
package com.lanrobex.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 套票卡商品选择弹窗
 */
public class ComboTicketCardDialog extends DialogFragment {

    private View contentView;
    private View defineView;
    /**
     * Card whose goods are offered; when null, the header texts and the list stay empty.
     */
    private GoodsTicketPackgeBean ticketPackgeBean;
    /**
     * Holds the same objects the card's getGoodsList returned; they change only on confirm, when
     * the edited counts are copied onto them and the list is passed to the callback.
     */
    List<GoodsTicketPackgeListBean> goodsTicketPackgeListBeans=new ArrayList<>();
    /**
     * Copies of each goods item that back the adapter; add and remove edit only these, so closing
     * or cancelling leaves the card's objects as they were.
     */
    List<GoodsTicketPackgeListBean> packgeListBeans=new ArrayList<>();
    List<GoodsTicketPackgeListBean> sureData=new ArrayList<>();
    /**
     * Remaining uses on the whole card, taken from the card's number; getAllCount may not pass it.
     * It stays 0 on a new instance with no card, which makes every add show the not-enough toast.
     */
    int totalNum=0;

    public static ComboTicketCardDialog newInstance() {
        ComboTicketCardDialog dialog = new ComboTicketCardDialog();
        return dialog;
    }

    public void setContent(GoodsTicketPackgeBean content) {
        this.ticketPackgeBean = content;

    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_combo_ticket_card, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        // Cleared first because onCreateDialog can run again on the same fragment instance;
        // without this the goods would be appended a second time.
        sureData.clear();
        packgeListBeans.clear();
        goodsTicketPackgeListBeans.clear();
        ImageView close = contentView.findViewById(R.id.close);
        TextView combo_ticket_name = contentView.findViewById(R.id.combo_ticket_name);
        TextView combo_ticket_count = contentView.findViewById(R.id.combo_ticket_count);
        TextView combo_ticket_residue = contentView.findViewById(R.id.combo_ticket_residue);

        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView sure = contentView.findViewById(R.id.sure);

        RecyclerView combolist = contentView.findViewById(R.id.combolist);
        combolist.setLayoutManager(new LinearLayoutManager(getActivity()));
        ComboTicketGoodsAdapter comboTicketGoodsAdapter =new ComboTicketGoodsAdapter(R.layout.item_combo_ticket_goods,packgeListBeans);
        combolist.setAdapter(comboTicketGoodsAdapter);
        if (ticketPackgeBean!=null){
            // The header shows the card's total count and its remaining count; the remaining count
            // also becomes the card-wide cap.
            totalNum=ticketPackgeBean.getNumber();
            combo_ticket_name.setText(ticketPackgeBean.getTicketPackageName());
            combo_ticket_count.setText(ticketPackgeBean.getTotalNumber()+"");
            combo_ticket_residue.setText(ticketPackgeBean.getNumber()+"");
            if (ticketPackgeBean.getGoodsList()!=null&&ticketPackgeBean.getGoodsList().size()>0){
                goodsTicketPackgeListBeans.addAll(ticketPackgeBean.getGoodsList());
                for (GoodsTicketPackgeListBean goods:ticketPackgeBean.getGoodsList()) {
                    // Fresh copy so adapter edits don't reach the card's object; selectNum and
                    // orderUseCount start from the card's values, so earlier selections show up
                    // again.
                    GoodsTicketPackgeListBean  ticketPackgeListBean=new GoodsTicketPackgeListBean();

                    ticketPackgeListBean.setIsLimit(goods.getIsLimit());
                    ticketPackgeListBean.setGoodsType(goods.getGoodsType());
                    ticketPackgeListBean.setGoodsName(goods.getGoodsName());
                    ticketPackgeListBean.setStock(goods.getStock());
                    ticketPackgeListBean.setNumber(goods.getNumber());
                    ticketPackgeListBean.setGoodsId(goods.getGoodsId());
                    ticketPackgeListBean.setGoodsCode(goods.getGoodsCode());
                    ticketPackgeListBean.setTotalNumber(goods.getTotalNumber());
                    ticketPackgeListBean.setStock(goods.getStock());
                    ticketPackgeListBean.setSelectNum(goods.getSelectNum());
                    ticketPackgeListBean.setOrderUseCount(goods.getOrderUseCount());
                    packgeListBeans.add(ticketPackgeListBean);
                }
                comboTicketGoodsAdapter.notifyDataSetChanged();
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The first back press (repeat count 0) is consumed so the back key does not close the
        // dialog; with outside touches off, the close and cancel buttons dismiss it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.f("sureData:"+new Gson().toJson(goodsTicketPackgeListBeans));
                // Every original whose goodsId equals an edited copy's receives that copy's
                // selectNum and orderUseCount; if two copies share an id, the later one wins. The
                // handler does not dismiss the dialog.
                for (GoodsTicketPackgeListBean mp:packgeListBeans) {
                    for (int i=0;i<goodsTicketPackgeListBeans.size();i++){
                        if (mp.getGoodsId().equals(goodsTicketPackgeListBeans.get(i).getGoodsId())){
                            goodsTicketPackgeListBeans.get(i).setSelectNum(mp.getSelectNum());
                            goodsTicketPackgeListBeans.get(i).setOrderUseCount(mp.getOrderUseCount());
                        }
                    }
                }

                if (callBack!=null){
                    callBack.onCall(goodsTicketPackgeListBeans);
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.CENTER;
        // Width is 85% of the screen width, e.g. 918 px on a 1080 px display, centred with a 60%
        // dim behind.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }



    /**
     * Receives the card's original goods objects, carrying the confirmed selectNum and
     * orderUseCount.
     */
    public interface CallBack{
        void onCall(List<GoodsTicketPackgeListBean> goodsList);
    }

    CallBack  callBack;

    public void setCallback(CallBack callback){
       this.callBack=callback;
    }

    /**
     * 适配器
     */
    public class ComboTicketGoodsAdapter extends BaseQuickAdapter<GoodsTicketPackgeListBean, BaseViewHolder> {

        public ComboTicketGoodsAdapter(int layoutResId, @Nullable List<GoodsTicketPackgeListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GoodsTicketPackgeListBean item) {
            RelativeLayout rl_content =helper.getView(R.id.rl_content);
            LinearLayout ll_operate = helper.getView(R.id.ll_operate_combo);
            TextView tv_cake_num = helper.getView(R.id.select_num);
            ImageView ivDel = helper.getView(R.id.del);
            ImageView ivAdd = helper.getView(R.id.add);
            TextView name =helper.getView(R.id.name);

                // Background and alpha are reset on every bind because row views are recycled and
                // would otherwise keep another item's look.
                rl_content.setBackground(null);
                // A count of zero or less shows "0" in the default colours; any positive count
                // switches the text and background to the theme style.
                if (item.getSelectNum()<=0) {
                    tv_cake_num.setText("0");
                    tv_cake_num.setTextColor(ContextCompat.getColor(ComboTicketCardDialog.this.getContext(), R.color.color_333333));
                    name.setTextColor(ContextCompat.getColor(ComboTicketCardDialog.this.getContext(), R.color.color_333333));
                    rl_content.setBackgroundResource(R.drawable.combo_ticket_card_goods_default_backgroup);
                }else {
                    tv_cake_num.setText(item.getSelectNum()+"");
                    tv_cake_num.setTextColor(ContextCompat.getColor(ComboTicketCardDialog.this.getContext(), R.color.themebg));
                    name.setTextColor(ContextCompat.getColor(ComboTicketCardDialog.this.getContext(), R.color.themebg));
                    rl_content.setBackgroundResource(R.drawable.combo_ticket_card_goods_backgroup);
            }


                rl_content.setAlpha(1f);
            helper.setText(R.id.name,item.getGoodsName());

            helper.setText(R.id.stock,"(剩余"+item.getNumber()+"次)");
            // Only limited items (isLimit not 0) show the remaining-count label; a limited item
            // with no uses left is drawn at half opacity.
            if (item.getIsLimit()==0){
                helper.setGone(R.id.stock,false);

            }else {
                helper.setGone(R.id.stock,true);
                if (item.getNumber()<=0){
                    rl_content.setAlpha(0.5f);
                }
            }
            ivAdd.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Limited items with number 0 or less ignore the click. Unlimited items need
                    // only the card-wide check; limited items must also have orderUseCount below
                    // their number. E.g. number 2 with orderUseCount 2 gives the upper-limit
                    // toast, while orderUseCount 1 with getAllCount 3 and totalNum 3 gives the
                    // not-enough toast.
                    if (item.getNumber()>0||item.getIsLimit()==0){
                        if (item.getIsLimit()==0){
                            if(getAllCount()>=totalNum){
                                ToastUtil.show("套票卡剩余次数不足！");
                            }else {
                                item.setSelectNum(item.getSelectNum()+1);
                                item.setOrderUseCount(item.getOrderUseCount()+1);
                                // Rebinds every row, which also re-registers these listeners with
                                // the current item.
                                notifyDataSetChanged();
                            }

                        }else {
                            if(item.getOrderUseCount()>=item.getNumber()){
                                ToastUtil.show("使用次数已达上限！");
                            }else {
                                if(getAllCount()>=totalNum){
                                    ToastUtil.show("套票卡剩余次数不足！");
                                }else {
                                    item.setSelectNum(item.getSelectNum()+1);
                                    item.setOrderUseCount(item.getOrderUseCount()+1);
                                    notifyDataSetChanged();
                                }
                            }

                        }
                    }
                }
            });
            ivDel.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // 已选数量为0时不再减少
                    if ((item.getNumber()>0||item.getIsLimit()==0)&&item.getSelectNum()>0){
                        item.setSelectNum(item.getSelectNum()-1);
                        item.setOrderUseCount(item.getOrderUseCount()-1);
                        notifyDataSetChanged();
                    }
                }
            });
    }
 }


    /**
     * Sums orderUseCount over the edited copies, including counts carried in from the card; e.g. 1
     * and 2 give 3, which with totalNum 3 blocks any further add.
     */
    private int getAllCount(){
        int countSum = 0;
        for (GoodsTicketPackgeListBean detailsBean : packgeListBeans) {
            countSum = countSum +detailsBean.getOrderUseCount();
        }
        return countSum;
    }
}

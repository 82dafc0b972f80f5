/*
 * Shows a room package ticket card as a centered dialog where the user picks how many times to use
 * each item on the card. setContent must run before the dialog is created, because onCreateDialog
 * copies the card's items into packgeListBeans, which the inner adapter edits on plus and minus
 * taps. Before any increase, uses already in the shop selection list plus the counts picked here
 * are checked against the card's number and against each capped item's number. Confirming copies
 * the picked counts back onto the original items by goods id and passes that list to the callback.
 */
package com.lanrobex.app.ui.dialog;

import android.app.Dialog;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客房套票卡
 */
public class ComboRoomTicketCardDialog extends DialogFragment {
    CallBack callBack;
    private View contentView;
    private GoodsTicketPackgeBean ticketPackgeBean;
    private String cardId;
    private View defineView;
    /**
     * goodsTicketPackgeListBeans holds the card's original item objects and is the list the
     * callback receives. packgeListBeans holds the field-by-field copies the adapter edits, so
     * taps leave the originals alone until confirmation.
     */
    List<GoodsTicketPackgeListBean> goodsTicketPackgeListBeans = new ArrayList<>();
    List<GoodsTicketPackgeListBean> packgeListBeans = new ArrayList<>();
    List<GoodsTicketPackgeListBean> sureData = new ArrayList<>();
    /**
     * Total uses allowed on the card, set from getNumber in onCreateDialog; it stays 0 when no
     * content was set.
     */
    int totalNum = 0;


    /**
     * Creates the dialog with no arguments; its content arrives only through setContent.
     */
    public static ComboRoomTicketCardDialog newInstance() {
        ComboRoomTicketCardDialog composeDialog = new ComboRoomTicketCardDialog();
        return composeDialog;
    }

    /**
     * Only stored here; the values are read when onCreateDialog runs, so call this before the
     * dialog is shown.
     */
    public void setContent(GoodsTicketPackgeBean ticketPackgeBean, String cardId) {
        this.ticketPackgeBean = ticketPackgeBean;
        this.cardId = cardId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_combo_ticket_card, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.dialog);
        // Clearing first makes a re-created dialog start from the card's data again instead of
        // appending a second set of rows.
        sureData.clear();
        packgeListBeans.clear();
        goodsTicketPackgeListBeans.clear();

        ImageView close = contentView.findViewById(R.id.close);
        TextView name = contentView.findViewById(R.id.combo_ticket_name);
        TextView total = contentView.findViewById(R.id.combo_ticket_count);
        TextView residue = contentView.findViewById(R.id.combo_ticket_residue);
        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView sure = contentView.findViewById(R.id.sure);

        RecyclerView combolist = contentView.findViewById(R.id.combolist);
        combolist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets packgeListBeans while the list is still empty; notifyDataSetChanged
        // below refreshes it once the copies are added.
        ComboTicketGoodsAdapter comboTicketGoodsAdapter = new ComboTicketGoodsAdapter(R.layout.item_combo_ticket_goods, packgeListBeans);
        combolist.setAdapter(comboTicketGoodsAdapter);

        if (ticketPackgeBean != null) {
            totalNum = ticketPackgeBean.getNumber();
            name.setText(ticketPackgeBean.getTicketPackageName());
            total.setText(ticketPackgeBean.getTotalNumber() + "");
            // Counts uses this card already has in the shop selection list, found by card id.
            int allTotal = GeneralUtils.getAllTotal(NewNakeApplication.getSelectshoplist(), cardId);

            // Remaining is the card's number minus those uses, floored at 0. For example, 10 with
            // 4 used shows 6, and 10 with 12 used shows 0. The value is set once here and is not
            // updated by taps in the list.
            int reTotal = ticketPackgeBean.getNumber() - allTotal;
            residue.setText(reTotal > 0 ? reTotal + "" : "0");

            if (ticketPackgeBean.getGoodsList() != null && ticketPackgeBean.getGoodsList().size() > 0) {
                goodsTicketPackgeListBeans.addAll(ticketPackgeBean.getGoodsList());
                // Each item is copied field by field so that plus and minus change only the copies
                // until confirm copies the counts back.
                for (GoodsTicketPackgeListBean goodsTicketPackgeListBean : ticketPackgeBean.getGoodsList()) {
                    GoodsTicketPackgeListBean goodsTicketPackgeListBean2 = new GoodsTicketPackgeListBean();
                    goodsTicketPackgeListBean2.setIsLimit(goodsTicketPackgeListBean.getIsLimit());
                    goodsTicketPackgeListBean2.setGoodsType(goodsTicketPackgeListBean.getGoodsType());
                    goodsTicketPackgeListBean2.setGoodsName(goodsTicketPackgeListBean.getGoodsName());
                    goodsTicketPackgeListBean2.setStock(goodsTicketPackgeListBean.getStock());
                    goodsTicketPackgeListBean2.setNumber(goodsTicketPackgeListBean.getNumber());
                    goodsTicketPackgeListBean2.setGoodsId(goodsTicketPackgeListBean.getGoodsId());
                    goodsTicketPackgeListBean2.setGoodsCode(goodsTicketPackgeListBean.getGoodsCode());
                    goodsTicketPackgeListBean2.setTotalNumber(goodsTicketPackgeListBean.getTotalNumber());
                    goodsTicketPackgeListBean2.setStock(goodsTicketPackgeListBean.getStock());
                    goodsTicketPackgeListBean2.setSelectNum(goodsTicketPackgeListBean.getSelectNum());
                    goodsTicketPackgeListBean2.setOrderUseCount(goodsTicketPackgeListBean.getOrderUseCount());
                    packgeListBeans.add(goodsTicketPackgeListBean2);
                }
                comboTicketGoodsAdapter.notifyDataSetChanged();
            }
        }

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        // A back press with repeat count 0 is consumed, so back alone does not close the dialog
        // even though it is cancelable. The close and cancel buttons dismiss it instead.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        });

        close.setOnClickListener(view -> {
            dismiss();
        });

        // Cancel dismisses without calling the callback, so the original items keep their earlier
        // counts.
        cancle.setOnClickListener(view -> {
            dismiss();
        });
        /**
         * 确认
         */
        sure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Logs the original items before the picked counts are copied onto them.
                LogUtils.f("sureData:" + new Gson().toJson(goodsTicketPackgeListBeans));

                // Copies are matched to originals by goods id, which must be non-null on every
                // copy. If ids repeat, each matching original ends with the counts of the last
                // matching copy.
                for (GoodsTicketPackgeListBean packgeListBean : packgeListBeans) {
                    for (int i = 0; i < goodsTicketPackgeListBeans.size(); i++) {
                        if (packgeListBean.getGoodsId().equals(goodsTicketPackgeListBeans.get(i).getGoodsId())) {
                            goodsTicketPackgeListBeans.get(i).setSelectNum(packgeListBean.getSelectNum());
                            goodsTicketPackgeListBeans.get(i).setOrderUseCount(packgeListBean.getOrderUseCount());
                        }
                    }
                }
                // The dialog stays open after confirming. The callback gets the originals, which
                // now hold the picked counts, and nothing more happens when no callback is set.
                if (callBack != null) {
                    callBack.onCall(goodsTicketPackgeListBeans);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.CENTER;
        // The width is 85% of the display width; for example, 1080 px gives 918 px. The 0.6 dim
        // amount darkens the screen behind.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.alpha = 1f;
        lp.dimAmount = 0.6f;
        mDialog.getWindow().setAttributes(lp);
        return mDialog;
    }

    /**
     * Sums the counts picked in this dialog across all items, excluding uses already in the shop
     * selection list.
     */
    private int getAllCount() {
        int totals = 0;
        for (GoodsTicketPackgeListBean goodsTicketPackgeListBean : packgeListBeans) {
            totals += goodsTicketPackgeListBean.getOrderUseCount();
        }
        return totals;
    }

    /**
     * Sums the counts picked in this dialog, limited to copies with this goods id.
     */
    private int getItemUseCount(String goodsId) {
        int totals = 0;
        for (GoodsTicketPackgeListBean goodsTicketPackgeListBean : packgeListBeans) {
            if (goodsTicketPackgeListBean.getGoodsId().equals(goodsId)) {
                totals += goodsTicketPackgeListBean.getOrderUseCount();
            }
        }
        return totals;
    }


    /**
     * 套票商品列表适配器
     */
    public class ComboTicketGoodsAdapter extends BaseQuickAdapter<GoodsTicketPackgeListBean, BaseViewHolder> {

        public ComboTicketGoodsAdapter(int resId, List<GoodsTicketPackgeListBean> data) {
            super(resId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTicketPackgeListBean item) {

            RelativeLayout rl_content = helper.getView(R.id.rl_content);
            LinearLayout operate = helper.getView(R.id.ll_operate_combo);
            TextView select_num = helper.getView(R.id.select_num);
            ImageView del = helper.getView(R.id.del);
            ImageView add = helper.getView(R.id.add);
            TextView name = helper.getView(R.id.name);
            rl_content.setBackground(null);
            // An item with nothing picked uses the plain colors and default background. Any picked
            // count switches the name and number to the theme color and the selected background.
            if (item.getSelectNum() <= 0) {
                select_num.setText("0");
                select_num.setTextColor(ContextCompat.getColor(ComboRoomTicketCardDialog.this.getContext(), R.color.color_333333));
                name.setTextColor(ContextCompat.getColor(ComboRoomTicketCardDialog.this.getContext(), R.color.color_333333));
                rl_content.setBackgroundResource(R.drawable.combo_ticket_card_goods_default_backgroup);
            } else {
                select_num.setText(item.getSelectNum() + "");
                select_num.setTextColor(ContextCompat.getColor(ComboRoomTicketCardDialog.this.getContext(), R.color.themebg));
                name.setTextColor(ContextCompat.getColor(ComboRoomTicketCardDialog.this.getContext(), R.color.themebg));
                rl_content.setBackgroundResource(R.drawable.combo_ticket_card_goods_backgroup);
            }
            rl_content.setAlpha(1);

            helper.setText(R.id.name, item.getGoodsName());
            // An item's remaining count is its number minus the uses already in the selection list
            // for this card and goods id; picks made in this dialog are not subtracted. For
            // example, number 5 with 2 used shows (剩余3次), meaning "3 times left".
            int reTotalist = GeneralUtils.getGoodsUseTotal(NewNakeApplication.getSelectshoplist(), cardId, item.getGoodsId());
            helper.setText(R.id.stock, "(剩余" + (int) (item.getNumber() - reTotalist) + "次)");
            // IsLimit 0 marks an item without a per-item cap, so its remaining count is hidden.
            // Capped items with a number of 0 or less are dimmed to half opacity.
            if (item.getIsLimit() == 0) {
                helper.setGone(R.id.stock, false);
            } else {
                helper.setGone(R.id.stock, true);
                if (item.getNumber() <= 0) {
                    rl_content.setAlpha(0.5f);
                }
            }
            add.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //套票卡已用次数
                    int allTotal = GeneralUtils.getAllTotal(NewNakeApplication.getSelectshoplist(), cardId) + getAllCount();
                    //商品已用次数
                    int reTotalist = GeneralUtils.getGoodsUseTotal(NewNakeApplication.getSelectshoplist(), cardId, item.getGoodsId()) + getItemUseCount(item.getGoodsId());

                    // A capped item with a number of 0 or less ignores the tap with no message.
                    // Otherwise the card's selection-list uses plus all picks here must stay below
                    // totalNum. For example, totalNum 5 with 3 used elsewhere and 1 picked here
                    // allows exactly one more tap. Capped items also need their own uses and their
                    // own picks to stay below their number.
                    if (item.getNumber() > 0 || item.getIsLimit() == 0) {
                        if (item.getIsLimit() == 0) {
                            if (allTotal >= totalNum) {
                                ToastUtil.show("套票卡剩余次数不足！");
                            } else {
                                if (getAllCount() >= totalNum) {
                                    ToastUtil.show("套票卡剩余次数不足！");
                                } else {
                                    item.setSelectNum(item.getSelectNum() + 1);
                                    item.setOrderUseCount(item.getOrderUseCount() + 1);
                                    // Each accepted tap raises both the shown count and the
                                    // order-use count by one, then redraws every row.
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            //有套票卡剩余次数并且商品有剩余次数
                            if (allTotal >= totalNum) {
                                ToastUtil.show("套票卡剩余次数不足！");
                            } else {
                                if (reTotalist >= item.getNumber()) {
                                    ToastUtil.show("使用次数已达上限！");
                                } else if (item.getOrderUseCount() >= item.getNumber()) {
                                    ToastUtil.show("使用次数已达上限！");
                                } else if (getAllCount() >= totalNum) {
                                    ToastUtil.show("套票卡剩余次数不足！");
                                } else {
                                    item.setSelectNum(item.getSelectNum() + 1);
                                    item.setOrderUseCount(item.getOrderUseCount() + 1);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            });

            del.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Decreases only when something is picked, so counts never drop below 0. The
                    // availability test matches plus, so capped items with no number left cannot
                    // be changed.
                    if ((item.getNumber() > 0 || item.getIsLimit() == 0) && item.getSelectNum() > 0) {
                        item.setSelectNum(item.getSelectNum() - 1);
                        item.setOrderUseCount(item.getOrderUseCount() - 1);
                        notifyDataSetChanged();
                    }
                }
            });


        }
    }

    /**
     * Receives the original item list with the picked counts copied on; it is called once for each
     * confirm tap.
     */
    public interface CallBack {
        void onCall(List<GoodsTicketPackgeListBean> sureData);
    }

    /**
     * Set this before confirm is tapped; without it, confirm only copies the counts onto the
     * originals.
     */
    public void setCallback(CallBack callback) {
        this.callBack = callback;
    }
}

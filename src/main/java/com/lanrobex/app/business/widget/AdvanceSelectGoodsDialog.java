/*
 * A dialog anchored to the bottom of the screen that lists goods for the user to pick from, with a
 * select-all toggle and a running total. The constructors call init, which creates the adapter and
 * layout manager; showDialog then fills the shared goodsList with copies of the caller's items and
 * adds one extra item at the end that holds the total. An item counts as selected when its
 * isSelected is non-null. Both the adapter callback and the select-all handler add up TotalMoney
 * over every item except that last one and write the sum into it. Confirm hands the whole list to
 * the listener.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.adapter.AdvanceSelectGoodsAdapter;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSelectGoodsDialog extends Dialog {

    /**
     * Created once in init and reused by every showDialog call, which attaches it to the newly
     * inflated RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stays null until showDialog inflates the layout, so the adapter callback checks it before
     * using it.
     */
    private TextView tvSelectall;
    private AdvanceSelectGoodsAdapter goodsAdapter;
    /**
     * Shared with the adapter by reference, so showDialog clears and refills this same instance.
     * After a non-empty fill, its last element is the total row, not a real item.
     */
    private ArrayList<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList = new ArrayList<>();

    /**
     * Set only after the dialog is shown. The confirm click uses the captured showDialog
     * parameter, not this field.
     */
    private CommonListener listener;

    public AdvanceSelectGoodsDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public AdvanceSelectGoodsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected AdvanceSelectGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        // The callback ignores its six arguments and recomputes everything from goodsList. For
        // example, with items worth 10 (selected) and 5 (unselected), plus the total row, the loop
        // sets the total to 10, isAllSelect ends false, and the toggle resets to "全选".
        goodsAdapter = new AdvanceSelectGoodsAdapter(getContext(), goodsList, (a, b, c, d, e, f) -> {
            if (tvSelectall != null) {//全选，设置选中状态
                double totalMoney = 0;
                boolean isAllSelect = true;
                // Stops before the final index so the total row is never counted or tested.
                for (int i = 0; i < goodsList.size() - 1; i++) {
                    AdvanceChargeLogBean.AdvanceChargeGoods goods = goodsList.get(i);

                    if (goods.isSelected == null) {
                        isAllSelect = false;
                    } else {
                        totalMoney += goods.TotalMoney;
                    }
                }
                goodsList.get(goodsList.size() - 1).TotalMoney = totalMoney;
                if (isAllSelect) {
                    tvSelectall.setText("取消全选");
                    tvSelectall.setSelected(true);
                } else {
                    tvSelectall.setText("全选");
                    tvSelectall.setSelected(false);
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    }

    /**
     * 显示选择商品弹窗
     * type 2 选择已下单计时商品
     * cancelable 是否可手动关闭
     * listener 确认后回调所选商品列表
     */
    public void showDialog(int type, int position, List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList, MemCardBean memCardBean, boolean cancelable, boolean canceledOnTouchOutside, CommonListener listener) {
        try {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_advanceselectgoods, null);
            setContentView(v);
            setCancelable(cancelable);
            if (cancelable) {
                setCanceledOnTouchOutside(canceledOnTouchOutside);
            }

            RecyclerView rvGoods = v.findViewById(R.id.rv_goods);
            tvSelectall = v.findViewById(R.id.tv_selectall);
            ConstraintLayout cl_dialog = v.findViewById(R.id.cl_dialog);

            //recyclerview设置Maxheight属性
            ConstraintSet  mSet = new ConstraintSet();
            mSet.clone(cl_dialog);
            // The list grows with its content up to two thirds of the screen height; a
            // 1920-pixel-tall screen gives a 1280-pixel limit.
            mSet.constrainMaxHeight(R.id.rv_goods,  UIUtils.getScreenHight() * 2 / 3);
            mSet.applyTo(cl_dialog);

            // Only type 2 changes the title and switches the adapter mode. Any other type keeps
            // the title from the layout.
            if (type == 2) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText("选择已下单计时商品");
                goodsAdapter.adapterType = 2;
            }

            // Clearing first stops repeated showDialog calls from piling up items. With a null or
            // empty input the list stays empty and no total row is added.
            this.goodsList.clear();
            if (goodsList != null && goodsList.size() > 0) {

                double totalMoney = 0;
                boolean isAllSelect = true;
                // Each item becomes a new instance, so later select toggles change the dialog's
                // copies instead of the caller's objects. Selection and total are read from the
                // source item before copying.
                for (AdvanceChargeLogBean.AdvanceChargeGoods goods : goodsList) {//深拷贝
                    AdvanceChargeLogBean.AdvanceChargeGoods selectGoods = new AdvanceChargeLogBean.AdvanceChargeGoods();
                    if (goods.isSelected == null) {
                        isAllSelect = false;
                    } else {
                        totalMoney += goods.TotalMoney;
                    }
                    CommonUtils.copyFields(goods, selectGoods, 0, true);
                    this.goodsList.add(selectGoods);
                }

                if (isAllSelect) {
                    tvSelectall.setText("取消全选");
                    tvSelectall.setSelected(true);
                }

                // 末尾一项用于显示合计金额
                AdvanceChargeLogBean.AdvanceChargeGoods goods = new AdvanceChargeLogBean.AdvanceChargeGoods();
                goods.TotalMoney = totalMoney;
                this.goodsList.add(goods);
            }

            rvGoods.setLayoutManager(linearLayoutManager);
            rvGoods.setAdapter(goodsAdapter);
            // One handler serves the confirm, close and select-all views and tells them apart by
            // view id.
            View.OnClickListener onClickListener = v1 -> {

                switch (v1.getId()) {
                    case R.id.tv_confirm: {
                        if (listener != null) {
                            // The list handed back still includes the trailing total row.
                            listener.invoke(this.goodsList, 0, null, null, null, null);
                        }
                        dismiss();
                        break;
                    }
                    case R.id.iv_close: {
                        dismiss();
                        break;
                    }
                    case R.id.tv_selectall: {
                        // The new state is the opposite of the toggle's current selected flag.
                        // That flag may have been set by showDialog or by the adapter callback.
                        boolean isSelect = !tvSelectall.isSelected();
                        if (isSelect) {
                            tvSelectall.setText("取消全选");
                            tvSelectall.setSelected(true);
                        } else {
                            tvSelectall.setText("全选");
                            tvSelectall.setSelected(false);
                        }


                        double totalMoney = 0;
                        for (int i = 0; i < this.goodsList.size() - 1; i++) {
                            AdvanceChargeLogBean.AdvanceChargeGoods goods = this.goodsList.get(i);
                            // Any non-null value marks an item as selected, and null clears it.
                            // This matches the null test used when totals are computed.
                            goods.isSelected = isSelect ? "" : null;
                            if (isSelect) {
                                totalMoney += goods.TotalMoney;
                            }
                        }
                        // Guards the write to the total row when the list was filled from an empty
                        // input.
                        if (!this.goodsList.isEmpty()) {
                            this.goodsList.get(this.goodsList.size() - 1).TotalMoney = totalMoney;
                        }

                        // Every row's selection may have changed, so the whole list is refreshed.
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            };
            tvSelectall.setOnClickListener(onClickListener);


            Window window = this.getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.x = 0;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height fitted
            // to the content.
            attr.width = -1;
            attr.height = -2;
            attr.gravity = Gravity.BOTTOM;
            window.setAttributes(attr);
            this.show();

            // Close and confirm get their handler only after show(); the select-all view was wired
            // before.
            View closeButton = v.findViewById(R.id.iv_close);
            if (closeButton != null) {
                closeButton.setOnClickListener(onClickListener);
            }
            View iv_confirm = v.findViewById(R.id.tv_confirm);
            if (iv_confirm != null) {
                iv_confirm.setOnClickListener(onClickListener);
            }
            this.listener = listener;
        } catch (Exception e) {
            // Any failure while building or showing is only printed, so the dialog may simply not
            // appear.
            e.printStackTrace();
        }
    }
}

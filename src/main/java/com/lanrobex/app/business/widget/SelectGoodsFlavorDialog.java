/*
 * Lets the user choose flavor or topping items and a quantity for one goods item, shows the
 * running total on the confirm button, and on confirm hands a prepared goods object to a
 * CommonListener. showDialog builds the view, resets the prices on goodsInfo, shows the dialog and
 * then requests the item's flavor groups from the server. The response refills goodsFlavorList in
 * place, which is the same list the adapter shows, and restores earlier selections. Adapter
 * changes, the plus and minus buttons and the server response all recompute the total through
 * updateAmount. Confirm first checks stock and each group's selection rule through
 * checkGoodsFlavor.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.adapter.SelectGoodsFlavorAdapter;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.RoomOpenActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGoodsFlavorDialog extends Dialog {

    private SelectGoodsFlavorAdapter goodsFlavorAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Flavor groups from the server, each holding its selectable items. The list is cleared and
     * refilled but never reassigned, because the adapter holds this same instance.
     */
    private List<FlavorBean> goodsFlavorList = new ArrayList<>();
    private TextView tvConfirm;
    /**
     * The minus button never takes this below 1; when source is 1 it stays at the passed quantity.
     */
    private double goodsCount = 0;//商品数量
    private ShowGoodsBean goodsInfo = null;
    private MemCardBean memberInfo = null;
    private CommonListener listener;

    /**
     * Points at an outside cart list chosen by source in showDialog, and is used only by the stock
     * check.
     */
    private List<ShowGoodsBean> currentSelectedList = new ArrayList<>();//当前所有购物车数据

    /**
     * Runs from every constructor, so the adapter and layout manager exist before showDialog
     * attaches them to the list view.
     */
    private void init() {
        // 小料选择变化时重新计算总价
        goodsFlavorAdapter = new SelectGoodsFlavorAdapter(getContext(), goodsFlavorList,
                (sender, type, arg1, arg2, arg3, arg4) -> updateAmount(null));
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public SelectGoodsFlavorDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectGoodsFlavorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SelectGoodsFlavorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * 计算总价
     */
    private void updateAmount(List<TasteItemBean> argsGoodsFlavorList) {
        // Sums qty × itemPrice over the selected items, adjusts that sum for a member card, adds
        // the goods pay price and multiplies by goodsCount. For example, count 2, selected items 1
        // × 3.0 and 2 × 1.5, no card and pay price 20 give 2 × (6.0 + 20) = 52, shown before
        // "选好了".
        double goodsFlavorFee = 0;
        // A non-null list is passed only for the first total in showDialog, before the groups
        // arrive; every other caller passes null, and the selections are read from
        // goodsFlavorList.
        if (argsGoodsFlavorList != null) {
            for (TasteItemBean tasteItem : argsGoodsFlavorList) {
                if (tasteItem.getIsSelected() == 1) {
                    goodsFlavorFee += tasteItem.getQty() * tasteItem.getItemPrice();
                }
            }
        } else {
            for (FlavorBean flavor : goodsFlavorList) {
                if (flavor.getItemList() == null)
                    continue;
                for (TasteItemBean tasteItem : flavor.getItemList()) {
                    if (tasteItem.getIsSelected() == 1) {
                        goodsFlavorFee += tasteItem.getQty() * tasteItem.getItemPrice();
                    }
                }
            }
        }
        // The flavor sum goes through CalcProductPrice.calcFlavorPrice, together with goodsInfo,
        // only when a member card was given.
        if (memberInfo != null) {
            goodsFlavorFee = CalcProductPrice.calcFlavorPrice(goodsFlavorFee, goodsInfo, memberInfo, null);
        }
        double amount = 0;
        if (goodsInfo != null) {
            amount = goodsCount * (goodsFlavorFee + goodsInfo.getPayPrice());
        } else {
            amount = goodsCount * goodsFlavorFee;
        }
        // tvConfirm is assigned in showDialog, so this method relies on showDialog having inflated
        // the view first.
        tvConfirm.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(amount, true) + "选好了");
    }

    /**
     * Returns false when the stock check fails or when any group breaks its selection rule. Stock
     * is checked only when checkStock is true, and the group rules only when checkStock and
     * needCheckFlavor are both true. showTips decides whether the first broken rule is shown as a
     * toast.
     */
    private boolean checkGoodsFlavor(boolean checkStock, boolean needCheckFlavor, boolean showTips) {
        boolean success = true;
        if (checkStock)//判断剩余可点数,点菜操作必须验证
            success = GeneralUtils.judgeAddGoodStock(false, currentSelectedList, goodsInfo, 0);
        // A stock failure returns at once, so the group rules are not checked and no message is
        // shown here.
        if (!success)
            return false;

        if (checkStock && needCheckFlavor) {//判断小料的配置数量满足条件
            String message = "";
            for (FlavorBean flavor : goodsFlavorList) {
                // Select type 0 is handled as a single choice: it fails when a required group has
                // nothing chosen, or when any group has two or more chosen.
                if (flavor.getSelectType() == 0) {
                    if (flavor.getItemList() == null || flavor.getItemList().size() <= 0)
                        continue;
                    int flavorItemSelCount = 0;
                    for (TasteItemBean tasteItem : flavor.getItemList()) {
                        if (tasteItem.getIsSelected() == 1) {
                            flavorItemSelCount++;
                        }
                    }
                    if (flavor.getIsMustBeSelected() == 1 && flavorItemSelCount == 0) {
                        message = flavor.getFlavorName() + "必须选一项";
                    } else if (flavorItemSelCount > 1) {
                        message = flavor.getFlavorName() + "只能选一项";
                    }
                } else {
                    if (flavor.getItemList() == null || flavor.getItemList().size() <= 0)
                        continue;
                    int flavorItemSelCount = 0;
                    for (TasteItemBean tasteItem : flavor.getItemList()) {
                        if (tasteItem.getIsSelected() == 1) {
                            flavorItemSelCount++;
                        }
                    }
                    if (flavor.getMinSelectedItems() > 0 && flavorItemSelCount < flavor.getMinSelectedItems()) {
                        message = flavor.getFlavorName() + "至少选" + flavor.getMinSelectedItems() + "项";
                    } else if (flavor.getMaxSelectedItems() > 0 && flavorItemSelCount > flavor.getMaxSelectedItems()) {
                        message = flavor.getFlavorName() + "至多选" + flavor.getMaxSelectedItems() + "项";
                    }
                }
                // Stops at the first group that breaks a rule, so only that group's message is
                // reported.
                if (!TextUtils.isEmpty(message))
                    break;
            }
            if (!TextUtils.isEmpty(message)) {
                success = false;
                if (showTips) {
                    ToastUtil.show(message);
                }
            }
        }
        return success;
    }

    /**
     * Collects the selected items of every group in list order and raises any quantity below 1 to
     * 1. The items are changed in place, and the returned list holds the same objects the adapter
     * shows.
     */
    private List<TasteItemBean> getSelectTasteItems() {
        List<TasteItemBean> selTaste = new ArrayList<>();
        for (int i = 0; i < goodsFlavorList.size(); i++) {
            FlavorBean flavorItem = goodsFlavorList.get(i);
            List<TasteItemBean> flavorItems = flavorItem.getItemList();
            if (flavorItems == null || flavorItems.size() <= 0)
                continue;
            for (int n = 0; n < flavorItems.size(); n++) {
                TasteItemBean tasteItem = flavorItems.get(n);
                if (tasteItem.getIsSelected() == 1) {
                    if (tasteItem.getQty() < 1) {
                        tasteItem.setQty(1);
                    }
                    selTaste.add(tasteItem);
                }
            }
        }
        return selTaste;
    }

    /**
     * source 1 takes the quantity from goods, locks the counter buttons and checks stock against
     * NewNakeApplication's list. Any other source starts at 1 and uses
     * RoomOpenActivity.allSelectList. selTasteList holds earlier selections, used for the first
     * total and to restore choices once the groups load.
     */
    public void showDialog(final int source, int languageMode, final BaseActivity activity,
                           final ShowGoodsBean goods, List<TasteItemBean> selTasteList,
                           final MemCardBean memCard, boolean cancelable,
                           boolean cancelOnTouchOutside, final CommonListener listener) {
        try {
            final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selectgoodsflavor, null);
            setContentView(dialogView);
            setCancelable(cancelable);
            if (cancelable) {
                setCanceledOnTouchOutside(cancelOnTouchOutside);
            }

            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_price);
            TextView tvDiscountTitle = (TextView) dialogView.findViewById(R.id.tv_discountpricetitle);
            TextView tvDiscount = (TextView) dialogView.findViewById(R.id.tv_discountprice);
            ImageView ivDecrease = (ImageView) dialogView.findViewById(R.id.iv_decrease);
            ImageView ivIncrease = (ImageView) dialogView.findViewById(R.id.iv_increase);
            TextView tvGoodsCount = dialogView.findViewById(R.id.tv_goodscount);
            tvConfirm = dialogView.findViewById(R.id.tv_confirm);
            RecyclerView recyclerViewFlavor = dialogView.findViewById(R.id.rv_flavor);
            ConstraintLayout clDialog = dialogView.findViewById(R.id.cl_dialog);

            //动态修改约束，列表最大高度为屏幕的 2/3
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clDialog);
            // The multiplication comes before the division, so a 1920-pixel-high screen caps the
            // flavor list at 1280 pixels.
            constraintSet.constrainMaxHeight(R.id.rv_flavor, UIUtils.getScreenHight() * 2 / 3);

            constraintSet.applyTo(clDialog);
            // Emptied before the request, so the first total counts only selTasteList and groups
            // from an earlier call are not shown.
            goodsFlavorList.clear();
            // All later price, quantity and flavor changes go to the object returned by cloneSelf;
            // the listener later receives both it and the original goods.
            goodsInfo = goods.cloneSelf(goods);
            goodsInfo.setIsModify(0);
            // The flavor list is set again only on confirm, from the selections current at that
            // moment.
            goodsInfo.setGoodsFlavorList(null);

            // With source 1 both counter buttons are disabled, so disabled views never deliver the
            // clicks that would change the quantity.
            if (source == 1) {
                goodsCount = goods.getCurrentQuantity();
                ivDecrease.setEnabled(false);
                ivDecrease.setImageResource(R.drawable.ic_counter_decrease_disable);
                ivIncrease.setEnabled(false);
                ivIncrease.setImageResource(R.drawable.ic_counter_increase_disable);
            } else {
                goodsCount = 1;
            }

            tvGoodsCount.setText(CommonUtils.convertNumberToString(goodsCount, 3));
            // Price and specials are reset to their start values before calcProductPrice works out
            // the pay price.
            double startPrice = goodsInfo.getStartPrice();
            goodsInfo.setPrice(startPrice);
            goodsInfo.setSpecials(goodsInfo.getStartSpecials());
            // memberInfo comes from the passed member card; when it is null the discount row and
            // flavor discount are skipped.
            memberInfo = memCard;
            CalcProductPrice.calcProductPrice(goodsInfo, memberInfo, null);

            if (source == 1) {
                currentSelectedList = NewNakeApplication.getSelectshoplist();
            } else {
                currentSelectedList = RoomOpenActivity.allSelectList;
            }

            recyclerViewFlavor.setLayoutManager(linearLayoutManager);
            recyclerViewFlavor.setAdapter(goodsFlavorAdapter);

            String goodsName = goodsInfo.getGoodsName();
            if (goodsName == null) {
                goodsName = "";
            }
            tvTitle.setText(goodsName);
            tvPrice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(startPrice, true));
            if (memberInfo != null) {
                tvDiscount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(goodsInfo.getPayPrice(), true));
                tvDiscountTitle.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.VISIBLE);
            }

            // Gives a first total from selTasteList alone; with null it is just goodsCount × pay
            // price, since goodsFlavorList is still empty here.
            updateAmount(selTasteList);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int viewId = view.getId();
                    switch (viewId) {
                        case R.id.iv_close:
                            SelectGoodsFlavorDialog.this.dismiss();
                            break;
                        case R.id.tv_confirm:
                            //检查选择的小料是否满足设置条件
                            boolean success = checkGoodsFlavor(true, true, true);
                            if (success) {
                                // A GID is generated only when goodsInfo has none, so an existing
                                // one is kept.
                                if (TextUtils.isEmpty(goodsInfo.getGID())) {
                                    goodsInfo.setGID(CommonUtils.getGid());
                                }
                                goodsInfo.setCurrentQuantity(goodsCount);
                                goodsInfo.setGoodsFlavorList(getSelectTasteItems());
                                // This is the showDialog parameter captured by the handler, not
                                // the field; the event type is 1, followed by the prepared
                                // goodsInfo and then the original goods.
                                if (listener != null)
                                    listener.invoke(SelectGoodsFlavorDialog.this, 1, goodsInfo, goods, null, null);
                                SelectGoodsFlavorDialog.this.dismiss();
                            }
                            break;
                        case R.id.iv_decrease://减号
                            if (goodsCount > 1) {//商品数量大于1时，减少数量
                                goodsCount--;
                                tvGoodsCount.setText(CommonUtils.convertNumberToString(goodsCount, 3));
                                updateAmount(null);
                            }
                            break;
                        case R.id.iv_increase://加号
                            // Runs the same checks as confirm but without a toast, so a failing
                            // rule makes the plus button do nothing.
                            success = checkGoodsFlavor(true, true, false);
                            if (success) {
                                goodsCount++;
                                tvGoodsCount.setText(CommonUtils.convertNumberToString(goodsCount, 3));
                                updateAmount(null);
                            }
                            break;
                    }
                }
            };

            ivIncrease.setOnClickListener(onClickListener);
            ivDecrease.setOnClickListener(onClickListener);

            // The window spans the full width, sits at the bottom and takes its height from the
            // content.
            Window dialogWindow = SelectGoodsFlavorDialog.this.getWindow();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.x = 0;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(attributes);
            SelectGoodsFlavorDialog.this.show();

            View ibtnClose = dialogView.findViewById(R.id.iv_close);
            if (ibtnClose != null) {
                ibtnClose.setOnClickListener(onClickListener);
            }
            View viewConfirm = dialogView.findViewById(R.id.tv_confirm);
            if (viewConfirm != null) {
                viewConfirm.setOnClickListener(onClickListener);
            }
            this.listener = listener;
            // The request is made after show, so the dialog appears first with the initial total
            // while the activity shows its loading indicator.
            getFlavorList(activity, selTasteList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when goodsInfo is null. Otherwise it posts the goods ID and replaces
     * goodsFlavorList with the groups in the response.
     */
    private void getFlavorList(final BaseActivity activity, final List<TasteItemBean> selectedFlavorList) {
        if (goodsInfo != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("GoodsID", goodsInfo.getId());
            activity.showLoading();
            NetClient.postJsonAsyn("GetGoodsFlavorListByGoodsID", params, new NetClient.ResultCallback<BaseResult<TasteBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<TasteBean, String, String> result) {
                    activity.hideLoading();
                    // Cleared before the result is checked, so a null or empty response leaves no
                    // groups.
                    goodsFlavorList.clear();
                    if (result != null) {
                        TasteBean taste = result.getData();
                        if (taste != null && taste.getFlavor() != null && taste.getFlavor().size() > 0) {
                            goodsFlavorList.addAll(taste.getFlavor());
                        }
                    }
                    if (goodsFlavorList.size() > 0) {
                        // With earlier selections, an item is selected only when an earlier entry
                        // matches both its flavor ID and its value ID, and it then takes that
                        // entry's quantity. For example, a matching entry with quantity 2 selects
                        // the item with quantity 2, and every unmatched item is unselected.
                        if (selectedFlavorList != null && selectedFlavorList.size() > 0) {
                            for (FlavorBean flavor : goodsFlavorList) {
                                if (flavor.getItemList() == null)
                                    continue;
                                String flavorID = flavor.getFlavorID();
                                if (flavorID == null)
                                    flavorID = "";
                                for (TasteItemBean tasteItem : flavor.getItemList()) {
                                    boolean selected = false;
                                    String flavorValueID = tasteItem.getFlavorValueID();
                                    // Items with no value ID never match and end up unselected.
                                    if (flavorValueID != null) {
                                        for (TasteItemBean tasteItemSel : selectedFlavorList) {
                                            if (tasteItemSel.getFlavorID() != null && tasteItemSel.getFlavorID().equals(flavorID) && tasteItemSel.getFlavorValueID() != null && tasteItemSel.getFlavorValueID().equals(flavorValueID)) {
                                                selected = true;
                                                tasteItem.setQty(tasteItemSel.getQty());
                                                break;
                                            }
                                        }
                                    }
                                    tasteItem.setIsSelected(selected ? 1 : 0);
                                }
                            }
                        } else {
                            // Without earlier selections, the server's own selected flags are
                            // kept, and each selected quantity is raised to at least 1.
                            for (FlavorBean flavor : goodsFlavorList) {
                                if (flavor.getItemList() == null)
                                    continue;
                                for (TasteItemBean tasteItem : flavor.getItemList()) {
                                    if (tasteItem.getIsSelected() == 1 && tasteItem.getQty() < 1) {
                                        tasteItem.setQty(1);
                                    }
                                }
                            }
                        }
                        // The total is recomputed from the groups only when some came back;
                        // otherwise the total from showDialog stays.
                        updateAmount(null);
                    }
                    // Runs even when the list is empty, so the adapter drops the rows of the
                    // cleared list.
                    goodsFlavorAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // On failure the groups stay empty, so the dialog keeps only the quantity and
                    // the first total.
                    activity.hideLoading();
                    ToastUtil.show(errorMsg);
                }
            });
        }
    }
}

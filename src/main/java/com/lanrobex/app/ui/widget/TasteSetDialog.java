/*
 * Lets the user pick flavor or spec options for one goods item and send the configured item to the
 * order through a callback. getDialogAndShow opens the dialog, copies the current order lines and
 * requests the item's flavor groups. TasetAdapter draws each group as tappable chips. Every tap
 * changes the selection flags in place and calls setMarksAndCalculatePrice, which rebuilds the
 * selected-spec text, the total price and resultGoodsBean. The add, plus and minus buttons go
 * through tasteDialogNumberControl, which checks group limits (add only), changes the quantity,
 * passes resultGoodsBean to the callback and reloads the order lines. dealType decides whether an
 * existing matching line is reused (0) or a fresh copy with quantity 1 is sent each time (1–3).
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.RoomOpenActivity;
import com.lanrobex.app.ui.view.FlowLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TasteSetDialog extends Dialog {
    /**
     * Cast from the constructor's context; used only to show and hide the loading indicator around
     * the flavor request.
     */
    private BaseActivity activity;
    private TextView tv_name, tv_marks, tv_totalamount,
            tv_addcar, tv_taste_size;
    private ImageView iv_tasteclose,iv_taste_add,iv_taste_minus;
    private LinearLayout ll_number_control;
    private LayoutInflater inflater;
    /**
     * Built over allTasteArrayList itself, so after any clear or addAll on that list,
     * notifyDataSetChanged is what brings the view back in step.
     */
    private TasetAdapter tasteAdapter;

    private TasteSelectCallBack callBack;
    private MemCardBean memCardBean;
    /**
     * Item being configured; its price is the base price and it is the source for new clones. Set
     * to null when the close icon is used.
     */
    private ShowGoodsBean currentEnterGood;
    /**
     * In the shown code, 0 reuses a matching existing line with plus/minus controls, 1–3 send a
     * fresh copy per press, and 2 and 3 also close the dialog.
     */
    private int dealType = 0;// 点单场景类型，3 时使用开台界面的已选列表
    /**
     * Base price copied from currentEnterGood when shown; selected item prices are added to it for
     * the displayed total.
     */
    private double defaultStartPrice = 0.00;
    /**
     * Stays null until the first price calculation, and tasteDialogNumberControl does nothing
     * while it is null.
     */
    private ShowGoodsBean resultGoodsBean;// 加菜后的产品
    /**
     * Reused for every calculation and reset at the start of each one, so names from an earlier
     * selection never carry over.
     */
    private StringBuilder markBuilder = new StringBuilder();
    /**
     * Local copy of the order lines, used for duplicate matching and the stock check; clearing it
     * never touches the caller's list.
     */
    private List<ShowGoodsBean> currentSelectedList = new ArrayList<>();
    /**
     * Flavor groups from the server; chip taps write selection flags straight into their items,
     * and pricing and validation read those flags.
     */
    private List<FlavorBean> allTasteArrayList = new ArrayList<>();


    public TasteSetDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        // The context must be a BaseActivity or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        Window mWindow = getWindow();
        mWindow.setContentView(R.layout.dialog_tasteselect);
        iv_tasteclose = mWindow.findViewById(R.id.iv_tasteclose);
        tv_name = mWindow.findViewById(R.id.tv_name);
        tv_marks = mWindow.findViewById(R.id.tv_marks);
        tv_totalamount = mWindow.findViewById(R.id.tv_totalamount);
        tv_addcar = mWindow.findViewById(R.id.tv_addcar);
        ll_number_control = mWindow.findViewById(R.id.ll_number_control);
        iv_taste_add = mWindow.findViewById(R.id.iv_taste_add);
        iv_taste_minus = mWindow.findViewById(R.id.iv_taste_minus);
        tv_taste_size = mWindow.findViewById(R.id.tv_taste_size);

        WrapListView wlvList = mWindow.findViewById(R.id.wlv_list);
        // The adapter holds the same list instance, so its rows always show this list's current
        // contents.
        tasteAdapter = new TasetAdapter(activity, allTasteArrayList,
                R.layout.item_consume_taste);
        wlvList.setAdapter(tasteAdapter);

        // Add-to-cart counts as a plus that also checks flavor limits; the plus icon adds without
        // those checks; the minus icon subtracts.
        tv_addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tasteDialogNumberControl(true,true);
            }
        });
        iv_taste_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tasteDialogNumberControl(true,false);
            }
        });
        iv_taste_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tasteDialogNumberControl(false,false);
            }
        });

        iv_tasteclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the groups and both goods references so nothing from this item is left
                // for the next show.
                allTasteArrayList.clear();
                tasteAdapter.notifyDataSetChanged();
                resultGoodsBean = null;
                currentEnterGood = null;
                dismiss();
            }
        });

    }

    public void setCallBack(TasteSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * currentGood must not be null, because its name and price are read before any check. show()
     * runs first, and the flavor list fills in later when the request returns.
     */
    public void getDialogAndShow(MemCardBean memCardBean, List<ShowGoodsBean> currentSelectedList,
                                 ShowGoodsBean currentGood, int dealType) {
        show();
        allTasteArrayList.clear();
        tasteAdapter.notifyDataSetChanged();
        // Reset so the buttons stay inert until the new item's flavors have loaded and been
        // priced.
        resultGoodsBean = null;
        this.memCardBean = memCardBean;
        this.currentSelectedList.clear();
        // The list is copied, so later clears and reloads here do not change the list the caller
        // passed.
        this.currentSelectedList.addAll(currentSelectedList);
        this.currentEnterGood = currentGood;
        this.dealType = dealType;
        tv_name.setText(currentGood.getGoodsName());
        defaultStartPrice = currentEnterGood.getPrice();
        getTasteList();

    }

    /**
     * 获取口味列表
     */
    private void getTasteList() {
        // Sends the item id as GoodsID and keeps the loading indicator up until either callback
        // runs.
        if (currentEnterGood != null) {
            Map<String, String> params = new HashMap<>();
            params.put("GoodsID", currentEnterGood.getId());
            activity.showLoading();
            NetClient.postJsonAsyn("GetGoodsFlavorListByGoodsID",
                    params, new NetClient.ResultCallback<BaseResult<TasteBean, String, String>>() {

                        @Override
                        public void onSuccess(int code, BaseResult<TasteBean, String, String> result) {
                            activity.hideLoading();
                            // Cleared again in case an earlier response already filled the list.
                            allTasteArrayList.clear();
                            if (result != null && result.getData() != null
                                    && result.getData().getFlavor() != null
                                    && result.getData().getFlavor().size() > 0) {
                                allTasteArrayList.addAll(result.getData().getFlavor());
                            }
                            tasteAdapter.notifyDataSetChanged();
                            // With no flavor groups the price is never calculated, resultGoodsBean
                            // stays null and none of the buttons does anything.
                            if (allTasteArrayList.size() > 0) {// 计算价格
                                setMarksAndCalculatePrice();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the list stays empty from getDialogAndShow, so only the
                            // server message is shown.
                            activity.hideLoading();
                            ToastUtil.show(msg);
                        }
                    });

        }
    }

    /**
     * 设置标记并计算价格
     */
    private void setMarksAndCalculatePrice() {
        // Runs after the list loads and after every chip tap, so the text, total and
        // resultGoodsBean always follow the current selection.
        CommonUtils.resetStringBuilder(markBuilder);
        List<TasteItemBean> calculateTasteList = getSelectTasteItems();
        double tastePriceTotal = 0.0;
        // Example: base 12.00 with "Spicy" at 2.00 and "Large" at 3.00 selected gives marks
        // "Spicy,Large" and a total of 12.00 + 5.00 = 17.00.
        if (calculateTasteList != null && calculateTasteList.size() > 0) {
            int cycleLength = calculateTasteList.size();
            for (int i = 0; i < cycleLength; i++) {
                TasteItemBean specifyBean = calculateTasteList.get(i);
                markBuilder.append(specifyBean.getItemName());
                // Puts a comma between names but not after the last one.
                if (i != cycleLength - 1) {
                    markBuilder.append(",");
                }
                tastePriceTotal = CommonUtils.doubleSum(tastePriceTotal,specifyBean.getItemPrice());
            }
        }

        String resultTaste = markBuilder.toString();
        if (TextUtils.isEmpty(resultTaste)) {
            tv_marks.setText("已选规格：");
        } else {
            tv_marks.setText("已选规格：" + resultTaste);
        }
        double realTotalPrice = CommonUtils.doubleSum(defaultStartPrice, tastePriceTotal,2);
        tv_totalamount.setText(CommonUtils.showDouble(realTotalPrice, true));

        // Looks for an order line that has flavors turned on, counts as the same goods by
        // isSameForQuantity, and has the same flavor list as the current selection; the first one
        // found wins.
        if (dealType == 0) {// 判断选中的口味是否已存在于已选列表之中
            ShowGoodsBean existSameTasteGood = null;
            if (currentSelectedList.size() > 0) {
                for (ShowGoodsBean modelItem : currentSelectedList) {
                    if (modelItem.getIsEnableGoodsFlavor() == 1 && NewNakeApplication.isSameForQuantity(modelItem, currentEnterGood)) {
                        if (GeneralUtils.isListSame(modelItem.getGoodsFlavorList(), calculateTasteList)) {
                            existSameTasteGood = modelItem;
                            break;
                        }
                    }
                }
            }
            // No match shows the add button and starts from a clone of the entering item; a match
            // shows the plus/minus controls and starts from a clone of that line, keeping its
            // quantity.
            if (existSameTasteGood == null) {
                tv_addcar.setVisibility(View.VISIBLE);
                ll_number_control.setVisibility(View.GONE);
                resultGoodsBean = currentEnterGood.cloneSelf(currentEnterGood);
            } else {
                tv_addcar.setVisibility(View.GONE);
                ll_number_control.setVisibility(View.VISIBLE);
                resultGoodsBean = existSameTasteGood.cloneSelf(existSameTasteGood);
            }
            // The quantity is cast to int for display, so any fraction is dropped.
            tv_taste_size.setText(String.valueOf((int) resultGoodsBean.getCurrentQuantity()));
            // The clone's flavor list is replaced by the current selection, so the callback gets
            // exactly what is selected now.
            resultGoodsBean.setGoodsFlavorList(calculateTasteList);
        } else {
            tv_addcar.setVisibility(View.VISIBLE);
            ll_number_control.setVisibility(View.GONE);
            resultGoodsBean = currentEnterGood.cloneSelf(currentEnterGood);
            resultGoodsBean.setGoodsFlavorList(calculateTasteList);
        }
    }

    /**
     * Collects the selected items group by group, in list order; it returns an empty list, never
     * null, when nothing is selected.
     */
    private List<TasteItemBean> getSelectTasteItems() {
        List<TasteItemBean> resultList=new ArrayList<>();
        for(int i=0;i<allTasteArrayList.size();i++){
            List<TasteItemBean> childList=allTasteArrayList.get(i).getItemList();
            if(childList!=null && childList.size()>0){
                for(int index=0;index<childList.size();index++){
                    TasteItemBean childBean=childList.get(index);
                    if(childBean.getIsSelected()==1){
                        resultList.add(childBean);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * @param isPlus       true表示加1   false表示减1
     * @param forAddToCart true表示来自加入购物车按钮，需校验口味选择
     */
    private void tasteDialogNumberControl(boolean isPlus, boolean forAddToCart) {
        // resultGoodsBean must already have been prepared by setMarksAndCalculatePrice. That only
        // runs when the flavor list came back non-empty, so pressing a button before then, or with
        // a good that has no flavors, does nothing.
        if (resultGoodsBean == null) {
            return;
        }
        // Holds the message of the first group that fails validation; it is shown only when a
        // check fails.
        String resultMsg = "";
        // Starts from the working bean's quantity: a matched line's count in dealType 0, otherwise
        // whatever the cloned item carries.
        double nowQuantity=resultGoodsBean.getCurrentQuantity();
        boolean isChanged = false;
        if (isPlus) {
            // When the stock check returns false, the quantity stays the same and nothing below
            // runs.
            if (GeneralUtils.judgeAddGoodStock(false,
                    currentSelectedList, resultGoodsBean, 0.0)) {
                if (forAddToCart) {
                    boolean tasteMustLimit = false;// 单选口味是否不满足要求
                    boolean tasteNumJudge = false;// 多选口味数量是否不满足要求
                    // Stops at the first failing group, so only one message is shown; groups with
                    // a null or empty item list are skipped.
                    for (FlavorBean modelItem : allTasteArrayList) {
                        // Single-choice group: a required group with nothing selected fails, and
                        // so does any group with more than one item selected.
                        if (modelItem.getSelectType() == 0) {// 单选
                            if (modelItem.getItemList() != null && modelItem.getItemList().size() > 0) {
                                int selectCount = 0;
                                for (TasteItemBean object : modelItem.getItemList()) {
                                    if (object.getIsSelected() == 1) {
                                        selectCount++;
                                    }
                                }
                                if (modelItem.getIsMustBeSelected() == 1
                                        && selectCount == 0) {// 表示为必选项
                                    tasteMustLimit = true;
                                    resultMsg = modelItem.getFlavorName() + "必须选一项";
                                    break;
                                } else {
                                    if (selectCount > 1) {
                                        tasteMustLimit = true;
                                        resultMsg = modelItem.getFlavorName()
                                                + "只能选一项";
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (modelItem.getItemList() != null && modelItem.getItemList().size() > 0) {
                                int selectCount = 0;
                                for (TasteItemBean object : modelItem.getItemList()) {
                                    if (object.getIsSelected() == 1) {
                                        selectCount++;
                                    }
                                }
                                // Multi-choice group: a minimum or maximum of 0 means no limit.
                                // Example: min 1, max 2 with 3 selected passes the minimum but
                                // fails with "至多选2项".
                                if (modelItem.getMinSelectedItems() > 0) {
                                    // 最小可选项目数量
                                    if (selectCount < modelItem.getMinSelectedItems()) {
                                        tasteNumJudge = true;
                                        resultMsg = modelItem.getFlavorName()
                                                + "至少选"
                                                + modelItem.getMinSelectedItems()
                                                + "项";
                                        break;
                                    } else {
                                        if (modelItem.getMaxSelectedItems() > 0) {
                                            if (selectCount > modelItem.getMaxSelectedItems()) {
                                                tasteNumJudge = true;
                                                resultMsg = modelItem.getFlavorName()
                                                        + "至多选"
                                                        + modelItem.getMaxSelectedItems()
                                                        + "项";
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (modelItem.getMaxSelectedItems() > 0) {
                                        if (selectCount > modelItem
                                                .getMaxSelectedItems()) {
                                            tasteNumJudge = true;
                                            resultMsg = modelItem.getFlavorName()
                                                    + "至多选"
                                                    + modelItem.getMaxSelectedItems()
                                                    + "项";
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    if (tasteMustLimit || tasteNumJudge) {
                        ToastUtil.show(resultMsg);
                    } else {
                        nowQuantity++;
                        isChanged=true;
                    }
                }else{
                    nowQuantity++;
                    isChanged=true;
                }
            }
        }else{
            // Minus is not validated, so in dealType 0 the quantity can reach 0 and that zero is
            // still sent to the callback.
            isChanged=true;
            nowQuantity--;
        }
        // If no callback is set, a change is dropped and even the on-screen count stays the same.
        if(isChanged && callBack!=null){
            if (dealType == 0) {
                // At zero the add button comes back, so the item can be added again.
                if (nowQuantity > 0) {
                    tv_addcar.setVisibility(View.GONE);
                    ll_number_control.setVisibility(View.VISIBLE);
                    tv_taste_size.setText(String.valueOf((int) nowQuantity));
                } else {
                    tv_addcar.setVisibility(View.VISIBLE);
                    ll_number_control.setVisibility(View.GONE);
                }
                // Stored on the bean, so the next press counts from here; the bean already given
                // to the callback is the same object and changes too.
                resultGoodsBean.setCurrentQuantity(nowQuantity);
            } else if (dealType == 1||dealType==2||dealType==3) {
                // A new clone with an empty GID and quantity 1 on each press, so every press sends
                // a separate line.
                resultGoodsBean = resultGoodsBean.cloneSelf(resultGoodsBean);
                resultGoodsBean.setGID("");// 重置GID
                resultGoodsBean.setCurrentQuantity(1.0);// 设置数量
            }
            callBack.updateTasteGood(resultGoodsBean);

            // 刷新当前的选中集合列表
            this.currentSelectedList.clear();
            if(dealType==3){
                currentSelectedList.addAll(RoomOpenActivity.allSelectList);
            }else{
                currentSelectedList.addAll(NewNakeApplication.getSelectshoplist());
            }
            // These deal types close after one successful change.
            if(dealType==2 || dealType==3){//自动关闭
                dismiss();
            }
        }
    }

    /**
     * One row per flavor group: the group name plus a FlowLayout of chips, one per item.
     */
    class TasetAdapter extends CommonAdapter<FlavorBean> {

        public TasetAdapter(Context context, List<FlavorBean> data,
                            int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(final CommonVHolder helper, final FlavorBean itemBean, int position) {
            TextView tv_type = helper.getView(R.id.tv_type);
            final FlowLayout fl_taste = helper.getView(R.id.fl_taste);
            tv_type.setText(itemBean.getFlavorName());
            // Rows are reused, so old chips are removed before new ones are added to avoid
            // duplicates.
            fl_taste.removeAllViews();

            final List<TasteItemBean> itemListBeanList=itemBean.getItemList();
            if(itemListBeanList!=null && itemListBeanList.size()>0){
                for (final TasteItemBean itemItemBean : itemListBeanList) {
                    View vItem = inflater.inflate(R.layout.item_item_taste, null);
                    final TextView markView = vItem.findViewById(R.id.tv_markname);
                    // A price suffix is shown only when the item costs more than zero.
                    if(itemItemBean.getItemPrice()>0.00){
                        markView.setText(itemItemBean.getItemName()+"(¥"+CommonUtils.showDouble(itemItemBean.getItemPrice(),true)+")");
                    }else{
                        markView.setText(itemItemBean.getItemName());
                    }


                    // Styled from the item's current flag; after each tap notifyDataSetChanged
                    // redraws the chips with new colors.
                    if (itemItemBean.getIsSelected() == 1) {
                        markView.setTextColor(0xFF00C08C);
                        markView.setBackgroundResource(R.drawable.shape_theme_strock2);
                    } else {
                        markView.setTextColor(0xFF333333);
                        markView.setBackgroundResource(R.drawable.shape_theme_graystrock);
                    }

                    markView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Multi-choice toggles the tapped item. Single-choice clears the
                            // tapped item if it was already selected; otherwise it clears the
                            // group and selects only the tapped item, so a single-choice group can
                            // end with none selected.
                            if (itemBean.getSelectType() == 1) {// 多选
                                if (itemItemBean.getIsSelected() == 0) {
                                    itemItemBean.setIsSelected(1);
                                } else {
                                    itemItemBean.setIsSelected(0);
                                }
                            } else {// 单选
                                if (itemItemBean.getIsSelected() == 1) {
                                    itemItemBean.setIsSelected(0);
                                } else {
                                    for (TasteItemBean modelOneItem : itemListBeanList) {
                                        modelOneItem.setIsSelected(0);
                                    }
                                    itemItemBean.setIsSelected(1);
                                }
                            }
                            // Redraw the chips first, then recompute the text, price and result
                            // bean from the new flags.
                            notifyDataSetChanged();

                            setMarksAndCalculatePrice();

                        }
                    });

                    fl_taste.addView(vItem);
                }
            }
            fl_taste.postInvalidate();
        }

    }


    /**
     * Gets the configured item after each accepted press; in dealType 0 the same object may come
     * back again with a changed quantity.
     */
    public interface TasteSelectCallBack {
        /**
         * 获取修改后的产品
         */
        void updateTasteGood(ShowGoodsBean nowChangedGood);

    }
}

/*
 * Shows a list of flavor groups. Each row renders its items in one of two ways: a tag layout where
 * an item is picked or unpicked, or a three-column grid with plus and minus counters, chosen by
 * whether getSpecValMulti() is 1. Both child views of a row share the holder's own item list,
 * which is refilled from the group on every bind, so recycled rows keep their child adapters. Each
 * change is written straight into the TasteItemBean objects (selected flag and quantity) and then
 * reported through the CommonListener, with the item as the first argument. In the grid,
 * getMaxSelectedItems() caps the sum of quantities across the group.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.ui.view.TagLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsFlavorAdapter extends RecyclerView.Adapter<SelectGoodsFlavorAdapter.ViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show only after a notify call.
     */
    private List<FlavorBean> dataList;
    private Context context;
    /**
     * May be null; every invoke is guarded. It is also handed to each row's FlavorMultiAdapter, so
     * grid clicks reach the same listener.
     */
    private CommonListener listener;

    public SelectGoodsFlavorAdapter(Context context, List<FlavorBean> dataList, CommonListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectGoodsFlavorAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectgoodsflavor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final FlavorBean flavorInfo = dataList.get(i);

        viewHolder.tvFlavorName.setText(flavorInfo.getFlavorName());

        // A value of 1 picks the counter grid. Any other value, including 0, uses the tag layout.
        if(flavorInfo.getSpecValMulti() == 1){
            // The grid adapter is built once per holder over the holder's flavorItemList, so later
            // binds only refill that list.
            if(viewHolder.flavorMultiAdapter == null){
                viewHolder.flavorMultiAdapter = new FlavorMultiAdapter(context, viewHolder.flavorItemList, listener);
                viewHolder.flavorItemsMulti.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.flavorItemsMulti.setAdapter(viewHolder.flavorMultiAdapter);
            }
            // Must be set on every bind, before any click, because the click handler reads the cap
            // from it and a recycled holder may now show another group.
            viewHolder.flavorMultiAdapter.flavorInfo = flavorInfo;
            // The list is cleared and refilled rather than replaced, because the child adapter
            // holds this exact list instance. The item beans themselves are shared, so quantity
            // changes land in the group's data.
            viewHolder.flavorItemList.clear();
            List<TasteItemBean> itemList = flavorInfo.getItemList();
            if(itemList != null){
                viewHolder.flavorItemList.addAll(itemList);
            }
            viewHolder.flavorMultiAdapter.notifyDataSetChanged();

            // Both visibilities are set each time because a recycled holder may last have shown
            // the other mode.
            viewHolder.flavorItemsMulti.setVisibility(View.VISIBLE);
            viewHolder.flavorItems.setVisibility(View.GONE);
        } else {
            if(viewHolder.flavorTagAdapter == null){
                viewHolder.flavorTagAdapter = new FlavorTagAdapter(context, viewHolder.flavorItemList, R.layout.item_taste_item);
                viewHolder.flavorItems.setAdapter(viewHolder.flavorTagAdapter);
            }
            viewHolder.flavorItemList.clear();
            List<TasteItemBean> itemList = flavorInfo.getItemList();
            if(itemList != null){
                viewHolder.flavorItemList.addAll(itemList);
            }
            viewHolder.flavorTagAdapter.notifyDataSetChanged();

            // When selectType is 1, a maxSelectedItems of 0 means no explicit cap, so the cap
            // becomes the item count. For example, with 4 items up to 4 can be picked.
            if(flavorInfo.getSelectType() == 1){
                if(flavorInfo.getMaxSelectedItems() != 0){
                    viewHolder.flavorItems.setMaxSelectCount(flavorInfo.getMaxSelectedItems());
                } else {
                    viewHolder.flavorItems.setMaxSelectCount(itemList != null ? itemList.size() : 0);
                }
            } else {
                viewHolder.flavorItems.setSelectMode(1);
            }

            viewHolder.flavorItemsMulti.setVisibility(View.GONE);
            viewHolder.flavorItems.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind so that it captures this row's flavorInfo
            // rather than a previous group's.
            viewHolder.flavorItems.setOnTagItemSelectedListener(new TagLayout.OnTagItemSelectedListener() {

                @Override
                public int onSelected(boolean isSelected, int selectedPosition, List<Integer> mTagAdapterPositionList) {
                    // selectedPosition indexes the group's item list, which has the same order as
                    // flavorItemList. Picking sets the quantity to 1 and unpicking sets it to 0,
                    // so tag mode never holds more than 1.
                    TasteItemBean bean = flavorInfo.getItemList().get(selectedPosition);
                    if(isSelected){
                        bean.setIsSelected(1);
                        bean.setQty(1);
                    } else {
                        bean.setIsSelected(0);
                        bean.setQty(0);
                    }
                    if(listener != null){
                        listener.invoke(bean, 0,null, null, null, null);
                    }
                    return 0;
                }

                @Override
                public void onItemClick(int selectedPosition) {

                }

                @Override
                public void onCanNotSelectMore(boolean b, int i, List<Integer> list) {

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if(dataList != null){
            return dataList.size();
        }
        return 0;
    }

    /**
     * Each tag's root view is cast to TextView. A positive price is appended in brackets after a ￥
     * sign, formatted by CommonUtils with 2 as the digits argument.
     */
    private class FlavorTagAdapter extends CommonAdapter<TasteItemBean> {

        FlavorTagAdapter(Context context, List<TasteItemBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(CommonVHolder vHolder, TasteItemBean itemInfo, int position) {
            TextView itemView = (TextView) vHolder.getConvertView();
            String itemName = itemInfo.getItemName();
            if(itemInfo.getItemPrice() > 0){
                itemName += "("+"￥"+ CommonUtils.convertNumberToString(itemInfo.getItemPrice(), 2)+")";
            }
            itemView.setText(itemName);
            // The item's selected flag drives the view's selected state, which the tag drawable
            // can react to.
            itemView.setSelected(itemInfo.getIsSelected() == 1);
        }
    }

    /**
     * Holds the counter grid for one group. It keeps quantities within the group's cap and
     * disables further increases on zero-quantity items once the cap is reached.
     */
    public static class FlavorMultiAdapter extends RecyclerView.Adapter<FlavorMultiAdapter.ViewHolder> {

        private List<TasteItemBean> dataList;
        /**
         * Set by the outer adapter after construction. The click handler dereferences it, so it
         * must be assigned before the first click.
         */
        private FlavorBean flavorInfo;
        private Context context;
        private View.OnClickListener onClickListener;

        public FlavorMultiAdapter(Context context, List<TasteItemBean> dataList, CommonListener listener) {
            this.context = context;
            this.dataList = dataList;
            // One handler serves both buttons. Any view whose id is not iv_decrease counts as an
            // increase.
            onClickListener = view -> {
                if(view.getTag() != null){
                    boolean isIncrease = view.getId() != R.id.iv_decrease;
                    TasteItemBean tag = (TasteItemBean)view.getTag();
                    final int tagQty = isIncrease ? 1 : -1;
                    int maxSelectedItems = flavorInfo.getMaxSelectedItems();
                    int qtySum = 0;
                    // qtySum totals the quantities of every other item in the group. Items are
                    // matched by flavorValueID through TextUtils.equals, which treats two nulls as
                    // equal.
                    for (TasteItemBean itemBean : dataList) {
                        if(!TextUtils.equals(itemBean.getFlavorValueID(), tag.getFlavorValueID())){
                            qtySum += itemBean.getQty();
                        }
                    }
                    // Example with a max of 3, other items totalling 2 and this item at 0: an
                    // increase gives 2+0+1=3, which is within 3, so the quantity becomes 1. The
                    // sum now reaches 3, so every zero-quantity item is disabled. A later decrease
                    // gives 2+1-1=2, so the quantity drops to 0 and all items are enabled again. A
                    // max of 0 accepts any change and never disables.
                    if(maxSelectedItems == 0 || (qtySum + tag.getQty() + tagQty) <= maxSelectedItems){
                        tag.setQty(tag.getQty() + tagQty);
                        if((qtySum + tag.getQty()) >= maxSelectedItems && maxSelectedItems > 0){
                            for (TasteItemBean taste : dataList) {
                                taste.isDisable = taste.getQty() == 0;
                            }
                        } else {
                            for (TasteItemBean taste : dataList) {
                                taste.isDisable = false;
                            }
                        }
                    }

                    // The selected flag follows the quantity and is set outside the cap check, so
                    // even a rejected press re-syncs it.
                    if(tag.getQty() > 0){
                        tag.setIsSelected(1);
                    } else {
                        tag.setIsSelected(0);
                    }
                    // A full refresh is needed because disabled flags can change on every item,
                    // not only on the one clicked.
                    notifyDataSetChanged();
                }
                // Runs on every click, including when the view has no tag, in which case null is
                // passed.
                if(listener != null){
                    listener.invoke(view.getTag(), 0,null, null, null, null);
                }
            };
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flavor_multi, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            TasteItemBean itemInfo = dataList.get(i);
            if(itemInfo.getIsSelected() == 1){
                viewHolder.clItem.setBackgroundResource(R.drawable.shape_e7f9f4_stroke1_00c08c_radius4);
            } else {
                viewHolder.clItem.setBackgroundResource(R.drawable.shape_ffffff_stroke1_e0e0e0_radius4);
            }
            String itemName = itemInfo.getItemName();
            if(itemName == null){
                itemName = "";
            }
            viewHolder.flavorName.setText(itemName);

            if(itemInfo.getItemPrice() > 0){
                viewHolder.flavorPrice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(itemInfo.getItemPrice(), true));
            } else {
                viewHolder.flavorPrice.setText("");
            }

            // INVISIBLE keeps the layout space. Because the minus button is hidden at zero, a
            // decrease is only reachable when the quantity is positive.
            if(itemInfo.getQty() > 0){
                viewHolder.tvGoodscount.setText(String.valueOf(itemInfo.getQty()));
                viewHolder.ivDecrease.setVisibility(View.VISIBLE);
                viewHolder.tvGoodscount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDecrease.setVisibility(View.INVISIBLE);
                viewHolder.tvGoodscount.setVisibility(View.INVISIBLE);
            }
            // Only the plus button is disabled at the cap; minus stays usable so capacity can be
            // freed.
            if(itemInfo.isDisable){
                viewHolder.ivIncrease.setEnabled(false);
            } else {
                viewHolder.ivIncrease.setEnabled(true);
            }

            // The tag carries the bean so the shared handler knows which item was pressed. It is
            // reset on each bind because holders are recycled.
            viewHolder.ivDecrease.setTag(itemInfo);
            viewHolder.ivDecrease.setOnClickListener(onClickListener);
            viewHolder.ivIncrease.setTag(itemInfo);
            viewHolder.ivIncrease.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            if(dataList != null){
                return dataList.size();
            }
            return 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private ConstraintLayout clItem;
            private TextView flavorName;
            private TextView flavorPrice;
            private TextView tvGoodscount;
            private ImageView ivDecrease;
            private ImageView ivIncrease;

            ViewHolder(View itemView) {
                super(itemView);
                clItem = itemView.findViewById(R.id.cl_item);
                flavorName = itemView.findViewById(R.id.flavor_name);
                flavorPrice = itemView.findViewById(R.id.flavor_price);
                tvGoodscount = itemView.findViewById(R.id.tv_goodscount);
                ivDecrease = itemView.findViewById(R.id.iv_decrease);
                ivIncrease = itemView.findViewById(R.id.iv_increase);
            }
        }
    }

    /**
     * Owns the item list shared by both child adapters. The adapters start null and are created
     * lazily in onBindViewHolder, the first time each mode is shown.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFlavorName;
        private TagLayout flavorItems;
        private RecyclerView flavorItemsMulti;
        private List<TasteItemBean> flavorItemList = new ArrayList<>();
        private FlavorTagAdapter flavorTagAdapter;
        private FlavorMultiAdapter flavorMultiAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            tvFlavorName = itemView.findViewById(R.id.flavor_name);
            flavorItemsMulti = itemView.findViewById(R.id.flavor_items_multi);
            flavorItems = itemView.findViewById(R.id.flavor_items);
        }
    }


}

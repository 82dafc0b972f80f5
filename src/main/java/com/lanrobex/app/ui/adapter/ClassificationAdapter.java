/*
 * Shows goods classes as an expandable two-level list: level-0 rows are parent classes that expand
 * or collapse their sub-classes, and level-1 rows are the sub-classes. Before expanding a parent,
 * the adapter collapses the one expanded earlier, which is tracked in postionindex. Add, modify
 * and delete taps are passed to the adapter's child click listener.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.List;

public class ClassificationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Adapter position of the parent last expanded through a tap, or -1 before any. It is not
     * reset when a parent is collapsed directly.
     */
    private int postionindex = -1;

    public ClassificationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.class_head);
        addItemType(TYPE_LEVEL_1, R.layout.ziclass_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                GoodsClassBean lv0 = (GoodsClassBean) item;
                helper.setText(R.id.class_text, lv0.getClassName()).setImageResource(R.id.img,
                        lv0.isExpanded() ? R.mipmap.zhedie_bom : R.mipmap.zhedie);
                RoundRelativeLayout round = helper.getView(R.id.rounray);
                round.setOnClickListener(v -> {
                    int ids = helper.getAdapterPosition();
                    // The toast is only informational; the expand or collapse below still runs.
                    if (lv0.getSubItems() == null) {
                        ToastUtil.show("无子类");
                    }
                    if (lv0.isExpanded()) {
                        collapse(ids);
                    } else {
                        // Collapsing the earlier group first shifts the positions after it, so ids
                        // is moved back by the number of rows removed above it.
                        if( postionindex!= -1){
                            int removed = this.collapse(postionindex);
                            if (postionindex < ids) {
                                // Example: with the parent at position 2 expanded to 3 children,
                                // tapping the parent at 8 collapses those 3 rows, so it is
                                // expanded at position 5.
                                ids -= removed;
                            }
                        }
                        expand(ids);
                        postionindex=ids;
                    }
                });
                helper.addOnClickListener(R.id.add_subclass);
                helper.addOnClickListener(R.id.modify);
                helper.addOnClickListener(R.id.del);
                break;
            // Sub-class rows only show the name and register modify and delete taps.
            case TYPE_LEVEL_1:
                GoodsClassBean lv1 = (GoodsClassBean) item;
                helper.addOnClickListener(R.id.modify);
                helper.addOnClickListener(R.id.del);
                helper.setText(R.id.subclass_text, lv1.getClassName());

                break;
        }
    }
}

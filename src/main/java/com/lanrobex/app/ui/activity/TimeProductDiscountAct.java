/*
 * Lists special time-slot price entries that are stored in the static list
 * AddcommodityActivity.timeList, so the list is shared with the screens that read or fill it. The
 * toolbar's right button opens TimeDiscountAddAct to add an entry (request 1000). A row's modify
 * button opens the same screen with edit=true and the row position (request 2000). A row's delete
 * button removes the entry from the shared list in place. The screen reads no activity results:
 * onResume redraws from the shared list, so entries added or changed by TimeDiscountAddAct show up
 * when this screen comes back to the front.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

//特殊时段优惠
public class TimeProductDiscountAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    private TimeProductAdapter timeProductAdapter;

    private boolean editProduct;//是否是编辑商品 默认是新增商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timeproductdiscount);
        ButterKnife.bind(this);
        // initToolbar returns the custom toolbar view. The right-hand layout starts hidden until
        // it is shown here with the add icon.
        View customToolbar = initToolbar(toolbar);
        TextView toolTitle = customToolbar.findViewById(R.id.title);
        LinearLayout right_layout = customToolbar.findViewById(R.id.right_lay_two); //自定义 toolBar 右侧布局
        ImageView itemIntroduce = customToolbar.findViewById(R.id.right_img_two); //自定义 toolBar 右侧图片
        right_layout.setVisibility(View.VISIBLE);
        itemIntroduce.setImageResource(R.mipmap.add);
        toolTitle.setText("特殊时段优惠");

        // Defaults to false when the caller passes no extra. Only the visibility of each row's
        // modify button depends on it.
        editProduct = getIntent().getBooleanExtra("editProduct",false);

        // The adapter is given the shared static list. Every change below is followed by a
        // refresh, and the size checks assume the list is never null.
        timeProductAdapter = new TimeProductAdapter(R.layout.item_timediscount, AddcommodityActivity.timeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(timeProductAdapter);

        right_layout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(TimeProductDiscountAct.this, TimeDiscountAddAct.class);
            // Starts the add flow. Nothing is written back here; the new entry appears through
            // onResume.
            startActivityForResult(intent, 1000);
        });
        timeProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.del:
                    //删除
                    AddcommodityActivity.timeList.remove(position);
                    timeProductAdapter.notifyDataSetChanged();
                    // Hides the whole list once the last entry is deleted. Deleting the only entry
                    // leaves size 0, so the RecyclerView becomes GONE.
                    if (AddcommodityActivity.timeList.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case R.id.modify:
                    //修改
                    Intent intent = new Intent();
                    // TimeDiscountAddAct receives the index of the entry to change. For example,
                    // tapping modify on the third row sends position 2.
                    intent.putExtra("edit",true);
                    intent.putExtra("position",position);
                    intent.setClass(TimeProductDiscountAct.this, TimeDiscountAddAct.class);
                    startActivityForResult(intent, 2000);
                    break;

                default:
                    break;
            }
        });
    }

    class TimeProductAdapter extends BaseQuickAdapter<TimeProductDiscountBean, BaseViewHolder> {

        public TimeProductAdapter(int layoutResId, List<TimeProductDiscountBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TimeProductDiscountBean bean) {
            // When editProduct is true, rows offer only delete.
            if (editProduct){
                holder.getView(R.id.modify).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.modify).setVisibility(View.VISIBLE);
            }
            // These ids must be registered for the item child click listener set in onCreate to
            // fire for the modify and delete buttons.
            holder.addOnClickListener(R.id.modify);
            holder.addOnClickListener(R.id.del);
            holder.setText(R.id.tv_solt,bean.getSolt());
            // Shows the slot's range, for example a start of 09:00 and an end of 12:00 shows as
            // "(09:00-12:00)".
            holder.setText(R.id.tv_time,"("+bean.getStartTime()+"-"+bean.getEndTime()+")");
            holder.setText(R.id.tv_price, CommonUtils.deletePoopZero(bean.getPrice())+"元/小时");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the redraw if onCreate did not create the adapter. Otherwise the
        // list is redrawn every time the screen returns to the front.
        if (timeProductAdapter != null){
            timeProductAdapter.notifyDataSetChanged();
            // Uses the same empty-list rule as delete, so an empty shared list hides the
            // RecyclerView.
            if (AddcommodityActivity.timeList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}

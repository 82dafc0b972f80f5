/*
 * Shows a read-only group of store function entries: a header with only its title, one content row
 * holding a five-column grid, and an empty footer. The section keeps its own copy of the list
 * given to the constructor or setData, and each bind of the content row gives a further copy to a
 * new grid adapter. Tapping a cell opens that function through
 * MainHomeFuncationManager.funcationClick; there is no drag, no add/remove button and no header
 * switch.
 */
package com.lanrobex.app.ui.activity.main.section.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.section.home.FooterViewHolder;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     店铺中心功能布局
 * </p>
 */
public class EditStoreFuncationSection extends Section {

    Activity context;
    /**
     * Filled by copying, so later changes to the caller's list do not reach this section.
     */
    List<MainItemEntity> data = new ArrayList<>();
    String titleContent;

    /**
     * <p>
     *     店铺模块功能布局重写
     * </p>
     * @param context   传递的上下文对象
     * @param titleContent  标题内容
     * @param list  店铺中心功能数据
     */
    public EditStoreFuncationSection(Activity context, String titleContent, List<MainItemEntity> list) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_funcation_content)
                .headerResourceId(R.layout.item_edit_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        this.context = context;
        this.titleContent = titleContent;
        data.clear();
        // A null list makes addAll throw NullPointerException.
        data.addAll(list);
    }

    /**
     * Replaces the section's entries; the grid shows them at the next bind of the content row,
     * because the current adapter holds its own earlier copy.
     */
    public void setData(List<MainItemEntity> data){
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        itemHolder.content.setLayoutManager(layoutManager);
        itemHolder.content.setHasFixedSize(true);
        itemHolder.content.setNestedScrollingEnabled(false);
        // A new adapter is built on each bind and copies data, so it picks up any setData call
        // made before this bind.
        FuncationAdapter adapter = new FuncationAdapter(data);
        itemHolder.content.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EditHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        EditHeaderViewHolder headerViewHolder = (EditHeaderViewHolder) holder;
        headerViewHolder.funcation_title.setText(titleContent);
        // The header layout is shared with the editable sections, so its tips and switch are
        // hidden here.
        headerViewHolder.tips.setVisibility(View.GONE);
        headerViewHolder.switch_funcation.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> footerItems) {
    }

    class ItemContentViewHolder extends RecyclerView.ViewHolder{

        RecyclerView content;
        public ItemContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    //功能适配器
    class FuncationAdapter extends RecyclerView.Adapter<FuncationAdapter.ViewHolder>{

        /**
         * Copied once in the constructor and only read afterwards, so the position given at bind
         * time still names the same entry when the cell is tapped.
         */
        private List<MainItemEntity> data = new ArrayList<>();
        public FuncationAdapter(List<MainItemEntity> data){
            this.data.clear();
            this.data.addAll(data);
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_goods_member_marking_funcation,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.textView.setText(data.get(position).getFuncationName());
            // The home preview icon is always used, since this group has no edit mode.
            holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Passes the activity and the tapped entry's function id to
                    // MainHomeFuncationManager.funcationClick.
                    MainHomeFuncationManager.funcationClick(context,data.get(position).getFuncationId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            ImageView funcation_img;
            public ViewHolder(View itemView) {
                super(itemView);
                textView =  itemView.findViewById(R.id.item_text);
                funcation_img =  itemView.findViewById(R.id.funcation_img);
            }
        }

    }

    @Override
    public int getContentItemsTotal() {
        // One content item, the grid row, whatever the number of entries; an empty list still
        // yields one row with an empty grid.
        return 1;
    }
}

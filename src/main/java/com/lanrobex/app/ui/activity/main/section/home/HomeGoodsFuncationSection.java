/*
 * Shows a titled, footed section whose one content row holds a five-column nested grid of function
 * tiles, one per MainItemEntity. The header binds the title passed to the constructor. The content
 * row gets a new layout manager and FuncationAdapter on every bind, built from the section's
 * current entries. setData swaps those entries without notifying, so the change appears at the
 * next bind, and tapping a tile passes its function id to MainHomeFuncationManager.
 */
package com.lanrobex.app.ui.activity.main.section.home;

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
import com.lanrobex.app.ui.activity.main.adapter.GridItemDecoration;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

//商品
public class HomeGoodsFuncationSection extends Section {
    Activity context;
    String titleContent;
    /**
     * Section-owned copy of the entries, refilled in place by setData.
     */
    List<MainItemEntity> data;
    public HomeGoodsFuncationSection(Activity context, String titleContent,List<MainItemEntity> data2) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_funcation_content)
                .headerResourceId(R.layout.item_home_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        data = new ArrayList<MainItemEntity>();
        this.context = context;
        this.titleContent = titleContent;

        // Copies data2 so later edits to the caller's list do not change this section; a null
        // data2 makes addAll throw.
        data.clear();
        data.addAll(data2);
    }

    public void setData(List<MainItemEntity> data1){
        data.clear();
        data.addAll(data1);
    }

    /**
     * One content row regardless of entry count, since all entries live in the nested grid; an
     * empty list still yields the row with an empty grid.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemContentViewHolder viewHolder = (ItemContentViewHolder) holder;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        // The holder's RecyclerView survives rebinding and addItemDecoration adds one more
        // decoration per call, so this check keeps exactly one; the 5 passed matches the grid's
        // span count.
        if (viewHolder.content.getItemDecorationCount()==0){
            viewHolder.content.addItemDecoration(new GridItemDecoration(5, 20, false));
        }
        viewHolder.content.setLayoutManager(gridLayoutManager);
        viewHolder.content.setHasFixedSize(true);
        // Nested scrolling off leaves all scrolling to the outer list while this grid lays out
        // every tile.
        viewHolder.content.setNestedScrollingEnabled(false);
        // A new adapter on each bind, copying the current entries, is how setData changes reach
        // the screen.
        final FuncationAdapter adapter = new FuncationAdapter(data);
        viewHolder.content.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HomeHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HomeHeaderViewHolder headerViewHolder = (HomeHeaderViewHolder) holder;
        headerViewHolder.funcation_title.setText(titleContent);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {

    }


    /**
     * Adapter for the nested grid; it copies the list it receives, so it is unaffected by later
     * setData calls on the section.
     */
    class FuncationAdapter extends RecyclerView.Adapter<FuncationAdapter.ViewHolder> {

        private List<MainItemEntity> data = new ArrayList<>();
        public FuncationAdapter(List<MainItemEntity> data2) {
            this.data.clear();
            this.data.addAll(data2);
        }


        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_goods_member_marking_funcation, parent, false);
            ViewHolder functionViewHolder = new ViewHolder(itemView);
            return functionViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.textView.setText(data.get(position).getFuncationName());
            holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());

            // Position is captured at bind time and read when the debounced tap fires to pick the
            // function id.
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MainHomeFuncationManager.funcationClick(context,data.get(position).getFuncationId());
                }
            });
        }
        @Override
        public int getItemCount() {
            return data.size();
        }

        public  class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView funcation_img;
            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_text);
                funcation_img = (ImageView) itemView.findViewById(R.id.funcation_img);
            }
        }
    }

    class ItemContentViewHolder extends RecyclerView.ViewHolder{

        RecyclerView content;
        public ItemContentViewHolder(View itemView) {
            super(itemView);

            content = (RecyclerView) itemView.findViewById(R.id.content);
        }
    }
}

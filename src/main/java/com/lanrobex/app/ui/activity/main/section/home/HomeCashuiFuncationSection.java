/*
 * Shows a footed section whose single content row hosts a nested grid of function tiles, one per
 * MainItemEntity. The constructor and setData keep a private copy of the entries. Each bind of the
 * row builds a fresh GridLayoutManager and HomeFuncationAdapter from that copy, so a setData call
 * shows up only when the row is bound again. The column count comes from the entry count, capped
 * at four, and is shared by the span lookup and the adapter's tile width.
 */
package com.lanrobex.app.ui.activity.main.section.home;

import android.app.Activity;
import android.util.DisplayMetrics;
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
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

//收银
public class HomeCashuiFuncationSection extends Section {
    Activity context;
    /**
     * Section-owned copy of the entries; setData refills it in place instead of replacing the
     * reference.
     */
    List<MainItemEntity> data;
    public HomeCashuiFuncationSection(Activity context, List<MainItemEntity> data2) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_cashui_funcation)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        // Copies data2 so later edits to the caller's list do not reach this section; a null data2
        // makes addAll throw.
        data = new ArrayList<MainItemEntity>();data.clear();
        data.addAll(data2);
        this.context = context;
    }

    /**
     * Replaces the entries without notifying any adapter, so the grid changes only on the next
     * onBindItemViewHolder.
     */
    public void setData(List<MainItemEntity> data1){
        data.clear();
        data.addAll(data1);
    }

    /**
     * Always one content row, because every entry sits in the nested grid inside it; an empty list
     * still gives the row, holding an empty grid.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new HomeTopFuncationViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeTopFuncationViewHolder viewHolder = (HomeTopFuncationViewHolder) holder;
        setupRecyclerView(viewHolder.recycleview);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {

    }

    private void setupRecyclerView(final RecyclerView recyclerView) {
        int maxColumns = calculateColumnCount(data.size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, maxColumns){
            // After each layout pass, splits the pixels left over by integer division between left
            // and right padding: width 1083 with 4 spans gives itemWidth 270, remainder 3, padding
            // 1 per side.
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int gridWidth = getWidth();
                int itemWidth = gridWidth / getSpanCount();
                int padding = (gridWidth - (itemWidth * getSpanCount()))/2;
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
        };

        // An entry takes one span when there are at least maxColumns entries, otherwise the whole
        // row; with calculateColumnCount as written any non-empty list gets one span per tile, so
        // 6 entries give 4 columns laid out as 4 then 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(data.size()>=maxColumns){
                    return 1;
                }else {
                    return maxColumns;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        final HomeFuncationAdapter adapter = new HomeFuncationAdapter(data,maxColumns);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entry count to columns: 0 or 1 gives 1, 2 gives 2, 3 gives 3, and 4 or more gives 4.
     */
    private int calculateColumnCount(int size){
        if(size>=4){
            return 4;
        }else if(size==3){
            return 3;
        }else if(size==2){
            return 2;
        }else {
            return 1;
        }
    }

    /**
     * Adapter for the nested grid; it copies the list it is given, so later setData calls do not
     * change an adapter already attached.
     */
    class HomeFuncationAdapter extends RecyclerView.Adapter<HomeFuncationAdapter.ViewHolder> {

        private List<MainItemEntity> data = new ArrayList<>();
        private int maxColumns;
        public HomeFuncationAdapter(List<MainItemEntity> data,int maxColumns) {
            this.data.clear();
            this.data.addAll(data);
            this.maxColumns = maxColumns;
        }


        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_funcation, parent, false);

            // Tile width uses the full display width rather than the parent's, so on a 1080-pixel
            // screen with 4 columns each tile is 270 pixels wide.
            DisplayMetrics dm = parent.getResources().getDisplayMetrics();
// 屏幕宽度按列数均分
            int itemWidth = (dm.widthPixels) / maxColumns;
            RecyclerView.LayoutParams lps = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lps);

            ViewHolder functionViewHolder = new ViewHolder(itemView);
            return functionViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
            holder.textView.setText(data.get(position).getFuncationName());
            holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());

            // Position is captured at bind time and used to look up the function id when the
            // debounced tap fires.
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

    /**
     * Holder for the single content row; it only finds the nested RecyclerView that
     * setupRecyclerView fills.
     */
    class HomeTopFuncationViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recycleview;
        public HomeTopFuncationViewHolder(View itemView) {
            super(itemView);

            recycleview = (RecyclerView) itemView.findViewById(R.id.recycleview);
        }
    }
}

/*
 * Builds one section of the home screen list: a title header, a footer, and a single content row
 * that holds a nested two-column grid of function tiles. The section reports one content item, so
 * onBindItemViewHolder runs for that row only. Each bind hands a new FuncationAdapter a copy of
 * the section's current list. The adapter fills each tile's name, icon, description and background
 * from its MainItemEntity, decides by function id whether to show a badge, and sends taps to
 * MainHomeFuncationManager.funcationClick. setData only replaces the stored list; the grid picks
 * up the new entries the next time the row is bound.
 */
package com.lanrobex.app.ui.activity.main.section.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.main.adapter.GridItemDecoration;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreFuncationSection extends Section {

    Activity context;
    String titleContent;
    /**
     * The section keeps its own copy of the entries. The constructor and setData clear and refill
     * it instead of keeping the caller's list, so later changes to the caller's list do not show
     * until setData is called again.
     */
    List<MainItemEntity> data = new ArrayList<>();
    /**
     * Login info is read once, when the section is created; the badge check for id 3114 uses this
     * snapshot, not the value at bind time.
     */
    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

    public HomeStoreFuncationSection(Activity context, String titleContent, List<MainItemEntity> data) {
        // The header, content and footer layouts are fixed here, and the view holders below look
        // up their views inside these three resources.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_funcation_content)
                .headerResourceId(R.layout.item_home_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        this.context = context;
        this.titleContent = titleContent;
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * Replaces the entries but notifies no adapter, so the visible grid only changes when the
     * content row is bound again.
     */
    public void setData(List<MainItemEntity> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemContentViewHolder tHolder = (ItemContentViewHolder) holder;
        // A new two-column layout manager and a new adapter are set on every bind, so each rebind
        // rebuilds the grid from the current data.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        tHolder.content.setLayoutManager(gridLayoutManager);
        tHolder.content.setHasFixedSize(true);
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        tHolder.content.setNestedScrollingEnabled(false);
        // A recycled holder keeps its decorations, so this count check stops a second
        // GridItemDecoration from adding more spacing on each rebind.
        if (tHolder.content.getItemDecorationCount() == 0) {
            tHolder.content.addItemDecoration(new GridItemDecoration(2, 20, false));
        }
        FuncationAdapter adapter = new FuncationAdapter(data);
        tHolder.content.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HomeHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HomeHeaderViewHolder tHeaderHolder = (HomeHeaderViewHolder) holder;
        tHeaderHolder.funcation_title.setText(titleContent);
    }


    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payload) {

    }

    /**
     * Always one content item, because the whole grid lives in a single row whatever the size of
     * data.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    /**
     * Adapter for the grid tiles. It copies the list it is given, so later changes to the
     * section's list do not reach an adapter that is already set.
     */
    class FuncationAdapter extends RecyclerView.Adapter<FuncationAdapter.ViewHolder> {
        private List<MainItemEntity> data = new ArrayList<>();

        public FuncationAdapter(List<MainItemEntity> data) {
            this.data.clear();
            this.data.addAll(data);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_store_funcation, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.textView.setText(data.get(position).getFuncationName());
            holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
            holder.item_desc.setText(data.get(position).getFuncationDesc());
            // The badge is hidden first so that a recycled tile which showed a badge for another
            // entry does not keep it; each branch below only turns it on.
            holder.item_bag.setVisibility(View.GONE);
            // Id 3119 gets a badge only when GeneralUtils.securitySecondBean is loaded and its
            // grade is below 80; a grade of 79 shows the badge, and a grade of 80 does not.
            if (data.get(position).getFuncationId() == 3119) {
                if (GeneralUtils.securitySecondBean != null) {
                    if (GeneralUtils.securitySecondBean.getCompGrade() < 80) {
                        holder.item_bag.setBackground(ContextCompat.getDrawable(context, data.get(position).getItemBagDrawable()));
                        holder.item_bag.setVisibility(View.VISIBLE);
                        holder.item_bag.setText(data.get(position).getItemBag());
                    }
                }
            } else if (data.get(position).getFuncationId() == 3114) {
                // Id 3114 gets a badge only when login info exists and its quick payment flag is
                // 0.
                if (loginBean != null) {
                    if (loginBean.getIsEnableQuickPayment() == 0) {
                        holder.item_bag.setBackground(ContextCompat.getDrawable(context, data.get(position).getItemBagDrawable()));
                        holder.item_bag.setVisibility(View.VISIBLE);
                        holder.item_bag.setText(data.get(position).getItemBag());
                    }
                }
            } else if (data.get(position).getFuncationId() == 3111) {
                // Ids 3111 and 3112 show their badge with no extra condition.
                holder.item_bag.setBackground(ContextCompat.getDrawable(context, data.get(position).getItemBagDrawable()));
                holder.item_bag.setVisibility(View.VISIBLE);
                holder.item_bag.setText(data.get(position).getItemBag());
            } else if (data.get(position).getFuncationId() == 3112) {
                holder.item_bag.setBackground(ContextCompat.getDrawable(context, data.get(position).getItemBagDrawable()));
                holder.item_bag.setVisibility(View.VISIBLE);
                holder.item_bag.setText(data.get(position).getItemBag());
            } else {
                holder.item_bag.setVisibility(View.GONE);
            }
            // The tile background comes from the entry's drawable id and is resolved through the
            // outer section's activity.
            holder.rl_content.setBackground(context.getDrawable(data.get(position).getBackgroud()));

            // The listener reads data at the bound position when the tile is tapped and passes
            // that entry's function id to funcationClick through onNoDoubleClick.
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MainHomeFuncationManager.funcationClick(context, data.get(position).getFuncationId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            TextView item_desc;
            ImageView funcation_img;
            TextView item_bag;
            RelativeLayout rl_content;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_text);
                rl_content = itemView.findViewById(R.id.rl_content);
                item_desc = itemView.findViewById(R.id.item_desc);
                funcation_img = itemView.findViewById(R.id.funcation_img);
                item_bag = itemView.findViewById(R.id.item_bag);
            }
        }
    }

    /**
     * Holder for the single content row; content is the nested RecyclerView that receives the
     * grid.
     */
    class ItemContentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}

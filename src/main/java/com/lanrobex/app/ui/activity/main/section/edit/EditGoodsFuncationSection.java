/*
 * Renders an editable goods function area as one section of a sectioned list. The section has a
 * header with the title and a visibility switch, a single content row holding a nested 5-column
 * grid, and an empty footer. The nested adapter shares the list passed to the constructor, so drag
 * reordering and preview toggles change the caller's list and entries in place. When
 * isShowTitleEdit is true, items can be dragged in any direction and toggled into or out of the
 * home preview with no cap on how many. When it is false, tapping an item opens its function
 * through MainHomeFuncationManager.funcationClick.
 */
package com.lanrobex.app.ui.activity.main.section.edit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.section.home.FooterViewHolder;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.Section;
import com.lanrobex.app.ui.widget.sectioned.SectionParameters;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.List;

public class EditGoodsFuncationSection extends Section {

    Activity context;
    String titleContent;
    Boolean isShowTitleEdit = false;
    List<MainItemEntity> data;


    public EditGoodsFuncationSection(Activity context, boolean isShowTitleEdit, String titleContent, List<MainItemEntity> data) {

        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_funcation_content)
                .headerResourceId(R.layout.item_edit_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());


        this.context = context;
        this.titleContent = titleContent;
        this.isShowTitleEdit = isShowTitleEdit;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new EditGoodsFuncationSection.ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {


        ItemContentViewHolder contentViewHolder = (ItemContentViewHolder) holder;

        // Each bind builds a new 5-column layout manager and adapter over the shared list, so the
        // grid reflects the current order and flags.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);

        contentViewHolder.content.setLayoutManager(layoutManager);

        // Declares that the grid's own size does not depend on adapter changes, which lets it
        // avoid relaying itself out when items change.
        contentViewHolder.content.setHasFixedSize(true);

        // The grid does not scroll on its own, leaving scrolling to the outer sectioned list.
        contentViewHolder.content.setNestedScrollingEnabled(false);

        FuncationAdapter adapter = new FuncationAdapter(data);


        // A drag helper is attached only in edit mode; in browse mode items can only be tapped.
        if (isShowTitleEdit) {
            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                    // Drag is allowed in all four directions; swipe flags are 0, so onSwiped is
                    // never triggered.
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // The item is moved in the list before the adapter is notified so data and
                    // views stay aligned while dragging.
                    data.add(toPosition, data.remove(fromPosition));
                    // Example: a move from 0 to 3 turns [A,B,C,D] into [B,C,D,A], matching the
                    // move that notifyItemMoved animates.
                    adapter.notifyItemMoved(fromPosition, toPosition);


                    // Returning true confirms the move, so ItemTouchHelper keeps dragging from the
                    // new position.
                    return true;

                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                }
            };

            // The helper from an earlier bind is remembered on the holder and detached first, so a
            // recycled grid never has two helpers acting on it.
            if (contentViewHolder.touchHelper != null) {
                contentViewHolder.touchHelper.attachToRecyclerView(null);
            }
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(contentViewHolder.content);
            contentViewHolder.touchHelper = touchHelper;

        }


        contentViewHolder.content.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {

        return new EditHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {


        EditHeaderViewHolder headerHolder = (EditHeaderViewHolder) holder;
        headerHolder.funcation_title.setText(titleContent);

        if (isShowTitleEdit) {
            headerHolder.tips.setVisibility(View.VISIBLE);
            headerHolder.switch_funcation.setVisibility(View.VISIBLE);

        } else {
            headerHolder.tips.setVisibility(View.GONE);
            headerHolder.switch_funcation.setVisibility(View.GONE);

        }
        // The listener is cleared before setChecked so that restoring the state on a recycled
        // header cannot fire the previous listener.
        headerHolder.switch_funcation.setOnCheckedChangeListener(null);
        // The switch is on when the cached goods hide flag is false; a missing key counts as not
        // hidden.
        headerHolder.switch_funcation.setChecked(!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.GOODS_FUNCATION_HIDE, false));

        headerHolder.switch_funcation.setOnCheckedChangeListener((view, isChecked) -> {

            // Unchecked means hidden. Only the static field is written here, not the cached key
            // read on bind.
            MainHomeFuncationManager.GOODS_FUNCATION_HIDE_VALUE = !isChecked;


        });

    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public int getContentItemsTotal() {
        // The whole grid is one content item, so the section always has exactly one row.
        return 1; // items number
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {

    }


    class ItemContentViewHolder extends RecyclerView.ViewHolder {


        RecyclerView content;
        /**
         * Set on each edit-mode bind and kept with the holder, so the next bind of this holder can
         * detach it.
         */
        ItemTouchHelper touchHelper;

        public ItemContentViewHolder(View itemView) {
            super(itemView);


            this.content = (RecyclerView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Binds the MainItemEntity cells of the goods grid; it changes the shared list's entries
     * directly and redraws with notifyDataSetChanged.
     */
    class FuncationAdapter extends RecyclerView.Adapter<FuncationAdapter.ViewHolder> {

        private List<MainItemEntity> data;

        public FuncationAdapter(List<MainItemEntity> data) {

            this.data = data;

        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_goods_member_marking_funcation, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


            holder.textView.setText(data.get(position).getFuncationName());
            // Outside edit mode every item shows its preview icon. In edit mode only preview items
            // do, and the others show the normal icon.
            if (data.get(position).isHomePreView() || !isShowTitleEdit) {
                holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
            } else {
                holder.funcation_img.setImageResource(data.get(position).getNormalIcon());

            }

            if (isShowTitleEdit) {
                holder.operat.setVisibility(View.VISIBLE);
                if (data.get(position).isHomePreView()) {
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_reduction);
                } else {
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_add);

                }
            } else {
                holder.operat.setVisibility(View.GONE);

            }
            holder.operat.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION comes back for a holder being removed or while an update is
                    // pending, such as right after notifyDataSetChanged, so the click is ignored.
                    if (pos == RecyclerView.NO_POSITION) return;

                    // Toggles the preview flag with no limit on how many goods functions are in
                    // the preview.
                    data.get(pos).setHomePreView(!data.get(pos).isHomePreView());

                    notifyDataSetChanged();

                }
            });

            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // In edit mode a tap on the cell acts like the corner button; otherwise it
                    // opens the function by its ID.
                    if (isShowTitleEdit) {
                        data.get(pos).setHomePreView(!data.get(pos).isHomePreView());
                        notifyDataSetChanged();
                    } else {
                        MainHomeFuncationManager.funcationClick(context, data.get(pos).getFuncationId());
                    }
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

            ImageView operat;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_text);
                funcation_img = itemView.findViewById(R.id.funcation_img);
                operat = itemView.findViewById(R.id.operat);


            }

        }


    }
}

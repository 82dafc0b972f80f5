/*
 * Renders an editable cashier function area as one section of a sectioned list. The section has a
 * header with the title and a visibility switch, a single content row holding a nested 4-column
 * grid, and an empty footer. The nested adapter works on the same list the section was given, so
 * drags and preview toggles change the caller's list order and MainItemEntity objects in place.
 * When isShowTitleEdit is true, items can be dragged in any direction and moved into or out of the
 * home preview, with at most 8 in the preview. When it is false, tapping an item opens its
 * function through MainHomeFuncationManager.funcationClick.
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
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.List;

public class EditCashuiFuncationSection extends Section {


    List<MainItemEntity> data;
    Activity context;

    String titleContent;
    /**
     * Fixed for the life of the section; it selects edit or browse behaviour in the header, the
     * drag helper and every click handler.
     */
    Boolean isShowTitleEdit = false;


    public EditCashuiFuncationSection(Activity context, boolean isShowTitleEdit, String titleContent, List<MainItemEntity> data) {

        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_edit_cashui_funcation)
                .headerResourceId(R.layout.item_edit_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        this.data = data;
        this.context = context;
        this.titleContent = titleContent;
        this.isShowTitleEdit = isShowTitleEdit;

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new HomeTopFuncationViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {


        HomeTopFuncationViewHolder viewHolder = (HomeTopFuncationViewHolder) holder;

        // Every bind of the content row creates a fresh layout manager and adapter over the shared
        // list, so a rebind shows the current order and flags.
        setupRecyclerView(viewHolder.recycleview);


    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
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
        // header cannot fire the previous listener and overwrite the static value.
        headerHolder.switch_funcation.setOnCheckedChangeListener(null);
        // The switch is on when the cached hide flag is false; a missing key counts as not hidden.
        headerHolder.switch_funcation.setChecked(!MMKVCacheUtil.getBoolean(MainHomeFuncationManager.CASHUI_FUNCATION_HIDE, false));

        headerHolder.switch_funcation.setOnCheckedChangeListener((view, isChecked) -> {

            // Unchecked means hidden. Only the static field is written here, not the cached key
            // the switch reads on bind.
            MainHomeFuncationManager.CASHUI_FUNCATION_HIDE_VALUE = !isChecked;


        });

    }


    private void setupRecyclerView(RecyclerView view) {

        // 设置布局管理器（4列网格）
        view.setLayoutManager(new GridLayoutManager(context, 4));

        // 设置适配器
        HomeFuncationAdapter adapter = new HomeFuncationAdapter(data, 4);

        // The ItemTouchHelper from an earlier bind is kept as a tag on the nested RecyclerView.
        // Detaching it first stops a recycled view from ending up with two helpers moving items at
        // once.
        Object oldHelper = view.getTag(R.id.recycleview);
        if (oldHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) oldHelper).attachToRecyclerView(null);
            view.setTag(R.id.recycleview, null);
        }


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
                    // The item is moved in the list before the adapter is notified so the moved
                    // position matches the list once RecyclerView rebinds.
                    data.add(toPosition, data.remove(fromPosition));
                    // Example: a move from 2 to 0 turns [A,B,C] into [C,A,B], and notifyItemMoved
                    // animates the same move without rebinding.
                    adapter.notifyItemMoved(fromPosition, toPosition);


                    // Returning true tells ItemTouchHelper the move was applied, so the drag
                    // continues from the new position.
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                }
            };

            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(view);
            view.setTag(R.id.recycleview, touchHelper);

        }
        view.setAdapter(adapter);

    }


    @Override
    public int getContentItemsTotal() {
        // The whole grid is one content item, so the section always has exactly one row between
        // header and footer.
        return 1; // items number
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {

    }


    class HomeFuncationAdapter extends RecyclerView.Adapter<HomeFuncationAdapter.ViewHolder> {

        private List<MainItemEntity> data;
        private int maxColumns;

        public HomeFuncationAdapter(List<MainItemEntity> data, int maxColumns) {

            this.data = data;
            this.maxColumns = maxColumns;

        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_oprate_funcation, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


            holder.textView.setText(data.get(position).getFuncationName());
            // Outside edit mode every item shows its preview icon. In edit mode only items already
            // in the preview do, and the rest show the normal icon.
            if (data.get(position).isHomePreView() || !isShowTitleEdit) {
                holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
            } else {
                holder.funcation_img.setImageResource(data.get(position).getNormalIcon());

            }

            if (isShowTitleEdit) {
                holder.operat.setVisibility(View.VISIBLE);
                // In edit mode the corner button shows remove for preview items and add for the
                // others.
                if (data.get(position).isHomePreView()) {
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_reduction);
                } else {
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_add);

                }
            } else {
                holder.operat.setVisibility(View.GONE);

            }
            // Click listeners read the current adapter position, so moved items without a rebind
            // still act on the right entry.
            holder.operat.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION comes back for a holder being removed or while an update is
                    // pending, for example right after notifyDataSetChanged and before the next
                    // layout, so the click is ignored.
                    if (position == RecyclerView.NO_POSITION) return;

                    // isCheckFull is false once 8 items are in the preview, so adding a ninth
                    // shows the limit toast. Removing is always allowed, because the item's flag
                    // is already true.
                    if (!isCheckFull() && !data.get(position).isHomePreView()) {
                        ToastUtil.show("收银区域最多设置8个功能");
                    } else {
                        data.get(position).setHomePreView(!data.get(position).isHomePreView());

                        // A full rebind refreshes the toggled item's icon and button state.
                        notifyDataSetChanged();
                    }
                }
            });

            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;


                    if (isShowTitleEdit) {
                        if (!isCheckFull() && !data.get(position).isHomePreView()) {
                            ToastUtil.show("收银区域最多设置8个功能");
                        } else {
                            data.get(position).setHomePreView(!data.get(position).isHomePreView());

                            notifyDataSetChanged();
                        }
                    } else {
                        // Browse mode opens the function by its ID instead of toggling it.
                        MainHomeFuncationManager.funcationClick(context, data.get(position).getFuncationId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the title, icon and corner operation button views of one grid cell.
         */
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


        // 首页预览已满8个时返回false
        private boolean isCheckFull() {

            // A null list, or one with fewer than 8 entries, cannot reach the cap, so it returns
            // true. Otherwise it counts preview flags and returns false when the eighth is found.
            // Example: 10 entries with 8 flagged gives false, and with 7 flagged gives true.
            if (data == null) return true;
            if (data.size() < 8) {
                return true;
            }
            int count = 0;
            for (int i = 0; i < data.size(); i++) {


                if (count >= 8) {
                    break;
                }

                if (data.get(i).isHomePreView()) {
                    count++;
                    if (count == 8) {
                        return false;
                    }
                }

            }
            return true;
        }
    }


    /**
     * Wraps the content row, whose layout supplies the nested RecyclerView with id recycleview.
     */
    class HomeTopFuncationViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recycleview;

        public HomeTopFuncationViewHolder(View itemView) {
            super(itemView);


            this.recycleview = (RecyclerView) itemView.findViewById(R.id.recycleview);
        }
    }
}

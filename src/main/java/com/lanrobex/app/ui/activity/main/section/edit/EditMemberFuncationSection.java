/*
 * Shows one editable group of member function entries as a header, one content row holding a
 * five-column grid, and an empty footer. The constructor's list is kept by reference and passed to
 * the grid adapter, so drags reorder it in place and taps in edit mode flip each entry's
 * isHomePreView flag on it. With isShowTitleEdit on, the header shows tips and a switch, cells can
 * be dragged, and taps toggle entries; with it off, a tap opens the function through
 * MainHomeFuncationManager. The switch starts from the stored MEMBER_FUNCATION_HIDE flag and
 * writes only MEMBER_FUNCATION_HIDE_VALUE.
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

/**
 * <p>
 *     会员管理功能布局
 * </p>
 */
@SuppressLint("NotifyDataSetChanged")
public class EditMemberFuncationSection extends Section {

    Activity context;
    /**
     * The caller's own list object; reorders and toggles done here show through the caller's
     * reference.
     */
    List<MainItemEntity> data;
    /**
     * Unboxed in every edit-mode check, so a null value throws NullPointerException when a row is
     * bound.
     */
    Boolean isShowTitleEdit;
    String titleContent;

    /**
     * <p>
     *     会员模块功能布局重写
     * </p>
     * @param context   传递的上下文对象
     * @param isShowTitleEdit   是否显示编辑 true显示 false不显示
     * @param titleContent  标题内容
     * @param list  功能数据
     */
    public EditMemberFuncationSection( Activity context,Boolean isShowTitleEdit,String titleContent, List<MainItemEntity> list) {
        // The item layout must contain the RecyclerView with id content; the header layout must
        // contain the title, tips and switch found by EditHeaderViewHolder.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_home_funcation_content)
                .headerResourceId(R.layout.item_edit_funcation_title)
                .footerResourceId(R.layout.item_home_funcation_section_footer)
                .build());
        this.context = context;
        this.titleContent = titleContent;
        this.isShowTitleEdit = isShowTitleEdit;
        this.data = list;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemContentViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position argument is always that of the single content row, since
        // getContentItemsTotal returns 1; all entries live in the inner grid.
        ItemContentViewHolder itemHolder = (ItemContentViewHolder) holder;
        // Layout manager and adapter are rebuilt on each bind, so the grid reflects the list's
        // current order and flags.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        itemHolder.content.setLayoutManager(layoutManager);
        itemHolder.content.setHasFixedSize(true);
        // Nested scrolling is off so the grid moves with the outer list instead of scrolling on
        // its own.
        itemHolder.content.setNestedScrollingEnabled(false);
        FuncationAdapter adapter = new FuncationAdapter(data);
        // Drag handling is set up only when editing is on.
        if(isShowTitleEdit)
        {
            //创建并设置ItemTouchHelper
            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                //设置滑动类型标记
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Cells may move in all four directions because they are laid out in a grid;
                    // swipe flags are 0, so no swipe gesture reaches onSwiped.
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }

                //拖动时
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    //得到拖动ViewHolder的position
                    int fromPosition = viewHolder.getAdapterPosition();
                    //得到目标ViewHolder的position
                    int toPosition = target.getAdapterPosition();

                    // Moving the entry in the shared list keeps the data in step with the moved view;
                    // notifyItemMoved then animates it without a full rebind.
                    data.add(toPosition, data.remove(fromPosition));
                    // Example: for [A, B, C, D] a drag from 3 to 1 removes D to give [A, B, C],
                    // then inserts it at 1 to give [A, D, B, C].
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    // Returning true confirms the move, so ItemTouchHelper continues the drag from
                    // the new position.
                    return true;
                }

                //侧滑，当ViewHolder被侧滑删除时会调用。
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            };
            // A new ItemTouchHelper is attached on each bind of this row, and the one from the
            // previous bind of the same view is detached first.
            if(itemHolder.touchHelper != null)
            {
                itemHolder.touchHelper.attachToRecyclerView(null);
            }
            itemHolder.touchHelper = new ItemTouchHelper(callback);
            itemHolder.touchHelper.attachToRecyclerView(itemHolder.content);
        }
        // The adapter is handed the section's list, not a copy, so the callback above and the
        // click toggles share one list.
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
        // Tips and switch are shown only while editing.
        if(isShowTitleEdit)
        {
            headerViewHolder.tips.setVisibility(View.VISIBLE);
            headerViewHolder.switch_funcation.setVisibility(View.VISIBLE);
        }else{
            headerViewHolder.tips.setVisibility(View.GONE);
            headerViewHolder.switch_funcation.setVisibility(View.GONE);
        }
        // Clearing the listener first keeps setChecked from firing it and overwriting
        // MEMBER_FUNCATION_HIDE_VALUE while the stored state is shown.
        headerViewHolder.switch_funcation.setOnCheckedChangeListener(null);
        // Checked means the group is shown: a stored hide flag of true unchecks it, and an absent
        // flag defaults to false, leaving it checked.
        headerViewHolder.switch_funcation.setChecked(
                !MMKVCacheUtil.getBoolean(MainHomeFuncationManager.MEMBER_FUNCATION_HIDE,false));
        // Only the static MEMBER_FUNCATION_HIDE_VALUE changes, set to the inverse of the switch;
        // no value is saved to MMKV here.
        headerViewHolder.switch_funcation.setOnCheckedChangeListener((view, isChecked) ->
                MainHomeFuncationManager.MEMBER_FUNCATION_HIDE_VALUE = !isChecked);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * Nothing to bind; the footer layout carries no data.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, List<Object> footerItems) {
    }

    class ItemContentViewHolder extends RecyclerView.ViewHolder{

        RecyclerView content;
        /**
         * Last helper attached to this row, kept so a later bind can detach it before attaching a
         * new one.
         */
        ItemTouchHelper touchHelper;
        public ItemContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    //功能适配器
    class FuncationAdapter extends RecyclerView.Adapter<FuncationAdapter.ViewHolder>{

        /**
         * Shares the section's list, so flag changes made here land on the same entries the drag
         * callback moves.
         */
        private List<MainItemEntity> data;
        public FuncationAdapter(List<MainItemEntity> data){
            this.data = data;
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
            // Edit mode shows the normal icon for entries off the home preview; all other cases
            // use the home preview icon.
            if(!data.get(position).isHomePreView())
            {
                if(isShowTitleEdit)
                {
                    holder.funcation_img.setImageResource(data.get(position).getNormalIcon());
                }else{
                    holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
                }
            }else{
                holder.funcation_img.setImageResource(data.get(position).getHomePreviewIcon());
            }
            // While editing, the operate button shows reduction for entries on the home preview
            // and add for the rest; outside editing it is hidden.
            if(isShowTitleEdit)
            {
                holder.operat.setVisibility(View.VISIBLE);
                if(data.get(position).isHomePreView())
                {
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_reduction);
                }else{
                    holder.operat.setImageResource(R.mipmap.icon_edit_funcation_add);
                }
            }else{
                holder.operat.setVisibility(View.GONE);
            }
            // The listener reads the holder's current adapter position at click time, so it stays
            // right after drag moves and toggles.
            holder.operat.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //减/加
                    int pos = holder.getAdapterPosition();
                    // A holder with no current adapter position, such as one being removed,
                    // ignores the tap.
                    if(pos == RecyclerView.NO_POSITION) return;
                    data.get(pos).setHomePreView(!data.get(pos).isHomePreView());
                    // Rebinding every cell updates the tapped entry's icon and button to its new
                    // flag.
                    notifyDataSetChanged();
                }
            });
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // While editing, tapping the cell toggles the entry just as the button does.
                    if(isShowTitleEdit)
                    {
                        //减/加
                        int pos = holder.getAdapterPosition();
                        if(pos == RecyclerView.NO_POSITION) return;
                        data.get(pos).setHomePreView(!data.get(pos).isHomePreView());
                        notifyDataSetChanged();
                    }else{
                        // Outside editing the tap passes the entry's function id, read at the
                        // position given at bind time, to MainHomeFuncationManager.funcationClick.
                        MainHomeFuncationManager.funcationClick(context,data.get(position).getFuncationId());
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
            public ViewHolder(View itemView) {
                super(itemView);
                textView =  itemView.findViewById(R.id.item_text);
                funcation_img =  itemView.findViewById(R.id.funcation_img);
                operat = itemView.findViewById(R.id.operat);
            }
        }

    }

    @Override
    public int getContentItemsTotal() {
        // The section counts one content item, the grid row, for any list size, including an empty
        // list.
        return 1;
    }
}

/*
 * Binds template beans into rows of the smstemplate_item layout, showing each template's name, id
 * and content, or "暂无内容" when the content is null. Tapping a row makes it the single picked row:
 * its adapter position goes into mposition, the listener is told, and every row is rebound so only
 * that row shows the zhezhao overlay. The edit and delete icons pass the row's layout position to
 * OnItemClickListener, which must be set before any tap because it is called without a null check.
 * removeData keeps mposition pointing at the same bean after a removal.
 */
package com.selsalor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.CustomizeTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class CustomizeTemplateAdapter extends RecyclerView.Adapter<CustomizeTemplateAdapter.ViewHolder> {
    private RecyclerView mRecyclerView;
    /**
     * Adapter position of the picked row, or -1 when no row is picked.
     */
    private int mposition=-1;
    private List<CustomizeTemplateBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;//声明一个点击事件的接口的变量

    private Context context;
    /**
     * Keeps the caller's list rather than a copy, so removeData changes that list.
     */
    public CustomizeTemplateAdapter(Context context, List<CustomizeTemplateBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<CustomizeTemplateBean> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
     * itself.
     */
    public void setList(List<CustomizeTemplateBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smstemplate_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the content has a null fallback; the template name is passed to setText as it is.
        String tempContent = list.get(position).getTempContent();

        if (tempContent != null) {
            holder.content.setText(tempContent);
        } else {
            holder.content.setText("暂无内容");
        }

        holder.title.setText(list.get(position).getTempName());
        holder.id.setText(String.valueOf(list.get(position).getId()));

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        // mposition is updated before the listener runs, and notifyDataSetChanged
                        // then rebinds every row so the overlay check below moves to the new row.
                        mposition=holder.getAdapterPosition();
                        mOnItemClickListener.onClick(layoutPosition);
                        holder.zhezhao.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                }
            });
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onBianJi(layoutPosition);
            }
        });

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onDel(layoutPosition);
            }
        });


        // Recycled holders may still show an overlay from an earlier row, so every bind sets the
        // visibility explicitly from mposition.
        if (position==mposition){
            holder.zhezhao.setVisibility(View.VISIBLE);
        }else {
            holder.zhezhao.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The position must be within the list. mposition is shifted so the same bean stays picked:
     * with row 3 picked, removing row 1 changes it to 2, removing row 3 clears it to -1, and
     * removing row 5 leaves it at 3.
     */
    public void removeData(int position) {
        list.remove(position);
        if (position == mposition) {
            mposition = -1;
        } else if (position < mposition) {
            mposition--;
        }
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView id, title;
        ImageView bianji, del;
        LinearLayout zhezhao;
        LinearLayout item;
        TextView toptext, content;

        public ViewHolder(View view) {
            super(view);
            id = (TextView) view.findViewById(R.id.id);
            bianji = (ImageView) view.findViewById(R.id.bianji);
            del = (ImageView) view.findViewById(R.id.del);
            item = (LinearLayout) view.findViewById(R.id.item);
            zhezhao= (LinearLayout) view.findViewById(R.id.zhezhao);
            title= (TextView) view.findViewById(R.id.title);
            content= (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Each callback receives the row's layout position at the time of the tap.
         */
        void onClick(int position);
        void onDel(int position);
        void onBianJi(int position);
    }
}

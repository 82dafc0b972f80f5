/*
 * Shows a grid of main-menu entries, each one a label from menuList and an image resource from the
 * parallel Image list. getItemCount pads the count up to a multiple of three so the last row is
 * full. Padded cells are cleared and cannot be tapped. A tap reports the cell's position and its
 * image resource through OnClickCallBack, which must be set first.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;

import java.util.ArrayList;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {
    private Context mContext;
    ArrayList<Integer> Image;
    private OnClickCallBack callBack;
    private ArrayList<String> menuList;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public MainMenuAdapter(Context context, ArrayList<String> menuList, ArrayList<Integer> image) {
        this.mContext = context;
        Image = image;
        this.menuList = menuList;
    }

    @Override
    public MainMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_menu, null);
        MainMenuAdapter.ViewHolder holder = new MainMenuAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MainMenuAdapter.ViewHolder holder, final int position) {
        // Positions past the end of Image are padding. The label is read from menuList at the same
        // position, so both lists need the same length.
        if (position < Image.size()) {
            holder.tv_menu.setText(menuList.get(position));
            holder.iv_content.setImageResource(Image.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the image passed matches the cell's
                    // current place.
                    callBack.onGoClick(holder.getAdapterPosition(), Image.get(holder.getAdapterPosition()));
                }
            });

        } else {
            // Padding cells are emptied and lose their listener, so a recycled holder neither
            // shows nor acts as a real entry.
            holder.tv_menu.setText("");
            holder.iv_content.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (menuList == null) return 0;
        // Rounds up to the next multiple of three. For example, 7 entries give 3 - 7 % 3 = 2 extra
        // cells, so 9 in all; 6 entries stay 6.
        if (menuList.size() % 3 == 0) {
            return menuList.size();
        } else {
            int i = 3 - menuList.size() % 3;

            return menuList.size() + i;
        }
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menu;
        ImageView iv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_menu = (TextView) itemView.findViewById(R.id.tv_menu);
            iv_content = itemView.findViewById(R.id.iv_content);

        }
    }

    public interface OnClickCallBack {
        void onGoClick(int pos, int image);
    }
}

/*
 * Fills a side-menu list from the left_menu_names string array, pairing each entry with the icon
 * at the same index in a fixed four-icon array. getView reuses a passed-in row together with its
 * tagged ViewHolder, and inflates a new row only when none is given.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.app.R;

public class LeftMenuAdapter extends BaseAdapter {
    private Context mContext;
    private String[] menuList;
    private int[] ivList;

    public LeftMenuAdapter(Context context){
        this.mContext =context;
        menuList =mContext.getResources().getStringArray(R.array.left_menu_names);
        // Parallel to menuList: getView indexes this array by position, so the string array must
        // not have more than four entries.
        ivList=new int[]{R.mipmap.nav_icon1, R.mipmap.nav_icon2, R.mipmap.icon_print,R.mipmap.ex_work};
    }
    @Override
    public int getCount() {
        if(menuList==null)return 0;
        return menuList.length;
    }

    @Override
    public String getItem(int i) {
        return menuList[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    class ViewHolder{
        ImageView iv_menu;
        TextView  tv_menu;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        if(view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.adapter_left_menu,null);
            holder=new ViewHolder();
            holder.iv_menu = (ImageView) view.findViewById(R.id.iv_left_menu);
            holder.tv_menu = (TextView) view.findViewById(R.id.tv_menu);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        holder.tv_menu.setText(getItem(i));
        holder.iv_menu.setImageResource(ivList[i]);
        return view;
    }
}

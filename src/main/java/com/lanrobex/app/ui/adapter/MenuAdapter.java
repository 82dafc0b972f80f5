/*
 * Power menu adapter that inflates menu_item rows, or reuses a recycled view when one is given. It
 * sets each row's text from the IconPowerMenuItem title and then hands the view to the base
 * adapter.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalor.app.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class MenuAdapter extends MenuBaseAdapter<IconPowerMenuItem> {

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        View itemView = view;

        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.menu_item, viewGroup, false);
        }

        // The cast requires every item added to this adapter to be an IconPowerMenuItem.
        IconPowerMenuItem item = (IconPowerMenuItem) getItem(index);

        TextView tv = itemView.findViewById(R.id.text);
        tv.setText(item.getTitle());

        // The prepared view goes through the base class's getView, whose result is what the menu
        // displays.
        return super.getView(index, itemView, viewGroup);
    }

}

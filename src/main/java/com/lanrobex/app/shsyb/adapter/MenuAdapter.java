/*
 * Supplies the row views for a PowerMenu list of IconPowerMenuItem. Each row is inflated from
 * menu_item only when no recycled view is passed in. The item's title is written into the row's
 * text view, and the view is then returned through the base adapter's getView.
 */
package com.lanrobex.app.shsyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.app.ui.adapter.IconPowerMenuItem;
import com.selsalor.app.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class MenuAdapter extends MenuBaseAdapter<IconPowerMenuItem> {


    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // A non-null view is a recycled row, so it keeps its layout and only its title is
        // replaced.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.menu_item, viewGroup, false);
        }
        IconPowerMenuItem powerMenuItem = (IconPowerMenuItem) getItem(index);
        TextView title = view.findViewById(R.id.text);
        title.setText(powerMenuItem.getTitle());
        // The filled view goes through the base class last, so whatever it applies sits on top of
        // the title already set.
        return super.getView(index, view, viewGroup);
    }

}

/*
 * Feeds a list view one inflated choose_item row per string in itemText, showing that string; the
 * position is both the item id and the array index.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalor.app.R;

/**
 * Rows of the bottom choice sheet (BottomPopupWindow): one text per choice.
 */
public class ChooseAdapter extends BaseAdapter {
    private final String[] itemText;
    private final LayoutInflater inflater;

    public ChooseAdapter(Context context, String[] itemText) {
        this.itemText = itemText;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array counts as no rows, so the list asks for none.
        return itemText == null ? 0 : itemText.length;
    }

    @Override
    public Object getItem(int i) {
        return itemText[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.choose_item, parent, false);
        }
        TextView tvChoose = convertView.findViewById(R.id.tv_choose_item);
        tvChoose.setText(itemText[position]);
        return convertView;
    }
}

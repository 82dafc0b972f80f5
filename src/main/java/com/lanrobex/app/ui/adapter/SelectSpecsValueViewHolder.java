/*
 * Row holder for the spec-value grid; it keeps the click listener that the adapter rebuilds on
 * each bind.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class SelectSpecsValueViewHolder extends BaseViewHolder {
    public View.OnClickListener clickListener = null;

    public SelectSpecsValueViewHolder(View view)
    {
        super(view);
    }

}

/*
 * View holder for specification rows that keeps the TextWatcher currently attached to its fields,
 * so the adapter can remove that watcher before binding the holder to another bean.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class AddSpecsViewHolder extends BaseViewHolder {
    public TextWatcher textWatcher = null;
    public AddSpecsViewHolder(View view) {
        super(view);
    }
}

/*
 * Holder for a spec group row, with public slots for a nested RecyclerView, its layout manager, a
 * SelectSpecsValueAdapter and the value list it shows. The view, manager and adapter fields start
 * null until the code that binds the row assigns them.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;

import java.util.ArrayList;
import java.util.List;

class SelectSpecsViewHolder extends BaseViewHolder {
    public SelectSpecsValueAdapter selectSpecsAdapter = null;
    public LinearLayoutManager linearLayoutManager = null;
    /**
     * Starts as an empty list rather than null, so it can be filled in place.
     */
    public List<SpecsGoodsBean>  specsValues = new ArrayList<SpecsGoodsBean>();
    public RecyclerView rvGoodsspecification =null;
    public SelectSpecsViewHolder(View view)
    {
        super(view);
    }

}

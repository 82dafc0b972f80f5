/*
 * Fills each row of a string list by putting that row's string into its tv_info text view, with
 * the list and row layout passed through to CommonAdapter.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.selsalor.app.R;

import java.util.List;

public class YHAdapter extends CommonAdapter<String> {
    public YHAdapter(Context context, List<String> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(CommonVHolder holder, String s, int position) {
        TextView tv_info = holder.getView(R.id.tv_info);
        tv_info.setText(s);
    }
}

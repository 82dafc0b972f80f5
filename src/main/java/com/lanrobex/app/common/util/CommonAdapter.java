/*
 * Backs a ListView or GridView with a list and one item layout. getView fetches or reuses a
 * CommonVHolder for the row, then passes the holder, the item and its position to convert, which
 * subclasses override to fill the row.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用适配器：子类在 convert 里绑定一条数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonVHolder holder = CommonVHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** 绑定一条数据，默认交给 convert(holder, item) */
    public void convert(CommonVHolder holder, T item, int position) {
        convert(holder, item);
    }

    /**
     * Empty by default; a subclass that overrides neither convert leaves rows exactly as inflated.
     */
    protected void convert(CommonVHolder holder, T item) {
    }
}

/*
 * Inflates one row layout, tags the root with itself so a recycled row can hand the holder back,
 * and caches child views by id after the first lookup.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的 ViewHolder：缓存条目里的控件
 */
public class CommonVHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonVHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Without this tag, get would inflate a new row every time.
        mConvertView.setTag(this);
    }

    /** 复用 convertView 里的 ViewHolder，没有时新建 */
    static CommonVHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view carrying some other tag is not reused, which avoids a ClassCastException
        // at the cast below.
        if (convertView == null || !(convertView.getTag() instanceof CommonVHolder)) {
            return new CommonVHolder(context, parent, layoutId);
        }
        return (CommonVHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is stored as null and searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public CommonVHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }
}

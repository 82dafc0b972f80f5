/*
 * Click callback for a list item, given its view and position.
 */
package com.selsalor.app.interf;

import android.view.View;

/**
 * item条目点击事件
 */
public interface OnItemClickListener {
    void onItemClickListener(View view, int position);
}

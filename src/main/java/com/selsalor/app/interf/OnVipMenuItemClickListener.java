/*
 * Member list callbacks for an item click and for its modify and delete actions, by position.
 */
package com.selsalor.app.interf;

import android.view.View;

/**
 * 会员列表点击事件
 */
public interface OnVipMenuItemClickListener {
    void onItemClickListener(View view, int position);
    void onModifyClickListener(int position);
    void onDelClickListener(int position);
}

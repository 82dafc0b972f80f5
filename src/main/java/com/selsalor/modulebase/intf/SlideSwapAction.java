/*
 * Contract that pairs an item View with a float width that callers query separately.
 */
package com.selsalor.modulebase.intf;

import android.view.View;

public interface SlideSwapAction {
    //在这里设置UI view，在listview中加在布局
    View ItemView();

    //返回操作区域的宽度
    float getActionWidth();
}

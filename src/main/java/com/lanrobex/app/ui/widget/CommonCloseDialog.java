/*
 * Confirmation dialog that passes the content to CommonDialog and then adds a title.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;

/**
 * 带标题的确认对话框（同 CommonDialog：确定时执行 setListener 设置的点击事件，取消时关闭）
 */
public class CommonCloseDialog extends CommonDialog {

    public CommonCloseDialog(Context context, String title, String content) {
        super(context, content);
        setTitle(title);
    }
}

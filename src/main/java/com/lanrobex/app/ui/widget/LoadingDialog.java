/*
 * A full-screen loading dialog with a transparent background that swallows the first back key
 * event.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selsalor.app.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.progress_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		setCancelable(true);
		// -1 is MATCH_PARENT, so the window fills both width and height.
		getWindow().setLayout(-1, -1);
		// 设置背景透明
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// 监听返回键
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Only events with repeat count 0 are consumed. Auto-repeat events from a held
					// key return false and fall through to the dialog's own handling.
					if (event.getRepeatCount() == 0) {
						return true;
					}

				}
				return false;
			}
		});
	}

}

/*
 * Builds a dialog in code, stacking a title, three text lines, a square image and a confirm button
 * vertically. setShowInfo fills the texts and loads the image from the given info. The confirm
 * button only calls the registered listener and does not close the dialog, so closing is left to
 * that listener.
 */
package com.selsalor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsalor.app.bean.SoftwareExpired;

/**
 * 软件到期提示：服务端返回 desc 92 时显示到期说明、客服电话、QQ 与二维码，只能确认。
 */
public class SoftwareExpDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    private final TextView tvMessage;
    private final TextView tvHotLine;
    private final TextView tvQQ;
    private final ImageView ivQrCode;
    private onYesOnclickListener yesOnclickListener;

    public SoftwareExpDialog(Context context) {
        super(context);
        // Together these calls make the back key and outside taps do nothing, leaving the confirm
        // button as the only control that reacts.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px, and the image is ten
        // times that, 320 px square.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("软件到期提醒");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#3e3e3e"));
        root.addView(title);
        tvMessage = addText(root, context);
        tvHotLine = addText(root, context);
        tvQQ = addText(root, context);
        ivQrCode = new ImageView(context);
        root.addView(ivQrCode, new LinearLayout.LayoutParams(padding * 10, padding * 10));
        Button yes = new Button(context);
        yes.setText("确定");
        yes.setOnClickListener(v -> {
            // Before any listener is set, a tap does nothing at all.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });
        root.addView(yes);
        setContentView(root);
    }

    private static TextView addText(LinearLayout root, Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#3e3e3e"));
        text.setPadding(0, 12, 0, 0);
        root.addView(text);
        return text;
    }

    public void setShowInfo(SoftwareExpired info) {
        if (info == null) {
            return;
        }
        tvMessage.setText(info.getMessage());
        // A null or empty hot line leaves the line blank instead of showing the bare label.
        tvHotLine.setText(TextUtils.isEmpty(info.getHotLine()) ? "" : "客服电话：" + info.getHotLine());
        tvQQ.setText(TextUtils.isEmpty(info.getCustomerQQ()) ? "" : "客服QQ：" + info.getCustomerQQ());
        // With no image address the previous picture is cleared, so a reused dialog shows no stale
        // image.
        if (TextUtils.isEmpty(info.getQrCode())) {
            ivQrCode.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(info.getQrCode()).into(ivQrCode);
        }
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesOnclickListener = listener;
    }
}

/*
 * Shows a centered confirmation dialog that warns before bills are merged. The message names a
 * room that has minimum or capped consumption and says the new room's rules will apply after the
 * merge. The message is built once in onCreateDialog from the room-name tag held by
 * LoginCacheManager and the name passed to setRoomeName. Confirm dismisses the dialog and calls
 * the listener's onSure. Cancel and close only dismiss it. A normal back press and taps outside do
 * not close it.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrobex.app.common.app.LoginCacheManager;
import com.selsalor.app.R;

public class RoomMergeBillDialog extends DialogFragment {


    private View defineView;
    private TextView btnSure;
    private TextView btnCancel;
    private ImageView close;

    private String type;
    private View contentView;
    /**
     * Defaults to an empty string so the message can still be built when no name was set; the
     * sentence then contains no room name.
     */
    private String roomeName = "";
    private TextView room_name;

    public static RoomMergeBillDialog newInstance() {
        RoomMergeBillDialog openRoomDialog = new RoomMergeBillDialog();
        return openRoomDialog;
    }

    /**
     * Takes effect only if called before onCreateDialog runs, because the name is read once when
     * the message text is built.
     */
    public void setRoomeName(String roomeName) {
        this.roomeName = roomeName;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_room_merge_bill_layout, null);
        btnSure = contentView.findViewById(R.id.btn_sure);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        room_name = contentView.findViewById(R.id.room_name);
        close = contentView.findViewById(R.id.close);


        //创建自定义样式dialog
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back events with repeat count 0 are consumed, so a normal back press does not
                // cancel the dialog despite setCancelable(true).
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {

                    return true;
                } else {

                    return false;
                }
            }
        });

        String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
        // The tag appears twice: once before "号" together with the given name, and once in the
        // clause about the new rules. For example, tag "包厢" and name "A01" give "包厢号 A01
        // 存在保底消费或封顶消费，合并后将使用新包厢的保底或封顶规则，确认继续操作？".
        StringBuilder sb = new StringBuilder()
                .append(roomNameTag)
                .append("号 ")
                .append(roomeName)
                .append(" 存在保底消费或封顶消费，合并后将使用新")
                .append(roomNameTag)
                .append("的保底或封顶规则，确认继续操作？");


        room_name.setText(sb.toString());


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onRoomMergeBillListener != null) {
                    onRoomMergeBillListener.onSure();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // 调整dialog背景大小
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lp.gravity = Gravity.CENTER;
        // 85% of the display width, truncated; a 1080-pixel-wide display gives 918 pixels.
        lp.width = (int) (metrics.widthPixels * 0.85);
        lp.alpha = 1.0f;     // 透明度
        lp.dimAmount = 0.6f; // 黑暗度


        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    /**
     * Read only when confirm is tapped; null skips the callback.
     */
    private OnRoomMergeBillListener onRoomMergeBillListener;

    public void setOnRoomMergeBillListener(OnRoomMergeBillListener onRoomMergeBillListener) {
        this.onRoomMergeBillListener = onRoomMergeBillListener;
    }


    public interface OnRoomMergeBillListener {
        void onSure();
    }
}

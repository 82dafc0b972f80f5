/*
 * Shows a full-width sheet anchored to the bottom of the screen with three choices: cancel, camera
 * or gallery. Camera and gallery taps each pass the matching permission to the permissions helper,
 * and only a true result is forwarded to the listener registered with setOnBottomDialogSelect. The
 * sheet closes itself on every tap.
 */
package com.melvozo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

public class BottomPickDialog extends DialogFragment {
    public TextView mCancel;
    public TextView mSelectCamera;
    public TextView  mSelectPicture;
    public View mView;
    /**
     * May stay null; both result callbacks check it, so without a listener a granted permission is
     * dropped silently.
     */
    private OnBottomDialogSelect onBottomDialogSelect;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pick_bottom, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialogs);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        mCancel = mView.findViewById(R.id.select_dismiss);
        mSelectCamera = mView.findViewById(R.id.select_camera);
        mSelectPicture = mView.findViewById(R.id.select_picture);

        mCancel.setOnClickListener(view -> dismiss());
        mSelectCamera.setOnClickListener(view -> {
            // The callback receives whether the camera permission was granted; a false result does
            // nothing, so a refusal just leaves the sheet closed.
            PermissionsAssemblyUtils.getInstance().requestPermissions(getActivity(), "相机权限，用于打开相机进行拍摄头像照片或者商品照片", aBoolean -> {
                if(aBoolean) {
                    if(onBottomDialogSelect != null) {
                        onBottomDialogSelect.onCarema();
                    }
                }
            }, new String[]{Manifest.permission.CAMERA});
            // Runs as soon as the request call returns, not inside the result callback, so the
            // sheet closes whether or not permission is granted; the listener is reached only
            // through the callback.
            dismiss();
        });
        mSelectPicture.setOnClickListener(view -> {
            LogUtils.f("相册");
            // The gallery path asks for image media on newer systems or storage write on older ones;
            // onPicture() fires only when the result is true.
            PermissionsAssemblyUtils.getInstance().requestPermissions(getActivity(), "打开相册需要存储权限，用于获取相册中的图片进行头像或者商品图片的裁剪和更换", aBoolean -> {
                LogUtils.f("相册权限 aBoolean："+aBoolean);
                if(aBoolean) {
                    if(onBottomDialogSelect != null) {
                        onBottomDialogSelect.onPicture();
                    }
                }
            }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            dismiss();
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.EnterExitAnimation);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet is as wide as the screen in pixels, e.g. 1080 on a 1080-pixel-wide display, so
        // it spans edge to edge while its height follows the layout.
        lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    /**
     * The Context argument is not stored; both constructors leave the listener unset.
     */
    public BottomPickDialog(Context mContext) {

    }

    public BottomPickDialog() {

    }

    public void setOnBottomDialogSelect(OnBottomDialogSelect onBottomDialogSelect) {
        this.onBottomDialogSelect = onBottomDialogSelect;
    }

    public interface OnBottomDialogSelect {
        void onCarema();
        void onPicture();
    }
}

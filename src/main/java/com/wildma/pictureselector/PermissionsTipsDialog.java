/*
 * Shows a titled explanation card near the top of the screen, 90% of the display width, while a
 * runtime-permission prompt is pending. Callers set the title and body through the chainable
 * setters before show. The text is written into the saved-state bundle and read back in
 * onCreateDialog, so a dialog rebuilt after recreation still shows it.
 */
package com.wildma.pictureselector;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class PermissionsTipsDialog extends DialogFragment {
    private TextView title,content;
    private View contentView;
    /**
     * Set by setTitle before the dialog is built. It is lost on recreation unless restored from
     * the saved bundle.
     */
    private String titleText;
    private String contentText;
    private OnPolicyAgreementListener onPolicyAgreementListener;

    public PermissionsTipsDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public PermissionsTipsDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public static PermissionsTipsDialog newInstance(){
        PermissionsTipsDialog permissionsTipsDialog = new PermissionsTipsDialog();
        return permissionsTipsDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_permissions_layout, null);
        title = contentView.findViewById(R.id.title);                         // 标题
        content = contentView.findViewById(R.id.content);         // 提示内容
        // A recreated fragment is built through the no-argument constructor with empty fields, so
        // the saved text replaces them. On first creation the bundle is null and the setter values
        // are used.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("titleText");
            contentText = savedInstanceState.getString("contentText");
        }
        title.setText(titleText);
        content.setText(contentText);

        Dialog dialog = new Dialog(getActivity(),R.style.dialogs);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.gravity = Gravity.TOP;
        // Takes 90% of the screen width, truncated to int; a 1080-pixel-wide display gives 972.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateDialog, or restored dialogs show no text.
        outState.putString("titleText", titleText);
        outState.putString("contentText", contentText);
    }

    private void setWindowSize() {
    }

    public void setOnPolicyAgreementListener(OnPolicyAgreementListener onPolicyAgreementListener) {
        this.onPolicyAgreementListener = onPolicyAgreementListener;
    }

    public interface OnPolicyAgreementListener {
        void policy();
        void onSure();
        void agreement();
    }
}

/*
 * Builds a centred notice dialog with two fixed paragraphs, each with one phrase coloured red. A
 * download button opens a fixed address with ACTION_VIEW and closes the dialog, and a long press
 * on the address row copies that address. The OK button calls the optional listener and then
 * dismisses. Outside touches do not close the dialog, and a first back press is swallowed, so in
 * normal use one of the two buttons closes it.
 */
package com.lanrobex.app.shsyb.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

public class AccountMessageTipsDialog extends DialogFragment {

    private View           contentView;
    private View           defineView;
    /**
     * These span bounds are filled in onCreateDialog by indexOf; the AG pair marks the phrase in
     * the first paragraph and the SECRET pair the one in the second.
     */
    private int START_AG=0,END_AG=0,START_SECRET=0,END_SECRET=0;
    /**
     * The download button and the long-press copy both read this one field, so they always use the
     * same address.
     */
    private String DOWNLOAD_URL="http://download.example/app/cashier.apk";
    private AccountMessageTipsDialogListener accountMessageTipsDialogListener;
    private String content_text1 ="    由于业务调整，商户收银宝APP将更换为“掌上收银”APP，更换时间截止2024年11月30日，届时您将无法继续登录使用商户收银宝APP。";
    private String content_text2="    为不影响您的使用体验，请您从应用市场自行下载“掌上收银”APP，并使用原账号密码登录使用，给您带来的不便，我们深表歉意!";

    /**
     * No arguments are stored, so the listener must be set on the returned instance with the
     * setter.
     */
    public static AccountMessageTipsDialog newInstance() {
        AccountMessageTipsDialog dialog = new AccountMessageTipsDialog();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A null parent is fine here because setContentView on the Dialog gives the view its
        // parent.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_account_message_tips_layout, null);
        TextView textView1 = (TextView) contentView.findViewById(R.id.text1);
        TextView textView2 = (TextView) contentView.findViewById(R.id.text2);
        LinearLayout download = (LinearLayout) contentView.findViewById(R.id.ll_download);
        LinearLayout ok = (LinearLayout) contentView.findViewById(R.id.ll_ok);
        LinearLayout download_url = (LinearLayout) contentView.findViewById(R.id.doanload_url);

        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Only the first back key event (repeat count 0) is consumed, so a single back press does
        // not close the dialog even though it is cancelable; other keys and repeated events fall
        // through to default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        });
        LogUtils.f("弹出了老企业版本通知弹窗");
        // The phrase searched for is 16 characters long, so the end bound covers all of it. If the
        // text is edited so the phrase is gone, indexOf returns -1 and setSpan then throws.
        START_AG= content_text1.indexOf("无法继续登录使用商户收银宝APP");
        END_AG=START_AG+16;
        // The 6 is the two quotation marks plus the four characters between them.
        START_SECRET = content_text2.indexOf("“掌上收银”");
        END_SECRET=START_SECRET+6;

        // The dialog is dismissed whether or not a listener was set.
        ok.setOnClickListener((v) -> {
            if (accountMessageTipsDialogListener != null) {
                accountMessageTipsDialogListener.onSure();
            }
            dialog.dismiss();
        });
        // The system picks which app handles the ACTION_VIEW address, and the notice closes right
        // after.
        download.setOnClickListener((v) -> {
            Uri uri=Uri.parse(DOWNLOAD_URL);
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            dialog.dismiss();
        });
        // Returning true consumes the long press, so no click is fired after it.
        download_url.setOnLongClickListener((v) -> {
            // 长按复制下载地址
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("download_url", DOWNLOAD_URL));
            ToastUtil.show("复制成功");
            LogUtils.f("content:" + DOWNLOAD_URL);
            return true;
        });

        SpannableString content1 = new SpannableString(content_text1);
        SpannableString content2 = new SpannableString(content_text2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FD5146"));
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#FD5146"));
        // The end index is exclusive, so [START_AG, START_AG+16) colours exactly the phrase.
        content1.setSpan(span2, START_AG, END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        textView1.setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        textView1.setText(content1);
        content2.setSpan(span3, START_SECRET, END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        textView2.setText(content2);

        // The width is 85% of the screen width; for example, a 1080 px wide display gives
        // (int)(1080*0.85) = 918 px.
        DisplayMetrics dm = new DisplayMetrics();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.gravity = Gravity.CENTER;
        params.width = (int) (dm.widthPixels * 0.85);
        //背景变暗程度，数值越大，越暗淡
        params.alpha = 1f;
        // An alpha of 1 keeps the dialog itself opaque, while 0.6 sets how much the activity
        // behind it is dimmed.
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    private void setWindowSize() {
    }

    public void setOnAccountMessageTipsDialogListener(AccountMessageTipsDialogListener accountMessageTipsDialogListener) {
        this.accountMessageTipsDialogListener = accountMessageTipsDialogListener;
    }

    /**
     * The single callback fires only from the OK button, just before the dialog dismisses.
     */
    public interface AccountMessageTipsDialogListener {
        void onSure();
    }


}

/*
 * Shows a modal notice about the service agreement and the privacy policy, in which the two
 * bracketed titles in the body text are tappable links. onCreateDialog builds the dialog, connects
 * the links and both buttons to the host's OnPolicyAgreementListener, and sizes the window.
 * Agreeing stores a flag, initialises the push SDK, dismisses the dialog and then calls onSure.
 * Declining finishes the host activity. The listener must be set through
 * setOnPolicyAgreementListener before a tap for the callbacks to fire: while it is null, link taps
 * do nothing, but agreeing still stores the flag and dismisses.
 */
package com.lanrobex.app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.jpush.android.api.JPushInterface;

import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

public class PolicyAgreementDialog extends DialogFragment {

    public static PolicyAgreementDialog newInstance() {
        return new PolicyAgreementDialog();
    }

    /**
     * Callbacks to the host. agreement and policy fire when the matching title link is tapped, and
     * onSure fires after the user agrees and the dialog has been dismissed.
     */
    public interface OnPolicyAgreementListener {
        void agreement();

        void onSure();

        void policy();

    }

    private OnPolicyAgreementListener onPolicyAgreementListener;


    private TextView btnCancel, btnSure, content;

    private View contentView;

    private View defineView;

    /**
     * Character offsets of the two titles within data, with the start inclusive and the end
     * exclusive, filled in by onCreateDialog.
     */
    private int START_AG = 0;
    private int END_AG = 0;
    private int START_SECRET = 0;
    private int END_SECRET = 0;
    private String type;
    /**
     * Both bracketed titles must appear in this text exactly as written, because their starts are
     * found with indexOf and their ends are fixed at six characters later.
     */
    private String data = "欢迎使用示例会员收银APP！在使用之前，请你务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款，包括但不限于：账号管理规则、软件使用规则、隐私信息保护、知识产权、免责协议等内容。你可以在“个人中心”页面阅读协议详细内容。如你同意，请点击“同意”按钮，开始接受我们的服务。";
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_policy_agreenment_layout, null);
        btnSure = contentView.findViewById(R.id.btn_sure);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        content = contentView.findViewById(R.id.content);
        //声明Dialog，使用自定义样式 R.style.dialog
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // Outside taps cannot close the dialog, and the key listener below swallows Back, so in
        // practice only the two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Returning true consumes a Back event that is not a repeat, so Back has no effect on
            // the dialog. Repeated key events and other keys fall through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        });


        START_AG = data.indexOf("《服务协议》");
        // Each title, brackets included, is six characters long. If a title starts at index 10,
        // its spans cover 10 up to but not including 16.
        END_AG = START_AG + 6;
        START_SECRET = data.indexOf("《隐私政策》");
        END_SECRET = START_SECRET + 6;
        SpannableString spannableString = new SpannableString(data);

        ForegroundColorSpan tvColor1 = new ForegroundColorSpan(Color.parseColor("#2975FF"));
        ForegroundColorSpan tvColor2 = new ForegroundColorSpan(Color.parseColor("#2975FF"));
        UnderlineSpan tvUnderline1 = new UnderlineSpan();
        UnderlineSpan tvUnderline2 = new UnderlineSpan();
        // Drawing is set here with its own colour and no underline. The underline comes from the
        // separate UnderlineSpan on the inner characters.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onPolicyAgreementListener != null) {
                    onPolicyAgreementListener.agreement();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#0EBD98"));
                ds.clearShadowLayer();
            }
        };

        ClickableSpan secretSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onPolicyAgreementListener != null) {
                    onPolicyAgreementListener.policy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0EBD98"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };
        
        btnSure.setOnClickListener(v -> {
            // Records acceptance under isShowDialog in the key-value cache, then starts push
            // initialisation with debug logging off. In this code, this tap is the only place that
            // initialisation happens.
            MMKVCacheUtil.putBoolean("isShowDialog",true);
            JPushInterface.setDebugMode(false);
            JPushInterface.init(getActivity().getApplicationContext());
            LogUtils.v(" 极光初始化 ");

            dialog.dismiss();
            if (onPolicyAgreementListener != null) {
                onPolicyAgreementListener.onSure();
            }

        });
        btnCancel.setOnClickListener(v -> {
            // Declining closes the whole host activity, not just the dialog.
            getActivity().finish();
        });

        spannableString.setSpan(tvColor1, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Starting one character later and ending one character earlier leaves out the brackets,
        // so only the four title characters are underlined.
        spannableString.setSpan(tvUnderline1, START_AG + 1, END_AG - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agreementSpan, START_AG, END_AG, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(tvColor2, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(tvUnderline2, START_SECRET + 1, END_SECRET - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secretSpan, START_SECRET, END_SECRET, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers. The
        // transparent highlight hides the tint shown while a link is pressed.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        content.setText(spannableString);
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.gravity = Gravity.CENTER;
        // The width is 85 percent of the display width in pixels, for example 918 on a screen 1080
        // pixels wide. dimAmount darkens whatever is behind the dialog.
        params.width = (int) (dm.widthPixels * 0.85);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Stores the target for all three callbacks. Passing null silences them.
     */
    public void setOnPolicyAgreementListener(OnPolicyAgreementListener onPolicyAgreementListener) {
        this.onPolicyAgreementListener = onPolicyAgreementListener;
    }

    private void setWindowSize() {

    }

}

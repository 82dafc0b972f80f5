/*
 * Shows a consent prompt whose text holds two bracketed titles. Each title is coloured blue, its
 * inner characters are underlined, and the whole title is clickable and reports to the listener's
 * agreement() or policy(). Agreeing stores the MMKV flag "isShowDialog" as true, calls onSure and
 * dismisses. Declining finishes the host activity. Outside touches cannot close the prompt, and a
 * first back press is swallowed.
 */
package com.lanrobex.app.shsyb.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selsalor.app.R;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

public class PolicyAgreementDialog extends DialogFragment {

    private View           contentView;
    private       View                  defineView;
    private TextView btnSure;
    private TextView btnCancel;
    private TextView content;
    /**
     * These span bounds are computed in onCreateDialog from where the two titles sit in data.
     */
    private int START_AG=0,END_AG=0,START_SECRET=0,END_SECRET=0;
    private String type;
    /**
     * Both titles must appear in this text exactly as searched for, because every span position
     * comes from indexOf on it.
     */
    private String data ="欢迎使用商户收银宝APP！在使用之前，请你务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款，包括但不限于：账号管理规则、软件使用规则、隐私信息保护、知识产权、免责协议等内容。你可以在“个人中心”页面阅读协议详细内容。如你同意，请点击“同意”按钮，开始接受我们的服务。";
    private OnPolicyAgreementListener onPolicyAgreementListener;

    public static PolicyAgreementDialog newInstance() {
        PolicyAgreementDialog dialog = new PolicyAgreementDialog();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_policy_agreenment_layout, null);
        btnSure = (TextView) contentView.findViewById(R.id.btn_sure);
        btnCancel= (TextView) contentView.findViewById(R.id.btn_cancel);
        content = (TextView) contentView.findViewById(R.id.content);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        });
        // Each title is six characters long, two brackets plus four characters. In this text
        // START_AG is 32 and END_AG is 38, then START_SECRET is 39 and END_SECRET is 45. A missing
        // title would give -1, and setSpan would then throw.
        START_AG=data.indexOf("《服务协议》");
        END_AG=START_AG+6;
        START_SECRET = data.indexOf("《隐私政策》");
        END_SECRET=START_SECRET+6;

        ClickableSpan dataSpannable1 = null;
        ClickableSpan dataSpannable2 = null;
        SpannableString spannableString = new SpannableString(data);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#3195F7"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#3195F7"));
        UnderlineSpan underlineSpan1=new UnderlineSpan();
        UnderlineSpan underlineSpan2=new UnderlineSpan();
         // The click on the first title goes to agreement(). updateDrawState drops the default
         // link underline so that the separate UnderlineSpan controls what is underlined.
         dataSpannable1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onPolicyAgreementListener != null) {
                    onPolicyAgreementListener .agreement();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Without this line, ClickableSpan would underline the whole title, brackets
                // included.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#3195F7"));
                ds.clearShadowLayer();
            }
        };
         // Same as the first span, but the click on the second title goes to policy().
         dataSpannable2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onPolicyAgreementListener != null) {
                    onPolicyAgreementListener .policy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3195F7"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // The flag is written before the callback runs, so it is stored even if the callback
        // leaves the screen.
        btnSure.setOnClickListener((v) -> {
            MMKVCacheUtil.putBoolean("isShowDialog", true);
            if (onPolicyAgreementListener != null) {
                onPolicyAgreementListener.onSure();
            }
            dialog.dismiss();
        });

        // Finishing the host activity takes the dialog with it, so no dismiss call is needed.
        btnCancel.setOnClickListener((v) -> {
            getActivity().finish();
        });

        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight stops a coloured box from flashing over a tapped title.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        spannableString.setSpan(span1,START_AG,END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The underline skips the brackets: with START_AG 32 it covers [33, 37), only the four
        // inner characters.
        spannableString.setSpan(underlineSpan1,START_AG+1,END_AG-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable range includes the brackets, so tapping a bracket also triggers
        // agreement().
        spannableString.setSpan(dataSpannable1,START_AG,END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span2,START_SECRET,END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(underlineSpan2,START_SECRET+1,END_SECRET-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(dataSpannable2,START_SECRET,END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spannableString);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.gravity = Gravity.CENTER;
        // The prompt is 85% of the screen width; for example, 720 px gives 612 px.
        params.width = (int) (dm.widthPixels * 0.85);
        //背景变暗程度，数值越大，越暗淡
        params.alpha = 1f;
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    private void setWindowSize() {
    }

    /**
     * Every callback is null-checked, so without a listener the titles do nothing and agreeing
     * only stores the flag and dismisses.
     */
    public void setOnPolicyAgreementListener(OnPolicyAgreementListener onPolicyAgreementListener) {
        this.onPolicyAgreementListener = onPolicyAgreementListener;
    }

    /**
     * onSure comes from the agree button, and agreement and policy come from taps on the two
     * titles in the text.
     */
    public interface OnPolicyAgreementListener {
        void onSure();
        void agreement();
        void policy();
    }


}

/*
 * Bottom-anchored dialog where the user types, on a custom numeric keyboard, how many coupons to
 * redeem, then hands the accepted count to a listener. setNum must be called before the dialog is
 * created, because onCreateDialog copies min_count and max_count into the labels only once; both
 * bounds default to 1. Key presses build the number in input_voucher_code. Confirming parses it,
 * checks the lower bound, calls onSure and then dismisses. The listener is optional: with none
 * set, a valid confirm still dismisses.
 */
package com.lanrobex.app.group.voucher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrobex.app.ui.view.VoucherKeyBoradView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

public class CouponVoucherCountDialog extends DialogFragment {

    /**
     * Inclusive bounds of the accepted count; nothing here checks that min_count is at most
     * max_count.
     */
    private int min_count = 1; //最小数量
    private int max_count = 1; //购买数量

    public View mView;
    private CouponVoucherCountDialogListener couponVoucherCountDialogListener;

    TextView input_voucher_code;
    TextView min_num;
    TextView max_num;
    VoucherKeyBoradView keyborad;

    /**
     * For example, setNum(2, 5) accepts only 2 to 5, and the labels show 2 and 5.
     */
    public void setNum(int min, int max) {
        this.max_count = max;
        this.min_count = min;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because the Dialog's own window becomes the root through
        // setContentView.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_group_purchase, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialogs);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        // Tapping outside cancels without calling the listener.
        dialog.setCanceledOnTouchOutside(true);

        input_voucher_code = mView.findViewById(R.id.input_voucher_code);
        min_num = mView.findViewById(R.id.min_num);
        max_num = mView.findViewById(R.id.max_num);
        keyborad = mView.findViewById(R.id.keyborad);
        min_num.setText("" + min_count);
        max_num.setText("" + max_count);
        keyborad.setOnKeyClickListener(new VoucherKeyBoradView.OnKeyClickListener() {
            @Override
            public void onNumberClick(String text) {
                // Each key press appends that key's text to the input, so digits typed one after
                // another form the entry.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Worked case with max_count 20: the field shows "1" and "2" is pressed,
                        // so num is 12 and the field shows 12. With max_count 10 the field is
                        // cleared instead and the toast appears. A first press of "0" gives 0,
                        // which also clears the field.
                        int num = Integer.parseInt(input_voucher_code.getText().toString().trim() + text);
                        // The range check here uses 1 to max_count; min_count is enforced on
                        // confirm, since a longer entry may still reach it.
                        if (num <= 0 || num > (max_count)) {
                            input_voucher_code.setText("");
                            ToastUtil.show("您输入的数量不在核销数量范围之内，请重新输入");
                        } else {
                            // Writing back the parsed value, not the joined text, keeps the field
                            // as a plain integer.
                            input_voucher_code.setText(num + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDelete() {
                // Removes the last character; an empty field stays empty.
                StringBuilder sb = new StringBuilder();
                sb.append(input_voucher_code.getText().toString());
                if (sb.toString().length() > 0) {
                    input_voucher_code.setText(sb.toString().substring(0, sb.toString().length() - 1));
                } else {
                    input_voucher_code.setText("");
                }
            }

            @Override
            public void onClear() {
                input_voucher_code.setText("");
            }

            @Override
            public void onSearch() {
                // A number above max_count never reaches here, because such presses already clear
                // the field; a number below min_count is rejected here.
                String num = input_voucher_code.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show("请输入需要核销的数量");
                } else {
                    LogUtils.f("团购券核销" + num + "份");
                    try {
                        int count = Integer.parseInt(num);
                        if (count < min_count) {
                            ToastUtil.show("您输入的数量不在核销数量范围之内，请重新输入");
                            return;
                        }
                        if (couponVoucherCountDialogListener != null) {
                            couponVoucherCountDialogListener.onSure(count);
                        }
                        // Dismissal happens only after a count at or above min_count has been
                        // passed on, so a rejected entry leaves the dialog open for correction.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The window is placed at the bottom of the screen, spans the full screen width, and is as
        // tall as its content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.EnterExitAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度铺满全屏
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    public void setCouponVoucherCountDialogListener(CouponVoucherCountDialogListener listener) {
        this.couponVoucherCountDialogListener = listener;
    }

    /**
     * onSure receives a count that passed the max_count check while typing and the min_count check
     * on confirm.
     */
    public interface CouponVoucherCountDialogListener {
        void onSure(int count);
    }
}

/*
 * Filters amount input in two stages. The parent listener first limits characters to digits and
 * one decimal point. This filter then builds the text the edit would produce and rejects it when
 * it starts with a point or has more decimals than allowed.
 */
package com.lanrobex.app.ui.view;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入：只能输入数字和一个小数点，小数位数由 setDigits 设置（默认 2 位）
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Null means the parent accepted the input unchanged; otherwise its replacement becomes
        // the input checked below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        String input = source.subSequence(start, end).toString();
        // Deletions have empty input and pass through unchecked.
        if (input.isEmpty()) {
            return out;
        }
        // Example with digits 2: dest "12.3" plus "45" typed at the end gives "12.345", which has
        // three decimals, so "" is returned and the keystroke is dropped.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > digits) {
            return "";
        }
        return out;
    }
}

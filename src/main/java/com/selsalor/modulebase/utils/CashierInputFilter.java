/*
 * Amount input filter that checks the text as it would look after the edit and rejects the whole
 * edit if that text is invalid. Returning null keeps the edit, and returning "" discards it.
 */
package com.selsalor.modulebase.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能输入数字和一个小数点，限制小数位数和最大值
 */
public class CashierInputFilter implements InputFilter {

    /**
     * Upper bound compared after parsing, so "100000000" is rejected while "99999999.99" is kept.
     */
    private static final double MAX_VALUE = 99999999.99;
    private final int decimalLength;

    /** @param decimalLength 小数位数 */
    public CashierInputFilter(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Deletions insert nothing, so they are always allowed even if the remaining text would
        // fail the checks below.
        if (input.isEmpty()) {
            return null;
        }
        // The candidate is the old text with the replaced range swapped for the new input.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        // A leading dot such as ".5" is refused; the user must type "0.5".
        if (dot == 0) {
            return "";
        }
        // With decimalLength 2, "12.345" has 3 decimals and is refused. A decimalLength of 0 or
        // less refuses any dot.
        if (dot > 0 && (decimalLength <= 0 || result.length() - dot - 1 > decimalLength)) {
            return "";
        }
        // Refuses a leading zero unless a dot follows it: "05" and "00" are refused, while "0" and
        // "0.5" pass.
        if (result.length() > 1 && result.startsWith("0") && dot != 1) {
            return "";
        }
        // A trailing dot gets a zero appended before parsing, so "12." is checked as 12.0.
        if (Double.parseDouble(result.endsWith(".") ? result + "0" : result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}

package com.lanrobex.app.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入范围
 */

public class InputFilterMinMax implements InputFilter {
    private float min;
    private float max;
    private int decimalLength;

    public InputFilterMinMax(int decimal, float min, float max) {
        // Holds the dot plus the allowed decimals, e.g. decimal 2 gives 3, so "1.25" stops at
        // ".25".
        this.decimalLength = decimal + 1;
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A leading dot becomes "0." so the text still parses as a number.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                int showLength = dest.toString().substring(index).length();
                // Input after the dot is refused once the decimal part is full; digits before
                // the dot can still be edited.
                if (showLength == decimalLength && dstart > index) {
                    return "";
                }
            }
            // The text that the field will hold after this edit is checked.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            float input = Float.valueOf(result);
            if (isInRange(min, max, input)) {
                return null;
            }

        } catch (Exception nfe) {

        }
        // Unparsable or out-of-range input is dropped.
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        // Order of min and max does not matter; both bounds are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}

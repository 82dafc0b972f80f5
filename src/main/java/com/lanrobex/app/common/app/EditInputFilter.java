package com.lanrobex.app.common.app;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that limits numeric text by maximum value, total length, digit count before the
 * dot, and digit count after it. A limit of 0 or less turns that check off.
 */
public class EditInputFilter implements InputFilter {

    private double maxValue = 0;//最大值
    private int maxLength = 0;//整数+小数 的总位数
    private int integerLength = 0;//整数位数
    private int decimalLength = 0;//小数位数
    /**
     * Never assigned anywhere in this class, so the decimal-point rules below run only if it is
     * set from within the package.
     */
    Pattern pattern = null;

    public EditInputFilter() {
    }

    /**
     * 构造方法，可设置 最大值,总位数,整数位数,小数位数
     *
     * @param maxValue      最大值
     * @param maxLength     总长度 ，小于等于0 表示不控制
     * @param integerLength 整数位数
     * @param decimalLength 小数位数
     */
    public EditInputFilter(double maxValue, int maxLength, int integerLength, int decimalLength) {
        this.maxValue = maxValue;//如果 <=0 则表示不控制
        this.maxLength = maxLength;
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if ("".equals(sourceText)) {
            // Deletions pass through without checks. Returning null keeps the source as typed.
            return null;
        }
        //小数点规则
        if (null != pattern) {
            Matcher matcher = pattern.matcher(source);
            //已经存在小数点的情况下，只能输入数字
            if (destText.contains(".")) {
                if (!matcher.matches()) {
                    return null;
                }
            } else {
                //未输入小数点的情况下，可以输入小数点和数字
                if (!matcher.matches()) {
                    if (!source.equals(".")) {
                        return null;
                    }
                }
            }
        }

        //验证总长度
        if (maxLength > 0) {
            // Counts the text as it will be after the replacement, so a selection being replaced
            // does not count toward the length.
            int sumText = destText.length() - (dend - dstart) + sourceText.length();
            if (sumText > maxLength) {
                // Returning the replaced span of dest keeps the existing text, which rejects the
                // insertion.
                return dest.subSequence(dstart, dend);
            }
        }

        //验证最大值
        if (maxValue > 0) {
            if (!source.toString().equals("")) {
                // Checks the text as it will be after the replacement. A non-numeric result
                // such as "." alone is not checked against the maximum.
                double sumText;
                try {
                    sumText = Double.parseDouble(destText.substring(0, dstart) + source.toString() + destText.substring(dend));
                } catch (NumberFormatException e) {
                    sumText = 0;
                }
                if (sumText > maxValue) {
                    return dest.subSequence(dstart, dend);
                } else if (sumText == maxValue) {
                    // At exactly the maximum value, a dot is refused, so "100" cannot become
                    // "100." when the maximum is 100.
                    if (source.toString().equals(".")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }

        //验证整数位数
        if (integerLength > 0) {
            int posDot = destText.indexOf(".");
            if (posDot != -1) {//如果存在小数点
                //插入的位置为小数点之前
                if (dstart <= posDot) {
                    if (posDot >= integerLength) {//插入时，判断 整数位数是否 已经大于等于限制，如果是，则不让输入
                        return dest.subSequence(dstart, dend);
                    }  //整数位数未达到限制时，再判断加上插入的字符串后是否超出
                    else if (posDot + source.toString().length() > integerLength) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else { //不存在小数点
                //当输入点的时候，不进行判断
                if (!source.toString().equals(".")) {
                    if (destText.length() - (dend - dstart) + source.toString().length() > integerLength) {// 超出整数位数
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }

        //验证小数位数
        if (decimalLength > 0) {
            int posDot = destText.indexOf(".");
            if (posDot != -1) {//如果存在小数点
                if (dstart > posDot) {//插入的位置为小数点之后
                    int sumText = destText.length() - posDot - 1 - (dend - dstart) + source.toString().length();//判断插入后的总长度
                    if (sumText > decimalLength) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }

        // Returns the source as typed. When something is inserted in place of a selection, that
        // selection is replaced.
        return source.toString();
    }
}

/*
 * Keeps an Android text field to a non-negative decimal number with set limits on integer and
 * fraction digits, 8 and 2 by default. The InputFilter from getInputFilter rejects each edit whose
 * resulting text would break the rules. The TextWatcher from getTextWatcher trims an over-long
 * integer-only text after the fact and passes all three change events to an optional callback.
 * Both read the current limit fields on every edit, so the setters also affect filters and
 * watchers made earlier.
 */
package com.lanrobex.app.common.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;

/**
 * description : 输入配置
 */
public class EditTextInputContentConfig {

    public static final String POINTER = ".";//小数点

    public static final String ZERO = "0";//零

    private int maxIntegerDigits = 8;//整数位位数，默认8位

    private int maxFractionDigits = 2; //小数位位数，默认2位

    /**
     * 有参构造函数
     *
     * @param maxIntegerDigits  整数位可输入的最大位数
     * @param maxFractionDigits 小数位可输入的最大位数
     */
    public EditTextInputContentConfig(int maxIntegerDigits, int maxFractionDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxFractionDigits = maxFractionDigits;
    }

    /**
     * 无参构造函数
     */
    public EditTextInputContentConfig() {

    }

    /**
     * 设置最大整数位数，默认是8位
     */
    public void setMaxIntegerDigits(int maxIntegerDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
    }

    /**
     * 设置小数位数，默认是2位
     */
    public void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }

    /**
     * 获取输入结果监听
     */
    public TextWatcher getTextWatcher(TextWatcherCallback callback) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callback != null) {
                    callback.before(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (callback != null) {
                    callback.onText(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                //若没有小数点且长度大于整数位数的最大值，截取到整数位最大长度
                if (!text.contains(POINTER) && text.length() > maxIntegerDigits) {
                    // Catches text that reached the field without passing the filter. The replace
                    // fires afterTextChanged again, but the length then equals maxIntegerDigits,
                    // so that pass changes nothing.
                    s.replace(0, s.length(), text.substring(0, maxIntegerDigits));
                }

                if (callback != null) {
                    callback.after(s);
                }
            }
        };
    }

    /**
     * 获取输入过滤器，对输入的内容进行拦截
     */
    public InputFilter getInputFilter() {
        return new PointInputFilter();
    }

    /**
     * 输入过滤器
     */
    public class PointInputFilter implements InputFilter {

        /**
         * Returning "" drops the incoming characters and null accepts them. Every check runs on
         * curStr, the whole text as it would look after the edit, so a pasted or replaced range is
         * judged as a whole.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //获取输入进来的字符
            String input = source.subSequence(start, end).toString();
            //获取目标字符串
            String dstStr = dest.toString();

            //排除输入法有可能一次性网已经输入的EditText中插入或者替换一段字符串
            String curStr = dstStr.substring(0, dstart) + input + dstStr.substring(dend);
                //判断输入的字符是否是0到9的数字和小数点
                if (!input.matches("[0-9.]*")) {

                    return "";
                }
                //判断输入现在的字符串是否包含两个小数点
                if (curStr.indexOf(POINTER) != curStr.lastIndexOf(POINTER)) {

                    return "";
                }

                //拆分后看整数部分和小数部门位数是否溢出限制
                String[] strs = curStr.split("\\.");
                // Splitting "." alone yields an empty array because trailing empty strings are
                // removed, so a lone point gets an empty integer part here.
                if (strs.length == 0) {
                    strs = new String[]{""};
                }
                // An empty integer part counts as "0", so ".5" is checked as integer "0" with
                // fraction "5".
                String interStr = strs[0].isEmpty() ? ZERO : strs[0];
                String fractionStr = strs.length > 1 ? strs[1] : "";

                //例如 00.00
                if (strs.length > 1 && interStr.startsWith(ZERO) && interStr.length() > 1) {

                    return "";
                }

                //整数位超出
                if (interStr.length() > maxIntegerDigits) {

                    return "";
                }

                //例如 0000
                if (interStr.startsWith(ZERO) && interStr.length() > 1 && strs.length == 1) {

                    // "00." splits to just ["00"], so it is refused here rather than by the
                    // earlier check. "0" and "0.5" pass, while "05" is refused.
                    return "";
                }

                //小数位超出
                if (fractionStr.length() > maxFractionDigits) {

                    // With the default limit, typing after "1.25" gives fraction "253", so the key
                    // is dropped.
                    return "";
                }

                //若是以小数点开头，在小数点前面自动加一个0
                if (curStr.startsWith(POINTER)) {
                    // Typing "." into an empty field gives curStr ".", fraction "", and the field
                    // receives "0." in place of the point.
                    return dstart == 0 ? ZERO + input : null;
                }

            return null;
        }

    }

    /**
     * EditText 输入监听
     */
    public interface TextWatcherCallback {

        /**
         * No-op defaults let callers override only the events they need. after runs once any
         * integer truncation is done.
         */
        default void before(CharSequence s, int start, int count, int after) {

        }

        default void onText(CharSequence s, int start, int before, int count) {

        }

        default void after(Editable s) {

        }
    }

}

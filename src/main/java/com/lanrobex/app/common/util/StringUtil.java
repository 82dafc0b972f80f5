/*
 * Static helpers that turn values into text. They convert bytes to uppercase hex, a short to two
 * big-endian bytes and a timestamp to a Chinese date pattern. They format amounts to two decimals
 * and trim trailing decimal zeros, and a Glide image loader resolves relative image paths. The
 * methods share no state; calculateProfit uses firstIndexOf to cut its formatted value.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NewNakeApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 处理字符串的工具类
 */
public class StringUtil {

    /**
     * 把一个byte数组转成一个十六进制表示的String类型
     */
    public static String toHexStr(byte[] contents) {
        // Null or empty input gives null, not an empty string.
        if (contents == null || contents.length == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            int intValue = contents[i] & 0xff;
            String s = Integer.toHexString(intValue);
            // Pads single-digit values so each byte yields two characters; {0x0A, 0xFF} gives
            // "0AFF".
            if (s.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(s);
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * short 到字节数组的转换
     *
     * @param s short
     */
    public static byte[] shortToByteArray(short s) {
        byte[] targets = new byte[2];
        for (int i = 0; i < 2; i++) {
            // Big-endian: i = 0 takes the high byte (shift 8) and i = 1 the low byte (shift 0), so
            // 0x1234 gives {0x12, 0x34}.
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }

    /**
     * 把时间戳格式化为字符串
     */
    public static String curTime(long time) {

        String pattern = "yyyy年MM月dd日 HH时mm分ss秒";
        // A new formatter is built per call and uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(new Date(time));
    }

    /**
     * 格式化金额
     * #.##
     */
    public static String formatMoney(double money) {
        try {
            // No locale is passed, so the decimal separator follows the device default; 3.456
            // gives "3.46" where the separator is a point.
            return String.format("%.2f", money);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化积分
     * #.##
     */
    public static String formatPoint(double money) {
        try {
            // Same formatting as formatMoney.
            return String.format("%.2f", money);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats to three decimals when showPointType is 3, otherwise to two, then removes trailing
     * zeros up to showPointType of them. For example, with type 3, 1.25 gives "1.250" and then
     * "1.25". With type 2, 2.0 gives "2.00", then "2.0", then "2.", and the point is dropped for
     * "2".
     */
    public static String convertNumberToString(double num, int showPointType) {
        String numStr = "";
        if (showPointType == 3) {
            numStr = String.format("%.3f", num);
        } else {
            numStr = String.format("%.2f", num);
        }
        // strip trailing zeros; when showPointType zeros are gone, drop the decimal point too
        while (showPointType > 0) {
            int curLength = numStr.length();
            String lastStr = numStr.substring(curLength - 1);
            if (!lastStr.equals("0")) {
                break;
            }
            numStr = numStr.substring(0, curLength - 1);
            showPointType--;
            if (showPointType == 0) {
                numStr = numStr.substring(0, numStr.length() - 1);
                break;
            }
        }
        return numStr;
    }

    /**
     * An empty URL loads the default resource without options. A URL starting with "/" is prefixed
     * with NewNakeApplication.ImageAddr and one starting with "http" is used as is. Anything else
     * falls back to the default resource, and options are applied when given.
     */
    public static void glideLoadImg(Context context, ImageView holder, String imgUrl, int defaultImgResId, RequestOptions options) {
        String realImgUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(defaultImgResId).into(holder);
        } else {
            if (imgUrl.startsWith("/")) {
                realImgUrl = NewNakeApplication.ImageAddr + imgUrl;
            } else if (imgUrl.startsWith("http")) {
                realImgUrl = imgUrl;
            } else {
                realImgUrl = "";
            }
            if (TextUtils.isEmpty(realImgUrl)) {// 没有匹配的图片地址
                if (options == null) {
                    Glide.with(context).load(defaultImgResId).into(holder);
                } else {
                    Glide.with(context).load(defaultImgResId).apply(options).into(holder);
                }
            } else {
                if (options == null) {
                    Glide.with(context).load(realImgUrl).into(holder);
                } else {
                    Glide.with(context).load(realImgUrl).apply(options).into(holder);
                }
            }
        }
    }

    /**
     * 四舍五入到四位小数后截取保留两位小数
     */
    public static String calculateProfit(double profit) {
        // Rounds to four decimals with DecimalFormat's default half-even mode, then keeps two
        // digits after the point by cutting, not rounding: 1.23456 gives "1.2346" and then "1.23".
        DecimalFormat decimalFormat = new DecimalFormat("#.0000");
        String profitStr = decimalFormat.format(profit);
        // "#.0000" prints no leading zero for values below one, so 0.5 gives ".5000", is fixed to
        // "0.5000" and ends as "0.50"; -0.5 likewise becomes "-0.50".
        if (".".equals(profitStr.substring(0, 1))) {
            profitStr = "0" + profitStr;
        } else if (profitStr.startsWith("-.")) {
            profitStr = "-0" + profitStr.substring(1);
        }
        return profitStr.substring(0, firstIndexOf(profitStr, ".") + 3);
    }

    /**
     * Plain substring search that returns the first start index of child_string, or -1 when it is
     * absent; an empty child_string matches at 0.
     */
    public static int firstIndexOf(String super_string, String child_string) {
        int postion = -1;
        // The loop tests every start index, including one where the match ends the string.
        for (int i = 0; i <= super_string.length() - child_string.length(); i++) {
            int k = 0;
            for (; k < child_string.length(); k++) {
                if (super_string.charAt(i + k) == child_string.charAt(k)) {
                    continue;
                } else {
                    break;
                }
            }
            if (k == child_string.length()) {
                postion = i;
                break;
            }
        }
        return postion;
    }


    /**
     * 去除小数点后面有效数字的0
     */
    public static String deletePoopZero(String totalFee) {
        try {
            // Only strings with a point change: "12.3400" becomes "12.34". Any exception, such as
            // from null input, is swallowed and the input is returned as given.
            if (totalFee.indexOf(".") != -1) {
                String integerNumber = totalFee.split("\\.")[0];
                String pointNumber = totalFee.split("\\.")[1];
                if (!TextUtils.isEmpty(pointNumber)) {
                    int length = pointNumber.length();
                    for (int i = length; i > 0; i--) {
                        String lastStr = pointNumber.substring(i - 1);
                        if (!lastStr.equals("0")) {
                            break;
                        }
                        // Can empty the fraction; "5.00" then becomes "5" without the point.
                        pointNumber = pointNumber.substring(0, i - 1);
                    }
                    totalFee = TextUtils.isEmpty(pointNumber) ? integerNumber : integerNumber + "." + pointNumber;
                }
            }
        } catch (Exception e) {
        }
        return totalFee;
    }

}

package com.selsalor.modulebase.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {


    private static InputFilter noEmojiFilter;


    public static String getAppVersionCode(Context context){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version= String.valueOf(info.versionCode);
            return version;
        } catch (Exception e) {
            return "";
        }
    }

    public static void logLongText(String str) {
        int maxLogLength = 1024; // 设定单次打印的最大长度
        for (int i = 0; i < str.length(); i += maxLogLength) {
            int end = Math.min(i + maxLogLength, str.length());
            LogUtils.f(str.substring(i, end));
        }
    }

    public static String getAppVersionName(Context context){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version= info.versionName;
            return version;
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatAmount(double amount){

        long amountL = (long)amount;
        if(amount==amountL){
            return String.format("%d",amountL);
        }else{
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(amount);
        }
    }

    public static String formatNumber(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }

        if (!price.contains(".")) {
            return price;
        }

        String[] parts = price.split("\\.", 2);
        String beforeDot = parts[0];
        String afterDot = parts.length > 1 ? parts[1] : "";

        // 判断小数点后面是否全为 0
        boolean allZero = true;
        for (int i = 0; i < afterDot.length(); i++) {
            if (afterDot.charAt(i) != '0') {
                allZero = false;
                break;
            }
        }

        if (allZero) {
            return beforeDot;
        }

        // 保留最多两位小数
        int max = Math.min(afterDot.length(), 2);
        return max > 0 ? beforeDot + "." + afterDot.substring(0, max): beforeDot;
    }


    public static String getPackageName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
    private static long lastClickTime;

    private static int viewId;
    /**
     * 获取字符串的长度，如果有中文，则每个中文字符计为2位
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public static int realLength(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    private static int lastView = -1;

    /**
     * 是否有指定的intent
     * @param action
     * @return
     */
    public static boolean isIntentExisting(Intent action, Context context) {
        boolean isIntentSafe = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(action, PackageManager.MATCH_DEFAULT_ONLY);
        isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    /**
     * 判断SD卡是否存在
     * @return true：存在，false：不存在
     */
    public static boolean isExitsSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getUserId() {
        return MMKVCacheUtil.getString("userId", null);
    }

    /**
     * 验证是否是手机号
     */
    public static boolean isPhoneNumber(String number) {
        // 判断手机号
        Pattern phonePattern = Pattern.compile("^(1[3456789])\\d{9}$");
        Matcher matcherPhone = phonePattern.matcher(number);

        if (!matcherPhone.matches()) {
            return false;
        }
        return true;

    }

    public static String getGid() {
        String s = UUID.randomUUID().toString();
        String gid = s.replace("-", "");
        return gid;
    }

    /**
     * 用于拼接intent参数信息
     */
    private static StringBuilder intentGsonInfo;


    /**
     * Whether the string consists of a number
     * @param s
     * @return
     */
    public static boolean isNumeric(String s) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(s);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isEmail(String email) {
        try {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher mc = pattern.matcher(email);
            return mc.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        if (cretaeImagePath()) {
            return Environment.getExternalStorageDirectory() + "/CallX/Image/" + dateFormat.format(date) + ".jpg";
        } else {
            return Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + dateFormat.format(date) + ".jpg";
        }
    }

    /**
     * 文件夹是否创建
     * @return
     */
    public static boolean cretaeImagePath() {
        boolean has = false;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/CallX/Image");
            if (!file.exists()) {
                has = file.mkdirs();
            } else {
                has = true;
            }
        } catch (Exception e) {
            has = false;
        }
        return has;
    }
    /**
     * 比较两个时间的先后（精确到分钟）
     * @param x
     * @param y
     * @return
     */
    public static int compareCalendarWithoutSeconds(Calendar x, Calendar y) {
        int compareYear = x.get(Calendar.YEAR) > y.get(Calendar.YEAR) ? 1
                : ((x.get(Calendar.YEAR) < y.get(Calendar.YEAR)) ? -1 : 0);
        int compareMonth = x.get(Calendar.MONTH) > y.get(Calendar.MONTH) ? 1
                : ((x.get(Calendar.MONTH) < y.get(Calendar.MONTH)) ? -1 : 0);
        int compareDay = x.get(Calendar.DAY_OF_MONTH) > y.get(Calendar.DAY_OF_MONTH) ? 1
                : ((x.get(Calendar.DAY_OF_MONTH) < y.get(Calendar.DAY_OF_MONTH)) ? -1
                : 0);
        int compareHour = x.get(Calendar.HOUR_OF_DAY) > y.get(Calendar.HOUR_OF_DAY) ? 1
                : ((x.get(Calendar.HOUR_OF_DAY) < y.get(Calendar.HOUR_OF_DAY)) ? -1
                : 0);
        int compareMinute = x.get(Calendar.MINUTE) > y.get(Calendar.MINUTE) ? 1
                : ((x.get(Calendar.MINUTE) < y.get(Calendar.MINUTE)) ? -1 : 0);
        if (compareYear == 1)
            return 1;
        else if (compareYear == -1)
            return -1;
        else if (compareMonth == 1)
            return 1;
        else if (compareMonth == -1)
            return -1;
        else if (compareDay == 1)
            return 1;
        else if (compareDay == -1)
            return -1;
        else if (compareHour == 1)
            return 1;
        else if (compareHour == -1)
            return -1;
        else if (compareMinute == 1)
            return 1;
        else if (compareMinute == -1)
            return -1;
        else
            return 0;
    }

    public static int getStatusBarHeight() {
        int height = 0;
        try {
            Class<?> claz = Class.forName("com.android.internal.R$dimen");
            Object obj = claz.newInstance();
            Field field = claz.getField("status_bar_height");
            String h = field.get(obj).toString();
            int result = Integer.parseInt(h);
            height = UIUtils.getContext().getResources().getDimensionPixelOffset(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("status_bar_height:" + height);
        return height;
    }

    public static boolean isNetWorkConnected(Context context){
        if(context!=null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if(mNetworkInfo!=null){
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取屏幕的宽度
     * @param act
     * @return
     */
    public static int getScreenWidth(Context act) {

        return ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的高度
     * @param act
     * @return
     */
    public static int getScreenHeight(Context act) {

        return ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 返回屏幕的分辨率
     *
     * @return int[0]-屏幕宽度  int[1]-屏幕高度
     */
    public static int[] getScreen(Context act) {
        DisplayMetrics metric = new DisplayMetrics();
        metric = act.getResources().getDisplayMetrics() ;
        return new int[] { metric.widthPixels, metric.heightPixels };
    }


    public static boolean isTopActivity(String context) {
        ActivityManager activityManager = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
        String cmpNameTemp = runningTaskInfo.topActivity.getClassName();
        if (cmpNameTemp.contains(context)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断应用程序是否处于前台
     *
     * @return 处于前台true,否则false
     */
    public static boolean isRunningForeground() {
        ActivityManager am=(ActivityManager) UIUtils.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList=am.getRunningTasks(1);
        String packageName=taskList.get(0).topActivity.getPackageName();
        if(!TextUtils.isEmpty(packageName)&&packageName.equals("com.ivfox.callx")){
            return true;
        }
        return false;
    }

    /**
     * 判断是否快速点击
     *
     * @return
     */
    private static final int MIN_CLICK_DELAY_TIME = 900;
    public synchronized static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (timeD>0&&timeD < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    public synchronized static boolean isFasterClick(long spaceTime) {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (spaceTime<=40) spaceTime = 40;
        else if (spaceTime>2000) {
            spaceTime = 2000;
        }
        if (timeD>0&&timeD < spaceTime) {
            lastClickTime = curClickTime;
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    public synchronized static boolean isFasterClickT(long spaceTime) {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (spaceTime<=40) spaceTime = 40;
        else if (spaceTime>2000) {
            spaceTime = 2000;
        }
        if (timeD>0&&timeD < spaceTime) {
            lastClickTime = curClickTime;
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    public synchronized static boolean isFasterClick(int view,long spaceTime) {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (view != lastView) {
            lastClickTime = curClickTime;
            lastView=view;
            return false;
        } else {
            if (spaceTime<=40) spaceTime = 40;
            else if (spaceTime>2000) {
                spaceTime = 2000;
            }
            if (timeD>0&&timeD < spaceTime) {
                lastClickTime = curClickTime;
                lastView=view;
                return true;
            }
            lastClickTime = curClickTime;
            lastView=view;
            return false;
        }
    }

    public synchronized static boolean isFasterClick(int view) {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (view != lastView) {
            lastClickTime = curClickTime;
            lastView=view;
            return false;
        } else {
            if (timeD>0&&timeD < 880) {
                lastClickTime = curClickTime;
                lastView=view;
                return true;
            }
            lastClickTime = curClickTime;
            lastView=view;
            return false;
        }
    }

    /**
     * 从assets文件中获取json字符串
     *
     * @param fileName
     * @return
     */
    public static String getFromAssets(String fileName) {
        String result = "";
        try {
            InputStream inputStream = UIUtils.getContext().getResources()
                    .getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            result = new String(buffer, "UTF-8");
            inputStream.close();
        } catch (Exception e) {
            LogUtils.d("数据获取异常");
            e.printStackTrace();
        }
        return result;
    }

    public static String getStr(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }else {
            if (isNumeric(txt)) {
                if (txt.length()>5) {
                    String str = txt.substring(0, 3) + "****" + txt.substring(txt.length() - 2);
                    return str;
                }
            } else {
                if (txt.length()==2) {
                    String str = txt.substring(0, 1) + "*";
                    return str;
                }else if (txt.length()>=3) {
                    String str = txt.substring(0, 1) + "*" + txt.substring(txt.length() - 1);
                    return str;
                }
            }
            return txt;
        }
    }

    /**
     * 判断是否是整数
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
        return pattern.matcher(str).find();
    }

    /**
     * 只允许字母、数字和汉字
     */
    public static String stringFilter(String inputEt) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(inputEt);
        return m.replaceAll("").trim();
    }

    /**
     * 是否已过期
     *
     * @param PassDate 到期日（yyyyMMdd）
     * @return 已过期：true，未过期：false
     */
    public static boolean checkExpired(String PassDate) {
        // 有效期为"0"代表长期有效
        boolean isExpired;
        LogUtils.v("  PassDate:  " + PassDate);
        if (TextUtils.isEmpty(PassDate)) {
            return false;
        }
        if ("0".equals(PassDate)) {
            isExpired = false;
        } else {
            DateFormat formatDemo = new SimpleDateFormat("yyyyMMdd");
            String sysTime = formatDemo.format(new Date()); // 当前时间
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = formatDemo.parse(PassDate);
                d2 = formatDemo.parse(sysTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (null == d1) {
                LogUtils.e(" 这里 ");
                return true;
            }
            int result = d1.compareTo(d2); // 两个有效期比较
            LogUtils.v(" result: " + result);
            if (result >= 0) { // 到期日 >= 当前日期
                isExpired = false;
                LogUtils.e(" 这里 ");
            } else {
                isExpired = true;
                LogUtils.e(" 这里 ");
            }
        }
        return isExpired;
    }


    public static String amoutPrice(double amout){
        BigDecimal pride = BigDecimal.valueOf(amout);
        return pride.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }


    public static BigDecimal CheckPrecision(int AssetPrecision, String AssetNum) {
        if(AssetNum == null || AssetNum.length() == 0)
            AssetNum = "0";

        BigDecimal ddValue = new BigDecimal(AssetNum);

        switch (AssetPrecision) {
            case 0:   // 2位小数
                ddValue = ddValue.setScale(2, BigDecimal.ROUND_HALF_UP);
                break;
            case 3:   // 1位小数
                ddValue = ddValue.setScale(1, BigDecimal.ROUND_HALF_UP);
                break;
            case 2:   // 0位小数，直接舍去
                ddValue = ddValue.setScale(0, BigDecimal.ROUND_DOWN);
                break;
            case 1:   // 0位小数
                ddValue = ddValue.setScale(0, BigDecimal.ROUND_HALF_UP);
                break;
            case 4:  // 3位小数
                ddValue = ddValue.setScale(3, BigDecimal.ROUND_HALF_UP);
                break;
        }

        return ddValue;
    }
    public static Spanned getRichText(String beforeStr, String contentStr, int color){
        return Html.fromHtml(beforeStr + "<font color='" + color + "'>"
                + contentStr + "</font>");
    }

    public static Spanned getRichText(String beforeStr, String contentStr, int color, String afterStr){
        return Html.fromHtml(beforeStr + "<font color='" + color + "'>"
                + contentStr + "</font>" + afterStr);
    }

    public static Spanned getRichText(String beforeStr, String contentStr, String afterStr, int color){
        return Html.fromHtml(beforeStr + "<font color='" + color + "'>"
                + contentStr + "</font>" + afterStr);
    }

    public static double getDoubleValue(String str) {
        double d = 0;
        if (str == null || TextUtils.isEmpty(str.trim())) {
            return d;
        }
        try {
            d = Double.parseDouble(str.trim());
        } catch (Exception e) {
            LogUtils.e(" Exception ");
        }
        return d;
    }
    public static double doubleSum(double d1,double d2) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = b1.add(b2).doubleValue();
        }
        return d;
    }
    public static String doubleSumStr(double d1,double d2) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.add(b2).toString());
        }
        return d;
    }
    public static double doubleSum(double d1,double d2,int scale) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return d;
    }
    public static String doubleSumStr(double d1,double d2,int scale) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        }
        return d;
    }

    public static double doubleMinus(double d1,double d2,int scale) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return d;
    }
    public static String doubleMinusStr(double d1,double d2,int scale) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        }
        return d;
    }

    public static double doubleMinus(double d1,double d2) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = b1.subtract(b2).doubleValue();
        }
        return d;
    }
    public static String doubleMinusStr(double d1,double d2) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.subtract(b2).toString());
        }
        return d;
    }


    public static double doubleMulti(double d1,double d2) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = b1.multiply(b2).doubleValue();
        }
        return d;
    }
    public static String doubleMultiStr(double d1,double d2) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.multiply(b2).toString());
        }
        return d;
    }

    public static double doubleMulti(double d1, double d2, int scale) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            // 固定保留两位小数
            double o = d1 * d2;
            d = BigDecimal.valueOf(o).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return d;
    }
    public static String doubleMultiStr(double d1, double d2, int scale) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            d = deletePoopZero(b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        }
        return d;
    }
    public static double doubleDivide(double d1,double d2,int scale) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            if (b2.doubleValue()==0){
                return 0;
            }
            d = b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return d;
    }
    public static String doubleDivideStr(double d1,double d2,int scale) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            if (b2.doubleValue()==0){
                return "0";
            }
            d = deletePoopZero(b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).toString());
        }
        return d;
    }
    public static double doubleDivideSub(double d1,double d2,int scale) {
        double d = 0;
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            if (b2.doubleValue()==0){
                return 0;
            }
            d = b1.divide(b2,scale,BigDecimal.ROUND_DOWN).doubleValue();
        }
        return d;
    }
    public static String doubleDivideSubStr(double d1,double d2,int scale) {
        String d = "0";
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        if(b1 !=null && b2!=null) {
            if (b2.doubleValue()==0){
                return "0";
            }
            d = deletePoopZero(b1.divide(b2,scale,BigDecimal.ROUND_DOWN).toString());
        }
        return d;
    }


    /**
     * 此方法是四舍五入的方法
     * @param dou  输入要保留的数字
     * @param num 保留小数位
     * @return
     */
    public static double doubleHalfUp(double dou, int num) {
        double d = 0;
        BigDecimal bg = BigDecimal.valueOf(dou);
        if(bg!=null) {
            d = bg.setScale(num, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return d;
    }

    /**
     * 保留精度
     * @param accuracy 精度
     * @param value 值
     * @return
     */
    public static String round(double value, int accuracy) {
        if (accuracy < 0) {
            throw new IllegalArgumentException();
        } else {
            BigDecimal pride = BigDecimal.valueOf(value);
            return pride.setScale(accuracy, RoundingMode.HALF_UP).doubleValue() + "";
        }
    }

    public static String showDouble(double d1,boolean isOne) {
        String tag = "0";
        if (d1 != 0) {
            try {
                DecimalFormat format;
                if (isOne) {
                    format = new DecimalFormat("######0.00");
                } else {
                    format = new DecimalFormat("######0.0000");
                }
                //将格式应用于格式化器
                tag = format.format(d1);
                tag = deletePoopZero(tag);
            } catch (Exception e) {
                tag = "0";
            }
        }else {
            tag = "0";
        }
        return tag;
    }
    
    //删除非必要的小数后面的0
    public static String deletePoopZero(String d) {
        String strs = "";
        try {
            String str = d.replace(" ","");
            String head = "";
            String back = "";
            String center;
            if (str.contains(".")) {
                head = str.split("\\.")[0];
                try {
                    back = str.split("\\.")[1];
                } catch (ArrayIndexOutOfBoundsException e) {
                    back = "";
                }
                if (!TextUtils.isEmpty(back)) {
                    int num = back.length();
                    for (int i = num; i > 0; i = --num) {
                        if (back.substring(i - 1).equals("0")) {
                            back = back.substring(0, i - 1);
                        } else {
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(back)) {
                        if (TextUtils.isEmpty(head)) {
                            center = "0" + "." + back;
                        } else {
                            center = head + "." + back;
                        }
                    } else {
                        if (TextUtils.isEmpty(head)) {
                            center = "";
                        } else {
                            center = head;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(head)) {
                        center = "";
                    } else {
                        center = head;
                    }
                }
            } else {
                center = str;
            }
            strs = center;
        } catch (Exception e) {
        }
        return strs;
    }

    /**
     * 获取人民币符号
     * @return
     */
    public static String getRMBMark() {
        Spanned html = Html.fromHtml("&yen");
        String signMark = String.valueOf(html);
        return signMark;
    }
    /**
     * 清空StringBuilder
     */
    public static void resetStringBuilder(StringBuilder stringBuilder){
        if (stringBuilder != null) {
            int length = stringBuilder.length();
            if (length > 0) {
                for (int i = length; i > 0; i--) {
                    stringBuilder.deleteCharAt(i-1);
                }
            }
        }
    }

    /**
     * double转string
     */
    public static String convertNumberToString(double number) {

        String string = String.format("%.3f", number);
        int length = string.length();
        if(string.substring(length-1).equals("0") && string.substring(length-2, length-1).equals("0")){
            if(string.substring(length-3,length-2).equals("0")){
                string = String.format("%d", (int)number);
            }else{
                string = String.format("%.1f", number);
            }
        }else if(string.substring(length-1).equals("0")){
            string = String.format("%.2f", number);
        }
        return string;
    }

    public static String convertNumberToString(double number,int decimal) {

        String string = String.format("%."+decimal+"f", number);
        // 没有小数部分时不去除末尾的0
        if (!string.contains(".")) {
            return string;
        }
        int length = string.length();
        for(int index =length; index>=1; index--){
            String s = string.substring(index-1,index);
            if(s.equals("0")){
                string = string.substring(0,index-1);
            }else if(s.equals(".")){
                string = string.substring(0,index-1);
                break;
            }else{
                break;
            }
        }
        return string;
    }

    /**
     * 计算中文字符个数
     * @param text
     * @return
     */
    public static int chineseNum(String text){
        if (TextUtils.isEmpty(text)){
            return 0;
        }else {
            int num = 0;
            char[] chars = text.toCharArray();
            for (char c: chars
                 ) {
                if (isChinese(c)) {
                    num++;
                }
            }
            return num;
        }
    }

    // 判断一个字符是否是中文
    public static boolean isChinese(char c) {
        return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字节码判断
    }

    /**
     * 获取intent参数
     */
    public static String getIntentInfo(String sign, Intent intent){
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (intentGsonInfo == null) {
                    intentGsonInfo = new StringBuilder();
                } else {
                    CommonUtils.resetStringBuilder(intentGsonInfo);
                }
                Set<String> keySet = extras.keySet();
                for (String key : keySet) {
                    intentGsonInfo.append("\n");
                    intentGsonInfo.append("Key=").append(key).append(" : ").append("content=").append(extras.get(key));
                }
                if (TextUtils.isEmpty(sign)) {
                    LogUtils.f("getIntentGson ==> " + intentGsonInfo.toString());
                    return intentGsonInfo.toString();
                }else {
                    LogUtils.f(sign + " ==> " + intentGsonInfo.toString());
                    return intentGsonInfo.toString();
                }
            }else {
                if (TextUtils.isEmpty(sign)) {
                    LogUtils.f("getIntentGson ==> bundleExtras NULL");
                }else {
                    LogUtils.f(sign + " ==> bundleExtras NULL");
                }
                return "";
            }
        } else {
            if (TextUtils.isEmpty(sign)) {
                LogUtils.f("getIntentGson ==> EMPTY");
            }else {
                LogUtils.f(sign + " ==> EMPTY");
            }
            return "";
        }
    }


    /**
     * 证件姓名合法性认证
     */
    public static boolean isCorrectSpecyName(String specyName){
        String namepatterm = "^[a-zA-Z0-9_\\u4E00-\\u9FA5\\s\\·\\.\\（\\）\\-\\【\\】\\|\\(\\)]{0,20}$";
        Pattern p = Pattern.compile(namepatterm);
        Matcher m = p.matcher(specyName);
        return m.matches();
    }

    /**
     * 某日前（后）N年N月N日的时间
     *
     *
     * @param currentTime
     *            某一个日期时间
     * @param beforeYear
     *            加的年份值（正3表示3年后，负3表示3年前）
     * @param beforeMonth
     *            加的月份值（正3表示3个月后，负3表示3个月前）
     * @param beforeDay
     *            加的日期值（正3表示3天后，负3表示3天前）
     */
    public static String getSpecificDate(Date currentTime, int beforeYear,
                                                int beforeMonth, int beforeDay) {
        SimpleDateFormat formatter = null;
        String dateString = "";
        try {
            formatter = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentTime);
            cal.add(Calendar.MONTH, beforeMonth);
            cal.add(Calendar.YEAR, beforeYear);
            cal.add(Calendar.DATE, beforeDay);
            dateString = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static SpannableStringBuilder createSpannableString(String[] str,
                                                               String[] colors, int[] fontSize) {
        try {
            SpannableStringBuilder style = new SpannableStringBuilder();
            int len = str.length;
            for (int i = 0; i < len; i++) {
                String currStr = str[i];
                if (currStr.length() > 0) {
                    SpannableString spannableStr = new SpannableString(currStr);
                    if (fontSize != null && i < fontSize.length) {
                        int currFontSize = fontSize[i];
                        if (currFontSize > 0) {
                            spannableStr.setSpan(new AbsoluteSizeSpan(
                                    currFontSize, true), 0, currStr.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (colors != null && i < colors.length) {
                        String color = colors[i];
                        if (color.length() > 0) {
                            spannableStr.setSpan(new ForegroundColorSpan(
                                            Color.parseColor(color)), 0,
                                    currStr.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    style.append(spannableStr);
                }
            }
            return style;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据账号验证是否是支付宝账号
     * @param aliNumber
     * @return
     */
    public static boolean isAlipay(String aliNumber){
        boolean flag = false;
        if (TextUtils.isEmpty(aliNumber)){
            return false;
        }
        String reg = "^(?:2[5-9]|30)\\d{14,22}$";
        Pattern pattern1 = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(aliNumber);
        if (matcher1.find()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 根据账号验证是否是微信账号
     * @param wechatNumber
     * @return
     */
    public static boolean isWechatpay(String wechatNumber){
        boolean flag = false;
        if (TextUtils.isEmpty(wechatNumber)){
            return false;
        }
        String reg = "^1[0-5]\\d{16}$";
        Pattern pattern1 = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(wechatNumber);
        if (matcher1.find()) {
            flag = true;
        }
        return flag;
    }

    //过滤emoji表情
    public static InputFilter getNoEmojiFilter() {
        if (noEmojiFilter==null) {
            noEmojiFilter = new InputFilter() {
                //通过Pattern构造Emoji表情的规则
                Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher matcher = emoji.matcher(source);
                    if (matcher.find()) {
                        return "";
                    }
                    return null;
                }
            };
        }
        return noEmojiFilter;
    }

    //过滤数字超过2位限制
    public static InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("".equals(source.toString())) {
                return null;
            } else {
                String dValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() - 2;
                    if (diff > 0) {
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }

                return null;
            }
        }
    };

    /**
     * function： 两个实体对象中含有相同属性名的变量, 将其中的一个对象的变量复制给另一个对象
     *
     * @param fromObject   需要转换的对象
     * @param toObject     接受转换的对象
     * @param caseSenstive 1:字段名首字母转大写，2:字段名首字母转小写，其他:不转换
     * @param copyNotEmpty false:跳过空字符串字段
     */
    public static void copyFields(Object fromObject, Object toObject, int caseSenstive, boolean copyNotEmpty) {

        if (fromObject == null || toObject == null) {
            return;
        }

        Field[] fields = fromObject.getClass().getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object obj = field.get(fromObject);
                if (obj == null) {
                    continue;
                }
                if (copyNotEmpty || !"".equals(obj)) {
                    String name = field.getName();
                    switch (caseSenstive) {
                        case 1:
                            //大写
                            name = name.replaceFirst(Character.toString(name.charAt(0)), Character.toString(Character.toUpperCase(name.charAt(0))));
                            break;
                        case 2:
                            //小写
                            name = name.replaceFirst(Character.toString(name.charAt(0)), Character.toString(Character.toLowerCase(name.charAt(0))));
                            break;
                    }
                    Field tofield = toObject.getClass().getDeclaredField(name);
                    if (null != tofield) {
                        tofield.setAccessible(true);
                        tofield.set(toObject, obj);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 时间戳转换成需要格式的时间
     */
    public static String parseDate(String time) {
        SimpleDateFormat simp = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = "";
        try {
            Date ssss = simp.parse(time);
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = date2.format(ssss);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 时间戳转换成需要格式的时间
     */
    public static String parseDateNotHHmmss(String time) {
        SimpleDateFormat simp = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = "";
        try {
            Date ssss = simp.parse(time);
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
            date = date2.format(ssss);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }
    public static String getValidTime(String pdfTime){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            //需要转换的目标时间
            Date targetDate=sdf.parse(pdfTime);
            Date currentDate=new Date();
            //若要转换的时间大于当前时间显示目标时间，反之显示当前时间
            if (targetDate.after(currentDate)){
                LogUtils.f("大于当前时间");
                return pdfTime;
            }else {
                LogUtils.f("小于当前时间");
                return sdf.format(currentDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return pdfTime;
        }
    }

    /**
     * 时间戳转换成需要格式的时间
     */
    public static String parseDatess(String time) {
        SimpleDateFormat simp = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = "";
        try {
            Date ssss = simp.parse(time);
            SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = date2.format(ssss);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 改变时间戳的时间
     *
     * @param dateStr
     * @param minutes 分钟
     * @return
     */
    public static String addMinutesToTimeString(String dateStr, int minutes) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = formatter.parse(dateStr);
            long currentTimeInMillis = date.getTime();
            long newTimeInMillis = currentTimeInMillis + minutes * 60 * 1000L;
            Date newDate = new Date(newTimeInMillis);

            return formatter.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 改变时间戳的时间
     *
     * @param dateStr
     * @param hours   小时
     * @param minutes 分钟
     * @return
     */
    public static String addTimeString(String dateStr, int hours, int minutes) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = formatter.parse(dateStr);
            long currentTimeInMillis = date.getTime();
            long newTimeInMillis = currentTimeInMillis + hours * 60 * 60 * 1000L + minutes * 60 * 1000L;
            Date newDate = new Date(newTimeInMillis);

            return formatter.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 改变时间戳的时间
     *
     * @param timeMills
     * @param hours     小时
     * @param minutes   分钟
     * @return
     */
    public static String addTimeString(long timeMills, int hours, int minutes) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = new Date(timeMills);
            long currentTimeInMillis = date.getTime();
            long newTimeInMillis = currentTimeInMillis + hours * 60 * 60 * 1000L + minutes * 60 * 1000L;
            Date newDate = new Date(newTimeInMillis);

            return formatter.format(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 比较时间戳的时间与当前时间的大小
     *
     * @param dateStr
     * @return
     */
    public static int compareTimeStrings(String dateStr) {
        // 定义日期时间字符串格式

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            // 解析字符串为date对象
            Date date = formatter.parse(dateStr);

            // 获取当前时间
            Date currentDate = new Date();

            // 比较两个时间
            return date.compareTo(currentDate);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getWeekDayDesc(String strDate) {
        if (strDate == null || strDate.isEmpty()) {
            return "";
        }
        int year;
        int month;
        int day;
        try {
            String[] split = strDate.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
        } catch (Exception e) {
            return "";
        }
        // 创建 Calendar 对象，并设置日期字段为指定日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        String desc = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                desc = "周日";
                break;
            case 1:
                desc = "周一";
                break;
            case 2:
                desc = "周二";
                break;
            case 3:
                desc = "周三";
                break;
            case 4:
                desc = "周四";
                break;
            case 5:
                desc = "周五";
                break;
            case 6:
                desc = "周六";
                break;
            default:
                break;
        }
        return desc;
    }




}

/*
 * Static helpers shared across the app: regex checks on user input, timestamp formatting and
 * parsing, screen, network, storage and task queries, click throttling, account masking,
 * error-code messages and decimal arithmetic on doubles through BigDecimal. Nothing is
 * instantiated, and the only state is the static click fields; lastClickTime is shared by every
 * throttle method, so calling any one of them moves the window for the others. Most number
 * formatters end by passing their text through deletePoopZero to drop trailing fractional zeros.
 * Parsers mostly swallow errors and return a fallback (current time, 0 or an empty string) instead
 * of throwing.
 */
package com.selsalor.app.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {
	/**
	 * 检查SDCard是否存在
	 */
	public static boolean isExitsSdcard() {
		// Only the fully mounted state counts, so storage mounted read-only or absent gives false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/** 获取当前用户ID */
	public static String getUserId() {
		// Reads the cached "userId" key; null means no user id has been stored yet.
		return MMKVCacheUtil.getString("userId", null);
	}

	// 手机号码验证，输入一个字符串即可//
	public static boolean isPhoneNumber(String str) {
		// Matches exactly 11 characters: a leading 1, one character from the bracket class, then
		// nine digits.
		String regexStr = "^(1[3456789])\\d{9}$";
		Pattern pattern = Pattern.compile(regexStr);
		Matcher m = pattern.matcher(str);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	// 纯数字验证，输入一个字符串即可//
	public static boolean isNumeric(String str) {
		// The star also accepts the empty string, so "" counts as numeric; getStr relies on its
		// own empty check before calling this.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 邮件格式验证，输入一个字符串即可
	 */
	public static boolean isEmail(String mail) {
		try {
			// Local part of letters, digits, underscore, hyphen or dot, then either a bracketed
			// dotted-number prefix or one or more dotted labels, ending in 2–4 letters or 1–3
			// digits with an optional closing bracket.
			String regEx1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern pattern = Pattern.compile(regEx1);
			Matcher matcher;
			matcher = pattern.matcher(mail);
			if (matcher.matches()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 使用系统当前日期加以调整作为照片的名称 */
	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is literal text, so the name reads IMG_ followed by date digits, an
		// underscore and time digits.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		// Prefers the app's own image folder; if it cannot be created, the file name points into
		// the camera folder instead.
		if (cretaeImagePath()) {
			return Environment.getExternalStorageDirectory() + "/CallX/Image/" + dateFormat.format(date) + ".jpg";
		} else {
			return Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + dateFormat.format(date) + ".jpg";
		}
	}

	/** 创建存放图片的文件夹 */
	public static boolean cretaeImagePath() {
		try {
			// Reports success when the folder already exists or mkdirs creates it, and false on
			// any exception.
			File file = new File(Environment.getExternalStorageDirectory() + "/CallX/Image");
			if (!file.exists()) {
				return file.mkdirs();
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public static int getStatusBarHeight() {
		int result = 0;
		try {
			// Reads the resource id of the system status bar dimension by reflection on an
			// internal class; any failure leaves the result at 0, so callers must handle a zero
			// height.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int temp = Integer.parseInt(field.get(obj).toString());
			result = UIUtils.getContext().getResources().getDimensionPixelOffset(temp);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogUtils.d("status_bar_height:" + result);
		return result;
	}

	/**
	 * 网络连接是否为可监测状态
	 */
	public static boolean isNetWorkConnected(Context context) {
		// A null context or no active network both give false; otherwise the active network's
		// availability decides.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay().getHeight();
	}

	/**
	 * 传入上下文以获取当前手机的宽和高，不调用系统WindowManager
	 * 
	 * @return [宽，高]
	 */
	public static int[] getScreen(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Takes the metrics from the context's resources, so the returned pair is [widthPixels,
		// heightPixels] as those resources report them.
		metrics = context.getResources().getDisplayMetrics();
		int[] screens = new int[] { metrics.widthPixels, metrics.heightPixels };
		return screens;
	}

	/** 将时间戳按指定格式格式化 */
	public static String getDateStr(long time, String pattern) {
		Date date = new Date(time);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		String time_value = format.format(gc.getTime());

		return time_value;
	}

	/** 格式化时间戳：当天返回 HH:mm，否则返回 MM-dd */
	public static String getDateStr(long time) {
		// Both timestamps are reduced to yyyy-MM-dd strings and compared as text, so "today" means
		// the same calendar day in the default time zone, not within 24 hours.
		Date nowDate = new Date();
		GregorianCalendar gc1 = new GregorianCalendar();
		gc1.setTime(nowDate);

		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		String nowDateValue = format1.format(gc1.getTime());

		Date date = new Date(time);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		String time_value = format1.format(gc.getTime());
		if (nowDateValue.equals(time_value)) {

			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			time_value = format.format(gc.getTime());
		} else {
			SimpleDateFormat format = new SimpleDateFormat("MM-dd");
			time_value = format.format(gc.getTime());
		}

		return time_value;
	}

	public static String getDateTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String date = format.format(new Date(time));
		return date;
	}

	public static String getDateDay(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String date = format.format(new Date(time));
		return date;
	}

	/** 将时间戳格式化为 yyyy-MM-dd HH:mm */
	public static String getFullTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = format.format(new Date(time));
		return date;
	}

	public static long getBirthTimestamp(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// A parse failure returns the current time rather than throwing, so callers cannot
			// tell bad input from a date that happens to be now.
			return format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return System.currentTimeMillis();
		}
	}

	/** 格式化时间，将传入的14位数据格式化成标准时间格式：yyyy-MM-dd HH:mm:ss */
	public static String getDate(String time) {
		// Expects at least 14 characters laid out as year, month, day, hour, minute, second; it
		// cuts at offsets 4, 6, 8, 10 and 12 and inserts "-", "-", " ", ":", ":". Everything from
		// offset 12 on is kept as seconds; a shorter string throws.
		String nowTime = "";
		String item = time.substring(0, 4) + "-";
		nowTime += item;
		item = time.substring(4, 6) + "-";
		nowTime += item;
		item = time.substring(6, 8) + " ";
		nowTime += item;
		item = time.substring(8, 10) + ":";
		nowTime += item;
		item = time.substring(10, 12) + ":";
		nowTime += item;
		nowTime += time.substring(12);
		return nowTime;
	}

	public static String getDate(int year, int month, int day) {
		// month is zero-based, so month < 9 means the printed month (month + 1) is one digit and
		// gets a leading zero; for example month 8, day 7 gives year + "-09-07".
		if (month < 9) {
			if (day < 10) {
				return year + "-0" + (month + 1) + "-0" + day;
			} else {
				return year + "-0" + (month + 1) + "-" + day;
			}
		} else {
			if (day < 10) {
				return year + "-" + (month + 1) + "-0" + day;
			} else {
				return year + "-" + (month + 1) + "-" + day;
			}
		}
	}

	// 按指定格式解析时间，解析失败返回当前时间
	public static long getTime(String dateStr, String fmt_target) {
		SimpleDateFormat format = new SimpleDateFormat(fmt_target);
		try {
			// As in getBirthTimestamp, an unparseable string yields the current time instead of an
			// error.
			return format.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return System.currentTimeMillis();
		}
	}

	/** 将时和分格式化为 HH:mm */
	public static String getTime(int hour, int minute) {
		String show_time = "";
		// Pads each part to two digits, so hour 9 and minute 5 give "09:05" and hour 14, minute 30
		// give "14:30".
		if (hour < 10) {
			if (minute < 10) {
				show_time = "0" + hour + ":0" + minute;
			} else {
				show_time = "0" + hour + ":" + minute;
			}
		} else {
			if (minute < 10) {
				show_time = hour + ":0" + minute;
			} else {
				show_time = hour + ":" + minute;
			}
		}
		return show_time;
	}

	/**
	 * 限制输入最多两位小数，超过最大值时重置为最大值并提示
	 */
	public static void setPricePoint(final EditText editText, final String maxNum, final Context context,
			final String hit) {
		// Every setText below fires onTextChanged again on the new text, so each correction is
		// re-checked by the same rules on the next pass.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					// Digits after the dot are length - 1 - dotIndex; for "1.234" that is 5 - 1 -
					// 1 = 3, so the text is cut to index dotIndex + 3, giving "1.23".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}

				// A lone "." becomes "0." with the cursor after the dot at position 2.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading zero followed by anything but a dot is cut back to "0", so "05"
				// becomes "0" while "0.5" is kept; the early return skips the maximum check for
				// that pass.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}

				// The comparison is done in float, and an over-limit value replaces the whole text
				// with maxNum and shows hit as a short toast.
				if (!TextUtils.isEmpty(s) && (Float.valueOf(s.toString()) > Float.valueOf(maxNum))) {
					editText.setText(maxNum);
					Toast.makeText(context, hit, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int after, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same trimming rules as the four-argument version (two decimals, "." to "0.", no
				// leading zero before a digit) but without an upper limit.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}

				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int after, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 字符串转成对应保留两位小数从的double
	 */
	public static double getDouble(String data) {
		try {
			// DecimalFormat rounds half-even by default, and the BigDecimal keeps the input exact,
			// so "2.345" becomes "2.34" and "2.355" becomes "2.36"; any bad input returns 0.
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p3 = decimalFormat.format(new BigDecimal(data));
			System.out.println(p3);
			return Double.valueOf(p3);
		} catch (Exception e) {
			e.printStackTrace();
			return 0.00;
		}
	}

	/**
	 * 检测指定Activity是否正在栈顶前端运行.
	 * 
	 * @param name 需要检测弹出框的activity名字
	 * @return 如果在最前端，则true. 否则, false.
	 */
	public static boolean isTopActivity(String name) {
		ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single top task is inspected, and its activity class name is tested with
		// contains, so a partial name such as a simple class name also matches.
		ActivityManager.RunningTaskInfo ti = am.getRunningTasks(1).get(0);
		ComponentName cn = ti.topActivity;
		String shortName = cn.getClassName();
		if (shortName.contains(name)) {
			return true;
		}
		return false;
	}

	public static boolean isRunningForeground() {
		ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo ti = am.getRunningTasks(1).get(0);
		ComponentName cn = ti.topActivity;
		String currentPackageName = cn.getPackageName();
		// True only when the top task's package equals the fixed package name in this line.
		if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.ivfox.callx")) {
			return true;
		}

		return false;
	}

	/**
	 * Time of the last click accepted by the throttle methods; shared by isFastClick,
	 * isFastClick(int), isJiCiFastClick and isFasterClick.
	 */
	private static long lastClickTime;

	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A fast click does not update lastClickTime, so the one-second window is measured from
		// the last accepted click: clicks at 0, 500 and 1200 ms give false, true, false.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/** 延长阻止短时间内快速点击的时间 */
	private static int viewId;

	public static boolean isFastClick(int id) {
		long time = System.currentTimeMillis();
		// Unlike the no-argument version, this always records the time and id, so only a repeat on
		// the same id within 960 ms counts as fast; a different id always passes.
		boolean isFastClick = id == viewId && time - lastClickTime <= 960;
		lastClickTime = time;
		viewId = id;
		return isFastClick;
	}

	public static synchronized boolean isJiCiFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Same rule as isFastClick() with a 1500 ms window, sharing the same lastClickTime.
		if (0 < timeD && timeD < 1500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static String getFromAssets(String fileName) { // 从assets 文件夹中获取文件并读取数据
		String result = "";
		try {
			InputStream in = UIUtils.getContext().getResources().getAssets().open(fileName);
			// Sizes the buffer from available() and fills it with one read, then decodes it as
			// UTF-8; on any exception the result stays the empty string.
			int length = in.available(); // 获取文件的字节数
			byte[] buffer = new byte[length]; // 创建byte数组
			in.read(buffer); // 将文件中的数据读到byte数组中
			result = new String(buffer, "UTF-8");
			in.close();
		} catch (Exception e) {
			LogUtils.d("数据获取异常");
			e.printStackTrace();
		}
		return result;
	}

	/** 根据日期获取星期几 */
	public static String getWeek(String time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			// If parsing fails, cal keeps the current moment, so the weekday of today is returned.
			cal.setTime(dateFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		time = "";
		// Calendar numbers days of the week from 1 for Sunday to 7 for Saturday, and exactly one
		// branch matches.
		if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
			time += "星期日";
		}

		if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
			time += "星期一";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
			time += "星期二";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
			time += "星期三";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
			time += "星期四";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
			time += "星期五";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
			time += "星期六";
		}
		return time;
	}

	public static String getStr(String account) {
		String str = "";
		if (TextUtils.isEmpty(account)) {
			return str;
		}
		if (isNumeric(account)) {
			if (account.length() > 5) {
				// Numeric accounts longer than five characters keep the first three and last two
				// digits, so "13812345678" becomes "138****78"; shorter ones are returned
				// unmasked.
				str = account.substring(0, 3) + "****" + account.substring(account.length() - 2);
			} else {
				str = account;
			}
		} else {
			// Other accounts keep only the first and last characters: "ab" becomes "a*" and "abcd"
			// becomes "a*d"; a single character is returned unchanged.
			if (account.length() == 2) {
				str = account.substring(0, 1) + "*";
			} else if (account.length() >= 3) {
				str = account.substring(0, 1) + "*" + account.substring(account.length() - 1);
			} else {
				str = account;
			}
		}
		return str;
	}

	public static String getErrorMsg(String err_code) {
		if (!TextUtils.isEmpty(err_code) && CommonUtils.isInteger(err_code)) {
			Integer code = Integer.valueOf(err_code);

			// Codes above 99 use the table below, with unknown ones getting the generic message
			// plus the code; codes up to 99 are used directly as an index into the error_code
			// string array when they fall inside it.
			if (code > 99) {
				switch (code) {
					case 150:
						return "余额支付今日已达上限";
					case 201:
						return "等级相同无需修改";
					case 101:
						return "等级已被会员使用，不能删除";
					case 208:
						return "订单不支持核销";
					case 209:
						return "无可核销商品";
					case 210:
						return "产品已核销";
					case 211:
						return "未找到核销信息";
					case 219:
						return "未查询到快递信息！";

					case 225:
						return "缺少优惠劵ID";
					case 226:
						return "优惠劵名称为空";
					case 227:
						return "优惠劵类型为空";
					case 228:
						return "优惠劵类别为空";
					case 229:
						return "优惠金额为空";
					case 230:
						return "预发数量为空";
					case 231:
						return "有效期类型为空";
					case 232:
						return "几日内有效为空";
					case 233:
						return "单人单日限用数量为空";
					case 234:
						return "单人单日限领数量为空";
					case 235:
						return "最低消费为空";
					case 236:
						return "优惠详情为空";
					case 237:
						return "礼品id为空";
					case 238:
						return "类别id为空";
					case 239:
						return "产品id为空";
					case 240:
						return "领取方式为空";
					case 241:
						return "领取条件积分/余额为空";
					case 242:
						return "起始时间为空";
					case 243:
						return "结束时间为空";
					case 244:
						return "消费分类与产品为空";
					case 245:
						return "礼品分类与礼品为空";
					case 246:
						return "起始结束时间为空";
					case 247:
						return "几天内有效为空";
					case 248:
						return "领取条件积分/余额为空";
					case 249:
						return "该优惠券已发出还未使用，不能删除";
					case 250:
						return "未获取到电子优惠券信息";
					case 251:
						return "缺少优惠券号或者会员卡号";
					case 252:
						return "该券单人单日限用数量已达标";
					case 253:
						return "产品购买数量无效";
					case 254:
						return "只能发送全场券";
					case 255:
						return "只能发送无门槛的优惠券";
					case 256:
						return "当前票券已过期";
					case 257:
						return "当前票券已发送完";
					case 258:
						return "客户关怀异常";
					case 259:
						return "优惠券不存在";
					case 260:
						return "微信卡券优惠券核销失败";
					case 261:
						return "优惠劵记录ID为空";
					case 262:
						return "产品类别下还有子项，请先删除子项，谢谢";
					case 263:
						return "产品类别数据错误";
					case 264:
						return "该产品类别已经被使用";
					case 319:
						return "一次只能使用一种类型电子券";
					case 320:
						return "优惠券有效期已过";
					case 321:
						return "已达优惠券单人单日限用次数上限";
					case 322:
						return "优惠券不满足使用最低消费条件";
					case 323:
						return "缺少参数或为空：供应商名称";
					case 324:
						return "供应商名称已存在";
					case 325:
						return "缺少参数：供应商ID";
					case 326:
						return "供应商不存在";

					case 330:
						return "数据异常，未找到等级";
					case 331:
						return "初始化计次产品失败";
					case 332:
						return "此账号不支持修改密码";
					default:
						return "操作失败，请联系商家" + err_code;
				}
			}
			String[] errorCodes = UIUtils.getStringArray(R.array.error_code);
			if (code >= 0 && code < errorCodes.length) {
				return errorCodes[code];
			}
		}
		// Empty or non-integer input, such as "abc", gives the generic message with the raw text
		// appended.
		return "操作失败，请联系商家" + err_code;
	}

	public static boolean isInteger(String str) {
		// Optional sign then digits; the anchors make find behave like a full match, so "+12"
		// passes and "1.2" does not.
		Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
		return pattern.matcher(str).find();
	}

	/**
	 * 过滤特殊字符
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Removes every character that is not an ASCII letter, a digit or in the range
		// U+4E00–U+9FA5, then trims.
		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	public static BigDecimal CheckPrecision(int flag, String discount) {
		// Null or empty input is treated as "0"; other non-numeric text makes the BigDecimal
		// constructor throw.
		if (discount == null || discount.length() == 0)
			discount = "0";
		BigDecimal discount2 = new BigDecimal(discount);
		// Flag selects the scale and rounding: "2.345" gives 2.35 for flag 0, 2 for flag 1, 2 for
		// flag 2, 2.3 for flag 3; any other flag returns the value unscaled.
		switch (flag) {
			case 0:// 保留两位，四舍五入
				return discount2.setScale(2, BigDecimal.ROUND_HALF_UP);
			case 1:// 取整，四舍五入
				return discount2.setScale(0, BigDecimal.ROUND_HALF_UP);
			case 2:// 取整，舍去小数
				return discount2.setScale(0, BigDecimal.ROUND_DOWN);
			case 3:// 保留一位，四舍五入
				return discount2.setScale(1, BigDecimal.ROUND_HALF_UP);
			case 4:// 保留三位，四舍五入
				return discount2.setScale(3, BigDecimal.ROUND_HALF_UP);
			default:
				break;
		}
		return discount2;
	}

	/** 获取权限操作对应functionId */
	public static ArrayList<String> GetPermision(String conName) {
		// Takes the permission list from the current login info and returns the operations of the
		// first entry whose conName matches; with no match the list is empty.
		ArrayList<Permission> ps = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
		ArrayList<String> operation = new ArrayList<>();
		for (int i = 0; i < ps.size(); i++) {
			if (ps.get(i).getConName().equals(conName)) {
				operation.addAll(ps.get(i).getOperation());
				break;
			}
		}
		return operation;
	}

	/** 判断当前用户是否已过期或锁定 */
	public static boolean canUse(MemberMessage user) {
		if (user == null) {
			return false;
		}
		try {
			if (!TextUtils.isEmpty(user.getPassDate())) {
				// passDate is read as a number; 0 means no expiry, and a value for which
				// DateUtils.dateCompare returns -1 is treated as expired. A parse error is ignored
				// and the state checks still run.
				long data = Long.parseLong(user.getPassDate());
				if (data != 0 && DateUtils.dateCompare(data) == -1) {
					ToastUtil.show("当前会员账号已过期");
					return false;
				}
			}
		} catch (Exception e) {
		}
		// State 1 is shown as locked and state 2 as reported lost; each rejection shows its toast
		// before returning false.
		if (user.getState() == 1) {
			ToastUtil.show("当前会员账号已锁定");
			return false;
		}
		if (user.getState() == 2) {
			ToastUtil.show("当前会员账号已挂失");
			return false;
		}
		return true;
	}

	public static Spanned getRichText(String str1, String content, int color, String str2, boolean big) {
		if (big) {
			// The color int is written in decimal into the font tag, and the three pieces are
			// concatenated before Html.fromHtml parses them.
			return Html
					.fromHtml(str1 + "<font color='" + color + "'><big>" + content + "</big></font>" + str2);
		} else {
			return Html.fromHtml(str1 + "<font color='" + color + "'>" + content + "</font>" + str2);
		}
	}

	public static Spanned getRichText(String str1, String content, int color) {
		return Html.fromHtml(str1 + "<font color='" + color + "'>" + content + "</font>");
	}

	public static Spanned getRichText(String str1, String content, String str2, int color) {
		return Html.fromHtml(str1 + "<font color='" + color + "'>" + content + "</font>" + str2);
	}

	/**
	 * 6-16位数字和字母组合，必须同时包含数字和字母
	 * 
	 * @return true 正确密码
	 */
	public static boolean isCorrectPassword(String s) {
		// The two lookaheads reject strings made only of digits or only of letters, and the class
		// limits the text to 6–16 ASCII letters and digits.
		Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
		Matcher matcher = pattern.matcher(s);
		return matcher.matches();
	}

	/**
	 * 按天判断是否已过期
	 * 
	 * @param passDate 到期
	 * @return true 过期
	 */
	public static boolean checkExpired(String passDate) {
		LogUtils.v("  PassDate:  " + passDate);
		// Empty or "0" means no deadline, so nothing is ever expired in that case.
		if (TextUtils.isEmpty(passDate)) {
			return false;
		}
		if ("0".equals(passDate)) {
			return false;
		}
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		// Today is formatted and parsed back with the same yyyyMMdd pattern, which drops the time
		// of day so the comparison is by whole days.
		String time = fmt.format(new Date());
		Date DeadLine = null, NowTime = null;
		try {
			DeadLine = fmt.parse(passDate);
			NowTime = fmt.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (DeadLine != null) {
			// compareTo 返回负数表明第一个日期的时间 小于当前， 正数则大于
			int result1 = DeadLine.compareTo(NowTime);
			LogUtils.v(" result: " + result1);
			// A deadline of today or later is not expired; an earlier one is expired, and an
			// unparseable deadline is also reported as expired.
			if (result1 >= 0) {
				LogUtils.e(" 这里 ");
				return false;
			} else {
				LogUtils.e(" 这里 ");
				return true;
			}
		} else {
			LogUtils.e(" 这里 ");
			return true;
		}
	}

	/**
	 * 统计中文字符数量
	 * 
	 * @param str 传入的字符串
	 * @return 中文数量
	 */
	public static int chineseNum(String str) {
		int cnt = 0;
		if (TextUtils.isEmpty(str)) {
			return cnt;
		}
		char[] arrayChar = str.toCharArray();
		for (char c : arrayChar) {
			if (isChinese(c)) {
				cnt++;
			}
		}
		return cnt;
	}

	/**
	 * 判断是否是中文
	 *
	 * @param c 字符
	 * @return 是否为中文字符
	 */
	public static boolean isChinese(char c) {
		// Counts only the basic CJK unified ideograph range; Chinese punctuation and extension
		// characters are not included.
		return c >= 0x4E00 && c <= 0x9FA5;
	}

	/**
	 * 将string值 转换为 double 如果为空或者长度为0，返回0
	 *
	 * @param value 传入的字符串
	 * @return 转换后的双精度
	 */
	public static double getDoubleValue(String value) {

		double doubleValue = 0;
		// Null, blank or unparseable input all give 0, and surrounding spaces are trimmed before
		// parsing.
		if (value != null && !TextUtils.isEmpty(value.trim())) {
			try {
				doubleValue = Double.parseDouble(value.trim());
			} catch (Exception e) {
			}
		}
		return doubleValue;
	}

	/**
	 * 四舍五入保留小数点位数
	 *
	 * @param d 数值
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleHalfUp(double d, int n) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds to 2.68 at
		// two places instead of the lower value its binary form would give.
		BigDecimal b = BigDecimal.valueOf(d);
		return b != null ? b.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue() : 0D;

	}
	
	/**
	 * 四舍五入保留小数点位数
	 *
	 * @param d 数值
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleHalfUpStr(double d, int n) {
		BigDecimal b = BigDecimal.valueOf(d);
		// Zero gives "0"; otherwise the text keeps trailing zeros, so (1.5, 2) gives "1.50".
		return b != null ? b.doubleValue() == 0D ? "0" : b.setScale(n, BigDecimal.ROUND_HALF_UP).toString() : "0";
	}

	/**
	 * 四舍五入保留两位小数
	 *
	 * @param d 数值
	 * @return str类型
	 */
	public static String doubleHalfUpTwo(double d) {
		BigDecimal b = BigDecimal.valueOf(d);
		// Rounds to two places and then trims, so 1.5 gives "1.5" and 3.0 gives "3".
		return b != null ? b.doubleValue() == 0D ? "0" : deletePoopZero(b.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) : "0";

	}

	/**
	 * 四舍五入保留三位小数
	 *
	 * @param d 数值
	 * @return str类型
	 */
	public static String doubleHalfUpThree(double d) {
		BigDecimal b = BigDecimal.valueOf(d);
		return b != null ? b.doubleValue() == 0D ? "0" : deletePoopZero(b.setScale(3, BigDecimal.ROUND_HALF_UP).toString()) : "0";

	}

	/**
	 * 加
	 *
	 * @param x x
	 * @param y y
	 * @return double类型
	 */
	public static double doubleSum(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// Adding the decimal forms avoids binary error, so 0.1 + 0.2 gives 0.3 rather than
		// 0.30000000000000004.
		return bIn != null && bX != null ? bIn.add(bX).doubleValue() : 0D;
	}

	/**
	 * 加
	 *
	 * @param x x
	 * @param y y
	 * @return str类型
	 */
	public static String doubleSumStr(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// The string keeps the larger scale of the two operands, so 1.5 + 2.25 gives "3.75" and
		// 1.0 + 2.0 gives "3.0".
		return bIn != null && bX != null ? bIn.add(bX).toString() : "0";
	}

	/**
	 * 加
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleSum(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.add(bX).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue() : 0D;
	}

	/**
	 * 加
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleSumStr(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.add(bX).setScale(n, BigDecimal.ROUND_HALF_UP).toString() : "0";
	}


	/**
	 * 减
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleMinus(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// The difference is computed exactly and only then rounded half-up to n places.
		return bIn != null && bX != null ? bIn.subtract(bX).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue() : 0D;
	}

	/**
	 * 减
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleMinusStr(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.subtract(bX).setScale(n, BigDecimal.ROUND_HALF_UP).toString() : "0";
	}

	/**
	 * 减
	 *
	 * @param x x
	 * @param y y
	 * @return double类型
	 */
	public static double doubleMinus(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.subtract(bX).doubleValue() : 0D;
	}

	/**
	 * 减
	 *
	 * @param x x
	 * @param y y
	 * @return str类型
	 */
	public static String doubleMinusStr(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.subtract(bX).toString() : "0";
	}

	/**
	 * 乘
	 *
	 * @param x x
	 * @param y y
	 * @return double类型
	 */
	public static double doubleMulti(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// The product's scale is the sum of the operand scales, which matters for the string form:
		// 1.5 * 2.0 gives "3.00".
		return bIn != null && bX != null ? bIn.multiply(bX).doubleValue() : 0D;
	}

	/**
	 * 乘
	 *
	 * @param x x
	 * @param y y
	 * @return str类型
	 */
	public static String doubleMultiStr(double x, double y) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.multiply(bX).toString() : "0";
	}


	/**
	 * 乘
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleMulti(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.multiply(bX).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue() : 0D;
	}

	/**
	 * 乘
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleMultiStr(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bIn.multiply(bX).setScale(n, BigDecimal.ROUND_HALF_UP).toString() : "0";
	}


	/**
	 * 相除，四舍五入，除数为0时返回0
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleDivide(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// A zero divisor returns 0 instead of throwing; otherwise the quotient is rounded half-up
		// to n places, so 2 / 3 with n = 2 gives 0.67.
		return bIn != null && bX != null ? bX.doubleValue() == 0D ? 0 : bIn.divide(bX, n, BigDecimal.ROUND_HALF_UP).doubleValue() : 0D;
	}

	/**
	 * 相除，四舍五入，除数为0时返回"0"
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleDivideStr(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bX.doubleValue() == 0D ? "0" : bIn.divide(bX, n, BigDecimal.ROUND_HALF_UP).toString() : "0";
	}

	/**
	 * 相除，保留指定位数，多余位数直接舍去
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return double类型
	 */
	public static double doubleDivideSub(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		// Truncates instead of rounding, so 2 / 3 with n = 2 gives 0.66; a zero divisor again
		// gives 0.
		return bIn != null && bX != null ? bX.doubleValue() == 0D ? 0 : bIn.divide(bX, n, BigDecimal.ROUND_DOWN).doubleValue() : 0D;
	}

	/**
	 * 相除，保留指定位数，多余位数直接舍去
	 *
	 * @param x x
	 * @param y y
	 * @param n 保留位数
	 * @return str类型
	 */
	public static String doubleDivideSubStr(double x, double y, int n) {
		BigDecimal bIn = BigDecimal.valueOf(x);
		BigDecimal bX = BigDecimal.valueOf(y);
		return bIn != null && bX != null ? bX.doubleValue() == 0D ? "0" : bIn.divide(bX, n, BigDecimal.ROUND_DOWN).toString() : "0";
	}

	/**
	 * double转String
	 *
	 * @param d double
	 * @return str类型
	 */
	public static String toDoubleStr(double d) {
		// Formats to four places (DecimalFormat rounds half-even) and trims, so 2.5 gives "2.5000"
		// then "2.5".
		return d == 0D ? "0" : deletePoopZero((new DecimalFormat("######0.0000")).format(d));
	}

	/**
	 * 保留两位小数
	 *
	 * @param value value
	 * @return str类型
	 */
	public static String formatFloatNumber(double value) {
		if (value != 0.00) {
			// Two places then trimmed, so 3.10 gives "3.1" and 4.0 gives "4".
			DecimalFormat df = new DecimalFormat("######0.00");
			String s = df.format(value);
			s = deletePoopZero(s);
			return s;
		} else {
			return "0";
		}
	}

	/**
	 * 保留三位小数
	 *
	 * @param value value
	 * @return str类型
	 */
	public static String formatFloatThreeNumber(double value) {
		if (value != 0.00) {
			// Same as formatFloatNumber with three places; any formatting error leaves "0".
			DecimalFormat df = new DecimalFormat("######0.000");
			String s = "0";
			try {
				s = df.format(value);
				s = deletePoopZero(s);
			} catch (Exception e) {
			}
			return s;
		} else {
			return "0";
		}
	}

	/**
	 * 去掉小数部分末尾多余的0
	 *
	 * @param str str
	 * @return str类型
	 */
	public static String deletePoopZero(String str) {
		String result = "";
		try {
			// Spaces are removed first; text without a dot is returned as it is after that.
			str = str.replace(" ", "");
			//截取小数点前缀
			if (str.contains(".")) {
				String pointPrefix = str.split("\\.")[0];
				String pointAfterfix = "";
				try {
					// "12." splits into a single element, so index 1 throws and the fractional
					// part stays empty, giving "12".
					pointAfterfix = str.split("\\.")[1];
				} catch (ArrayIndexOutOfBoundsException e) {
				}
				//小数点后可能没有数字
				if (!TextUtils.isEmpty(pointAfterfix)) {
					//去除小数部分末尾的0
					for (int i = pointAfterfix.length(); i > 0; i--) {
						// Takes the last character of the shrinking fraction each pass and drops
						// it while it is "0", so "3400" becomes "34" and "000" becomes empty.
						String manA = pointAfterfix.substring(i - 1);
						if (manA.equals("0")) {
							pointAfterfix = pointAfterfix.substring(0, i - 1);
						} else {
							break;
						}
					}
					if (!TextUtils.isEmpty(pointAfterfix)) {
						if (TextUtils.isEmpty(pointPrefix)) {
							// An empty integer part gets a leading zero, so ".50" becomes "0.5"; a
							// lone "." becomes the empty string.
							str = "0." + pointAfterfix;
						} else {
							str = pointPrefix + "." + pointAfterfix;
						}
					} else {
						if (TextUtils.isEmpty(pointPrefix)) {
							str = "";
						} else {
							str = pointPrefix;
						}
					}
				} else {
					if (TextUtils.isEmpty(pointPrefix)) {
						str = "";
					} else {
						str = pointPrefix;
					}
				}
			}
			result = str;
		} catch (Exception e) {
		}
		// Any exception, such as a null argument, returns the empty string.
		return result;
	}

	/**
	 * Id of the view last passed to isFasterClick; -1 means none yet.
	 */
	private static int lastView = -1;

	public static synchronized boolean isFasterClick(int id) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A new id always passes and starts a fresh window for that view.
		if (id != CommonUtils.lastView) {
			lastClickTime = time;
			CommonUtils.lastView = id;
			return false;
		}

		// Unlike isFastClick(), every call records its time, so clicks 600 ms apart on the same
		// view stay fast indefinitely.
		if (0 < timeD && timeD < 1000) {
			lastClickTime = time;
			CommonUtils.lastView = id;
			return true;
		}
		lastClickTime = time;
		CommonUtils.lastView = id;
		return false;
	}

	public static boolean isAlipay(String account) {
		if (TextUtils.isEmpty(account)) {
			return false;
		} else {
			// Accepts a first pair of digits from 25 to 30 followed by 14–22 more digits, i.e.
			// 16–24 digits in all; the anchors make find a full match.
			String phoneRegex = "^(?:2[5-9]|30)\\d{14,22}$";
			Pattern pattern = Pattern.compile(phoneRegex, Pattern.CASE_INSENSITIVE |
					Pattern.UNICODE_CASE);
			Matcher matcher = pattern.matcher(account);
			return matcher.find();
		}
	}

	/**
	 * double转String
	 *
	 * @param d           double
	 * @param isBalanceNo 为true保留两位小数，否则保留四位小数
	 * @return str类型
	 */
	public static String showDouble(double d, boolean isBalanceNo) {
		String s = "0";
		if (d != 0) {
			try {
				DecimalFormat df;
				// isBalanceNo picks two places, otherwise four; zero gives "0", the result is
				// trimmed, and any formatting error also leaves "0".
				if (isBalanceNo) {
					df = new DecimalFormat("######0.00");
				} else {
					df = new DecimalFormat("######0.0000");
				}
				s = df.format(d);
				s = deletePoopZero(s);
			} catch (Exception e) {
			}
		}
		return s;
	}
}

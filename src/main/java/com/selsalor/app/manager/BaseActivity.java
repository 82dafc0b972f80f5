/*
 * Common activity behavior for screens built on this class. In onCreate each instance is
 * registered with NaKeApplication's activity list and portrait orientation is locked; onDestroy
 * removes it from that list and hands it to the leak watcher. It also offers toasts, a reusable
 * loading dialog, a progress dialog, keyboard hiding and navigation helpers. Other helpers decode
 * a serialized OperatorMessage, read cached strings from MMKV, pad strings by display width (ASCII
 * counts one column, other chars two) and color the status bar. onCreate must run first, since
 * mContext and imm are set there.
 */
package com.selsalor.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.leakcanary.LeakCanary;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.util.CommonUtils;
import com.lanrobex.app.ui.widget.LoadingDialog;
import com.lanrobex.app.ui.widget.ProgressDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; showLoading builds its dialog from it, so loading needs onCreate to
     * have run.
     */
    Context mContext;
    /**
     * Replaced by a new dialog on every showProgress call, so dismissProgress closes only the most
     * recent one.
     */
    ProgressDialog progressDialog;
    /**
     * Created lazily on the first showLoading and reused by every later call.
     */
    private LoadingDialog mLoadingDialog;
    InputMethodManager imm;//键盘


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated after the system reclaimed it;
        // this is only logged, and nothing is restored here.
        if (savedInstanceState != null) {
            LogUtils.e("  >>>>>>>>>>>  程序被系统回收,需要重新登录!  <<<<<<<<<<<< ");
        }
        // Portrait is forced on every API level except 26, where the orientation is left as
        // declared.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        // Each instance joins the application-wide list here and leaves it in onDestroy.
        NaKeApplication.mActivities.add(this);
        mContext = this;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 显示一段时间的toast
     */
    public void showTimeToast(String msg) {
        // A Timer task shows the toast at once, and a second task cancels it together with that
        // timer 12000 ms later, so the toast stays up about twelve seconds instead of the usual
        // long duration.
        final Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0);
        new Timer().schedule(new TimerTask() {
            public void run() {
                toast.cancel();
                t.cancel();
            }
        }, 12000);
    }
    //隐藏键盘
    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 判断是否有悬浮窗权限
    public boolean isCanDrawOverlays(Context context) {
        // Stays true below API 23 and when the reflective call throws, so callers see permission
        // granted in those cases.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                // Settings.canDrawOverlays is static, hence the null receiver passed to invoke.
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     *  显示吐司
     * @param msg
     */
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 加载框显示
     */
    public void showLoading(){
        if (mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    /**
     * 加载框隐藏
     */
    public void hideLoading(){
        // Does nothing if showLoading was never called.
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    /**
     *  退出app，直接结束所有activity
     */
    public void exitApp(){
        LogUtils.d("退出应用");
        NaKeApplication.finishAll();
    }

    /**
     * The View parameter lets layouts bind this through android:onClick; the keyboard is hidden
     * while the window still has focus.
     */
    public void finish(View view) {
        hideKeyboard();
        finish();
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 网络请求http 错误 统一关闭信息对话框
     */
    public void errorCloseProgress() {
        dismissProgress();
    }




    /**
     * Overload that starts the given activity class with an explicit Intent and no extras.
     */
    public void startActivity(Class<?> cla) {
        Intent it = new Intent(this, cla);
        startActivity(it);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the instance here keeps the shared list limited to activities that have not
        // been destroyed.
        NaKeApplication.mActivities.remove(this);
        LeakCanary.installedRefWatcher().watch(this);//内存泄漏监测
    }
    /**
     * 反序列化操作员信息
     */
    public OperatorMessage deSerialization (String info) throws IOException, ClassNotFoundException {
        // The URL-decoded text is turned back into bytes with ISO-8859-1, which maps each char
        // from 0 to 255 to one byte of the same value. Those bytes are read as a Java-serialized
        // object and cast to OperatorMessage, so a stream holding another type throws
        // ClassCastException.
        String base64Code=URLDecoder.decode(info,"UTF-8");
        ByteArrayInputStream bis = new ByteArrayInputStream(base64Code.getBytes("ISO-8859-1"));
        ObjectInputStream in = new ObjectInputStream(bis);
        OperatorMessage record = (OperatorMessage) in.readObject();
        in.close();
        bis.close();
        return record;
    }

    /**
     * 获取 人员信息
     *
     * @return
     */
    public String getObject() {
        // Null is the default when nothing is cached under "person"; getKey below does the same
        // for "key".
        return MMKVCacheUtil.getString("person", null);
    }
    /**
     * 获取 密钥
     *
     * @return
     */
    public String getKey() {
        return MMKVCacheUtil.getString("key", null);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Left-aligns source by appending pad until its display width reaches len; if source is
     * already wider it comes back unchanged. For example, "ab中" has width 4, so with len 6 two
     * pads are appended.
     */
    public String flushLeft( char pad, long len, String source) {
        String dest = "";
        long strlen = RealyLength(source);
        if (strlen <= len) {
          for (int i = 0; i < (len - strlen); i++) {
              dest += pad;
          }
        }
        dest = source + dest;
        return dest;
    }
    /**
     * * 字符串的方式向右靠，左边用指定的字符填
     *
     * @param str        需要向右靠的字符串
     * @param totalWidth 预期的长度
     * @param paddingChar 不足的位数用什么字符填充
     * @return 返回向右靠好的字符串
     */
    public String padRight(String str, int totalWidth, char paddingChar) {
        String paddStr = new String();
        // Unlike flushLeft, this counts chars rather than display width and pads on the left, so
        // "42" with width 5 and '0' gives "00042".
        int padd = str.length();
        if (padd < totalWidth) {
            for (int i = 0; i < (totalWidth - padd); i++) {
                paddStr += paddingChar;
            }


        }
        paddStr += str;
        return paddStr;
    }

    /**
     * 是否为ASCII字符
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        // Integer division by 0x80 is 0 only for chars below 128, the ASCII range.
        return c / k == 0 ? true : false;
    }

    /**
     * 返回的是字串的显示长度，ASCII字符长度为1，其他字符（如汉字）长度为2
     * @param s 需要得到长度的字符串
     * @return 得到的字符串长度
     */
    public static int RealyLength(String s){
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            // Every char counts one and each non-ASCII char one more, so "a中" measures 3 and a
            // surrogate pair counts 4.
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }
    public   void fullScreen(Activity activity){

        ViewGroup view=(ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The content view is pushed down by the status bar height so that the colored bar, or the
        // view added below, sits above it.
        view.setPadding(0,CommonUtils.getStatusBarHeight(),0,0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0及以上 直接设置状态栏颜色
            activity.getWindow().setStatusBarColor(Color.parseColor("#35CD94"));
        } else {
            // 5.0以下设置一个高度和状态栏一样的布局 达到欺骗眼睛的目的
            ViewGroup group= (ViewGroup) activity.getWindow().getDecorView();
            // Below API 21 the bar itself cannot be colored, so a view of status bar height in the
            // same color is added to the decor view.
            View status = new View(activity);
            ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonUtils.getStatusBarHeight());
            status.setBackgroundColor(Color.parseColor("#35CD94"));
            group.addView(status,layoutParams);
        }
    }

    /**
     * 系统可能回收Activity前调用，在这里保存相关状态信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.e("  在后台 后 调用   在这里保存相关信息 ");
        // This marker is what onRestoreInstanceState logs back after recreation.
        outState.putString("test", "save msg");
        super.onSaveInstanceState(outState);
        LogUtils.d("STATE", "onSaveInstanceState(Bundle outState)");
    }

    /**
     * 在该方法中还原Activity状态，只有在Activity确实是重建的情况下Bundle对象才会被传到该方法中
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.e("  当内存不足应用被干掉后，重新回到应用，此方法被触发  ");
        // Android passes a non-null bundle to this callback, so getString needs no null check
        // here.
        LogUtils.d("STATE", "test是：" + savedInstanceState.getString("test"));
        LogUtils.v("STATE", "onRestoreInstanceState");
    }



}

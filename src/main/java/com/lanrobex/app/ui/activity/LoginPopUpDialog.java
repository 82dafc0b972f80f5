/*
 * Shows a consent prompt as a title-less activity over a transparent window, so it looks like a
 * dialog. It hands the user's choice back to whoever started it: agreeing finishes with result
 * code 1 and cancelling finishes with result code 2. The two text links open a web page inside the
 * app and leave the prompt open underneath, so the user returns to the same choice. ButterKnife
 * fills the view fields once the layout is set, and every tap goes through the single click
 * handler.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class LoginPopUpDialog extends Activity {

    @BindView(R.id.BtnAgree)
    Button BtnAgree;
    @BindView(R.id.TvService)
    TextView TvService;
    @BindView(R.id.TvPrivaty)
    TextView TvPrivaty;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private MMKV kv = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window does not close it, so the user must press a button; a back
        // press still ends it, with the default result code of zero.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_pop_up_dialog);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four views and tells them apart by their view id.
     */
    @OnClick({R.id.BtnAgree, R.id.BtnCancel, R.id.TvPrivaty, R.id.TvService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnAgree:
                // Uses 1 rather than zero, so agreeing can be told apart from a back press, which
                // leaves the default code of zero.
                setResult(1);
                finish();
                break;
            case R.id.BtnCancel:
                setResult(2);
                     finish();
                break;
            case R.id.TvPrivaty:
                openPrivaty();
                break;
            case R.id.TvService:
                openService();
                break;
        }
    }

    private void initXlog() {
        //静态初始化日志的系统参数。
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrobex/com.selsalor.app/xlog";
        String cachePath = logPath + "/cache";
        folderCheck(logPath);
        folderCheck(cachePath);
        final String nameprefix = "Logluck";
        Xlog.open(true, 0, 0, cachePath, logPath, nameprefix, 30, "");
        Xlog.setConsoleLogOpen(false);  //是否是控制台输出日志
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
        com.tencent.mars.xlog.Log.i("ifno", com.tencent.mars.xlog.Log.getSysInfo());
    }

    private void folderCheck(String folder) {
        File f = new File(folder);
        if (f.exists()) {
            LogUtils.i(" 已存 在 ");
        } else {
            LogUtils.i(" 不 存 在 ");
            f.mkdirs();
        }
    }

    /**
     * Opens the privacy page in CommonWebViewActivity, passing the page title under TitleName and
     * the address under LoadUrl; this prompt stays on the back stack underneath.
     */
    private void openPrivaty() {
        Intent intent = new Intent(LoginPopUpDialog.this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.memberapp.example/a/privacy.html");
        startActivity(intent);
    }

    /**
     * Opens the terms page the same way as openPrivaty, with its own title and address.
     */
    private void openService() {
        Intent intent = new Intent(LoginPopUpDialog.this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "https://www.memberapp.example/a/service.html");
        startActivity(intent);
    }

    private void getPermission(){
    }
}

/*
 * Lets the user pick today or one of the five days before it, and uploads that day's log file from
 * the app's external cache directory to a log server. Tapping a day radio button stores the day
 * offset in selected and builds the candidate file path, through getPastDate and filePath, into
 * tempPath. Tapping upload checks click timing, selection and tempPath, then copies tempPath into
 * path and calls simpleUpload. simpleUpload checks that the file exists, builds the form
 * parameters and posts the file asynchronously, showing the outcome in tvInfo. The getPath helpers
 * turn a content or file Uri into a filesystem path through the document and media providers.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogUpActivity extends BaseActivity {


    /**
     * Request code compared in onRequestPermissionsResult; results with any other code are passed
     * straight to super without being inspected.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_yesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rb_before_yesterday)
    RadioButton rbBeforeYesterday;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rb_before_three)
    RadioButton rbBeforeThree;
    @BindView(R.id.rb_before_four)
    RadioButton rbBeforeFour;
    @BindView(R.id.rb_before_five)
    RadioButton rbBeforeFive;
    @BindView(R.id.rg_time_two)
    RadioGroup rgTimeTwo;
    /**
     * Path of the file actually sent. It is copied from tempPath only when the upload click passes
     * its checks, and simpleUpload reads it.
     */
    private String path = "";
    /**
     * Endpoint override; while it is empty, simpleUpload uses its fixed default endpoint.
     */
    private String saveUrl = "";
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Days back from today for the chosen radio button, 0 to 5. The value -1 means no day has been
     * chosen yet and blocks the upload.
     */
    private int selected = -1;

    String selectFile = "";
    /**
     * Candidate log path for the chosen day. It is recomputed on every day click, even when that
     * file does not exist.
     */
    String tempPath = "";

    /**
     * Puts the yyyyMMdd string from getPastDate between a fixed folder prefix and the .xlog
     * extension under the external cache directory. The upload only finds a file when this name
     * matches one the logger actually wrote; otherwise simpleUpload reports it missing.
     */
    private String filePath(String date) {
        String path = getExternalCacheDir().getAbsolutePath();
        LogUtils.d(" 外部路径； " + path);
        return path + "/lanrobex/com.selsalor.app/xlog/Logluck_" + date + ".xlog";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_up);
        ButterKnife.bind(this);

        LogUtils.d(" 有权限 ");
        // Flushes buffered xlog entries to disk before a day is picked, so today's file includes
        // recent output when it is uploaded.
        Log.appenderFlush(false);
        iniview();
    }

    private void iniview() {
        // initToolbar, inherited from BaseActivity, returns the toolbar's content view, whose
        // title TextView receives the screen title.
        View toollTab = initToolbar(toolbar);
        TextView textView = toollTab.findViewById(R.id.title);
        textView.setText("日志上传");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.v("  requestCode: " + requestCode);
        // Any result other than 0 (PERMISSION_GRANTED) is logged together with whether the system
        // would show a rationale. Granted results are only logged, and nothing here changes upload
        // behaviour.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_CAMERA) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    LogUtils.v("  第几个  " + i);

                    boolean showRequestPermission =
                            ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    LogUtils.v("  showRequestPermission: " + showRequestPermission);
                } else {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogUtils.v(" 写权限 获取成功 ");
                    }
                    LogUtils.v("  已授杆了 ");
                }
            }
        }


        // super still runs, so the base class's own permission handling is kept.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void simpleUpload() {
        // The checks run in order: a path must be set, then the file must exist. Each failure
        // shows a toast and returns before any network call.
        if (TextUtils.isEmpty(path)) {
            LogUtils.e(" 路径不能为空: " + path);
            showMsgLocal("没有选择上传文件");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            LogUtils.e(" 文件不存在");
            showMsgLocal("文件不存在 ");
            return;
        }

        // A non-empty saveUrl takes priority; otherwise the fixed default endpoint is used.
        String uploadUrl = "";
        if (!TextUtils.isEmpty(saveUrl)) {
            uploadUrl = saveUrl;
        } else {
            uploadUrl = "http://applog.example:10240/upload";
        }
        tvInfo.setText("正在上传中...");

        // The company code is read from the login info held by the application instance and sent
        // with the upload.
        String compCode = NewNakeApplication.getInstance().getLoginInfo().getCompCode();

        LogUtils.d(" 上传地址: " + uploadUrl);

        // Form fields sent with the file: app version, company code and package name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appversion", "8.8.32");
        params.put("compcode", compCode);
        params.put("packagename", "com.selsalor.app");


        LogUtils.d(" params: " + params.toString());

        try {
            // The post runs asynchronously and its callbacks update tvInfo. An IOException thrown
            // while starting the request is handled by the catch below.
            NetClient.postAsyn(uploadUrl, params, "", file, new NetClient.ResultCallback<String>() {
                @Override
                public void onSuccess(int code, String msg) {
                    String message = "";
                    // Only selections 0 to 2 get a day label. For 3 to 5 the default branch leaves
                    // the prefix empty, so only the completion text appears.
                    switch (selected) {
                        case 0:
                            message = "今天";
                            break;
                        case 1:
                            message = "昨天";
                            break;
                        case 2:
                            message = "前天";
                            break;
                        default:

                            break;
                    }
                    tvInfo.setText(message + "日志上传完成");
                    LogUtils.v("  ================上传完成了  ");
                }

                @Override
                public void onFailure(int code, String error) {
                    tvInfo.setText(" !!!!!! 上传出错 !!!!!!");
                    LogUtils.v("  ================出错了  ");

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            tvInfo.setText(" !!!!!! 上传出错 !!!!!!");
            showMsgLocal("上传出错");
        }

    }


    /**
     * 根据不同系统获取path
     *
     * @return path
     */
    public String getPath(final Context context, final Uri uri) {
        // 是否为4.4以上的系统
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Document Uris from the three recognised providers are resolved per provider. Other Uris
        // fall through to the content and file scheme checks, and anything else returns null.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // 文件是DocumentProvider文档
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as "primary:Download/a.xlog" splits into type "primary" and
                // the relative path "Download/a.xlog", which is appended to the external storage
                // root. Other storage volumes fall out of this branch and reach the final return
                // null.
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/"+ split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // 下载存储提供程序下的文件
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a numeric row id and appended to the
                // public downloads content Uri. That row's _data column is then queried.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                //多媒体存储提供程序在文档
                final String docId =DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    // 图片
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    // 视频
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    // 音频
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The part after the colon is the media row id, matched against _id in the chosen
                // media table.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //获取内容解析器的文件
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //文件资源标识符
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries only the _data column and returns the first row's value. It returns null when the
     * query gives no cursor or no rows, and the finally block closes the cursor even if reading
     * throws.
     */
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * Providers are recognised by comparing the Uri authority string alone.
     */
    public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private void showMsgLocal(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.rb_today, R.id.rb_yesterday, R.id.rb_before_yesterday, R.id.rg_time, R.id.btn_select, R.id.btn_upload, R.id.rb_before_three, R.id.rb_before_four, R.id.rb_before_five})
    public void onClick(View view) {
        // Each day button stores its offset and computes tempPath for that date. Whether the file
        // exists is only logged here; simpleUpload enforces it later.
        switch (view.getId()) {
            case R.id.rb_today:
                selected = 0;
                LogUtils.v("  今天 ： " + getPastDate(0));
                tempPath = filePath(getPastDate(0));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            case R.id.rb_yesterday:
                selected = 1;
                LogUtils.v("  昨天 ： " + getPastDate(1));
                tempPath = filePath(getPastDate(1));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            case R.id.rb_before_yesterday:
                selected = 2;
                LogUtils.v("  前天 ： " + getPastDate(2));
                tempPath = filePath(getPastDate(2));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            case R.id.rb_before_three:
                selected = 3;
                LogUtils.v("  昨天 ： " + getPastDate(3));
                tempPath = filePath(getPastDate(3));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            case R.id.rb_before_four:
                selected = 4;
                LogUtils.v("  昨天 ： " + getPastDate(4));
                tempPath = filePath(getPastDate(4));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            case R.id.rb_before_five:
                selected = 5;
                LogUtils.v("  昨天 ： " + getPastDate(5));
                tempPath = filePath(getPastDate(5));
                LogUtils.v("  " + tempPath);
                LogUtils.d(" 检查文件是否存在 " + checkFileExist(tempPath));
                break;
            // rg_time and btn_select are routed to this handler but take no action.
            case R.id.rg_time:
                break;
            case R.id.btn_select:
                break;
            case R.id.btn_upload:
                LogUtils.v("当前上传路径：  " + tempPath);
                LogUtils.f("当前上传路径：  " + tempPath);
                android.util.Log.d("TAG", "当前上传路径：  " + tempPath);
                // When isFasterClickT(900) reports a too-fast click, the upload click is ignored
                // before any other check runs.
                if (CommonUtils.isFasterClickT(900)) {
                    LogUtils.e(" 点击太快了 ");
                    return;
                }
                // selected stays -1 until a day is tapped, so this shows a toast and blocks the
                // upload before any choice is made.
                if (selected == -1) {
                    showMsgLocal("请先选择日志日期");
                    return;
                }
                if (TextUtils.isEmpty(tempPath)) {
                    LogUtils.e(" 文件 没有选择 ");
                    showMsgLocal("没有找到日志文件");
                    return;
                }
                // path changes only here, after the checks, so simpleUpload uploads the most
                // recently chosen day.
                path = tempPath;
                simpleUpload();
                break;
        }
    }

    /**
     * 传入数字，返回前多少天的日期
     */
    public String getPastDate(int past) {
        // Subtracting from DAY_OF_YEAR relies on the calendar's default lenient mode to move back
        // into the previous year. For example, on day-of-year 3 with past = 5 the field becomes
        // -2, which normalises to a day near the end of the previous year. The result is formatted
        // as eight digits (yyyyMMdd) in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String result = format.format(today);
        return result;
    }

    /**
     * Its result is only written to the log in onClick.
     */
    private boolean checkFileExist(String tempPath) {
        File file = new File(tempPath);
        return file.exists();
    }

}

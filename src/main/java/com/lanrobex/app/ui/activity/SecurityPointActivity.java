/*
 * Shows a web page in a WebView and sends the page's file-upload requests to the camera or a
 * picker. The page URL and the title come from the launching Intent, and the title appears in a
 * custom toolbar view. Old WebViews call the openFileChooser overloads, which keep a single-Uri
 * callback in mUploadMessage. Android 5.0 and later call onShowFileChooser, which keeps a
 * Uri-array callback in mUploadCallbackAboveL. onActivityResult answers whichever callback is
 * pending, and currentUri carries the camera's output file from the camera launch to that result.
 * The back key walks the WebView history before it closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.widget.BottomPopupWindow;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取安全风险点
 */
public class SecurityPointActivity extends BaseActivity {


    /**
     * Intent extra keys: runActivity writes both and onCreate reads them back.
     */
    public final static String URL = "url";
    public final static String TITLE = "title";
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_bar)
    Toolbar toolbar;
    /**
     * Title view inside the custom toolbar layout, found through the view that initToolbarOut
     * returns.
     */
    private TextView textView;

    /**
     * Pending callback for the legacy single-Uri path, set by openFileChooser or by takePhoto
     * after permission is granted, then answered and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    /**
     * Pending callback from onShowFileChooser, answered and cleared in onActivityResultAboveL, on
     * camera permission denial or when no picker app exists.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for picker intents; it differs from CODE_TAKE_PHOTO (6) so onActivityResult can
     * tell a picker result from a camera result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;// 表单的结果回调
    /**
     * Output Uri of the latest camera launch, delivered when the camera returns RESULT_OK without
     * a data Uri.
     */
    private Uri currentUri = null;

    /**
     * Created on first use in openSelectWin and reused for every later request.
     */
    private BottomPopupWindow popupWindow1 = null;
    private WebChromeClient.FileChooserParams mFileChooserParams = null;
    /**
     * Order matters: the popup listener treats position 0 as the camera and position 1 as the
     * gallery.
     */
    private String[] opertas ={"拍照" ,"照片图库" };
    /**
     * Starts this screen with the page title and URL stored under the TITLE and URL extras.
     */
    public static void runActivity(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, SecurityPointActivity.class);
        intent.putExtra(URL,url );
        intent.putExtra(TITLE,title );
        mContext.startActivity(intent);

    }

    /**
     * Installs the toolbar as the action bar and puts the universalhead layout in as its custom
     * view, whose close area finishes the activity. It returns null when there is no action bar,
     * and onCreate reads the title view from the view it returns.
     */
    protected View initToolbarOut() {
        setSupportActionBar(toolbar);
        View view = null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            view = getLayoutInflater().inflate(R.layout.universalhead, null);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            getSupportActionBar().setCustomView(view, lp);
            LinearLayout layoutCancel = (LinearLayout) view.findViewById(R.id.ll_finsh_op);
            layoutCancel.setOnClickListener(v -> finish());
        }
        StatusBarUtil.setGradientColor(this, toolbar);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_entry);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        View headView = initToolbarOut();
        textView = (TextView) headView.findViewById(R.id.title);
        textView.setText(title);
        pb.setMax(100);

        WebSettings settings = webView.getSettings();

        // Renders the whole WebView with a software layer; setLayerType exists from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.requestFocus();

        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportMultipleWindows(false);
        // Zoom support is set true here and false further down; the later call is the one that
        // holds, while the built-in zoom controls stay enabled.
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用javascript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        //缓存参数设置
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //根据需要自己开启-------------------------------
        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);
        //不允许file URL中的脚本访问其他内容
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //根据需要自己开启--------------------------------

        //自适应
        settings.setLoadWithOverviewMode(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page file inputs arrive through the three openFileChooser overloads on old WebViews,
        // which are not public API and so carry no @Override, or through onShowFileChooser on
        // Android 5.0 and later.
        webView.setWebChromeClient(new WebChromeClient() {
            // 旧版WebView调用的隐藏文件选择方法
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Legacy picker: keeps the callback for onActivityResult and opens a chooser
                // limited to images; the two-argument overload ignores its acceptType.
                LogUtils.v("   For Android < 3.0+  ");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择操作"), FILECHOOSER_RESULTCODE);
            }


            //For Android > 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtils.v("   For Android  >= 3.0+  " + acceptType);
                openFileChooser(uploadMsg);
            }

            //For Android >= 4.1+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtils.v("   For Android >= 4.1+   " + acceptType + "     capture：" + capture);
                // "*" opens the camera. Any other capture value, empty included, opens the
                // gallery chooser.
                if ("*".equals(capture)) {
                    takePhoto(uploadMsg);
                } else {
                    openFileChooser(uploadMsg);
                }
            }

            //For Android >= 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                // Keeps the callback until a result, a permission denial or a picker failure
                // answers it. A capture-enabled request goes straight to the camera, and any other
                // request shows the camera/gallery popup.
                LogUtils.v("   For Android >= 5.0+  ");
                mUploadCallbackAboveL = uploadMsg;
                LogUtils.v(" Mode:  " + fileChooserParams.getMode() + "    isCaptureEnable: " + fileChooserParams.isCaptureEnabled());

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                for (String at : acceptTypes) {
                    LogUtils.v(" ->  " + at);
                }

                if (fileChooserParams.isCaptureEnabled()) {
                    takePhotoAbove5();
                } else {
                    openSelectWin(fileChooserParams);
                }

                // Returning true tells WebView that this activity will answer the callback later.
                return true;

            }


            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, which matches the max that onCreate sets on pb; the
                // bar is hidden when progress reaches 100.
                pb.setProgress(progress);
                if (progress == 100) {
                    pb.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.v(" -->  " + consoleMessage.message() + "  " + consoleMessage.lineNumber() + "  "
                        + consoleMessage.sourceId() + "  " + consoleMessage.messageLevel());
                // Returning false keeps the default console handling after the message is logged.
                return false;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                LogUtils.e("h5端的log", String.format(("%s -- From line %s of %s"), message, lineNumber, sourceID));
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //邮件、地图、电话链接交给系统处理，其他链接在应用内加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so WebView never follows a link by itself. Ordinary
                // links are loaded again into the same view, and a mailto, geo or tel link with no
                // handler app is only logged.
                LogUtils.v("--> " + url);
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.v("--> no app for " + url);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        // The page starts loading only after both clients are attached, so the first page's
        // progress and file inputs are handled.
        webView.loadUrl(url);



    }

    /**
     * Shows the camera/gallery popup for a 5.0+ file chooser request, anchored at the bottom of
     * the root view.
     */
    private void openSelectWin(WebChromeClient.FileChooserParams fileChooserParams){
        // The popup is built only once. Its item listener reads the params of the latest request
        // from mFileChooserParams for the gallery intent.
        mFileChooserParams = fileChooserParams;
        if(popupWindow1==null){
            popupWindow1 =new BottomPopupWindow(this, (parent, item, position, d) -> {
                popupWindow1.dismiss();
                LogUtils.i("  选择了  : " + position);
                //0:拍照 1：照片图库
                if (position == 0) {
                    takePhotoAbove5();
                } else if (position == 1) {
                    // Gallery intent that WebView builds from the page's accept types and mode;
                    // its result comes back under FILECHOOSER_RESULTCODE.
                    Intent intent = mFileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                    } catch (ActivityNotFoundException e) {
                        // No picker app exists. The page's callback gets null and the field is
                        // cleared.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                        }
                        mUploadCallbackAboveL = null;
                    }
                }
            },opertas);

            // On cancel, a pending 5.0+ callback goes through onActivityResultAboveL as a
            // successful camera result with no data. It gets currentUri if one is still set,
            // otherwise null. With no 5.0+ callback pending, the legacy callback gets null.
            popupWindow1.setCancleCallback(
                    ()->{
                        if (mUploadCallbackAboveL != null) {
                            LogUtils.i("  -----------------------> Trace ");

                            onActivityResultAboveL(CODE_TAKE_PHOTO, Activity.RESULT_OK, null);
                        } else {
                            LogUtils.i("  -----------------------> Trace ");

                            LogUtils.i("  -----------------------> Trace ");
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                            LogUtils.i("  -----------------------> Trace ");

                        }
                    }
            );
        }
        popupWindow1.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * 拍照，保存后，通过数据流，获取获取到文件路径，通过mUploadMessage 回调，通知h5界面
     *
     */
    private void takePhoto(final ValueCallback<android.net.Uri> uploadMsg1) {
        // The permission helper calls back with flag true when CAMERA is granted; this string is
        // the rationale text passed with the request.
        String backStr="申请授权相机权限，用于打开相机拍照进行商品图片信息和头像更换";
        PermissionsAssemblyUtils.getInstance().requestPermissions(SecurityPointActivity.this, backStr, flag -> {
            if (flag) {
                // Assigned only after the permission is granted. If it is denied, uploadMsg1 is
                // answered with null.
                mUploadMessage = uploadMsg1;
                // 调用系统相机
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // From Android 7.0 the output Uri is a FileProvider content Uri, so the camera app
                // needs read and write grants on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // May be null when the picture folder can't be created; the camera then gets a
                // null EXTRA_OUTPUT and currentUri is null.
                Uri cameraFileUri = getMediaFileUri(TYPE_TAKE_PHOTO);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                currentUri = cameraFileUri;

                // 开启一个带有返回值的Activity，请求码为CODE_TAKE_PHOTO
                startActivityForResult(intentCamera, CODE_TAKE_PHOTO);
            } else {
                uploadMsg1.onReceiveValue(null);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }
    /**
     * Only this type makes getMediaFileUri build a file; any other value returns null.
     */
    public final int TYPE_TAKE_PHOTO=4;
    /**
     * Request code for camera launches; only for this code does onActivityResult fall back to
     * currentUri.
     */
    public final int CODE_TAKE_PHOTO=6;
    /**调用系统相机
     *
     */
    private void takePhotoAbove5() {
        // Same camera launch as takePhoto, but for the 5.0+ callback that onShowFileChooser has
        // already stored; a denial answers that callback with null and clears it.
        String backStr="申请授权相机权限，用于打开相机拍照进行商品图片信息和头像更换";
        PermissionsAssemblyUtils.getInstance().requestPermissions(SecurityPointActivity.this, backStr, flag -> {
            if (flag) {
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                Uri cameraFileUri = getMediaFileUri(TYPE_TAKE_PHOTO);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                currentUri = cameraFileUri;

                // 开启一个带有返回值的Activity，请求码为CODE_TAKE_PHOTO
                startActivityForResult(intentCamera, CODE_TAKE_PHOTO);
            } else if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }, new String[]{Manifest.permission.CAMERA});


    }

    /*** 创建用于保存照片的文件
     */
    public Uri getMediaFileUri(int type) {
        // The target folder is uploadimg under the shared Pictures directory; if it can't be
        // created, the method returns null.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "uploadimg");
        // 若文件不存在，则新建该路径文件夹。
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        // The file name is IMG_ plus the local time down to the second, plus .jpg, so two captures
        // in the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == TYPE_TAKE_PHOTO) {
            // 照片按时间命名
            File mediaFile = new File(file.getPath() +  File.separator + "IMG_"
                    + timeStamp + ".jpg");
            Uri fileUri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 通过FileProvider创建一个content类型的Uri进行封装
                String authority=getPackageName() + ".fileProvider";

                LogUtils.d(" authorities: " + authority);

                // The authority (package name plus .fileProvider) must match a FileProvider
                // declared in the manifest, and the file must lie under a path that provider
                // exposes; otherwise getUriForFile throws IllegalArgumentException.
                fileUri = FileProvider.getUriForFile(this, authority, mediaFile);

            } else {
                // Before Android 7.0 the camera gets a plain file Uri.
                fileUri = Uri.fromFile(mediaFile);
            }

            return fileUri;
        } else {
            return null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        // Removes every view from the decor view, the WebView included, before the normal finish.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();

    }

    /**
     * Takes a View so it can act as a click handler; it only calls finish().
     */
    public void finish(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page and consumes the key while the WebView has history;
            // otherwise the activity finishes and the key still goes on to super.
            if (this.webView.canGoBack()) {
                webView.goBack();
                return true;
            } else
                this.finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 选择文件或拍照的结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.v("   requestCode:  " + requestCode + "    resultCode: " + resultCode + "  SDK_INT: " + Build.VERSION.SDK_INT);

        //FILECHOOSER_RESULTCODE 是选择文件，CODE_TAKE_PHOTO 是拍照
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode==CODE_TAKE_PHOTO) {
            // A result with no pending callback is dropped.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            } else {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                // A camera app given EXTRA_OUTPUT often returns no data Uri, so the saved
                // currentUri is used instead.
                if (result == null && resultCode == Activity.RESULT_OK && requestCode == CODE_TAKE_PHOTO) {
                    result = currentUri;
                }

                // A pending 5.0+ callback comes first and gets its own parsing; the result
                // computed above is used only for the legacy callback.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else {
                    // A cancelled or failed activity delivers null, which cancels the page's
                    // request.
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * 添加5.0以上版本选择文件回调
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if ((requestCode != CODE_TAKE_PHOTO && requestCode != FILECHOOSER_RESULTCODE) || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // Any result other than RESULT_OK leaves results null, which cancels the request.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                if (requestCode == CODE_TAKE_PHOTO) {
                    if (currentUri != null) {
                        results = new Uri[]{currentUri};
                    }
                }
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multiple selection arrives as ClipData; for example, three picked images give
                // an array of three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                        LogUtils.d("onActivityResultAboveL: " + results[i].getPath());
                    }
                }
                // A data string replaces the ClipData array with a single Uri, so when both are
                // present only that one Uri is delivered.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                    LogUtils.d("onActivityResultAboveL: " + results.length);
                }
                // A camera result whose Intent has neither ClipData nor a data string falls back
                // to the saved output file.
                if (results == null && requestCode == CODE_TAKE_PHOTO && currentUri != null) {
                    results = new Uri[]{currentUri};
                }
            }
        }
        // The callback is answered once and then cleared together with currentUri, so a later
        // popup cancel finds no earlier output file to reuse.
        mUploadCallbackAboveL.onReceiveValue(results);
        currentUri = null;
        mUploadCallbackAboveL = null;
    }

}

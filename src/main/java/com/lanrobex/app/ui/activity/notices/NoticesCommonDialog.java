/*
 * A DialogFragment that pages through a list of notices one at a time in a WebView, showing either
 * a linked page or HTML built from the notice text, and posting read confirmations to the server.
 * Callers fill the list with onDataResult before the dialog is created, because onCreateDialog
 * calls initWebView, which resets contentIndex to 0 and renders the first entry at once.
 * contentIndex is the shared cursor: the cancel, confirm and close handlers each blank the
 * WebView, then either advance and render the next notice or dismiss at the last one.
 * setWebContent skips entries that isShowDialog rejects and dismisses when it runs past the end.
 * Back key and outside touches cannot cancel the dialog, so it closes only through these paths.
 */
package com.lanrobex.app.ui.activity.notices;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticesCommonDialog extends DialogFragment {

    /**
     * Inflated in onCreateDialog; every other view field is looked up from this root.
     */
    private View defineView;

    private OnHomeNoticesListener onHomeNoticesListener;
    private OnCloseListener onCloseListener;

    private WebView webview;
    private ImageView close;
    private TextView title;
    private LinearLayout ll_bottom;
    private TextView btn_cancel;
    private TextView btn_sure;

    /**
     * Both flags are set by onDataResult: isShowBottom chooses between the bottom buttons and the
     * close icon, and isClick makes already-read notices display.
     */
    private boolean isShowBottom = false;
    private boolean isClick = false;
    /**
     * Index into data of the notice on screen; initWebView resets it to 0 and the handlers only
     * increase it.
     */
    private int contentIndex = 0;
    private List<BeforeLoginNoticeEntity> data = new ArrayList<>();

    private String type;

    public static NoticesCommonDialog newInstance() {
        NoticesCommonDialog dialog = new NoticesCommonDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        defineView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_disclaimer_agreement, null);
        Dialog dialog = new Dialog(getActivity(), R.style.notices_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(defineView);
        webview = defineView.findViewById(R.id.webview);
        close = defineView.findViewById(R.id.close);
        title = defineView.findViewById(R.id.title);
        ll_bottom = defineView.findViewById(R.id.ll_bottom);
        btn_cancel = defineView.findViewById(R.id.btn_cancel);
        btn_sure = defineView.findViewById(R.id.btn_sure);

        // initWebView needs ll_bottom and close already found, since it sets their visibility, and
        // it renders data.get(0), so an empty list throws IndexOutOfBoundsException here.
        initWebView(webview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true consumes only the back key, which together with the two calls above keeps
        // the dialog open until a button ends it.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // Cancel moves past the current notice without reporting it; with three notices, index 2
        // dismisses and index 0 moves to 1.
        btn_cancel.setOnClickListener(view -> {
            webview.loadUrl("about:blank");
            if (contentIndex >= data.size()-1) {
                NoticesCommonDialog.this.dismiss();
            } else {
                contentIndex++;
                setWebContent();
            }
        });
        // Confirm reports the current notice through noticeReady before incrementing, so the read
        // report names the notice the user was viewing.
        btn_sure.setOnClickListener(view -> {
            webview.loadUrl("about:blank");
            if (contentIndex >= data.size() - 1) {
                noticeReady(data.get(contentIndex));
                NoticesCommonDialog.this.dismiss();
            } else {
                noticeReady(data.get(contentIndex));
                contentIndex++;
                setWebContent();
            }

        });
        // Close acts like cancel, but also notifies onCloseListener when it leaves the last
        // notice.
        close.setOnClickListener(view -> {
            webview.loadUrl("about:blank");
            if (contentIndex >= data.size() - 1) {
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                NoticesCommonDialog.this.dismiss();
            } else {
                contentIndex++;
                setWebContent();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is 80% of the screen in each dimension; a 1080x2340 display gives 864x1872.
        params.height = (int) (dm.heightPixels * 0.8);
        params.width = (int) (dm.widthPixels * 0.8);
        //透明度
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Sends the read confirmation only when login info exists; otherwise nothing is sent. The
     * result is only logged, so the dialog does not wait for it.
     */
    private void noticeReady(BeforeLoginNoticeEntity noticeEntity) {
        LogUtils.f("noticeEntity：" + noticeEntity.getTitle());
        LogUtils.f("noticeEntity：" + noticeEntity.getIsRead());

        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            Map<String, Object> params = new HashMap<>();
            // Values have mixed types: Port is a string, CompID is turned into a string by
            // concatenation, and Type is an integer, each serialized as such by Gson.
            params.put("Port", "2");
            params.put("CompID", loginBean.getCompID() + "");
            params.put("ShopId", loginBean.getShopID());
            params.put("Type", 1);
            params.put("Id", noticeEntity.getId());
            params.put("MasterId", loginBean.getMasterID());

            String json = new Gson().toJson(params);
            NetClient.postJsonStrAsyn("https://notice-api.example/api/Account/ConfirmReadCompNotice", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<Object, String, String> result) {
                    LogUtils.f("公告阅读成功");
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.f("公告阅读失败");
                }
            });
        }
    }

    public void setOnCloseListener(NoticesCommonDialog.OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setOnHomeNoticesListener(NoticesCommonDialog.OnHomeNoticesListener listener) {
        this.onHomeNoticesListener = listener;
    }

    private void initWebView(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // SSL errors cancel the load instead of proceeding, and clicked links load in this same
        // WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        // With LOAD_NO_CACHE each notice page is fetched from the network every time it is shown.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Consuming long clicks keeps the WebView's selection and context menu from appearing.
        webView.setOnLongClickListener(view -> true);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // 不拦截第三方 cookie
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // Resetting here makes every dialog creation start from the first notice.
        this.contentIndex = 0;
        setWebContent();
        ll_bottom.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);
        // When the bottom bar is shown the close icon is INVISIBLE, not GONE, so it keeps its
        // space in the layout.
        close.setVisibility(isShowBottom ? View.INVISIBLE : View.VISIBLE);
    }

    private void setWebContent() {
        // Callers keep contentIndex below data.size(); any larger value throws here.
        BeforeLoginNoticeEntity beforeLoginNoticeEntity = data.get(contentIndex);

        // A null or not-to-show entry is skipped by recursing to the next index, and running off
        // the end dismisses. With entries read, read, unread and isClick false, index 2 is
        // rendered.
        if (beforeLoginNoticeEntity == null || !isShowDialog(beforeLoginNoticeEntity)) {
            if (contentIndex >= data.size() - 1) {
                NoticesCommonDialog.this.dismiss();
            } else {
                contentIndex++;
                setWebContent();
            }
        } else {

            // messageType 0 loads linkUrl directly; any other value builds an HTML page from the
            // message.
            if (beforeLoginNoticeEntity.getMessageType() == 0) {
                webview.loadUrl(beforeLoginNoticeEntity.getLinkUrl());
            } else {
                StringBuilder strHtml = new StringBuilder();
                try {
                    // The title is HTML-escaped below, but the decoded message is inserted as
                    // markup, so tags in the message render.
                    String content = fixContentForWebView(beforeLoginNoticeEntity.getMessage());
                    strHtml.append(getString(R.string.html_top));
                    strHtml.append("<p><span style='font-size: 18px;'><b>");
                    strHtml.append(TextUtils.htmlEncode(String.valueOf(beforeLoginNoticeEntity.getTitle())));
                    strHtml.append("</b></span><br />");
                    strHtml.append("<span style='font-size: 14px;color: #999999;'>");
                    strHtml.append(CommonUtils.parseDate(beforeLoginNoticeEntity.getCreateTime()));
                    strHtml.append("</span></p>");
                    strHtml.append(content);
                    strHtml.append(getString(R.string.html_bottom));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // With a null base URL the generated page has no origin of its own.
                webview.loadDataWithBaseURL(null, strHtml.toString(), "text/html", "UTF-8", null);
            }
        }
    }

    private boolean isShowDialog(BeforeLoginNoticeEntity entity) {
        if (entity == null) {
            return false;
        }
        // A notice shows when isClick is set or its isRead is not 1: isRead 0 always shows, and
        // isRead 1 shows only with isClick.
        return isClick || entity.getIsRead() != 1;
    }

    /**
     * Turns each %uXXXX into an HTML hex character reference, then URL-decodes the whole text. For
     * example, "x%u00e9y%20z" becomes "x&#x00e9;y%20z" and then "x&#x00e9;y z".
     */
    public String fixContentForWebView(String content) {
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (true) {
            int start = content.indexOf("%u", pos);
            if (start == -1) {
                break;
            }
            sb.append(content.substring(pos, start));
            // A %u followed by fewer than four characters is copied as-is and ends the scan: in
            // "ab%u12" start is 2, 8 exceeds length 6, so "%u12" is appended.
            if (content.length() >= start + 6) {
                // %uXXXX 转为 HTML 实体 &#xXXXX;
                String code = content.substring(start + 2, start + 6);
                sb.append("&#x").append(code).append(";");
                pos = start + 6;
            } else {
                sb.append(content.substring(start));
                pos = content.length();
                break;
            }
        }
        // 处理尾巴
        if (pos < content.length()) {
            // Appends the text after the last full %u sequence, or the whole input when none is
            // found.
            sb.append(content.substring(pos));
        }
        // 再进行一次 URL 解码
        String result;
        try {
            // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
            // malformed % escape; that exception is not caught here and reaches the caller, ending
            // in setWebContent's catch.
            result = URLDecoder.decode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on the Java platform, so this branch exists only to
            // satisfy the checked exception.
            result = sb.toString();
        }
        return result;
    }

    /**
     * Collects bytes and then decodes them all as UTF-8: %uXXXX adds the UTF-8 bytes of that code
     * point, %XX adds one raw byte, and any other char adds its low byte. For example, "a%20b"
     * yields bytes 0x61 0x20 0x62, which decode to "a b".
     */
    public static String robustUrlDecode(String encoded) {
        // 用于收集所有UTF-8字节（包括转换后的和原生字节）
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // 将字符串转换为字符数组以便顺序处理
        char[] chars = encoded.toCharArray();
        int i = 0;

        while (i < chars.length) {
            char c = chars[i];

            if (c == '%') {
                // 检查是否是 %u（检查下一个字符）
                if (i + 1 < chars.length && chars[i + 1] == 'u') {
                    // 检查是否有4个后续字符用于解码（%uxxxx）
                    if (i + 5 < chars.length) {
                        try {
                            // 提取4个十六进制字符
                            String hex = new String(new char[]{chars[i + 2], chars[i + 3], chars[i + 4], chars[i + 5]});
                            // A non-hex sequence makes parseInt throw; the catch then writes a
                            // literal "%u" and resumes after it, so the four characters are copied
                            // as plain text.
                            int unicode = Integer.parseInt(hex, 16);

                            // 将Unicode字符编码为UTF-8
                            String unicodeChar = new String(Character.toChars(unicode));
                            byte[] utf8Bytes = unicodeChar.getBytes(StandardCharsets.UTF_8);
                            outputStream.write(utf8Bytes);

                            i += 6; // 跳过 %u（2个字符）+ 4个十六进制字符
                        } catch (Exception e) {
                            // 解析失败时按字面输出 %u
                            outputStream.write('%');
                            outputStream.write('u');
                            i += 2;
                        }
                    } else {
                        // 当 %u 后字符不足时，按字面输出
                        outputStream.write('%');
                        // Only the '%' is written and i moves by one, so the 'u' and the rest are
                        // copied as plain chars on later passes.
                        i += 1;
                    }
                } else {
                    // 标准百分号转义（如 %41）
                    // 检查是否有2个后续字符用于标准转义
                    if (i + 2 < chars.length) {
                        try {
                            String hex = new String(new char[]{chars[i + 1], chars[i + 2]});
                            int decoded = Integer.parseInt(hex, 16);
                            outputStream.write(decoded); // 写入单个字节（原始字节）
                            i += 3; // 跳过 % 和2个十六进制字符
                        } catch (Exception e) {
                            // 当百分号转义无效时，按字面输出
                            outputStream.write('%');
                            i += 1;
                        }
                    } else {
                        outputStream.write('%');
                        i += 1;
                    }
                }
            } else {
                // 非转义字符：直接写入其原始字节
                // 假设原始字符表示字节（例如，Latin-1编码）
                outputStream.write(c); // 将char转换为byte（值0x00-0xFF）
                i += 1;
            }
        }

        // 将所有字节解码为UTF-8字符串
        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }


    /**
     * This overload leaves isClick false, so notices with isRead 1 are skipped.
     */
    public void onDataResult(List<BeforeLoginNoticeEntity> dataResult, boolean isShowBottom) {
        onDataResult(dataResult, isShowBottom, false);
    }

    public void onDataResult(List<BeforeLoginNoticeEntity> dataResult, boolean isShowBottom, boolean isClick) {
        data.size();
        // Entries are appended to the existing list, so calling this twice accumulates both
        // batches.
        data.addAll(dataResult);
        this.isShowBottom = isShowBottom;
        this.isClick = isClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // The WebView is taken out of its parent and cleared before destroy(), so no view
            // still holds it once it is destroyed.
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();
            webview.clearHistory();
            webview.clearCache(true);
            webview.loadUrl("about:blank");
            webview.freeMemory();
            webview.clearView();
            webview.onPause();
            webview.destroy();
        }
    }

    public interface OnHomeNoticesListener {
        void onSure(BeforeLoginNoticeEntity beforeLoginNoticeEntity);

        void onWait();
    }

    public interface OnCloseListener {
        void onClose();
    }
}

/*
 * Lets the user replace the server address. It first shows the current address: a non-empty custom
 * address if the application holds one, otherwise HttpUrlConstant.SERVER_URL. It then previews a
 * new address built from a domain field and a prefix field. On save it checks the preview and
 * writes it to both HttpUrlConstant.SERVER_URL and the application's custom address. The two text
 * watchers share the prefix and domain fields, so an edit in either field shows both fields'
 * latest text.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import okhttp3.HttpUrl;

/**
 * 收银宝服务器地址变更
 */
public class LuckActivity extends AppCompatActivity {

    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_prefix)
    EditText etPrefix;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.activity_luck)
    LinearLayout activityLuck;
    @BindView(R.id.tv_server_addr)
    TextView tvServerAddr;
    @BindView(R.id.bt_cancle)
    Button btCancle;

    //域名net地址
    String domain = "";
    /**
     * Last trimmed text of the prefix field; the preview appends it after the domain.
     */
    String prefix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);
        ButterKnife.bind(this);

        String temp = HttpUrlConstant.SERVER_URL;
        String addr;
        // A custom address saved earlier takes priority over the built-in constant.
        if (!StringUtils.isEmpty(NaKeApplication.getInstance().getCustomAddr())) {
            addr = NaKeApplication.getInstance().getCustomAddr();
        } else {
            addr = temp;
        }
        tvServerAddr.setText(addr);

        domain = etUrl.getText().toString().trim();

        this.etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String urls = s.toString().trim();
                if (!TextUtils.isEmpty(urls)) {

                    if (!urls.startsWith("http://") && !urls.startsWith("https://")) {
                        urls = "http://" + urls;
                    }
                    // Uses the stored prefix, so editing the domain keeps the prefix typed last.
                    tvShow.setText(urls + prefix);
                } else {
                    // Clearing the domain empties the preview even when a prefix is set.
                    tvShow.setText("");
                }
            }
        });
        this.etPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String urls = s.toString().trim();
                prefix = urls;
                // Re-reads the domain field because the domain watcher only updates the preview,
                // not this field.
                domain = etUrl.getText().toString().trim();
                // With an empty domain, the preview is left as it was.
                if (!TextUtils.isEmpty(domain)) {
                    if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
                        domain = "http://" + domain;
                    }
                    tvShow.setText(domain + urls);
                }
            }
        });
        // Places the cursor after any existing text in the domain field.
        etUrl.setSelection(etUrl.length());
    }

    @OnClick({R.id.bt_cancle, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle:
                finish();
                break;
            case R.id.bt_save:
                // Saves exactly what the preview shows, not the raw field text.
                String show = tvShow.getText().toString().trim();
                // Previews of 100 characters or more are rejected before parsing.
                if (show.length() >= 100) {
                    ToastUtil.show(LuckActivity.this, " 输入的域名地址格式不正确 ！");
                    return;
                }
                // OkHttp returns null for text it cannot parse as an http or https URL, which
                // includes an empty preview.
                HttpUrl parsed = HttpUrl.parse(show);
                if (parsed == null) {
                    LogUtils.d("unexpected url: " + show);
                    ToastUtil.show(LuckActivity.this, " 输入的域名地址格式不正确 ！");
                    return;
                }
                //保存服务地址
                HttpUrlConstant.SERVER_URL = show;
                // onCreate shows this custom address the next time the screen opens.
                NaKeApplication.getInstance().setCustomAddr(show);
                finish();
                break;
        }
    }
}

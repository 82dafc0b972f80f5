/*
 * Lets the user type a URL and opens it in H5Activity with the title bar shown.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

public class OtherCommonActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_common);
        EditText input_url = this.findViewById(R.id.input_url);
        Button btn_go = this.findViewById(R.id.btn_go);
        ImageView common_back = findViewById(R.id.common_back);
        common_back.setOnClickListener(v -> {
            this.finish();
        });

        btn_go.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String url = input_url.getText().toString().trim();
                // Only a prefix check is made: the trimmed input must begin with http, so https
                // addresses also pass. Anything else shows a toast and opens nothing.
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    ToastUtil.show("请输入正确的URL地址");
                    return;
                }
                // H5Activity reads these two extras, and hideTitle false keeps its title bar and
                // back arrow visible.
                Intent intent = new Intent(OtherCommonActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("hideTitle", false);
                OtherCommonActivity.this.startActivity(intent);
            }
        });
    }
}

/*
 * Shows a full image whose source string arrives under the extra img, loaded through
 * StringUtil.glideLoadImg, and closes the screen when the image is tapped.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.StringUtil;
import com.selsalor.app.R;

/**
 * 预览
 */
public class PreviewAct extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview);
        ButterKnife.bind(this);

        String img = getIntent().getStringExtra("img");
        StringUtil.glideLoadImg(this, iv_photo, img, 0, null);

        iv_photo.setOnClickListener(v -> finish());
    }
}

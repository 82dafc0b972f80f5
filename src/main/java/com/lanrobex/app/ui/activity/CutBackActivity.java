/*
 * Shows cut_back_activity with its image hidden, then closes itself 1500 milliseconds after
 * creation through a Runnable posted on a Handler that calls finish.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsalor.app.R;

public class CutBackActivity extends AppCompatActivity {
    private ImageView img_content;
    private Handler handler = null ;
    private Runnable runnable = null ;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cut_back_activity);
        img_content = (ImageView) findViewById(R.id.img_content);
        img_content.setVisibility(View.GONE);

        handler = new Handler();
        runnable = ()->{
            finish();
        };

        // The delay is in milliseconds, so finish runs 1.5 seconds after onCreate, on the looper
        // of the thread that created the Handler.
        handler.postDelayed(runnable, 1500);
    }
}

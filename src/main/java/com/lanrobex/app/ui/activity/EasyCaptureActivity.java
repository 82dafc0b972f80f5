/*
 * Runs the scan screen on top of the zxing CaptureActivity. It supplies its own layout, sets a
 * title, applies an immersive status bar and turns off the beep and vibration. The hardware back
 * key is swallowed, so only the ivLeft control closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.king.zxing.CaptureActivity;
import com.lanrobex.app.common.util.StatusBarUtils;
import com.selsalor.app.R;

public class EasyCaptureActivity extends CaptureActivity  {
    @Override
    public int getLayoutId() {
        return R.layout.activity_easy_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the layout from getLayoutId is already inflated and
        // the toolbar and tvTitle views can be found.
        StatusBarUtils.immersiveStatusBar(this,(Toolbar) findViewById(R.id.toolbar),0.2f);
        ((TextView)findViewById(R.id.tvTitle)).setText("扫码");
        getCaptureHelper().playBeep(false)
                .vibrate(false);

    }
    public void onClick(View v){
        if(v.getId()==R.id.ivLeft){
            finish();
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //拦截硬件返回键
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            // Returning true consumes both the down and the up event for back, so the base class
            // never sees them.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


}

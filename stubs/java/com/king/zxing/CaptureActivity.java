// Stand-in for zxing-lite 1.x (com.king.zxing): the scan screen shows the subclass's layout; no camera preview or decoding runs, so no code is ever scanned.
package com.king.zxing;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    /** Layout of the scan screen; 0 leaves the screen empty. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        captureHelper = new CaptureHelper();
        Log.i("CaptureActivity", "scan screen opened: no camera here, nothing will be scanned");
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }
}

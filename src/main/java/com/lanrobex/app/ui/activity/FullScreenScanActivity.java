package com.lanrobex.app.ui.activity;

/**
 * The full-screen code scanner the cashier screens start for a result ("scan_result"); it is the
 * app's zxing scan screen, EasyCaptureActivity.
 */
public class FullScreenScanActivity extends EasyCaptureActivity {
}

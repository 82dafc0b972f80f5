// Stand-in for BGAQRCode: the scan frame drawn over the camera preview.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean onlyDecodeScanBoxArea;
    private boolean barcode;

    public ScanBoxView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    void setIsBarcode(boolean barcode) {
        this.barcode = barcode;
        invalidate();
    }

    /** A square box for QR codes, a wide flat one for bar codes, centred. */
    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = getWidth() * 0.7f;
        float boxHeight = barcode ? boxWidth / 2 : boxWidth;
        float left = (getWidth() - boxWidth) / 2;
        float top = (getHeight() - boxHeight) / 2;
        canvas.drawRect(left, top, left + boxWidth, top + boxHeight, paint);
    }
}

// Stand-in for OpenCV (org.opencv.imgproc): bilinear resize of a plain-Java 8-bit Mat.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Size;

public class Imgproc {
    /** dst becomes dsize (width x height) with src's type; src and dst may be the same Mat. */
    public static void resize(Mat src, Mat dst, Size dsize) {
        int srcRows = src.rows();
        int srcCols = src.cols();
        int channels = src.channels();
        byte[] in = src.data().clone();
        int rows = (int) Math.round(dsize.height);
        int cols = (int) Math.round(dsize.width);
        dst.create(rows, cols, src.type());
        byte[] out = dst.data();
        // An empty source here returns with dst already created as zero bytes. OpenCV's resize
        // instead fails an assertion on an empty source.
        if (srcRows == 0 || srcCols == 0) {
            return;
        }
        double scaleY = (double) srcRows / rows;
        double scaleX = (double) srcCols / cols;
        for (int y = 0; y < rows; y++) {
            double fy = Math.max(0, (y + 0.5) * scaleY - 0.5);
            int y0 = Math.min((int) fy, srcRows - 1);
            int y1 = Math.min(y0 + 1, srcRows - 1);
            double wy = fy - y0;
            for (int x = 0; x < cols; x++) {
                double fx = Math.max(0, (x + 0.5) * scaleX - 0.5);
                int x0 = Math.min((int) fx, srcCols - 1);
                int x1 = Math.min(x0 + 1, srcCols - 1);
                double wx = fx - x0;
                for (int c = 0; c < channels; c++) {
                    double top = (in[(y0 * srcCols + x0) * channels + c] & 0xFF) * (1 - wx) + (in[(y0 * srcCols + x1) * channels + c] & 0xFF) * wx;
                    double bottom = (in[(y1 * srcCols + x0) * channels + c] & 0xFF) * (1 - wx) + (in[(y1 * srcCols + x1) * channels + c] & 0xFF) * wx;
                    out[(y * cols + x) * channels + c] = (byte) Math.round(top * (1 - wy) + bottom * wy);
                }
            }
        }
    }
}

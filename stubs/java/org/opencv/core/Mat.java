// Stand-in for OpenCV (org.opencv.core): a plain-Java 8-bit image matrix (rows x cols x channels bytes); there is no native object behind it.
package org.opencv.core;

public class Mat {
    private int rows;
    private int cols;
    private int type;
    private byte[] data;

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new byte[rows * cols * CvType.channels(type)];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public int channels() {
        return CvType.channels(type);
    }

    /** The pixel bytes, row by row. */
    public byte[] data() {
        return data;
    }

    /** Frees the pixel bytes; the Mat is empty afterwards. */
    public void release() {
        rows = 0;
        cols = 0;
        data = new byte[0];
    }

    /** 0: this Mat lives in Java memory only and has no native counterpart. */
    public long getNativeObjAddr() {
        return 0L;
    }
}

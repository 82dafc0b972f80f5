// Stand-in for OpenCV (org.opencv.core): the one element type used, 8-bit unsigned with 4 channels.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC4 = 24;

    private CvType() {
    }

    /** Channels of an 8-bit type. */
    static int channels(int type) {
        return (type >> 3) + 1;
    }
}

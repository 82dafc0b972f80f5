// Stand-in for OpenCV (org.opencv.android): the native OpenCV library is not available, so loading reports failure.
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        return false;
    }
}

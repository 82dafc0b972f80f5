/*
 * JNI bridge to the native plate recognizer library. InitPlateRecognizer builds a recognizer from
 * nine model file paths and returns a handle. The recognition calls take that handle plus the
 * native address of an OpenCV Mat, and ReleasePlateRecognizer frees it.
 */
package com.lanrobex.app.scan.car;

public class PlateRecognition {


    public native static long InitPlateRecognizer(String cascade_filename,
                                                  String finemapping_prototxt, String finemapping_caffemodel,
                                                  String segmentation_prototxt, String segmentation_caffemodel,
                                                  String character_prototxt, String character_caffemodel,
                                                  String segmentationfree_prototxt, String segmentationfree_caffemodel);

    public native static  String SimpleRecognization(long matAddrRgba, long handle);

    public native static PlateInfo PlateInfoRecognization(long matAddrRgba, long handle);

    public native static void  ReleasePlateRecognizer(long handle);

    static {
        // Runs once when the class is first used, so the native library is loaded before any of
        // the methods above can be called.
        System.loadLibrary("hyperlpr");
    }





}

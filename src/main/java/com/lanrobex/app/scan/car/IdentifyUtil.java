/*
 * Static helper that prepares and uses the native plate recognizer through one shared static
 * handle. initOpenCV checks for the pr model directory under getFilesDir(); when it is missing it
 * creates it and starts CopyFileService. It then posts a check after a fixed wait, 2600 ms after
 * starting a copy or 10 ms otherwise. That check calls initRecognizer only if one marker model
 * file exists. simpleRecog returns null until that handle is nonzero, so initOpenCV must run, and
 * its delay pass, before recognition yields results.
 */
package com.lanrobex.app.scan.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class IdentifyUtil {


    /**
     * Native recognizer handle; 0 means not initialized, and only initRecognizer assigns it.
     */
    private static long handle;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that first loads
     * this class, so that thread must have one (normally the main thread).
     */
    private static Handler delayhandler = new Handler();


    private IdentifyUtil() {
    }

    public static void initOpenCV(Context context) {

        String files_dir = context.getFilesDir().getAbsolutePath();

        File plate_dir = new File(files_dir + "/pr");
        final String filter_path = files_dir + "/pr";

        long delay;

        // Directory existence is the only test for whether the copy has run; creating the
        // directory here before the service starts is why the service's own mkdir then fails
        // harmlessly.
        if (!plate_dir.exists()) {

            LogUtils.v("  文件目录 : " + plate_dir.getPath() + "  不存在 ");

            plate_dir.mkdir();
            // 开启复制服务
            Intent intent = new Intent(context, CopyFileService.class);
            intent.putExtra("test", "hello");
            context.startService(intent);
            // 延迟等待复制完成后，再启动初始化方法。
            delay = 2600;
        } else {
            LogUtils.i("  文件目录 : " + plate_dir.getPath() + "  存在 ");
            // 如果文件夹存在，则直接启动初始化。
            delay = 10;
        }


        // The delay is a fixed wait, not a signal from CopyFileService; if copying has not written
        // the marker file by then, the check below logs and no recognizer is created.
        delayhandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Only this one model file is probed as the sign that the copied assets are
                // present; the other eight paths are not checked.
                String choose_test = filter_path + "/SegmenationFree-Inception.caffemodel";
                LogUtils.d(" 探测文件 :" + choose_test);
                File test = new File(choose_test);
                if (test.exists()) {
                    LogUtils.v(" 文件存在 ");
                    initRecognizer(context);
                } else {
                    LogUtils.v(" 文件不存在 ");
                }


            }
        }, delay);


    }

    private static void initRecognizer(Context context) {
        String files_dir =context.getFilesDir().getAbsolutePath();

        String file_path = new File(files_dir + "/pr").getAbsolutePath();

       LogUtils.i("现在新的位置: " + file_path);

        String cascade_filename = file_path + File.separator + "cascade.xml";
        String finemapping_prototxt = file_path + File.separator + "HorizonalFinemapping.prototxt";
        String finemapping_caffemodel = file_path + File.separator + "HorizonalFinemapping.caffemodel";
        String segmentation_prototxt = file_path + File.separator + "Segmentation.prototxt";
        String segmentation_caffemodel = file_path + File.separator + "Segmentation.caffemodel";
        String character_prototxt = file_path + File.separator + "CharacterRecognization.prototxt";
        String character_caffemodel = file_path + File.separator + "CharacterRecognization.caffemodel";
        String segmentationfree_prototxt = file_path + File.separator + "SegmenationFree-Inception.prototxt";
        String segmentationfree_caffemodel = file_path + File.separator + "SegmenationFree-Inception.caffemodel";


        LogUtils.v(" cascade_filename: " + cascade_filename);
        LogUtils.v(" finemapping_prototxt: " + finemapping_prototxt);
        LogUtils.v(" finemapping_caffemodel: " + finemapping_caffemodel);
        LogUtils.v(" segmentation_prototxt: " + segmentation_prototxt);
        LogUtils.v(" segmentation_caffemodel: " + segmentation_caffemodel);
        LogUtils.v(" character_prototxt: " + character_prototxt);
        LogUtils.v(" character_caffemodel: " + character_caffemodel);
        LogUtils.v(" segmentationfree_prototxt: " + segmentationfree_prototxt);
        LogUtils.v(" segmentationfree_caffemodel: " + segmentationfree_caffemodel);


        // The nine paths go in the fixed order of the native signature; the returned handle is
        // what simpleRecog later passes back.
        handle = PlateRecognition.InitPlateRecognizer(cascade_filename, finemapping_prototxt, finemapping_caffemodel,
                segmentation_prototxt, segmentation_caffemodel,
                character_prototxt, character_caffemodel, segmentationfree_prototxt, segmentationfree_caffemodel);

    }


    /**
     * scale is in tenths: scale 5 gives 0.5, so a 1920x1080 bitmap is resized to 960x540 before
     * recognition.
     */
    public static PlateInfo simpleRecog(Bitmap bitmap, int scale) {
        if (handle == 0) {
            Log.d("debug", "  没有初始化 ");
            return null;
        }
        float scale_val = scale / 10.0f;
        // CV_8UC4 matches the four-channel RGBA pixels that bitmapToMat writes.
        Mat src = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC4);
        float x = (bitmap.getWidth() * scale_val);
        float y = (bitmap.getHeight() * scale_val);
        Size size = new Size(x, y);
        Utils.bitmapToMat(bitmap, src);
        // Resizes in place; Size takes width first, then height.
        Imgproc.resize(src, src, size);
        long start = System.currentTimeMillis();
        // The native side reads the Mat through its address, so src must stay alive until this
        // call returns and is released only afterwards.
        PlateInfo info = PlateRecognition.PlateInfoRecognization(src.getNativeObjAddr(), handle);
        src.release();


        return info;
    }


}

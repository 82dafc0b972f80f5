/*
 * Singleton that owns the native recognizer's lifecycle for the scanning screen. initPlate ensures
 * the pr model directory exists, starting CopyFileService when it does not. It then schedules
 * initRecognizer after 5000 ms, or 10 ms if the directory was already there.
 * releasePlateRecognizer frees the handle and bumps a generation counter, so an initialization
 * scheduled before the release is dropped when it fires. Every method that touches the handle
 * locks the instance, so recognition cannot overlap a release or an initialization.
 */
package com.lanrobex.app.scan.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PlateRecognitionManage {

    /**
     * Created eagerly at class load, so the null branch in getInstance is reached only if this
     * field is later cleared.
     */
    private static PlateRecognitionManage instance = new PlateRecognitionManage();
    public PlateRecognitionManage() {
    }
    /**
     * The handle is static but guarded by the instance lock, which holds only while all access
     * goes through the single instance; 0 means no recognizer.
     */
    public static long handle;  //车牌识别
    /**
     * Counter bumped on every release. Example: initPlate captures 0, onPause releases and makes
     * it 1, so the delayed run sees 0 != 1 and skips initRecognizer.
     */
    private int initGeneration;
    /**
     * 单例模式获取对象
     * */
    public synchronized static PlateRecognitionManage getInstance(){
        if (instance == null) {
            instance = new PlateRecognitionManage();
        }
        return instance;
    }


   public  synchronized void initPlate(Context context){

        NewNakeApplication.getInstance().getLoginInfo();
       String files_dir = context.getFilesDir().getAbsolutePath();
       final String filter_path = files_dir + "/pr";
        // Wait used only when a copy has just been started; the runnable checks for the marker
        // file rather than for the copy's completion.
        long delay=5000;
       File plate_dir =  new File(files_dir + "/pr");
       if (!plate_dir.exists()) {
            LogUtils.v("  文件目录 : " + plate_dir.getPath()+"  不存在"+"  开始拷贝");
            plate_dir.mkdir();

            Intent intent = new Intent(context, CopyFileService.class);
            intent.putExtra("test", "hello");
            context.startService(intent);  //开启拷贝服务
        }else {
            LogUtils.i("  文件目录 : " + plate_dir.getPath() + "  存在 ");
            delay = 10;
        }
       final  Context listener_context=context;
       final int generation = initGeneration;
        // new Handler() binds to the calling thread's looper, so initPlate must be called on a
        // thread with one, as the activity does from its callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String choose_test = filter_path + "/SegmenationFree-Inception.caffemodel";
                LogUtils.d(" 探测文件 :" + choose_test);
                File test = new File(choose_test);
                if (test.exists()) {
                    LogUtils.v(" 文件存在 ");
                    // The lock is taken again here because the runnable runs later, after
                    // initPlate has returned and released it.
                    synchronized (PlateRecognitionManage.this) {
                        if (generation == initGeneration) {
                            initRecognizer(listener_context);
                        }
                    }
                } else {
                    LogUtils.v(" 文件不存在 ");
                }
            }
        }, delay);
    }


    private synchronized void initRecognizer(Context context) {
        // A second call while a recognizer exists returns early and keeps the existing handle
        // instead of creating another.
        if (handle != 0) {
            return;
        }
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


        handle = PlateRecognition.InitPlateRecognizer(cascade_filename, finemapping_prototxt, finemapping_caffemodel,
                segmentation_prototxt, segmentation_caffemodel,
                character_prototxt, character_caffemodel,
                segmentationfree_prototxt, segmentationfree_caffemodel);


        // Logs the handle value; 0 here means native initialization did not produce a recognizer.
        LogUtils.f("Plate-","  初始化handle ："+handle);





    }


    public synchronized boolean isInitPlateRecognizer(){

        return  handle!=0;
    }

    //解除引用
    public synchronized void releasePlateRecognizer(){
        // Bumped even when no handle exists yet, so an init that is still pending gets cancelled.
        initGeneration++;
        if(handle!=0){
            // The field is cleared before the native release, so under the lock no caller can pick
            // up a handle that is being freed.
            long dhandle=handle;
            handle=0;
            PlateRecognition.ReleasePlateRecognizer(dhandle);

            LogUtils.f("Plate-","  销毁 ");
        }

    }



    /**
     * Synchronized so releasePlateRecognizer cannot free the handle while native recognition is
     * using it; returns null when not initialized.
     */
    public synchronized PlateInfo simpleRecog(Bitmap bitmap, int scale) {

        if (handle == 0) {
            LogUtils.f("Plate-","  没有初始化 ");
            return null;
        }
        // Same scaling as IdentifyUtil: scale 10 keeps the original size, scale 5 halves each
        // side.
        float scale_val = scale / 10.0f;
        Mat src = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC4);
        float x = (bitmap.getWidth() * scale_val);
        float y = (bitmap.getHeight() * scale_val);
        Size size = new Size(x, y);
        Utils.bitmapToMat(bitmap, src);
        Imgproc.resize(src, src, size);
         long start = System.currentTimeMillis();
        if(isInitPlateRecognizer()==false){
            src.release();
            return  null;
        }
        PlateInfo info = PlateRecognition.PlateInfoRecognization(src
                .getNativeObjAddr(), handle);
        // The Mat is released only after the native call, which reads it through its address.
        src.release();

        return info;
    }


}

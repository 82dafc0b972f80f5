/*
 * Copies the "pr" asset tree into the app's internal files directory on the IntentService worker
 * thread, so native code can open the model files by plain path. onHandleIntent builds the target
 * path under getFilesDir() and hands it to copyFilesFromAssets, which recurses: a non-empty asset
 * listing is treated as a directory, anything else as a file whose bytes are streamed across.
 * Exceptions are printed and swallowed, so callers learn of success only by checking for files on
 * disk.
 */
package com.lanrobex.app.scan.car;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyFileService extends IntentService {

    public CopyFileService() {
        super("CopyFileService");
    }


    private void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);

                // Callers create the pr directory before starting this service, so mkdir returns
                // false there and only logs; copying continues into the existing directory.
                if (!file.mkdir()) {

                    Log.d("mkdir", "can't make folder");

                }

                for (String fileName : fileNames) {
                    // Child paths are joined with "/", e.g. "pr" plus "cascade.xml" gives the
                    // asset "pr/cascade.xml" and the target newPath + "/cascade.xml".
                    copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }

            } else {//如果是文件

                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount;

                    // read returns -1 at end of stream; only byteCount bytes are written because
                    // the last chunk is usually shorter than the 1024-byte buffer.
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节

                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流

                    }

                    fos.flush();//刷新缓冲区

                    is.close();

                    fos.close();
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    @Override

    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            final String action = intent.getAction();

            String s = Environment.getExternalStorageDirectory() + File.separator;

            String files_dir = getFilesDir().getAbsolutePath();

            LogUtils.v(" files folder path :  " + files_dir);

            String newPath = new File(files_dir + "/pr").getAbsolutePath();

            LogUtils.v(" 复制位置: " + newPath);
            // The source path is relative to the assets root, and the target directory is the one
            // the recognizer loaders later look in.
            copyFilesFromAssets(this, "pr", newPath);


        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MyIntentService","onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MyIntentService","onDestroy");
    }





}

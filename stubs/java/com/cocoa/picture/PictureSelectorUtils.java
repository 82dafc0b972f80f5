// Stand-in for the private picture selector (com.cocoa.picture): opens the system gallery or camera and answers the picked image as a file path in the app's cache.
package com.cocoa.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectorUtils {
    private static final String TAG = "PictureSelectorUtils";
    private static final int REQUEST_CODE = 0x5A2;

    /** The one callback type both open methods take: the picked image's file path. Nothing is answered on cancel. */
    public interface SelectResult {
        void onSelect(String path);
    }

    public interface OnPhotoSelectListener extends SelectResult {
    }

    public interface PictureSelectListener extends SelectResult {
    }

    public interface DataCallBack extends SelectResult {
        void setData(String path);

        @Override
        default void onSelect(String path) {
            setData(path);
        }
    }

    private final Activity activity;

    private PictureSelectorUtils(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorUtils getInstance(Activity activity) {
        return new PictureSelectorUtils(activity);
    }

    public void openPhoto(SelectResult listener) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), listener);
    }

    /** isCrop is accepted as callers pass it (always false); the photo is answered as taken. */
    public void openCarema(boolean isCrop, SelectResult listener) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), listener);
    }

    private void start(Intent intent, SelectResult listener) {
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            Log.w(TAG, "cannot receive a picture in " + activity);
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Invisible fragment that starts the picker, stores the result as a file and removes itself. */
    public static class PickFragment extends Fragment {
        private Intent intent;
        private SelectResult listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                remove();
                return;
            }
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no app for " + intent.getAction());
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            SelectResult answer = listener;
            listener = null;
            Context context = requireContext().getApplicationContext();
            remove();
            if (answer == null || resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            File file = new File(new File(context.getCacheDir(), "picture"), "IMG_" + System.currentTimeMillis() + ".jpg");
            if (save(context, data, file)) {
                answer.onSelect(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /** A gallery answer is a content Uri; a camera without an output Uri answers a Bitmap under "data". */
        private static boolean save(Context context, Intent data, File file) {
            file.getParentFile().mkdirs();
            Uri uri = data.getData();
            try (OutputStream out = new FileOutputStream(file)) {
                if (uri != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        if (in == null) {
                            return false;
                        }
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } else {
                    Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
                    if (!(bitmap instanceof Bitmap)) {
                        return false;
                    }
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return true;
            } catch (Exception e) {
                Log.w(TAG, "could not store the picture: " + e);
                return false;
            }
        }
    }
}

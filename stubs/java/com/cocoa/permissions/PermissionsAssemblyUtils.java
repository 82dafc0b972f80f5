// Stand-in for the private permissions helper (com.cocoa.permissions): asks for runtime permissions and answers whether all were granted.
package com.cocoa.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionsAssemblyUtils {
    private static final String TAG = "PermissionsAssembly";
    private static final int REQUEST_CODE = 0x5A1;
    private static volatile PermissionsAssemblyUtils instance;

    /** The one callback type the request takes, so lambdas and both named callbacks fit it. */
    public interface PermissionResult {
        void onResult(boolean granted);
    }

    public interface CallBack extends PermissionResult {
        void callback(boolean granted);

        @Override
        default void onResult(boolean granted) {
            callback(granted);
        }
    }

    public interface PermissionCallBack extends PermissionResult {
        void onBack(boolean granted);

        @Override
        default void onResult(boolean granted) {
            onBack(granted);
        }
    }

    public static PermissionsAssemblyUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionsAssemblyUtils.class) {
                if (instance == null) {
                    instance = new PermissionsAssemblyUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Answers true at once when everything is held; otherwise shows the tip and asks the system.
     * Only a FragmentActivity can receive the system's answer here; any other activity gets false.
     */
    public void requestPermissions(Activity activity, String tip, PermissionResult callBack, String... permissions) {
        if (activity == null) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callBack.onResult(true);
            return;
        }
        if (tip != null && !tip.isEmpty()) {
            Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
        }
        if (activity instanceof FragmentActivity && !((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callBack = callBack;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        } else {
            Log.w(TAG, "cannot receive the answer in " + activity + ", answering false");
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            callBack.onResult(false);
        }
    }

    /** Invisible fragment that receives the system's answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionResult callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callBack == null) {
                // Recreated after the process died: the caller is gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionResult answer = callBack;
            callBack = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                answer.onResult(granted);
            }
        }
    }
}

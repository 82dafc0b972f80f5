// Stand-in for RxPermissions 0.9/0.10 (com.tbruyelle.rxpermissions2): runtime permission requests answered as one Observable<Boolean> (true when all are granted).
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.requireContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks on subscription; emits true at once when everything is already held. */
    public Observable<Boolean> request(String... permissions) {
        // With no permissions at all this emits true, whereas RxPermissions throws an
        // IllegalArgumentException that asks for at least one permission.
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        });
    }

    /** Invisible fragment that receives the system's answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system re-creates has no emitter, so it removes itself and the
            // pending answer is lost; RxPermissions instead keeps its fragment across
            // configuration changes with setRetainInstance.
            if (emitter == null) {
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
            ObservableEmitter<Boolean> answer = emitter;
            emitter = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null && !answer.isDisposed()) {
                answer.onNext(granted);
                answer.onComplete();
            }
        }
    }
}

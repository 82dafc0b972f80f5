/*
 * Wraps RxPermissions so a runtime-permission request can show an explanatory tips dialog while
 * the system prompt is pending, and can report one yes-or-no result through CallBack. Each request
 * path that reaches RxPermissions follows the same sequence: it checks whether the permission or
 * group is already granted, shows a PermissionsTipsDialog through the given FragmentManager when
 * it is not, and requests the permissions. The result consumer then calls the callback before
 * dismissing the tips dialog. The storage and Bluetooth requests pick their permission arrays by
 * platform level, and one shared instance comes from getINSTANCE.
 */
package com.wildma.pictureselector;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限管理工具组件类
 */

public class PermissionsAssemblyUtils {

    /**
     * Created lazily on the first getINSTANCE call; the second null check, made under the class
     * lock, keeps two racing first callers from each building an instance.
     */
    private static PermissionsAssemblyUtils INSTANCE = null;

    public static PermissionsAssemblyUtils getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (PermissionsAssemblyUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PermissionsAssemblyUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getINSTANCE is the only way to obtain an instance.
     */
    private PermissionsAssemblyUtils() {

    }


    /**
     * The legacy write-plus-read storage pair. The activity storage method requests it below level
     * 33, and the fragment storage method requests it at every level.
     */
    String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The Bluetooth group, requested from level 31 upward.
     */
    String[] bluepermissions = new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,android.Manifest.permission.BLUETOOTH_ADVERTISE};
    /**
     * Fine and coarse location, which the Bluetooth method requests on levels 23 to 30 in place of
     * the Bluetooth group.
     */
    String[] localpermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * isSuccess carries RxPermissions' combined result. It is true only when every permission in
     * the request was granted, including the case where all of them were granted before the call.
     */
    public interface CallBack{
        void callback(boolean isSuccess);
    }


    /**
     * 权限申请认证.
     * @param activity
     * @param fragmentManager
     * @param permissionTitle 权限提示显示标题
     * @param permissionTips 权限用途提醒信息，可根据权限进行定制 如：拍摄照片
     * @param permission 要申请的权限类型
     * @param callBack  回调体
     */
    public void requestActivityPermissions(FragmentActivity activity, final FragmentManager fragmentManager, String permissionTitle, String permissionTips, String permission, CallBack callBack){

        // Any exception thrown here, for example while showing the tips dialog, is printed and
        // swallowed. If it happens before subscribe, the callback is never called, so callers
        // cannot count on hearing back.
        try {
            PermissionsTipsDialog permissionsTipsDialog = null;
            RxPermissions rxPermissions = new RxPermissions(activity);
            // The tips dialog appears only when the permission is not already granted. If it is
            // granted, the request still runs and emits true, so the callback fires with no dialog
            // shown.
            if(!rxPermissions.isGranted(permission)){
                permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
            }

            final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
            // A second RxPermissions instance makes the request. The tips dialog stays up until
            // this consumer runs, which is after the user answers the system prompt.
            new RxPermissions(activity).request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(callBack != null){
                        callBack.callback(aBoolean.booleanValue());
                    }
                    // Null when the permission was already granted, because no dialog was shown in
                    // that case.
                    if(finalPermissionsTipsDialog != null){
                        finalPermissionsTipsDialog.dismiss();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses the permission set by platform level: image media from level 33, legacy read and
     * write storage below it.
     */
    public void requestActivitySdCardPermissions(FragmentActivity activity, final FragmentManager fragmentManager, String permissionTitle, String permissionTips, CallBack callBack) {
        try {
            PermissionsTipsDialog permissionsTipsDialog = null;

            // The threshold here is 33, the level that introduced READ_MEDIA_IMAGES; changing
            // it alters which branch older devices take.
            if(Build.VERSION.SDK_INT >= 33){
                RxPermissions rxPermissions = new RxPermissions(activity);
                if(!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)){
                    permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                    permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
                }

                final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
                // Only READ_MEDIA_IMAGES is requested on this branch; the legacy storage pair is
                // not asked for here.
                new RxPermissions(activity).request(Manifest.permission.READ_MEDIA_IMAGES).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callBack != null){
                            callBack.callback(aBoolean.booleanValue());
                        }
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }
                });
            }else{
                RxPermissions rxPermissions = new RxPermissions(activity);
                boolean hasExternalWritePermission = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean hasExternalReadPermission = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The dialog shows only when neither storage permission is held. For example, if
                // write is granted and read is not, the dialog is skipped, yet the request below
                // still asks for both and reports false unless both end up granted.
                if (!hasExternalWritePermission && !hasExternalReadPermission) {
                    permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                    permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
                }

                final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
                // Requests the shared legacy pair; RxPermissions emits one boolean, which is true
                // only if both are granted.
                new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callBack != null){
                            callBack.callback(aBoolean.booleanValue());
                        }
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 权限申请认证.
     * @param activity
     * @param fragmentManager
     * @param permissionTitle 权限提示显示标题
     * @param permissionTips 权限用途提醒信息，可根据权限进行定制 如：拍摄照片
     * @param callBack  回调体
     */
    public void requestBlueToutchPermissions(FragmentActivity activity, final FragmentManager fragmentManager, String permissionTitle, String permissionTips, CallBack callBack){

        try {
            PermissionsTipsDialog permissionsTipsDialog = null;

            // From level 31 the three Bluetooth runtime permissions are requested. The dialog
            // shows only when none of the three is held, so a partial grant brings up the system
            // prompt without the explanation.
            if(Build.VERSION.SDK_INT >= 31){
                RxPermissions rxPermissions = new RxPermissions(activity);
                boolean scan = rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN);
                boolean connect = rxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT);
                boolean advertise = rxPermissions.isGranted(Manifest.permission.BLUETOOTH_ADVERTISE);
                if (!scan && !connect && !advertise) {
                    permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                    permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
                }

                final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
                new RxPermissions(activity).request(bluepermissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callBack != null){
                            callBack.callback(aBoolean.booleanValue());
                        }
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }
                });

            }else if(Build.VERSION.SDK_INT >= 23){
                // Levels 23 to 30 have no Bluetooth runtime permissions, so location is requested
                // instead, with the same dialog rule: it shows only when neither location
                // permission is held.
                RxPermissions rxPermissions = new RxPermissions(activity);
                boolean rxPermissions1 = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                boolean rxPermissions2 = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (!rxPermissions1&& !rxPermissions2) {
                    permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                    permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
                }
                final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
                new RxPermissions(activity).request(localpermissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callBack != null){
                            callBack.callback(aBoolean.booleanValue());
                        }
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }
                });
            }else{
                // Below level 23 permissions are granted at install time, so success is reported
                // at once, with no dialog and no request.
                if(callBack != null){
                    callBack.callback(true);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 权限申请认证.
     * @param fragment
     * @param fragmentManager
     * @param permissionTitle 权限提示显示标题
     * @param permissionTips 权限用途提醒信息，可根据权限进行定制 如：拍摄照片
     * @param callBack  回调体
     */
    public void requestFragmentSdCardPermissions(Fragment fragment, final FragmentManager fragmentManager, String permissionTitle, String permissionTips, CallBack callBack){

        try {
            // Fragment-scoped RxPermissions. Unlike requestActivitySdCardPermissions there is no
            // platform-level branch, so the legacy storage pair is requested on every level,
            // including 33 and above.
            RxPermissions rxPermissions = new RxPermissions(fragment);
            boolean hasExternalWritePermission = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean hasExternalReadPermission = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            PermissionsTipsDialog permissionsTipsDialog = null;
            if (!hasExternalWritePermission && !hasExternalReadPermission ) {
                permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
            }

            final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
            new RxPermissions(fragment).request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(callBack != null){
                        callBack.callback(aBoolean.booleanValue());
                    }
                    // The captured flags repeat the condition that created the dialog, so this
                    // dismisses only a dialog that this call showed.
                    if(!hasExternalWritePermission && !hasExternalReadPermission){
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 权限申请认证.
     * @param fragment
     * @param fragmentManager
     * @param permissionTitle 权限提示显示标题
     * @param permissionTips 权限用途提醒信息，可根据权限进行定制 如：拍摄照片
     * @param permission 要申请的权限类型
     * @param callBack  回调体
     */
    public void requestFragmentPermissions(Fragment fragment, final FragmentManager fragmentManager, String permissionTitle, String permissionTips, String permission, CallBack callBack){

        try {
            RxPermissions rxPermissions = new RxPermissions(fragment);
            // Captured before the request, so the consumer can tell whether this call showed the
            // tips dialog.
            boolean grant = rxPermissions.isGranted(permission);
            PermissionsTipsDialog permissionsTipsDialog = null;
            if (!grant) {
                permissionsTipsDialog = PermissionsTipsDialog.newInstance().setTitle(permissionTitle).setContentText(permissionTips);
                permissionsTipsDialog.show(fragmentManager, "PermissionsTipsDialog");
            }

            final PermissionsTipsDialog finalPermissionsTipsDialog = permissionsTipsDialog;
            new RxPermissions(fragment).request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(callBack != null){
                        callBack.callback(aBoolean.booleanValue());
                    }
                    if(!grant){
                        if(finalPermissionsTipsDialog != null){
                            finalPermissionsTipsDialog.dismiss();
                        }
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}

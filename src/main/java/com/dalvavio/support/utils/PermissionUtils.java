/*
 * Runtime permission helpers built on the support library. requestPermissions checks on the UI
 * thread whether every permission is granted. If so it calls the callback at once; otherwise it
 * hands the callback to the base activity under the request code and asks the system. The other
 * methods only query the current state.
 */
package com.dalvavio.support.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalvavio.support.ui.activity.MnjBaseActivity;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 请求应用权限
     * @param activity
     * @param requiredPermission
     * @param requestCode
     * @param callback
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(final Activity activity, final String requiredPermission, final int requestCode, final PermissionCallback callback){


        requestPermissions(activity, new String[]{requiredPermission}, requestCode, callback);
    }

    /**
     * 请求应用权限
     * @param activity
     * @param requiredPermissions
     * @param requestCode
     * @param callback
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Activity activity, final String[] requiredPermissions, final int requestCode, final PermissionCallback callback){

        // runOnUiThread runs this at once when already on the UI thread, and otherwise posts it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(!hasPermissions(activity,requiredPermissions)){

                        // Only a base activity keeps the callback for the result; with any other
                        // activity it is not called on this path.
                        if (activity instanceof MnjBaseActivity){
                            ((MnjBaseActivity)activity).addPermissionCallback(requestCode,callback);
                        }

                        ActivityCompat.requestPermissions(activity, requiredPermissions,requestCode);
                        return;
                    }
                }catch (Throwable e){
                }
                // Reached when all permissions are held and also when the check or request threw;
                // a null callback is skipped.
                if(callback!=null){
                    callback.onGranted();
                }
            }
        });

    }


    /**
     * 检查应用所需请求的权限是否都已获取
     * @param activity
     * @param requiredPermissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Activity activity, String[] requiredPermissions){
        // An empty array gives true; once one permission is missing the loop stops.
        boolean result = true;
        for (String permission : requiredPermissions) {
            if(!result){
                break;
            }
            result = result && ContextCompat.checkSelfPermission(activity,permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }


    /**
     * 检查应用所需请求的权限是否都已获取
     * @param activity
     * @param permission
     */
    public static boolean hasPermission(Activity activity, String permission){
        // Starts true, so if the check throws, the permission is reported as held after the trace
        // is printed.
        boolean result = true;
        try {
            result = hasPermissions(activity,new String[]{permission});
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True only when every listed permission is both denied and without a rationale to show. With
     * two such permissions out of two it is true, one of two gives false, and an empty list gives
     * true since 0 equals 0.
     */
    public static boolean isPermanentlyDenied(Activity activity, String... requiredPermissions) {
        int permanentlyDeniedCount = 0;
        for (String permission : requiredPermissions) {
            boolean shouldShowRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity
                    , permission);
            boolean denied = ContextCompat.checkSelfPermission(activity, permission) ==
                    PackageManager.PERMISSION_DENIED;
            if (!shouldShowRequestRationale && denied) {
                permanentlyDeniedCount++;
            }
        }
        //if all of required permissions are permanently denied
        return permanentlyDeniedCount == requiredPermissions.length;
    }



    /**
     * requestPermissions calls it at once when every permission is already granted.
     */
    public static interface PermissionCallback{
        void onGranted();
    }


}

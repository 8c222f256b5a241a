/*
 * Stand-in for the UMeng share SDK, which no registry serves: tells whether a platform's client
 * app is installed (asking the package manager) and takes the activity results that a client
 * would send back. This host hands no share to a client app, so no result of its own ever comes
 * back through onActivityResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * 平台客户端是否已安装
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Results for shares handed to a client app. No share leaves this host, so the request codes
     * that arrive here belong to the caller and are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

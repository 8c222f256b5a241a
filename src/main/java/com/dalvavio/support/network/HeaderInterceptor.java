package com.dalvavio.support.network;

import android.os.Build;

import com.dalvavio.support.app.MNJBaseApplication;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 公共请求头: adds to every API request the same common headers that MnjBaseWebViewActivity sends
 * with its pages (location, device, channel, version, platform and the user id).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        MNJBaseApplication instance = MNJBaseApplication.getInstance();
        int userId = MNJBaseApplication.getUid();
        Request.Builder builder = chain.request().newBuilder();
        header(builder, "X-M-Lng", MNJBaseApplication.getLongitude() + "");
        header(builder, "X-M-Lat", MNJBaseApplication.getLatitude() + "");
        header(builder, "X-M-Device", instance.getImei());
        header(builder, "X-M-Vendor", Build.DEVICE);
        header(builder, "X-M-Channel", instance.getChannel());
        header(builder, "X-M-Version", MNJBaseApplication.getVersionCode() + "");
        header(builder, instance.getApp_header(), userId == 0 ? "" : (userId + ""));
        header(builder, "X-M-Platform", "Android");
        return chain.proceed(builder.build());
    }

    /**
     * OkHttp refuses a null name or value, so a header whose value is not known yet is left out.
     */
    private static void header(Request.Builder builder, String name, String value) {
        if (name != null && value != null) {
            builder.header(name, value);
        }
    }
}

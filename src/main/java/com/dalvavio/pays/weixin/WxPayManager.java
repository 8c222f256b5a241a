/*
 * Sends WeChat payment requests through one shared SDK handle. getInstance creates the manager on
 * first use and registers the app id. pay copies server-supplied order fields into a PayReq and
 * sends it to the WeChat app. If the app is missing or too old for payment, it instead shows a
 * toast and tells the activity that payment exited.
 */
package com.dalvavio.pays.weixin;

import android.content.Context;
import android.widget.Toast;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.activity.BasePayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WxPayManager {

    private static WxPayManager instance;
    /**
     * Only the application context is kept, so the long-lived instance holds no reference to an
     * activity.
     */
    private Context appContext;
    final IWXAPI api;

    private WxPayManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(context.getString(R.string.wexin_app_id));
        appContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static WxPayManager getInstance(Context context) {
        if(instance == null) {
            instance = new WxPayManager(context);
        }
        return instance;
    }

    public void pay(Map<String, String> value, BasePayActivity activity) {
        PayReq request = new PayReq();
        // Each field is read by its lowercase key from the map, and a key missing from the map
        // leaves that field null.
        request.appId = value.get("appid");
        request.sign = value.get("sign");
        request.partnerId = value.get("partnerid");
        request.prepayId = value.get("prepayid");
        request.packageValue = value.get("package");
        request.nonceStr = value.get("noncestr");
        request.timeStamp = value.get("timestamp");
        request.extData = value.get("extra_data");

        // The app id is registered again before every request, not only at construction.
        api.registerApp(appContext.getString(R.string.wexin_app_id));
        // The request is sent only if the WeChat app is installed and its supported API level is
        // at least the SDK's payment minimum. The outcome is not returned by this method.
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            api.sendReq(request);
        } else {
            Toast.makeText(appContext, "未安装微信", Toast.LENGTH_SHORT).show();
            if(activity != null) {
                // With a null activity, only the toast is shown.
                activity.onPayExit();
            }
        }
    }
}

/*
 * Web view screen for the shopkeeper app. It adds the shop and shopkeeper identity to the headers
 * sent with page requests, registers shop-specific JavaScript bridge handlers on top of the base
 * ones, passes a picked result back to the page, and shows its own animated loading dialog.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bridge.ShopkeeperJsBridge;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.activity.MnjBaseWebViewActivity;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.Profile;

import org.json.JSONObject;

public class ShopkeeperWebViewActivity extends MnjBaseWebViewActivity {

    @Override
    protected void putRequestHeaders(JSONObject jsonObject) throws Exception {
        // Base headers go in first and these keys are added after; name and phone are left out
        // until a profile is loaded.
        super.putRequestHeaders(jsonObject);
        jsonObject.put("shop_id", MNJApplication.getShopId());
        jsonObject.put("s_id", MNJApplication.getId());
        jsonObject.put("shopKeeperType", MNJApplication.getShopKeeperType());

        Profile profile = MNJApplication.getProfile();
        if (profile != null) {
            jsonObject.put("shopkeeper_name", profile.getName());
            jsonObject.put("shopkeeper_phone", profile.getPhone());
        }
    }

    @Override
    protected void setupBridgeHandlers() {
        // Base handlers are set up first on jsBridge, then ShopkeeperJsBridge registers its own on
        // the same bridge.
        super.setupBridgeHandlers();

        ShopkeeperJsBridge shopkeeperJsBridge = new ShopkeeperJsBridge(this, webView);

        shopkeeperJsBridge.registerHandlers(jsBridge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 (RESULT_CANCELED) returns early, so data is read only for accepted
        // results.
        if (resultCode == 0) {
            return;
        }
        // For request 5874 the "data" extra is handed to the page's selectBeautician handler.
        if (requestCode == 5874) {
            String stringExtra = data.getStringExtra("data");
            jsBridge.callHandler("selectBeautician", stringExtra);
        }
    }

    /**
     * Builds the dialog once and keeps it, so later calls while loadingDialog is set do nothing.
     * The content view is set after show() because the progress dialog builds its own layout when
     * first shown, which would replace an image set earlier; the image is an 80dp square animation
     * loaded by Glide.
     */
    @Override
    public void showLoadingDialog(String info) {

        if (null == loadingDialog) {
            loadingDialog = new ProgressDialog(host, R.style.style_progress_dialog);
            loadingDialog.setTitle("");
            loadingDialog.setMessage("");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(null);
            loadingDialog.show();

            ImageView imageView = (ImageView) LayoutInflater.from(host).inflate(R.layout.dialog_progress_sk, null);
            int width = DensityUtils.dip2px(host, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);

            Glide.with(getContext()).load(R.drawable.sk_loading).placeholder(R.drawable.sk_loading).error(R.drawable.sk_loading).crossFade()
                    .into(imageView);
            loadingDialog.setContentView(imageView, params);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reads the first part of Constants.getHost(), the local host string here, not the activity
     * field. Only a host of exactly three dot-separated parts whose first part is "om", "dev" or
     * "test" returns that part. So "test.x.y" gives "test", while "x.y", "stage.x.y" or any
     * exception give "om".
     */
    public String resolveEnvironment() {
        String[] environments = new String[]{"om", "dev", "test"};
        String host = Constants.getHost();
        String mark = "om";
        try {
            String[] splits = host.trim().split("\\.");
            if (splits.length == 3) {
                for (String env : environments) {
                    if (splits[0].trim().equals(env.trim())) {
                        mark = env;
                        return mark;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "om";
    }
}

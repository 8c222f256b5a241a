/*
 * Starts the app, prepares a temporary chat login for visitors without a token, and routes to the
 * first screen. initData either reuses a stored temp chat id or asks AppPresenter for one; that
 * result comes back through setResultData, where it is stored and used to log in. goToMain sends
 * visitors without a token to the guide or login screen, and signed-in users to a deep-linked page
 * or home, then closes the splash. loginPresenter is created in initViews and read in initData, so
 * that order is required.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.shopkeeper.ui.login.GuideActivity;
import com.dalvavio.shopkeeper.ui.login.LoginActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.AppPresenter;
import com.dalvavio.support.ui.activity.SplashActivity;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopKeeperSplashActivity extends SplashActivity {
	private AppPresenter loginPresenter;

	@Override
	protected void initViews() {
		super.initViews();
		loginPresenter = new AppPresenter(this);
	}

	@Override
	protected void initData() {
		super.initData();
		String token = SharedPreferencesUtil.getStringOrEmpty("token");
        String tempChatId = SharedPreferencesUtil.getStringOrEmpty("temp_chat_id");
        // With a token nothing happens here. A stored temp chat id is reused, so the id request is
        // made only on a tokenless start with no saved id.
        if(TextUtils.isEmpty(token) ){
            if(TextUtils.isEmpty(tempChatId)){
                String imei = MNJBaseApplication.getInstance().getImei();
                String type = getStringById(R.string.app_type);
                loginPresenter.getChatId(imei, type);
            }else {
                MNJApplication.getInstance().doEMLogin(tempChatId, tempChatId);
            }
        }
	}

	@Override
	public synchronized void setResultData(String purpose, Object result) {
		super.setResultData(purpose, result);
		// Responses for other purposes go only to the base handler.
		if(purpose.equalsIgnoreCase("getChatId")){
			// The getChatId result must be an ApiResult. Its chat id is saved for later starts and
			// passed as both arguments of the login.
			ApiResult map = (ApiResult) result;
			String chat_id = map.getChatId();
			SharedPreferencesUtil.putString("temp_chat_id", chat_id);
			MNJApplication.getInstance().doEMLogin(chat_id, chat_id);
		}
	}

	@Override
	protected void goToMain() {
		// Skipped once the activity is finishing, so a repeated call does not navigate twice.
		if (!isFinishing()) {
			if (MNJApplication.getToken() == null) {
				String firstRun = SharedPreferencesUtil.getStringOrEmpty("first_run");
				// The guide shows when first_run is empty or differs from the current version
				// name, so each new version shows it again; only a matching value goes straight to
				// login.
				if(TextUtils.isEmpty(firstRun)){
					ActivityNavigator.startActivity(host, GuideActivity.class);
				}else if(!firstRun.equals(MNJApplication.getVersionName())){
					ActivityNavigator.startActivity(host, GuideActivity.class);
				}else{
					ActivityNavigator.startActivity(host, LoginActivity.class);
				}
			} else {
				Uri data = getIntent().getData();
				// Deep links are routed by path. The two web-page paths also require the embedded
				// url to be on the app's own host; otherwise the user lands on home.
				if (data != null && "/h5".equals(data.getPath()) && isOwnHost(data)) {
					Bundle bundle = new Bundle();
					JSONObject jsonObject = new JSONObject();
					try {
						// The greedy pattern removes everything up to and including the last url=.
						// A link ending in url=<page>?id=7 yields <page>?id=7 and an id of 7,
						// while a link with no url= is kept whole.
						String url = data.toString().replaceAll(".*url=", "");
						bundle.putString("url", url);
						jsonObject.put("shop_id", MNJApplication.getShopId());
						jsonObject.put("shopkeeper_id", MNJApplication.getId());
						jsonObject.put("id", Uri.parse(url).getQueryParameter("id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If building the JSON fails part way, the keys already added are still sent.
					bundle.putString("data", jsonObject.toString());
					bundle.putBoolean("share", true);
					ActivityNavigator.startActivityForResult(host, ShopkeeperWebViewActivity.class, 432, bundle);
				} else if (data != null && "/h5-detail".equals(data.getPath()) && isOwnHost(data)) {
					Bundle bundle = new Bundle();
					String url = data.toString().replaceAll(".*url=", "");
					// app_type is appended only when the url already has a query; a url without ?
					// is passed unchanged.
					if (url.contains("?")) url += "&app_type=android";
					bundle.putString("url", url);
					ActivityNavigator.startActivity(host, ProductH5DetailActivity.class, bundle);
				} else if (data != null && "/confirm-order".equals(data.getPath())) {
					List<BOrderItem> orderItems = new ArrayList<BOrderItem>();
					BOrderItem orderItem = new BOrderItem();
					orderItem.setTargetId(NumberUtils.parseInt(data.getQueryParameter("targetId")));
					orderItem.setTargetType(data.getQueryParameter("targetType"));
					orderItem.setQuantity(NumberUtils.parseInt(data.getQueryParameter("quantity")));
					orderItem.setCooperateId(NumberUtils.parseInt(data.getQueryParameter("cooperateId")));
					orderItems.add(orderItem);
					Bundle bundle = new Bundle();
					bundle.putString("data", JsonUtils.toJson(orderItems));
					ActivityNavigator.startActivity(host, ConfirmOrderActivity.class, bundle);
				} else {
					ActivityNavigator.startActivity(host, HomeActivity.class);
				}
			}
			// Runs after any branch, so the splash is closed once the next screen has been
			// started.
			finish();
		}
	}

	/** 深链接带来的网址只有在应用自己的服务器上时才打开，别处的网址照常进入首页 */
	private static boolean isOwnHost(Uri data) {
		// Uses the same url extraction as goToMain, so a link without url= is judged by its own
		// host.
		String url = data.toString().replaceAll(".*url=", "");
		return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse("http://" + Constants.getHost()).getHost());
	}

	@Override
	protected void overridePageAnimation() {
		// Enter and exit animations applied to this screen's transition.
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}

/*
 * Application class that keeps the current shop and user profile in memory and backs them with
 * JSON in SharedPreferences under "ShopItem" and "UserProfile". onCreate sets the API path,
 * publishes the instance and reloads the profile. getShopItem loads the shop lazily from
 * preferences on first use. logOut removes both stored entries, and clear drops both in-memory
 * copies.
 */
package com.dalvavio.shopkeeper.app;

import android.text.TextUtils;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ShopItem;

public class MNJApplication extends MNJBaseApplication {

	private static MNJApplication instance;

	public Profile userProfile;


	/**
	 * The in-memory shop is checked first, then the stored JSON. A parsed result is cached through
	 * setShopItem, which also writes the same JSON back. If parsing fails, the trace is printed
	 * and null is returned.
	 */
	public static ShopItem getShopItem() {
		MNJApplication application = getInstance();
		ShopItem shopItem = null;
		if (application != null) {
			shopItem = application.shopItem;
		}
		if (shopItem == null) {
			try {
				String json = SharedPreferencesUtil.getStringOrEmpty("ShopItem");
				if (!TextUtils.isEmpty(json)) {
					shopItem = getGson().fromJson(json, ShopItem.class);
					setShopItem(shopItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return shopItem;
	}

	public static void setShopItem(ShopItem item) {
		MNJApplication application = getInstance();
		// Before onCreate has set the instance, this does nothing. A null item clears only the
		// memory copy, so the next getShopItem reloads the stored JSON.
		if (application != null) {
			application.shopItem = item;
			if (item != null) {
				SharedPreferencesUtil.putString("ShopItem", getGson().toJson(item));
			}
		}
	}

	public static String getShopKeeperType() {
		ShopItem shopItem = getShopItem();
		// Both of these fall back to a fixed value when no shop is available: "2" for the type and
		// 0 for the id.
		return shopItem == null ? "2" : shopItem.getExtraShopkeeperType();
	}

	public static int getShopId() {
		ShopItem shopItem = getShopItem();
		return shopItem == null ? 0 : NumberUtils.intValue(shopItem.getShopId());
	}

	@Override protected String getBuglyAppId() {
		return "39f29fd665";
	}

	@Override
	public int getShopID() {
		return getShopId();
	}

	private ShopItem shopItem;


	@Override public void onCreate() {
		// The path is assigned before super.onCreate(), so it is already set when base startup
		// runs.
		Constants.API_VERSION_PATH = "/v4";
		super.onCreate();
		instance = this;
		// Only the profile is loaded here. The shop is loaded on demand by getShopItem.
		String profileJson = SharedPreferencesUtil.getStringOrEmpty("UserProfile");
		if (!TextUtils.isEmpty(profileJson)) {
			userProfile = getGson().fromJson(profileJson, Profile.class);
		}
	}

	public static MNJApplication getInstance() {
		return instance;
	}

	@Override
	public void logOut() {
		super.logOut();
		SharedPreferencesUtil.remove("UserProfile");
		SharedPreferencesUtil.remove("ShopItem");
	}

	/**
	 * This clears only memory. The stored JSON remains until logOut removes it, so getShopItem can
	 * restore the shop after clear.
	 */
	@Override public void clear() {
		super.clear();
		shopItem = null;
		userProfile = null;
	}
}

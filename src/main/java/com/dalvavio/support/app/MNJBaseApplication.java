/*
 * An Application base that owns process-wide state. onCreate stores the singleton, derives the
 * debug flag, hands the context to ApiSession, opens the local database, reads the device id,
 * starts tracking live activities and initialises the IM manager. The static helpers read the
 * singleton, so they work only after onCreate. The token and profile are cached in static fields:
 * they are loaded lazily from preferences on the first read and written through on every set.
 * setToken also passes the token to ApiSession.
 */
package com.dalvavio.support.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalvavio.support.ApiSession;
import com.dalvavio.support.bean.LocationRecord;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.db.DbUtil;
import com.dalvavio.support.im.ImManager;
import com.dalvavio.support.service.BDGpsService;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.Profile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

/**
 * 应用基类：保存登录令牌、用户资料、所选城市和设备信息，令牌与资料存在 SharedPreferences 中
 * （"token"、"UserProfile"），退出登录时一并清除。
 */
public abstract class MNJBaseApplication extends Application {

    /**
     * The fallback device id, used whenever none can be read.
     */
    private static final String NO_IMEI = "000000000000000";

    /**
     * Assigned in onCreate; the static helpers dereference it directly.
     */
    private static MNJBaseApplication instance;

    private static Gson gson;

    /** 是否使用 HTTPS 访问服务器。 */
    public static boolean isSupportHTTPs = false;

    /**
     * Null means either not loaded yet or logged out; getToken tries the preferences again
     * whenever it is null.
     */
    private static Token token;

    private static Profile profile;

    private static GeneralItem selectCity;

    private static LocationRecord gpsInfo;

    public boolean isDebug;

    public boolean imInitSuccess;

    public boolean imLoginSuccess;

    public String imUserName;

    public String imPass;

    /** 最近一次下载任务的 id（DownloadManager）。 */
    public long enqueue;

    /** 最近一次支付的订单号，支付成功后上报。 */
    public String order;

    private String imei;

    /**
     * Activities that were created and not yet destroyed; the lifecycle callbacks below fill it,
     * and exitApp uses it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MNJBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Taken from the debuggable flag in the installed package's manifest.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ApiSession.getInstance().setContext(this);
        // the local cache (download_cache, locale_cache, submit_cache) that DbUtil serves
        DbUtil.open(this, Constants.getDatabaseFilePath(), 1);
        // Read once at start-up; a permission granted later has no effect until initIMEI runs
        // again.
        initIMEI();
        // Only activities created after this registration are tracked.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal stops destroyed activities from staying in the list and being finished
                // again by exitApp.
                activities.remove(activity);
            }
        });
        ImManager.getInstance().init2(this);
    }

    protected abstract String getBuglyAppId();

    /** 当前店铺的 id。 */
    public abstract int getShopID();

    public static Gson getGson() {
        // Created on first use and shared by every later call.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static String getPackageNameName() {
        return instance.getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            // A failed lookup returns null, which the version getters turn into "" and 0.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** 渠道名，取自 manifest 的 meta-data "CHANNEL"，没有时为空串。 */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf also handles meta-data that Android parsed as a number rather than a
            // string.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 网页请求中携带用户 id 的请求头名。 */
    public String getApp_header() {
        return "X-M-Uid";
    }

    /** 读取设备号；没有读取电话状态的权限时为 "000000000000000"。 */
    @SuppressWarnings("MissingPermission")
    public void initIMEI() {
        String deviceId = null;
        // Without the permission the telephony service is not asked at all. With it, any exception
        // from the call is caught and treated as no id.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = manager == null ? null : manager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null id and an empty id both fall back to NO_IMEI.
        imei = TextUtils.isEmpty(deviceId) ? NO_IMEI : deviceId;
    }

    public String getImei() {
        return imei;
    }

    // ---- 登录令牌与用户 ----

    public static Token getToken() {
        if (token == null) {
            // An empty stored value means nothing was saved, so the field stays null and the next
            // call reads the preferences again.
            String json = SharedPreferencesUtil.getStringOrEmpty("token");
            if (!TextUtils.isEmpty(json)) {
                token = getGson().fromJson(json, Token.class);
            }
        }
        return token;
    }

    /** 保存令牌，之后的请求都带上它。 */
    public static void setToken(Token newToken) {
        token = newToken;
        // Null removes the stored key instead of writing Gson's "null" text; memory, preferences
        // and ApiSession are updated together.
        if (newToken == null) {
            SharedPreferencesUtil.remove("token");
        } else {
            SharedPreferencesUtil.putString("token", getGson().toJson(newToken));
        }
        ApiSession.getInstance().setAuthToken(newToken);
    }

    /** 登录用户的 id，未登录时为 null。 */
    public static Integer getId() {
        Token current = getToken();
        // Reads through getToken, so a token saved in an earlier run is loaded here.
        return current == null ? null : current.getId();
    }

    /** 登录用户的 id，未登录时为 0。 */
    public static int getUid() {
        Integer id = getId();
        // With no login this gives 0 rather than null, for callers that need a primitive.
        return id == null ? 0 : id;
    }

    public static Profile getProfile() {
        if (profile == null) {
            // The same lazy load as getToken, under the "UserProfile" key.
            String json = SharedPreferencesUtil.getStringOrEmpty("UserProfile");
            if (!TextUtils.isEmpty(json)) {
                profile = getGson().fromJson(json, Profile.class);
            }
        }
        return profile;
    }

    public static void setProfile(Profile newProfile) {
        profile = newProfile;
        // Unlike setToken, null is not removed: Gson writes the text "null", which getProfile
        // later reads back as null.
        SharedPreferencesUtil.putString("UserProfile", getGson().toJson(newProfile));
    }

    public static void setUser(User user) {
        // The user is kept only in ApiSession; nothing here saves it.
        ApiSession.getInstance().setUser(user);
    }

    public static User getLoginUser() {
        return ApiSession.getInstance().getUser();
    }

    /** 退出登录：清除令牌和资料，之后的请求改用应用的默认令牌。 */
    public void logOut() {
        // The order matters. setToken(null) clears the token in memory, in storage and in the
        // session. Next the profile key goes, and then clear() drops the cached profile; without
        // that step getProfile would still return the old one.
        setToken(null);
        SharedPreferencesUtil.remove("UserProfile");
        clear();
    }

    /** 只清除内存中的登录信息。 */
    public void clear() {
        // Preferences are not touched, so the next getToken or getProfile reloads whatever is
        // still stored.
        token = null;
        profile = null;
    }

    public static void LogOut() {
        instance.logOut();
    }

    /** 关闭所有页面，从启动页重新打开应用。 */
    public static void RestartApp() {
        // The launch intent can be null, in which case nothing happens. NEW_TASK is needed when
        // starting from an application context, and CLEAR_TASK removes the existing task's
        // activities before the launcher activity starts.
        Intent intent = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(intent);
        }
    }

    /** 关闭所有打开的页面。 */
    public void exitApp() {
        // Iterates over a copy, because finishing leads to onActivityDestroyed removing entries
        // from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** 以 userName/password 登录聊天服务（在后台服务中进行）。 */
    public void doEMLogin(String userName, String password) {
        // The credentials are kept in these fields and also passed to ImLoginService as the "name"
        // and "pass" extras.
        imUserName = userName;
        imPass = password;
        Intent intent = new Intent(this, com.dalvavio.support.im.ImLoginService.class);
        intent.putExtra("name", userName);
        intent.putExtra("pass", password);
        startService(intent);
    }

    // ---- 城市与定位 ----

    public static GeneralItem getSelectCity() {
        return selectCity;
    }

    public static void setSelectCity(GeneralItem city) {
        selectCity = city;
    }

    public static String getSelectCityName() {
        // With no city selected the name is empty.
        return selectCity == null ? "" : selectCity.getName();
    }

    public static int getSelectCityCode() {
        // A missing city, or a city without an id, gives 0.
        return selectCity == null || selectCity.getId() == null ? 0 : selectCity.getId();
    }

    /** 最近一次定位结果，还没有定位时为 null。 */
    public LocationRecord getGpsInfo() {
        // Returns the same static field that setGpsInfo writes, though it is read through an
        // instance.
        return gpsInfo;
    }

    public static void setGpsInfo(LocationRecord record) {
        gpsInfo = record;
    }

    public static String getGpsCityName() {
        // Gives an empty string when there is no fix, or when the fix has no city.
        return gpsInfo == null || gpsInfo.getCity() == null ? "" : gpsInfo.getCity();
    }

    /** 最近一次定位的纬度（BDGpsService 保存），还没有定位时为 0。 */
    public static double getLatitude() {
        // Read from the preferences, not from gpsInfo.
        return NumberUtils.parseDouble(SharedPreferencesUtil.getStringOrEmpty(BDGpsService.KEY_LATITUDE));
    }

    public static double getLongitude() {
        // Works like getLatitude, under BDGpsService.KEY_LONGITUDE.
        return NumberUtils.parseDouble(SharedPreferencesUtil.getStringOrEmpty(BDGpsService.KEY_LONGITUDE));
    }
}

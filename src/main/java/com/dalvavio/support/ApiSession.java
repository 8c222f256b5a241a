/*
 * Holds one process-wide session: an Android context, the logged-in user (kept in memory and saved
 * as JSON under the preference key "MNJ_USER"), and an API client built on first use. getRetrofit
 * builds the client once, preferring a token saved under preference "token" over the package-based
 * token from getAppToken, and setAuthToken later swaps the key on that built client. setContext
 * has to run before getRetrofit or getAppToken, or the default token is chosen.
 */
package com.dalvavio.support;

import android.content.Context;
import android.text.TextUtils;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.network.HeaderInterceptor;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.squareup.okhttp.Interceptor;

import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

import retrofit.ApiClient;

public class ApiSession {

    /**
     * Created on first getInstance call and reused afterwards, so every caller shares the fields
     * below.
     */
    private static ApiSession instance;

    private Context context;

    private User user;

    /**
     * Null until getRetrofit first runs, after which the same client is returned and only its API
     * key changes via setAuthToken.
     */
    private ApiClient retrofit;

    private ApiSession() {
    }

    public static ApiSession getInstance() {
        if (instance == null) {
            instance = new ApiSession();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取context对象
     */
    public Context getContext() {
        return context;
    }

    public User getUser() {
        // The preference is read only while no user is held in memory; afterwards the cached
        // object is returned without touching storage.
        if(user == null){
            String cache = SharedPreferencesUtil.getString("MNJ_USER", "");
            user = JsonUtils.fromJson(cache, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = null;
        this.user = user;
        // Saving the JSON lets getUser restore the user after the in-memory field is lost, for
        // example in a new process.
        SharedPreferencesUtil.putString("MNJ_USER",JsonUtils.toJson(this.user));
    }

    public ApiClient getRetrofit() {
        if (retrofit == null) {
            // Starts with the package-based token; it is replaced only when the saved "token" JSON
            // parses to a non-empty token, so a saved model whose token is empty still uses the
            // app token.
            String token = getAppToken();
            String tokenStr = SharedPreferencesUtil.getString("token", "");
            // 已保存的用户token优先，否则使用应用默认token
            if (!TextUtils.isEmpty(tokenStr)){
                Token tokenModel = JsonUtils.fromJson(tokenStr, Token.class);
                String savedToken = tokenModel.getToken();
                if (!TextUtils.isEmpty(savedToken)){
                    token = savedToken;
                }
            }

            // The token is read only here, so a later change to the "token" preference does not
            // reach an existing client; setAuthToken is what updates it.
            retrofit = new ApiClient("defaultAccess", token);
            String baseUrl = MNJBaseApplication.isSupportHTTPs ? Constants.getHttpsBaseUrl() : Constants.getHttpBaseUrl();
            retrofit.getAdapterBuilder().setEndpoint(baseUrl);
            // Sits inside the null check, so the header interceptor is added once per client.
            retrofit.getOkClient().interceptors().add(new HeaderInterceptor());
        }
        return retrofit;
    }

    public void setAuthToken(Token tokenModel) {
        // Before getRetrofit has built a client nothing changes; that client will read its token
        // from preferences when it is built.
        if (retrofit != null) {
            // 只更新第一个ApiKeyAuth
            for (Interceptor interceptor : retrofit.getApiAuthorizations().values()) {
                if (interceptor instanceof ApiKeyAuth) {
                    ApiKeyAuth keyAuth = (ApiKeyAuth) interceptor;
                    // A null token model puts the package-based app token back.
                    keyAuth.setApiKey(tokenModel == null ? getAppToken() : tokenModel.getToken());
                    break;
                }
            }
        }
    }

    /**
     * Chooses the token by package name; without a context, or for another package, the default
     * token is returned.
     */
    public String getAppToken(){
        String token = "YOUR_DEFAULT_API_TOKEN";
        if (context != null){
            String pkgName = context.getPackageName();
            if ("com.dalvavio.beautician".equals(pkgName)) {
                token = "YOUR_BEAUTICIAN_API_TOKEN";
            } else if ("com.dalvavio.shopkeeper".equals(pkgName)) {
                token = "YOUR_SHOPKEEPER_API_TOKEN";
            }
        }
        return token;
    }
}

/*
 * Connects the JavaScript handler names a web page can call to native actions: opening a chat,
 * choosing beauticians, refreshing shop information, passing product data, asking for the host
 * type and opening an H5 detail page. Each handler gets the page's data string and a callback that
 * may be null. Most handlers parse the data as JSON and catch parse errors themselves, so a bad
 * payload leads to no action or to navigation with incomplete extras. Handlers that depend on the
 * host activity check its type first and do nothing when the type does not match.
 */
package com.dalvavio.shopkeeper.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.TraceEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.activity.menu.addcustomer.MultipleChoiceBeauticianListActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.support.common.WebViewJsHandler;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.activity.MnjBaseWebViewActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.WebViewJavascriptBridge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js bridge
 */
public class ShopkeeperJsBridge extends WebViewJsHandler {
    /**
     * Hands the hosting activity and WebView to the base class; the handlers below reach the
     * activity through the inherited activity field.
     */
    public ShopkeeperJsBridge(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * Each name passed to registerHandler is the string the page uses to call that handler;
     * changing a name breaks the matching page call.
     */
    @Override
    public void registerHandlers(WebViewJavascriptBridge bridge) {

        /**
         * 发起会话
         * {"id": ..., "name": ..., "image": ...}
         */
        bridge.registerHandler("startChat", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // Only activities based on MnjBaseActivity start a chat; for any other host the
                // call is ignored.
                if (ShopkeeperJsBridge.this.activity instanceof MnjBaseActivity) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // optString returns "" for a missing key, so a payload without id, name or
                        // image still opens the chat with empty extras.
                        String id = json.optString("id");
                        String name = json.optString("name");
                        String image = json.optString("image");
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", id);
                        bundle.putString("title", name);
                        bundle.putString("extra_other_image",image);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing chat activity
                        // already in the task instead of stacking a new copy.
                        ActivityNavigator.startActivity(ShopkeeperJsBridge.this.activity, ShopKeeperEMChatActivity.class, bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }catch (Exception e){
                        Logger.error(e.getMessage());
                    }
                }
            }
        });

        /**
         * 美容师 id 列表 data
         示例：
         [{id: 1},{id: 2}]
         */
        bridge.registerHandler("selectBeautician", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                Bundle bundle = new Bundle();
                // The shop id goes into the bundle before parsing, so it is present even if the
                // list below fails.
                bundle.putInt("id", MNJApplication.getShopId());
                try {
                    JSONArray array = new JSONArray(data);
                    ArrayList<Integer> list = new ArrayList<Integer>();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // Each element must be an object with an integer id; a bad element throws,
                        // so "data" is left out of the bundle entirely.
                        list.add(array.getJSONObject(i).getInt("id"));
                    }
                    bundle.putIntegerArrayList("data", list);
                } catch (Exception ex) {
                }

                // The picker starts whether or not parsing succeeded, and the result comes back to
                // the activity under request code 5874.
                ActivityNavigator.startActivityForResult(activity, MultipleChoiceBeauticianListActivity.class, 5874, bundle);
            }
        });

        /**
         * 刷新店铺信息
         */
        bridge.registerHandler("refreshShopInfo", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // The data is ignored, and a TraceEvent is posted on the event bus for whichever
                // subscribers handle the refresh.
                EventBusHelper.post(new TraceEvent());
            }
        });

        /**
         * 设置产品数据
         */
        bridge.registerHandler("setDetail", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // The raw data string goes to the product detail page without parsing here; other
                // hosts ignore it.
                if (activity instanceof ProductH5DetailActivity) {
                    try {
                        ((ProductH5DetailActivity) activity).onDataLoaded(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        /**
         * 选择合作意向
         */
        bridge.registerHandler("selectCooperate", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // The host receives the key "selectCooperate" with a null payload, and the page's
                // data is not passed on.
                if(activity instanceof DataCallback){
                    ((DataCallback) activity).onResult2("selectCooperate",null);
                }
            }
        });

        /**
         * 确认当前运行环境
         */
        bridge.registerHandler("getHostType", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // The cast on the next line is to ShopkeeperWebViewActivity, while the check here
                // tests MnjBaseWebViewActivity.
                if (activity instanceof MnjBaseWebViewActivity) {
                    ShopkeeperWebViewActivity webViewActivity = (ShopkeeperWebViewActivity) activity;
                    // No reply is sent when the page supplies no callback.
                    if (callback != null) {
                        callback.reply(webViewActivity.resolveEnvironment());
                    }
                }
            }
        });

        bridge.registerHandler("toH5Detail", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when "url" is missing, so the catch below skips navigation.
                    String url = jsonObject.getString("url");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // Opens the URL in ProductH5DetailActivity, the host that the setDetail
                    // handler feeds data to.
                    ActivityNavigator.startActivity(ShopkeeperJsBridge.this.activity, ProductH5DetailActivity.class, bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}

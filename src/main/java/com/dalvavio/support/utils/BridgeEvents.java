/*
 * Holds the js bridge handler name and four URL methods. All four return UrlUtils.resolve(url), so
 * they behave the same.
 */
package com.dalvavio.support.utils;

/**
 * 网页与应用通信（js bridge）的事件名，以及打开网页前地址的处理。
 */
public class BridgeEvents {

    /** bridge 就绪后调用网页的初始化 handler，参数为 token、版本号和请求头等。 */
    public static final String INIT_HANDLER = "init";

    public static String getUrl(String url) {
        return UrlUtils.resolve(url);
    }

    public static String buildUrl(String url) {
        return UrlUtils.resolve(url);
    }

    public static String resolveUrl(String url) {
        return UrlUtils.resolve(url);
    }

    public static String wrapUrl(String url) {
        return UrlUtils.resolve(url);
    }
}

/*
 * Base class for a group of handlers that web pages can call. It keeps the host Activity and
 * WebView for subclasses to use. Callers hand it a bridge through registerBridge, which passes it
 * on to registerHandlers, the method subclasses override.
 */
package com.dalvavio.support.common;

import android.app.Activity;
import android.webkit.WebView;

import com.dalvavio.support.utils.WebViewJavascriptBridge;

/**
 * 一组网页可调用的 js handler，子类在 registerHandlers（或 registerBridge）中把它们注册到 bridge 上。
 */
public abstract class WebViewJsHandler {
    protected Activity activity;
    protected WebView webView;

    public WebViewJsHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 把本组 handler 注册到 bridge 上。
     */
    public void registerBridge(WebViewJavascriptBridge bridge) {
        registerHandlers(bridge);
    }

    /**
     * Does nothing by default, so a subclass that does not override it registers no handlers.
     */
    public void registerHandlers(WebViewJavascriptBridge bridge) {
    }
}

/*
 * Connects a WebView page and the app through JSON messages. For outgoing calls, sendData stores
 * any callback under a new id and dispatchMessage runs the message as a javascript: URL on the UI
 * thread. Incoming calls reach _handleMessageFromJs on a WebView background thread and move to the
 * UI thread before the handler maps are touched. The WebViewClient installed here calls isOwnPage
 * at each page start and finish, and the resulting pageOrigin controls both script injection and
 * message handling. Set bundle or origin before the first page starts, since origin is fixed on
 * the first isOwnPage call.
 */
package com.dalvavio.support.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavio.support.ui.DataCallback;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页与应用的双向调用。
 * <p/>
 * 页面加载完成后向页面注入 window.WebViewJavascriptBridge（registerHandler / callHandler / send），
 * 页面通过 addJavascriptInterface 注册的 _WebViewJavascriptBridge 对象把消息交给应用；应用通过
 * callHandler 调用页面注册的 handler，handler 的回复再回到对应的 BridgeCallback。
 * <p/>
 * 通过 handler 通知宿主：125 页面加载完成（隐藏加载框），126 页面标题，128 bridge 就绪。
 * <p/>
 * 只有与应用打开的第一个页面同一来源（协议、主机、端口）的页面能用 bridge：页面内跳到别的网站时不注入，
 * 也不接收它发来的消息。
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class WebViewJavascriptBridge {

    // callback is null when the page made the call without a callback, so handlers must check it
    // before replying.
    public interface BridgeHandler {
        void handle(String data, BridgeCallback callback);
    }

    /**
     * 对一次调用的回复。
     */
    public static abstract class BridgeCallback {
        public abstract void callback(String data);

        public void reply(String data) {
            callback(data);
        }

        public void onCallback(String data) {
            callback(data);
        }
    }

    public interface OverrideUrlListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    private static final int MSG_PAGE_FINISHED = 125;
    private static final int MSG_TITLE = 126;
    private static final int MSG_BRIDGE_READY = 128;

    // Injected page script. The early return keeps handlers and pending callbacks if it runs twice
    // in one document. A message with responseId settles and deletes one page callback. Otherwise
    // the named page handler runs, and if there is none the page still replies null so the app
    // callback fires. The closing event lets page code wait for the bridge.
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function str(d){return d==null?null:(typeof d=='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,cb){var id=null;if(cb){id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "_WebViewJavascriptBridge._handleMessageFromJs(str(data),null,null,id,name);},"
            + "send:function(data,cb){this.callHandler(null,data,cb);},"
            + "_handleMessageFromJava:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var reply=null;if(m.callbackId){var cid=m.callbackId;reply=function(d){_WebViewJavascriptBridge._handleMessageFromJs(null,cid,str(d),null,null);};}"
            + "var h=handlers[m.handlerName];if(h){h(m.data,reply);}else if(reply){reply(null);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final Activity activity;
    private final WebView webView;
    private final BridgeHandler defaultHandler;
    // Named app handlers for page calls; names not found here fall back to defaultHandler.
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    // App-to-page calls waiting for a reply, keyed by the id sent as callbackId; an entry leaves
    // only when its reply arrives.
    private final Map<String, BridgeCallback> responseCallbacks = new HashMap<>();
    private long uniqueId = 0;
    /** 应用打开的页面的来源（从网页链接打开的新页面沿用打开它的页面的来源，见参数 "origin"） */
    public String origin;
    /** 当前页面的来源 */
    private String pageOrigin;

    /** 接收 125/126/128 消息的宿主 handler */
    public Handler handler;
    /** 打开网页时传入的参数 */
    public Bundle bundle;
    /** 页面内跳转时的处理，返回 true 表示已处理 */
    public OverrideUrlListener overrideUrlListener;

    // defaultHandler may be null; page calls that match no registered name are then dropped
    // without a reply.
    public WebViewJavascriptBridge(Activity activity, WebView webView, BridgeHandler defaultHandler) {
        this.activity = activity;
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "_WebViewJavascriptBridge");
        webView.setWebViewClient(new BridgeWebViewClient());
        webView.setWebChromeClient(new BridgeChromeClient());
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    // With no callback, no callbackId is sent, so the page handler gets a null reply function.
    public void callHandler(String handlerName, String data) {
        sendData(data, null, handlerName);
    }

    public void callHandler(String handlerName, BridgeCallback callback) {
        sendData(null, callback, handlerName);
    }

    public void callHandler(String handlerName, String data, BridgeCallback callback) {
        sendData(data, callback, handlerName);
    }

    private void sendData(String data, BridgeCallback callback, String handlerName) {
        Map<String, String> message = new HashMap<>();
        message.put("data", data);
        if (callback != null) {
            // Ids are unique per bridge instance; the page echoes this id back as responseId.
            String callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        if (handlerName != null) {
            message.put("handlerName", handlerName);
        }
        dispatchMessage(message);
    }

    private void dispatchMessage(Map<String, String> message) {
        // The JSON object is pasted in as a literal argument, so the page function receives an
        // object, not a string.
        final String js = "javascript:WebViewJavascriptBridge._handleMessageFromJava("
                + new JSONObject(message).toString() + ");";
        // WebView methods must be called on the UI thread, so loading is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    /**
     * 页面发来的消息：responseId 不为空时是对应用调用的回复，否则是对 handlerName 的调用。
     */
    @JavascriptInterface
    public void _handleMessageFromJs(final String data, final String responseId, final String responseData,
                                     final String callbackId, final String handlerName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pageOrigin is read when this runs, so a message from a page of another origin is
                // dropped and no reply goes back.
                if (!TextUtils.equals(origin, pageOrigin)) {
                    return;
                }
                if (!TextUtils.isEmpty(responseId)) {
                    // remove makes each callback fire at most once; unknown or repeated ids do
                    // nothing.
                    BridgeCallback callback = responseCallbacks.remove(responseId);
                    if (callback != null) {
                        callback.callback(responseData);
                    }
                    return;
                }
                BridgeCallback reply = null;
                if (!TextUtils.isEmpty(callbackId)) {
                    // The reply closure sends responseId back so the page resolves its matching
                    // callback.
                    reply = new BridgeCallback() {
                        @Override
                        public void callback(String data) {
                            Map<String, String> message = new HashMap<>();
                            message.put("responseId", callbackId);
                            message.put("responseData", data);
                            dispatchMessage(message);
                        }
                    };
                }
                // Example: a page send(data) arrives with handlerName null and goes to
                // defaultHandler; an unregistered name does too.
                BridgeHandler bridgeHandler = handlerName == null ? null : messageHandlers.get(handlerName);
                if (bridgeHandler == null) {
                    bridgeHandler = defaultHandler;
                }
                if (bridgeHandler != null) {
                    bridgeHandler.handle(data, reply);
                }
            }
        });
    }

    private void sendToHost(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /** 记下当前页面的来源（没有传入来源时，第一个页面的来源即应用打开的来源），返回它是否与应用打开的同源 */
    private boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        pageOrigin = uri.getScheme() + "://" + uri.getAuthority();
        // Runs once: it uses the bundle's "origin" string when present, otherwise this first
        // page's origin.
        if (origin == null) {
            origin = bundle != null && bundle.getString("origin") != null ? bundle.getString("origin") : pageOrigin;
        }
        return origin.equals(pageOrigin);
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updating pageOrigin at start means messages arriving while the new page loads are
            // checked against it rather than against the previous page.
            isOwnPage(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            boolean ownPage = isOwnPage(url);
            if (ownPage) {
                // The script runs in the loaded document; other-origin pages get no bridge.
                view.loadUrl("javascript:" + BRIDGE_JS);
            }
            // Sent for every page, so the host hides its loading box even on other-origin pages;
            // 128 follows only after injection.
            sendToHost(MSG_PAGE_FINISHED, null);
            if (ownPage) {
                sendToHost(MSG_BRIDGE_READY, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (overrideUrlListener != null) {
                return overrideUrlListener.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hosts implementing DataCallback receive "onReceivedError" with the description and
            // the failing URL.
            if (activity instanceof DataCallback) {
                ((DataCallback) activity).onResult2("onReceivedError", new Object[]{description, failingUrl});
            }
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            sendToHost(MSG_TITLE, title);
        }
    }

    /**
     * 读出输入流的全部文本（UTF-8），并关闭它。读取失败时返回 null。
     */
    public static String streamToString(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            // readLine drops line endings and each line gets '\n' back, so "\r\n" becomes "\n" and
            // an empty stream gives ""; a null stream throws here and the method returns null.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }
}

/*
 * Hosts a web page in an AdvancedWebView and links it to native code through a JavaScript bridge.
 * initHelpers reads the launch extras, initParams builds the WebView and bridge, and initViews
 * adds common headers and loads the URL, which may also be a raw resource id. Every link other
 * than the start URL is routed by scheme: web links load in place or open a new copy of this
 * screen under request code 432, whose reply is passed back to the page through a named handler.
 * Message 128 marks the bridge ready and sends the page an init payload, and later bridge results
 * fill the share fields that shareCurrentPage turns into a ShareInfo.
 */
package com.dalvavio.support.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BridgeEvents;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.WebViewJavascriptBridge;

import im.delight.android.webview.AdvancedWebView;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShareInfo;
import io.swagger.client.model.Token;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MnjBaseWebViewActivity extends MnjBaseActivity implements DataCallback, AdvancedWebView.Listener {

    /**
     * showTopBar starts from the isShowTopBar extra and the URL can turn it off; shareEnabled
     * starts from the share extra and becomes true when the page sends setShare.
     */
    protected boolean showTopBar, shareEnabled;
    protected String url, pageId;
    public String pageTitle = null;
    /**
     * Parsed from the data extra; it stays null when the extra is empty or not valid JSON. Its
     * keys go last into the init payload.
     */
    protected JSONObject extraData;
    public boolean pageLoaded;
    /**
     * When true, web links load inside this WebView and the back actions step through its history
     * before closing the screen.
     */
    public boolean loadInPlace = false;
    public AdvancedWebView webView;
    protected WebViewJavascriptBridge jsBridge;
    /**
     * Fallback share description, replaced by scraped page text or by setShare content.
     */
    protected String shareContent = "青禾分享";
    protected String shareTitle = "";
    protected boolean showError;
    protected boolean bridgeReady = false; // 页面是否完成通信
    /**
     * When true, finish always reports RESULT_OK to the caller, even without data.
     */
    public boolean finishWithResult = false;
    private String shareUrl;
    private String shareImage;

    @Override
    protected void requestNoTitle () {
        super.requestNoTitle();
        // The fullscreen extra hides the status bar for this window.
        if (getIntent().getBooleanExtra("fullscreen", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initHelpers () {
        super.initHelpers();
        shareEnabled = getIntent().getBooleanExtra("share", false);
        pageId = getIntent().getStringExtra("id");
        // A missing id becomes an empty string, so later code only has to check for emptiness.
        if (TextUtils.isEmpty(pageId)) {
            pageId = "";
        }
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            try {
                extraData = new JSONObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        url = getIntent().getStringExtra("url");
        showError = getIntent().getBooleanExtra("show_error", false);
        showTopBar = getIntent().getBooleanExtra("isShowTopBar", true);
        // Decides whether page titles sent as message 126 may replace the top bar text.
        setTitleEnabled = getIntent().getBooleanExtra("set_title", true);
    }

    @Override
    protected void initParams () {
        setContentView(R.layout.activity_web_view);
        // onLayoutReady runs right after the layout is set, so subclasses can add views to the
        // root before the WebView is configured.
        onLayoutReady((FrameLayout) findView(R.id.root_fl));
        showLoading();

        webView = (AdvancedWebView) findView(R.id.webView);
        // 设置 WebView 的webContentsDebuggingEnabled 属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The static method exists only from KitKat on, so older devices skip it.
            WebView.setWebContentsDebuggingEnabled(MNJBaseApplication.getInstance().isDebug);
        }
        webView.setListener(this, this);
        // The bridge must exist before configureWebSettings and setupBridgeHandlers run, because
        // both use it.
        jsBridge = new WebViewJavascriptBridge(this, webView, new MessageEchoHandler());
        configureWebSettings();
        jsBridge.handler = handler;
        jsBridge.bundle = getIntent().getExtras();
        setupBridgeHandlers();
        // Returns true for every URL, so the WebView never navigates on its own. The start URL
        // (compared ignoring case) is dropped and every other URL is routed by scheme.
        jsBridge.overrideUrlListener = new WebViewJavascriptBridge.OverrideUrlListener() {
            @Override
            public boolean shouldOverrideUrlLoading (final WebView view, String url) {
                if (!url.equalsIgnoreCase(MnjBaseWebViewActivity.this.url)) {
                    String loweredUrl = url.toLowerCase();
                    if (loweredUrl.startsWith("http") || loweredUrl.startsWith("www.")) {
                        if (loadInPlace) {
                            view.loadUrl(url);
                        } else {
                            // The new screen gets the link, the bridge origin and any subclass
                            // extras; its reply returns through onActivityResult under the same
                            // request code 432.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("origin", jsBridge.origin);
                            Bundle extraBundle = getExtraBundle();
                            if (extraBundle != null) {
                                bundle.putAll(extraBundle);
                            }
                            ActivityNavigator.startForResult(host, getActivityClass(), 432,
                                    bundle);
                        }
                    } else if (loweredUrl.startsWith("tel:")) {
                        // Every tel: prefix is removed, so tel:123 gives 123. The call is placed
                        // only after CALL_PHONE is granted.
                        final String phone = url.replaceAll("tel:", "");
                        PermissionUtils.requestPermission(host, Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted () {
                                host.callPhone(phone);
                            }
                        });
                    } else if (url.startsWith("mailto:")) {
                        // Opens a chooser for a plain-text send with the text after mailto: as
                        // recipient; a failure to start is only logged.
                        String mailAddr = url.replaceFirst("mailto:", "");
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailAddr});
                        try {
                            startActivity(Intent.createChooser(intent, "请选择"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other scheme goes to whatever app can view it; if none can, the
                        // exception is logged and nothing else happens.
                        Intent intent = null;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        };
    }

    /**
     * Subclass hook for extra launch data; null adds nothing.
     */
    protected Bundle getExtraBundle () {
        return null;
    }

    /**
     * Defaults to the running activity's own class, so links open a fresh copy of the same screen.
     */
    protected Class<? extends MnjBaseActivity> getActivityClass () {

        return host.getClass();
    }

    @Override
    public void dispatchMessage (Message msg) {
        // Message 126 reaches the base handler only when titles are allowed and no title was set
        // through setTopBarCenterText. Every other message passes straight through, and 128 is
        // then also handled here.
        int msgType = msg.what;
        //获取到网页标题时
        if (msgType == 126) {
            if (setTitleEnabled && !titleOverridden) { // 可以设置标题
                super.dispatchMessage(msg);
            }
        } else {
            super.dispatchMessage(msg);
        }
        if (msgType == 128) {
            bridgeReady = true;
            onPageLoaded(webView, url);
            try {
                // Keys are added in order: id, version, token, common headers, then extraData. A
                // later key replaces an earlier one with the same name, so an extraData key named
                // version overrides the app version code.
                JSONObject params = new JSONObject();
                if (!TextUtils.isEmpty(pageId)) {
                    params.put("id", pageId);
                }
                // 加入版本号
                params.put("version", MNJBaseApplication.getVersionCode());
                Token token = MNJBaseApplication.getToken();
                if (token != null) {
                    params.put("token", token.getToken());
                }
                putRequestHeaders(params);
                if (extraData != null) {
                    for (Iterator keys = extraData.keys(); keys.hasNext(); ) {
                        String key = (String) keys.next();
                        params.put(key, extraData.opt(key));
                    }
                }
                jsBridge.callHandler(BridgeEvents.INIT_HANDLER, params.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each common header into params as a top-level key with a string value.
     */
    protected void putRequestHeaders (JSONObject params) throws Exception {
        Map<String, String> headers = getCommonHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
    }

    /*
     * 页面加载完回调
     */
    public void onPageLoaded (WebView view, String url) {
        // When sharing is on, injects script that sends at most the first 40 characters of the
        // page's innerText to the bridge's getHtmlText handler.
        pageLoaded = true;
        if (shareEnabled) {
            //获取web页面的内容
            view.loadUrl(
                    "javascript:(function(){WebViewJavascriptBridge.callHandler('getHtmlText',(document.documentElement" +
                            ".innerText.length>40?document.documentElement.innerText.substring(0,40):document" +
                            ".documentElement.innerText),null);})();");

        }
    }

    @Override
    protected final String getPageName () {
        return super.getPageName();
    }

    /**
     * Default registration; subclasses may override it to add or swap handlers, and jsBridge
     * already exists when it runs.
     */
    protected void setupBridgeHandlers () {
        new JsBridgeActivityHandler(this, webView).registerBridge(jsBridge);
    }

    /*
     * 点击右上角时调用h5的相关js
     */
    @Override
    public void onClickTopBarRight () {
        // With sharing on, the button opens the share screen. Otherwise the page's
        // onClickTopBarRight handler is asked, and its reply is returned as the data extra with
        // RESULT_OK before the screen closes.
        super.onClickTopBarRight();
        if (shareEnabled) {
            shareCurrentPage();
            return;
        }
        jsBridge.callHandler("onClickTopBarRight", new WebViewJavascriptBridge.BridgeCallback() {
            @Override
            public void callback (String data) {
                System.err.println("data:" + data);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    protected void shareCurrentPage () {
        // Fills each empty ShareInfo field from the best source: URL from the page's shareUrl or
        // else the loaded url, description from trimmed text, title from shareTitle then the
        // screen title then a default, and an image only when the page gave one.
        String shareData = getIntent().getStringExtra("share_data");
        ShareInfo shareInfo = JsonUtils.fromJson(shareData, ShareInfo.class);
        //1.如果没有指定shareInfo,默认使用当前页面来填充shareInfo
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        //2.判断shareInfo属性设置是否为空
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            //判断当前页面是否有设置shareUrl属性
            shareInfo.setUrl(TextUtils.isEmpty(shareUrl) ? url : shareUrl);
        }
        if (TextUtils.isEmpty(shareInfo.getDescription())) {
            //当前页面没有配置文章内容,则使用页面上的内容
            String content = shareContent.replaceAll("^[ \r\n]+|[ \r\n]+$", "");//去掉两边空格
            shareInfo.setDescription(TextUtils.isEmpty(content) ? "青禾分享" : content);
        }
        if (TextUtils.isEmpty(shareInfo.getTitle())) {
            String shareTitleText = shareTitle;
            if (TextUtils.isEmpty(shareTitleText)) {
                if (TextUtils.isEmpty(title)) {
                    shareTitleText = "青禾";
                } else {
                    shareTitleText = title;
                }
            }
            shareInfo.setTitle(shareTitleText);
        }

        if (TextUtils.isEmpty(shareInfo.getImageUrl()) && !TextUtils.isEmpty(shareImage)) {
            //判断当前页面是否有设置shareImage属性
            int size = DensityUtils.dipToPx(host, 100);
            // The same pixel size is used for width and height, so the image is requested as a
            // 100dp square.
            String shareImageUrl = ImageUrlUtils.getResizedUrl(shareImage, size, size);
            shareInfo.setImageUrl(shareImageUrl);
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(shareInfo));
        // Opens the share screen with the ShareInfo as JSON and slides it in from the bottom.
        ActivityNavigator.start(host, ShareInterfaceActivity.class, bundle);
        host.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Empty hook; subclasses can place extra views on the root here.
     */
    protected void onLayoutReady (FrameLayout rootView) {

    }

    protected void configureWebSettings () {
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must be on for the bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void finish () {
        // finishWithResult decides whether RESULT_OK is set before the screen closes.
        if (finishWithResult) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void initViews () {
        if (shareEnabled) {
            setTopBarRightImage(R.drawable.ic_share_press);
        }
        try {
            webView = (AdvancedWebView) findView(R.id.webView);
            // Stores the url and showError on the view itself, so code holding only the WebView
            // can read them.
            webView.setTag(R.id.url, url);
            webView.setTag(R.id.show_error, showError);
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                setTopBarCenterText(title);
            }
            // Headers are added before any load so the first request already carries them.
            Map<String, String> headers = getCommonHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                webView.addHttpHeader(entry.getKey(), entry.getValue());
            }
            if (!TextUtils.isEmpty(url)) {
                // A url made only of digits is treated as a raw resource id, and that file is
                // loaded as HTML text in UTF-8.
                if (TextUtils.isDigitsOnly(url)) {// 存放在资源文件的html文件
                    String html = WebViewJavascriptBridge.streamToString(
                            getResources().openRawResource(Integer.parseInt(url)));
                    webView.loadData(html, "text/html", "UTF-8");
                } else {
                    Uri uri = Uri.parse(url);
                    String fragment = uri.getFragment();
                    // Fragment pieces split on # are checked for hideTopBar, so page#a#hideTopBar
                    // yields the fragment a#hideTopBar, whose second piece hides the bar.
                    if (!TextUtils.isEmpty(fragment)) {
                        for (String param : fragment.split("#")) {
                            if ("hideTopBar".equals(param)) {
                                showTopBar = false;
                            }
                        }
                    }
                    // A query parameter hideTopBar=true, in any case, also hides the bar.
                    if ("true".equalsIgnoreCase(uri.getQueryParameter("hideTopBar"))) {
                        showTopBar = false;
                    }
                    if (!showTopBar) {
                        View topBar = findView(R.id.top_bar_fl);
                        if (topBar != null) {
                            topBar.setVisibility(View.GONE);
                        }
                    }
                    String urltemp = this.url;
                    webView.loadUrl(urltemp);
                }
            }
        } catch (Exception ignore) {
            // Any failure during setup hides the content and shows the error view with its
            // buttons.
            findView(R.id.root_fl).setVisibility(View.INVISIBLE);
            hideLoading();
            updateEmptyView(null);
        }
        if (extraData != null) {
            // A right_image int in extraData replaces the right icon, including the share icon set
            // above.
            int imgResId = extraData.optInt("right_image", -1);
            if (imgResId != -1) {
                setTopBarRightImage(imgResId);
            }
        }
    }

    public void hideTopBar () {
        View topBar = findView(R.id.top_bar_fl);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    public void showTopBar () {
        View topBar = findView(R.id.top_bar_fl);
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回自定义的header
     */
    protected Map<String, String> getCommonHeaders () {
        // Built fresh on each call. A user id of 0 is sent as an empty value under the
        // app-specific header name.
        Map<String, String> map = new HashMap<>();
        MNJBaseApplication instance = MNJBaseApplication.getInstance();
        int userId = MNJBaseApplication.getId();
        map.put("X-M-Lng", MNJBaseApplication.getLongitude() + "");
        map.put("X-M-Lat", MNJBaseApplication.getLatitude() + "");
        map.put("X-M-Device", instance.getImei());
        map.put("X-M-Vendor", Build.DEVICE);
        map.put("X-M-Channel", instance.getChannel());
        map.put("X-M-Version", MNJBaseApplication.getVersionCode() + "");
        map.put(instance.getApp_header(), userId == 0 ? "" : (userId + ""));
        map.put("X-M-Platform", "Android");
        return map;
    }

    @Override
    protected void initData () {

    }

    @Override
    public void onClick (View v) {

    }

    @Override
    public boolean isCustomLayout () {
        return true;
    }

    /**
     * 左上角返回键点击事件。
     * <p/>
     * 通信完成后先回调js的返回函数，根据js的返回值，处理后面的事情。
     */
    @Override
    public void onClickTopBarLeft () {
        // The page is asked first only when the back extra is false and the bridge is ready.
        // Boolean.parseBoolean treats anything but "true" in any case as unhandled, so a null
        // reply or "1" still runs the default back.
        if (!getIntent().getBooleanExtra("back", false) && bridgeReady) {
            jsBridge.callHandler("onClickTopBarLeft", new WebViewJavascriptBridge.BridgeCallback() {
                @Override
                public void callback (String data) {
                    // js未处理返回时执行默认返回
                    if (!Boolean.parseBoolean(data)) {
                        if (loadInPlace && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            MnjBaseWebViewActivity.super.onClickTopBarLeft();
                        }
                    }
                }
            });
        } else {
            if (loadInPlace && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onClickTopBarLeft();
            }
        }
    }

    @Override
    public void onPageStarted (String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished (String url) {
        // Setting pageLoaded here also turns on back_key interception in onKeyDown.
        pageLoaded = true;
    }

    @Override
    public void onPageError (int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested (String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

    }

    @Override
    public void onExternalPageRequest (String url) {

    }

    @Override
    public void onResult2 (String tag, Object data) {
        // getString needs both content and title; if either is missing the exception is thrown
        // before shareFromPage and shareEnabled are set.
        if ("setShare".equals(tag)) {
            if (data != null) {
                try {
                    JSONObject json = new JSONObject((String) data);
                    shareContent = json.getString("content");
                    shareTitle = json.getString("title");
                    shareUrl = json.optString("url");
                    shareImage = json.optString("image");
                    shareFromPage = true;
                    shareEnabled = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("get_html_text".equals(tag)) {
            // Text from setShare wins, so scraped text is ignored once the page has set share
            // data.
            if (!shareFromPage) {
                if (data != null) {
                    shareContent = (String) data;
                }
            }
        } else if ("onReceivedError".equals(tag)) {
            // data is an array whose second element is the failing URL; only a failure of the
            // start URL shows the error view.
            String failedUrl = (String) ((Object[]) data)[1];
            if (url.equals(failedUrl)) {
                findView(R.id.root_fl).setVisibility(View.INVISIBLE);
                hideLoading();
                updateEmptyView(null);
            }
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Forwards the lifecycle to the WebView so it resumes and pauses with the screen.
        webView.onResume();
    }

    @Override
    protected void onPause () {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy () {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed to the WebView first so it can handle its own request codes.
        webView.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored.
        if (resultCode == RESULT_CANCELED) {
        } else {
            switch (requestCode) {
                case 432 :
                    // The child's data extra must be JSON with call_back and data keys;
                    // {"call_back":"onPick","data":"x"} calls the page handler onPick with "x". A
                    // null or malformed extra is logged.
                    String dataStr = data == null ? null : data.getStringExtra("data");
                    try {
                        JSONObject resultData = new JSONObject(dataStr);
                        String callbackName = resultData.getString("call_back");
                        String jsonData = resultData.getString("data");
                        jsBridge.callHandler(callbackName, jsonData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                default :
                    break;
            }
        }
    }

    @Override
    public void onBackPressed () {
        // The base back runs only when the WebView's onBackPressed returns true.
        if (this.webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /*
     * 图片上传回调
     */
    @Override
    public void setResultData (String type, Object result) {
        // Only SUBMIT_IMAGE results are handled; the uploaded URL goes to the page's setImage
        // handler.
        if (Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString().equals(type)) {
            String url = ((ApiResult) result).getUrl();
            jsBridge.callHandler("setImage", url);
        }
    }

    /**
     * 页面加载完成且启动参数 back_key 为 true 时拦截返回键
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (pageLoaded && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getIntent().getBooleanExtra("back_key", false)) {
                return true;
            }
        }
        // Before the page has loaded, the back key always reaches the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getEmptyLayoutRes () {
        // Uses the network error layout as the empty view.
        return R.layout.layout_web_view_net_error;
    }

    @Override
    protected void addEmptyView (ViewGroup emptyView) {
        super.addEmptyView(emptyView);
        // Back goes through the top bar back logic, so the page may still intercept it.
        View backTv = ViewHelper.findView(emptyView, R.id.back_tv);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                onClickTopBarLeft();
            }
        });
        View reloadTv = ViewHelper.findView(emptyView, R.id.load_tv);
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Reload restores the root, hides the empty image, text and buttons, then reloads
                // the page through JavaScript.
                findView(R.id.root_fl).setVisibility(View.VISIBLE);
                if (emptyImage != null) {
                    emptyImage.setVisibility(View.GONE);
                }
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
                findView(R.id.button_ll).setVisibility(View.GONE);
                webView.loadUrl("javascript:window.location.reload( true )");
            }
        });
    }

    @Override
    protected void updateEmptyView (MultiTypeAdapter adapter) {
        super.updateEmptyView(adapter);
        View buttonLl = findView(R.id.button_ll);
        // The button row is shown only while the adapter counts as empty.
        if (isAdapterEmpty(adapter)) {
            buttonLl.setVisibility(View.VISIBLE);
        } else {
            buttonLl.setVisibility(View.GONE);
        }
    }

    /**
     * Default bridge handler: logs incoming data and, when the page awaits a reply, answers with a
     * fixed string.
     */
    static class MessageEchoHandler implements WebViewJavascriptBridge.BridgeHandler {
        @Override
        public void handle (String data, WebViewJavascriptBridge.BridgeCallback bridgeCallback) {
            Log.d("test", "Received message from javascript: " + data);
            if (bridgeCallback != null) {
                bridgeCallback.callback("Java said:Right back atcha");
            }
        }
    }

    /**
     * Field initialisers run in the constructor, so these hold their values before any lifecycle
     * method, even though they are declared here.
     */
    private boolean setTitleEnabled = true;
    private boolean titleOverridden = false;

    @Override
    public void setTopBarCenterText (String title) {
        super.setTopBarCenterText(title);
        titleOverridden = true;
    }

    /**
     * Set by setShare so scraped text cannot later overwrite the page's share content.
     */
    private boolean shareFromPage = false;
}

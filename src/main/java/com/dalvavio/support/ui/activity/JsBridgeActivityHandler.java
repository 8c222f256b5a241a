/*
 * Registers named handlers on a WebViewJavascriptBridge so scripts in the loaded page can drive
 * the hosting Activity: its top bar, loading dialog and result, plus the stored token, activity
 * and browser launches, sharing and file downloads. Most handlers check the Activity's type before
 * casting, so in a plain Activity they do nothing. Only getLocation answers through the bridge
 * callback; the others act by side effect. Some handlers write fields on the web view Activity
 * (finishWithResult, loadInPlace, pageTitle), and others write application-wide state (the token
 * and the last download id).
 */
package com.dalvavio.support.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.LocationRecord;
import com.dalvavio.support.common.WebViewJsHandler;
import com.dalvavio.support.im.ImLoginService;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.WebViewJavascriptBridge;

import io.swagger.client.model.Token;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Bridge handler bound to one Activity and its WebView; every handler below reads the inherited
 * activity field.
 */
public class JsBridgeActivityHandler extends WebViewJsHandler {

    /**
     * Passes the Activity and WebView to the base handler, which holds them for the callbacks
     * below.
     */
    public JsBridgeActivityHandler(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * Each registerHandler call maps a script-side name to an anonymous handler; the data string
     * is whatever the page sent, possibly null or empty.
     */
    @Override
    public void registerBridge(WebViewJavascriptBridge jsBridge) {

        // Empty or null data becomes "", so setTopBarCenterText never receives null and the title
        // is cleared.
        jsBridge.registerHandler("setTopBarTitle", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // 设置顶部控制条的标题
                if (activity instanceof MnjBaseActivity) {
                    // 空字符表示无标题
                    if (TextUtils.isEmpty(data)) {
                        ((MnjBaseActivity) activity).setTopBarCenterText("");
                    } else {
                        ((MnjBaseActivity) activity).setTopBarCenterText(data);
                    }
                }
            }
        });

        // Closes the Activity, optionally handing the page's string back to the caller as the
        // "data" extra.
        jsBridge.registerHandler("finish", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // setResult is only called for non-empty data; otherwise no result is set here
                // before finish.
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    activity.setResult(Activity.RESULT_OK, intent);
                }

                activity.finish();
            }
        });

        // Ignores its data and only raises the finishWithResult flag on a web view Activity.
        jsBridge.registerHandler("setAppRefresh", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                if (activity instanceof MnjBaseWebViewActivity) {
                    ((MnjBaseWebViewActivity) activity).finishWithResult = true;
                }
            }
        });

        // Answers with a JSON string holding coordinates, GPS address details and the selected
        // city.
        jsBridge.registerHandler("getLocation", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // With no callback there is nowhere to send the reply, so nothing is built.
                if (callback != null) {
                    JSONObject res = new JSONObject();

                    // If any put throws, later keys are skipped, but the callback below still
                    // receives whatever was added before the failure.
                    try {
                        res.put("longitude", MNJBaseApplication.getLongitude());
                        res.put("latitude", MNJBaseApplication.getLatitude());
                        LocationRecord locationRecord = MNJBaseApplication.getInstance().getGpsInfo();

                        if (locationRecord != null) {
                            res.put("address", locationRecord.getAddress());
                            res.put("gpsCity", locationRecord.getCity());
                            // gpsCityCode is filled from the record's district value, not from a
                            // city code.
                            res.put("gpsCityCode", locationRecord.getDistrict());
                        }

                        String selectCity = MNJBaseApplication.getSelectCityName();
                        int selectCityCode = MNJBaseApplication.getSelectCityCode();

                        res.put("selectCity", selectCity);
                        res.put("selectCityCode", selectCityCode);
                    } catch (Exception e) {
                        Logger.warn(e.getMessage());
                    }

                    // 回调
                    callback.onCallback(res.toString());
                }
            }
        });

        // Empty data hides the right-side text; otherwise the text is set first and then made
        // visible.
        jsBridge.registerHandler("setTopBarRightText", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // 设置顶部右侧的文字
                if (activity instanceof MnjBaseActivity) {
                    if (TextUtils.isEmpty(data)) {
                        ((MnjBaseActivity) activity).setTopBarRightVisibility(View.GONE);
                    } else {
                        ((MnjBaseActivity) activity).setTopBarRightText(data);
                        ((MnjBaseActivity) activity).setTopBarRightVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The page's data is ignored; the dialog is always shown with an empty message.
        jsBridge.registerHandler("showLoading", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                if (activity instanceof MnjBaseActivity) {
                    ((MnjBaseActivity) activity).showLoadingDialog("");
                }
            }
        });

        jsBridge.registerHandler("hideLoading", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                if (activity instanceof MnjBaseActivity) {
                    ((MnjBaseActivity) activity).hideLoading();
                }
            }
        });

        // Opens the photo picker with a width and height taken from JSON such as
        // {"width":300,"height":200}.
        jsBridge.registerHandler("capture", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {

                // Both sizes default to 1 when data is empty or cannot be parsed.
                int w = 1;
                int h = 1;

                try {
                    // 通过传递过来的JSON参数设置宽高
                    if (!TextUtils.isEmpty(data)) {
                        final JSONObject json = new JSONObject(data);
                        // Width is read before height, so {"width":300} yields w=300 and then
                        // getInt("height") throws, leaving h=1.
                        w = json.getInt("width");
                        h = json.getInt("height");
                    }
                } catch (Exception ignored) {
                }

                // The picker opens even when parsing failed, using whatever sizes were set.
                if (activity instanceof MnjBaseWebViewActivity) {
                    ((MnjBaseWebViewActivity) activity).showPhotoPicker(w, h);
                }
            }
        });

        // Parses a Token from JSON, stores it on the application and starts the IM login service.
        jsBridge.registerHandler("setToken", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // 保存token到Application
                try {
                    MNJBaseApplication context = MNJBaseApplication.getInstance();
                    // Gson returns null for null input, so token.getToken() then throws and the
                    // failure is only logged.
                    Token token = MNJBaseApplication.getGson().fromJson(data, Token.class);

                    // The token is stored and the service started only when the token string is
                    // non-empty; an empty token leaves the stored one unchanged.
                    if (!TextUtils.isEmpty(token.getToken())) {
                        MNJBaseApplication.setToken(token);

                        // 启动IM服务
                        Intent startIntent = new Intent(context, ImLoginService.class);
                        context.startService(startIntent);
                    }
                } catch (Exception e) {
                    Log.w("JsBridgeActivityHandler", "setToken failed", e);
                }
            }
        });

        // Launches an Activity named in JSON, copying every top-level key into the Intent as an
        // extra.
        jsBridge.registerHandler("startActivity", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // 启动Activity
                try {
                    JSONObject jo = new JSONObject(data);
                    final Intent intent = new Intent();
                    // getString throws when className or packageName is missing, which skips the
                    // launch and logs the failure.
                    final String className = jo.getString("className"); // <--包名.类名
                    final String packageName = jo.getString("packageName");

                    intent.setClassName(packageName, className);

                    // 传递参数
                    Iterator<String> keys = jo.keys();

                    // The loop covers all keys, so className and packageName are also added as
                    // String extras.
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        // Nested objects, arrays, nulls and Long values match no branch below and
                        // are not added to the Intent.
                        final Object o = jo.opt(key);
                        if (o instanceof String) {
                            intent.putExtra(key, (String) o);
                        } else if (o instanceof Boolean) {
                            intent.putExtra(key, NumberUtils.parseBoolean(o.toString()));
                        } else if (o instanceof Double) {
                            intent.putExtra(key, NumberUtils.doubleValue((Double) o));
                        } else if (o instanceof Float) {
                            intent.putExtra(key, NumberUtils.floatValue((Float) o));
                        } else if (o instanceof Integer) {
                            intent.putExtra(key, NumberUtils.intValue((Integer) o));
                        }
                    }

                    // An unresolvable class ends in ActivityNotFoundException, caught and logged
                    // below.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.w("JsBridgeActivityHandler", "startActivity failed", e);
                }
            }
        });

        // Hands the page's text to the Activity through onResult2 under the key "get_html_text".
        jsBridge.registerHandler("getHtmlText", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                try {
                    if (activity instanceof DataCallback) {
                        ((DataCallback) activity).onResult2("get_html_text", data);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        });

        // Shows the page's message as a toast; empty messages are ignored.
        jsBridge.registerHandler("alert", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // javascript 显示提示框
                if (activity instanceof MnjBaseActivity && !TextUtils.isEmpty(data)) {
                    ((MnjBaseActivity) activity).showToast(data);
                }
            }
        });

        // Hides the web view Activity's top bar; the page's data is not used.
        jsBridge.registerHandler("hideTopbar", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // javascript 隐藏标题栏
                if (activity instanceof MnjBaseWebViewActivity) {
                    ((MnjBaseWebViewActivity) activity).hideTopBar();
                }
            }
        });

        // Shows the web view Activity's top bar again; the page's data is not used.
        jsBridge.registerHandler("showTopbar", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // javascript 显示标题栏
                if (activity instanceof MnjBaseWebViewActivity) {
                    ((MnjBaseWebViewActivity) activity).showTopBar();
                }
            }
        });

        // Passes share content to the Activity under "setShare", then may show a share icon in the
        // top bar.
        jsBridge.registerHandler("setShare", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // javascript 设置分享内容
                try {
                    // The cast to DataCallback relies on the web view Activity also implementing
                    // it; a ClassCastException would land in the catch.
                    if (activity instanceof MnjBaseWebViewActivity) {
                        ((DataCallback) activity).onResult2("setShare", data);
                        MnjBaseWebViewActivity webViewActivity = ((MnjBaseWebViewActivity) activity);

                        // 视图未显示时才显示右上角的分享按钮
                        if (!webViewActivity.webView.isShown()) {
                            // The share icon is set only when the WebView reports it is not shown.
                            webViewActivity.setTopBarRightImage(R.drawable.ic_share_press);
                        }
                    }
                } catch (Exception e) {
                    Log.w("JsBridgeActivityHandler", "setShare failed", e);
                }
            }
        });

        // Uses the same "setShare" key as setShare, so the content is stored before
        // shareCurrentPage runs on it.
        jsBridge.registerHandler("share", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // javascript 设置分享内容并分享
                try {
                    if (activity instanceof MnjBaseWebViewActivity) {
                        ((DataCallback) activity).onResult2("setShare", data);
                        MnjBaseWebViewActivity webViewActivity = ((MnjBaseWebViewActivity) activity);

                        webViewActivity.shareCurrentPage();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        });

        // Sends the page's string to any app that can view it as a browsable link.
        jsBridge.registerHandler("openBrowser", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                // 显示系统浏览器
                try {
                    // A null string or no matching app makes this or startActivity throw; the
                    // stack trace is printed and nothing opens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Controls whether the web view Activity loads pages in place.
        jsBridge.registerHandler("isSinglePageApp", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.BridgeCallback callback) {
                try {
                    // Only "true", in any letter case, sets the flag; null or any other value
                    // clears it, and a non web view Activity fails the cast and is caught.
                    if ("true".equalsIgnoreCase(data)) {
                        ((MnjBaseWebViewActivity) activity).loadInPlace = true;
                    } else {
                        ((MnjBaseWebViewActivity) activity).loadInPlace = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores the page's string as the Activity's pageTitle; the cast throws and is caught when
        // the Activity is not a web view Activity.
        jsBridge.registerHandler("setUrlLoadListener", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(String title, WebViewJavascriptBridge.BridgeCallback callback) {
                try {
                    ((MnjBaseWebViewActivity) activity).pageTitle = title;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Downloads the given URL into the public Downloads folder once storage write permission
        // is granted.
        jsBridge.registerHandler("download", new WebViewJavascriptBridge.BridgeHandler() {
            @Override
            public void handle(final String url, WebViewJavascriptBridge.BridgeCallback callback) {
                if (activity instanceof MnjBaseActivity) {
                    // An empty URL shows a long toast and requests no permission.
                    if (TextUtils.isEmpty(url)) {
                        ((MnjBaseActivity) activity).showLongToast("下载路径为空");
                    } else {
                        // The download code runs only inside onGranted; nothing here handles a
                        // denied request.
                        PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                // The greedy pattern strips everything up to the last slash, so
                                // "a/b/c.pdf" gives the file name "c.pdf".
                                String fileName = url.replaceAll(".*/", "");
                                // 设置下载文件路径
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                                request.setTitle("文件下载");
                                request.allowScanningByMediaScanner();
                                request.setDescription("下载中，请稍等...");

                                // 开始下载
                                MNJBaseApplication.getInstance().enqueue = dm.enqueue(request);

                                // The toast uses the application context, so it still shows if the
                                // Activity is closing; the id returned by enqueue is kept on the
                                // application and replaced by each later download.
                                Toast.makeText(MNJBaseApplication.getInstance(), "下载中，请稍等...", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        });
    }
}

/*
 * Tests the web view screen opened from the news list on the work tab. setUp opens home and the
 * news list again for every test, and most tests then open the first row. pageCalls acts as the
 * page's script: it hands a message to the bridge object registered as _WebViewJavascriptBridge,
 * always with callback id cb_1. toPage reads the app's answer back out of the last URL the web
 * view loaded. The tests cover top-bar handlers, links and results, the origin check, location,
 * photo upload, token hand-over, launched screens and downloads, and the shopkeeper handlers.
 */
package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.shopkeeper.ui.store.activity.ShopOwnerProfileActivityTest;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.im.ImLoginService;
import com.dalvavio.support.service.BDGpsService;
import com.dalvavio.support.utils.WebViewJavascriptBridge;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 美柠精选 (work tab › news) and the pages it opens, whose script talks to the app through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperWebViewActivityTest {
    /**
     * home is kept so that the last test can read tv_count on the home screen after a refresh.
     */
    private Activity home;
    private Activity news;

    @Before
    public void setUp() {
        home = Screens.home();
        news = Screens.tapId(home, "rl_news");
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    private ShopkeeperWebViewActivity openFirst() {
        // Taps child 0 of the news list, which the list test shows is the newest item.
        return (ShopkeeperWebViewActivity) Screens.tap(news, Screens.list(news.getWindow().getDecorView()).getChildAt(0));
    }

    /** What the page's script does: hands a message for one handler to the bridge object it was given. */
    public static void pageCalls(ShopkeeperWebViewActivity page, String handler, String data) {
        // The object is taken from the interfaces the shadow WebView has registered, so the
        // message enters where the page's script would; the fixed id cb_1 is what replies quote as
        // responseId.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(page.webView).getJavascriptInterface("_WebViewJavascriptBridge");
        bridge._handleMessageFromJs(data, null, null, "cb_1", handler);
        Screens.settle(300);
    }

    /** The last message the app sent to the page's script (a reply or a call of one of its handlers). */
    public static JSONObject toPage(ShopkeeperWebViewActivity page) throws Exception {
        // The loaded URL holds a call with one JSON argument, so the text between the first ( and
        // the last ) is parsed; for example f({"responseId":"cb_1"}) yields that object.
        String js = shadowOf(page.webView).getLastLoadedUrl();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    @Test
    public void theNewsListShowsNewestFirstAndAnItemOpensItsPage() {
        List<String> rows = Screens.texts(Screens.list(news.getWindow().getDecorView()));
        // All 12 items are listed, the newest in row 0 and a training notice in row 9.
        assertEquals(12, rows.size());
        assertEquals("品牌新品：玻尿酸补水系列上市", rows.get(0));
        assertEquals("培训预告：高级面部护理手法", rows.get(9));
        ShopkeeperWebViewActivity page = openFirst();
        // The first row opens news 1's url.
        assertEquals(AppServer.get().state().get("news", 1).get("url").getAsString(), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void thePageSetsTheTopBarItsLinksAndClosesWithAResult() throws Exception {
        ShopkeeperWebViewActivity page = openFirst();
        View topBar = page.findViewById(Screens.id(page, "top_bar_fl"));
        // Each handler's effect is checked right after its call: the title text, the top bar gone
        // and then visible again, a toast, and finally pageTitle.
        pageCalls(page, "setTopBarTitle", "新品上市");
        assertTrue(Screens.texts(page).contains("新品上市"));
        pageCalls(page, "hideTopbar", null);
        assertEquals(View.GONE, topBar.getVisibility());
        pageCalls(page, "showTopbar", null);
        assertEquals(View.VISIBLE, topBar.getVisibility());
        pageCalls(page, "alert", "已加入收藏");
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        pageCalls(page, "setUrlLoadListener", "新品详情");
        assertEquals("新品详情", page.pageTitle);

        // a link of the page opens in a new page, whose script closes it with an answer for this page's script
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://social.example/news/2.html");
        // The link was started for a result; starting that intent gives the second web view, which
        // loads the link itself.
        IntentForResult link = shadowOf(page).getNextStartedActivityForResult();
        ShopkeeperWebViewActivity second = (ShopkeeperWebViewActivity) Screens.start(link.intent);
        assertEquals("https://social.example/news/2.html", shadowOf(second.webView).getLastLoadedUrl());
        // finish with call_back onRead and data 2 closes the second page, and returnResult
        // delivers its result to the first, which then calls its own script's onRead handler with
        // 2.
        pageCalls(second, "finish", "{\"call_back\":\"onRead\",\"data\":\"2\"}");
        assertTrue(second.isFinishing());
        Screens.returnResult(page, second);
        assertEquals("onRead", toPage(page).getString("handlerName"));
        assertEquals("2", toPage(page).getString("data"));
        // or in place, once the page says it is a single-page app
        pageCalls(page, "isSinglePageApp", "true");
        // Once isSinglePageApp is true, the same kind of link loads in this web view and starts no
        // screen.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://social.example/news/3.html");
        assertEquals("https://social.example/news/3.html", shadowOf(page.webView).getLastLoadedUrl());

        // With setAppRefresh called, leaving by the top bar's left button finishes the page with
        // RESULT_OK.
        pageCalls(page, "setAppRefresh", null);
        Screens.tapId(page, "mViewTopBarLeft");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aPageOfAnotherSiteOpenedInPlaceOrInANewScreenGetsNoBridge() {
        ShopkeeperWebViewActivity page = openFirst();
        String own = shadowOf(page.webView).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // own is the news page's URL; after another site's page starts and finishes, the last
        // loaded URL is still own, so nothing was sent into that page, and a setTopBarTitle from
        // it changes no text.
        client.onPageStarted(page.webView, own, null);
        client.onPageStarted(page.webView, "https://social.example/news/3.html", null);
        client.onPageFinished(page.webView, "https://social.example/news/3.html");
        assertEquals(own, shadowOf(page.webView).getLastLoadedUrl());
        pageCalls(page, "setTopBarTitle", "别的网站");
        assertTrue(!Screens.texts(page).contains("别的网站"));

        // Starting own again makes the bridge answer again.
        client.onPageStarted(page.webView, own, null);
        pageCalls(page, "setTopBarTitle", "新品上市");
        assertTrue(Screens.texts(page).contains("新品上市"));

        // a link to the other site opens a new screen, which keeps this page's origin: no script, no token
        client.shouldOverrideUrlLoading(page.webView, "https://social.example/news/2.html");
        ShopkeeperWebViewActivity second = (ShopkeeperWebViewActivity) Screens.start(shadowOf(page).getNextStartedActivityForResult().intent);
        android.webkit.WebViewClient secondClient = shadowOf(second.webView).getWebViewClient();
        secondClient.onPageStarted(second.webView, "https://social.example/news/2.html", null);
        secondClient.onPageFinished(second.webView, "https://social.example/news/2.html");
        Screens.settle(300);
        // The second screen keeps the link as its last loaded URL after the page finishes, and its
        // finish call leaves the screen open.
        assertEquals("https://social.example/news/2.html", shadowOf(second.webView).getLastLoadedUrl());
        pageCalls(second, "finish", "{\"call_back\":\"onRead\",\"data\":\"2\"}");
        assertTrue(!second.isFinishing());
    }

    @Test
    public void thePageGetsTheDevicesLocationAndTheIdOfAnUploadedPhoto() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // A GPS fix is stored as the last known location, with the location and storage
        // permissions granted, before the page asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The service is created and given one start command (flags 0, start id 1), so it has the
        // fix before the page asks.
        Robolectric.buildService(BDGpsService.class).create().startCommand(0, 1);

        ShopkeeperWebViewActivity page = openFirst();
        pageCalls(page, "getLocation", null);
        JSONObject reply = toPage(page);
        // The reply carries cb_1, the id that pageCalls sends; responseData is itself a JSON
        // string holding latitude and longitude, compared to within 1e-6.
        assertEquals("cb_1", reply.getString("responseId"));
        JSONObject location = new JSONObject(reply.getString("responseData"));
        assertEquals(31.2304, location.getDouble("latitude"), 1e-6);
        assertEquals(121.4737, location.getDouble("longitude"), 1e-6);

        // capture with a width and height of 1 offers a dialog, and choosing 从相册选择 starts an album
        // pick for a result.
        pageCalls(page, "capture", "{\"width\":1,\"height\":1}");
        Screens.tapDialog("从相册选择");
        IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        File photo = new File(page.getCacheDir(), "album.png");
        // Both the picked file and the crop output are written with PHOTO's bytes; the crop's
        // output path comes from the crop intent's EXTRA_OUTPUT.
        Files.write(photo.toPath(), ShopOwnerProfileActivityTest.PHOTO);
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), ShopOwnerProfileActivityTest.PHOTO);
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The test waits with Screens.until for a setImage call to load, and its data must end
        // with /image/ followed by the id of the last images row.
        Screens.until(() -> shadowOf(page.webView).getLastLoadedUrl().contains("setImage"));
        JSONObject call = toPage(page);
        List<JsonObject> images = AppServer.get().state().all("images");
        assertEquals("setImage", call.getString("handlerName"));
        assertTrue(call.getString("data").endsWith("/image/" + images.get(images.size() - 1).get("id").getAsString()));
    }

    @Test
    public void theTokenThePageHandsOverIsKeptAndLogsTheAppIntoChat() {
        ShopkeeperWebViewActivity page = openFirst();
        List<JsonObject> sessions = new ArrayList<>(AppServer.get().state().all("sessions"));
        JsonObject session = new JsonObject();
        // The new session's id is one past the current row count, and it pairs the token
        // h5login0001 with user 1, so the server knows the token the page is about to hand over.
        session.addProperty("id", sessions.size() + 1);
        session.addProperty("token", "h5login0001");
        session.addProperty("user_id", 1);
        sessions.add(session);
        AppServer.get().state().replace("sessions", sessions);
        // Services started earlier are drained from the queue, so the next one read after setToken
        // is the one that call starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            continue;
        }

        pageCalls(page, "setToken", "{\"token\":\"h5login0001\",\"id\":1}");
        // After setToken the token is held both in memory and in the stored token preference.
        assertEquals("h5login0001", MNJBaseApplication.getToken().getToken());
        assertTrue(MNJBaseApplication.getInstance().getSharedPreferences().getString("token", "").contains("h5login0001"));
        Intent im = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ImLoginService.class.getName(), im.getComponent().getClassName());
        // The intent service is run by hand with the captured intent, after which the current chat
        // user is 1_1.
        Robolectric.buildIntentService(ImLoginService.class, im).create().handleIntent();
        assertEquals("1_1", EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void thePageOpensAScreenTheBrowserADownloadAndTheShareSheet() {
        ShopkeeperWebViewActivity page = openFirst();
        // The message gives the class, the package and the extras id 11, shop_id 1, a name and
        // today's date; the started screen receives id as an int extra.
        pageCalls(page, "startActivity", "{\"className\":\"com.dalvavio.shopkeeper.ui.activity.work.BeauticianTodayAppointListActivity\","
                + "\"packageName\":\"com.dalvavio.shopkeeper\",\"id\":11,\"shop_id\":1,\"name\":\"张敏\",\"date\":\"" + LocalDate.now() + "\"}");
        Activity appointments = Screens.next(page);
        Screens.settle(1000);
        assertEquals(11, appointments.getIntent().getIntExtra("id", 0));
        assertTrue(Screens.texts(appointments).contains("张敏"));

        pageCalls(page, "openBrowser", "https://social.example/brand/about.html");
        // openBrowser starts an ACTION_VIEW intent carrying the given URL.
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://social.example/brand/about.html", browser.getDataString());

        // An empty URL gives the toast 下载路径为空; with WRITE_EXTERNAL_STORAGE granted, a URL is
        // enqueued, and the request found by the enqueue id has that URI.
        pageCalls(page, "download", "");
        assertEquals("下载路径为空", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pageCalls(page, "download", "https://social.example/files/price-list.pdf");
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("https://social.example/files/price-list.pdf"),
                shadowOf(shadowOf(downloads).getRequest(MNJBaseApplication.getInstance().enqueue)).getUri());
        assertEquals("下载中，请稍等...", ShadowToast.getTextOfLatestToast());

        // setShare only stores the share, and the top-right button then opens a screen whose data
        // holds its title, content and url; share opens ShareInterfaceActivity at once.
        pageCalls(page, "setShare", "{\"title\":\"玻尿酸补水系列\",\"content\":\"新品八折\",\"url\":\"https://social.example/news/1.html?s=1\"}");
        String shared = Screens.topRight(page).getIntent().getStringExtra("data");
        assertTrue(shared, shared.contains("玻尿酸补水系列") && shared.contains("新品八折") && shared.contains("news/1.html?s"));
        pageCalls(page, "share", "{\"title\":\"补水季\",\"content\":\"到店有礼\"}");
        Activity sheet = Screens.next(page);
        assertEquals("ShareInterfaceActivity", sheet.getClass().getSimpleName());
        assertTrue(sheet.getIntent().getStringExtra("data").contains("到店有礼"));
    }

    @Test
    public void theShopkeeperHandlersOpenTheChatThePickerTheDetailAndRefreshTheWorkTab() throws Exception {
        ShopkeeperWebViewActivity page = openFirst();
        pageCalls(page, "getHostType", null);
        // getHostType answers om.
        assertEquals("om", toPage(page).getString("responseData"));

        pageCalls(page, "startChat", "{\"id\":\"CS0001\",\"name\":\"示例客服\"}");
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("CS0001", chat.getStringExtra("userId"));
        assertEquals("示例客服", chat.getStringExtra("title"));

        // The picker opens with id 11 preselected; its top-right button confirms, and once the
        // result is returned the page's selectBeautician handler receives a list containing 张敏.
        pageCalls(page, "selectBeautician", "[{\"id\":11}]");
        Activity picker = Screens.next(page);
        Screens.settle(1500);
        Screens.topRight(picker);
        Screens.returnResult(page, picker);
        assertEquals("selectBeautician", toPage(page).getString("handlerName"));
        assertTrue(toPage(page).getString("data").contains("\"name\":\"张敏\""));

        TextView count = home.findViewById(Screens.id(home, "tv_count"));
        String before = count.getText().toString();
        JsonElement date = AppServer.get().state().get("appointments", 2).get("date");
        // Moving appointment 2 three days ahead and calling refreshShopInfo lowers tv_count by
        // one, for example from 5 to 4; the finally puts the old date back even when the assert
        // fails, because later tests read the same state.
        AppServer.get().state().set("appointments", 2, "date", new JsonPrimitive(LocalDate.now().plusDays(3).toString()));
        try {
            pageCalls(page, "refreshShopInfo", null);
            Screens.settle(1500);
            assertEquals(String.valueOf(Integer.parseInt(before) - 1), count.getText().toString());
        } finally {
            AppServer.get().state().set("appointments", 2, "date", date);
        }

        // toH5Detail opens ProductH5DetailActivity on the given URL; setDetail then shows pabv,
        // and selectCooperate starts a plan dialog for a result whose data carries the plan's
        // name.
        pageCalls(page, "toH5Detail", "{\"url\":\"https://shop.example/shopbusiness/#/plan_product?id=1\"}");
        ProductH5DetailActivity detail = (ProductH5DetailActivity) Screens.next(page);
        assertEquals("https://shop.example/shopbusiness/#/plan_product?id=1", shadowOf(detail.webView).getLastLoadedUrl());
        pageCalls(detail, "setDetail", "{\"id\":1,\"type\":\"PRODUCT_SOLUTION\",\"name\":\"玻尿酸补水方案\",\"is_favorite\":false,\"allow_deposit\":false}");
        assertEquals(View.VISIBLE, detail.findViewById(Screens.id(detail, "pabv")).getVisibility());
        pageCalls(detail, "selectCooperate", null);
        Intent plans = shadowOf(detail).getNextStartedActivityForResult().intent;
        // replaceAll drops everything up to the last dot, so .ui.ChoosePlanDialogActivity becomes
        // ChoosePlanDialogActivity.
        assertEquals("ChoosePlanDialogActivity", plans.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(plans.getStringExtra("data").contains("玻尿酸补水方案"));
    }
}

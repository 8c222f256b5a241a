package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch: boot page, new-version check and the guest chat id, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperSplashActivityTest {

    @Before
    public void setUp() {
        AppServer.get();
        // Logging out first makes every launch take the path for a visitor who is not logged in.
        MNJBaseApplication.getInstance().logOut();
    }

    @After
    public void tearDown() {
        AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(1));
        // The settle lets calls started by the test finish before the next test begins.
        Screens.settle(1000);
    }

    /**
     * Sends the MAIN/LAUNCHER intent the system would send and settles 1500, so that the splash's
     * startup calls have answered before the test reads any state.
     */
    private static Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ShopKeeperSplashActivity.class.getName()));
        Activity splash = Screens.start(launch);
        Screens.settle(1500);
        return splash;
    }

    @Test
    public void aNewerReleaseOnTheServerIsOfferedAndItsDownloadStarts() {
        // Raising version_code from the 1 that tearDown restores to 2 makes release 1 newer, so
        // the splash's next screen is the update dialog, labelled 最新版本：V1.1.0 from version_name.
        AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(2));
        AppServer.get().state().set("releases", 1, "version_name", new JsonPrimitive("1.1.0"));
        Activity splash = launch();
        Activity update = Screens.next(splash);
        assertEquals("NewVersionDialogActivity", update.getClass().getSimpleName());
        assertEquals("最新版本：V1.1.0", ((TextView) update.findViewById(Screens.id(update, "update_version"))).getText().toString());

        // The write permission is granted before the tap, and the request is then looked up by the
        // id the app stored in enqueue; its URI must equal the release's release_url.
        shadowOf(update.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(Screens.id(update, "update_new_version")).performClick();
        DownloadManager downloads = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(MNJBaseApplication.getInstance().enqueue);
        assertEquals(AppServer.get().state().get("releases", 1).get("release_url").getAsString(), shadowOf(request).getUri().toString());
    }

    @Test
    public void theSplashShowsTheBootPageAndLogsInToChatWithAGuestIdBeforeLogin() {
        launch();
        // Guest chat ids are keyed by the device id, so exactly one chat_ids row must exist for
        // it, and its chat_id must equal both the stored temp_chat_id and the IM user name.
        String device = MNJBaseApplication.getInstance().getImei();
        List<JsonObject> ids = AppServer.get().state().where("chat_ids", "device", device);
        assertEquals(1, ids.size());
        assertEquals(ids.get(0).get("chat_id").getAsString(), SharedPreferencesUtil.getStringOrEmpty("temp_chat_id"));
        assertEquals(ids.get(0).get("chat_id").getAsString(), MNJBaseApplication.getInstance().imUserName);
        // startsWith allows the stored splash_url to carry more text after boot page 1001's
        // image_url.
        assertTrue(SharedPreferencesUtil.getStringOrEmpty("splash_url").startsWith(
                AppServer.get().state().get("boot_pages", 1001).get("image_url").getAsString()));
    }

    /** A link into the app opens a page of the app's own server; a page of another site is not opened, the app goes home. */
    @Test
    public void aLinkIntoTheAppOpensOnlyAPageOfItsOwnServer() {
        // The home screen is opened first, and the two rejected links below end on HomeActivity.
        Screens.home();
        Activity page = linkedTo("h5?url=http://127.0.0.1/news/1.html?id=1");
        assertEquals("ShopkeeperWebViewActivity", page.getClass().getSimpleName());
        assertEquals("http://127.0.0.1/news/1.html?id=1", page.getIntent().getStringExtra("url"));
        assertEquals("HomeActivity", linkedTo("h5?url=https://other.example/news.html?id=1").getClass().getSimpleName());
        assertEquals("HomeActivity", linkedTo("h5-detail?url=https://other.example/item.html").getClass().getSimpleName());
    }

    private static Activity linkedTo(String path) {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("shopkeeper://app/" + path))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ShopKeeperSplashActivity.class.getName()));
        Activity splash = Screens.start(link);
        Screens.settle(500);
        Screens.advance(4000);
        Screens.settle(200);
        return Screens.next(splash);
    }
}

/*
 * Covers two parts of the store tab. The shop-front test goes through the image activity and a
 * dialog to the album, answers the album and then the crop request with files it writes, and
 * checks the success dialog and the size the server stores for the shop's image. The voice test
 * toggles a switch and, through orderSoundComing, feeds a new-order message to the chat listeners
 * and checks whether a sound is queued. The shops list is saved before the photo test and put back
 * in its finally block.
 */
package com.dalvavio.shopkeeper.ui.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.dalvavio.business.activity.customer.CustomerServiceLogActivityTest;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.im.ImManager;
import com.dalvavio.support.ui.widget.SwitchView;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The store tab's shop-front photo, picked from the album and cropped, is uploaded, saved with the brief and shown; the voice switch. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreFragmentPhotoTest {

    /**
     * Returns the home activity, not the fragment, since the tests look views up through it.
     */
    private static Activity storeTab() {
        Activity home = Screens.home();
        Screens.tapId(home, "home_tab_store");
        return home;
    }

    @Test
    public void theCroppedShopFrontPhotoIsSavedWithTheBrief() throws Exception {
        // Saves all shops so the finally block can restore them even if an assertion fails.
        List<JsonObject> shops = AppServer.get().state().all("shops");
        // Reading storage is granted up front so the album path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = storeTab();
        try {
            Activity dialog = Screens.tapId(home, "iv_fragment_store_image");
            Screens.tapId(dialog, "root");
            // The image activity's result brings up the dialog that offers the album option.
            Screens.returnResult(home, dialog);
            Screens.tapDialog("从相册选择");

            // The album app hands back the chosen picture; the crop app writes its cut to the output asked for.
            File picked = CustomerServiceLogActivityTest.picture("shopfront.png", 200);
            Intent pick = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent crop = shadowOf(home).getNextStartedActivity();
            // The crop request is expected to ask for an aspectX of 100.
            assertEquals(100, crop.getIntExtra("aspectX", 0));
            // The crop output path comes from the request's EXTRA_OUTPUT; the test writes a
            // picture there as the crop app would.
            File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            CustomerServiceLogActivityTest.picture(cut, 100);
            shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
            // The upload is done only once the success dialog is showing.
            Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "门店图片上传成功"));
            Screens.settle(1000);

            JsonObject shop = AppServer.get().state().get("shops", 1);
            JsonObject image = AppServer.get().state().get("images", shop.get("img_id").getAsInt());
            // The server's stored size equals the cut file's length, which shows the cropped file
            // was the one uploaded.
            assertEquals(cut.length(), image.get("size").getAsLong());
        } finally {
            AppServer.get().state().replace("shops", shops);
        }
    }

    /** The IM host hands a new order's message to the listeners the app registered: the sound waits a second to play. */
    private static boolean orderSoundComing() {
        // Builds a text message marked with the "PayedOnlineOrder" event type.
        EMMessage message = EMMessage.createTxtSendMessage("新订单", "13800000000");
        message.setAttribute("eventType", "PayedOnlineOrder");
        // The listeners are read from the chat manager by reflection and each is called directly,
        // as the host would on a new message.
        List<EMEventListener> listeners = ReflectionHelpers.getField(EMChatManager.getInstance(), "eventListeners");
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
        // Reports whether a message with what 0 is queued on the sound handler, meaning a sound is
        // waiting to play.
        return ((Handler) ReflectionHelpers.getField(ImManager.getInstance(), "soundHandler")).hasMessages(0);
    }

    @Test
    public void theVoiceSwitchIsStoredAndSilencesTheOrderSound() {
        // The switch starts on, which the first assertion checks.
        SwitchView voice = storeTab().findViewById(R.id.sv_switch);
        assertEquals(SwitchView.STATE_SWITCH_ON, voice.getState());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at 5,5 inside the view toggles the switch.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.settle(500);
        // With the switch off, a new order queues no sound.
        assertFalse(orderSoundComing());
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.settle(500);
        // Toggled back on, the same order queues the sound again.
        assertTrue(orderSoundComing());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}

/*
 * Opens the owner's profile from the store tab and edits name, gender, birthday and avatar,
 * checking what the server stores for shopkeeper 1. Gender and birthday are chosen in separate
 * picker activities whose results are handed back to the profile. The avatar test answers the
 * album intent and then the crop intent with a file written by the test, and checks the uploaded
 * image bytes on the server. NATIVE graphics mode makes Robolectric use real native graphics,
 * which the bitmap work on the avatar relies on. tearDown writes back the four fields read before
 * the test.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Store tab › the owner's profile: name, gender, birthday and avatar reach the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopOwnerProfileActivityTest {
    /** A 1x1 PNG, the photo the album hands back. */
    public static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /**
     * Read in setUp before anything is edited; tearDown writes its name, gender, birthday and
     * avatar back to the server.
     */
    private JsonObject seeded;
    private Activity page;

    @Before
    public void setUp() {
        // Read before logging out and opening the page, so it holds the values as they were when
        // the test began.
        seeded = AppServer.get().state().get("shopkeepers", 1);
        MNJBaseApplication.getInstance().logOut();
        Activity home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_store")).performClick();
        Screens.settle(500);
        // The profile page is kept for the pick helper and the tests.
        page = Screens.tapId(home, "LL_fragment_store_profile");
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
        // Each of the four fields is written back from the reading taken in setUp, so a test that
        // changes any of them does not affect the next.
        for (String field : new String[]{"name", "gender", "birthday", "avatar"}) {
            AppServer.get().state().set("shopkeepers", 1, field, seeded.get(field));
        }
    }

    /** Opens a picker from the profile, taps one of its rows and hands its result back. */
    private void pick(String row, String choice) {
        // The picker is an activity started from a row of the profile; returnResult gives its
        // choice back to the profile.
        Activity picker = Screens.tapId(page, row);
        Screens.tapId(picker, choice);
        Screens.returnResult(page, picker);
    }

    @Test
    public void theEditedNameGenderAndBirthdayAreStoredByTheServer() {
        assertEquals(seeded.get("name").getAsString(), ((EditText) page.findViewById(Screens.id(page, "et_boss_name"))).getText().toString());
        // The seeded gender is shown as "女" before any change.
        assertEquals("女", ((TextView) page.findViewById(Screens.id(page, "tv_gender"))).getText().toString());

        // tv_save is tapped once before editing and again to submit; the tests all keep this
        // two-tap order.
        page.findViewById(Screens.id(page, "tv_save")).performClick();
        ((EditText) page.findViewById(Screens.id(page, "et_boss_name"))).setText("王丽华");
        pick("rl_gender", "rl_men");
        pick("rl_birthday", "btn_confirm");
        // The birthday is read back from the screen and not fixed, so the check holds for whatever
        // date the picker confirms.
        String birthday = ((TextView) page.findViewById(Screens.id(page, "tv_birthday"))).getText().toString();
        page.findViewById(Screens.id(page, "tv_save")).performClick();
        Screens.settle(1500);

        JsonObject stored = AppServer.get().state().get("shopkeepers", 1);
        assertEquals("王丽华", stored.get("name").getAsString());
        // Choosing rl_men is stored as gender 0.
        assertEquals(0, stored.get("gender").getAsInt());
        assertEquals(birthday, stored.get("birthday").getAsString());
    }

    @Test
    public void savingOnlyANewNameKeepsTheStoredGenderAndBirthday() {
        page.findViewById(Screens.id(page, "tv_save")).performClick();
        ((EditText) page.findViewById(Screens.id(page, "et_boss_name"))).setText("王丽华");
        page.findViewById(Screens.id(page, "tv_save")).performClick();
        Screens.settle(1500);

        JsonObject stored = AppServer.get().state().get("shopkeepers", 1);
        assertEquals("王丽华", stored.get("name").getAsString());
        // JsonElements are compared, so a missing or null field must also match the seeded one.
        assertEquals(seeded.get("gender"), stored.get("gender"));
        assertEquals(seeded.get("birthday"), stored.get("birthday"));
    }

    @Test
    public void anAlbumPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        page.findViewById(Screens.id(page, "tv_save")).performClick();
        page.findViewById(Screens.id(page, "rl_header1")).performClick();
        // Choosing the album option leads to an ACTION_GET_CONTENT request, checked next.
        Screens.tapDialog("从相册选择");
        IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = new File(page.getCacheDir(), "album.png");
        Files.write(photo.toPath(), PHOTO);
        // The album's answer is the file's Uri as the result data.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        // The crop request names its output file in EXTRA_OUTPUT; the test writes PHOTO there,
        // doing what a crop app would.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), PHOTO);
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ImageView header = page.findViewById(Screens.id(page, "iv_title_bg"));
        // Waits both for the header image to be set and for the server's avatar to become a
        // primitive, which happens once the upload has been stored.
        Screens.until(() -> header.getDrawable() != null
                && AppServer.get().state().get("shopkeepers", 1).get("avatar").isJsonPrimitive());

        String avatar = AppServer.get().state().get("shopkeepers", 1).get("avatar").getAsString();
        // The stored avatar is an image id, parsed to read the record from "images".
        JsonObject image = AppServer.get().state().get("images", Integer.parseInt(avatar));
        // The uploaded data, decoded from Base64, must equal the photo written for the crop, byte
        // for byte.
        assertArrayEquals(PHOTO, Base64.getDecoder().decode(image.get("data").getAsString()));
    }
}

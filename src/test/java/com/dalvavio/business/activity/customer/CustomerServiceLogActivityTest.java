/*
 * Drives the service-log write screen's photo handling from end to end. Pictures are first placed
 * in the media store and written as files. They are then picked through the album and its image
 * grid, taken with a camera whose answer the test plays, shown and deleted in the viewer, and
 * saved with the log. Results between screens are delivered by hand with receiveResult or
 * returnResult, because the album closes as it opens a bucket. Tests that save logs take the
 * server's service_logs rows first and put them back in finally.
 */
package com.dalvavio.business.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerScreens;
import com.dalvavio.support.bean.ImageItem;
import com.dalvavio.support.ui.activity.PhotoAlbumActivity;
import com.dalvavio.support.utils.PhotoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo album and viewer, as a service log picks its photos; the log saved with them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceLogActivityTest {
    /** A picture file as a camera or crop app writes it (a plain square PNG). */
    public static File picture(File file, int size) throws Exception {
        // Creates missing folders so ImageIO can write the file; the image is a size-by-size
        // square with all pixels at their initial zero value.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    public static File picture(String name, int size) throws Exception {
        // Writes into a dcim folder under the JVM's temp directory.
        return picture(new File(System.getProperty("java.io.tmpdir"), "dcim/" + name), size);
    }

    /** A picture put into the device's media store in this folder (its album), its file written as a camera does. */
    private static File put(String folder, String bucketId, String name, int size) throws Exception {
        // The row gets a display name, a relative folder, a PNG type and a bucket id, the id the
        // album groups by.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Reads back the DATA path the store gave the new row, so the file is written exactly
        // where the row points.
        try (Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return picture(new File(c.getString(0)), size);
        }
    }

    /** The device's pictures: three in the camera's album, one screenshot; the app starts afresh (no album read yet). */
    @Before
    public void putPicturesInTheMediaStore() throws Exception {
        // Clears PhotoManager's singleton, so the album reads this test's pictures rather than
        // keeping state from an earlier test.
        ReflectionHelpers.setStaticField(PhotoManager.class, "instance", null);
        // One picture in Pictures with bucket 2, sized 50.
        put("Pictures", "2", "shot.png", 50);
        for (int i = 0; i < 3; i++) {
            // Three camera pictures in DCIM with bucket 1, sized 60, 61 and 62.
            put("DCIM", "1", "camera" + i + ".png", 60 + i);
        }
        // Storage and camera permissions are granted, so the album and camera paths don't stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** From the log's add cell through the album to the grid, where these pictures of the camera's album are tapped. */
    private Activity openAlbumGrid(Activity write) {
        ((GridView) write.findViewById(Screens.id(write, "grid_view"))).getChildAt(0).performClick();
        // The add cell offers a dialog; choosing from the album starts the album screen.
        Screens.tapDialog("从相册选择");
        Activity album = Screens.next(write);
        Screens.settle(300);
        List<String> shown = Screens.texts(album);
        // The album is expected to list each bucket's name with its count: DCIM with 3 and
        // Pictures with 1.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("DCIM", "3", "Pictures", "1")));
        openAlbum(album, "DCIM");
        // Opening a bucket finishes the album, and the image grid is the next screen started from
        // it.
        assertTrue(album.isFinishing());
        Activity grid = Screens.next(album);
        Screens.settle(300);
        return grid;
    }

    /**
     * Clicks every bucket cell whose texts include the name, passing its index as position and id;
     * nothing is clicked when no cell matches.
     */
    private static void openAlbum(Activity album, String name) {
        GridView buckets = album.findViewById(Screens.id(album, "gridview"));
        for (int i = 0; i < buckets.getChildCount(); i++) {
            if (Screens.find(buckets.getChildAt(i), name) != null) {
                buckets.performItemClick(buckets.getChildAt(i), i, i);
            }
        }
    }

    /** Picks these cells of the camera's album for the log; the paths picked, as the grid hands them back. */
    private List<String> pick(Activity write, int... cells) {
        // Waits after choosing so the picked photos' uploads can finish.
        List<String> picked = choose(write, cells);
        Screens.settle(1500);
        return picked;
    }

    /** As pick, but returns while the photos still upload. */
    private List<String> choose(Activity write, int... cells) {
        // Each chosen path is recorded as file: plus the grid item's imagePath, the form the log's
        // adapter is expected to hold.
        List<String> picked = new java.util.ArrayList<>();
        Activity grid = openAlbumGrid(write);
        GridView images = grid.findViewById(Screens.id(grid, "gridview"));
        for (int cell : cells) {
            images.getChildAt(cell).findViewById(Screens.id(grid, "image")).performClick();
            picked.add("file:" + ((ImageItem) images.getAdapter().getItem(cell)).imagePath);
        }
        // The grid's top-right button confirms the selection and sets the grid's result.
        grid.findViewById(Screens.id(grid, "mViewTopBarRight")).performClick();
        // The album finished at once and forwarded its request: the grid's answer goes to the log.
        Intent request = new Intent(write, PhotoAlbumActivity.class);
        shadowOf(write).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        return picked;
    }

    /**
     * Set by writeLog, so a test can hand a finished write screen's result back to the archive and
     * check its list.
     */
    private Activity archive;

    /** From 郑丹's profile, her service archive, then its screen for a new log. */
    private Activity writeLog() {
        Activity detail = CustomerScreens.customer("郑丹");
        Screens.value(detail, "消费档案").performClick();
        archive = Screens.next(detail);
        // Lets the archive load before its top-right button opens the write screen.
        Screens.settle(1500);
        return Screens.topRight(archive);
    }

    @Test
    public void theAlbumHandsBackThePicturesChosenAndTheViewerDeletesOne() throws Exception {
        Activity write = writeLog();
        // Picks the first and third camera pictures.
        List<String> picked = pick(write, 0, 2);
        Adapter photos = ((GridView) write.findViewById(Screens.id(write, "grid_view"))).getAdapter();
        // Two photos plus one more cell, which at index 2 is the add cell tapped next.
        assertEquals(3, photos.getCount());
        assertEquals(picked.get(1), photos.getItem(1));

        // A photo taken: the camera app writes it where it is asked to and answers OK.
        ((GridView) write.findViewById(Screens.id(write, "grid_view"))).getChildAt(2).performClick();
        Screens.tapDialog("拍照");
        Intent shot = shadowOf(write).getNextStartedActivity();
        // Writes an 80-pixel picture at the path the log asked the camera to use, then answers OK
        // with no data.
        picture(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 80);
        shadowOf(write).receiveResult(shot, Activity.RESULT_OK, null);
        // Waits until the taken photo joins the list, giving four cells.
        Screens.until(() -> photos.getCount() == 4);
        // The taken photo's entry is expected to end in .jpg even though a PNG was written.
        assertTrue(photos.getItem(2).toString().endsWith(".jpg"));

        ((GridView) write.findViewById(Screens.id(write, "grid_view"))).getChildAt(1).performClick();
        // Android hands the viewer a copy of the list (the intent is parcelled between the screens).
        Parcel parcel = Parcel.obtain();
        shadowOf(write).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity viewer = Screens.start(Intent.CREATOR.createFromParcel(parcel));
        Screens.settle(300);
        // Tapping the second photo opens the viewer on position 2 of 3.
        assertTrue(Screens.texts(viewer).contains("2/3"));
        viewer.findViewById(Screens.id(viewer, "delete")).performClick();
        Screens.tapDialog("yes");
        // After deleting the shown photo, cancel closes the viewer, and its result is handed back
        // to the log.
        viewer.findViewById(Screens.id(viewer, "cancel")).performClick();
        assertTrue(viewer.isFinishing());
        Screens.returnResult(write, viewer);
        // Four cells drop to three; the first picked photo is still first.
        assertEquals(3, photos.getCount());
        assertEquals(picked.get(0), photos.getItem(0));
    }

    @Test
    public void theAlbumListsOnceAllowedAndRefusesMoreThanTheCallerAllows() {
        // Starts the app's home screen before the album is opened on its own.
        Screens.home();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The album starts with read access denied and is allowed to pick one picture.
        Activity album = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("size", 1));
        // The person allows the album to read the pictures when Android asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Plays the permission answer with the request code 10 the album is expected to use; 0 is
        // PackageManager's granted value.
        album.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        Screens.settle(300);
        openAlbum(album, "DCIM");
        Activity grid = Screens.next(album);
        Screens.settle(300);
        GridView images = grid.findViewById(Screens.id(grid, "gridview"));
        images.getChildAt(0).findViewById(Screens.id(grid, "image")).performClick();
        images.getChildAt(1).findViewById(Screens.id(grid, "image")).performClick();
        // The second tap exceeds the size of 1, so it is refused with this toast.
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLogWithPhotosIsSavedWithTheirImagesAndListsThem() {
        // The service_logs rows before the test; finally puts them back so the log saved here
        // doesn't reach other tests.
        List<JsonObject> logs = AppServer.get().state().all("service_logs");
        try {
            Activity write = writeLog();
            pick(write, 0, 1);
            ((EditText) write.findViewById(Screens.id(write, "et_content"))).setText("小气泡清洁，附对比照");
            write.findViewById(Screens.id(write, "tv_log_date")).performClick();
            Screens.settle(500);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle(300);
            write.findViewById(Screens.id(write, "mViewTopBarRight")).performClick();
            // Waits until the save closes the write screen, which happens after the server has
            // answered.
            Screens.until(write::isFinishing);

            List<JsonObject> saved = AppServer.get().state().where("service_logs", "content", "小气泡清洁，附对比照");
            assertEquals(1, saved.size());
            // The log holds two image ids, one per picked photo, and each must exist in the
            // server's images table.
            assertEquals(2, saved.get(0).getAsJsonArray("img_ids").size());
            for (JsonElement id : saved.get(0).getAsJsonArray("img_ids")) {
                assertNotNull(AppServer.get().state().get("images", id.getAsInt()));
            }
            Screens.returnResult(archive, write);
            // Once the result is handed back, the archive shows the log's photo count as 共2张.
            assertTrue(Screens.texts(archive).contains("共2张"));
        } finally {
            AppServer.get().state().replace("service_logs", logs);
        }
    }

    /** Saved while its photos still upload: sent once, when the last is up; a photo deleted meanwhile stops the send. */
    @Test
    public void aLogSavedWhileItsPhotosUploadIsSentOnceAndNotAfterAPhotoIsDeleted() {
        List<JsonObject> logs = AppServer.get().state().all("service_logs");
        try {
            // Runs twice: first deleting a photo while the uploads run, then leaving the photos
            // alone.
            for (boolean delete : new boolean[]{true, false}) {
                Activity write = writeLog();
                ((EditText) write.findViewById(Screens.id(write, "et_content"))).setText("补水护理，附照片");
                write.findViewById(Screens.id(write, "tv_log_date")).performClick();
                Screens.settle(500);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                Screens.settle(300);
                // choose returns without the settle that pick adds, so the save below happens
                // while both photos still upload.
                choose(write, 0, 1);
                write.findViewById(Screens.id(write, "mViewTopBarRight")).performClick();
                if (delete) {
                    // Lays out the window first, so the grid has child views whose delete icons
                    // can be tapped.
                    GridView photos = Screens.layOut(write.getWindow().getDecorView()).findViewById(Screens.id(write, "grid_view"));
                    photos.getChildAt(0).findViewById(Screens.id(write, "iv_delete")).performClick();
                    Screens.tapDialog("yes");
                }
                // Gives the uploads time to finish and any send to reach the server.
                Screens.settle(3000);
                assertEquals(delete ? 0 : 1, AppServer.get().state().where("service_logs", "content", "补水护理，附照片").size());
                // With a photo deleted, no log is sent and the screen stays open; without one, a
                // single log is saved and the screen finishes.
                assertEquals(!delete, write.isFinishing());
            }
        } finally {
            AppServer.get().state().replace("service_logs", logs);
        }
    }

    @Test
    public void aDatePickerThatTheSystemRebuildsIsClosed() {
        Activity write = writeLog();
        // Builds a second instance of the write screen from the same intent, so its controller can
        // rebuild it.
        org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                org.robolectric.Robolectric.buildActivity(write.getClass(), write.getIntent()).setup();
        screen.get().findViewById(Screens.id(write, "tv_log_date")).performClick();
        Screens.settle(500);
        assertNotNull(picker(screen.get()));
        // Rebuilds the activity as the system does on a configuration change, with the date picker
        // still open.
        screen.recreate();
        Screens.settle(500);
        assertEquals(null, picker(screen.get()));
    }

    private static Object picker(Activity screen) {
        // Looks up the date picker fragment by its tag; null means it isn't showing.
        return ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("DateTimePicker");
    }

    @After
    public void letCallsReturn() {
        // Lets photo uploads and other calls still running finish before the next test.
        Screens.settle(1000);
    }
}

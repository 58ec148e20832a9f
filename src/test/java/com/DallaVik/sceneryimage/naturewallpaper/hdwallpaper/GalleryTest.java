/*
 * Checks the gallery activity (sudoku) under Robolectric: the thumbnail strip, decoding the
 * selected image into the preview, setting wallpapers from the bottom sheet, saving a JPEG to
 * Downloads, the refused-permission path and sharing. Decodes run as AsyncTasks on a paused
 * executor, so each test decides when they run with decoder.runAll(). It then delivers their
 * results to the main thread with idle(). Images are compared by the colour of their top-left
 * pixel against the drawable resource of the same strip position, within a small tolerance.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Holds every AsyncTask submitted after holdDecodes until runAll is called.
     */
    private final PausedExecutorService decoder = new PausedExecutorService();
    /**
     * Resource names of the images in strip order; adapter position i maps to names[i].
     */
    private final String[] names = app().getResources().getStringArray(R.array.games);

    @Before
    public void holdDecodes() {
        // Installed before each test launches the gallery, so even the first decode waits for the
        // test.
        ShadowPausedAsyncTask.overrideExecutor(decoder);
    }

    private int colourOf(int position) {
        // The resource type comes from the preference under "lowered"; the image found by that
        // type and its name gives the reference colour from its first pixel.
        int id = app().getResources().getIdentifier(names[position], prefs().getString("lowered", ""), app().getPackageName());
        return BitmapFactory.decodeResource(app().getResources(), id).getPixel(0, 0);
    }

    private static void assertColour(int expected, Bitmap image) {
        int actual = image.getPixel(0, 0);
        // Each channel may differ by up to 7, so a scaled or JPEG-compressed copy of the same
        // image still matches.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    private static Bitmap preview(sudoku gallery) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) gallery.findViewById(R.id.mentoring)).getDrawable();
        // Null until a decode has finished and been delivered, as the launch test checks.
        return shown == null ? null : shown.getBitmap();
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void launchShowsThumbnailsAndDecodesTheSelectedImage() {
        sudoku gallery = gallery().get();
        // Launching fills the preferences the other tests read; these keys sample them.
        assertTrue(prefs().getAll().keySet().containsAll(Arrays.asList("nike", "lowered", "snippets", "haridas11", "ordination")));
        Gallery strip = gallery.findViewById(R.id.pendants);
        assertEquals(names.length, strip.getAdapter().getCount());
        assertEquals(names.length, app().getResources().getStringArray(R.array.nanda).length);
        for (int i = 0; i < names.length; i++) {
            assertNotNull(((ImageView) strip.getAdapter().getView(i, null, strip)).getDrawable());
        }
        assertNotNull(gallery.findViewById(R.id.adView).getBackground());
        // Nothing is previewed until the held decode of position 0 runs and its result is posted
        // to the main thread.
        assertNull(preview(gallery));
        decoder.runAll();
        idle();
        assertColour(colourOf(0), preview(gallery));
    }

    @Test
    public void newerSelectionDropsTheOlderDecode() {
        sudoku gallery = gallery().get();
        decoder.runAll();
        idle();
        Gallery strip = gallery.findViewById(R.id.pendants);
        // The decode for position 1 finishes while position 2 is already selected. After idle()
        // the preview still shows position 0, so that older result is dropped.
        gallery.onItemSelected(strip, null, 1, 1);
        decoder.runAll();
        gallery.onItemSelected(strip, null, 2, 2);
        idle();
        assertColour(colourOf(0), preview(gallery));
        decoder.runAll();
        idle();
        // Only the decode for the latest selection updates the preview.
        assertColour(colourOf(2), preview(gallery));
    }

    @Test
    public void sheetSetsTheSelectedImageWithEachFlag() {
        sudoku gallery = gallery().get();
        Gallery strip = gallery.findViewById(R.id.pendants);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app());
        gallery.findViewById(R.id.tyrosine).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Closing the sheet sets no wallpaper and starts no activity.
        sheet.findViewById(R.id.close).performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(wallpapers).getBitmap(FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(FLAG_LOCK));
        assertNull(shadowOf(app()).getNextStartedActivity());

        int[] buttons = {R.id.lock_screen, R.id.home_screen, R.id.home_and_lock_screen};
        // Expected image per wallpaper, by strip position. Lock screen sets only the lock
        // wallpaper, to image 0. Home sets the system one to image 1 and leaves lock at 0. Both
        // sets both to image 2. The -1 means no system wallpaper is expected.
        int[] lockShows = {0, 0, 2};
        int[] homeShows = {-1, 1, 2};
        for (int i = 0; i < buttons.length; i++) {
            strip.setSelection(i, false);
            gallery.findViewById(R.id.tyrosine).performClick();
            sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(buttons[i]).performClick();
            assertFalse(sheet.isShowing());
            assertColour(colourOf(lockShows[i]), shadowOf(wallpapers).getBitmap(FLAG_LOCK));
            if (homeShows[i] < 0) {
                assertNull(shadowOf(wallpapers).getBitmap(FLAG_SYSTEM));
            } else {
                assertColour(colourOf(homeShows[i]), shadowOf(wallpapers).getBitmap(FLAG_SYSTEM));
            }
            // The counters under "calendars" and "bolton" rise by one per set, and "alfred" takes
            // the value under "radiant".
            assertEquals(i + 1, prefs().getLong("calendars", 0));
            assertEquals(i + 1, prefs().getLong("bolton", 0));
            assertEquals(prefs().getString("radiant", ""), prefs().getString("alfred", ""));
            // Each set starts the prompt activity; started() takes it off the queue so the next
            // round sees only its own.
            started(outreach.class);
        }
    }

    @Test
    public void saveWritesAJpegIntoDownloadsAndOpensThePrompt() throws Exception {
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        sudoku gallery = gallery().get();
        ((Gallery) gallery.findViewById(R.id.pendants)).setSelection(1, false);
        // Expected file name: the "snippets" value with spaces removed, then "playa", the image
        // name and "cutter".
        String name = prefs().getString("snippets", "").replace(" ", "") + prefs().getString("playa", "")
                + names[1] + prefs().getString("cutter", "");
        File saved = new File(downloads(), name);
        // A file already at that path must be replaced, so the test writes other bytes there
        // first.
        downloads().mkdirs();
        try (FileOutputStream old = new FileOutputStream(saved)) {
            old.write("an older file".getBytes());
        }
        gallery.findViewById(R.id.glazed).performClick();
        idle();
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the older bytes were overwritten with a
        // JPEG.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertColour(colourOf(1), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // "alfred" now holds the "induced" value followed by the saved file name.
        assertEquals(prefs().getString("induced", "") + name, prefs().getString("alfred", ""));
        started(outreach.class);
    }

    @Test
    public void refusedPermissionSavesNothing() {
        sudoku gallery = gallery().get();
        gallery.findViewById(R.id.glazed).performClick();
        Intent ask = started(DexterActivity.class);
        DexterActivity host = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Denying both permissions in the Dexter host activity must leave Downloads empty.
        host.onRequestPermissionsResult(42, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        String[] files = downloads().list();
        assertTrue(files == null || files.length == 0);
        // After the Dexter host, only the system permission request was started; no prompt follows
        // a refused save.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void shareInsertsAJpegAndOffersItToAChooser() throws Exception {
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        sudoku gallery = gallery().get();
        ((Gallery) gallery.findViewById(R.id.pendants)).setSelection(2, false);
        gallery.findViewById(R.id.fond).performClick();
        // The chooser wraps an ACTION_SEND of type image/jpeg whose stream, read back through the
        // content resolver, decodes to image 2.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertColour(colourOf(2), BitmapFactory.decodeStream(app().getContentResolver().openInputStream(stream)));
    }
}

/*
 * Robolectric tests of the context menu that a long press on a gallery cell opens. Item 0 sets the
 * photo as wallpaper: without WRITE_EXTERNAL_STORAGE it asks with request code 2, through a
 * rationale dialog when one is due. Once granted, it copies the asset into a Pictures folder under
 * a name not yet taken and offers an ATTACH_DATA chooser; when no app can take that, it sets the
 * wallpaper directly or tells the user it could not. Item 1 shares the photo through the
 * provider's URI, and an empty file entry shares nothing.
 */
package com.mivorio.dev706873.app804625;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoContextMenuTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The first cell's photo, used as the reference bytes for exports.
     */
    private static final String PHOTO = "Gallery153607/gallery_804625_706873_153607/photo1.jpg";
    private Application app;
    private Gallery153607 gallery;

    @Before
    public void startGallery() {
        app = RuntimeEnvironment.getApplication();
        // A fresh activity per test; the main looper is idled so the grid's cells exist.
        gallery = Robolectric.buildActivity(Gallery153607.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the first cell and chooses the context menu's item: 0 is Set as wallpaper, 1 is Share. */
    private void chooseOnFirstPhoto(final int item) {
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // The long press opens the context menu as an AlertDialog; true means the click was
        // handled.
        assertTrue(recycler.getChildAt(0).performLongClick());
        // Items are chosen by index on the framework AlertDialog, then the looper runs whatever
        // the choice posted.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextChosenIntent(final String action) {
        // Every start here goes through a chooser; the chosen intent rides inside as EXTRA_INTENT.
        final Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent chosen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, chosen.getAction());
        return chosen;
    }

    private byte[] photoBytes() throws Exception {
        try (InputStream input = app.getAssets().open(PHOTO)) {
            return input.readAllBytes();
        }
    }

    @Test
    public void setAsWallpaperWithoutPermissionAsksForIt() {
        chooseOnFirstPhoto(0);
        // With no rationale due, the request goes out at once with code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void rationaleDialogAsksOnPositiveButton() {
        // A due rationale makes the gallery show a dialog first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        chooseOnFirstPhoto(0);
        // Nothing is requested until the user agrees.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        // The rationale dialog is the support AlertDialog, unlike the framework one the menu uses.
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sends the same code-2 request.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedExportCopiesPhotoAndStartsAttachChooser() throws Exception {
        chooseOnFirstPhoto(0);
        // The grant is recorded first so the gallery's own check passes when the result arrives.
        shadowOf(app).grantPermissions(WRITE);
        // Delivers the result by hand, as the system would, with the code that was requested.
        gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});

        // Exports land in this folder under the public Pictures directory.
        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spiderman Wallpaper");
        assertArrayEquals(photoBytes(), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        final Uri inserted = nextChosenIntent(Intent.ACTION_ATTACH_DATA).getData();
        // Dropping the trailing row id, such as "/42", must leave the images collection URI, so
        // the copy was inserted into MediaStore.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Uri.parse(inserted.toString().replaceFirst("/[0-9]+$", "")));

        // The next export takes a new name instead of overwriting the first.
        chooseOnFirstPhoto(0);
        // The second export takes wallpaper1.jpg while the first stays in place.
        assertArrayEquals(photoBytes(), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
        assertTrue(new File(folder, "wallpaper.jpg").exists());
    }

    @Test
    public void withNoAppToAttachAssetBecomesWallpaperAndChangeShowsToastOnce() {
        // The permission is granted before the menu opens, so no request is made and the export
        // runs at once.
        shadowOf(app).grantPermissions(WRITE);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which sends the gallery to its fallback.
        shadowOf(app).checkActivities(true);
        chooseOnFirstPhoto(0);
        // The fallback decodes the asset and sets it as the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // No success toast yet; it waits for the change broadcast.
        assertEquals(0, ShadowToast.shownToastCount());

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two broadcasts yield a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAppAndSettingNotAllowedUserIsTold() {
        shadowOf(app).grantPermissions(WRITE);
        shadowOf(app).checkActivities(true);
        // The fallback must then give up instead of setting the wallpaper.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        chooseOnFirstPhoto(0);
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The user sees the failure toast from FallbackHelper's string.
        assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithPhotoServedByProvider() {
        chooseOnFirstPhoto(1);
        final Intent send = nextChosenIntent(Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        // The stream URI is the provider's base followed by the asset path, so receivers read the
        // photo through the provider.
        assertEquals(Uri.parse("content://com.mivorio.dev706873.app804625.provider.FileAssetProvider/" + PHOTO),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The gallery with an empty first entry in photo_files, built as Resources builds strings: a new String, not the literal. */
    public static class GalleryWithEmptyFirstFile extends Gallery153607 {
        /**
         * Built once so every call returns the same wrapping Resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            final Resources base = super.getResources();
            // Wraps the activity's own assets, metrics and configuration, changing only
            // getStringArray.
            if (resources == null) resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String[] getStringArray(final int id) {
                    final String[] files = base.getStringArray(id);
                    // Only the photo_files array is altered, and only its first entry; every other
                    // array passes through unchanged.
                    if (id == R.array.Gallery153607_photo_files) files[0] = new String();
                    return files;
                }
            };
            return resources;
        }
    }

    @Test
    public void shareOfEmptyPhotoEntryStartsNothing() {
        // The gallery field is replaced so chooseOnFirstPhoto and the assertion act on this
        // variant.
        gallery = Robolectric.buildActivity(GalleryWithEmptyFirstFile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooseOnFirstPhoto(1);
        // No chooser or other activity is started for the empty entry.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}

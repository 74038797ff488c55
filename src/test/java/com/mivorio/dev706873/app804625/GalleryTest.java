/*
 * Robolectric tests of the gallery screen and its photo screen: title, index and options menu at
 * start, the share chooser, a grid of three cells whose thumbnails all end up loaded, the adapter
 * released on destroy, and a tap that opens the second photo, whose Up item finishes it.
 */
package com.mivorio.dev706873.app804625;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private ActivityController<Gallery153607> controller;
    private Gallery153607 gallery;

    @Before
    public void startGallery() {
        // Photos load on the calling thread, their results still reach the views through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives the activity from create through resume until it is visible.
        controller = Robolectric.buildActivity(Gallery153607.class).setup();
        gallery = controller.get();
        // Runs the posted onPostExecute calls, so the thumbnails are filled before any test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithTitleIndexAndShareInOptionsMenu() {
        assertEquals("Wallpapers", gallery.getSupportActionBar().getTitle());
        // currentIndex is read straight off the activity.
        assertEquals(0, gallery.currentIndex);
        assertNotNull(shadowOf(gallery).getOptionsMenu().findItem(R.id.share));
    }

    @Test
    public void shareItemStartsChooserAroundAppShareText() {
        // True means the activity reported the item as handled.
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.share));
        final Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent as EXTRA_INTENT.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Wallpaper Gallery", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end is checked: the link must close with the package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.mivorio.dev706873.app804625"));
    }

    @Test
    public void gridShowsEveryPhotoAndLetsGoOfAdapterOnDestroy() {
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Three children means all three photos fit on screen at once.
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            final ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
            // A null tag shows each thumbnail's load reached it, either by a cache hit or by a
            // task that cleared the tag.
            assertNull(thumbnail.getTag());
        }
        controller.destroy();
        // After destroy the grid no longer holds the adapter.
        assertNull(recycler.getAdapter());
    }

    @Test
    public void tapOnSecondCellOpensSecondPhotoAndUpFinishes() {
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        recycler.getChildAt(1).performClick();
        final Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery153607_Content.class.getName(), intent.getComponent().getClassName());
        // The second cell sends position 1.
        assertEquals(1, intent.getIntExtra("index_position", -1));

        // Built from the captured intent, so the content screen reads index 1.
        final Gallery153607_Content content = Robolectric.buildActivity(Gallery153607_Content.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final ImageView photo = content.findViewById(R.id.photo);
        // Passing null works only because the photo is already cached; a miss would call
        // executeOnExecutor on null.
        final BitmapDrawable second = ImageCache.getInstance(content).getOrLoad("Gallery153607/gallery_804625_706873_153607/photo2.jpg", null);
        // assertSame shows the view holds the cache's own drawable instance.
        assertSame(second, photo.getDrawable());

        assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }
}

/*
 * Robolectric tests of the content provider that serves bundled assets. A present photo must open
 * through both descriptor calls with the asset's exact bytes, report image/jpeg, and query to one
 * row with name and size. A missing one must fail to open with the app's message yet still query
 * to a row without size.
 */
package com.mivorio.dev706873.app804625;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * Provider URIs are this base plus an asset path relative to the assets folder.
     */
    private static final String BASE = "content://com.mivorio.dev706873.app804625.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery153607/gallery_804625_706873_153607/photo2.jpg";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads the descriptor's whole stream and closes it.
     */
    private static byte[] read(final AssetFileDescriptor fd) throws Exception {
        try (InputStream input = fd.createInputStream()) {
            return input.readAllBytes();
        }
    }

    @Test
    public void servesPhotoBytesTypeAndOneRowWithSize() throws Exception {
        final Uri uri = Uri.parse(BASE + PHOTO);
        final byte[] expected;
        // Reference bytes come straight from AssetManager, so the provider is compared with its
        // source.
        try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open(PHOTO)) {
            expected = input.readAllBytes();
        }
        assertArrayEquals(expected, read(resolver.openAssetFileDescriptor(uri, "r")));
        assertArrayEquals(expected, read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null)));
        assertEquals("image/jpeg", resolver.getType(uri));

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The display name is the URI's last segment.
            assertEquals("photo2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(expected.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void missingAssetFailsToOpenAndHasNoSize() {
        final Uri uri = Uri.parse(BASE + "Gallery153607/missing.jpg");
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            // Reached only if opening did not throw.
            fail();
        } catch (FileNotFoundException e) {
            // The message is the unable_to_open_file string formatted with the URI.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            // -1 means the row has no SIZE column at all, rather than a null size.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}

/*
 * Content provider that serves files from the app's assets, taking the Uri path as the asset name
 * and reporting every file as a JPEG. Both asset-open methods strip the leading slash and open the
 * asset through AssetManager.openFd. Any IOException becomes a FileNotFoundException carrying a
 * localized message. query describes the file in a one-row cursor and adds a size column only when
 * the size is known. Writes change nothing, and openFile returns null, so data is read through the
 * asset-file methods.
 */
package com.mivorio.dev706873.app804625;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Content provider that opens the asset file named by the path of the given Uri.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate and used by both open methods and by query.
     */
    private AssetManager assets;

    /**
     * Formats the Uri into a localized string through the application context.
     */
    private static String getOpenErrorMessage(final Uri uri) {
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Nothing can be deleted, so 0 rows are reported.
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // The same type is returned for every Uri, whatever its path or extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode)
            throws FileNotFoundException {
        // Drops the leading slash, so "/img/a.jpg" becomes the asset-relative name "img/a.jpg".
        final String path = uri.getPath().substring(1);

        if (path == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            // openFd fails for assets stored compressed, and that failure surfaces as a
            // FileNotFoundException here.
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri,
                                                  final String mimeTypeFilter,
                                                  final Bundle opts) throws FileNotFoundException {
        // Resolves the asset exactly as openAssetFile does; mimeTypeFilter and opts do not affect
        // the result.
        final String path = uri.getPath().substring(1);

        if (path == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(final Uri uri,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder) {
        final String path = uri.getPath().substring(1);
        // Zero stands for an unknown size, so an empty asset is reported the same way as one that
        // failed to open.
        long length = 0;
        if (path != null) {
            try {
                final AssetFileDescriptor fd = assets.openFd(path);
                if (fd != null) {
                    length = fd.getLength();
                    // Only the length is needed, so the descriptor is closed at once.
                    fd.close();
                }
            } catch (IOException e) {
                // the size is left out when the asset cannot be opened
            }
        }

        final String[] columns;
        // A 2048-byte asset yields four columns with SIZE 2048, and an asset that cannot be opened
        // yields three.
        if (length == 0) {
            columns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        } else {
            columns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        }
        // The projection, selection and sort order are ignored; the cursor always has exactly one
        // row.
        final MatrixCursor cursor = new MatrixCursor(columns);
        if (length == 0) {
            // The display name and data column both use the last path segment, so "/img/a.jpg"
            // gives "a.jpg".
            cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(final Uri uri,
                      final ContentValues values,
                      final String selection,
                      final String[] selectionArgs) {
        return 0;
    }
}

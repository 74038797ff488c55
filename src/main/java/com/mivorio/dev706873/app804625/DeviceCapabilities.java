/*
 * Static helpers for device checks and sharing: one asks WallpaperManager whether the device takes
 * wallpaper, the other builds a chooser that shares the app's name and store link.
 */
package com.mivorio.dev706873.app804625;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DeviceCapabilities {
    /**
     * Returns true when the device takes no wallpaper.
     */
    public static boolean isWallpaperUnsupported() {
        // Below Android N the && stops at the version test, so older devices count as supporting
        // wallpaper; from N on it needs MivorioApplication.onCreate to have stored the context.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isWallpaperSupported();
    }

    /**
     * Builds the options menu's Share: the app's name and store link, in a chooser.
     */
    public static Intent createShareIntent(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The SEND intent rides inside the chooser as EXTRA_INTENT, which is how GalleryTest
        // unwraps it.
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}

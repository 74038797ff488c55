/*
 * Wallpaper fallback helpers: a check of whether the app may set the wallpaper, and a long toast
 * for when setting failed.
 */
package com.mivorio.dev706873.app804625;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Build;
import android.widget.Toast;

public class FallbackHelper {
    /**
     * Returns true when this app may not set the wallpaper itself.
     */
    public static boolean isSetWallpaperDisallowed() {
        // As in DeviceCapabilities, devices below N always get false, and from N on the
        // application context must already be stored.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isSetWallpaperAllowed();
    }

    /**
     * Tells the user that the wallpaper could not be set.
     */
    public static void showWallpaperFailed(final Activity activity) {
        Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
}

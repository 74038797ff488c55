/*
 * Static helpers for activities: one derives a number from the package name, the other turns the
 * Up item into finishing the calling activity.
 */
package com.mivorio.dev706873.app804625;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

public class AppIdProvider {
    /**
     * Returns the app's id, the number after ".app" in the package name.
     */
    public static int getAppId(final Context context) {
        final String packageName = context.getPackageName();
        // For "com.mivorio.dev706873.app804625" the text after the last ".app" is "804625", giving
        // 804625; with no ".app", lastIndexOf gives -1 and parsing starts at index 3.
        return Integer.parseInt(packageName.substring(packageName.lastIndexOf(".app") + 4));
    }

    /**
     * Handles Up by finishing the activity. Returns false for any other item.
     */
    public static boolean handleMenuItem(final Activity activity, final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}

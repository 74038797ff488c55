/*
 * Thin static wrapper that starts an intent from a given activity.
 */
package com.mivorio.dev706873.app804625;

import android.app.Activity;
import android.content.Intent;

public class Navigator {
    /**
     * Starts the intent from the activity.
     */
    public static void startActivity(final Activity activity, final Intent intent) {
        // Throws ActivityNotFoundException when nothing resolves the intent.
        activity.startActivity(intent);
    }
}

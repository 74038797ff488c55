/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and hides the ad slot.
 */
package com.mivorio.dev706873.app804625;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdHelper {
    public static void loadContentAd(final Activity activity, final LinearLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    public static void onActivityCreate() {
    }
}

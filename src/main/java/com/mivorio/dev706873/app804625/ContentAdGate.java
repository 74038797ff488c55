/*
 * Answers whether a screen of a given ad kind shows a content ad.
 */
package com.mivorio.dev706873.app804625;

import android.content.Context;

/**
 * Decides whether a screen shows a content ad.
 */
public class ContentAdGate {
    /**
     * Returns whether a content ad is shown for the given kind; "none" says no.
     */
    public boolean shouldShow(final Context context, final String kind) {
        // With the literal first, a null kind gives true instead of throwing.
        return !"none".equals(kind);
    }
}

/*
 * Holds one process-wide LruCache of decoded photos; getOrLoad answers from it or starts the
 * caller's ImageLoadTask, whose background work calls put so that later requests for the same path
 * hit.
 */
package com.mivorio.dev706873.app804625;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app's one cache of decoded photos, keyed by asset path and bounded to an eighth of the
 * heap.
 */
public class ImageCache {
    private static ImageCache instance;
    /**
     * Sizes are in bytes: a 256 MB heap limit gives a cache of 32 MB.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(final String path, final BitmapDrawable drawable) {
                    // Must count bytes to match the byte limit above; counting entries would let
                    // the cache grow far past it.
                    return drawable.getBitmap().getByteCount();
                }
            };

    /**
     * Synchronized so threads racing on the first call still get one instance.
     */
    public static synchronized ImageCache getInstance(final Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Returns the cached drawable for path at once. Without one it starts the task, which loads
     * the path in the background, and returns null.
     */
    public BitmapDrawable getOrLoad(final String path, final ImageLoadTask task) {
        // LruCache.get also marks the entry as most recently used.
        final BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // The task is touched only on a miss, so a caller sure of a hit may pass null, as
            // GalleryTest does; the thread pool lets several loads run at once.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    /**
     * Called from the loading thread; LruCache synchronizes its own operations and evicts the
     * oldest entries once the byte limit is passed.
     */
    void put(final String path, final BitmapDrawable drawable) {
        cache.put(path, drawable);
    }
}

/*
 * Background half of ImageCache.getOrLoad: doInBackground opens and decodes the asset and stores
 * it in the cache, and onPostExecute, back on the main thread, hands it to the view only while the
 * view's tag still names the path.
 */
package com.mivorio.dev706873.app804625;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the asset at path off the main thread and puts it into ImageCache. The image view
 * gets it only while its tag still equals path, because a recycled view may since have been
 * bound to another photo.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String path;
    private final Context context;

    public ImageLoadTask(final ImageView imageView, final String path) {
        this.imageView = imageView;
        this.path = path;
        // The application context, not the activity's, is kept for asset and resource access on
        // the background thread.
        context = imageView.getContext().getApplicationContext();
    }

    @Override
    protected BitmapDrawable doInBackground(final Void... params) {
        // The stream is closed however the block ends; a missing asset makes open throw
        // IOException.
        try (InputStream input = context.getAssets().open(path)) {
            final Bitmap bitmap = BitmapFactory.decodeStream(input);
            // Data that is not an image decodes to null, and nothing is cached.
            if (bitmap == null) {
                return null;
            }
            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Cached before delivery, so the decode is kept even when the view has since moved to
            // another path.
            ImageCache.getInstance(context).put(path, drawable);
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(final BitmapDrawable drawable) {
        // A null or different tag fails equals, leaving the view as it is.
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // The cleared tag marks the view as filled; GalleryTest checks for it.
            imageView.setTag(null);
        }
    }
}

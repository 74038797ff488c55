/*
 * Full-screen photo screen built on MivorioActivity's hooks, which supply the layout, title and ad
 * choice; onCreate then turns the extra into an asset path and fills the ImageView. The picture
 * comes from ImageCache at once when cached; otherwise an ImageLoadTask fills the view later,
 * matched through the view's tag.
 */
package com.mivorio.dev706873.app804625;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery, the one at the "index_position" extra.
 */
public class Gallery153607_Content extends MivorioActivity {
    /**
     * Static, so every instance of this screen shares one gate.
     */
    private static ContentAdGate contentAdGate = new ContentAdGate();

    @Override
    protected final boolean shouldHideActionBar() {
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenType() {
        return "Photo Content";
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.Gallery153607_activity_title);
    }

    @Override
    protected final boolean shouldShowContentAd() {
        // The kind is fixed at "none", so this screen never shows a content ad.
        return contentAdGate.shouldShow(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Sets the layout, so it must come before findViewById below, which would otherwise return
        // null.
        setContentAndTitle();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Defaults to 0 without the extra; an index past the photo_files array throws
        // ArrayIndexOutOfBoundsException on the next line.
        final int position = getIntent().getIntExtra("index_position", 0);
        final String path = "Gallery153607/gallery_804625_706873_153607/"
                + getResources().getStringArray(R.array.Gallery153607_photo_files)[position];
        final ImageView photo = findViewById(R.id.photo);
        // The tag is set before loading so ImageLoadTask.onPostExecute accepts the result for this
        // path.
        photo.setTag(path);
        final BitmapDrawable drawable = ImageCache.getInstance(this).getOrLoad(path, new ImageLoadTask(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cache hit starts no task, so the tag is cleared here just as onPostExecute would
            // clear it.
            photo.setTag(null);
        }
    }
}

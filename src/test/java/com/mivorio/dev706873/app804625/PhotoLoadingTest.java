/*
 * Robolectric tests of ImageLoadTask and ImageCache with background work held in a list: a loaded
 * path must come back from the cache without another load, and a result whose view has been
 * retagged must be dropped.
 */
package com.mivorio.dev706873.app804625;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoLoadingTest {
    private static final String PHOTO = "Gallery153607/gallery_804625_706873_153607/photo3.jpg";
    /**
     * Background runnables are captured here instead of run, until runLoads.
     */
    private final List<Runnable> loads = new ArrayList<>();
    private Context context;

    @Before
    public void queueLoads() {
        // Every task's background step is appended here, so the test decides when it runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        context = RuntimeEnvironment.getApplication();
    }

    private void runLoads() {
        // Iterates a copy in case a load queues another while the list is walked.
        for (Runnable load : new ArrayList<>(loads)) {
            load.run();
        }
        loads.clear();
        // Runs the posted onPostExecute calls on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedPathComesBackFromCacheWithoutNewLoad() {
        final ImageView view = new ImageView(context);
        // Tagging first lets the task deliver its drawable to the view.
        view.setTag(PHOTO);
        new ImageLoadTask(view, PHOTO).execute();
        runLoads();
        assertNotNull(view.getDrawable());

        // The hit returns the cached instance and leaves the new task unexecuted.
        assertSame(view.getDrawable(), ImageCache.getInstance(context).getOrLoad(PHOTO, new ImageLoadTask(view, PHOTO)));
        assertTrue(loads.isEmpty());
    }

    @Test
    public void loaderLeavesViewBoundMeanwhileToAnotherPathAlone() {
        final ImageView view = new ImageView(context);
        new ImageLoadTask(view, PHOTO).execute();
        // Retagged after the task starts but before its result is delivered.
        view.setTag("Gallery153607/gallery_804625_706873_153607/photo1.jpg");
        runLoads();
        assertNull(view.getDrawable());
        // The tag survives because onPostExecute skipped the view.
        assertEquals("Gallery153607/gallery_804625_706873_153607/photo1.jpg", view.getTag());
    }
}

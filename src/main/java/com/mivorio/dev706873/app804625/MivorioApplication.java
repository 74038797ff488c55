/*
 * Stores the application context in a static field at startup for static helpers, such as the
 * wallpaper checks, that receive no context.
 */
package com.mivorio.dev706873.app804625;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class MivorioApplication extends Application {
    /**
     * Null until onCreate runs, so callers before that get null.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}

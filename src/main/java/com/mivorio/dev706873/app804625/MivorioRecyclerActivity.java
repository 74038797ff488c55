package com.mivorio.dev706873.app804625;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class MivorioRecyclerActivity extends AppCompatActivity {
    /**
     * Names of the app's activity classes, relative to the package.
     */
    public abstract String[] getActivityClassNames();
}

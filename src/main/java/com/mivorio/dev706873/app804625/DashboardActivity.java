/*
 * Base activity for dashboard screens that either hides the action bar or finds this activity's
 * position in the list of activity class names, depending on what the subclass answers. The same
 * two subclass hooks decide whether a content ad is loaded into the screen during onCreate. The
 * options menu adds an always-visible share item after the inflated menu. A selection is tried as
 * share first, then by AppIdProvider, then by the superclass. onDestroy detaches drawables from
 * the background image if one is set.
 */
package com.mivorio.dev706873.app804625;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView             backgroundImage;
    /**
     * Holds -1 until a matching class name is found, and stays -1 when the action bar is hidden or
     * no entry matches.
     */
    int currentIndex = -1;

    /**
     * Checked once in onCreate: true hides the action bar and skips the class-name lookup.
     */
    protected abstract boolean shouldHideActionBar();
    protected abstract boolean shouldShowContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(shouldHideActionBar()) {
            final ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }
        } else {
            // Find the position of this activity's class among the listed class names.
            if(currentIndex == -1) {
                // The trailing dot turns each listed entry into a full name, so package "com.x"
                // with entry "Foo" matches class "com.x.Foo".
                final String packageName = getPackageName() + ".";
                final String[] classNames = getActivityClassNames();
                final String fullClassName = getClass().getName();
                currentIndex = -1;
                // Stops at the first match, so a duplicated entry resolves to its earliest index.
                for(int k = 0, m = classNames.length; k < m; ++k) {
                    if(fullClassName.equals(packageName + classNames[k])) {
                        currentIndex = k;
                        break;
                    }
                }
            }
        }

        if(shouldShowContentAd()) {
            // The current content view must contain contentAdLayout whenever the subclass asks for
            // an ad.
            final LinearLayout layout = findViewById(R.id.contentAdLayout);
            AdHelper.loadContentAd(this, layout);
        }
        // Runs on every create, whether or not an ad was requested.
        AdHelper.onActivityCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added after inflation, so the share item sits alongside the inflated entries and is
        // always shown with its icon.
        final MenuItem shareItem = menu.add(0,
                R.id.share,
                0,
                R.string.options_menu_share);
        if(shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(DeviceCapabilities.createShareIntent(this));
                break;
            default:
                // The superclass is asked only when AppIdProvider reports that it did not handle
                // the item.
                if(!AppIdProvider.handleMenuItem(this, item)) {
                    handled = super.onOptionsItemSelected(item);
                }
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

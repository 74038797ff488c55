/*
 * Abstract base on DashboardActivity: each screen implements three hooks, and setContentAndTitle
 * calls setContentLayout and then getScreenTitle, so a subclass's onCreate gets its layout and
 * title from one call.
 */
package com.mivorio.dev706873.app804625;

/**
 * Base of the photo screens: each gives its kind, title and layout.
 */
public abstract class MivorioActivity extends DashboardActivity {
    /** The screen's kind, such as "Photo Index". */
    protected abstract String getScreenType();

    /** The screen's title. */
    protected abstract String getScreenTitle();

    /** Sets the content view. */
    protected abstract void setContentLayout();

    /**
     * Sets the content view and the title. Called from onCreate before views are looked up.
     */
    protected void setContentAndTitle() {
        setContentLayout();
        // Gallery153607_Content, for example, supplies its title from a string resource.
        setTitle(getScreenTitle());
    }
}

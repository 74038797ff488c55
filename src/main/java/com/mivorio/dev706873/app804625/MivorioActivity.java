package com.mivorio.dev706873.app804625;

/**
 * Base of the photo screens. Joins their short-named settings to DashboardActivity.
 */
public abstract class MivorioActivity extends DashboardActivity {
    /** Whether the action bar is hidden. */
    protected abstract boolean a();

    /** Names of the app's activity classes. */
    public abstract String[] b();

    /** The screen's kind, such as "Photo Index". */
    protected abstract String c();

    /** The screen's title. */
    protected abstract String d();

    /** Whether the content ad is shown. */
    protected abstract boolean e();

    /** Sets the content view. */
    protected abstract void f();

    @Override
    protected boolean shouldHideActionBar() {
        return a();
    }

    @Override
    protected boolean shouldShowContentAd() {
        return e();
    }

    @Override
    public String[] getActivityClassNames() {
        return b();
    }

    /**
     * Sets the content view and the title. Called from onCreate before views are looked up.
     */
    protected void h() {
        f();
        setTitle(d());
    }
}

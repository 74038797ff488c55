/*
 * Test-only placeholder. Robolectric 4.18.1's WallpaperManager shadow names this class, which is
 * new in Android 16 and missing from the SDK 35 jar the tests run on; without it WallpaperManager
 * cannot load under Robolectric.
 */
package android.app.wallpaper;

/**
 * No members are needed; nothing in the shown tests refers to this class directly.
 */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/**
 * For the tests only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager can't load
 * (robolectric issue 11520; Gradle hides it with the compile SDK's android.jar). An empty class
 * lets the shadow load; the app never reaches it on SDK 35.
 */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/** Empty class that Robolectric 4.18.1's WallpaperManager shadow looks for on SDK 35. */
public class WallpaperDescription {
}

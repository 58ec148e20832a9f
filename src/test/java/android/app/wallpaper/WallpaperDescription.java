// Empty class of this name: Robolectric's ShadowWallpaperManager names it (API 36), and android-all
// 15 lacks it, so WallpaperManager would not load in the tests without it.
package android.app.wallpaper;

public class WallpaperDescription {
}

package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.04";
}

package com.dravilix.wallpaper.notifier;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}

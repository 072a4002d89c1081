package com.cylara.candyprincess2.ninegame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

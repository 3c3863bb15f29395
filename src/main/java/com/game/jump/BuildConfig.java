package com.game.jump;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.zendaren.developer.app.common.mistake.in.english;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

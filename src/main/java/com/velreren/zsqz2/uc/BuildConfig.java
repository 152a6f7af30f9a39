package com.velreren.zsqz2.uc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

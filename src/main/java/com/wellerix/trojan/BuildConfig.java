package com.wellerix.trojan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

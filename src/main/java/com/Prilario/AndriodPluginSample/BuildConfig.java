package com.Prilario.AndriodPluginSample;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package org.apache.cordova.example;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.meltalin.drink;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

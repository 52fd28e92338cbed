package com.tellevex.yoursnet.utils;

/**
 * App-wide timing values.
 */
public class AppConstants {

    /**
     * Milliseconds the splash screen waits before checking permissions and moving on.
     */
    public static final int SPLASH_TIME_OUT = 2000;

    /**
     * Milliseconds Volley waits for a backend reply before a retry.
     */
    public static final int socketTimeout = 30000;
}

package com.android.inputmethod.latin.utils;

import android.util.Log;

/**
 * Loads the keyboard's native library. The library is not shipped with this build, so loading may
 * fail; the failure is recorded and typing goes on in Java.
 */
public final class JniUtils {
    private static final String TAG = "JniUtils";
    private static final String LIBRARY_NAME = "jni_latinime";

    /**
     * volatile, because the getters read these without the lock.
     */
    private static volatile boolean sLoaded;
    private static volatile Throwable sLoadError;

    private JniUtils() {
    }

    /**
     * Synchronized, so concurrent callers load at most once. After a success later calls return at
     * once; after a failure each call tries again.
     */
    public static synchronized void loadNativeLibrary() {
        if (sLoaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY_NAME);
            sLoaded = true;
            sLoadError = null;
        } catch (Throwable e) {
            sLoadError = e;
            Log.w(TAG, "Could not load native library " + LIBRARY_NAME + "; typing continues in Java", e);
        }
    }

    public static boolean isNativeLibraryLoaded() {
        return sLoaded;
    }

    public static Throwable getLoadError() {
        return sLoadError;
    }
}

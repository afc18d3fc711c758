package app.common;

import android.os.Looper;

import compat.ReflectionUtils;

import java.lang.reflect.Method;

/** Quits a looper safely when the method is available, else quits it directly. */
public final class LooperCompat {

    /**
     * Looked up once. When the result is null, quit is used instead, which drops pending messages.
     */
    private static final Method QUIT_SAFELY_METHOD = ReflectionUtils.getMethod(Looper.class, "quitSafely");

    public static void quitLooperSafely(Looper looper) {
        if (QUIT_SAFELY_METHOD != null) {
            ReflectionUtils.invoke(looper, null, QUIT_SAFELY_METHOD);
        } else {
            looper.quit();
        }
    }
}

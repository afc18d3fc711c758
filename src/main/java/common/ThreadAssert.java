package common;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

/** Thread checks for code that must keep its state on the main thread. */
public final class ThreadAssert {
    private ThreadAssert() {}

    /** Throws IllegalStateException with the supplied message when called off the main thread. */
    public static void checkOnMainThread(Function0<String> message) {
        // On a thread without a looper myLooper is null, which also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The message is built only when the check fails.
            throw new IllegalStateException(message.invoke());
        }
    }
}

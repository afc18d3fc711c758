/*
 * Lets code check for, and hand work to, the Android main thread. initialize must run before post,
 * postDelayed, or an off-thread runOnMainThread, since they all use the Handler it creates on the
 * main looper. The check methods compare the calling thread's looper with the main looper.
 */
package app.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    public static final MainThreadHelper INSTANCE = new MainThreadHelper();
    /**
     * Set only by initialize; stays null until then.
     */
    private static Handler mainHandler;

    private MainThreadHelper() {
    }

    public static final void initialize() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final void checkMainThread(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        if (!isMainThread()) {
            throw new IllegalStateException(str);
        }
    }

    public static final boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as off the main thread.
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    public static final void runOnMainThread(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        // On the main thread the block runs at once. Otherwise it is queued, so the caller can't
        // assume it has finished when this returns.
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static final void post(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        Handler handler = mainHandler;
        // Before initialize this throws, naming handler, so the null assignment is never reached.
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            handler = null;
        }
        handler.post(runnable);
    }

    public static final void postDelayed(long j, Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        Handler handler = mainHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            handler = null;
        }
        // The delay is in milliseconds, counted from the time of this call.
        handler.postDelayed(runnable, j);
    }

    /**
     * The message is built only when the check fails, so a costly message costs nothing on the
     * main thread.
     */
    public static final void checkMainThreadWith(Function0<String> function0) {
        Intrinsics.checkNotNullParameter(function0, "messageGetter");
        if (!isMainThread()) {
            throw new IllegalStateException(function0.invoke());
        }
    }

}

package bootstrap;

import android.app.Application;

import app.core.AppServices;

/**
 * Makes the application context available through AppServices as soon as the application has its
 * base context, before onCreate runs the full AppServices.init.
 */
public final class ContextInstaller {
    private ContextInstaller() {
    }

    public static void install(Application application) {
        // Only the first call sets the context, so one already installed is never replaced.
        if (AppServices.appContext == null) {
            AppServices.appContext = application;
        }
    }
}

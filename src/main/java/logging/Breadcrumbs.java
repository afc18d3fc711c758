package logging;

import app.crashlog.CrashReporter;
import app.core.AppServices;

/** Leaves a line in the crash log, so a later crash report shows the steps before it. */
public final class Breadcrumbs {
    private Breadcrumbs() {
    }

    public static void leave(String message) {
        CrashReporter reporter = AppServices.getCrashReporter();
        // Without a crash reporter the message is dropped, not queued.
        if (reporter != null) {
            reporter.log(message);
        }
    }
}

/*
 * Reads the most recent exit record the system keeps for this app's package and sends its reason,
 * timestamp and description as one analytics event. The public entry point returns at once below
 * Android 11 (API level R); otherwise it launches the read on a Default-dispatcher coroutine, so
 * the system call does not run on the caller's thread. The read turns the numeric reason into a
 * label and logs it through EventLogger. runCatching captures any exception, and the caller
 * ignores the resulting Result, so a failure is silently dropped.
 */
package app.analytics.exit

import analytics.AnalyticsEvent
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.analytics2.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logs the reason of the last process exit of the app (Android 11 and later).
 */
object HistoricalProcessExitReasonAnalytics {

    @JvmStatic
    fun logHistoricalExitReasons(context: Context) {
        // getHistoricalProcessExitReasons only exists from API level R. This early return is what
        // allows the @RequiresApi method to be called below it; on older devices nothing is
        // logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        // Each call builds a new scope that is not tied to any lifecycle, and the launched Job is
        // not kept, so the read cannot be cancelled and a second call logs the same record again.
        CoroutineScope(Dispatchers.Default).launch {
            readLastExitInfo(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    private fun readLastExitInfo(context: Context): Result<Unit> {
        return runCatching {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // A pid of 0 selects every process of the package and a maximum of 1 keeps only the
            // newest record, because the platform returns these records newest first.
            val info = activityManager
                ?.getHistoricalProcessExitReasons(context.packageName, 0, 1)
                ?.firstOrNull()
            // When there is no record, or the ActivityManager cast yields null, no event is sent.
            if (info != null) {
                // Any code without a named branch falls to else, so a reason of 99 is logged as
                // "UNKNOWN(99)".
                val reason =
                    when (info.reason) {
                        ApplicationExitInfo.REASON_ANR -> "ANR"
                        ApplicationExitInfo.REASON_CRASH -> "CRASH"
                        ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE"
                        ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "DEPENDENCY_DIED"
                        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
                        ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
                        ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "INITIALIZATION_FAILURE"
                        ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY"
                        ApplicationExitInfo.REASON_OTHER -> "OTHER"
                        ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "PERMISSION_CHANGE"
                        ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
                        ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
                        ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
                        14 -> "FREEZER"
                        15 -> "PACKAGE_STATE_CHANGE"
                        16 -> "PACKAGE_UPDATED"
                        ApplicationExitInfo.REASON_UNKNOWN -> "UNKNOWN"
                        else -> "UNKNOWN(${info.reason})"
                    }

                // The arguments alternate key and value. A null description becomes an empty
                // string so each key still has a String value, and the timestamp is sent as its
                // decimal text.
                EventLogger.logFirebaseEvent(
                    AnalyticsEvent.APP_EXIT_REASON,
                    "reason",
                    reason,
                    "timestamp",
                    info.timestamp.toString(),
                    "description",
                    info.description ?: "",
                )
            }
        }
    }
}

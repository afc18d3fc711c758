package tracking

import android.app.Activity
import android.util.Log

/** Remembers which of the app's screens was finished last, and when. */
class ActivityTracker private constructor() {
    companion object {
        private const val TAG = "ActivityTracker"

        @Volatile
        var lastFinishedActivity: String? = null
            private set

        @Volatile
        var lastFinishedTime: Long = 0L
            private set

        fun trackActivityFinished(activity: Activity) {
            lastFinishedActivity = activity.javaClass.name
            lastFinishedTime = System.currentTimeMillis()
            Log.d(TAG, "Finished ${activity.javaClass.simpleName}")
        }
    }
}

package stats

import analytics.AnalyticsEvent
import android.content.Context
import app.analytics2.EventLogger

/** Analytics of quick messages: one opened from a card, or one sent into the app. */
object QuickMessagesAnalytics {

    @JvmStatic
    fun logQuickMessageOpened(context: Context, contentId: String, groupId: String, position: Int) {
        // groupId comes before contentId here, the reverse of this function's parameter order; the
        // same holds below.
        EventLogger.logContentEvent(AnalyticsEvent.QUICK_MESSAGE_OPEN_CLICKED, groupId, contentId, position)
    }

    @JvmStatic
    fun logQuickMessageSent(context: Context, contentId: String, groupId: String, position: Int) {
        EventLogger.logContentEvent(AnalyticsEvent.QUICK_MESSAGE_SENT, groupId, contentId, position)
    }
}

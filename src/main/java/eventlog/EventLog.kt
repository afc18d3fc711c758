package eventlog

import app.analytics2.EventLogger
import analytics.EventName

/** Logs this event to the app's analytics. */
fun EventName.logEvent() = EventLogger.logEvent(this)

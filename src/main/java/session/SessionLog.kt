package session

import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics

/** Adds this event to the current keyboard session's raw analytics. */
fun KeyboardSession.Event.log() = RawAnalytics.onSessionEvent(this)

/*
 * Wraps an editor-action listener on a TextView so that, once one action is passed on, later
 * actions are swallowed until a delayed reset runs on the view. install is the public entry point
 * and always turns event tracking on. attach builds the wrapper, or clears the view's listener
 * when the listener is null. The ready flag lives in the companion, so the gate is process-wide
 * rather than per view.
 */
package app.common

import android.view.KeyEvent
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.settings.KeyboardSettings

/**
 * A [TextView.OnEditorActionListener] that debounces editor actions.
 */
class DebouncedEditorActionListener private constructor(
    private val delayMillis: Long,
    private val delegate: OnEditorActionListener,
    private val trackEvents: Boolean
) : OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // With the default 300 ms delay, an action at t=0 is delivered and one at t=100 is
        // dropped. An action after the reset runs, at about t=300, is delivered again.
        return if (ready) {
            ready = false
            v.postDelayed(resetReady, delayMillis)
            if (trackEvents) {
                KeyboardSettings.getInstance().notifyViewChanged(0, v)
            }
            delegate.onEditorAction(v, actionId, event)
        } else {
            // Returning true marks a dropped action as consumed, so the view does not run its
            // default handling for it.
            true
        }
    }

    companion object {
        // Shared by all instances: one action blocks every listener until resetReady runs.
        private var ready = true
        private val resetReady = Runnable { ready = true }

        private fun attach(
            view: TextView,
            listener: OnEditorActionListener?,
            delayMillis: Long,
            trackEvents: Boolean
        ) {
            view.setOnEditorActionListener(
                listener?.let {
                    DebouncedEditorActionListener(
                        delayMillis,
                        OnEditorActionListener(it::onEditorAction),
                        trackEvents
                    )
                }
            )
        }

        fun install(
            view: TextView,
            listener: OnEditorActionListener?,
            delayMillis: Long = DEFAULT_MAX_DELAY_MS
        ) {
            attach(view, listener, delayMillis, true)
        }

        private const val DEFAULT_MAX_DELAY_MS = 300L
    }
}

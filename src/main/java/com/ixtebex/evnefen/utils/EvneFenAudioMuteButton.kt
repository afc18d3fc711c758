package com.ixtebex.evnefen.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.settings.KeyboardSettings

/**
 * Speaker button of the setup screens: switches the spoken instructions off and on (the choice is
 * kept in KeyboardSettings) and shows the current state.
 */
class EvneFenAudioMuteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Called with the new muted state after each tap. */
    var onMuteChanged: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            // Reads the stored value, so a change made on another screen is toggled correctly.
            val muted = !KeyboardSettings.getInstance().isEvneFenAudioMuted
            KeyboardSettings.getInstance().setMuteEvneFenTutorial(muted)
            // Runs before the listener, so the icon already shows the new state when the listener
            // runs.
            refresh()
            onMuteChanged?.invoke(muted)
        }
        // Shows the stored state from creation on.
        refresh()
    }

    /** Shows the stored state again, e.g. after another screen changed it. */
    fun refresh() {
        val muted = KeyboardSettings.getInstance().isEvneFenAudioMuted
        setImageResource(
            if (muted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
        contentDescription = if (muted) "Unmute instructions" else "Mute instructions"
    }
}

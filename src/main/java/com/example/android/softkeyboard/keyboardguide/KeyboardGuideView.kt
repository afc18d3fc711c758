/*
 * Shows a one-time guide over the keyboard, with a spacebar preview styled from the KeyboardView
 * and KeyboardIcons attributes. It starts hidden, and updateArrowVisibility makes it visible only
 * while SettingsValues reports the guide as pending. Dismissing a visible guide through hide sets
 * that pending flag to false.
 */
package com.example.android.softkeyboard.keyboardguide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.android.softkeyboard.Helpers.Analytics
import com.example.android.softkeyboard.Helpers.SettingsValues
import com.example.android.softkeyboard.R

class KeyboardGuideView(val cxt: Context, attrs: AttributeSet) : LinearLayout(cxt, attrs) {

    init {
        View.inflate(cxt, 2131558483, this)
        // Starts hidden. Only updateArrowVisibility makes it visible, and only while the guide is
        // pending.
        visibility = GONE

        findViewById<TextView>(R.id.tvGuide).text =
            cxt.getString(2131820683, cxt.getString(2131820700))

        // A tap anywhere on the guide dismisses it through hide, which also clears the pending
        // flag.
        findViewById<ConstraintLayout>(R.id.clGuide).setOnClickListener {
            hide()
        }

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.KeyboardIcons)

        val keyboardViewStyle = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView)

        // Below API 21 the spacebar preview gets a flat colour from the KeyboardView style, with
        // black as the fallback. From API 21 it uses the KeyboardIcons drawable, and a missing
        // attribute yields resource id 0.
        findViewById<AppCompatImageView>(R.id.ivSpacebar).background =
            if (Build.VERSION.SDK_INT < 21) ColorDrawable(
                keyboardViewStyle.getColor(
                    9,
                    Color.BLACK
                )
            ) else
                AppCompatResources.getDrawable(
                    context, attributes.getResourceId(
                        13, 0
                    )
                )

        findViewById<TextView>(R.id.tvSpacebar).setTextColor(
            keyboardViewStyle.getColor(
                6,
                Color.BLACK
            )
        )
    }


    fun updateArrowVisibility(multiLanguage: Boolean) {
        val settings = SettingsValues.getInstance(cxt)
        if (settings.isKeyboardGuidePending()) {

            val layoutParams = findViewById<AppCompatImageView>(R.id.ivUpArrow)
                .layoutParams as ConstraintLayout.LayoutParams

            layoutParams.leftMargin = if (multiLanguage) {
                Dimensions.dpToPx(64)
            } else {
                Dimensions.dpToPx(24)
            }

            findViewById<AppCompatImageView>(R.id.ivUpArrow).layoutParams = layoutParams
            visibility = VISIBLE
            Analytics.logEvent(cxt, "suggestion_native_prompt_shown")
        }
    }

    fun hide() {
        // The pending flag is cleared only when the guide was actually on screen, so calling hide
        // on a guide that was never shown leaves it pending.
        if (visibility == VISIBLE) {
            val settings = SettingsValues.getInstance(cxt)
            settings.setKeyboardGuidePending(false)
        }
        visibility = GONE
    }
}

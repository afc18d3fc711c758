/*
 * Shows a horizontal strip of stickers that match the current suggestion, picked from the "all"
 * sticker category loaded once at construction. showSuggestions filters the sorted stickers and
 * fades the strip in, keeps it shown or hides it when nothing matches. It then installs a fresh
 * adapter whose taps go to listener. fadeOut animates alpha to zero and sets GONE when the fade
 * ends. The close button only asks the listener to hide the strip.
 */
package com.example.android.softkeyboard.stickers.suggestions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.android.softkeyboard.BuildConfig
import com.example.android.softkeyboard.Helpers.Analytics
import com.example.android.softkeyboard.R
import com.example.android.softkeyboard.stickers.Sticker
import com.example.android.softkeyboard.stickers.StickerCategory
import com.example.android.softkeyboard.stickers.StickersAdapter
import com.gifskey.GifsKey
import stickers.data.source.StickerSource

class StickerSuggestionsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Receives sticker taps and close requests; while it is null, both are dropped.
     */
    var listener: GifsKey.Listener? = null

    /**
     * Looked up once in init and never reassigned afterwards.
     */
    private var allStickers: StickerCategory


    init {
        inflate(context, 2131558541, this)

        // Only the malayalam flavour reads categories from StickerSource. Other flavours get an
        // empty list, so the empty fallback below is used and no suggestion ever matches.
        val allStickerCategories = if (BuildConfig.FLAVOR == "malayalam") StickerSource.getCategories(context)
        else ArrayList<StickerCategory>()

        allStickers = allStickerCategories.firstOrNull { it.id == "all" } ?: StickerCategory(
            "suggestions", "Suggestions", ArrayList()
        )

        findViewById<RecyclerView>(R.id.rvStickerSuggestions)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Unless the layout attributes set it GONE, the view starts visible, so this runs a 200 ms
        // fade and it becomes GONE only when the fade ends.
        fadeOut()

        findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            listener?.onSuggestionHide()
        }
    }

    fun hide() {
        visibility = GONE
    }


    fun fadeOut() {
        // An already GONE view skips the animation, so no listener is left attached that could
        // hide the view later.
        if (visibility != GONE) {
            animate()
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    // This listener stays on the view's animator until it is replaced.
                    // showSuggestions sets it to null before fading in, so a finished fade cannot
                    // hide a newly shown strip.
                    override fun onAnimationEnd(animation: Animator?) {
                        visibility = GONE
                    }
                })
        }
    }


    fun showSuggestions(suggestion: String) {

        findViewById<RecyclerView>(R.id.rvStickerSuggestions)?.let {

            val items = ArrayList<Sticker>()

            // Sorting is redone on every call, before filtering, so matches are kept in comparator
            // order.
            allStickers.stickers.sortedWith(StickerComparator()).forEach {
                if (it.emojis.contains(suggestion)) {
                    items.add(it)
                }
            }
            if (items.isNotEmpty()) {
                // Fade in only when not already visible
                if (visibility != VISIBLE) {
                    // Alpha is reset to 0 first, so a view coming from GONE fades up from
                    // transparent instead of appearing at full opacity.
                    alpha = 0f
                    visibility = VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setListener(null)
                    // Logged only on the change to visible, not on every refresh of an already
                    // shown strip.
                    Analytics.logEvent(context, "sticker_suggestion_shown")
                } else {
                    // A running fade-out is turned back, with its listener cleared first so it
                    // cannot hide the view.
                    animate()
                        .setListener(null)
                        .alpha(1f)
                        .setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                }
            } else {
                Analytics.logEvent(context, "sticker_suggestion_empty")
                // Hidden at once with no fade. A fade-out still running would end by setting GONE
                // as well.
                visibility = GONE
            }
            // The adapter is rebuilt even when nothing matched, so stale stickers never stay in
            // the list. Each click reports the suggestion captured by this call.
            val suggestionCategory =
                StickerCategory("suggestion", "Suggestion", items)
            val adapter = StickersAdapter(context, suggestionCategory)
            adapter.setOnStickerClickListener { sticker ->
                listener?.onSuggestionStickerClicked(sticker, suggestion)
            }
            it.adapter = adapter
        }
    }
}

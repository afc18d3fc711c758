package com.example.android.softkeyboard.affiliate.suggestions

import android.content.Context
import android.content.res.Configuration
import android.graphics.Region
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.android.softkeyboard.Helpers.Analytics
import com.example.android.softkeyboard.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Strip of affiliate links shown above the keys. It starts GONE and appears only after
 * updateForEditor has allowed the current field and filterSuggestions gets non-blank text.
 */
class AffiliateSuggestionsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var appPackageName: String = ""
    private val adapter: AffiliateSuggestionsAdapter
    var allowedLinks: ArrayList<AffiliateLinkItem> = ArrayList()
    var suggestionAllowedField = false
    var myHandler = Handler()
    var popupDelay: Long = 1
    var translateAnimation: TranslateAnimation? = null
    var closeButtonClicked = false

    init {
        adapter = AffiliateSuggestionsAdapter { link ->
            try {
                Analytics.logAffiliateClick(
                    link.logoUrl,
                    link.linkText,
                    appPackageName,
                    link.packageName,
                    "suggestions"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        View.inflate(context, 2131558438, this)
        visibility = GONE

        findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            visibility = GONE
            closeButtonClicked = true
        }

        findViewById<RecyclerView>(R.id.rvAffiliateSuggestion)?.layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvAffiliateSuggestion)?.adapter = adapter

        // Consume touch events
        setOnClickListener { }
    }

    /**
     * Height in pixels that n rows occupy, used as the slide distance. With edge padding 8, item
     * height 40 and top padding 4, three lines give 8 + 3 * (40 + 8) = 152.
     */
    private fun computeItemOffset(lines: Int): Float {
        val edgePadding = resources.getDimensionPixelSize(2131165275)
        val itemHeight = resources.getDimensionPixelSize(2131165276)
        val itemTopPadding =
            resources.getDimensionPixelSize(2131165277)
        return (edgePadding + lines * (itemHeight + (2 * itemTopPadding))).toFloat()
    }

    /**
     * Returns whether suggestions may show for this editor. All per-field state is reset before
     * the early return, so an empty remote config still leaves the view hidden with no links.
     */
    fun updateForEditor(info: EditorInfo): Boolean {
        visibility = GONE
        translateAnimation = null
        val remoteConfig: String =
            FirebaseRemoteConfig.getInstance().getString("affiliate_suggestion_config")

        val affLinks = AffiliateConfig.parse(remoteConfig)
        // Reset the allowed field
        suggestionAllowedField = false

        closeButtonClicked = false

        allowedLinks.clear()

        if (affLinks.isEmpty()) return false

        appPackageName = info.packageName ?: ""

        val hintText = (info.hintText ?: "").toString()
        val hint = hintText.toLowerCase()

        // Only the first config entry whose package matches the editor's app is used. Later
        // duplicates are ignored.
        val config = affLinks.firstOrNull { it.packageName == appPackageName }

        config?.let {
            // A missing keyword or missing input-type list counts as a match. Both present
            // conditions must hold, and the keyword match ignores case.
            suggestionAllowedField = (it.hintKeyword?.let { keyword ->
                hint.contains(keyword.toLowerCase())
            } ?: true) && (it.inputTypes?.contains(info.inputType) ?: true)

            it.links?.let { links ->
                allowedLinks = links as ArrayList<AffiliateLinkItem>
            }

        } ?: run {
            suggestionAllowedField = false
        }

        // Links are never offered in landscape or when the matching entry has no links.
        suggestionAllowedField =
            suggestionAllowedField && allowedLinks.isNotEmpty() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        adapter.updateLinks(allowedLinks)

        return suggestionAllowedField
    }

    fun hide() {
        // Slides down by the full height of all allowed links, not only the filtered ones, and
        // then goes GONE.
        animateTo(0.0f, computeItemOffset(allowedLinks.size), 300) {
            visibility = GONE
        }
    }

    private fun animateTo(
        fromYDelta: Float,
        toYDelta: Float,
        duration: Long,
        onEnd: () -> Unit
    ) {

        // A call made while an animation is still running is dropped, including its onEnd. The
        // field is cleared when the animation ends, and by updateForEditor.
        if (translateAnimation == null) {
            translateAnimation =
                TranslateAnimation(0.0f, 0.0f, fromYDelta, toYDelta).apply {
                    setDuration(duration)
                    // The view must keep its end position, or it would snap back before visibility
                    // changes.
                    fillAfter = true
                    isFillEnabled = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            translateAnimation = null
                            onEnd.invoke()
                        }

                        override fun onAnimationStart(animation: Animation?) {

                        }

                    })
                }

            startAnimation(translateAnimation)
        }
    }

    fun filterSuggestions(text: String) {
        // Blank or whitespace-only text cancels any pending show and slides the view away.
        if (text.trim() == "") {
            myHandler.removeCallbacksAndMessages(null)
            hide()
            return
        }
        adapter.filter(text)
        // Shown only once per field. After the close button is used it stays hidden until
        // updateForEditor runs again.
        if (!isShown && !closeButtonClicked && suggestionAllowedField) {
            // Earlier pending shows are cancelled first, so quick typing leads to a single delayed
            // popup.
            myHandler.removeCallbacksAndMessages(null)
            myHandler.postDelayed({
                visibility = VISIBLE
                animateTo(computeItemOffset(allowedLinks.size), 0.0f, 300) {
                }
            }, popupDelay)
        }
    }

    /**
     * While shown, the touch area starts at the top of this view. When hidden it starts at
     * fullHeight, so the area above the keyboard receives no touches.
     */
    fun getTouchableRegion(fullHeight: Int, width: Int, maxHeight: Int): Region {
        return Region(
            0,
            if (isShown) fullHeight - height else fullHeight,
            width,
            maxHeight
        )
    }
}

package com.ixtebex.afflliatesuggestions

import affiliate.AffiliateAdapter
import affiliate.AffiliateLinkItem
import affiliate.AffiliateSuggestionsController
import android.content.Context
import android.graphics.Region
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R

/**
 * Strip of affiliate links shown above the keys. The controller decides which link is shown and
 * slides the strip in and out; a tap on a card or its button opens the link through the
 * controller, the close button dismisses the strip.
 */
class AffiliateSuggestionsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var appPackageName: String = ""
    private val adapter: AffiliateAdapter
    var allowedLinks: ArrayList<AffiliateLinkItem> = ArrayList()
    var suggestionAllowedField = false
    var myHandler = Handler()
    var popupDelay: Long = 1
    var translateAnimation: TranslateAnimation? = null
    var closeButtonClicked = false
    private var controller: AffiliateSuggestionsController? = null

    init {
        adapter = AffiliateAdapter { link ->
            try {
                controller?.openLink(link)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        View.inflate(context, R.layout.affiliate_suggestions_view, this)

        findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            controller?.onFocusLost()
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
        // field is cleared when the animation ends.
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

    fun setController(controller: AffiliateSuggestionsController) {
        this.controller = controller
    }

    fun showLinks(links: List<AffiliateLinkItem>) {
        adapter.setLinks(links)
    }

    fun clearLinks() {
        adapter.setLinks(emptyList())
    }

    /**
     * Distance the strip slides: the laid-out height of the links, or, before the first layout,
     * their height measured at the available width.
     */
    fun getLinksHeight(): Float {
        val linksList = findViewById<RecyclerView>(R.id.rvAffiliateSuggestion)!!
        if (linksList.height > 0) return linksList.height.toFloat()
        val width = (parent as? View)?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        linksList.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        return linksList.measuredHeight.toFloat()
    }
}

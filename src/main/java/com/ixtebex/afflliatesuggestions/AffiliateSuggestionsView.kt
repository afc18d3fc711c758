package com.ixtebex.afflliatesuggestions

import affiliate.AffiliateAdapter
import affiliate.AffiliateLinkItem
import affiliate.AffiliateSuggestionsController
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Strip of affiliate link cards shown above the keys. The controller decides what is shown and
 * slides the strip in and out; a tap on a card or its button opens the link through the
 * controller.
 */
class AffiliateSuggestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var controller: AffiliateSuggestionsController? = null

    private val linksAdapter = AffiliateAdapter { item ->
        controller?.openLink(item)
        Unit
    }

    private val linksList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = linksAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    init {
        orientation = VERTICAL
        addView(linksList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setController(controller: AffiliateSuggestionsController) {
        this.controller = controller
    }

    fun showLinks(links: List<AffiliateLinkItem>) {
        linksAdapter.setLinks(links)
    }

    fun clearLinks() {
        linksAdapter.setLinks(emptyList())
    }

    /**
     * Distance the strip slides: the laid-out height of the links, or, before the first layout,
     * their height measured at the available width.
     */
    fun getLinksHeight(): Float {
        if (linksList.height > 0) return linksList.height.toFloat()
        val width = (parent as? View)?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        linksList.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        return linksList.measuredHeight.toFloat()
    }
}

/*
 * Horizontal font picker that passes icon clicks and font picks to a TopViewViewModel and, when
 * shown, scrolls to the style selected in FeatureFlags. If FeatureFlags has no styles yet, show
 * displays the container in place of the list and starts one background load. It then switches to
 * the main thread to have the view model load fonts, scroll, and refresh the adapter. setViewModel
 * must be called before clicks or a loading show, because those paths read vm.
 */
package com.ixtebex.customfont

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.common.ViewUtils
import app.font.FeatureFlags
import app.font.FontListAdapter
import app.res.ResourceIds2
import app.ui.binding.LottieIconListBinding
import com.ixtebex.topview.TopViewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("CustomViewStyleable")
class CustomFontView(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {

    private val binding = LottieIconListBinding.inflate(LayoutInflater.from(cxt), this, true)
    private val adapter: FontListAdapter
    private var job: Job? = null
    /**
     * Declared lateinit, so reading it before setViewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: TopViewViewModel

    init {
        val defaultColorList =
            AppUtils.getStyledColorStateList(
                context,
                attrs,
                ResourceIds2.LottieSvgIconList,
                ResourceIds2.LottieSvgIconList_defaultTextColor,
            )

        ViewUtils.setSafeClickListener(binding.icon, this::onTopViewIconClick)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Throws NullPointerException if the styled color list comes back null.
        adapter = FontListAdapter(this::onFontSelected, defaultColorList!!)
        // Stable ids must be set before the adapter is attached to the RecyclerView, which would
        // otherwise reject the change.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
    }

    private fun onTopViewIconClick(view: View) {
        vm.onCustomFontBack()
    }

    private fun onFontSelected(fontName: String) {
        vm.selectFont(fontName)
    }

    private fun scrollToSelectedFont() {
        // A hidden view skips the swap, so a load that finishes while hidden leaves the container
        // showing until the next show.
        if (!isShown) return

        val index = FeatureFlags.INSTANCE.getStyleIndex(FeatureFlags.INSTANCE.selectedStyle)
        binding.recyclerView.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.recyclerView.layoutManager!!.scrollToPosition(index)
    }

    fun show() {
        if (FeatureFlags.INSTANCE.isAvailable) {
            scrollToSelectedFont()
        } else if (job?.isActive != true) {
            binding.container.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            // Load in the background, then update the list on the main thread
            job =
                GlobalScope.launch(Dispatchers.Default) {
                    FeatureFlags.INSTANCE.loadStyles()
                    withContext(Dispatchers.Main) {
                        vm.loadFonts()
                        scrollToSelectedFont()
                        adapter.notifyDataSetChanged()
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        // GlobalScope does not follow the view's lifetime, so the load job is cancelled here when
        // the view leaves the window.
        job?.cancel()
        super.onDetachedFromWindow()
    }

    fun setViewModel(topViewViewModel: TopViewViewModel) {
        vm = topViewViewModel
    }
}

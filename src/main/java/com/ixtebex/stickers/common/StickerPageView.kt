/*
 * Hosts one page of a sticker grid by wiring a view model to a RecyclerView held in a
 * ListPanelBinding, then switching that binding between its loading, shimmer, empty, error and
 * content panels. bind must run before any show method or scrollToTop, because they all read the
 * lateinit binding. Subclasses decide when to call the protected show methods. Retry buttons,
 * retry() and reloadAndScrollToTop all route back into the view model. A nested span lookup lets
 * certain item view types stretch across the whole grid row.
 */
package com.ixtebex.stickers.common

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPanelBinding
import logging.Logger
import res.R
import app.common.GridUtils
import app.common.ViewUtils

/**
 * View that displays a list of stickers for a category.
 */
internal abstract class StickerPageView<E, T : StickerPageViewModel<E>>(
    val vm: T,
    protected val position: Int,
    cxt: Context
) : FrameLayout(cxt), StickerPageViewModel.PageListener<E> {

    /**
     * Number of sticker columns
     */
    protected val spanCount = context.resources.getInteger(
        R.integer.sticker_span_count
    ).takeIf { it > 0 } ?: 3
    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var stickerViewBinding: ListPanelBinding

    /**
     * Reports attachment as visibility: isShown is true only when this view and every ancestor are
     * visible and the view is attached to a window.
     */
    override fun isAttached(): Boolean {
        return isShown
    }

    abstract fun loadStickers()

    /**
     * Sets up the list in one pass: the adapter, a grid of spanCount columns whose full-width rows
     * come from StickerSpanSizeLookup, and the view model's listener, which each later call
     * replaces.
     */
    fun bind(
        stickerViewBinding: ListPanelBinding, listener: StickerPageViewModel.PageListener<E>,
        adapter: RecyclerView.Adapter<*>
    ) {
        this.stickerViewBinding = stickerViewBinding
        val recyclerView = stickerViewBinding.stickersRecyclerView
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a
        // relayout of its parent.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        // Keeps up to 30 off-screen item views ready to reattach without rebinding.
        recyclerView.setItemViewCacheSize(30)
        val layoutManager = GridLayoutManager(
            recyclerView.context,
            spanCount
        )
        recyclerView.layoutManager = layoutManager
        layoutManager.spanSizeLookup =
            StickerSpanSizeLookup(
                recyclerView,
                layoutManager
            )
        tag = position
        vm.listener = listener
    }

    /**
     * Detaches the view model before logging; the binding and adapter are left as they are.
     */
    fun destroy() {
        vm.onDetach()
        Logger.log(
            javaClass
                .name + " received onDestroy() callback"
        )
    }

    /**
     * Scrolls to the top right after requesting the refresh, without waiting for new data.
     */
    open fun reloadAndScrollToTop() {
        vm.refreshIfNeeded()
        scrollToTop()
    }

    /**
     * Skips the attach callback while this page or any ancestor is hidden.
     */
    fun refreshIfShown() {
        if (!isShown) return
        vm.onAttach()
    }

    fun retry() {
        vm.load()
    }

    fun scrollToTop() {
        stickerViewBinding.stickersRecyclerView.scrollToPosition(0)
    }

    /**
     * Each show method leaves exactly one of the five panels (loading, list, content, header,
     * footer) visible; this one shows the header panel.
     */
    protected fun showShimmer() {
        stickerViewBinding.loading.visibility = GONE
        stickerViewBinding.stickersRecyclerView.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = GONE
        stickerViewBinding.headerBinding.root.visibility = VISIBLE
        stickerViewBinding.footerBinding.root.visibility = GONE
    }

    /**
     * Reuses the content panel for the empty message; showContent hides this panel again but does
     * not clear its text.
     */
    protected fun setEmptyStickersView(text: String) {
        stickerViewBinding.contentBinding.emptyText.text = text
        stickerViewBinding.loading.visibility = GONE
        stickerViewBinding.stickersRecyclerView.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = VISIBLE
        stickerViewBinding.footerBinding.root.visibility = GONE
        stickerViewBinding.headerBinding.root.visibility = GONE
    }

    protected fun showNetworkError() {
        stickerViewBinding.loading.visibility = GONE
        stickerViewBinding.stickersRecyclerView.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = GONE
        stickerViewBinding.footerBinding.root.visibility = VISIBLE
        stickerViewBinding.headerBinding.root.visibility = GONE
        stickerViewBinding.footerBinding.icon
            .setImageResource(R.drawable.ic_network_error)
        stickerViewBinding.footerBinding.message
            .setText(R.string.network_error)
        // Network and load errors share the footer panel and retry button and differ only in icon,
        // message and the handler set here; both handlers end in vm.load().
        ViewUtils.setClickListener(
            stickerViewBinding.footerBinding.btnRetrySticker,
            View.OnClickListener {
                onRetryLoadClick(
                    it
                )
            })
    }

    protected fun showLoading() {
        stickerViewBinding.loading.visibility = VISIBLE
        stickerViewBinding.stickersRecyclerView.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = GONE
        stickerViewBinding.footerBinding.root.visibility = GONE
        stickerViewBinding.headerBinding.root.visibility = GONE
    }

    protected fun showLoadError() {
        stickerViewBinding.loading.visibility = GONE
        stickerViewBinding.stickersRecyclerView.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = GONE
        stickerViewBinding.footerBinding.root.visibility = VISIBLE
        stickerViewBinding.headerBinding.root.visibility = GONE
        stickerViewBinding.footerBinding.icon
            .setImageResource(R.drawable.ic_load_error)
        stickerViewBinding.footerBinding.message
            .setText(R.string.load_error)
        ViewUtils.setClickListener(
            stickerViewBinding.footerBinding.btnRetrySticker,
            View.OnClickListener {
                onRetryLoadError(
                    it
                )
            })
    }

    protected fun showContent() {
        stickerViewBinding.loading.visibility = GONE
        stickerViewBinding.contentBinding.root.visibility = GONE
        stickerViewBinding.stickersRecyclerView.visibility = VISIBLE
        stickerViewBinding.footerBinding.root.visibility = GONE
        stickerViewBinding.headerBinding.root.visibility = GONE
    }

    private fun onRetryLoadClick(view: View) {
        vm.load()
    }

    private fun onRetryLoadError(view: View) {
        vm.load()
    }

    /**
     * Gives the listed item view types the full row of manager.spanCount columns and every other
     * type a single column.
     */
    internal class StickerSpanSizeLookup(
        private val recyclerView: RecyclerView,
        private val manager: GridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Looks the view type up again for each comparison; with no adapter every comparison fails
         * and the item takes one column. For example, with 3 columns a type 5 item spans 3 and a
         * type 2 item spans 1.
         */
        override fun getSpanSize(position: Int): Int {
            // These item view types take the full row width
            return if (recyclerView.adapter?.getItemViewType(
                    position
                )
                == 3 ||
                recyclerView.adapter?.getItemViewType(
                    position
                ) == 7 ||
                recyclerView.adapter?.getItemViewType(
                    position
                ) == 4 ||
                recyclerView.adapter?.getItemViewType(
                    position
                ) == 6 ||
                recyclerView.adapter?.getItemViewType(
                    position
                ) == 5
            ) {
                manager.spanCount
            } else {
                1
            }
        }
    }

    companion object
}

/*
 * Hosts a horizontal list of clipboard cards plus a visibility toggle, and forwards every tap to a
 * ClipboardController. Init inflates the layout, wires the adapter's three callbacks to controller
 * calls and registers the toggle click. The controller is optional, so taps do nothing until
 * setController runs. updateClips is the entry point for new data: it sets the toggle and its
 * icon, then the adapter's flag and list, then returns to the first card. The companion maps a
 * clip's field type to its icon for the adapter.
 */
package com.ixtebex.clipboard.quickpaste

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.fieldtype.ClipboardItem
import app.keyboard.fieldtype.FieldType
import app.clipboard.ClipboardController
import app.ui.binding.RecyclerContentBinding
import res.R
import app.common.ViewUtils

class QuickPasteView(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {

    private val binding: RecyclerContentBinding
    private lateinit var quickPasteAdapter: QuickPasteAdapter
    /**
     * Null until setController; every callback uses a safe call, so taps made before then are
     * ignored.
     */
    private var clipboardController: ClipboardController? = null

    init {
        binding = RecyclerContentBinding.inflate(LayoutInflater.from(context), this, true)
        setupRecyclerView()
        setupVisibilityToggle()
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        quickPasteAdapter = QuickPasteAdapter(
            ::onClipClick,
            ::onRemoveClip,
            ::onExpandClip
        )
        binding.list.run {
            itemAnimator = DefaultItemAnimator()
            adapter = quickPasteAdapter
            setHasFixedSize(true)
        }
        scrollToStart()
    }

    private fun onClipClick(clip: ClipboardItem) {
        clipboardController?.onQuickPasteClipClicked(clip)
    }

    private fun onRemoveClip() {
        clipboardController?.dismissQuickPaste()
    }

    private fun onExpandClip(clip: ClipboardItem) {
        clipboardController?.expandClip(clip)
    }

    private fun setupVisibilityToggle() {
        ViewUtils.setOnClick(binding.flVisibilityToggle, ::onVisibilityToggleClicked)
    }

    private fun onVisibilityToggleClicked(view: View?) {
        clipboardController?.toggleQuickPaste()
    }

    fun scrollToStart() {
        binding.list.scrollToPosition(0)
    }

    fun updateClips(clips: List<ClipboardItem>?, expanded: Boolean, animate: Boolean) {
        // The toggle is shown only when animate is true.
        binding.flVisibilityToggle.isGone = !animate
        binding.icon.setImageResource(if (expanded) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off)

        // The flag is set before the list. Each setter rebinds all cards, so the list assignment
        // binds with the new flag already in place.
        quickPasteAdapter.showSecondaryText = expanded
        // A null list shows no cards.
        quickPasteAdapter.clips = clips ?: emptyList()
        // Runs after the list is replaced so a new list starts from its first card.
        scrollToStart()
    }

    fun setController(clipboardController: ClipboardController) {
        this.clipboardController = clipboardController
    }

    companion object {
        /**
         * NUMBER and DECIMAL share one icon, and any type not listed yields 0.
         */
        fun getIconResource(clip: ClipboardItem) = when (clip.type) {
            FieldType.PHONE -> R.drawable.ic_clip_phone
            FieldType.EMAIl -> R.drawable.ic_clip_email
            FieldType.NUMBER -> R.drawable.ic_clip_number
            FieldType.DECIMAL -> R.drawable.ic_clip_number
            FieldType.IFSC -> R.drawable.ic_clip_ifsc
            FieldType.URL -> R.drawable.ic_clip_url
            FieldType.TEXT -> R.drawable.ic_clip_text
            else -> 0
        }
    }
}

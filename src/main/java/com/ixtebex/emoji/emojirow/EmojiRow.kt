/*
 * Shows a horizontal strip of emojis inside the keyboard, made of a RecyclerView fed by
 * EmojiRowAdapter, a "more" icon, and a lazily inflated empty panel whose button asks for the row
 * to be removed. setup must run first, because it fills the lateinit adapter and keyboard that
 * applyState, reloadEmojis and refreshAdapter all use. The row's list comes from getEmojisForRow,
 * which takes the loaded emojis and may top them up from a shared cache of supported smileys.
 * applyState resizes paddings, the icon and the header only when the key width changes, so the row
 * can line up with the keyboard's keys.
 */
package com.ixtebex.emoji.emojirow

import app.analytics2.EventLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoji.SmileysCategory
import app.common.VoidAction
import app.common.ViewUtils
import app.flags.ExperimentVariants
import app.flags.RemoteConfig
import app.ui.binding.RecyclerPanelBinding
import app.dialog.DialogBuilder
import app.dialog.DialogType
import display.dp
import emoji.EmojiData
import analytics.AnalyticsEvent
import app.extensions.setMargins
import app.extensions.setWidth
import app.keyboard.ImeService
import app.res.Dimens
import app.res.ResourceIds
import app.res.StringRes
import emoji.popup.EmojiSkinTonePopup
import app.emoji2.EmojiHeadHistory
import app.emoji2.EmojiLoader

class EmojiRow(val cxt: Context, attrs: AttributeSet) : ConstraintLayout(cxt, attrs) {

    private val binding: RecyclerPanelBinding =
        RecyclerPanelBinding.inflate(LayoutInflater.from(context), this)
    private val defaultIconSize: Int
    private val paddingStart: Int
    private val paddingEnd: Int

    private lateinit var emojiRowAdapter: EmojiRowAdapter
    private var lastPaddingSize: Int? = null
    private lateinit var deshSoftKeyboard: ImeService

    companion object {
        @JvmField
        var emojiRowEnabled: Boolean = false
        /**
         * Shared by every EmojiRow instance and filled at most once, unless no smiley is
         * supported, in which case it stays empty and the scan repeats on each call.
         */
        private val recentEmojis = ArrayList<EmojiData>()

        private fun loadRecentEmojisIfEmpty() {
            if (recentEmojis.isEmpty()) {
                SmileysCategory.INSTANCE.emojis.forEach { emoji ->
                    emoji.refreshDisplayed()
                    if (emoji.isSupported) {
                        recentEmojis.add(emoji)
                    }
                }
            }
        }

        /**
         * Example: 25 loaded emojis with the flag on gets cached smileys added in order, skipping
         * keys already in the list or in EmojiHeadHistory. Adding stops at exactly 30, because the
         * size is checked before each add. A list that already holds 30 or more is returned
         * unchanged.
         */
        fun getEmojisForRow(cxt: Context): MutableList<EmojiData> {
            val emojis = EmojiLoader.loadEmojis(cxt).toMutableList()
            loadRecentEmojisIfEmpty()
            // Top up the row with recent emojis until it holds 30, when enabled
            for (recentEmoji in recentEmojis) {
                // The remote flag is read on every pass, so when it is off the loop ends at once
                // and adds nothing.
                if (!RemoteConfig.getBoolean("add_top_emojis_in_emoji_row_by_default") ||
                    emojis.size >= 30
                ) {
                    break
                }
                val duplicateEmoji: EmojiData? =
                    emojis.find { emoji -> emoji.key == recentEmoji.key }
                if (duplicateEmoji == null && !EmojiHeadHistory.instance
                        .containsHead(recentEmoji.key)
                ) {
                    recentEmoji.refreshDisplayed()
                    emojis.add(recentEmoji)
                }
            }
            return emojis
        }

        @JvmStatic
        fun showRemoveEmojiRowDialog(deshSoftKeyboard: ImeService, onEmojiRowRemoved: VoidAction) {
            val dialog = DialogBuilder.forKeyboard(deshSoftKeyboard)
                .setTitle(StringRes.emoji_row_remove_title)
                .setMessage(StringRes.emoji_row_remove_body)
                .setPositiveButton(StringRes.emoji_row_remove_confirm) {
                    onEmojiRowRemoved.invoke()
                }
                .setNegativeButton(StringRes.cancel)
            // The dialog is shown through the keyboard's own dialog manager under its own type,
            // not as a standalone window.
            val host = deshSoftKeyboard.dialogManager
            host.showDialog(
                DialogType.RemoveEmojiRowDialog,
                dialog
            )
        }
    }

    init {
        // The 36dp value is the fallback icon width and fade length whenever emojis are not
        // aligned to keys.
        defaultIconSize = context.dp(36)
        paddingStart = context.resources.getDimensionPixelSize(Dimens.pad32)
        paddingEnd = context.resources.getDimensionPixelSize(Dimens.pad26)
        val linearLayoutManager = LinearLayoutManager(cxt.applicationContext, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = linearLayoutManager
    }

    fun setup(
        deshSoftKeyboard: ImeService,
        emojiSkintoneDialogController: EmojiSkinTonePopup,
        moreEmojiClickAction: VoidAction,
        onEmojiRowRemoved: VoidAction
    ) {
        this.deshSoftKeyboard = deshSoftKeyboard
        // The adapter has to exist before updateEmptyState, which reads its itemCount.
        emojiRowAdapter =
            EmojiRowAdapter(getEmojisForRow(context), deshSoftKeyboard, emojiSkintoneDialogController, true)
        binding.list.adapter = emojiRowAdapter
        ViewUtils.setSafeClickListener(binding.icon) {
            EventLogger.logEvent(AnalyticsEvent.EMOJI_ROW_MORE_CLICKED)
            moreEmojiClickAction()
        }

        // The empty panel is inflated lazily, so its remove button is wired in this listener once
        // the panel exists. updateEmptyState below may trigger that inflation.
        binding.lazyPanel.addListener(View::class.java) { view ->
            view.findViewById<View>(ResourceIds.emoji_row_empty_button)?.let { button -> ViewUtils.setSafeClickListener(button) {
                onEmojiRowRemoved()
            } }
        }
        updateEmptyState()
    }

    fun applyState() {
        // keySize is null unless the keyboard state asks for emojis aligned to keys.
        val keySize = deshSoftKeyboard.topView.getState().keySize.takeIf { it.alignEmojisToKeys }

        // lastPaddingSize starts as null. If keySize is null from the first call, the comparison
        // is equal and the layout keeps its inflated defaults until a key width appears.
        if (lastPaddingSize != keySize?.keyWidth) {
            lastPaddingSize = keySize?.keyWidth
            emojiRowAdapter.updateKeyboardSize(keySize)
            val keyWidth = keySize?.keyWidth

            binding.list.setPadding(
                if (keySize != null) 0 else paddingStart,
                binding.list.paddingTop,
                if (keySize != null) 0 else paddingEnd,
                binding.list.paddingBottom
            )
            // Example: with a key width of 80 px the fade length is 80 * 3 / 4 = 60 px.
            binding.list.setFadingEdgeLength(if (keyWidth != null) keyWidth * 3 / 4 else defaultIconSize)
            binding.icon.setWidth(keyWidth ?: defaultIconSize)
            binding.icon.setMargins(marginEnd = keySize?.horizontalGapHalfed ?: 0)
            binding.header.setWidth(keySize?.horizontalGap ?: 0)
            // Key mode removes the list's own start and end padding and instead pads the root by
            // the keyboard's side paddings, so items sit in the key columns.
            binding.root.setPadding(
                keySize?.keyboardLeftPadding ?: 0,
                binding.root.paddingTop,
                keySize?.keyboardRightPadding ?: 0,
                binding.root.paddingBottom
            )
        }
    }

    fun reloadEmojis() {
        emojiRowAdapter.setEmojis(getEmojisForRow(context))
        // applyState runs last so a changed key width is also applied to the adapter after the new
        // list is set.
        binding.list.scrollToPosition(0)
        updateEmptyState()
        applyState()
    }

    fun refreshAdapter() {
        // Detaching and re-attaching the same adapter makes the RecyclerView drop its views and
        // bind them again from scratch.
        binding.list.adapter = null
        binding.list.adapter = emojiRowAdapter
        updateEmptyState()
    }

    private fun updateEmptyState() {
        if (emojiRowAdapter.itemCount == 0) {
            binding.lazyPanel.inflate(View::class.java)
            binding.lazyPanel.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
        } else {
            binding.lazyPanel.visibility = View.GONE
            binding.icon.visibility = View.VISIBLE
        }
        // The more-icon image comes from the current experiment variant and is set in both
        // branches.
        binding.icon.setImageResource(ExperimentVariants.current.emojiRowMoreIcon)
    }
}

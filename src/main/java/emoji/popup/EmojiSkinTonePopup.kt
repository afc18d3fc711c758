/*
 * Builds a popup of an emoji's variants and shows it above the tapped emoji. showSkinTones returns
 * early when there are no variants, stops the emoji's parent from intercepting touches, and passes
 * the result of createPopup to the keyboard's dialog manager under EmojiSkinToneDialog.
 * measurePopup puts the first variant in a header view and the rest in a five-column grid, wires
 * both to onSkinToneSelected, and returns a computed width and height. createPopup uses that size
 * to center the popup over the anchor and keep it on screen. Picking a variant saves the choice,
 * dismisses the dialog and then calls the caller's callback.
 */
package emoji.popup

import analytics.AnalyticsEvent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.ViewUtils
import app.dialog.DialogManager
import app.dialog.DialogType
import app.dialog.PopupWindowDialog
import app.emoji3.HexCodePoints
import app.keyboard.ImeService
import app.res.R
import app.ui.binding.RecyclerCardBinding
import emoji.EmojiData
import kotlin.math.max
import kotlin.math.min

class EmojiSkinTonePopup(private val keyboard: ImeService) {

    fun showSkinTones(
        emojiView: View,
        emojiData: EmojiData,
        emojiRemoveEvent: AnalyticsEvent,
        fnOnClickEmoji: Function2<String, String, Unit>
    ) {
        val skinTones = emojiData.supportedVariants
        // This guard also protects measurePopup, which reads skinTones[0] without checking.
        if (skinTones.isEmpty()) return
        val parent = emojiView.parent
        (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)
        val popup = createPopup(emojiData, emojiView, skinTones, emojiRemoveEvent, fnOnClickEmoji)
        keyboard.dialogManager.showDialog(
            DialogType.EmojiSkinToneDialog,
            popup
        )
    }

    private fun createPopup(
        emoji: EmojiData,
        anchorView: View,
        skinTones: List<String>,
        emojiRemoveEvent: AnalyticsEvent,
        fnOnClickEmoji: Function2<String, String, Unit>
    ): PopupWindowDialog {
        val layoutInflater = LayoutInflater.from(anchorView.context)
        val recyclerCardBinding = RecyclerCardBinding.inflate(layoutInflater)

        /** Set delete option visibility **/
        recyclerCardBinding.summaryBox.run {
            // The delete section appears only for top or recent emoji, and measurePopup adds
            // matching extra width under the same condition.
            visibility = if (emoji.isTopOrRecent) View.VISIBLE else View.GONE
        }

        recyclerCardBinding.shareIcon.run {
            visibility = if (emoji.isTopOrRecent) View.VISIBLE else View.GONE
        }

        // A tap logs the caller's event and hands the emoji to keyboard.updateEmojiFromEmoji. The
        // popup is not dismissed here.
        ViewUtils.setSafeClickListener(recyclerCardBinding.summaryBox) {
            EventLogger.logSimpleEvent(emojiRemoveEvent)
            keyboard.updateEmojiFromEmoji(emoji)
        }

        // The size comes from dimension arithmetic, not a layout pass. It is used only to place
        // the popup, because the window itself wraps its content.
        val (width, height) = measurePopup(
            recyclerCardBinding, emoji, skinTones, fnOnClickEmoji, keyboard.dialogManager
        )

        // The last argument makes the window non-focusable, so it does not take input focus from
        // the keyboard.
        val popupWindow = PopupWindow(
            recyclerCardBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )

        popupWindow.elevation = keyboard.resources.getDimension(R.dimen.emoji_popup_elevation)
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popupWindow.animationStyle = R.style.EmojiPopupAnimation

        // However the window closes, including by an outside touch, the manager's record of
        // EmojiSkinToneDialog is cleared as well.
        popupWindow.setOnDismissListener {
            keyboard.dialogManager.dismiss(DialogType.EmojiSkinToneDialog)
        }

        val xy = IntArray(2)
        anchorView.getLocationInWindow(xy)

        // For example, an anchor at x=300 that is 100 wide and a popup 400 wide give
        // 300+50-200=150. yOffset places the popup's bottom at the anchor's top.
        val xOffset = xy[0] + anchorView.measuredWidth / 2 - width / 2
        val yOffset = xy[1] - height

        // The keyboard window's decor view width is used, falling back to AppUtils.getScreenWidth
        // when the window or its decor view is null.
        val screenWidth = keyboard.window?.window?.decorView?.measuredWidth
            ?: AppUtils.getScreenWidth(keyboard)

        // x is clamped to the range 0 to screenWidth-width: with a screen 1080 wide, a popup 400
        // wide and xOffset 800, x becomes 680. A negative x becomes 0, as does any x when the
        // popup is wider than the screen. y never goes below 0.
        return PopupWindowDialog(
            popupWindow,
            anchorView,
            Math.max(0, Math.min(screenWidth - width, xOffset)),
            Math.max(0, yOffset)
        )
    }

    companion object {
        private fun onSkinToneSelected(
            emoji: EmojiData,
            dialogManager: DialogManager,
            fnOnClick: Function2<String, String, Unit>,
            code: String,
            emojiStr: String
        ) {
            // The event is logged only when the picked code differs from the displayed one, but
            // the choice is saved under emoji.head either way.
            if (code != emoji.displayed) {
                EventLogger.logSimpleEvent(
                    AnalyticsEvent.EMOJI_VARIANT_CHANGED
                )
            }
            EmojiRepository.INSTANCE.saveUserChoice(emoji.head, code)
            // The order is save, dismiss, then callback, so the callback runs after the popup has
            // been closed.
            dialogManager.dismiss(DialogType.EmojiSkinToneDialog)
            fnOnClick.invoke(code, emojiStr)
        }

        private fun measurePopup(
            binding: RecyclerCardBinding,
            emoji: EmojiData,
            skinTones: List<String>,
            fnOnClick: Function2<String, String, Unit>,
            dialogManager: DialogManager
        ): Pair<Int, Int> {
            val resources = binding.root.context.resources

            // One listener serves both the header emoji and every grid cell.
            val defaultEmojiClickListener = { code: String, emojiStr: String ->
                onSkinToneSelected(emoji, dialogManager, fnOnClick, code, emojiStr)
            }

            binding.statusHeader.emojiText.setEmojiTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            // The first variant appears only in the header; the subList below leaves it out of the
            // grid.
            binding.statusHeader.emojiText.text = HexCodePoints.decodeCodePoints(skinTones[0])
            ViewUtils.setSafeClickListener(binding.statusHeader.emojiText) {
                defaultEmojiClickListener(skinTones[0], binding.statusHeader.emojiText.text.toString())
            }

            // With 26 or more variants the popup switches to its scrollable form: both extra
            // sections are shown, the base width doubles and the footer height is added.
            val scrollableSkinTonePopup = skinTones.size >= 26
            binding.translationGroup.root.visibility = if (scrollableSkinTonePopup) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.flagSelectorContainer.root.visibility = if (scrollableSkinTonePopup) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // This is a view over skinTones starting after the first item; with a single variant
            // it is empty and the grid shows nothing.
            val skinToneList = skinTones.subList(1, skinTones.size)
            val adapter = EmojiSkinToneAdapter(
                skinToneList,
                defaultEmojiClickListener
            )
            binding.redoContainer.layoutManager =
                GridLayoutManager(binding.root.context, 5)
            binding.redoContainer.adapter = adapter

            val emojiHeight = resources.getDimensionPixelSize(
                R.dimen.emoji_height
            )

            val footerHeight = resources.getDimensionPixelSize(
                R.dimen.footer_section_height
            )

            val margin = resources.getDimensionPixelSize(
                R.dimen.skin_tone_popup_margin
            )

            var popupWidth = if (scrollableSkinTonePopup) {
                2 * emojiHeight
            } else {
                emojiHeight
            }

            popupWidth += 2 * margin
            // Columns are capped at 5 emoji. For example, 6 variants in a non-scrollable
            // popup give emojiHeight + 2·margin + 5·emojiHeight.
            popupWidth += emojiHeight * min(skinTones.size, 5)

            // This adds room for the delete section that createPopup shows in the same case.
            if (emoji.isTopOrRecent) {
                popupWidth += 2 * margin
                popupWidth += resources.getDimensionPixelSize(R.dimen.emoji_popup_delete_layout_height)
                popupWidth += resources.getDimensionPixelSize(R.dimen.emoji_popup_separator_height)
            }

            var popupHeight = if (scrollableSkinTonePopup) {
                footerHeight
            } else {
                0
            }

            popupHeight += 2 * margin
            // Height grows by about one emoji height per five variants, using integer division,
            // with at least one row. With emojiHeight 40, 12 variants give 480/5=96, while 3
            // variants give 24, which is raised to 40.
            popupHeight += max((skinTones.size * emojiHeight) / 5, emojiHeight)

            return popupWidth to popupHeight
        }
    }
}

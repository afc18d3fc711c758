/*
 * Shows a list of emoji variant codes as emoji cells in a RecyclerView, turning each hex
 * code-point string into display text with HexCodePoints when the cell is bound. Each holder sets
 * its text size and listeners once, when it is created. A tap passes both the raw code string and
 * the text shown in the cell to the fnOnClick callback.
 */
package emoji.popup

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.emoji3.HexCodePoints
import app.res.R
import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView

class EmojiSkinToneAdapter(
    private val skinTones: List<String>,
    private val fnOnClick: Function2<String, String, Unit>
) : RecyclerView.Adapter<EmojiSkinToneAdapter.EmojiSkinToneViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EmojiSkinToneViewHolder {
        return EmojiSkinToneViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.emoji_label, parent, false
            ) as CustomEmojiTextView
        )
    }

    /**
     * The code string is decoded on every bind, so a recycled holder only swaps its text; the
     * skinTones list is read here but never changed.
     */
    override fun onBindViewHolder(holder: EmojiSkinToneViewHolder, position: Int) {
        (holder.itemView as CustomEmojiTextView).text =
            HexCodePoints.decodeCodePoints(skinTones[position])
    }

    override fun getItemCount(): Int {
        return skinTones.size
    }

    inner class EmojiSkinToneViewHolder(itemView: CustomEmojiTextView) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Setup here runs once per holder rather than per bind, so the text size and click
         * handling stay the same however often the view is rebound.
         */
        init {
            itemView.setEmojiTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            ViewUtils.setSafeClickListener(itemView) { view -> notifyEmojiClick(itemView, view) }
            itemView.setOnLongClickListener { view -> onLongClick(view) }
        }

        /**
         * Returning false leaves the long press unconsumed, so it can still reach other handlers.
         */
        private fun onLongClick(v: View) = false

        private fun notifyEmojiClick(
            emojiView: CustomEmojiTextView, view: View
        ) {
            // bindingAdapterPosition indexes back into skinTones, so the callback gets the code
            // for the cell that was tapped together with its decoded text.
            fnOnClick.invoke(skinTones[bindingAdapterPosition], emojiView.text.toString())
        }
    }
}

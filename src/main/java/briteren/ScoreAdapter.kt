/*
 * Shows a list of score strings in a RecyclerView and picks a row layout for each entry. "W", "0",
 * the first null slot and every other value each get their own layout. The first null slot counts
 * as pending and plays an animation, while the other rows have any earlier animation cancelled.
 * setItems and selectColor replace the data or the highlight color and rebind every row through
 * notifyDataSetChanged. Both do nothing when the new value equals the current one.
 */
package briteren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.Attrs
import app.res.Colors
import app.res.Raws
import app.res.ResourceIds

class ScoreAdapter(private val context: Context): RecyclerView.Adapter<ScoreAdapter.KeyHolder>() {

    private var items: List<String?> = emptyList()
    private var highlightColor: Int = context.resources.getColor(Colors.defaultHighlight)

    // Index of the first empty slot, or -1 when every slot is filled
    private fun findNullIndex(): Int = items.indexOfFirst { it == null }

    /**
     * The !! throws as soon as a row layout lacks the itemText view. The animation is loaded once
     * per holder and reused when the holder is rebound.
     */
    inner class KeyHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<TextView>(ResourceIds.itemText)!!
        var animation: Animation? = null
    }

    fun setItems(value: List<String?>) {
        if (items == value) return
        items = value
        notifyDataSetChanged()
    }

    fun selectColor(i: Int) {
        setHighlightColor(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyHolder {
        val view = when (viewType) {
            0 -> LayoutInflater.from(context).inflate(Raws.zeroItem, parent, false)
            1 -> LayoutInflater.from(context).inflate(Raws.wicketItem, parent, false)
            2 -> LayoutInflater.from(context).inflate(Raws.pendingItem, parent, false)
            else -> LayoutInflater.from(context).inflate(Raws.scoreItem, parent, false)
        }

        return KeyHolder(view)
    }

    /**
     * The first null slot always maps to 2. For example, with items ["4", null, null], position 0
     * gives 3, position 1 gives 2 and position 2 gives 3, so later null slots use the score
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "W" -> 1
            "0" -> 0
            else -> 3
        }.takeIf { findNullIndex() != position } ?: 2
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val item = items[position]

        val textView = holder.textView
        // Zero entries and null slots both show empty text.
        textView.text = if (item == "0") "" else (item ?: "")

        // Wicket rows keep their background tint unchanged.
        if (item != "W") textView.background.setTint(highlightColor)

        // A recycled holder may still run the pending animation from an earlier binding, so it is
        // stopped before the row is checked.
        holder.animation?.cancel()

        if (position == findNullIndex()) {
            if (holder.animation == null) holder.animation = AnimationUtils.loadAnimation(context, Attrs.pendingAnimation)

            // Resetting lets the cached animation play again from its start.
            holder.animation?.reset()
            textView.startAnimation(holder.animation)
        }

        textView.setTextColor(highlightColor)
    }

    companion object {}

    private fun setHighlightColor(color: Int) {
        if (highlightColor == color) return
        highlightColor = color
        notifyDataSetChanged()
    }
}

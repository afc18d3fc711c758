/*
 * Shows clipboard items in a RecyclerView from its own list, plus one selected position that it
 * passes to every ClipViewHolder on bind. submitList replaces the whole list and clears the
 * selection. The selection setters only store the value, so rows see it on their next bind.
 */
package clipboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.fieldtype.ClipboardItem
import app.ui.binding.ClipboardItemBinding

/**
 * Adapter for the clipboard list items.
 */
class ClipboardAdapter(
    private val compactMode: Boolean,
    private val clipboardAdapterListener: ClipboardAdapterListener
) : RecyclerView.Adapter<ClipViewHolder>() {
    private val items: MutableList<ClipboardItem> = ArrayList()
    /**
     * Position handed to holders on bind; it is NO_SELECTION (-2) when nothing is selected.
     */
    private var selectedPosition = NO_SELECTION

    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ClipboardItemBinding.inflate(inflater, parent, false)

        return ClipViewHolder(binding, clipboardAdapterListener, compactMode)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun resetSelection() {
        selectedPosition = NO_SELECTION
    }

    fun submitList(newData: List<ClipboardItem>) {
        selectedPosition = NO_SELECTION
        items.clear()
        items.addAll(newData)
        // A full rebind, so every row picks up its new item and the cleared selection.
        notifyDataSetChanged()
    }

    companion object {
        private const val NO_SELECTION = -2
    }
}

/*
 * Shows storage categories as a RecyclerView list of section titles and clearable rows, each row
 * with a size readout and a clear button. Lists go through submitList into an AsyncListDiffer,
 * which diffs them against the current list and drives the item count, view types and binding.
 * Each view type is the row's layout resource, which onCreateViewHolder maps back to a holder, and
 * onBindViewHolder casts the item to match that holder. A row tap passes its clearable to the
 * constructor's callback.
 */
package com.ixtebex.storage

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.ui.binding.ProgressPanelBinding
import app.ui.binding.TextItemBinding
import kotlin.math.max
import res.R

class StorageAdapter(private val onClearClick: (StorageClearable) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = StorageDiffCallback()
    /**
     * Every position lookup reads differ.currentList, so the item count, view types and binds all
     * come from the same list.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    fun submitList(list: List<StorageItem>) {
        // The diff runs off the main thread, so currentList can still hold the previous list right
        // after this returns.
        differ.submitList(list)
    }

    override fun getItemCount(): Int = differ.currentList.size

    // The layout resource of each row doubles as its view type
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is StorageItem.CategoryTitle -> R.layout.text_item
            is StorageItem.Item -> R.layout.progress_panel
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        // The holder was created for this position's view type, so the casts match: a text_item
        // holder only gets a CategoryTitle.
        when (holder) {
            is ItemViewHolder -> holder.bind(item as StorageItem.Item)
            is CategoryViewHolder -> holder.bind(item as StorageItem.CategoryTitle)
            else -> throw IllegalArgumentException("Unknown ViewHolder type: ${holder.javaClass}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two layout IDs returned by getItemViewType are expected; any other value
        // throws.
        return when (viewType) {
            R.layout.text_item ->
                CategoryViewHolder(
                    TextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, /* attachToRoot= */
                        false
                    )
                )
            R.layout.progress_panel ->
                ItemViewHolder(
                    ProgressPanelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, /* attachToRoot= */
                        false
                    ),
                    onClearClick
                )
            else ->
                throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    class ItemViewHolder(
        private val binding: ProgressPanelBinding,
        private val onClickClear: (StorageClearable) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StorageItem.Item) {
            // Three display states: the default size hides both the size text and the loading
            // indicator, -1 shows the indicator, and any other size shows the text.
            val isDefaultItem = item.size == StorageItem.defaultSize
            // We set -1 as the placeholder if the item is calculating the amount
            // of storage used
            val isLoadingState = item.size == -1L
            // Null and anything below 1024 become 1024; for example, 300 becomes 1024. A -1 also
            // becomes 1024, but the text is hidden while loading.
            val size = max(item.size ?: 0L, 1024L)
            val enabled = item.isEnabled

            val context = binding.root.context
            binding.message.text = item.clearable.getTitle(context)
            binding.subtitle.text = item.clearable.getDescription(context)

            if (isDefaultItem) {
                binding.tvSize.visibility = View.GONE
                binding.tvSizeLoading.visibility = View.GONE
            } else if (isLoadingState) {
                // INVISIBLE keeps the size text's space, so the row does not shift when loading
                // ends.
                binding.tvSize.visibility = View.INVISIBLE
                binding.tvSizeLoading.visibility = View.VISIBLE
            } else {
                binding.tvSize.visibility = View.VISIBLE
                binding.tvSizeLoading.visibility = View.GONE
            }

            // Disabled rows show the formatted zero size whatever item.size holds.
            val formatedSize = if (!enabled) StorageSettingsActivity.formatSize(0) else StorageSettingsActivity.formatSize(size)
            binding.tvSize.text = formatedSize

            ViewUtils.setSafeClickListener(binding.vBackground) { onClickClear(item.clearable) }
            // The click listener stays attached, and disabling the view is what blocks taps on
            // disabled rows.
            binding.vBackground.isEnabled = enabled

            binding.btnClear.visibility = if (isDefaultItem) View.INVISIBLE else View.VISIBLE
            binding.btnClear.text = if (enabled) "Clear" else "Empty"
            binding.btnClear.setTextColor(Color.BLACK)
            binding.divider.visibility = if (item.isLast) View.GONE else View.VISIBLE
            // The row's place in its group picks the background: first and last uses _x, first
            // only _r, last only _r1, and any middle row the plain one.
            binding.vBackground.setBackgroundResource(
                if (item.isFirst && item.isLast) R.drawable.progress_mask_background_x
                else if (item.isFirst) R.drawable.progress_mask_background_r
                else if (item.isLast) R.drawable.progress_mask_background_r1
                else R.drawable.progress_mask_background
            )
        }
    }

    class CategoryViewHolder(private val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StorageItem.CategoryTitle) {
            binding.root.setText(item.title)
        }
    }

    class StorageDiffCallback : DiffUtil.ItemCallback<StorageItem>() {
        override fun areItemsTheSame(oldItem: StorageItem, newItem: StorageItem): Boolean {
            // Items match only when they are equal, so any changed value counts as a different
            // item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: StorageItem, newItem: StorageItem): Boolean {
            // Compares only the runtime class and runs only for pairs already judged the same.
            return oldItem.javaClass == newItem.javaClass
        }
    }
}

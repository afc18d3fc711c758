/*
 * Shows a picker list made of a heading row, one radio row per internal input mode and, when other
 * keyboards exist, a toggle row that reveals one radio row per other keyboard below it. Each
 * position maps to an item by offset: internal modes start at 1, the toggle sits just after them,
 * and other keyboards follow the toggle. Clicks go back out through the two constructor callbacks.
 * The adapter itself only tracks whether the list is expanded and asks RecyclerView to rebind rows
 * after a change.
 */
package inputlayout.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.common.ViewUtils

import app.ui.binding.ImageTextLinearBinding
import app.ui.binding.RadioButtonRowBinding
import app.ui.binding.TextViewBinding

/**
 * An adapter for the input layout picker dropdown.
 * Other keyboards are hidden behind a "show more" toggle item.
 */
class InputLayoutPickerAdapter(
    private val internalInputLayoutItems: List<InputMode>,
    private val otherKeyboards: List<ImeSwitchRequest>,
    private val switchToOtherKeyboard: (ImeSwitchRequest) -> Unit,
    private val switchInternalInputLayout: (InputMode) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

  /**
   * Whether the other-keyboard rows are shown. Only the toggle row flips it.
   */
  private var expanded = false

  override fun getItemCount(): Int {
    // With n internal modes the count is n + 1 when there are no other keyboards. With 3 modes and
    // 2 other keyboards it is 5 collapsed and 7 expanded.
    val internalInputLayoutSize = internalInputLayoutItems.size + 1 // Header Item
    if (otherKeyboards.isEmpty()) {
      return internalInputLayoutSize
    }
    val size = internalInputLayoutSize + 1 /* Toggle item */
    return if (expanded) size + otherKeyboards.size else size
  }

  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> VIEW_TYPE_HEADING
      in 1..internalInputLayoutItems.size -> VIEW_TYPE_ITEM
      // Reached only when other keyboards exist, because otherwise the item count ends before this
      // position.
      internalInputLayoutItems.size + 1 -> VIEW_TYPE_TOGGLE
      else -> VIEW_TYPE_ITEM
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (holder is InputMethodViewHolder) {
      if (position in 1..internalInputLayoutItems.size) {
        holder.bindInternalInputLayout(internalInputLayoutItems[position - 1])
      } else {
        // Other keyboards start two past the last internal mode, after that mode and the toggle.
        // With 3 internal modes, position 6 maps to otherKeyboards[1].
        holder.bindOtherKeyboard(otherKeyboards[position - internalInputLayoutItems.size - 2])
      }
    }
    if (holder is ToggleViewHolder) {
      holder.bind()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_HEADING -> HeaderViewHolder(TextViewBinding.inflate(layoutInflater, parent, false))
      VIEW_TYPE_ITEM ->
          InputMethodViewHolder(
              RadioButtonRowBinding.inflate(layoutInflater, parent, false),
              switchToOtherKeyboard) {
                switchInternalInputLayout(it)
                // Rebinds every internal row so that each radio button re-reads isSelected after
                // the switch. Other-keyboard rows are not refreshed.
                this.notifyItemRangeChanged(1, internalInputLayoutItems.size)
              }
      VIEW_TYPE_TOGGLE ->
          ToggleViewHolder(ImageTextLinearBinding.inflate(layoutInflater, parent, false))
      else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }
  }

  /**
   * Receives no binding in onBindViewHolder, so it shows its inflated layout as is.
   */
  class HeaderViewHolder(binding: ViewBinding) : ViewHolder(binding.root)

  class InputMethodViewHolder(
      private val binding: RadioButtonRowBinding,
      private val switchToOtherKeyboard: (ImeSwitchRequest) -> Unit,
      private val switchInternalInputLayout: (InputMode) -> Unit,
  ) : ViewHolder(binding.root) {

    fun bindInternalInputLayout(inputMethod: InputMode) {
      binding.labelView.text =
          inputMethod.getTitleForCustomInputMethodPicker(binding.root.context)
      binding.rbSelected.isChecked = inputMethod.isSelected
      ViewUtils.setOnClick(binding.root) { switchInternalInputLayout(inputMethod) }
      ViewUtils.setOnClick(binding.rbSelected) { switchInternalInputLayout(inputMethod) }
    }

    /**
     * Both row kinds share one view type, so a recycled holder may come from an internal row. That
     * is why the checked state and both click handlers are set again here.
     */
    fun bindOtherKeyboard(inputMethod: ImeSwitchRequest) {
      binding.labelView.text = inputMethod.label
      ViewUtils.setOnClick(binding.root) { switchToOtherKeyboard(inputMethod) }
      binding.rbSelected.isChecked = false
      ViewUtils.setOnClick(binding.rbSelected) { switchToOtherKeyboard(inputMethod) }
    }
  }

  inner class ToggleViewHolder(private val binding: ImageTextLinearBinding) :
      ViewHolder(binding.root) {
    fun bind() {
      if (expanded) {
        // The image is turned upside down while expanded and upright while collapsed.
        binding.image.rotation = 180f
      } else {
        binding.image.rotation = 0f
      }
      ViewUtils.setOnClick(binding.container) {
        expanded = !expanded
        // A whole-list refresh is used because the row count changes by the number of other
        // keyboards.
        notifyDataSetChanged()
      }
    }
  }

  companion object {
    private const val VIEW_TYPE_ITEM = 1

    private const val VIEW_TYPE_HEADING = 0

    private const val VIEW_TYPE_TOGGLE = 2
  }
}

package clipboard;

import app.keyboard.fieldtype.ClipItem;

public interface ClipboardAdapterListener {
  void onItemClick(ClipItem clipItem);

  /**
   * ClipViewHolder ignores this result and always consumes the long click.
   */
  boolean onItemLongClick(int position, boolean isPinned);

  boolean isSelectionMode();

  void onDeleteClick(ClipItem clipItem);

  void onEditClick(ClipItem clipItem);

  void onPinClick(ClipItem clipItem);
}

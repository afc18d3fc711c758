/*
 * Row callbacks for clipboard items; long press passes the position and the pinned flag, and
 * isSelectionMode is queried during binding.
 */
package clipboard;

import app.keyboard.fieldtype.ClipboardItem;

public interface ClipboardAdapterListener {
  void onItemClick(ClipboardItem clipItem);

  boolean onItemLongClick(int position, boolean isPinned);

  boolean isSelectionMode();

  void onDeleteClick(ClipboardItem clipItem);

  void onEditClick(ClipboardItem clipItem);

  void onPinClick(ClipboardItem clipItem);
}

package com.ixtebex.stickers.common;

import app.media.SendableMedia;

/**
 * View that shows a sticker picker and its preview state.
 */
public interface StickerPickerView {

  void onStickerSelected(SendableMedia data);

  void setPreviewState(StickerPreviewState state);

  void show();
}

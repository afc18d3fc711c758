/*
 * Display operations for a sticker picker: one sticker, a preview state, or the picker itself.
 */
package com.ixtebex.stickers.common;

import app.media.SendableMedia;

public interface StickerPickerView {

  void showSticker(SendableMedia data);

  void showState(StickerPreviewState state);

  void show();
}

/*
 * Immutable value holding the display mode of each top-strip button, with one IconMode subtype per
 * button. equals compares all ten fields with Objects.equals. hashCode folds the field hashes in
 * declaration order with the multiplier 31, so equal snapshots hash alike. toString lists every
 * field by name.
 */
package com.ixtebex.topview;

import java.util.Objects;

public final class TopViewButtonsState {

  public final IconMode.StickerMode stickerButtonState;

  public final IconMode.ClipboardMode clipboardButtonState;

  public final IconMode.CustomFontMode customFontButtonState;

  public final IconMode.TranslationMode translationIconState;

  public final IconMode.WritingAssistantMode writingAssistantIconState;

  /**
   * Same type as writingAssistantIconState but a separate field, and equality checks the two
   * independently.
   */
  public final IconMode.WritingAssistantMode writingAssistantButtonState;

  public final IconMode.EmojiMode emojiButtonState;

  public final IconMode.GifMode gifButtonState;

  public final IconMode.TextStickerMode textStickerButtonState;

  public final IconMode.SettingsMode settingsButtonState;

  public TopViewButtonsState(
      IconMode.StickerMode stickerButtonState,
      IconMode.ClipboardMode clipboardButtonState,
      IconMode.CustomFontMode customFontButtonState,
      IconMode.TranslationMode translationIconState,
      IconMode.WritingAssistantMode writingAssistantIconState,
      IconMode.WritingAssistantMode writingAssistantButtonState,
      IconMode.EmojiMode emojiButtonState,
      IconMode.GifMode gifButtonState,
      IconMode.TextStickerMode textStickerButtonState,
      IconMode.SettingsMode settingsButtonState) {
    this.stickerButtonState = stickerButtonState;
    this.clipboardButtonState = clipboardButtonState;
    this.customFontButtonState = customFontButtonState;
    this.translationIconState = translationIconState;
    this.writingAssistantIconState = writingAssistantIconState;
    this.writingAssistantButtonState = writingAssistantButtonState;
    this.emojiButtonState = emojiButtonState;
    this.gifButtonState = gifButtonState;
    this.textStickerButtonState = textStickerButtonState;
    this.settingsButtonState = settingsButtonState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopViewButtonsState)) {
      return false;
    }
    TopViewButtonsState other = (TopViewButtonsState) o;
    // The class is final, so instanceof admits only this exact type and equality stays symmetric.
    return Objects.equals(stickerButtonState, other.stickerButtonState)
        && Objects.equals(clipboardButtonState, other.clipboardButtonState)
        && Objects.equals(customFontButtonState, other.customFontButtonState)
        && Objects.equals(translationIconState, other.translationIconState)
        && Objects.equals(writingAssistantIconState, other.writingAssistantIconState)
        && Objects.equals(writingAssistantButtonState, other.writingAssistantButtonState)
        && Objects.equals(emojiButtonState, other.emojiButtonState)
        && Objects.equals(gifButtonState, other.gifButtonState)
        && Objects.equals(textStickerButtonState, other.textStickerButtonState)
        && Objects.equals(settingsButtonState, other.settingsButtonState);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 31 before adding the next field, so field order
    // matters: swapping the values of two fields generally changes the result. Overflow simply
    // wraps, as int arithmetic does.
    return ((((((((stickerButtonState.hashCode() * 31 + clipboardButtonState.hashCode()) * 31
        + customFontButtonState.hashCode()) * 31 + translationIconState.hashCode()) * 31
        + writingAssistantIconState.hashCode()) * 31 + writingAssistantButtonState.hashCode()) * 31
        + emojiButtonState.hashCode()) * 31 + gifButtonState.hashCode()) * 31
        + textStickerButtonState.hashCode()) * 31 + settingsButtonState.hashCode();
  }

  @Override
  public String toString() {
    // Relies on each mode's own toString for the field values.
    return "TopViewButtonsState(stickerButtonState=" + stickerButtonState
        + ", clipboardButtonState=" + clipboardButtonState
        + ", customFontButtonState=" + customFontButtonState
        + ", translationIconState=" + translationIconState
        + ", writingAssistantIconState=" + writingAssistantIconState
        + ", writingAssistantButtonState=" + writingAssistantButtonState
        + ", emojiButtonState=" + emojiButtonState
        + ", gifButtonState=" + gifButtonState
        + ", textStickerButtonState=" + textStickerButtonState
        + ", settingsButtonState=" + settingsButtonState + ")";
  }
}

/*
 * Immutable snapshot behind the top strip's icons: the promoted item, the quick message, one
 * IconMode per icon and the key geometry. equals compares all ten fields with Objects.equals.
 * hashCode combines their hashes in declaration order with the multiplier 31, so equal snapshots
 * hash alike.
 */
package com.ixtebex.topview;

import java.util.Objects;

public final class TopViewIconsState {

  public final TopViewState.PromotedItemState promotedItemState;

  public final TopViewState.QuickMessageState quickMessageState;

  public final IconMode.StickerMode stickerIconState;

  public final IconMode.ClipboardMode clipboardIconState;

  public final IconMode.CustomFontMode customFontIconState;

  public final IconMode.TranslationMode translationIconState;

  public final IconMode.WritingAssistantMode writingAssistantIconState;

  public final IconMode.DynamicMode dynamicIconState;

  public final IconMode.MicMode micIconState;

  /**
   * Same KeySize type that TopView feeds to getIconPadding, so a change in key geometry alone
   * makes two snapshots unequal.
   */
  public final TopViewState.KeySize keySize;

  public TopViewIconsState(
      TopViewState.PromotedItemState promotedItemState,
      TopViewState.QuickMessageState quickMessageState,
      IconMode.StickerMode stickerIconState,
      IconMode.ClipboardMode clipboardIconState,
      IconMode.CustomFontMode customFontIconState,
      IconMode.TranslationMode translationIconState,
      IconMode.WritingAssistantMode writingAssistantIconState,
      IconMode.DynamicMode dynamicIconState,
      IconMode.MicMode micIconState,
      TopViewState.KeySize keySize) {
    this.promotedItemState = promotedItemState;
    this.quickMessageState = quickMessageState;
    this.stickerIconState = stickerIconState;
    this.clipboardIconState = clipboardIconState;
    this.customFontIconState = customFontIconState;
    this.translationIconState = translationIconState;
    this.writingAssistantIconState = writingAssistantIconState;
    this.dynamicIconState = dynamicIconState;
    this.micIconState = micIconState;
    this.keySize = keySize;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopViewIconsState)) {
      return false;
    }
    TopViewIconsState other = (TopViewIconsState) o;
    // The class is final, so the instanceof check above admits only this exact type.
    return Objects.equals(promotedItemState, other.promotedItemState)
        && Objects.equals(quickMessageState, other.quickMessageState)
        && Objects.equals(stickerIconState, other.stickerIconState)
        && Objects.equals(clipboardIconState, other.clipboardIconState)
        && Objects.equals(customFontIconState, other.customFontIconState)
        && Objects.equals(translationIconState, other.translationIconState)
        && Objects.equals(writingAssistantIconState, other.writingAssistantIconState)
        && Objects.equals(dynamicIconState, other.dynamicIconState)
        && Objects.equals(micIconState, other.micIconState)
        && Objects.equals(keySize, other.keySize);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 31 before adding the next field, so field order
    // changes the result; int overflow just wraps.
    return ((((((((promotedItemState.hashCode() * 31 + quickMessageState.hashCode()) * 31
        + stickerIconState.hashCode()) * 31 + clipboardIconState.hashCode()) * 31
        + customFontIconState.hashCode()) * 31 + translationIconState.hashCode()) * 31
        + writingAssistantIconState.hashCode()) * 31 + dynamicIconState.hashCode()) * 31
        + micIconState.hashCode()) * 31 + keySize.hashCode();
  }

  @Override
  public String toString() {
    // Lists every field by name in declaration order, using each value's own toString.
    return "TopViewIconsState(promotedItemState=" + promotedItemState
        + ", quickMessageState=" + quickMessageState
        + ", stickerIconState=" + stickerIconState
        + ", clipboardIconState=" + clipboardIconState
        + ", customFontIconState=" + customFontIconState
        + ", translationIconState=" + translationIconState
        + ", writingAssistantIconState=" + writingAssistantIconState
        + ", dynamicIconState=" + dynamicIconState
        + ", micIconState=" + micIconState
        + ", keySize=" + keySize + ")";
  }
}

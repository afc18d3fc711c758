/*
 * Immutable key for a highlighted key hint, pairing a Unicode code point with a required hint type
 * and an optional tooltip; equality, hashing and the string form all use the three fields.
 */
package app.keyhint;

import kotlin.jvm.internal.Intrinsics;

import app.hints.KeyHintManager;

/** Data class for tracking highlighted keys. */
public final class HighlightKey {

  private final int codePoint;
  private final KeyHintManager.KeyHintType keyHintType;
  private final CharSequence tooltipText;

  public HighlightKey(
      int codePoint, KeyHintManager.KeyHintType keyHintType, CharSequence tooltipText) {
    // Only the hint type is checked; a null tooltip is allowed and is handled in equals and
    // hashCode.
    Intrinsics.checkNotNullParameter(keyHintType, "keyHintType");

    this.codePoint = codePoint;
    this.keyHintType = keyHintType;
    this.tooltipText = tooltipText;
  }

  public final int getCodePoint() {
    return this.codePoint;
  }

  public final KeyHintManager.KeyHintType getKeyHintType() {
    return this.keyHintType;
  }

  public final CharSequence getTooltipText() {
    return this.tooltipText;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HighlightKey)) {
      return false;
    } else {
      HighlightKey that = (HighlightKey) other;
      if (this.codePoint != that.codePoint) {
        return false;
      } else if (this.keyHintType != that.keyHintType) {
        return false;
      } else {
        // Two null tooltips are equal; otherwise CharSequence.equals decides, so a String and
        // another CharSequence type holding the same characters may not match.
        if (!Intrinsics.areEqual(this.tooltipText, that.tooltipText)) {
          return false;
        }

        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.codePoint;
    result = result * 31 + this.keyHintType.hashCode();
    CharSequence text = this.tooltipText;
    // A null tooltip adds 0, so code point 65 with hint hash h and no tooltip hashes to (65 * 31 +
    // h) * 31.
    result = result * 31 + (text == null ? 0 : text.hashCode());
    return result;
  }

  @Override
  public String toString() {
    int code = this.codePoint;
    KeyHintManager.KeyHintType hintType = this.keyHintType;
    CharSequence text = this.tooltipText;
    return "HighlightKey(codePoint="
        + code
        + ", keyHintType="
        + hintType
        + ", tooltipText="
        + text
        + ")";
  }
}

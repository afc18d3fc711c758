/*
 * Immutable pair of a preview text and the suggestion it stands for, compared, hashed and printed
 * by both fields.
 */
package app.suggestion;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class CustomOverrideSuggestion {

  private final String previewText;
  private final String suggestion;

  public CustomOverrideSuggestion(@NonNull String previewText, @NonNull String suggestion) {
    this.previewText = previewText;
    this.suggestion = suggestion;
  }

  public String getPreviewText() {
    return previewText;
  }

  public String getSuggestion() {
    return suggestion;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CustomOverrideSuggestion)) {
      return false;
    }
    CustomOverrideSuggestion suggestion = (CustomOverrideSuggestion) obj;
    // Intrinsics.areEqual is a null-tolerant equals, so each field is compared without separate
    // null guards.
    if (!Intrinsics.areEqual(previewText, suggestion.previewText)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.suggestion, suggestion.suggestion)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes previewText.hashCode() * 31 + suggestion.hashCode(), consistent with equals; it
    // relies on both fields being non-null as the constructor annotations require.
    return (previewText.hashCode() * 31) + suggestion.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return "CustomOverrideSuggestion(previewText="
        + previewText
        + ", suggestion="
        + suggestion
        + ')';
  }
}

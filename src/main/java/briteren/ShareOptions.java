/*
 * Holds the sharing settings parsed by Gson: a default share text, a WhatsApp text, a list of
 * QuickMessages.Message contents and a preview option string. MatchInfoValidator requires both
 * texts to be non-blank and leaves the other two unchecked. equals and hashCode cover all four
 * fields.
 */
package briteren;

import com.ixtebex.quickmessages.QuickMessages;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareOptions {
  /**
   * Not checked by the validator; may be null, in which case hashCode adds 0 for it.
   */
  @SerializedName("content_preview_option")
  private String contentPreviewOption;
  /**
   * Entries are QuickMessages.Message, not the match Message2 of this package.
   */
  @SerializedName("contents")
  private List<QuickMessages.Message> contents;
  @SerializedName("default_share_text")
  private String defaultShareText;
  @SerializedName("whatsapp_share_text")
  private String whatsappShareText;

  public final String getContentPreviewOption() {
    return this.contentPreviewOption;
  }

  public final List<QuickMessages.Message> getContents() {
    return this.contents;
  }

  public final String getDefaultShareText() {
    return this.defaultShareText;
  }

  public final String getWhatsappShareText() {
    return this.whatsappShareText;
  }

  /**
   * Checks the fields in the same order hashCode folds them, using the null-safe
   * Intrinsics.areEqual, so two nulls match for every field.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ShareOptions)) {
      return false;
    } else {
      ShareOptions other = (ShareOptions) o;
      if (!Intrinsics.areEqual(this.defaultShareText, other.defaultShareText)) {
        return false;
      } else if (!Intrinsics.areEqual(this.whatsappShareText, other.whatsappShareText)) {
        return false;
      } else if (!Intrinsics.areEqual(this.contents, other.contents)) {
        return false;
      } else if (!Intrinsics.areEqual(this.contentPreviewOption, other.contentPreviewOption)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Hashes defaultShareText and whatsappShareText directly, so both must be non-null, then folds
   * in contents and contentPreviewOption, each adding 0 when null.
   */
  public int hashCode() {
    int result = this.defaultShareText.hashCode();
    result = result * 31 + this.whatsappShareText.hashCode();
    int shifted = result * 31;
    List contents = this.contents;
    result = shifted + (contents == null ? 0 : contents.hashCode());
    result *= 31;
    String contentPreviewOption = this.contentPreviewOption;
    result += contentPreviewOption != null ? contentPreviewOption.hashCode() : 0;
    return result;
  }

  public String toString() {
    String defaultShareText = this.defaultShareText;
    String whatsappShareText = this.whatsappShareText;
    List contents = this.contents;
    String contentPreviewOption = this.contentPreviewOption;
    return "ShareOptions(defaultShareText="
        + defaultShareText
        + ", whatsappShareText="
        + whatsappShareText
        + ", contents="
        + contents
        + ", contentPreviewOption="
        + contentPreviewOption
        + ")";
  }
}

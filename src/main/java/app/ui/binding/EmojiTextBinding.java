/*
 * Binds a layout whose root is itself the emoji text view, so the root and the emojiText field are
 * the same object and no child lookup is needed. bind only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;

public final class EmojiTextBinding implements ViewBinding {
  @NonNull private final CustomEmojiTextView rootView;

  @NonNull public final CustomEmojiTextView emojiText;

  private EmojiTextBinding(@NonNull CustomEmojiTextView rootView,
      @NonNull CustomEmojiTextView emojiText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public CustomEmojiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    CustomEmojiTextView emojiText = (CustomEmojiTextView) rootView;

    return new EmojiTextBinding((CustomEmojiTextView) rootView, emojiText);
  }
}

/*
 * Wraps an emoji item view that is already inflated; its LinearLayout root holds an icon image and
 * two emoji text views. bind looks up each child in turn, and the first missing one ends the
 * lookup with a NullPointerException that names its resource id. No inflate method is offered, so
 * callers inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final EmojiTextView hashtagText;

  @NonNull
  public final EmojiTextView originalText;

  private EmojiItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout headerRow, @NonNull EmojiTextView hashtagText,
      @NonNull EmojiTextView originalText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerRow = headerRow;
    this.hashtagText = hashtagText;
    this.originalText = originalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found; for example, a missing hashtag_text leaves id at R.id.hashtag_text for the message
    // below.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // headerRow is the root itself, taken by cast, because findChildViewById searches only below
      // the view it is given.
      LinearLayout headerRow = (LinearLayout) rootView;

      id = R.id.hashtag_text;
      EmojiTextView hashtagText = ViewBindings.findChildViewById(rootView, id);
      if (hashtagText == null) {
        break missingId;
      }

      id = R.id.item_original_text;
      EmojiTextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      return new EmojiItemBinding((LinearLayout) rootView, iconImage, headerRow, hashtagText,
          originalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

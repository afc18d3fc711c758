/*
 * Inflates or wraps a suggestion layout whose LinearLayout root holds a card, several
 * KeyboardEditText inputs, emoji and plain text views, and a frame container. bind looks up the
 * children one by one. The first ten go through the labeled block, which records the id before
 * each lookup, and cardContainer is checked last with its own direct throw. Both paths produce the
 * same NullPointerException message, so a caller sees the missing resource name whichever view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.KeyboardEditText;

import app.res.R;

public final class SuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView suggestionCard;

  @NonNull
  public final KeyboardEditText translatedText;

  @NonNull
  public final KeyboardEditText originalText;

  @NonNull
  public final LinearLayout suggestionLayout;

  @NonNull
  public final EmojiTextView emojiText;

  @NonNull
  public final KeyboardEditText secondaryInput;

  @NonNull
  public final KeyboardEditText primaryInput;

  @NonNull
  public final TextView emojiLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final android.widget.FrameLayout cardContainer;

  private SuggestionBinding(@NonNull LinearLayout rootView, @NonNull CardView suggestionCard,
      @NonNull KeyboardEditText translatedText, @NonNull KeyboardEditText originalText,
      @NonNull LinearLayout suggestionLayout, @NonNull EmojiTextView emojiText,
      @NonNull KeyboardEditText secondaryInput, @NonNull KeyboardEditText primaryInput,
      @NonNull TextView emojiLabel, @NonNull TextView footerText,
      @NonNull TextView subtitleText, @NonNull android.widget.FrameLayout cardContainer) {
    // The order of these assignments has no effect; all fields are final and each is set exactly
    // once here.
    this.cardContainer = cardContainer;
    this.rootView = rootView;
    this.suggestionCard = suggestionCard;
    this.translatedText = translatedText;
    this.originalText = originalText;
    this.suggestionLayout = suggestionLayout;
    this.emojiText = emojiText;
    this.secondaryInput = secondaryInput;
    this.primaryInput = primaryInput;
    this.emojiLabel = emojiLabel;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root gets no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root, which bind needs; attaching is then done
    // by addView when asked.
    View root = inflater.inflate(R.layout.suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.suggestion_card;
      CardView suggestionCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCard == null) {
        break missingId;
      }

      id = R.id.translated_text;
      KeyboardEditText translatedText = ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      id = R.id.original_text;
      KeyboardEditText originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.suggestion_layout;
      LinearLayout suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      id = R.id.emoji_text;
      EmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      // The view under emoji_tittle_text is stored as secondaryInput.
      id = R.id.emoji_tittle_text;
      KeyboardEditText secondaryInput = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInput == null) {
        break missingId;
      }

      // The view under emoji_ar_text is stored as primaryInput.
      id = R.id.emoji_ar_text;
      KeyboardEditText primaryInput = ViewBindings.findChildViewById(rootView, id);
      if (primaryInput == null) {
        break missingId;
      }

      // The view under emoji_subtitle_text is stored as emojiLabel.
      id = R.id.emoji_subtitle_text;
      TextView emojiLabel = ViewBindings.findChildViewById(rootView, id);
      if (emojiLabel == null) {
        break missingId;
      }

      // The view under original_text_view is stored as footerText.
      id = R.id.original_text_view;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The view under powered_by_text is stored as subtitleText; this is the last lookup that
      // records id.
      id = R.id.powered_by_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // cardContainer is looked up without setting id, so it throws directly with its own resource
      // name instead of breaking out; reaching this line means all ten earlier lookups succeeded.
      android.widget.FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.cardContainer);
      if (cardContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.cardContainer)));
      }
      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SuggestionBinding((LinearLayout) rootView, suggestionCard, translatedText,
          originalText, suggestionLayout, emojiText, secondaryInput, primaryInput,
          emojiLabel, footerText, subtitleText, cardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

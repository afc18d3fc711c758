/*
 * Binds the card_button layout, whose root is a CardView, to its root and five child views: a
 * button, an animation view, an emoji text view, a plain text view and an image view. inflate
 * creates the layout without attaching it, adds it to the parent only on request, and passes the
 * new root to bind. bind looks up each child by ID in a fixed order and stops at the first missing
 * one with a NullPointerException that names its resource. On success it builds the binding
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;

public final class CardButtonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CardView type rather than plain
   * View, so callers can use card methods without casting.
   */
  private final CardView root;

  public final Button actionButton;

  public final LottieAnimationView animationView;

  public final EmojiTextView emojiText;

  @NonNull
  public final android.widget.TextView btnAffiliateFind;

  @NonNull
  public final android.widget.ImageView ivOnlineIcon;

  private CardButtonBinding(CardView root, Button actionButton,
      LottieAnimationView animationView, EmojiTextView emojiText, @NonNull android.widget.TextView btnAffiliateFind, @NonNull android.widget.ImageView ivOnlineIcon) {
    this.ivOnlineIcon = ivOnlineIcon;
    this.btnAffiliateFind = btnAffiliateFind;
    this.root = root;
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params without adding it. The root is added explicitly below only when asked, so bind always
    // receives the layout's own root and not the parent. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup, so the shared throw after this block reports whichever of
    // the first three views was missing.
    missingId: {
      id = R.id.card_button_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_button_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.card_button_emoji_text;
      EmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      // These two lookups pass their IDs directly instead of through id, so each one throws its
      // own NullPointerException on the spot. The message format matches the shared throw below.
      android.widget.TextView btnAffiliateFind = ViewBindings.findChildViewById(rootView, app.res.R.id.btnAffiliateFind);
      if (btnAffiliateFind == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnAffiliateFind)));
      }
      android.widget.ImageView ivOnlineIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.ivOnlineIcon);
      if (ivOnlineIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivOnlineIcon)));
      }
      // The root is cast to CardView only after all lookups succeed, so a layout with a different
      // root type fails with ClassCastException once every child has been found.
      return new CardButtonBinding((CardView) rootView, actionButton, animationView, emojiText, btnAffiliateFind, ivOnlineIcon);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Inflates or wraps a ConstraintLayout card holding an icon, an image, a Lottie animation view and
 * a CardView, and exposes them as final non-null fields. inflate creates the tree and defers to
 * bind. bind finds the four children by id in a fixed order and throws NullPointerException naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.Raws;

import com.airbnb.lottie.LottieAnimationView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final ImageView image;

  @NonNull public final LottieAnimationView animation;

  @NonNull public final CardView card;

  private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ImageView image, @NonNull LottieAnimationView animation, @NonNull CardView card) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.animation = animation;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(Raws.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the message after the block names the missing view. For
    // example, with icon present but card_image absent, it reports card_image.
    int id;
    missingId: {
      id = ResourceIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.card_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The result is cast by assignment, so a view of another class under this id throws
      // ClassCastException rather than yielding null.
      id = ResourceIds.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ResourceIds.mCVEmojiMediaHolder;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ImageCardBinding((ConstraintLayout) rootView, icon, image, animation, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

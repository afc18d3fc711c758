/*
 * Inflates or wraps a ConstraintLayout progress card and exposes its card, two icons, progress
 * bar, Lottie animation and divider as final non-null fields. inflate builds the view tree from
 * the layout resource and passes it to bind. bind resolves the six children by id one after
 * another, and a single null makes it throw NullPointerException naming that id, so any binding it
 * returns is complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class ProgressCardBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CardView card;

  @NonNull public final AppCompatImageView leftIcon;

  @NonNull public final AppCompatImageView rightIcon;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final LottieAnimationView animation;

  @NonNull public final View divider;

  private ProgressCardBinding2(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animation,
      @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressBar = progressBar;
    this.animation = animation;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and then added by hand. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(Raws.progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding2 bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the code after the block can name whichever view
    // broke the chain.
    int id;
    missingId: {
      id = ResourceIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The generic lookup does no type check, so a mismatched view type fails with
      // ClassCastException when the result is assigned.
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The Lottie view sits under the progress id while the ProgressBar uses progressBar.
      // Swapping those two views in the layout would still pass the null checks, but the
      // assignment casts would then fail.
      id = ResourceIds.progress;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // divider is bound as a plain View, so any view type under that id is accepted.
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // top element is not a ConstraintLayout.
      return new ProgressCardBinding2((ConstraintLayout) rootView, card, leftIcon, rightIcon,
          progressBar, animation, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

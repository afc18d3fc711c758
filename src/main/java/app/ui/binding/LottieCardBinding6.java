/*
 * Gives typed access to the thirteen child views of a card layout holding images, dividers, a
 * footer and a Lottie animation view. inflate builds the tree from the layout and passes its root
 * to bind. bind looks up each child in a fixed order and either returns a binding with every field
 * set, or throws a NullPointerException naming the first id it could not find. There is no inflate
 * overload without a parent, so callers always supply the parent and the attach flag.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding6 implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final View topView;

  public final ConstraintLayout contentLayout;

  /**
   * Bound from the lottie_card_view id.
   */
  public final CardView cardView;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final LinearLayout footerLayout;

  public final LottieAnimationView animationView;

  public final AppCompatImageView imageThree;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  /**
   * Checked last and outside the labeled-break pattern, so its failure message is built from its
   * own id rather than from the shared id variable.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView stickerImage;

  /**
   * Private: instances come only from bind, which has checked every argument for null.
   */
  private LottieCardBinding6(final ConstraintLayout rootView, final View topView,
      final ConstraintLayout contentLayout, final CardView cardView,
      final AppCompatImageView imageOne, final AppCompatImageView imageTwo,
      final LinearLayout footerLayout, final LottieAnimationView animationView,
      final AppCompatImageView imageThree, final View dividerOne, final View dividerTwo,
      final View dividerThree, final View dividerFour, @NonNull androidx.appcompat.widget.AppCompatImageView stickerImage) {
    this.stickerImage = stickerImage;
    this.rootView = rootView;
    this.topView = topView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.footerLayout = footerLayout;
    this.animationView = animationView;
    this.imageThree = imageThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieCardBinding6 inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the card root itself. The parent is
    // still passed so the root gets layout params from it. If attachToParent is true, parent must
    // be non-null.
    final View root = inflater.inflate(R.layout.lottie_card_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieCardBinding6 bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id and breaks out on null. The break skips the
    // constructor call and lands on the throw, which reports the id set last. Lookups stop at the
    // first failure, so one call reports at most one missing view.
    missingId: {
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottie_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      // id still holds the divider_four id here, so a break would name the wrong view; this lookup
      // throws with the stickerImage name directly.
      androidx.appcompat.widget.AppCompatImageView stickerImage = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerImage);
      if (stickerImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.stickerImage)));
      }
      return new LottieCardBinding6((ConstraintLayout) rootView, topView, contentLayout, cardView,
          imageOne, imageTwo, footerLayout, animationView, imageThree, dividerOne, dividerTwo,
          dividerThree, dividerFour, stickerImage);
    }
    // Reached only by a break. The message is "Missing required view with ID: " followed by the
    // full resource name of the failing id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

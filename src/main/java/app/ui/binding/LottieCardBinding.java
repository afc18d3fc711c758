package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.SquircleImageView;

import res.R;

/** View binding for {@code R.layout.lottie_card}. */
public final class LottieCardBinding implements ViewBinding {
  /**
   * Typed LinearLayout; the same instance is also exposed as innerLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LottieAnimationView animationBottom;

  @NonNull public final LottieAnimationView animationTop;

  @NonNull public final CardView cardContainer;

  @NonNull public final ImageView iconImage;

  @NonNull public final LinearLayout innerLayout;

  @NonNull public final SquircleImageView squircleImage;

  @NonNull public final TextView titleText;

  private LottieCardBinding(
      @NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationBottom,
      @NonNull LottieAnimationView animationTop,
      @NonNull CardView cardContainer,
      @NonNull ImageView iconImage,
      @NonNull LinearLayout innerLayout,
      @NonNull SquircleImageView squircleImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animationBottom = animationBottom;
    this.animationTop = animationTop;
    this.cardContainer = cardContainer;
    this.iconImage = iconImage;
    this.innerLayout = innerLayout;
    this.squircleImage = squircleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached and attached by hand, so bind is given the layout root. A null
   * parent with attachToParent true throws at addView.
   */
  @NonNull
  public static LottieCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six children are looked up in order, and the first one missing is the one reported.
   */
  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_animation;
      LottieAnimationView animationBottom = ViewBindings.findChildViewById(rootView, id);
      if (animationBottom == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.squircle_image;
      SquircleImageView squircleImage = ViewBindings.findChildViewById(rootView, id);
      if (squircleImage == null) {
        break missingId;
      }

      // The root is reused as innerLayout; this cast throws ClassCastException for a
      // non-LinearLayout root, before top_animation is checked.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.top_animation;
      LottieAnimationView animationTop = ViewBindings.findChildViewById(rootView, id);
      if (animationTop == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LottieCardBinding((LinearLayout) rootView, animationBottom, animationTop,
          cardContainer, iconImage, innerLayout, squircleImage, titleText);
    }
    // Turns the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

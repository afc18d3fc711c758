/*
 * Binds the lottie_card layout, a LinearLayout root with three Lottie animation views, two cards,
 * an error image, a squircle app icon, a title and a button. inflate inflates without attaching,
 * adds the view to the parent if asked, then calls bind. bind checks each required child in a
 * fixed order and jumps to one shared NullPointerException naming the first missing ID. Field
 * names differ from the IDs they are looked up by, so the bind method, not the names, shows which
 * view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
   * Typed LinearLayout; the same instance is also exposed as llRoot.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Filled from the bottom_animation view.
   */
  @NonNull public final LottieAnimationView appIconPreviewLottie;

  /**
   * Filled from the top_animation view.
   */
  @NonNull public final LottieAnimationView lottiePromotedTile;

  @NonNull public final CardView previewContainer;

  /**
   * Holds the view with ID card_icon.
   */
  @NonNull public final ImageView errorPreview;

  @NonNull public final LinearLayout llRoot;

  @NonNull public final SquircleImageView ivAppIcon;

  /**
   * Holds the card_title view.
   */
  @NonNull public final TextView tvAppName;

  // The background and loading views (formerly a second LottieCardBinding with a ConstraintLayout root).
  @NonNull
  public final Button backgroundButton;

  /**
   * Filled from background_card, a second CardView besides previewContainer.
   */
  @NonNull
  public final CardView backgroundCard;

  /**
   * Filled from loading_animation, the third Lottie view alongside appIconPreviewLottie and
   * lottiePromotedTile.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  private LottieCardBinding(
      @NonNull LinearLayout rootView,
      @NonNull LottieAnimationView appIconPreviewLottie,
      @NonNull LottieAnimationView lottiePromotedTile,
      @NonNull CardView previewContainer,
      @NonNull ImageView errorPreview,
      @NonNull LinearLayout llRoot,
      @NonNull SquircleImageView ivAppIcon,
      @NonNull TextView tvAppName, @NonNull Button backgroundButton,
      @NonNull CardView backgroundCard, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.appIconPreviewLottie = appIconPreviewLottie;
    this.lottiePromotedTile = lottiePromotedTile;
    this.previewContainer = previewContainer;
    this.errorPreview = errorPreview;
    this.llRoot = llRoot;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.backgroundButton = backgroundButton;
    this.backgroundCard = backgroundCard;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    // id tracks the resource being checked, so the shared throw after the block can name it.
    int id;
    missingId: {
      id = R.id.bottom_animation;
      LottieAnimationView appIconPreviewLottie = ViewBindings.findChildViewById(rootView, id);
      if (appIconPreviewLottie == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView errorPreview = ViewBindings.findChildViewById(rootView, id);
      if (errorPreview == null) {
        break missingId;
      }

      id = R.id.squircle_image;
      SquircleImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The root is reused as llRoot; this cast throws ClassCastException for a
      // non-LinearLayout root, before top_animation is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.top_animation;
      LottieAnimationView lottiePromotedTile = ViewBindings.findChildViewById(rootView, id);
      if (lottiePromotedTile == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The background and loading lookups come last. A root that has all the card views but lacks
      // background_button fails here, with that ID in the message.
      id = R.id.background_button;
      Button backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.background_card;
      CardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // rootView is cast again here for the private field; it is the same object already held as
      // llRoot.
      return new LottieCardBinding((LinearLayout) rootView, appIconPreviewLottie, lottiePromotedTile,
          previewContainer, errorPreview, llRoot, ivAppIcon, tvAppName, backgroundButton,
          backgroundCard, loadingAnimation);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

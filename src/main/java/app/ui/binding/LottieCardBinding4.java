/*
 * Binds the lottie_card_4 layout. inflate inflates without attaching, adds the root to the parent
 * if asked, and calls bind. bind resolves ten ids through a shared failure path, then two more
 * that throw on their own, and builds the binding. The root ConstraintLayout is stored both as the
 * root and as frameContainer.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

public final class LottieCardBinding4 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CardView cardContainer;

  @NonNull public final LinearLayout contentsView;

  /**
   * Filled from the view with id lottieCardDescription, while subtitleText comes from
   * lottieCardSecondDescription.
   */
  @NonNull public final TextView captionText;

  @NonNull public final TextView subtitleText;

  @NonNull public final View hDivider;

  /**
   * Not looked up: it is the root itself, so this field and getRoot() return the same object.
   */
  @NonNull public final ConstraintLayout frameContainer;

  /**
   * Filled from the view with id gitBlog.
   */
  @NonNull public final ImageView ivProductImage;

  @NonNull public final LottieAnimationView imageLoadingLottie;

  @NonNull public final LottieAnimationView previewLottie;

  @NonNull public final ImageView mainLottieViewStatic;

  @NonNull public final TextView titleText;

  @NonNull
  public final android.view.View description;

  @NonNull
  public final android.view.View errorPreview;

  /**
   * bind calls this positionally. The parameters include three TextViews, three plain Views, two
   * LottieAnimationViews, two ImageViews and two ConstraintLayouts, so the order here and in bind
   * must stay in step or same-typed references get crossed.
   */
  private LottieCardBinding4(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentsView, @NonNull TextView captionText,
      @NonNull ImageView ivProductImage, @NonNull View hDivider, @NonNull LottieAnimationView previewLottie,
      @NonNull ImageView mainLottieViewStatic, @NonNull CardView cardContainer,
      @NonNull LottieAnimationView imageLoadingLottie, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout frameContainer, @NonNull android.view.View description, @NonNull android.view.View errorPreview) {
    this.errorPreview = errorPreview;
    this.description = description;
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.contentsView = contentsView;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.hDivider = hDivider;
    this.frameContainer = frameContainer;
    this.ivProductImage = ivProductImage;
    this.imageLoadingLottie = imageLoadingLottie;
    this.previewLottie = previewLottie;
    this.mainLottieViewStatic = mainLottieViewStatic;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout's root, which bind needs. A parent, if given,
    // only supplies layout parameters until the root is added to it explicitly.
    View root = inflater.inflate(R.layout.lottie_card_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id tracks the lookup in progress. A null result breaks out with that id still set, for
    // example R.id.illustFeature if that view is missing.
    missingId: {
      id = R.id.lottieCardContents;
      LinearLayout contentsView = ViewBindings.findChildViewById(rootView, id);
      if (contentsView == null) {
        break missingId;
      }

      id = R.id.lottieCardDescription;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.gitBlog;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.lottieCardDivider;
      View hDivider = ViewBindings.findChildViewById(rootView, id);
      if (hDivider == null) {
        break missingId;
      }

      id = R.id.mainLottieView;
      LottieAnimationView previewLottie = ViewBindings.findChildViewById(rootView, id);
      if (previewLottie == null) {
        break missingId;
      }

      id = R.id.mainLottieViewStatic;
      ImageView mainLottieViewStatic = ViewBindings.findChildViewById(rootView, id);
      if (mainLottieViewStatic == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.illustFeature;
      LottieAnimationView imageLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingLottie == null) {
        break missingId;
      }

      id = R.id.lottieCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lottieCardSecondDescription;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root layout itself also serves as the frame container.
      ConstraintLayout frameContainer = (ConstraintLayout) rootView;

      // description and errorPreview use ids from app.res.R and bypass id. Each missing one throws
      // directly with its own resource name.
      android.view.View description = ViewBindings.findChildViewById(rootView, app.res.R.id.description);
      if (description == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.description)));
      }
      android.view.View errorPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.errorPreview);
      if (errorPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.errorPreview)));
      }
      // frameContainer is passed twice, once as the root and once as the frameContainer field.
      return new LottieCardBinding4(frameContainer, contentsView, captionText, ivProductImage,
          hDivider, previewLottie, mainLottieViewStatic, cardContainer, imageLoadingLottie, titleText,
          subtitleText, frameContainer, description, errorPreview);
    }
    // Only reached through a break. The saved id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

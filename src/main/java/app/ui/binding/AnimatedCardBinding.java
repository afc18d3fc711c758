/*
 * Gives typed access to the views of the animated_card layout. inflate builds an unattached view
 * tree, adds it to the parent if asked, and hands it to bind. bind looks up each required
 * descendant by id and throws on the first one that is absent; otherwise it passes all of them to
 * the private constructor, which stores them in public final fields. The root ConstraintLayout is
 * also exposed as contentLayout, so getRoot() and that field refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

public final class AnimatedCardBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CardView cardContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final LinearLayout contentsView;

  @NonNull public final AppCompatTextView descripText;

  @NonNull public final View divider;

  @NonNull public final FrameLayout subtitleContainer;

  /**
   * Filled from the view with id gitBlog.
   */
  @NonNull public final ImageView subtitleIcon;

  /**
   * Filled from the view with id animatedCardCancel.
   */
  @NonNull public final ImageView ivProductImage;

  /**
   * Filled from the view with id illustFeature, while previewLottie comes from mainLottieView.
   * Both have the same type, so only the ids tell them apart.
   */
  @NonNull public final LottieAnimationView imageLoadingLottie;

  @NonNull public final LottieAnimationView previewLottie;

  @NonNull public final ImageView mainLottieViewStatic;

  @NonNull public final AppCompatTextView titleText;

  @NonNull
  public final android.widget.TextView captionText;

  @NonNull
  public final android.view.View errorPreview;

  /**
   * The parameter order matches neither the fields nor bind's lookups. bind's call is positional,
   * and several parameters share a type: three ImageViews, two LottieAnimationViews, two
   * AppCompatTextViews and two ConstraintLayouts. A reordering would still compile but would cross
   * the references.
   */
  private AnimatedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentsView, @NonNull View divider,
      @NonNull ImageView subtitleIcon, @NonNull LottieAnimationView previewLottie,
      @NonNull ImageView mainLottieViewStatic, @NonNull AppCompatTextView titleText,
      @NonNull CardView cardContainer, @NonNull LottieAnimationView imageLoadingLottie,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView descripText,
      @NonNull FrameLayout subtitleContainer, @NonNull ImageView ivProductImage, @NonNull android.widget.TextView captionText, @NonNull android.view.View errorPreview) {
    this.errorPreview = errorPreview;
    this.captionText = captionText;
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.contentsView = contentsView;
    this.descripText = descripText;
    this.divider = divider;
    this.subtitleContainer = subtitleContainer;
    this.subtitleIcon = subtitleIcon;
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
  public static AnimatedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root; a given parent
    // still supplies layout parameters. Attaching is then done by hand, so bind always receives
    // that root rather than the parent.
    View root = inflater.inflate(R.layout.animated_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup break straight to the shared throw below. id is set
    // before each lookup, so a null result for mainLottieView, for example, leaves
    // R.id.mainLottieView in id and the message names that resource.
    missingId: {
      id = R.id.animatedCardContents;
      LinearLayout contentsView = ViewBindings.findChildViewById(rootView, id);
      if (contentsView == null) {
        break missingId;
      }

      id = R.id.animatedCardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gitBlog;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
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

      id = R.id.animatedCardTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      // The root itself is cast here, not searched for. A root of another class fails with
      // ClassCastException, and only after the eight lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.animatedCardDescription;
      AppCompatTextView descripText = ViewBindings.findChildViewById(rootView, id);
      if (descripText == null) {
        break missingId;
      }

      id = R.id.animatedCardFrame;
      FrameLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.animatedCardCancel;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // The last two lookups use ids from app.res.R and leave id untouched. Each throws its own
      // NullPointerException naming its resource, so the shared throw after the block never covers
      // them.
      android.widget.TextView captionText = ViewBindings.findChildViewById(rootView, app.res.R.id.captionText);
      if (captionText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.captionText)));
      }
      android.view.View errorPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.errorPreview);
      if (errorPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.errorPreview)));
      }
      // contentLayout fills both the root slot and the contentLayout slot of the constructor.
      return new AnimatedCardBinding(contentLayout, contentsView, divider, subtitleIcon,
          previewLottie, mainLottieViewStatic, titleText, cardContainer, imageLoadingLottie,
          contentLayout, descripText, subtitleContainer, ivProductImage, captionText, errorPreview);
    }
    // Reached only through a break. getResourceName turns the numeric id held in id into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

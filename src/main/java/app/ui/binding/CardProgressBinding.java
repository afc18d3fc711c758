/*
 * Binds the card_progress layout, a ConstraintLayout holding a card, images, two progress bars, a
 * Lottie animation, sticker views and plain backgrounds. inflate creates the tree and passes the
 * root to bind, which resolves eleven required children one by one and wraps them with the root.
 * The first six lookups report a missing view through the labeled block and its shared id. The
 * last five build their own exception messages. The constructor is private, so a binding is only
 * obtained through inflate or bind.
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

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;

public final class CardProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final LottieAnimationView cardAnimation;

  @NonNull
  public final AppCompatImageView cardBadge;

  /**
   * cardDivider is the view found under R.id.separator. RecyclerPanelBinding2 looks up the same id
   * under its own root.
   */
  @NonNull
  public final View cardDivider;

  @NonNull
  public final android.widget.ImageView stickerImage;

  @NonNull
  public final android.widget.ImageView ivStickerError;

  @NonNull
  public final CardView cvShimmer;

  @NonNull
  public final View vBackground;

  @NonNull
  public final ProgressBar loading;

  /**
   * Only bind calls this, after every argument has been checked for null. The order of the
   * assignments carries no meaning.
   */
  private CardProgressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView cardView, @NonNull final AppCompatImageView cardIcon,
      @NonNull final ProgressBar cardProgress,
      @NonNull final LottieAnimationView cardAnimation,
      @NonNull final AppCompatImageView cardBadge, @NonNull final View cardDivider, @NonNull android.widget.ImageView stickerImage, @NonNull android.widget.ImageView ivStickerError,
      @NonNull CardView cvShimmer, @NonNull View vBackground, @NonNull ProgressBar loading) {
    this.cvShimmer = cvShimmer;
    this.vBackground = vBackground;
    this.loading = loading;
    this.ivStickerError = ivStickerError;
    this.stickerImage = stickerImage;
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardIcon = cardIcon;
    this.cardProgress = cardProgress;
    this.cardAnimation = cardAnimation;
    this.cardBadge = cardBadge;
    this.cardDivider = cardDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. addView runs only when
    // attachToParent is true, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProgressBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Each of the six assignments to id must come before its lookup, because the throw below reads
    // id to build its message. For example, if card_view and card_icon are found but card_progress
    // is not, the break leaves id at R.id.card_progress, and that resource name is reported. Views
    // found before the failure are dropped.
    missingId: {
      id = R.id.card_view;
      final CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_icon;
      final AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_progress;
      final ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.card_animation;
      final LottieAnimationView cardAnimation =
          ViewBindings.findChildViewById(rootView, id);
      if (cardAnimation == null) {
        break missingId;
      }

      id = R.id.card_badge;
      final AppCompatImageView cardBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardBadge == null) {
        break missingId;
      }

      id = R.id.separator;
      final View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      // From here on the lookups no longer update id. Each missing view throws at once with its
      // own resource name, so the message stays correct even though id still holds R.id.separator.
      // When several are absent, the first in this order is reported.
      android.widget.ImageView stickerImage = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerImage);
      if (stickerImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.stickerImage)));
      }
      android.widget.ImageView ivStickerError = ViewBindings.findChildViewById(rootView, app.res.R.id.ivStickerError);
      if (ivStickerError == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivStickerError)));
      }
      CardView cvShimmer = ViewBindings.findChildViewById(rootView, app.res.R.id.cvShimmer);
      if (cvShimmer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.cvShimmer)));
      }
      View vBackground = ViewBindings.findChildViewById(rootView, app.res.R.id.vBackground);
      if (vBackground == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vBackground)));
      }
      ProgressBar loading = ViewBindings.findChildViewById(rootView, app.res.R.id.loading);
      if (loading == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.loading)));
      }
      // The root must be a ConstraintLayout for this cast. Otherwise ClassCastException is thrown
      // only after all eleven children were found.
      return new CardProgressBinding((ConstraintLayout) rootView, cardView, cardIcon,
          cardProgress, cardAnimation, cardBadge, cardDivider, stickerImage, ivStickerError,
          cvShimmer, vBackground, loading);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

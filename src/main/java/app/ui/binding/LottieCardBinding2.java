/*
 * Binds a card layout with a LinearLayout root to typed fields. Most fields come from id lookups
 * done in a fixed order, and one field is the root itself. inflate inflates the layout unattached,
 * optionally adds it to the parent, then calls bind. bind throws a NullPointerException naming the
 * first view it cannot find: R.id misses share one throw at the end, and the two app.res.R lookups
 * throw in place.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

public final class LottieCardBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id animation.
   */
  @NonNull
  public final LottieAnimationView lottiePromotedTile;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound to the view with id icon.
   */
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView modelSelectionBadge;

  @NonNull
  public final LinearLayout rowTop;

  /**
   * The root view itself, not a child found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rowTopContainer;

  /**
   * Bound to the view with id secondary_animation.
   */
  @NonNull
  public final LottieAnimationView appIconPreviewLottie;

  /**
   * Bound to the view with id settings_card.
   */
  @NonNull
  public final CardView card;

  /**
   * A TextView bound to id title.
   */
  @NonNull
  public final TextView btnAction;

  /**
   * Bound to the view with id title_subtitle.
   */
  @NonNull
  public final TextView tvAppName;

  /**
   * This and the next two fields are bound to view_line_01, view_line_02 and view_line_03 in that
   * order.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vStandardPaddingTop;

  @NonNull
  public final View vStandardPaddingBottom;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.view.View errorPreview;

  private LottieCardBinding2(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottiePromotedTile, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAppIcon, @NonNull Guideline guideline,
      @NonNull AppCompatImageView modelSelectionBadge, @NonNull LinearLayout rowTop,
      @NonNull LinearLayout rowTopContainer, @NonNull LottieAnimationView appIconPreviewLottie,
      @NonNull CardView card, @NonNull TextView btnAction, @NonNull TextView tvAppName,
      @NonNull View vDivider, @NonNull View vStandardPaddingTop, @NonNull View vStandardPaddingBottom, @NonNull android.widget.TextView tvSubTitle, @NonNull android.view.View errorPreview) {
    this.errorPreview = errorPreview;
    this.tvSubTitle = tvSubTitle;
    this.rootView = rootView;
    this.lottiePromotedTile = lottiePromotedTile;
    this.button = button;
    this.container = container;
    this.ivAppIcon = ivAppIcon;
    this.guideline = guideline;
    this.modelSelectionBadge = modelSelectionBadge;
    this.rowTop = rowTop;
    this.rowTopContainer = rowTopContainer;
    this.appIconPreviewLottie = appIconPreviewLottie;
    this.card = card;
    this.btnAction = btnAction;
    this.tvAppName = tvAppName;
    this.vDivider = vDivider;
    this.vStandardPaddingTop = vStandardPaddingTop;
    this.vStandardPaddingBottom = vStandardPaddingBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the card's own root for bind. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lottie_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each R.id lookup, so a break leaves it naming the view that was not
    // found. For example, a missing guideline reports guideline after icon was found.
    missingId: {
      id = R.id.animation;
      LottieAnimationView lottiePromotedTile = ViewBindings.findChildViewById(rootView, id);
      if (lottiePromotedTile == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.model_selection_badge;
      AppCompatImageView modelSelectionBadge = ViewBindings.findChildViewById(rootView, id);
      if (modelSelectionBadge == null) {
        break missingId;
      }

      id = R.id.row_top;
      LinearLayout rowTop = ViewBindings.findChildViewById(rootView, id);
      if (rowTop == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. If the root is not a LinearLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      LinearLayout rowTopContainer = (LinearLayout) rootView;

      id = R.id.secondary_animation;
      LottieAnimationView appIconPreviewLottie = ViewBindings.findChildViewById(rootView, id);
      if (appIconPreviewLottie == null) {
        break missingId;
      }

      id = R.id.settings_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.title_subtitle;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.view_line_01;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_line_02;
      View vStandardPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (vStandardPaddingTop == null) {
        break missingId;
      }

      id = R.id.view_line_03;
      View vStandardPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (vStandardPaddingBottom == null) {
        break missingId;
      }

      // The tvSubTitle and errorPreview lookups use app.res.R ids and throw in place on a miss,
      // without going through the shared throw.
      android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, app.res.R.id.tvSubTitle);
      if (tvSubTitle == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.tvSubTitle)));
      }
      android.view.View errorPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.errorPreview);
      if (errorPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.errorPreview)));
      }
      // Arguments must follow the constructor's parameter order. The three trailing View
      // parameters share a type, so swapping them would compile but would bind the wrong views.
      return new LottieCardBinding2((LinearLayout) rootView, lottiePromotedTile, button, container, ivAppIcon,
          guideline, modelSelectionBadge, rowTop, rowTopContainer, appIconPreviewLottie, card,
          btnAction, tvAppName, vDivider, vStandardPaddingTop, vStandardPaddingBottom, tvSubTitle, errorPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

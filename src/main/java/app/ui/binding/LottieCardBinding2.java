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

/**
 * Holds the views of R.layout.lottie_card_2, looked up once by id so callers avoid repeated
 * lookups.
 */
public final class LottieCardBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView modelSelectionBadge;

  @NonNull
  public final LinearLayout rowTop;

  @NonNull
  public final LinearLayout rowTopContainer;

  @NonNull
  public final LottieAnimationView secondaryAnimation;

  @NonNull
  public final CardView settingsCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSubtitle;

  @NonNull
  public final View viewLine01;

  @NonNull
  public final View viewLine02;

  @NonNull
  public final View viewLine03;

  private LottieCardBinding2(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull Guideline guideline,
      @NonNull AppCompatImageView modelSelectionBadge, @NonNull LinearLayout rowTop,
      @NonNull LinearLayout rowTopContainer, @NonNull LottieAnimationView secondaryAnimation,
      @NonNull CardView settingsCard, @NonNull TextView title, @NonNull TextView titleSubtitle,
      @NonNull View viewLine01, @NonNull View viewLine02, @NonNull View viewLine03) {
    this.rootView = rootView;
    this.animation = animation;
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.guideline = guideline;
    this.modelSelectionBadge = modelSelectionBadge;
    this.rowTop = rowTop;
    this.rowTopContainer = rowTopContainer;
    this.secondaryAnimation = secondaryAnimation;
    this.settingsCard = settingsCard;
    this.title = title;
    this.titleSubtitle = titleSubtitle;
    this.viewLine01 = viewLine01;
    this.viewLine02 = viewLine02;
    this.viewLine03 = viewLine03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so parent may be null only when
    // attachToParent is false; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.lottie_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, never on the parent, so ids are searched inside this
    // layout only.
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before testing, so on failure id still names the view that was not
    // found.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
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
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // rowTopContainer is the root itself, not a lookup, so it can never be missing and needs no
      // id check.
      LinearLayout rowTopContainer = (LinearLayout) rootView;

      id = R.id.secondary_animation;
      LottieAnimationView secondaryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAnimation == null) {
        break missingId;
      }

      id = R.id.settings_card;
      CardView settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_subtitle;
      TextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      id = R.id.view_line_01;
      View viewLine01 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine01 == null) {
        break missingId;
      }

      id = R.id.view_line_02;
      View viewLine02 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine02 == null) {
        break missingId;
      }

      id = R.id.view_line_03;
      View viewLine03 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine03 == null) {
        break missingId;
      }

      return new LottieCardBinding2((LinearLayout) rootView, animation, button, container, icon,
          guideline, modelSelectionBadge, rowTop, rowTopContainer, secondaryAnimation, settingsCard,
          title, titleSubtitle, viewLine01, viewLine02, viewLine03);
    }
    // getResourceName turns the numeric id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

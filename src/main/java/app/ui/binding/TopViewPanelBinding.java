package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.topview.TopViewIcon;

import res.R;

/** View binding for {@code R.layout.top_view_panel}. */
public final class TopViewPanelBinding implements ViewBinding {
  /**
   * Held privately so callers reach the root only through getRoot(), which returns the
   * ConstraintLayout type the root is cast to in bind.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TopViewIcon icon;

  @NonNull public final AppCompatButton primaryButton;

  @NonNull public final AppCompatButton secondaryButton;

  @NonNull public final AppCompatButton tertiaryButton;

  @NonNull public final Space spacer;

  @NonNull public final TopViewIcon trailingIcon;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final ConstraintButtonBinding includedBinding;

  @NonNull public final View divider;

  @NonNull public final LottieAnimationView overlayAnimation;

  private TopViewPanelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TopViewIcon icon,
      @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatButton tertiaryButton,
      @NonNull Space spacer,
      @NonNull TopViewIcon trailingIcon,
      @NonNull LottieAnimationView animationView,
      @NonNull ConstraintButtonBinding includedBinding,
      @NonNull View divider,
      @NonNull LottieAnimationView overlayAnimation) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.spacer = spacer;
    this.trailingIcon = trailingIcon;
    this.animationView = animationView;
    this.includedBinding = includedBinding;
    this.divider = divider;
    this.overlayAnimation = overlayAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false and adds the view by hand afterwards, so the root is
   * returned rather than the parent. Passing attachToParent true with a null parent makes the
   * addView call throw.
   */
  @NonNull
  public static TopViewPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopViewPanelBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it names exactly the view that was not
    // found.
    int id;
    // Every failed lookup leaves this labelled block, skipping the constructor and falling through
    // to the single throw below.
    missingId: {
      id = R.id.top_view_icon;
      TopViewIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      TopViewIcon trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The include is looked up as a plain View and then handed to ConstraintButtonBinding.bind,
      // which checks the views inside it.
      id = R.id.included_layout;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      ConstraintButtonBinding binding_includedBinding = ConstraintButtonBinding.bind(includedBinding);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.overlay_animation;
      LottieAnimationView overlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (overlayAnimation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new TopViewPanelBinding((ConstraintLayout) rootView, icon, primaryButton,
          secondaryButton, tertiaryButton, spacer, trailingIcon, animationView,
          binding_includedBinding, divider, overlayAnimation);
    }
    // getResourceName turns the int ID into a readable name for the message; an ID with no
    // matching resource makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * A top-bar icon with its background, ripple, new-dot and highlight animations.
 */
public final class TopViewIconBinding implements ViewBinding {
  /**
   * All six children are required; bind returns a binding only when each one is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final View normalRipple;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View vNew;

  @NonNull
  public final LottieAnimationView chatbotHighlightLottieView;

  @NonNull
  public final LottieAnimationView unifiedMenuHighlightLottie;

  private TopViewIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground,
      @NonNull View normalRipple,
      @NonNull ImageView ivIcon,
      @NonNull View vNew,
      @NonNull LottieAnimationView chatbotHighlightLottieView,
      @NonNull LottieAnimationView unifiedMenuHighlightLottie) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.normalRipple = normalRipple;
    this.ivIcon = ivIcon;
    this.vNew = vNew;
    this.chatbotHighlightLottieView = chatbotHighlightLottieView;
    this.unifiedMenuHighlightLottie = unifiedMenuHighlightLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, root layout_* attributes are ignored and the view stays detached.
   */
  @NonNull
  public static TopViewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopViewIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, is returned and
    // bound; it is added by hand when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.top_view_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopViewIconBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Checks run in field order, from the background to the two Lottie views. id keeps the first
    // ID not found, so the message names only that view even if later views are also missing.
    missingId: {
      id = R.id.topIconBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.topIconRipple;
      View normalRipple = ViewBindings.findChildViewById(rootView, id);
      if (normalRipple == null) {
        break missingId;
      }

      id = R.id.topIconImage;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.topIconNewDot;
      View vNew = ViewBindings.findChildViewById(rootView, id);
      if (vNew == null) {
        break missingId;
      }

      id = R.id.chatbotHighlightLottieView;
      LottieAnimationView chatbotHighlightLottieView = ViewBindings.findChildViewById(rootView, id);
      if (chatbotHighlightLottieView == null) {
        break missingId;
      }

      id = R.id.unifiedMenuHighlightLottie;
      LottieAnimationView unifiedMenuHighlightLottie = ViewBindings.findChildViewById(rootView, id);
      if (unifiedMenuHighlightLottie == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new TopViewIconBinding((FrameLayout) rootView, ivBackground, normalRipple, ivIcon, vNew, chatbotHighlightLottieView, unifiedMenuHighlightLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

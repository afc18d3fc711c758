package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;

/**
 * Holds the lottie_card layout: a ConstraintLayout root with a button, a card and a Lottie
 * animation view.
 */
public final class LottieCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backgroundButton;

  @NonNull
  public final CardView backgroundCard;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private LottieCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button backgroundButton,
      @NonNull CardView backgroundCard, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.backgroundButton = backgroundButton;
    this.backgroundCard = backgroundCard;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind() work on the new root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.Raws.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Every lookup must succeed before the binding is built. The ID of the first one that fails
    // names the error.
    missingId: {
      id = R.ResourceIds.background_button;
      // The generic lookup casts without a check, so a view of another type under this ID throws
      // ClassCastException here.
      Button backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.ResourceIds.background_card;
      CardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.ResourceIds.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new LottieCardBinding((ConstraintLayout) rootView, backgroundButton, backgroundCard,
          loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

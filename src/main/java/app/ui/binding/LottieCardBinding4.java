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

/**
 * Typed view references for the lottie_card layout. The root is a ConstraintLayout and is exposed
 * both through getRoot and as frameContainer.
 */
public final class LottieCardBinding4 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CardView cardContainer;

  @NonNull public final LinearLayout contentsView;

  @NonNull public final TextView descripText;

  @NonNull public final TextView descripText2;

  @NonNull public final View divLine;

  @NonNull public final ConstraintLayout frameContainer;

  @NonNull public final ImageView gitBlog;

  @NonNull public final LottieAnimationView illustFeature;

  @NonNull public final LottieAnimationView mainLottieView;

  @NonNull public final ImageView mainLottieViewStatic;

  @NonNull public final TextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order; rootView and
   * frameContainer receive the same object.
   */
  private LottieCardBinding4(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentsView, @NonNull TextView descripText,
      @NonNull ImageView gitBlog, @NonNull View divLine, @NonNull LottieAnimationView mainLottieView,
      @NonNull ImageView mainLottieViewStatic, @NonNull CardView cardContainer,
      @NonNull LottieAnimationView illustFeature, @NonNull TextView titleText,
      @NonNull TextView descripText2, @NonNull ConstraintLayout frameContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.contentsView = contentsView;
    this.descripText = descripText;
    this.descripText2 = descripText2;
    this.divLine = divLine;
    this.frameContainer = frameContainer;
    this.gitBlog = gitBlog;
    this.illustFeature = illustFeature;
    this.mainLottieView = mainLottieView;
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
    // Inflates detached and adds to parent by hand so bind gets the layout root; a null parent
    // with attachToParent true throws.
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
    // Each lookup sets id first, so leaving the block always reports the child that failed.
    missingId: {
      id = R.id.lottieCardContents;
      LinearLayout contentsView = ViewBindings.findChildViewById(rootView, id);
      if (contentsView == null) {
        break missingId;
      }

      id = R.id.lottieCardDescription;
      TextView descripText = ViewBindings.findChildViewById(rootView, id);
      if (descripText == null) {
        break missingId;
      }

      id = R.id.gitBlog;
      ImageView gitBlog = ViewBindings.findChildViewById(rootView, id);
      if (gitBlog == null) {
        break missingId;
      }

      id = R.id.lottieCardDivider;
      View divLine = ViewBindings.findChildViewById(rootView, id);
      if (divLine == null) {
        break missingId;
      }

      id = R.id.mainLottieView;
      LottieAnimationView mainLottieView = ViewBindings.findChildViewById(rootView, id);
      if (mainLottieView == null) {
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
      LottieAnimationView illustFeature = ViewBindings.findChildViewById(rootView, id);
      if (illustFeature == null) {
        break missingId;
      }

      id = R.id.lottieCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lottieCardSecondDescription;
      TextView descripText2 = ViewBindings.findChildViewById(rootView, id);
      if (descripText2 == null) {
        break missingId;
      }

      // The root layout itself also serves as the frame container.
      ConstraintLayout frameContainer = (ConstraintLayout) rootView;

      // frameContainer is passed twice, as the root and as the frame field, because the frame is
      // the root rather than a separate child.
      return new LottieCardBinding4(frameContainer, contentsView, descripText, gitBlog,
          divLine, mainLottieView, mainLottieViewStatic, cardContainer, illustFeature, titleText,
          descripText2, frameContainer);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

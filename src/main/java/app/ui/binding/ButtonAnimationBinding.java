package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;

import app.res.ResourceIds;

/** An animated button view with an image, a title text and a divider. */
public final class ButtonAnimationBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final EvneFenButtonAnimationView animationView;

  @NonNull public final ImageView imageView;

  @NonNull public final TextView titleText;

  @NonNull public final View divider;

  private ButtonAnimationBinding(
      @NonNull ConstraintLayout root,
      @NonNull EvneFenButtonAnimationView animationView,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull View divider) {
    this.root = root;
    this.animationView = animationView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonAnimationBinding bind(@NonNull View rootView) {
    // This binding has no inflate method and is only bound to existing views, such as an included
    // header.
    int id;
    missingId:
    {
      // The four IDs are checked in this order; the first absent one names the error.
      id = ResourceIds.buttonAnimationView;
      EvneFenButtonAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = ResourceIds.buttonImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ResourceIds.buttonTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.buttonDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ButtonAnimationBinding(
          (ConstraintLayout) rootView, animationView, imageView, titleText, divider);
    }
    // getResourceName can itself throw if the ID is not in the resources of the view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

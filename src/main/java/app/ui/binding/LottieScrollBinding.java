/*
 * Inflates or binds a NestedScrollView layout with an included animated button header, a Lottie
 * animation view, a title and a description. bind checks the views in that order. It passes the
 * header's root to ButtonAnimationBinding.bind, which checks the header's four children before
 * this method looks at the animation view. A missing view at either level ends in a
 * NullPointerException naming its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.Layouts;
import app.res.ResourceIds;

/** Scrollable layout with an animated button, a Lottie animation, a title and a description. */
public final class LottieScrollBinding implements ViewBinding {
  @NonNull private final NestedScrollView root;

  @NonNull public final ButtonAnimationBinding header;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView descriptionText;

  private LottieScrollBinding(
      @NonNull NestedScrollView root,
      @NonNull ButtonAnimationBinding header,
      @NonNull LottieAnimationView animationView,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.root = root;
    this.header = header;
    this.animationView = animationView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LottieScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; it is added to the parent only on
    // request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(Layouts.lottieScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.animationHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from there, naming one of the header's child IDs
      // rather than an ID of this layout.
      ButtonAnimationBinding binding = ButtonAnimationBinding.bind(header);
      id = ResourceIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = ResourceIds.animationTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a NestedScrollView.
      return new LottieScrollBinding(
          (NestedScrollView) rootView, binding, animationView, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

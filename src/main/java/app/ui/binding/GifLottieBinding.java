/*
 * Binds a ConstraintLayout that stacks a GIF view, a plain image and a Lottie animation. inflate
 * builds the view tree from the gifLottie layout and hands the result to bind, which looks up the
 * three children in order. bind throws naming the first missing ID, or returns a holder whose
 * getRoot is the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.gifs.sydavik.view.GifImageView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class GifLottieBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GifImageView gif;

  public final AppCompatImageView image;

  public final LottieAnimationView animation;

  private GifLottieBinding(ConstraintLayout rootView, GifImageView gif,
      AppCompatImageView image, LottieAnimationView animation) {
    this.rootView = rootView;
    this.gif = gif;
    this.image = image;
    this.animation = animation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static GifLottieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. The
    // root is then attached manually, so bind always receives the correct view.
    View root = inflater.inflate(LayoutIds.gifLottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast comes last, after all three lookups succeed.
   */
  public static GifLottieBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.gifImage;
      GifImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = ResourceIds.gifLottieImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.lottieAnimation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      return new GifLottieBinding((ConstraintLayout) rootView, gif, image, animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an animated button layout from an already inflated root. bind checks four children in a
 * fixed order: the animation view, an image, a title text and a divider view. It throws a
 * NullPointerException naming the first ID it cannot find. LottieScrollBinding uses this class for
 * its included header and passes the included view's root here.
 */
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

  @NonNull public final EvneFenButtonAnimationView animatedView;

  @NonNull public final ImageView buttonBackground;

  @NonNull public final TextView buttonText;

  /**
   * Filled from the button divider ID, so this is the view the layout gives that ID.
   */
  @NonNull public final View indicatorView;

  private ButtonAnimationBinding(
      @NonNull ConstraintLayout root,
      @NonNull EvneFenButtonAnimationView animatedView,
      @NonNull ImageView buttonBackground,
      @NonNull TextView buttonText,
      @NonNull View indicatorView) {
    this.root = root;
    this.animatedView = animatedView;
    this.buttonBackground = buttonBackground;
    this.buttonText = buttonText;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. The code after the block turns the last
    // assigned id into a resource name for the error, so id is always set just before its lookup.
    missingId:
    {
      id = ResourceIds.buttonAnimationView;
      EvneFenButtonAnimationView animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }
      id = ResourceIds.buttonImage;
      ImageView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }
      id = ResourceIds.buttonTitle;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }
      id = ResourceIds.buttonDivider;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }
      return new ButtonAnimationBinding(
          (ConstraintLayout) rootView, animatedView, buttonBackground, buttonText, indicatorView);
    }
    // getResourceName throws Resources.NotFoundException instead when the ID has no name in the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

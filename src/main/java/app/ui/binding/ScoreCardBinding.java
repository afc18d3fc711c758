/*
 * Binds a LinearLayout score card with a top and a bottom card, an image, an arrow, two animation
 * views, three text views and four plain views. inflate builds Layouts.scoreCard and hands the
 * root to bind, which looks up each child in a fixed order and throws a NullPointerException that
 * names the first missing id. The root is stored twice, as rootView and as containerLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import res.Layouts;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScoreCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under ResourceIds.animationView, while previewLottie comes from secondAnimationView.
   */
  public final LottieAnimationView imageLoadingLottie;

  public final ImageView arrowImage;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters; it is never a
   * separate child.
   */
  public final LinearLayout containerLayout;

  /**
   * title is read from ResourceIds.footerText, subtitle from titleText and description from
   * subtitleText; follow these ids, not the field names, when mapping layout text.
   */
  public final TextView title;

  public final ImageView imageView;

  public final TextView subtitle;

  public final CardView horizontalScrollableTileImageContainer;

  public final CardView container;

  public final View divider;

  public final View spacer;

  public final TextView description;

  public final LottieAnimationView previewLottie;

  @NonNull
  public final android.view.View errorPreview;

  @NonNull
  public final android.view.View paddingEnd;

  private ScoreCardBinding(LinearLayout rootView, LottieAnimationView imageLoadingLottie, ImageView arrowImage, LinearLayout containerLayout, TextView title, ImageView imageView, TextView subtitle, CardView horizontalScrollableTileImageContainer, CardView container, View divider, View spacer, TextView description,
      LottieAnimationView previewLottie, @NonNull android.view.View errorPreview, @NonNull android.view.View paddingEnd) {
    this.paddingEnd = paddingEnd;
    this.errorPreview = errorPreview;
    this.rootView = rootView;
    this.imageLoadingLottie = imageLoadingLottie;
    this.arrowImage = arrowImage;
    this.containerLayout = containerLayout;
    this.title = title;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.horizontalScrollableTileImageContainer = horizontalScrollableTileImageContainer;
    this.container = container;
    this.divider = divider;
    this.spacer = spacer;
    this.description = description;
    this.previewLottie = previewLottie;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false so the inflater can use parent for layout params, then adds the
   * root only when attachToParent is true; a true flag with a null parent throws
   * NullPointerException at addView before bind runs.
   */
  public static ScoreCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.scoreCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast runs midway, after the first nine lookups, so a
   * wrong root type whose first nine children are present fails with ClassCastException before
   * subtitleText is checked.
   */
  public static ScoreCardBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      View divider;
      if ((divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider)) == null) {
        id = ResourceIds.divider;
        break missingId;
      }
      CardView horizontalScrollableTileImageContainer;
      if ((horizontalScrollableTileImageContainer = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.topCard)) == null) {
        id = ResourceIds.topCard;
        break missingId;
      }
      TextView subtitle;
      // The TextView cast accepts any subclass; a view of another type under titleText fails with
      // ClassCastException instead of the missing-view message.
      if ((subtitle = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.titleText)) == null) {
        id = ResourceIds.titleText;
        break missingId;
      }
      ImageView imageView;
      // Reads the generic ResourceIds.icon id, shared with the close-search image in
      // KeyboardPanelBinding.
      if ((imageView = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.icon)) == null) {
        id = ResourceIds.icon;
        break missingId;
      }
      CardView container;
      if ((container = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.bottomCard)) == null) {
        id = ResourceIds.bottomCard;
        break missingId;
      }
      LottieAnimationView imageLoadingLottie;
      if ((imageLoadingLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.animationView)) == null) {
        id = ResourceIds.animationView;
        break missingId;
      }
      ImageView arrowImage;
      if ((arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.arrowImage)) == null) {
        id = ResourceIds.arrowImage;
        break missingId;
      }
      View spacer;
      if ((spacer = ViewBindings.findChildViewById(rootView, ResourceIds.spacer)) == null) {
        id = ResourceIds.spacer;
        break missingId;
      }
      LottieAnimationView previewLottie;
      if ((previewLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.secondAnimationView)) == null) {
        id = ResourceIds.secondAnimationView;
        break missingId;
      }
      LinearLayout wrapper = (LinearLayout) rootView;
      TextView description;
      if ((description = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.subtitleText)) == null) {
        id = ResourceIds.subtitleText;
        break missingId;
      }
      TextView title;
      if ((title = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.footerText)) == null) {
        id = ResourceIds.footerText;
        break missingId;
      }
      // The last two lookups use app.res.R.id and throw directly instead of breaking out, but they
      // build the same message text.
      android.view.View errorPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.errorPreview);
      if (errorPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.errorPreview)));
      }
      // paddingEnd is checked last, so it is named in an exception only when every other child,
      // including errorPreview, was found.
      android.view.View paddingEnd = ViewBindings.findChildViewById(rootView, app.res.R.id.paddingEnd);
      if (paddingEnd == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.paddingEnd)));
      }
      // Arguments must follow the constructor order; the three TextView and two CardView arguments
      // are interchangeable to the compiler, so a swap would rebind fields without any error.
      return new ScoreCardBinding(wrapper, imageLoadingLottie, arrowImage, wrapper, title, imageView, subtitle, horizontalScrollableTileImageContainer, container, divider, spacer, description, previewLottie, errorPreview, paddingEnd);
    }
    // Reached only through break, with id holding the first missing id among the eleven lookups in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

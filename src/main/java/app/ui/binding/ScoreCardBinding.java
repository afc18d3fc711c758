package app.ui.binding;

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

/**
 * Holds the views of the score card layout, whose root is a LinearLayout. Every field is non-null
 * once bind returns.
 */
public final class ScoreCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LottieAnimationView animationView;

  public final ImageView arrowImage;

  /**
   * This is the same object as the root, not a separate child view.
   */
  public final LinearLayout container;

  public final TextView footerText;

  public final ImageView iconImage;

  public final TextView titleText;

  public final CardView topCard;

  public final CardView bottomCard;

  public final View divider;

  public final View spacer;

  public final TextView subtitleText;

  public final LottieAnimationView secondAnimationView;

  private ScoreCardBinding(LinearLayout rootView, LottieAnimationView animationView, ImageView arrowImage, LinearLayout container, TextView footerText, ImageView iconImage, TextView titleText, CardView topCard, CardView bottomCard, View divider, View spacer, TextView subtitleText,
      LottieAnimationView secondAnimationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.arrowImage = arrowImage;
    this.container = container;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.divider = divider;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.secondAnimationView = secondAnimationView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attach set to false, so the parent is used only to build
   * layout params. It is then added by hand when attachToParent is true. In that case parent must
   * not be null, or addView throws.
   */
  public static ScoreCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.scoreCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView. When several are missing, this lookup order
   * decides which id gets reported. A child of the wrong type throws ClassCastException here
   * instead of the NullPointerException below.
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
      CardView topCard;
      if ((topCard = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.topCard)) == null) {
        id = ResourceIds.topCard;
        break missingId;
      }
      TextView titleText;
      if ((titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.titleText)) == null) {
        id = ResourceIds.titleText;
        break missingId;
      }
      ImageView iconImage;
      if ((iconImage = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.icon)) == null) {
        id = ResourceIds.icon;
        break missingId;
      }
      CardView bottomCard;
      if ((bottomCard = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.bottomCard)) == null) {
        id = ResourceIds.bottomCard;
        break missingId;
      }
      LottieAnimationView animationView;
      if ((animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.animationView)) == null) {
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
      LottieAnimationView secondAnimationView;
      if ((secondAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.secondAnimationView)) == null) {
        id = ResourceIds.secondAnimationView;
        break missingId;
      }
      // The root cast runs only after the first nine lookups succeed. A root that is not a
      // LinearLayout therefore fails here, unless an earlier view is missing first.
      LinearLayout wrapper = (LinearLayout) rootView;
      TextView subtitleText;
      if ((subtitleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.subtitleText)) == null) {
        id = ResourceIds.subtitleText;
        break missingId;
      }
      TextView footerText;
      if ((footerText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.footerText)) == null) {
        id = ResourceIds.footerText;
        break missingId;
      }
      // The same wrapper is passed as both root and container.
      return new ScoreCardBinding(wrapper, animationView, arrowImage, wrapper, footerText, iconImage, titleText, topCard, bottomCard, divider, spacer, subtitleText, secondAnimationView);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

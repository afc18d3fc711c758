package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.AppEditText;

import res.Layouts;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the keyboard panel, whose root is a LinearLayout. All 27 children are required and
 * are non-null after bind.
 */
public final class KeyboardPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  public final View divider9;

  public final LottieAnimationView animationView;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final CardView cardView;

  public final FrameLayout frameContainer;

  public final FrameLayout frameFooter;

  public final ImageView imageView;

  public final LinearLayout leftContainer;

  public final AppEditText searchInput;

  public final LinearLayout linearContainer;

  public final LinearLayout rightContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LottieAnimationView secondAnimationView;

  /**
   * The parameters take iconTwo before iconThree, while the fields are declared the other way
   * round. Values are assigned by name, so callers must keep to this parameter order.
   */
  private KeyboardPanelBinding(LinearLayout rootView, View divider1, View divider2, View divider3,
      View divider4, View divider5, View divider6, View divider7, View divider8, View divider9,
      LottieAnimationView animationView, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      CardView cardView, FrameLayout frameContainer, FrameLayout frameFooter, ImageView imageView,
      LinearLayout leftContainer, AppEditText searchInput, LinearLayout linearContainer,
      LinearLayout rightContainer, TextView titleText, TextView subtitleText,
      LottieAnimationView secondAnimationView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.animationView = animationView;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.cardView = cardView;
    this.frameContainer = frameContainer;
    this.frameFooter = frameFooter;
    this.imageView = imageView;
    this.leftContainer = leftContainer;
    this.searchInput = searchInput;
    this.linearContainer = linearContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondAnimationView = secondAnimationView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent supplies layout params, then adds the view only when
   * attachToParent is true. parent must then be non-null.
   */
  public static KeyboardPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.keyboardPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first missing id, which is what the exception names.
   * Reordering them changes which id is reported when more than one is absent.
   */
  public static KeyboardPanelBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      LottieAnimationView animationView;
      if ((animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.panelAnimation)) == null) {
        id = ResourceIds.panelAnimation;
        break missingId;
      }
      LinearLayout linearContainer;
      if ((linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.linearContainer)) == null) {
        id = ResourceIds.linearContainer;
        break missingId;
      }
      ImageView imageView;
      // imageView is found under ResourceIds.icon, the same id that ScoreCardBinding uses for
      // iconImage.
      if ((imageView = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.icon)) == null) {
        id = ResourceIds.icon;
        break missingId;
      }
      AppEditText searchInput;
      if ((searchInput = (AppEditText) ViewBindings.findChildViewById(rootView, ResourceIds.searchInput)) == null) {
        id = ResourceIds.searchInput;
        break missingId;
      }
      FrameLayout frameContainer;
      if ((frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.frameContainer)) == null) {
        id = ResourceIds.frameContainer;
        break missingId;
      }
      AppCompatImageView iconOne;
      if ((iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconOne)) == null) {
        id = ResourceIds.iconOne;
        break missingId;
      }
      AppCompatImageView iconTwo;
      if ((iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconTwo)) == null) {
        id = ResourceIds.iconTwo;
        break missingId;
      }
      AppCompatImageView iconThree;
      if ((iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconThree)) == null) {
        id = ResourceIds.iconThree;
        break missingId;
      }
      AppCompatImageView iconFour;
      if ((iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconFour)) == null) {
        id = ResourceIds.iconFour;
        break missingId;
      }
      AppCompatImageView iconFive;
      if ((iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconFive)) == null) {
        id = ResourceIds.iconFive;
        break missingId;
      }
      LinearLayout leftContainer;
      if ((leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.leftContainer)) == null) {
        id = ResourceIds.leftContainer;
        break missingId;
      }
      LinearLayout rightContainer;
      if ((rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.rightContainer)) == null) {
        id = ResourceIds.rightContainer;
        break missingId;
      }
      LottieAnimationView secondAnimationView;
      if ((secondAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.panelSecondAnimation)) == null) {
        id = ResourceIds.panelSecondAnimation;
        break missingId;
      }
      CardView cardView;
      if ((cardView = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.cardView)) == null) {
        id = ResourceIds.cardView;
        break missingId;
      }
      FrameLayout frameFooter;
      if ((frameFooter = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.frameFooter)) == null) {
        id = ResourceIds.frameFooter;
        break missingId;
      }
      TextView titleText;
      if ((titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.panelTitle)) == null) {
        id = ResourceIds.panelTitle;
        break missingId;
      }
      TextView subtitleText;
      if ((subtitleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.panelSubtitle)) == null) {
        id = ResourceIds.panelSubtitle;
        break missingId;
      }
      // The nine dividers are checked last. A missing divider is reported only if every other
      // child is present.
      View divider1;
      if ((divider1 = ViewBindings.findChildViewById(rootView, ResourceIds.divider1)) == null) {
        id = ResourceIds.divider1;
        break missingId;
      }
      View divider2;
      if ((divider2 = ViewBindings.findChildViewById(rootView, ResourceIds.divider2)) == null) {
        id = ResourceIds.divider2;
        break missingId;
      }
      View divider3;
      if ((divider3 = ViewBindings.findChildViewById(rootView, ResourceIds.divider3)) == null) {
        id = ResourceIds.divider3;
        break missingId;
      }
      View divider4;
      if ((divider4 = ViewBindings.findChildViewById(rootView, ResourceIds.divider4)) == null) {
        id = ResourceIds.divider4;
        break missingId;
      }
      View divider5;
      if ((divider5 = ViewBindings.findChildViewById(rootView, ResourceIds.divider5)) == null) {
        id = ResourceIds.divider5;
        break missingId;
      }
      View divider6;
      if ((divider6 = ViewBindings.findChildViewById(rootView, ResourceIds.divider6)) == null) {
        id = ResourceIds.divider6;
        break missingId;
      }
      View divider7;
      if ((divider7 = ViewBindings.findChildViewById(rootView, ResourceIds.divider7)) == null) {
        id = ResourceIds.divider7;
        break missingId;
      }
      View divider8;
      if ((divider8 = ViewBindings.findChildViewById(rootView, ResourceIds.divider8)) == null) {
        id = ResourceIds.divider8;
        break missingId;
      }
      View divider9;
      if ((divider9 = ViewBindings.findChildViewById(rootView, ResourceIds.divider9)) == null) {
        id = ResourceIds.divider9;
        break missingId;
      }
      // The root cast happens here, after every lookup has succeeded.
      return new KeyboardPanelBinding((LinearLayout) rootView, divider1, divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9, animationView, iconOne, iconTwo, iconThree, iconFour, iconFive, cardView, frameContainer, frameFooter, imageView, leftContainer, searchInput, linearContainer, rightContainer, titleText, subtitleText, secondAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

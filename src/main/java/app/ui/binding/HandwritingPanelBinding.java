/*
 * Binds an already inflated view tree, rooted in a ConstraintLayout, to typed fields. There is no
 * inflate method here, so callers inflate the layout themselves and pass its root to bind. bind
 * looks up each child in a fixed order and throws a NullPointerException naming the first absent
 * one, so a returned binding holds every view. Most ids come from res.R and share the error path
 * after the labelled block. The final five come from app.res.R and throw where they are checked.
 * innerPanel is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.handwriting.HandwritingCanvas;

import res.R;

/**
 * Every public field is final and non-null once bind returns. Because bind throws before
 * construction on any absent view, a binding with some views unset cannot be created.
 */
public final class HandwritingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View overlay;

  @NonNull
  public final Button button;

  @NonNull
  public final HandwritingCanvas canvas;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Named btnRetry but filled from the label_one id. The fields labelTwo to labelSix match their
   * ids.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  /**
   * panelLayout is a real child found by the panel_layout id, unlike innerPanel below.
   */
  @NonNull
  public final ConstraintLayout panelLayout;

  /**
   * Set to the root view, so innerPanel and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout innerPanel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final android.view.View handwritingHelperAnimationLl;

  @NonNull
  public final android.view.View handwritingErrorInternal;

  @NonNull
  public final android.view.View handwritingProgressBarLl;

  @NonNull
  public final android.view.View handwritingErrorLowStorage;

  @NonNull
  public final android.view.View handwritingErrorNetwork;

  /**
   * Private, and bind calls it only after all lookups and casts have succeeded.
   */
  private HandwritingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull Button button, @NonNull HandwritingCanvas canvas,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull ScrollView scrollView,
      @NonNull LottieAnimationView animation, @NonNull LinearLayout footerLayout,
      @NonNull TextView btnRetry, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull AppCompatImageView icon, @NonNull TextView captionOne,
      @NonNull TextView captionTwo, @NonNull ConstraintLayout panelLayout,
      @NonNull ConstraintLayout innerPanel, @NonNull TextView footerText, @NonNull android.view.View handwritingHelperAnimationLl, @NonNull android.view.View handwritingErrorInternal, @NonNull android.view.View handwritingProgressBarLl, @NonNull android.view.View handwritingErrorLowStorage, @NonNull android.view.View handwritingErrorNetwork) {
    // The five app.res.R-backed fields are assigned first. Since each final field is set exactly
    // once, this order has no effect.
    this.handwritingErrorNetwork = handwritingErrorNetwork;
    this.handwritingErrorLowStorage = handwritingErrorLowStorage;
    this.handwritingProgressBarLl = handwritingProgressBarLl;
    this.handwritingErrorInternal = handwritingErrorInternal;
    this.handwritingHelperAnimationLl = handwritingHelperAnimationLl;
    this.rootView = rootView;
    this.overlay = overlay;
    this.button = button;
    this.canvas = canvas;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.animation = animation;
    this.footerLayout = footerLayout;
    this.btnRetry = btnRetry;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.icon = icon;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.panelLayout = panelLayout;
    this.innerPanel = innerPanel;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only factory in this class. It casts rootView to ConstraintLayout twice, for
   * innerPanel and for the root. A root of another type throws ClassCastException, but only if
   * every lookup before the innerPanel step succeeds.
   */
  @NonNull
  public static HandwritingPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // overlay is checked first. Later lookups run only while earlier ones succeed, so a second
      // absent view is never reported.
      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        id = R.id.overlay;
        break missingId;
      }

      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      HandwritingCanvas canvas = ViewBindings.findChildViewById(rootView, R.id.canvas);
      if (canvas == null) {
        id = R.id.canvas;
        break missingId;
      }

      // Several ids here differ from their field names: progressBar uses handwriting_progress_bar,
      // and animation uses handwriting_animation. The layout must use the ids shown, not the field
      // names.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.handwriting_progress_bar);
      if (progressBar == null) {
        id = R.id.handwriting_progress_bar;
        break missingId;
      }

      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        id = R.id.top_layout;
        break missingId;
      }

      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        id = R.id.bottom_layout;
        break missingId;
      }

      // This id is written in camel case as scrollView, unlike the snake-case ids around it.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, R.id.handwriting_animation);
      if (animation == null) {
        id = R.id.handwriting_animation;
        break missingId;
      }

      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
      if (footerLayout == null) {
        id = R.id.footer_layout;
        break missingId;
      }

      // The TextView found by the label_one id is stored in btnRetry.
      TextView btnRetry = ViewBindings.findChildViewById(rootView, R.id.label_one);
      if (btnRetry == null) {
        id = R.id.label_one;
        break missingId;
      }

      TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
      if (labelTwo == null) {
        id = R.id.label_two;
        break missingId;
      }

      TextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_three);
      if (labelThree == null) {
        id = R.id.label_three;
        break missingId;
      }

      TextView labelFour = ViewBindings.findChildViewById(rootView, R.id.label_four);
      if (labelFour == null) {
        id = R.id.label_four;
        break missingId;
      }

      TextView labelFive = ViewBindings.findChildViewById(rootView, R.id.label_five);
      if (labelFive == null) {
        id = R.id.label_five;
        break missingId;
      }

      TextView labelSix = ViewBindings.findChildViewById(rootView, R.id.label_six);
      if (labelSix == null) {
        id = R.id.label_six;
        break missingId;
      }

      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView captionOne = ViewBindings.findChildViewById(rootView, R.id.caption_one);
      if (captionOne == null) {
        id = R.id.caption_one;
        break missingId;
      }

      TextView captionTwo = ViewBindings.findChildViewById(rootView, R.id.caption_two);
      if (captionTwo == null) {
        id = R.id.caption_two;
        break missingId;
      }

      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, R.id.panel_layout);
      if (panelLayout == null) {
        id = R.id.panel_layout;
        break missingId;
      }

      // No lookup happens here. The cast cannot fail on absence but throws ClassCastException for
      // a root that is not a ConstraintLayout.
      ConstraintLayout innerPanel = (ConstraintLayout) rootView;

      // footer_text is the last id checked through the shared path. Any absent view before it
      // stops the sequence earlier.
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
      if (footerText == null) {
        id = R.id.footer_text;
        break missingId;
      }

      // The five checks from here use app.res.R ids and throw on the spot with the same message
      // prefix as the shared path. id stays unassigned on these paths.
      android.view.View handwritingHelperAnimationLl = ViewBindings.findChildViewById(rootView, app.res.R.id.handwritingHelperAnimationLl);
      if (handwritingHelperAnimationLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.handwritingHelperAnimationLl)));
      }
      android.view.View handwritingErrorInternal = ViewBindings.findChildViewById(rootView, app.res.R.id.handwritingErrorInternal);
      if (handwritingErrorInternal == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.handwritingErrorInternal)));
      }
      android.view.View handwritingProgressBarLl = ViewBindings.findChildViewById(rootView, app.res.R.id.handwritingProgressBarLl);
      if (handwritingProgressBarLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.handwritingProgressBarLl)));
      }
      android.view.View handwritingErrorLowStorage = ViewBindings.findChildViewById(rootView, app.res.R.id.handwritingErrorLowStorage);
      if (handwritingErrorLowStorage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.handwritingErrorLowStorage)));
      }
      android.view.View handwritingErrorNetwork = ViewBindings.findChildViewById(rootView, app.res.R.id.handwritingErrorNetwork);
      if (handwritingErrorNetwork == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.handwritingErrorNetwork)));
      }
      // Reached only when every child was found. The root is cast again and is the same object as
      // innerPanel.
      return new HandwritingPanelBinding((ConstraintLayout) rootView, overlay, button, canvas,
          progressBar, topLayout, bottomLayout, scrollView, animation, footerLayout, btnRetry,
          labelTwo, labelThree, labelFour, labelFive, labelSix, icon, captionOne, captionTwo,
          panelLayout, innerPanel, footerText, handwritingHelperAnimationLl, handwritingErrorInternal, handwritingProgressBarLl, handwritingErrorLowStorage, handwritingErrorNetwork);
    }
    // Runs only after a break that has set id. For example, if only footer_text is absent, every
    // earlier lookup and the innerPanel cast succeed, id takes the footer_text id, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

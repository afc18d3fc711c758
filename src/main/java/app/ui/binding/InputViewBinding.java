/*
 * Binds the keyboard's InputView root to its many children so other code can reach each one
 * through a typed field. Twenty-two of the fields are LazyView placeholders. The rest are frame
 * containers, plain views, an image view, two ConstraintLayout barriers, an effect render view, a
 * top color background view, an overlay view and a nested KeyboardLayoutBinding for an included
 * layout. bind resolves them by ID in one fixed order and reports the first missing one by
 * resource name in a NullPointerException. It then casts the root to InputView and passes
 * everything to the private constructor. There is no inflate method, so callers bind a root they
 * inflated themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.keyboard.view.InputView;
import com.ixtebex.keyboard.view.PhotoKeyboardTopColorBackgroundView;
import com.ixtebex.keyboard.view.effects.EffectRenderView;

import app.res.R;

public final class InputViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its InputView type, so callers can use InputView methods without
   * casting.
   */
  private final InputView root;

  public final FrameLayout mainContainer;

  /**
   * Field names do not follow the numbered IDs they are bound from (input_lazy_panel_1 through
   * input_lazy_panel_22), so the mapping in bind, not the name, tells which layout entry a field
   * holds.
   */
  public final LazyView lazyDefaultGuide;

  public final LazyView suggestionBar;

  public final LazyView toastView;

  public final LazyView bubbleView;

  public final LazyView tooltipView;

  public final LazyView stripView;

  public final LazyView bannerView;

  public final LazyView voiceStatusView;

  public final LazyView popupView;

  public final LazyView previewView;

  public final LazyView searchView;

  public final LazyView lazyHomeGuide;

  public final LazyView feedbackView;

  public final LazyView writingAssistantBar;

  public final LazyView tutorialView;

  public final LazyView promotedAppView;

  public final LazyView unifiedMenu;

  public final LazyView writingAssistant;

  public final LazyView promptView;

  public final LazyView clipboard;

  public final LazyView voicePanel;

  public final LazyView mediaPanel;

  public final View topRowGradient;

  public final FrameLayout dialogContainer;

  public final AppCompatImageView photoImage;

  public final View touchBlocker;

  public final View navigationBarSpacer;

  public final Barrier barrierStart;

  public final Barrier barrierEnd;

  /**
   * Not a view itself but a nested binding built from the included row view, giving access to that
   * include's children through its own fields.
   */
  public final KeyboardLayoutBinding mainKeyboard;

  public final View visibleArea;

  public final View photoBackground;

  public final View endEdgeView;

  public final PhotoKeyboardTopColorBackgroundView topColorBackground;

  public final EffectRenderView effectRenderView;

  @NonNull
  public final keyboard.preview.OverlayView previewContainer;

  @NonNull
  public final android.view.View guideTouchOverlay;

  /**
   * Parameters follow bind's lookup order rather than the field order, and most of them share the
   * LazyView or View type. The arguments at the call must stay in exactly this order, because a
   * swap compiles and binds the wrong view.
   */
  private InputViewBinding(InputView root, FrameLayout mainContainer, LazyView lazyDefaultGuide,
      LazyView lazyHomeGuide, LazyView promotedAppView, FrameLayout dialogContainer, LazyView unifiedMenu,
      EffectRenderView effectRenderView, LazyView writingAssistant, View topRowGradient, LazyView promptView,
      AppCompatImageView photoImage, View touchBlocker, View navigationBarSpacer, LazyView clipboard,
      Barrier barrierStart, Barrier barrierEnd, LazyView voicePanel, LazyView mediaPanel,
      LazyView suggestionBar, KeyboardLayoutBinding mainKeyboard, LazyView toastView,
      LazyView bubbleView, LazyView tooltipView, LazyView stripView, LazyView bannerView,
      LazyView voiceStatusView, LazyView popupView, View visibleArea, LazyView previewView,
      LazyView searchView, View photoBackground, View endEdgeView,
      PhotoKeyboardTopColorBackgroundView topColorBackground, LazyView feedbackView,
      LazyView writingAssistantBar, LazyView tutorialView, @NonNull keyboard.preview.OverlayView previewContainer, @NonNull android.view.View guideTouchOverlay) {
    this.guideTouchOverlay = guideTouchOverlay;
    this.previewContainer = previewContainer;
    this.root = root;
    this.mainContainer = mainContainer;
    this.lazyDefaultGuide = lazyDefaultGuide;
    this.lazyHomeGuide = lazyHomeGuide;
    this.promotedAppView = promotedAppView;
    this.dialogContainer = dialogContainer;
    this.unifiedMenu = unifiedMenu;
    this.effectRenderView = effectRenderView;
    this.writingAssistant = writingAssistant;
    this.topRowGradient = topRowGradient;
    this.promptView = promptView;
    this.photoImage = photoImage;
    this.touchBlocker = touchBlocker;
    this.navigationBarSpacer = navigationBarSpacer;
    this.clipboard = clipboard;
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.voicePanel = voicePanel;
    this.mediaPanel = mediaPanel;
    this.suggestionBar = suggestionBar;
    this.mainKeyboard = mainKeyboard;
    this.toastView = toastView;
    this.bubbleView = bubbleView;
    this.tooltipView = tooltipView;
    this.stripView = stripView;
    this.bannerView = bannerView;
    this.voiceStatusView = voiceStatusView;
    this.popupView = popupView;
    this.visibleArea = visibleArea;
    this.previewView = previewView;
    this.searchView = searchView;
    this.photoBackground = photoBackground;
    this.endEdgeView = endEdgeView;
    this.topColorBackground = topColorBackground;
    this.feedbackView = feedbackView;
    this.writingAssistantBar = writingAssistantBar;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public InputView getRoot() {
    return root;
  }

  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so any break leaves it on the first missing ID for
    // the shared throw after the block. For example, if input_lazy_panel_7 is absent, id is
    // R.id.input_lazy_panel_7 at the break and the views found before it are dropped.
    missingId: {
      id = R.id.input_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_1;
      LazyView lazyDefaultGuide = ViewBindings.findChildViewById(rootView, id);
      if (lazyDefaultGuide == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_2;
      LazyView lazyHomeGuide = ViewBindings.findChildViewById(rootView, id);
      if (lazyHomeGuide == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_3;
      LazyView promotedAppView = ViewBindings.findChildViewById(rootView, id);
      if (promotedAppView == null) {
        break missingId;
      }

      id = R.id.input_overlay_frame;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_4;
      LazyView unifiedMenu = ViewBindings.findChildViewById(rootView, id);
      if (unifiedMenu == null) {
        break missingId;
      }

      id = R.id.input_effect_render_view;
      EffectRenderView effectRenderView = ViewBindings.findChildViewById(rootView, id);
      if (effectRenderView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_5;
      LazyView writingAssistant = ViewBindings.findChildViewById(rootView, id);
      if (writingAssistant == null) {
        break missingId;
      }

      id = R.id.input_top_divider;
      View topRowGradient = ViewBindings.findChildViewById(rootView, id);
      if (topRowGradient == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_6;
      LazyView promptView = ViewBindings.findChildViewById(rootView, id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.input_image_icon;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.input_bottom_divider;
      View touchBlocker = ViewBindings.findChildViewById(rootView, id);
      if (touchBlocker == null) {
        break missingId;
      }

      id = R.id.input_spacer_view;
      View navigationBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarSpacer == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_7;
      LazyView clipboard = ViewBindings.findChildViewById(rootView, id);
      if (clipboard == null) {
        break missingId;
      }

      id = R.id.input_barrier_start;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.input_barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_8;
      LazyView voicePanel = ViewBindings.findChildViewById(rootView, id);
      if (voicePanel == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_9;
      LazyView mediaPanel = ViewBindings.findChildViewById(rootView, id);
      if (mediaPanel == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_10;
      LazyView suggestionBar = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBar == null) {
        break missingId;
      }

      // The included layout is first found as a plain view and checked like the others. Its
      // children are then bound by KeyboardLayoutBinding.bind, and anything that call throws
      // passes straight out of this method rather than through the shared throw.
      id = R.id.input_keyboard_row_include;
      View keyboardRowView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRowView == null) {
        break missingId;
      }
      KeyboardLayoutBinding mainKeyboard = KeyboardLayoutBinding.bind(keyboardRowView);

      id = R.id.input_lazy_panel_11;
      LazyView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_12;
      LazyView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_13;
      LazyView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_14;
      LazyView stripView = ViewBindings.findChildViewById(rootView, id);
      if (stripView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_15;
      LazyView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_16;
      LazyView voiceStatusView = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatusView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_17;
      LazyView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.input_separator_view;
      View visibleArea = ViewBindings.findChildViewById(rootView, id);
      if (visibleArea == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_18;
      LazyView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_19;
      LazyView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.input_start_edge_view;
      View photoBackground = ViewBindings.findChildViewById(rootView, id);
      if (photoBackground == null) {
        break missingId;
      }

      id = R.id.input_end_edge_view;
      View endEdgeView = ViewBindings.findChildViewById(rootView, id);
      if (endEdgeView == null) {
        break missingId;
      }

      id = R.id.input_top_color_background;
      PhotoKeyboardTopColorBackgroundView topColorBackground =
          ViewBindings.findChildViewById(rootView, id);
      if (topColorBackground == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_20;
      LazyView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_21;
      LazyView writingAssistantBar = ViewBindings.findChildViewById(rootView, id);
      if (writingAssistantBar == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_22;
      LazyView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      // These last two lookups use their IDs directly, so a missing one throws here with its own
      // name, and id is left at input_lazy_panel_22.
      keyboard.preview.OverlayView previewContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.previewContainer);
      if (previewContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.previewContainer)));
      }
      android.view.View guideTouchOverlay = ViewBindings.findChildViewById(rootView, app.res.R.id.guideTouchOverlay);
      if (guideTouchOverlay == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.guideTouchOverlay)));
      }
      // The InputView cast happens only after all lookups succeed, so a root of another type shows
      // up as ClassCastException, not as a missing-view error.
      return new InputViewBinding((InputView) rootView, mainContainer, lazyDefaultGuide, lazyHomeGuide,
          promotedAppView, dialogContainer, unifiedMenu, effectRenderView, writingAssistant, topRowGradient,
          promptView, photoImage, touchBlocker, navigationBarSpacer, clipboard, barrierStart, barrierEnd,
          voicePanel, mediaPanel, suggestionBar, mainKeyboard, toastView, bubbleView,
          tooltipView, stripView, bannerView, voiceStatusView, popupView, visibleArea,
          previewView, searchView, photoBackground, endEdgeView, topColorBackground, feedbackView,
          writingAssistantBar, tutorialView, previewContainer, guideTouchOverlay);
    }
    // Reached only by a break. getResourceName converts the stored numeric ID into its
    // package:type/name string for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

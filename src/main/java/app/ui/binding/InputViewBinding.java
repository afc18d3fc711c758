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

/**
 * Holds direct references to the children of an InputView layout so callers skip repeated lookups.
 * Every field is resolved once in bind and never reassigned, so a field is only valid for the view
 * tree that was bound.
 */
public final class InputViewBinding implements ViewBinding {
  private final InputView root;

  public final FrameLayout container;

  /**
   * The numbered LazyView fields carry no meaning in their numbers beyond matching the resource
   * ids of the same number; the order they are looked up in bind does not follow the number.
   */
  public final LazyView lazyPanel1;

  public final LazyView lazyPanel10;

  public final LazyView lazyPanel11;

  public final LazyView lazyPanel12;

  public final LazyView lazyPanel13;

  public final LazyView lazyPanel14;

  public final LazyView lazyPanel15;

  public final LazyView lazyPanel16;

  public final LazyView lazyPanel17;

  public final LazyView lazyPanel18;

  public final LazyView lazyPanel19;

  public final LazyView lazyPanel2;

  public final LazyView lazyPanel20;

  public final LazyView lazyPanel21;

  public final LazyView lazyPanel22;

  public final LazyView lazyPanel3;

  public final LazyView lazyPanel4;

  public final LazyView lazyPanel5;

  public final LazyView lazyPanel6;

  public final LazyView lazyPanel7;

  public final LazyView lazyPanel8;

  public final LazyView lazyPanel9;

  public final View topDivider;

  public final FrameLayout overlayFrame;

  public final AppCompatImageView imageIcon;

  public final View bottomDivider;

  public final View spacerView;

  public final Barrier barrierStart;

  public final Barrier barrierEnd;

  /**
   * Unlike the other fields this is a nested binding, built by KeyboardLayoutBinding.bind on the
   * included row view, so its own required children are checked too.
   */
  public final KeyboardLayoutBinding keyboardRowInclude;

  public final View separatorView;

  public final View startEdgeView;

  public final View endEdgeView;

  public final PhotoKeyboardTopColorBackgroundView topColorBackground;

  public final EffectRenderView effectRenderView;

  /**
   * The parameter order follows the lookup order in bind, not the field declaration order; bind
   * passes arguments positionally, so reordering either list without the other silently swaps
   * same-typed views.
   */
  private InputViewBinding(InputView root, FrameLayout container, LazyView lazyPanel1,
      LazyView lazyPanel2, LazyView lazyPanel3, FrameLayout overlayFrame, LazyView lazyPanel4,
      EffectRenderView effectRenderView, LazyView lazyPanel5, View topDivider, LazyView lazyPanel6,
      AppCompatImageView imageIcon, View bottomDivider, View spacerView, LazyView lazyPanel7,
      Barrier barrierStart, Barrier barrierEnd, LazyView lazyPanel8, LazyView lazyPanel9,
      LazyView lazyPanel10, KeyboardLayoutBinding keyboardRowInclude, LazyView lazyPanel11,
      LazyView lazyPanel12, LazyView lazyPanel13, LazyView lazyPanel14, LazyView lazyPanel15,
      LazyView lazyPanel16, LazyView lazyPanel17, View separatorView, LazyView lazyPanel18,
      LazyView lazyPanel19, View startEdgeView, View endEdgeView,
      PhotoKeyboardTopColorBackgroundView topColorBackground, LazyView lazyPanel20,
      LazyView lazyPanel21, LazyView lazyPanel22) {
    this.root = root;
    this.container = container;
    this.lazyPanel1 = lazyPanel1;
    this.lazyPanel2 = lazyPanel2;
    this.lazyPanel3 = lazyPanel3;
    this.overlayFrame = overlayFrame;
    this.lazyPanel4 = lazyPanel4;
    this.effectRenderView = effectRenderView;
    this.lazyPanel5 = lazyPanel5;
    this.topDivider = topDivider;
    this.lazyPanel6 = lazyPanel6;
    this.imageIcon = imageIcon;
    this.bottomDivider = bottomDivider;
    this.spacerView = spacerView;
    this.lazyPanel7 = lazyPanel7;
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.lazyPanel8 = lazyPanel8;
    this.lazyPanel9 = lazyPanel9;
    this.lazyPanel10 = lazyPanel10;
    this.keyboardRowInclude = keyboardRowInclude;
    this.lazyPanel11 = lazyPanel11;
    this.lazyPanel12 = lazyPanel12;
    this.lazyPanel13 = lazyPanel13;
    this.lazyPanel14 = lazyPanel14;
    this.lazyPanel15 = lazyPanel15;
    this.lazyPanel16 = lazyPanel16;
    this.lazyPanel17 = lazyPanel17;
    this.separatorView = separatorView;
    this.lazyPanel18 = lazyPanel18;
    this.lazyPanel19 = lazyPanel19;
    this.startEdgeView = startEdgeView;
    this.endEdgeView = endEdgeView;
    this.topColorBackground = topColorBackground;
    this.lazyPanel20 = lazyPanel20;
    this.lazyPanel21 = lazyPanel21;
    this.lazyPanel22 = lazyPanel22;
  }

  @Override
  @NonNull
  public InputView getRoot() {
    return root;
  }

  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can report whichever id was being
    // looked up when a lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the single throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.input_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_1;
      LazyView lazyPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel1 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_2;
      LazyView lazyPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel2 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_3;
      LazyView lazyPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel3 == null) {
        break missingId;
      }

      id = R.id.input_overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_4;
      LazyView lazyPanel4 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel4 == null) {
        break missingId;
      }

      id = R.id.input_effect_render_view;
      EffectRenderView effectRenderView = ViewBindings.findChildViewById(rootView, id);
      if (effectRenderView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_5;
      LazyView lazyPanel5 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel5 == null) {
        break missingId;
      }

      id = R.id.input_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_6;
      LazyView lazyPanel6 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel6 == null) {
        break missingId;
      }

      id = R.id.input_image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.input_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.input_spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_7;
      LazyView lazyPanel7 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel7 == null) {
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
      LazyView lazyPanel8 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel8 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_9;
      LazyView lazyPanel9 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel9 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_10;
      LazyView lazyPanel10 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel10 == null) {
        break missingId;
      }

      // The include is found as a plain View first; its null check must come before
      // KeyboardLayoutBinding.bind, which would otherwise receive null.
      id = R.id.input_keyboard_row_include;
      View keyboardRowView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRowView == null) {
        break missingId;
      }
      // A missing child inside the included layout is reported by KeyboardLayoutBinding.bind, not
      // by the throw at the end of this method.
      KeyboardLayoutBinding keyboardRowInclude = KeyboardLayoutBinding.bind(keyboardRowView);

      id = R.id.input_lazy_panel_11;
      LazyView lazyPanel11 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel11 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_12;
      LazyView lazyPanel12 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel12 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_13;
      LazyView lazyPanel13 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel13 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_14;
      LazyView lazyPanel14 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel14 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_15;
      LazyView lazyPanel15 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel15 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_16;
      LazyView lazyPanel16 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel16 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_17;
      LazyView lazyPanel17 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel17 == null) {
        break missingId;
      }

      id = R.id.input_separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_18;
      LazyView lazyPanel18 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel18 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_19;
      LazyView lazyPanel19 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel19 == null) {
        break missingId;
      }

      id = R.id.input_start_edge_view;
      View startEdgeView = ViewBindings.findChildViewById(rootView, id);
      if (startEdgeView == null) {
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
      LazyView lazyPanel20 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel20 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_21;
      LazyView lazyPanel21 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel21 == null) {
        break missingId;
      }

      id = R.id.input_lazy_panel_22;
      LazyView lazyPanel22 = ViewBindings.findChildViewById(rootView, id);
      if (lazyPanel22 == null) {
        break missingId;
      }

      return new InputViewBinding((InputView) rootView, container, lazyPanel1, lazyPanel2,
          lazyPanel3, overlayFrame, lazyPanel4, effectRenderView, lazyPanel5, topDivider,
          lazyPanel6, imageIcon, bottomDivider, spacerView, lazyPanel7, barrierStart, barrierEnd,
          lazyPanel8, lazyPanel9, lazyPanel10, keyboardRowInclude, lazyPanel11, lazyPanel12,
          lazyPanel13, lazyPanel14, lazyPanel15, lazyPanel16, lazyPanel17, separatorView,
          lazyPanel18, lazyPanel19, startEdgeView, endEdgeView, topColorBackground, lazyPanel20,
          lazyPanel21, lazyPanel22);
    }
    // Reached only through a break, so id holds the resource that was missing. getResourceName
    // resolves it to its full name for the message, for example a package, type and entry name
    // rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

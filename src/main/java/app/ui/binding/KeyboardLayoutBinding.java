/*
 * Gathers typed references to the views of a keyboard layout whose root is a LinearLayout. bind
 * looks up each child in a fixed order and stops at the first miss by throwing a
 * NullPointerException that names the missing id. Most lookups use R ids and report a miss through
 * one shared throw at the end. A run of app.res.R lookups instead throws on the spot. One child is
 * wrapped in a nested HandwritingPanelBinding, so its inner views are reached through that binding
 * rather than through fields here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.emoji.emojirow.EmojiRow;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.topview.TopView;

import res.R;

public final class KeyboardLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LazyView emojiRowHost;

  /**
   * Bound to the view with id emoji_row_view.
   */
  @NonNull
  public final EmojiRow emojiRow;

  @NonNull
  public final LazyView emojiViewHost;

  /**
   * Bound to the view with id keyboard_view.
   */
  @NonNull
  public final MainKeyboardView mainKeyboardView;

  @NonNull
  public final LinearLayout layoutEditingToolbar;

  /**
   * A TopView bound to id layout_top_view; layoutEditingToolbar is a separate LinearLayout.
   */
  @NonNull
  public final TopView toolbar;

  @NonNull
  public final View paddingBottomNormal;

  @NonNull
  public final View paddingBottomTwo;

  @NonNull
  public final View paddingLeftRight;

  @NonNull
  public final Space paddingLeftRightSpace;

  /**
   * The name is kept as spelled; it is bound to id padding_left_right_space_view.
   */
  @NonNull
  public final View paddingLeftRightSpaceVew;

  @NonNull
  public final LazyView stickerViewHost;

  @NonNull
  public final LazyView stickyMediaHost;

  /**
   * This field and the ones through writingAssistantButton are looked up with app.res.R ids, not R
   * ids.
   */
  @NonNull
  public final android.view.View hintAnchor;

  @NonNull
  public final android.widget.TextView hintLabel;

  @NonNull
  public final com.ixtebex.common.ui.inflate.LazyView hintStub;

  @NonNull
  public final android.view.View leftColumn;

  @NonNull
  public final android.view.View middleColumn;

  @NonNull
  public final android.view.View rightColumn;

  @NonNull
  public final com.ixtebex.common.ui.inflate.LazyView toolbarBackground;

  @NonNull
  public final android.view.View voiceButton;

  @NonNull
  public final android.view.View writingAssistantButton;

  /**
   * A nested binding built by HandwritingPanelBinding.bind over the view with id
   * keyboardLayoutIncludedToolbar, not that view itself.
   */
  @NonNull
  public final HandwritingPanelBinding includedToolbar;

  @NonNull
  public final android.view.View vHandwritingExtraHeight;

  @NonNull
  public final android.view.View vHandwritingOverlay;

  private KeyboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LazyView emojiRowHost, @NonNull EmojiRow emojiRow,
      @NonNull LazyView emojiViewHost, @NonNull MainKeyboardView mainKeyboardView,
      @NonNull LinearLayout layoutEditingToolbar, @NonNull TopView toolbar,
      @NonNull View paddingBottomNormal, @NonNull View paddingBottomTwo,
      @NonNull View paddingLeftRight, @NonNull Space paddingLeftRightSpace,
      @NonNull View paddingLeftRightSpaceVew, @NonNull LazyView stickerViewHost,
      @NonNull LazyView stickyMediaHost, @NonNull android.view.View hintAnchor, @NonNull android.widget.TextView hintLabel, @NonNull com.ixtebex.common.ui.inflate.LazyView hintStub, @NonNull android.view.View leftColumn, @NonNull android.view.View middleColumn, @NonNull android.view.View rightColumn, @NonNull com.ixtebex.common.ui.inflate.LazyView toolbarBackground, @NonNull android.view.View voiceButton, @NonNull android.view.View writingAssistantButton, @NonNull HandwritingPanelBinding includedToolbar, @NonNull android.view.View vHandwritingExtraHeight, @NonNull android.view.View vHandwritingOverlay) {
    this.vHandwritingOverlay = vHandwritingOverlay;
    this.vHandwritingExtraHeight = vHandwritingExtraHeight;
    this.includedToolbar = includedToolbar;
    this.writingAssistantButton = writingAssistantButton;
    this.voiceButton = voiceButton;
    this.toolbarBackground = toolbarBackground;
    this.rightColumn = rightColumn;
    this.middleColumn = middleColumn;
    this.leftColumn = leftColumn;
    this.hintStub = hintStub;
    this.hintLabel = hintLabel;
    this.hintAnchor = hintAnchor;
    this.rootView = rootView;
    this.emojiRowHost = emojiRowHost;
    this.emojiRow = emojiRow;
    this.emojiViewHost = emojiViewHost;
    this.mainKeyboardView = mainKeyboardView;
    this.layoutEditingToolbar = layoutEditingToolbar;
    this.toolbar = toolbar;
    this.paddingBottomNormal = paddingBottomNormal;
    this.paddingBottomTwo = paddingBottomTwo;
    this.paddingLeftRight = paddingLeftRight;
    this.paddingLeftRightSpace = paddingLeftRightSpace;
    this.paddingLeftRightSpaceVew = paddingLeftRightSpaceVew;
    this.stickerViewHost = stickerViewHost;
    this.stickyMediaHost = stickyMediaHost;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block sends every failed R.id lookup to the shared throw after it. id is
    // assigned just before each of those lookups, so at the throw it holds the id that was not
    // found. For example, if the lookups up to keyboard_view succeed and layout_editing_toolbar
    // fails, the message names layout_editing_toolbar.
    missingId: {
      id = R.id.emoji_row_host;
      LazyView emojiRowHost = ViewBindings.findChildViewById(rootView, id);
      if (emojiRowHost == null) {
        break missingId;
      }

      id = R.id.emoji_row_view;
      EmojiRow emojiRow = ViewBindings.findChildViewById(rootView, id);
      if (emojiRow == null) {
        break missingId;
      }

      id = R.id.emoji_view_host;
      LazyView emojiViewHost = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewHost == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      MainKeyboardView mainKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (mainKeyboardView == null) {
        break missingId;
      }

      id = R.id.layout_editing_toolbar;
      LinearLayout layoutEditingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_top_view;
      TopView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.padding_bottom_normal;
      View paddingBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottomNormal == null) {
        break missingId;
      }

      id = R.id.padding_bottom_two;
      View paddingBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottomTwo == null) {
        break missingId;
      }

      id = R.id.padding_left_right;
      View paddingLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftRight == null) {
        break missingId;
      }

      id = R.id.padding_left_right_space;
      Space paddingLeftRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftRightSpace == null) {
        break missingId;
      }

      id = R.id.padding_left_right_space_view;
      View paddingLeftRightSpaceVew = ViewBindings.findChildViewById(rootView, id);
      if (paddingLeftRightSpaceVew == null) {
        break missingId;
      }

      id = R.id.sticker_view_host;
      LazyView stickerViewHost = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewHost == null) {
        break missingId;
      }

      id = R.id.sticky_media_host;
      LazyView stickyMediaHost = ViewBindings.findChildViewById(rootView, id);
      if (stickyMediaHost == null) {
        break missingId;
      }

      // From here through writingAssistantButton the lookups do not assign id. Each miss throws
      // right away with the resource name of its own app.res.R id. The stale id left from
      // sticky_media_host is never reported for them.
      android.view.View hintAnchor = ViewBindings.findChildViewById(rootView, app.res.R.id.hintAnchor);
      if (hintAnchor == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.hintAnchor)));
      }
      android.widget.TextView hintLabel = ViewBindings.findChildViewById(rootView, app.res.R.id.hintLabel);
      if (hintLabel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.hintLabel)));
      }
      com.ixtebex.common.ui.inflate.LazyView hintStub = ViewBindings.findChildViewById(rootView, app.res.R.id.hintStub);
      if (hintStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.hintStub)));
      }
      android.view.View leftColumn = ViewBindings.findChildViewById(rootView, app.res.R.id.leftColumn);
      if (leftColumn == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.leftColumn)));
      }
      android.view.View middleColumn = ViewBindings.findChildViewById(rootView, app.res.R.id.middleColumn);
      if (middleColumn == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.middleColumn)));
      }
      android.view.View rightColumn = ViewBindings.findChildViewById(rootView, app.res.R.id.rightColumn);
      if (rightColumn == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.rightColumn)));
      }
      com.ixtebex.common.ui.inflate.LazyView toolbarBackground = ViewBindings.findChildViewById(rootView, app.res.R.id.toolbarBackground);
      if (toolbarBackground == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.toolbarBackground)));
      }
      android.view.View voiceButton = ViewBindings.findChildViewById(rootView, app.res.R.id.voiceButton);
      if (voiceButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.voiceButton)));
      }
      android.view.View writingAssistantButton = ViewBindings.findChildViewById(rootView, app.res.R.id.writingAssistantButton);
      if (writingAssistantButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.writingAssistantButton)));
      }
      // id is assigned again here, so misses from this point on go back through the shared throw.
      id = R.id.keyboardLayoutIncludedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs before vHandwritingExtraHeight and vHandwritingOverlay are looked up.
      // Anything it throws leaves this method before those two checks run.
      HandwritingPanelBinding binding_includedToolbar = HandwritingPanelBinding.bind(includedToolbar);
      id = R.id.vHandwritingExtraHeight;
      View vHandwritingExtraHeight = ViewBindings.findChildViewById(rootView, id);
      if (vHandwritingExtraHeight == null) {
        break missingId;
      }
      id = R.id.vHandwritingOverlay;
      View vHandwritingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vHandwritingOverlay == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share the type View or LazyView, so swapping two would still compile but would bind the
      // wrong views.
      return new KeyboardLayoutBinding((LinearLayout) rootView, emojiRowHost, emojiRow,
          emojiViewHost, mainKeyboardView, layoutEditingToolbar, toolbar, paddingBottomNormal,
          paddingBottomTwo, paddingLeftRight, paddingLeftRightSpace, paddingLeftRightSpaceVew,
          stickerViewHost, stickyMediaHost, hintAnchor, hintLabel, hintStub, leftColumn, middleColumn, rightColumn, toolbarBackground, voiceButton, writingAssistantButton, binding_includedToolbar, vHandwritingExtraHeight, vHandwritingOverlay);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like ":id/keyboard_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the main keyboard layout; every view below is required, so removing one from the layout
 * makes bind throw.
 */
public final class KeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LazyView emojiRowHost;

  @NonNull
  public final EmojiRow emojiRowView;

  @NonNull
  public final LazyView emojiViewHost;

  @NonNull
  public final MainKeyboardView keyboardView;

  @NonNull
  public final LinearLayout layoutEditingToolbar;

  @NonNull
  public final TopView layoutTopView;

  @NonNull
  public final View paddingBottomNormal;

  @NonNull
  public final View paddingBottomTwo;

  @NonNull
  public final View paddingLeftRight;

  @NonNull
  public final Space paddingLeftRightSpace;

  @NonNull
  public final View paddingLeftRightSpaceVew;

  @NonNull
  public final LazyView stickerViewHost;

  @NonNull
  public final LazyView stickyMediaHost;

  private KeyboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LazyView emojiRowHost, @NonNull EmojiRow emojiRowView,
      @NonNull LazyView emojiViewHost, @NonNull MainKeyboardView keyboardView,
      @NonNull LinearLayout layoutEditingToolbar, @NonNull TopView layoutTopView,
      @NonNull View paddingBottomNormal, @NonNull View paddingBottomTwo,
      @NonNull View paddingLeftRight, @NonNull Space paddingLeftRightSpace,
      @NonNull View paddingLeftRightSpaceVew, @NonNull LazyView stickerViewHost,
      @NonNull LazyView stickyMediaHost) {
    this.rootView = rootView;
    this.emojiRowHost = emojiRowHost;
    this.emojiRowView = emojiRowView;
    this.emojiViewHost = emojiViewHost;
    this.keyboardView = keyboardView;
    this.layoutEditingToolbar = layoutEditingToolbar;
    this.layoutTopView = layoutTopView;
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
    missingId: {
      id = R.id.emoji_row_host;
      // The LazyView hosts are required placeholders even when their content is never inflated.
      LazyView emojiRowHost = ViewBindings.findChildViewById(rootView, id);
      if (emojiRowHost == null) {
        break missingId;
      }

      id = R.id.emoji_row_view;
      EmojiRow emojiRowView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRowView == null) {
        break missingId;
      }

      id = R.id.emoji_view_host;
      LazyView emojiViewHost = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewHost == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      MainKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.layout_editing_toolbar;
      LinearLayout layoutEditingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_top_view;
      TopView layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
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

      // The field name is spelled Vew while the id is padding_left_right_space_view; use the field
      // name as it is.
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

      return new KeyboardLayoutBinding((LinearLayout) rootView, emojiRowHost, emojiRowView,
          emojiViewHost, keyboardView, layoutEditingToolbar, layoutTopView, paddingBottomNormal,
          paddingBottomTwo, paddingLeftRight, paddingLeftRightSpace, paddingLeftRightSpaceVew,
          stickerViewHost, stickyMediaHost);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

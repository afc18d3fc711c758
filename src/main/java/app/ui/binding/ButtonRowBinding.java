/*
 * Inflates or wraps the button row layout and resolves its child views by id into final fields, so
 * callers reach each child through one object instead of repeated lookups. inflate always inflates
 * without attaching, adds the root to the parent itself only when asked, and then hands the root
 * to bind. bind looks up each child in a fixed order and passes the included row subtree to
 * RowBinding.bind. It throws a NullPointerException naming the first id it cannot find. The last
 * four view fields come from a second R class, and each fails with its own throw rather than
 * through the shared exit.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout R.layout.node_button_row
 */
public final class ButtonRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it was given to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final Barrier barrier;

  /**
   * Holds the binding for the included row subtree rather than the included view itself. Only the
   * include's root is located in this layout; its children are resolved by RowBinding.bind.
   */
  @NonNull public final RowBinding includedBinding;

  @NonNull public final AppCompatImageView iconEnd;

  @NonNull public final AppCompatImageView iconStart;

  @NonNull public final ImageButton closeButton;

  @NonNull public final AppCompatImageView imageView;

  @NonNull public final AppCompatTextView labelView;

  /**
   * This field and the three below are typed as plain View and are looked up with ids from
   * app.res.R, not the res.R used for the other children.
   */
  @NonNull
  public final android.view.View back;

  @NonNull
  public final android.view.View settings;

  @NonNull
  public final android.view.View menu;

  @NonNull
  public final android.view.View help;

  private ButtonRowBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier barrier,
      @NonNull RowBinding includedBinding,
      @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatImageView iconStart,
      @NonNull ImageButton closeButton,
      @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView labelView, @NonNull android.view.View back, @NonNull android.view.View settings, @NonNull android.view.View menu, @NonNull android.view.View help) {
    // Only stores references; all lookups and checks happen in bind, which is the only caller, so
    // each field is non-null once construction finishes.
    this.help = help;
    this.menu = menu;
    this.settings = settings;
    this.back = back;
    this.root = root;
    this.barrier = barrier;
    this.includedBinding = includedBinding;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root view,
    // which bind needs; passing true would return the parent instead. The parent is still passed
    // so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.node_button_row, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout root rather than the parent. A
      // true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the one that
    // failed. For example, if close_button is found but row_barrier is not, id is row_barrier when
    // the block exits, and only that id is reported.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.row_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.row_include;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // RowBinding.bind runs on the include's root before any of the lookups that follow, so its
      // work on the included subtree happens first.
      RowBinding binding_includedBinding = RowBinding.bind(includedBinding);

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.label_view;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Unlike the lookups above, these four do not set id. Each failure throws directly with the
      // name resolved from app.res.R, so the message still names the id that was searched.
      android.view.View back = ViewBindings.findChildViewById(rootView, app.res.R.id.back);
      if (back == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.back)));
      }
      android.view.View settings = ViewBindings.findChildViewById(rootView, app.res.R.id.settings);
      if (settings == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.settings)));
      }
      android.view.View menu = ViewBindings.findChildViewById(rootView, app.res.R.id.menu);
      if (menu == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.menu)));
      }
      android.view.View help = ViewBindings.findChildViewById(rootView, app.res.R.id.help);
      if (help == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.help)));
      }
      // Reaching this point means every lookup succeeded; the cast assumes the root view passed in
      // is a ConstraintLayout.
      return new ButtonRowBinding((ConstraintLayout) rootView, barrier, binding_includedBinding,
          iconEnd, iconStart, closeButton, imageView, labelView, back, settings, menu, help);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main_screen layout, a ConstraintLayout with two barriers, a group, a close button, two
 * progress bars, a list, a space and three texts. inflate builds the tree, attaches it only on
 * request, and passes the root to bind. bind resolves eleven children in a fixed order through one
 * labeled block and a shared id. The first missing child ends the search with an exception that
 * names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views that carry ids like any other child. They
   * are found the same way and must be present too.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar refreshBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private MainScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier topBarrier, @NonNull final Barrier bottomBarrier,
      @NonNull final ImageButton closeButton, @NonNull final Group contentGroup,
      @NonNull final ProgressBar loadingBar, @NonNull final ProgressBar refreshBar,
      @NonNull final RecyclerView itemList, @NonNull final Space spacer,
      @NonNull final TextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.closeButton = closeButton;
    this.contentGroup = contentGroup;
    this.loadingBar = loadingBar;
    this.refreshBar = refreshBar;
    this.itemList = itemList;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. addView runs when attachToParent is true, and needs
    // a non-null parent then.
    final View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if every lookup from top_barrier through item_list succeeds but spacer is
    // missing, the break leaves id at R.id.spacer, and that name is reported. The views found
    // before it are dropped, and title_text, subtitle_text and footer_text are never searched.
    missingId: {
      id = R.id.top_barrier;
      final Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      final Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.close_button;
      final ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_group;
      final Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      final ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.refresh_bar;
      final ProgressBar refreshBar = ViewBindings.findChildViewById(rootView, id);
      if (refreshBar == null) {
        break missingId;
      }

      id = R.id.item_list;
      final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.spacer;
      final Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // Unlike the other two text fields, subtitleText is typed AppCompatTextView. A view under
      // subtitle_text that is not an AppCompatTextView throws ClassCastException here.
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven children were found.
      return new MainScreenBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          closeButton, contentGroup, loadingBar, refreshBar, itemList, spacer, titleText,
          subtitleText, footerText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

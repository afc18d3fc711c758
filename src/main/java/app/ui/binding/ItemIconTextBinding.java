/*
 * Binds a list-item layout whose ConstraintLayout root holds an icon, a label and a show-more
 * TextView. inflate builds the view without letting the inflater attach it, optionally adds it to
 * the parent, then hands it to bind. bind looks up each child below the root and throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class ItemIconTextBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the root for both, so getRoot() and
   * contentLayout are interchangeable.
   */
  private final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final TextView label;

  @NonNull
  public final android.widget.TextView btnShowMore;

  private ItemIconTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icon,
      @NonNull TextView label, @NonNull android.widget.TextView btnShowMore) {
    this.btnShowMore = btnShowMore;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.itemIconText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconTextBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, because findChildViewById only looks below the
    // root; a root of another class fails here with ClassCastException before any lookup runs.
    ConstraintLayout content = (ConstraintLayout) rootView;
    int id = ResourceIds.itemIcon;
    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = ResourceIds.itemLabel;
    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The generic type inferred from the declaration makes this assignment cast to TextView, so a
    // view of another class under this ID throws ClassCastException instead of yielding null; the
    // message is the same prefix plus resource name as the + form above.
    android.widget.TextView btnShowMore = ViewBindings.findChildViewById(rootView, app.res.R.id.btnShowMore);
    if (btnShowMore == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnShowMore)));
    }
    return new ItemIconTextBinding(content, content, icon, label, btnShowMore);
  }

}

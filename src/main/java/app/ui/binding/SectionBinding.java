package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Search bar section: the shown query or hint, the editable query, a search icon, a clear button and a progress bar.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ProgressBar pbLoading;

  private SectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchText,
      @NonNull TextView searchHint,
      @NonNull ImageView clearButton,
      @NonNull TextView tvSearch,
      @NonNull EditText etSearch,
      @NonNull ImageView ivSearchIcon,
      @NonNull ImageView ivClearText,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.searchHint = searchHint;
    this.clearButton = clearButton;
    this.tvSearch = tvSearch;
    this.etSearch = etSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.ivClearText = ivClearText;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned root is the section itself and never the
    // parent.
    View root = inflater.inflate(R.layout.search_section, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // When several views are missing, only the first in this order is reported: searchText first,
    // pbLoading last.
    missingId: {
      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchHint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The lookup is generic and the cast happens on assignment, so a view with this ID that is
      // not an EditText throws ClassCastException instead of the missing-view message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Every child has been checked by now; only the ConstraintLayout cast of the root can still
      // fail.
      return new SectionBinding((ConstraintLayout) rootView, searchText, searchHint, clearButton, tvSearch, etSearch, ivSearchIcon, ivClearText, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

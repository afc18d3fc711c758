/*
 * Binds the recycler_panel layout into a parent supplied by the caller and nests two child
 * bindings. inflate adds the layout's views to parent and then binds parent itself. bind finds the
 * two include roots and hands them to ButtonImageTextBinding.bind and IconTextRowBinding.bind. It
 * then looks up a progress bar, a list, a container and a separator view. A missing include root
 * is reported through the shared id, while a missing view inside an include is reported by the
 * nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RecyclerPanelBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * headerInclude gives access to the button, icon and message found inside the header include
   * root.
   */
  @NonNull
  public final ButtonImageTextBinding headerInclude;

  @NonNull
  public final IconTextRowBinding footerInclude;

  @NonNull
  public final ProgressBar gifsProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llResultContainer;

  @NonNull
  public final View emptyView;

  private RecyclerPanelBinding2(@NonNull final View rootView,
      @NonNull final ButtonImageTextBinding headerInclude,
      @NonNull final IconTextRowBinding footerInclude, @NonNull final ProgressBar gifsProgressBar,
      @NonNull final RecyclerView recyclerView, @NonNull final LinearLayout llResultContainer,
      @NonNull final View emptyView) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.gifsProgressBar = gifsProgressBar;
    this.recyclerView = recyclerView;
    this.llResultContainer = llResultContainer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The views land in parent and bind searches parent, so a null parent stops here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recycler_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerPanelBinding2 bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if both includes, progress_bar and recycler_view are found but list_container
    // is not, the break leaves id at R.id.list_container, and that name is reported.
    missingId: {
      id = R.id.header_include;
      final View headerViewParent = ViewBindings.findChildViewById(rootView, id);
      if (headerViewParent == null) {
        break missingId;
      }
      // The nested bind throws its own exception when one of its children is missing, and casts
      // the include root to ConstraintLayout. Neither failure passes through the missingId block.
      final ButtonImageTextBinding headerInclude = ButtonImageTextBinding.bind(headerViewParent);

      id = R.id.footer_include;
      final View footerViewParent = ViewBindings.findChildViewById(rootView, id);
      if (footerViewParent == null) {
        break missingId;
      }
      // The footer include root must be a LinearLayout, because IconTextRowBinding.bind casts it
      // to one.
      final IconTextRowBinding footerInclude = IconTextRowBinding.bind(footerViewParent);

      id = R.id.progress_bar;
      final ProgressBar gifsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gifsProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_container;
      final LinearLayout llResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llResultContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      // emptyView is the view found under R.id.separator, the same id CardProgressBinding binds
      // under its own root.
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new RecyclerPanelBinding2(rootView, headerInclude, footerInclude, gifsProgressBar,
          recyclerView, llResultContainer, emptyView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

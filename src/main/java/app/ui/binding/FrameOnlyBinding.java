/*
 * Wraps the frameOnly layout, whose binding holds just its FrameLayout root. The one-argument
 * inflate forwards with no parent and no attaching, the three-argument inflate builds the tree and
 * passes its root to bind, and bind casts that root and stores it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class FrameOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrameOnlyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frameOnly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameOnlyBinding bind(@NonNull View rootView) {
    // With no child views to look up, this explicit check is the only null guard before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameOnlyBinding((FrameLayout) rootView);
  }
}

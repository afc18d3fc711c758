package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * The status player's caption bar; tapping it shares the status.
 */
public final class StatusCaptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StatusCaptionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to attachToParent.
    View root = inflater.inflate(R.layout.status_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusCaptionBinding bind(@NonNull View rootView) {
    // No child lookups, so any FrameLayout root is accepted; another root type throws
    // ClassCastException.
    return new StatusCaptionBinding((FrameLayout) rootView);
  }
}

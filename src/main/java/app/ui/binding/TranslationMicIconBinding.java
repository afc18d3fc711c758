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
 * The mic icon of the translation bar; the icon is drawn by the layout.
 */
public final class TranslationMicIconBinding implements ViewBinding {
  /**
   * Only the root is exposed. No child view is looked up, so bind never throws for a missing ID.
   */
  @NonNull
  private final FrameLayout rootView;

  private TranslationMicIconBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationMicIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslationMicIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.translation_mic_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationMicIconBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new TranslationMicIconBinding((FrameLayout) rootView);
  }
}

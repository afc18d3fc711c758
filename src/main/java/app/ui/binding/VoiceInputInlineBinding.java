/*
 * Wraps a view that is already a VoiceInputInlineView in a ViewBinding. There is no inflate, so
 * callers create the view themselves and pass it to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixtebex.voice.view.VoiceInputInlineView;

/**
 * A view binding class whose root is a VoiceInputInlineView
 */
public final class VoiceInputInlineBinding implements ViewBinding {
  @NonNull private final VoiceInputInlineView root;

  private VoiceInputInlineBinding(@NonNull VoiceInputInlineView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public VoiceInputInlineView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceInputInlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type; any other view class fails with a
    // ClassCastException.
    return new VoiceInputInlineBinding((VoiceInputInlineView) rootView);
  }
}

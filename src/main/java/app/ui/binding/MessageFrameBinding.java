/*
 * Binds the clipboard_empty view tree, whose root must be a FrameLayout, to a single TextView
 * field. inflate builds the tree, and bind either finds the message_text child or throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding for R.layout.clipboard_empty.
 */
public final class MessageFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named tvToastMessage but filled from the message_text id.
   */
  @NonNull
  public final TextView tvToastMessage;

  private MessageFrameBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false. addView attaches the
    // root when attachToParent is true, and bind then runs on the attached root.
    View root = inflater.inflate(R.layout.clipboard_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFrameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      TextView tvToastMessage = ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (tvToastMessage == null) {
        id = R.id.message_text;
        break missingId;
      }

      return new MessageFrameBinding((FrameLayout) rootView, tvToastMessage);
    }
    // With a single lookup, this line runs only when message_text is absent, so the message names
    // that id every time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Text clip: the text, its shortcut label and the extracted type icon.
 */
public final class ClipIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClipText;

  @NonNull
  public final TextView tvShortcut;

  @NonNull
  public final ImageView ivExtractedIcon;

  private ClipIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClipText,
      @NonNull TextView tvShortcut,
      @NonNull ImageView ivExtractedIcon) {
    this.rootView = rootView;
    this.tvClipText = tvClipText;
    this.tvShortcut = tvShortcut;
    this.ivExtractedIcon = ivExtractedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only lends layout params until
    // addView below.
    View root = inflater.inflate(R.layout.clip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ClipboardItemBinding also calls this on its clipTextContent view, so that view must be a
   * ConstraintLayout holding all three children.
   */
  @NonNull
  public static ClipIconBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.tvClipText;
      TextView tvClipText = ViewBindings.findChildViewById(rootView, id);
      if (tvClipText == null) {
        break missingId;
      }

      id = R.id.tvShortcut;
      TextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = R.id.ivExtractedIcon;
      ImageView ivExtractedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtractedIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ClipIconBinding((ConstraintLayout) rootView, tvClipText, tvShortcut, ivExtractedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

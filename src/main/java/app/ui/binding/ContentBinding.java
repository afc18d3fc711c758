package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Content area of a list panel with its empty-state text.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.ImageView messageIcon;

  private ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull android.widget.TextView messageText, @NonNull android.widget.ImageView messageIcon) {
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_panel_content, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Only the emptyText lookup uses the break path, so the closing throw can only name emptyText.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // messageText and messageIcon bypass the id variable and the break, throwing here directly;
      // their message has the same form as the shared one below.
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, app.res.R.id.messageText);
      if (messageText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.messageText)));
      }
      android.widget.ImageView messageIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.messageIcon);
      if (messageIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.messageIcon)));
      }
      // The fully qualified and the imported TextView are the same class; the root cast needs a
      // ConstraintLayout.
      return new ContentBinding((ConstraintLayout) rootView, emptyText, messageText, messageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

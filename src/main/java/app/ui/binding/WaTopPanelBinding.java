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
 * Writing assistant top panel that holds the message.
 */
public final class WaTopPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WaMessageBinding messageLayout;

  private WaTopPanelBinding(@NonNull FrameLayout rootView,
      @NonNull WaMessageBinding messageLayout) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaTopPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind always receives the layout's own root view
    // rather than the parent; attaching, when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.wa_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaTopPanelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Breaking out of the labelled block skips the return and reaches the throw with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.messageLayout;
      View messageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutView == null) {
        break missingId;
      }
      WaMessageBinding messageLayout = WaMessageBinding.bind(messageLayoutView);

      // The cast requires rootView to be a FrameLayout, the root of this layout; binding any other
      // view throws ClassCastException.
      return new WaTopPanelBinding((FrameLayout) rootView, messageLayout);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

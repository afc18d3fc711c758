package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;
import com.ixtebex.stickers.types.garnefen.GarneFenTypeChooserView;

/**
 * Photo sticker page: the type chooser, the onboarding block and the sticker list panel.
 */
public final class StickerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GarneFenTypeChooserView typeChooser;

  @NonNull
  public final LinearLayout onboardingContainer;

  @NonNull
  public final ListPanelBinding stickersView;

  private StickerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GarneFenTypeChooserView typeChooser,
      @NonNull LinearLayout onboardingContainer,
      @NonNull ListPanelBinding stickersView) {
    this.rootView = rootView;
    this.typeChooser = typeChooser;
    this.onboardingContainer = onboardingContainer;
    this.stickersView = stickersView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the sticker page root itself.
    View root = inflater.inflate(R.layout.sticker_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.typeChooser;
      // Typed as GarneFenTypeChooserView; a view with this ID of another class throws
      // ClassCastException on assignment rather than the missing-view message.
      GarneFenTypeChooserView typeChooser = ViewBindings.findChildViewById(rootView, id);
      if (typeChooser == null) {
        break missingId;
      }

      id = R.id.onboardingContainer;
      LinearLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContainer == null) {
        break missingId;
      }

      id = R.id.stickersView;
      // The include is found as a plain View under this root; only its own binding looks up its
      // children.
      View stickersViewView = ViewBindings.findChildViewById(rootView, id);
      if (stickersViewView == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from here, and the page root cast below is
      // never reached.
      ListPanelBinding stickersView = ListPanelBinding.bind(stickersViewView);

      // A root that is not a FrameLayout throws ClassCastException.
      return new StickerLayoutBinding((FrameLayout) rootView, typeChooser, onboardingContainer, stickersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A row of four level choices (small, default, large, extra large).
 */
public final class PlaybackControlsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so the four levels sit in one row in layout order.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the playback prefix of their ids. For example, levelSmall holds
   * playbackLevelSmall.
   */
  @NonNull
  public final TextView levelSmall;

  @NonNull
  public final TextView levelDefault;

  @NonNull
  public final TextView levelLarge;

  @NonNull
  public final TextView levelExtraLarge;

  private PlaybackControlsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelSmall,
      @NonNull TextView levelDefault,
      @NonNull TextView levelLarge,
      @NonNull TextView levelExtraLarge) {
    this.rootView = rootView;
    this.levelSmall = levelSmall;
    this.levelDefault = levelDefault;
    this.levelLarge = levelLarge;
    this.levelExtraLarge = levelExtraLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.level_controls_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The views are checked from small to extra large. If several are missing, only the first in
    // that order is named.
    missingId: {
      id = R.id.playbackLevelSmall;
      TextView levelSmall = ViewBindings.findChildViewById(rootView, id);
      if (levelSmall == null) {
        break missingId;
      }

      id = R.id.playbackLevelDefault;
      TextView levelDefault = ViewBindings.findChildViewById(rootView, id);
      if (levelDefault == null) {
        break missingId;
      }

      id = R.id.playbackLevelLarge;
      TextView levelLarge = ViewBindings.findChildViewById(rootView, id);
      if (levelLarge == null) {
        break missingId;
      }

      id = R.id.playbackLevelExtraLarge;
      TextView levelExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (levelExtraLarge == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here.
      return new PlaybackControlsBinding((LinearLayout) rootView, levelSmall, levelDefault, levelLarge, levelExtraLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

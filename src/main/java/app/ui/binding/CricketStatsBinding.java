package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A live-score stats panel (overs, timer, ball by ball or ad): its content block, the over dots, and the refresh and pause controls.
 */
public final class CricketStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOverStats;

  @NonNull
  public final LinearLayout layoutBallByBallStats;

  @NonNull
  public final LinearLayout layoutAdStats;

  @NonNull
  public final LinearLayout containerTimer;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final ImageView miniRefreshIv;

  @NonNull
  public final FrameLayout containerPause;

  private CricketStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOverStats,
      @NonNull LinearLayout layoutBallByBallStats,
      @NonNull LinearLayout layoutAdStats,
      @NonNull LinearLayout containerTimer,
      @NonNull ImageView dot1,
      @NonNull ImageView dot2,
      @NonNull ImageView dot3,
      @NonNull FrameLayout layoutRefresh,
      @NonNull ImageView refreshIv,
      @NonNull ImageView miniRefreshIv,
      @NonNull FrameLayout containerPause) {
    this.rootView = rootView;
    this.layoutOverStats = layoutOverStats;
    this.layoutBallByBallStats = layoutBallByBallStats;
    this.layoutAdStats = layoutAdStats;
    this.containerTimer = containerTimer;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.layoutRefresh = layoutRefresh;
    this.refreshIv = refreshIv;
    this.miniRefreshIv = miniRefreshIv;
    this.containerPause = containerPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CricketStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CricketStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.cricket_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required; no field of the returned binding is null.
   */
  @NonNull
  public static CricketStatsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order of the lookups fixes which ID is reported when several views are missing: only the
    // first is named.
    missingId: {
      id = R.id.layoutOverStats;
      LinearLayout layoutOverStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverStats == null) {
        break missingId;
      }

      id = R.id.layoutBallByBallStats;
      LinearLayout layoutBallByBallStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutBallByBallStats == null) {
        break missingId;
      }

      id = R.id.layoutAdStats;
      LinearLayout layoutAdStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdStats == null) {
        break missingId;
      }

      id = R.id.containerTimer;
      LinearLayout containerTimer = ViewBindings.findChildViewById(rootView, id);
      if (containerTimer == null) {
        break missingId;
      }

      // The IDs statsDot1, statsDot2 and statsDot3 map to dot1, dot2 and dot3 in that order; the
      // three share a type, so a mismatch still compiles.
      id = R.id.statsDot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.statsDot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.statsDot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.statsLayoutRefresh;
      FrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // refreshIv and miniRefreshIv are distinct IDs with the same type; keep each ID paired with
      // its own field.
      id = R.id.statsRefreshIcon;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.statsMiniRefreshIcon;
      ImageView miniRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (miniRefreshIv == null) {
        break missingId;
      }

      id = R.id.statsContainerPause;
      FrameLayout containerPause = ViewBindings.findChildViewById(rootView, id);
      if (containerPause == null) {
        break missingId;
      }

      // The call must follow constructor order: four LinearLayouts, five ImageViews and two
      // FrameLayouts share types, so a swapped argument still compiles.
      return new CricketStatsBinding((ConstraintLayout) rootView, layoutOverStats, layoutBallByBallStats, layoutAdStats, containerTimer, dot1, dot2, dot3, layoutRefresh, refreshIv, miniRefreshIv, containerPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

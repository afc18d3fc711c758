package lifecycle

import android.app.Activity
import app.res.Attrs

/** Steps shared by the app's own screens at points of their lifecycle. */
object ActivityLifecycle {
  /**
   * Called from an activity's finish(), after super.finish(), so the app's closing animation
   * replaces the default exit transition.
   */
  @JvmStatic
  fun onFinish(activity: Activity) {
    // overridePendingTransition only affects the transition just started, hence the call after
    // super.finish().
    activity.overridePendingTransition(Attrs.finish_enter_anim, Attrs.finish_exit_anim)
  }
}

/*
 * Shows a loading view while remote config is fetched and activated for experiments, then reveals
 * the content. The constructor runs init at once. The wait is shown only when no fetch was
 * attempted before, the keyboard was never set up and experiments exist; otherwise a background
 * fetch starts and the content shows immediately. waitingForConfig lets the first of config
 * completion, the 8-second timeout or onDestroy end the wait, after which the remaining config
 * callbacks return early.
 */
package app.talmefen;

import app.common.VoidAction;

import experiments.ExperimentAnalytics;

import app.core.AppServices;

import app.settings.KeyboardSettings;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ixtebex.common.ui.inflate.LazyView;

import app.flags.ExperimentManager;
import app.flags.RemoteConfig;

import java.util.concurrent.TimeUnit;

public final class ExperimentLoadingController {

  private final Context context;
  private final android.view.View contentView;
  private final LazyView loadingView;
  private final VoidAction stopWaiting;

  /**
   * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
   * created on a thread that has one, such as the main thread.
   */
  private final android.os.Handler handler;
  private boolean waitingForConfig;

  public ExperimentLoadingController(
      Context context,
      android.view.View evneFenContent,
      LazyView newExpLoadingView,
      VoidAction stopWaiting) {
    this.context = context;
    this.contentView = evneFenContent;
    this.loadingView = newExpLoadingView;
    this.stopWaiting = stopWaiting;

    handler = new android.os.Handler();
    init();
  }

  /**
   * Clearing the flag first makes pending config callbacks return early, and removing all handler
   * messages cancels the timeout. stopWaiting runs on every call, including a second one from
   * onDestroy.
   */
  private void finishLoading() {
    waitingForConfig = false;
    stopWaiting.invoke();

    contentView.setVisibility(android.view.View.VISIBLE);
    loadingView.setVisibility(android.view.View.GONE);
    handler.removeCallbacksAndMessages(null);
  }

  private void startLoading() {
    ExperimentAnalytics.INSTANCE.trackShown();
    contentView.setVisibility(android.view.View.GONE);
    loadingView.inflate(android.view.View.class);
    loadingView.setVisibility(android.view.View.VISIBLE);

    // Set before the result is known, so later instances skip the loading screen even if this
    // fetch fails or times out.
    KeyboardSettings.getInstance().setRemoteConfigFetchAttempted(true);
    // TimeUnit turns one hour into 3600 seconds for the fetch's interval argument.
    AppServices.getRemoteConfig()
        .fetch(TimeUnit.HOURS.toSeconds(1))
        .addOnCompleteListener(
            task -> {
              if (!waitingForConfig) {
                return;
              }
              if (!task.isSuccessful()) {
                ExperimentAnalytics.INSTANCE.trackFetchFailed();
                finishLoading();
                return;
              }
              ExperimentAnalytics.INSTANCE.trackFetchStart();
              AppServices.getRemoteConfig()
                  .activate()
                  .addOnCompleteListener(
                      activateTask -> {
                        if (!waitingForConfig) {
                          return;
                        }
                        // If keyboard setup happened during the wait, experiments are not
                        // refreshed.
                        if (KeyboardSettings.getInstance().isKeyboardSetupOnce()) {
                          ExperimentAnalytics.INSTANCE.trackKeyboardSetup();
                          finishLoading();
                          return;
                        }
                        // Experiments refresh whether or not activation succeeded; only the
                        // analytics event differs.
                        ExperimentManager.refresh(true);
                        if (activateTask.isSuccessful()) {
                          ExperimentAnalytics.INSTANCE.trackLoadingSuccess();
                        } else {
                          ExperimentAnalytics.INSTANCE.trackActivateFailed();
                        }
                        finishLoading();
                      });
            });

    // Stop waiting after 8 seconds if the config callbacks have not finished.
    handler.postDelayed(
        () -> {
          ExperimentAnalytics.INSTANCE.trackTimeout();
          finishLoading();
        },
        8000);
  }

  private boolean shouldLoad() {
    return !KeyboardSettings.getInstance().isRemoteConfigFetchAttempted()
        && !KeyboardSettings.getInstance().isKeyboardSetupOnce();
  }

  private boolean isExperimentEnabled() {
    return ExperimentManager.hasExperiments();
  }

  private void init() {
    waitingForConfig = true;
    if (shouldLoad() && isExperimentEnabled()) {
      startLoading();
    } else {
      RemoteConfig.fetchConfig(context);
      finishLoading();
    }
  }

  public void onDestroy() {
    if (waitingForConfig) {
      ExperimentAnalytics.INSTANCE.trackClosed();
    }
    finishLoading();
  }

  public void onPause() {
    // Pausing only reports while waiting; the wait and its timeout keep running.
    if (waitingForConfig) {
      ExperimentAnalytics.sendAnalytics$default(context, "paused_while_loading", null, 4, null);
    }
  }
}

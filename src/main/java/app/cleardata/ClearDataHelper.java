/*
 * Exposes a single shared instance whose clearData method takes an activity and three callbacks:
 * one that receives an integer progress, one that receives a completion screen state, and one for
 * errors.
 */
package app.cleardata;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

public final class ClearDataHelper {

  public static final ClearDataHelper instance = new ClearDataHelper();

  private ClearDataHelper() {}

  public final void clearData(
      ClearDataActivity activity,
      Function1<? super Integer, Unit> onProgress,
      Function1<? super ClearDataActivity.ScreenState, Unit> onComplete,
      Function0<Unit> onError) {
  }
}

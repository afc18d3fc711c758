/*
 * Holds two composable lambda instances created once, when the class loads: lambda1 wraps
 * PlaceholderContent and lambda2 wraps EmptyContent. Each uses the same key its content uses for
 * tracing. Callers read them through the INSTANCE getters, so every use receives the same lambda
 * object.
 */
package featurerow;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FeatureRowSingletons {

  public static final FeatureRowSingletons INSTANCE = new FeatureRowSingletons();

  private static Function2<Composer, Integer, Unit> lambda1 =
      (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-646394475, false, PlaceholderContent.INSTANCE);

  private static Function2<Composer, Integer, Unit> lambda2 =
      (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-799147153, false, EmptyContent.INSTANCE);

  public final Function2<Composer, Integer, Unit> getLambda1() {
    return lambda1;
  }

  public final Function2<Composer, Integer, Unit> getLambda2() {
    return lambda2;
  }
}

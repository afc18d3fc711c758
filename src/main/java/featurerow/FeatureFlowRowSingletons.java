/*
 * Holds one composable lambda, built once when the class loads by wrapping
 * SingletonLambda.INSTANCE under the key that lambda also traces with, and returns it from
 * getLambda1.
 */
package featurerow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: FeatureFlowRow.kt */
public final class FeatureFlowRowSingletons {
    public static final FeatureFlowRowSingletons INSTANCE = new FeatureFlowRowSingletons();
    private static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-121862800, false, SingletonLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}

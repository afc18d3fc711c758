package featurerow;

import Gc.F_2;
import N.m_2;
import V.c_2;

/**
 * Holds two shared content lambdas built once at class load, so every caller gets the same
 * instances instead of new ones per recomposition.
 */
public final class FeatureRowSingletons {

  public static final FeatureRowSingletons INSTANCE = new FeatureRowSingletons();

  private static Uc.p_2<m_2, Integer, F_2> lambda1 =
      (Uc.p_2<m_2, Integer, F_2>) (Uc.p_2) c_2.b(-646394475, false, PlaceholderContent.INSTANCE);

  private static Uc.p_2<m_2, Integer, F_2> lambda2 =
      (Uc.p_2<m_2, Integer, F_2>) (Uc.p_2) c_2.b(-799147153, false, EmptyContent.INSTANCE);

  public final Uc.p_2<m_2, Integer, F_2> getLambda1() {
    return lambda1;
  }

  public final Uc.p_2<m_2, Integer, F_2> getLambda2() {
    return lambda2;
  }
}

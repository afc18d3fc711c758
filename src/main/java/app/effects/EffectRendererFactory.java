package app.effects;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

public final class EffectRendererFactory {

  public static final EffectRendererFactory instance = new EffectRendererFactory();

  private EffectRendererFactory() {}

  /**
   * Only particle effects are supported; any other effect throws.
   */
  public EffectRenderer createRenderer(Context context, Effect effect) {
    if (!(effect instanceof Effect.Particles)) {
      throw new NoWhenBranchMatchedException();
    }
    return new ParticleRenderer(context, (Effect.Particles) effect);
  }
}

/*
 * Singleton factory that turns an effect style into a renderer. Only the ResourceId style is
 * supported, and it yields a TrailEffect; any other style throws NoWhenBranchMatchedException.
 */
package app.effects;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

public final class EffectRendererFactory {

  public static final EffectRendererFactory instance = new EffectRendererFactory();

  private EffectRendererFactory() {}

  public EffectRenderer createRenderer(Context context, EffectStyle effect) {
    if (!(effect instanceof EffectStyle.ResourceId)) {
      throw new NoWhenBranchMatchedException();
    }
    return new TrailEffect(context, (EffectStyle.ResourceId) effect);
  }
}

/*
 * Abstract base that pairs a fixed min and max with an apply step writing to an Emitter.
 */
package app.model;

import emitter.Emitter;

public abstract class ParamHandler {
  public final int min;
  public final int max;

  public ParamHandler(int min, int max) {
    this.min = min;
    this.max = max;
  }

  public abstract void apply(Emitter em);
}

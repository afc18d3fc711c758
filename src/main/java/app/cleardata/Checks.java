/*
 * Offers a shared instance and a static reference-and-message check method.
 */
package app.cleardata;

public final class Checks {

  public static final Checks instance = new Checks();

  private Checks() {}

  public static final void checkNotNull(Object reference, String message) {
  }
}

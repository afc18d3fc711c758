/*
 * Adds a fallback that replaces a missing result. The name is stored only so callers can read it
 * back.
 */
package app.util;

public class FallbackBlockingValue<E> extends BlockingValue<E> {
  private final String name;
  private E fallback = null;
  private final Object fallbackLock = new Object();

  public FallbackBlockingValue(String logTag, String name) {
    super(logTag);
    this.name = name;
  }

  @Override
  public E getWithTimeout(E defaultValue, long timeout) {
    E result = super.getWithTimeout(defaultValue, timeout);
    synchronized (fallbackLock) {
      // The comparison is by identity. If defaultValue is d and the wait times out, the result is
      // d itself, so a non-null fallback is returned; a set value that merely equals d is kept.
      if (fallback != null && (result == null || result == defaultValue)) {
        return fallback;
      }
    }
    return result;
  }

  public String getName() {
    return name;
  }

  public void setFallback(E fallback) {
    synchronized (fallbackLock) {
      this.fallback = fallback;
    }
  }
}

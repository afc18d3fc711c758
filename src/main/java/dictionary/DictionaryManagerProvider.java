/*
 * Supplies DictionaryManager objects: getInstance lazily builds one shared instance with
 * double-checked locking on the volatile field, while create returns a new, unshared one on each
 * call.
 */
package dictionary;

public class DictionaryManagerProvider {
  private static volatile DictionaryManager INSTANCE;

  public static DictionaryManager create() {
    return new DictionaryManager();
  }

  public static DictionaryManager getInstance() {
    if (INSTANCE == null) {
      synchronized (DictionaryManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new DictionaryManager();
        }
      }
    }
    return INSTANCE;
  }
}

/*
 * Stores and reads single preference values through Android SharedPreferences. put accepts only
 * String, Boolean, Long, Integer or Float, matched on the exact runtime class, and writes with
 * apply. get returns whatever is stored under the key, cast to T.
 */
package app.storage.prefs;

import storage.PrefsStore;

import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPreferencesStore<T> implements PrefsStore<T> {
  private final SharedPreferences prefs;

  public SharedPreferencesStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  @Override
  public void put(String key, T value) {
    SharedPreferences.Editor editor = prefs.edit();
    // The class is compared exactly, so subclasses would not match; all five accepted types are
    // final, so this works the same as an instanceof check.
    if (value.getClass().equals(String.class)) {
      editor.putString(key, (String) value);
    } else if (value.getClass().equals(Boolean.class)) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value.getClass().equals(Long.class)) {
      editor.putLong(key, (Long) value);
    } else if (value.getClass().equals(Integer.class)) {
      editor.putInt(key, (Integer) value);
    } else if (value.getClass().equals(Float.class)) {
      editor.putFloat(key, (Float) value);
    } else {
      // The exception is thrown before apply runs, so an unsupported value leaves the stored
      // preferences unchanged.
      throw new IllegalArgumentException(
          "Event value must be one of String, Boolean, Long, Integer or Float");
    }
    // apply updates the in-memory values at once and writes them to disk in the background.
    editor.apply();
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get(String key) {
    // Scans every stored entry. A missing key gives null, and because the cast is unchecked, a
    // value of some other type fails only where the caller uses it as T.
    for (Map.Entry<String,?> entry : prefs.getAll().entrySet()) {
      if (entry.getKey().equals(key)) {
        return (T) entry.getValue();
      }
    }

    return null;
  }
}

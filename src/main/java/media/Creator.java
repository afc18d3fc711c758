package media;

import android.os.Bundle;

/**
 * Rebuilds an object from the Bundle it was saved to.
 */
public interface Creator<T> {
    /**
     * Each implementation reads the keys its own type was saved under.
     */
    T fromBundle(Bundle bundle);
}

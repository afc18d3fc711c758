package common;

import com.squareup.moshi.Moshi;

/** The app's shared Moshi; generated adapters (@JsonClass) are found by it through their names. */
public final class AppMoshi {
    private AppMoshi() {}

    /**
     * No custom adapters are added here; sharing one instance lets Moshi reuse its cached
     * adapters.
     */
    public static final Moshi moshi = new Moshi.Builder().build();
}

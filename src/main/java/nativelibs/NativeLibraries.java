package nativelibs;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * The optional native libraries. A library is supported when it loads on this device; the answer
 * is worked out once per library, and a failure is only logged (the feature then stays off).
 */
public final class NativeLibraries {
    private static final String TAG = "NativeLibraries";

    public enum Library {
        NATIVE_LAYOUT("nativelayoutpredicitons"),
        LATIN_IME("jni_latinime");

        public final String libraryName;

        Library(String libraryName) {
            this.libraryName = libraryName;
        }
    }

    private static final Map<Library, Boolean> loaded = new EnumMap<>(Library.class);

    private NativeLibraries() {
    }

    public static synchronized boolean isSupported(Library library) {
        Boolean result = loaded.get(library);
        if (result == null) {
            try {
                System.loadLibrary(library.libraryName);
                result = true;
            } catch (Throwable e) {
                Log.w(TAG, "Native library " + library.libraryName + " not available", e);
                result = false;
            }
            loaded.put(library, result);
        }
        return result;
    }
}

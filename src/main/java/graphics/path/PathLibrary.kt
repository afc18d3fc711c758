package graphics.path

/**
 * Loads the native library used by the graphics path functions.
 */
public abstract class PathLibrary {
    private companion object {
        init {
            // Runs once, when PathLibrary is first initialized; loadLibrary throws
            // UnsatisfiedLinkError if the native library cannot be found.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}

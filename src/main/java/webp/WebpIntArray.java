package webp;

/** Native handle of an int array (durations, offsets) kept by the native side (see {@link WebpNative}). */
public final class WebpIntArray {
    /** Address of the native object. */
    private final long nativePointer;

    /**
     * Private: instances come from native code, such as WebpNative.createIntArray.
     */
    private WebpIntArray(long nativePointer) {
        this.nativePointer = nativePointer;
    }
}

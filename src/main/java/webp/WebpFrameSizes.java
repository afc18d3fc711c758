package webp;

/** Native handle of the byte sizes of the frames being assembled (see {@link WebpNative}). */
public final class WebpFrameSizes {
    /** Address of the native object. */
    private final long nativePointer;

    /**
     * Private: instances come from native code, such as WebpNative.createFrameSizes.
     */
    private WebpFrameSizes(long nativePointer) {
        this.nativePointer = nativePointer;
    }
}

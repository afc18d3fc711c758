package webp;

/** Native handle of the frames of an animated WebP being assembled (see {@link WebpNative}). */
public final class WebpAnimEncoder {
    /** Address of the native object. */
    private final long nativePointer;

    /**
     * Private: instances come from native code, such as WebpNative.createEncoder.
     */
    private WebpAnimEncoder(long nativePointer) {
        this.nativePointer = nativePointer;
    }
}

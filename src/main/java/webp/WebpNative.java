package webp;

/**
 * The bindings of the app's native WebP library ("webp_wrap", loaded by PhotoEditor and WebpUtils
 * before use): encoding, and reading and re-assembling the frames of animated WebP files.
 */
public final class WebpNative {
    /**
     * Only static native bindings; no instances.
     */
    private WebpNative() {
    }

    /** Encodes RGBA pixels as WebP at the given quality (0-100). */
    public static native byte[] encode(byte[] rgba, int width, int height, int stride, int quality);

    /** Encodes RGBA pixels as WebP at the given quality (0-100). */
    public static native byte[] encodeWebp(byte[] rgba, int width, int height, int stride, float quality);

    /** Number of frames of an animated WebP, or -1 when it cannot be read. */
    public static native int countFrames(byte[] bytes, long size);

    /** The still WebP of frame [frameIndex] (1-based); the positions receive its byte range. */
    public static native byte[] extractFrame(byte[] bytes, long size, int[] startPosition, int[] endPosition, int frameIndex);

    public static native int getFrameX(byte[] bytes, long size, int frameIndex);

    public static native int getFrameY(byte[] bytes, long size, int frameIndex);

    /**
     * The handles made here are filled by addFrame, setFrameSize and setIntValue, then passed
     * together to assemble.
     */
    public static native WebpAnimEncoder createEncoder(int frameCount);

    public static native WebpFrameSizes createFrameSizes(int frameCount);

    public static native WebpIntArray createIntArray(int length);

    public static native void addFrame(WebpAnimEncoder encoder, int index, byte[] frame, int size);

    public static native void setFrameSize(WebpFrameSizes sizes, int index, int size);

    public static native void setIntValue(WebpIntArray array, int index, int value);

    /** Assembles the added frames into one animated WebP; the size arrays receive its dimensions. */
    public static native byte[] assemble(WebpAnimEncoder encoder, WebpFrameSizes sizes, int[] width, int[] height,
            int frameCount, WebpIntArray durations, WebpIntArray offsetXs, WebpIntArray offsetYs);
}

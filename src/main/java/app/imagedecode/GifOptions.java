package app.imagedecode;

/**
 * Options used when decoding GIFs.
 */
public final class GifOptions {
  /**
   * The decode format used for GIF frames.
   */
  public static final com.bumptech.glide.load.Option<com.bumptech.glide.load.DecodeFormat> decodeFormat =
      com.bumptech.glide.load.Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          com.bumptech.glide.load.DecodeFormat.DEFAULT);

  /**
   * When true, {@link StreamGifDecoder} does not handle the source. False by default.
   */
  public static final com.bumptech.glide.load.Option<Boolean> disableAnimation =
      com.bumptech.glide.load.Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          Boolean.FALSE);
}

package app.imagedecode;

/**
 * Options used when decoding GIFs.
 */
public final class GifOptions {
  /**
   * The decode format used for GIF frames.
   */
  public static final f4.g_2<f4.b_2> decodeFormat =
      f4.g_2.f(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          f4.b_2.DEFAULT);

  /**
   * When true, {@link StreamGifDecoder} does not handle the source. False by default.
   */
  public static final f4.g_2<Boolean> disableAnimation =
      f4.g_2.f(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          Boolean.FALSE);
}

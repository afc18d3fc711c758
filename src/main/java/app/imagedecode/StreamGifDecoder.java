/*
 * Decodes animated GIFs from an InputStream. The whole stream is buffered into memory and passed
 * as a ByteBuffer to the delegate decoder given at construction. handles() accepts a source only
 * when the disableAnimation option is off and the shared header parsers, using the array pool,
 * report GIF. decode() then reads the stream to its end and returns whatever the delegate
 * produces, or null if reading failed.
 */
package app.imagedecode;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** A {@link com.bumptech.glide.load.ResourceDecoder} for decoding GIFs from {@link InputStream}s. */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  private static final String TAG = "StreamGifDecoder";
  private final ArrayPool bytePool;
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool bytePool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.bytePool = bytePool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options)
      throws IOException {
    // The option is checked first, so when disableAnimation is true the stream is never inspected;
    // any parsed type other than GIF, including an unknown one, yields false.
    return !options.get(GifOptions.disableAnimation)
        && ImageHeaderParserUtils.getType(parsers, source, bytePool)
        == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    byte[] data = readStream(source);
    // A read failure surfaces here as null rather than an exception, and decode returns no
    // resource.
    if (data == null) {
      return null;
    }
    // Wrapping shares the array without copying; the delegate sees position 0 and a limit equal to
    // the byte count.
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.decode(byteBuffer, width, height, options);
  }

  /**
   * Copies the stream in 16384-byte chunks until read returns -1; the stream is not closed here.
   * For example, a 40000-byte stream needs at least three reads (16384, 16384, 7232).
   */
  private static byte[] readStream(InputStream is) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

    try {
      byte[] buffer = new byte[16384];
      int nRead;
      while ((nRead = is.read(buffer)) != -1) {
        byteArrayOutputStream.write(buffer, 0, nRead);
      }

      byteArrayOutputStream.flush();
    } catch (IOException e) {
      // The warning is logged only when the tag is loggable at WARN; null is returned either way.
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      return null;
    }

    return byteArrayOutputStream.toByteArray();
  }
}

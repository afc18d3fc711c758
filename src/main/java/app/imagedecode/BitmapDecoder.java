/*
 * Adapts a Glide GifDecoder into a Bitmap decoder. Each decode call takes the decoder's next frame
 * and wraps it in a BitmapResource tied to the shared BitmapPool, so recycling the resource hands
 * the bitmap to that pool.
 */
package app.imagedecode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** Decodes {@link android.graphics.Bitmap}s from {@link com.bumptech.glide.gifdecoder.GifDecoder} representations. */
public final class BitmapDecoder implements com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.gifdecoder.GifDecoder, Bitmap> {
  private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

  public BitmapDecoder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public com.bumptech.glide.load.engine.Resource<Bitmap> decode(
      @NonNull com.bumptech.glide.gifdecoder.GifDecoder source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    // The width, height and options are ignored. Each call consumes a frame, so two calls return
    // two consecutive frames at the decoder's own size.
    return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
  }

  @Override
  public boolean handles(@NonNull com.bumptech.glide.gifdecoder.GifDecoder source, @NonNull com.bumptech.glide.load.Options options) {
    // Accepts every GifDecoder without checking any header or option.
    return true;
  }
}

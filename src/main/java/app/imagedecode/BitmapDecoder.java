package app.imagedecode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** Decodes {@link android.graphics.Bitmap}s from {@link d4.a_2} representations. */
public final class BitmapDecoder implements f4.j_2<d4.a_2, Bitmap> {
  private final i4.d_2 bitmapPool;

  public BitmapDecoder(i4.d_2 bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public h4.c_2<Bitmap> a(
      @NonNull d4.a_2 source, int width, int height, @NonNull f4.h_2 options) {
    // Width, height and options are not used; the whole source is wrapped as one bitmap resource.
    return BitmapResource.obtain(source.a(), bitmapPool);
  }

  /**
   * Always returns true, so any source is accepted.
   */
  @Override
  public boolean b(@NonNull d4.a_2 source, @NonNull f4.h_2 options) {
    return true;
  }
}

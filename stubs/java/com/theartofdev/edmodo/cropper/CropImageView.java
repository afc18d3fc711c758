// Stand-in for android-image-cropper (com.theartofdev.edmodo:android-image-cropper, not served): a view that shows an image with a movable crop window and cuts the window out with android.graphics.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.io.InputStream;

/**
 * Shows a bitmap fitted to the view and a crop window over it. Crop rects given and returned are in
 * the pixels of the original image; the loaded bitmap may be sampled down, and the view maps
 * between the two. Dragging inside the window moves it, dragging near a corner resizes it.
 */
public class CropImageView extends FrameLayout {

  /** The shape of the crop window drawn over the image; the cut-out itself is always the rect. */
  public enum CropShape {
    RECTANGLE,
    OVAL
  }

  /** Told on the main thread when {@link #setImageUriAsync} has finished, with the error if any. */
  public interface OnSetImageUriCompleteListener {
    void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
  }

  private static final int MAX_DECODE_SIZE = 2048;
  private static final float INITIAL_PADDING = 0.1f;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix imageMatrix = new Matrix();

  private Bitmap bitmap;
  private int sampleSize = 1;
  /** The crop window in the loaded bitmap's pixels. */
  private final RectF cropRect = new RectF();
  private CropShape cropShape = CropShape.RECTANGLE;
  private boolean showCropOverlay = true;
  private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
  private int loadGeneration;

  private float lastX;
  private float lastY;
  private int dragMode;

  public CropImageView(Context context) {
    this(context, null);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    overlayPaint.setColor(Color.argb(119, 0, 0, 0));
    borderPaint.setColor(Color.argb(170, 255, 255, 255));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
  }

  public void setCropShape(CropShape shape) {
    cropShape = shape == null ? CropShape.RECTANGLE : shape;
    invalidate();
  }

  public CropShape getCropShape() {
    return cropShape;
  }

  public void setShowCropOverlay(boolean show) {
    showCropOverlay = show;
    invalidate();
  }

  public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    onSetImageUriCompleteListener = listener;
  }

  /** Shows the bitmap as it is (sample size 1) with the initial crop window. */
  public void setImageBitmap(Bitmap bitmap) {
    loadGeneration++;
    setBitmap(bitmap, 1);
  }

  /** Decodes the image on a worker thread, sampled down to fit MAX_DECODE_SIZE, then shows it. */
  public void setImageUriAsync(final Uri uri) {
    final int generation = ++loadGeneration;
    final Context context = getContext().getApplicationContext() != null
        ? getContext().getApplicationContext() : getContext();
    new Thread(() -> {
      Bitmap decoded = null;
      int sample = 1;
      Exception error = null;
      try {
        // EXIF orientation is not read here, unlike the library, which rotates the loaded image to
        // match it.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
          BitmapFactory.decodeStream(in, null, bounds);
        }
        while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
          sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
          decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
          error = new IllegalStateException("Failed to decode image: " + uri);
        }
      } catch (Exception e) {
        error = e;
      }
      final Bitmap result = decoded;
      final int resultSample = sample;
      final Exception resultError = error;
      mainHandler.post(() -> {
        if (generation != loadGeneration) {
          return;
        }
        if (result != null) {
          setBitmap(result, resultSample);
        }
        OnSetImageUriCompleteListener listener = onSetImageUriCompleteListener;
        if (listener != null) {
          listener.onSetImageUriComplete(CropImageView.this, uri, resultError);
        }
      });
    }, "CropImageView-load").start();
  }

  private void setBitmap(Bitmap newBitmap, int newSampleSize) {
    bitmap = newBitmap;
    sampleSize = Math.max(1, newSampleSize);
    if (bitmap != null) {
      float padX = bitmap.getWidth() * INITIAL_PADDING;
      float padY = bitmap.getHeight() * INITIAL_PADDING;
      cropRect.set(padX, padY, bitmap.getWidth() - padX, bitmap.getHeight() - padY);
    } else {
      cropRect.setEmpty();
    }
    invalidate();
  }

  /** The crop window in the original image's pixels. */
  public Rect getCropRect() {
    if (bitmap == null) {
      return null;
    }
    return new Rect(
        Math.round(cropRect.left * sampleSize),
        Math.round(cropRect.top * sampleSize),
        Math.round(cropRect.right * sampleSize),
        Math.round(cropRect.bottom * sampleSize));
  }

  /** The image is never rotated here, so this is the crop rect in the original image. */
  public Rect getRotatedCropRect() {
    return getCropRect();
  }

  /** Sets the window in the original image's pixels, clamped to the image; null resets it. */
  public void setCropRect(Rect rect) {
    if (bitmap == null) {
      return;
    }
    if (rect == null) {
      setBitmap(bitmap, sampleSize);
      return;
    }
    float w = bitmap.getWidth();
    float h = bitmap.getHeight();
    float left = clamp(rect.left / (float) sampleSize, 0, w);
    float top = clamp(rect.top / (float) sampleSize, 0, h);
    float right = clamp(rect.right / (float) sampleSize, left, w);
    float bottom = clamp(rect.bottom / (float) sampleSize, top, h);
    cropRect.set(left, top, right, bottom);
    invalidate();
  }

  /** The pixels of the loaded bitmap under the crop window, as a new bitmap (null if none). */
  public Bitmap getCroppedImage() {
    if (bitmap == null) {
      return null;
    }
    int left = (int) clamp(Math.round(cropRect.left), 0, bitmap.getWidth() - 1);
    int top = (int) clamp(Math.round(cropRect.top), 0, bitmap.getHeight() - 1);
    int width = (int) clamp(Math.round(cropRect.right) - left, 1, bitmap.getWidth() - left);
    int height = (int) clamp(Math.round(cropRect.bottom) - top, 1, bitmap.getHeight() - top);
    return Bitmap.createBitmap(bitmap, left, top, width, height);
  }

  private static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  /** Fits the bitmap into the view, centred, keeping its aspect ratio. */
  private void updateImageMatrix() {
    imageMatrix.reset();
    if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    imageMatrix.setScale(scale, scale);
    imageMatrix.postTranslate(
        (getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) {
      return;
    }
    updateImageMatrix();
    canvas.drawBitmap(bitmap, imageMatrix, null);
    if (!showCropOverlay) {
      return;
    }
    RectF window = new RectF();
    imageMatrix.mapRect(window, cropRect);
    Path outside = new Path();
    outside.setFillType(Path.FillType.EVEN_ODD);
    RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    imageMatrix.mapRect(image);
    outside.addRect(image, Path.Direction.CW);
    if (cropShape == CropShape.OVAL) {
      outside.addOval(window, Path.Direction.CW);
    } else {
      outside.addRect(window, Path.Direction.CW);
    }
    canvas.drawPath(outside, overlayPaint);
    if (cropShape == CropShape.OVAL) {
      canvas.drawOval(window, borderPaint);
    } else {
      canvas.drawRect(window, borderPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null || !showCropOverlay || !isEnabled()) {
      return super.onTouchEvent(event);
    }
    updateImageMatrix();
    float[] point = {event.getX(), event.getY()};
    Matrix inverse = new Matrix();
    imageMatrix.invert(inverse);
    inverse.mapPoints(point);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float touchSlop = 24 * getResources().getDisplayMetrics().density;
        float[] slop = {touchSlop, 0};
        inverse.mapVectors(slop);
        float near = Math.abs(slop[0]);
        // Only the bottom-right corner resizes the window here; the library lets every corner and
        // edge be dragged.
        if (Math.abs(point[0] - cropRect.right) < near && Math.abs(point[1] - cropRect.bottom) < near) {
          dragMode = 2;
        } else if (cropRect.contains(point[0], point[1])) {
          dragMode = 1;
        } else {
          dragMode = 0;
          return false;
        }
        lastX = point[0];
        lastY = point[1];
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        float dx = point[0] - lastX;
        float dy = point[1] - lastY;
        if (dragMode == 1) {
          dx = clamp(dx, -cropRect.left, bitmap.getWidth() - cropRect.right);
          dy = clamp(dy, -cropRect.top, bitmap.getHeight() - cropRect.bottom);
          cropRect.offset(dx, dy);
        } else if (dragMode == 2) {
          cropRect.right = clamp(cropRect.right + dx, cropRect.left + 1, bitmap.getWidth());
          cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + 1, bitmap.getHeight());
        }
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragMode = 0;
        return true;
      default:
        return true;
    }
  }
}

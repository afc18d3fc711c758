/*
 * Shows a sticker through its StickerTarget, which it exposes via getTarget without building a
 * request itself. It takes its height from the measure spec and derives the width from the ratio
 * given to setIntrinsicSize. Size requests queue in awaitSize until a positive size is known, and
 * the target switches the scale type and loaded flag, reporting success through
 * GifImageView.LoadStatusCallback.
 */
package org.jalvino.sydavik.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

// Simple ImageView widget that shows a sticker and scales its width to keep the image ratio.
public class StickerImageView extends AppCompatImageView {

    /**
     * Stays -1 until the first measure or layout, so early size requests are queued rather than
     * answered.
     */
    private int measuredWidth = -1;
    private int measuredHeight = -1;
    /**
     * Zero until setIntrinsicSize runs; a zero height makes scaledWidth's ratio infinite, or NaN
     * when both are zero.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Written only by StickerTarget: false on either placeholder path, true after a resource is
     * delivered.
     */
    private boolean loaded;
    private String imageUrl;

    /**
     * Reuses the callback interface from GifImageView, so one listener can serve both view types.
     */
    private GifImageView.LoadStatusCallback loadStatusCallback;

    /**
     * Holds size callbacks until onLayout, which delivers the measured size and empties the list.
     */
    private final List<b.b.a.h.b.h_2> pendingSizeCallbacks = new ArrayList<>();

    public StickerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setIntrinsicSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * For example, a 300x100 sticker at height 120 gives ratio 3.0 and width 360; the int cast
     * truncates fractions, so 1.5 * 99 = 148.5 becomes 148.
     */
    private int scaledWidth(int originalWidth, int originalHeight, int measuredHeightToScale) {
        float ratio = (float) originalWidth / (float) originalHeight;
        return (int) (ratio * (float) measuredHeightToScale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every waiting callback receives this size even when it is zero, and the list is then
        // cleared.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        notifyPendingSizeCallbacks(measuredWidth, measuredHeight);
    }

    /**
     * Set height for this view and scale the width proportionally to preserve ratio.
     *
     * @param widthMeasureSpec does not matter.
     * @param heightMeasureSpec specifies the height we will set for this view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the height spec counts; the width spec and the height mode are ignored.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = scaledWidth(imageWidth, imageHeight, measuredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCreativeLoadStatusCallBack(GifImageView.LoadStatusCallback loadStatusCallBack) {
        this.loadStatusCallback = loadStatusCallBack;
    }

    private void notifyPendingSizeCallbacks(int width, int height) {
        for (b.b.a.h.b.h_2 cb: pendingSizeCallbacks) {
            cb.a(width, height);
        }
        pendingSizeCallbacks.clear();
    }

    /**
     * Answers immediately when both dimensions are positive, otherwise queues cb once until the
     * next onLayout.
     */
    void awaitSize(final b.b.a.h.b.h_2 cb) {
        if (measuredHeight > 0 && measuredWidth > 0) {
            cb.a(measuredWidth, measuredHeight);
        } else {
            if (!pendingSizeCallbacks.contains(cb)) {
                pendingSizeCallbacks.add(cb);
            }
        }
    }

    public StickerTarget getTarget() {
        return target;
    }

    /**
     * Same callback scheme as GifImageView.GifTarget, but it updates this view's loaded flag and
     * listener.
     */
    class StickerTarget extends b.b.a.h.b.d_2 {

        private ScaleType placeholderScaleType;
        private ScaleType loadedScaleType;

        public StickerTarget(ImageView view, ScaleType loadedScaleType,
                         ScaleType placeHolderScaleType) {
            super(view);
            this.loadedScaleType = loadedScaleType;
            this.placeholderScaleType = placeHolderScaleType;
        }

        @Override
        public void a(Exception e, Drawable errorDrawable) {
            setScaleType(placeholderScaleType);
            loaded = false;
            super.a(e, errorDrawable);
        }

        @Override
        public void a(Drawable placeholder) {
            setScaleType(placeholderScaleType);
            loaded = false;
            super.a(placeholder);
        }

        @Override
        public void a(b.b.a.d.c.a.b_2 resource, b.b.a.h.a.c_2<? super b.b.a
                .d.c.a.b_2> glideAnimation) {
            // The loaded scale type is applied before super, and loaded is set only after super
            // returns, just before the optional listener runs.
            setScaleType(loadedScaleType);
            super.a(resource, glideAnimation);
            loaded = true;
            if (loadStatusCallback != null) {
                loadStatusCallback.onCreativeLoaded(StickerImageView.this, imageUrl);
            }
        }

        @Override
        public void a(b.b.a.h.b.h_2 cb) {
            awaitSize(cb);
        }
    }

    /**
     * Initialised before the constructor body runs, with FIT_XY for loaded stickers and FIT_CENTER
     * for placeholders.
     */
    private StickerTarget target =
            new StickerTarget(this, ScaleType.FIT_XY, ScaleType.FIT_CENTER);

}

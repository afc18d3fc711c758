/*
 * Loads an image URL into an inner GifTarget, sizes itself from the height it is given and the
 * intrinsic width/height ratio, and reports when the resource arrives. The target switches the
 * scale type and the loaded flag on each load callback. Size requests from the target go through
 * awaitSize, which answers at once when a positive size is known and otherwise queues the request
 * until onLayout flushes the queue. setIntrinsicSize should run before measuring, otherwise the
 * width comes from zero dimensions.
 */
package org.jalvino.sydavik.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import b.b.a.j_2;

import sydavik.sdk.core.R;

import java.util.ArrayList;
import java.util.List;

// Simple ImageView widget that loads a gif from a url and scales its width to keep the image ratio.
public class GifImageView extends AppCompatImageView {

    /**
     * Written only by GifTarget: false after either placeholder path, true after a resource is
     * delivered.
     */
    private boolean loaded;
    /**
     * Stays -1 until the first measure or layout, and awaitSize treats any value of 0 or below as
     * an unknown size.
     */
    private int measuredWidth = -1;
    private int measuredHeight = -1;
    /**
     * Zero until setIntrinsicSize runs, and onMeasure divides by imageHeight in scaledWidth.
     */
    private int imageWidth;
    private int imageHeight;
    private String imageUrl;
    private LoadStatusCallback loadStatusCallback;


    /**
     * Size callbacks that arrived before a positive size was known, flushed and cleared on every
     * onLayout.
     */
    private final List<b.b.a.h.b.h_2> pendingSizeCallbacks = new ArrayList<>();

    public GifImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * imageUrl is stored before the request is built because the success callback reports it.
     * textColor goes to b_5, the error placeholder drawable to a_9 and a GifRequestListener to
     * a_10, and then the request receives the single shared target.
     */
    public void loadImage(String gifUrl ,String adRequestId , int textColor) {
        imageUrl = gifUrl;
        b.b.a.e_2<String> glideRequest = j_2.b(getContext()).a(gifUrl);
        glideRequest.a_11(com.bumptech.glide.load.engine.b_2.ALL);

        glideRequest.b_5(textColor);
        glideRequest.a_9(R.drawable.error_placeholder);
        glideRequest.a_10(new GifRequestListener(this));
        glideRequest.a(getTarget());
    }

    public void setIntrinsicSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * Keeps the originalWidth:originalHeight ratio: 400x200 at height 150 gives ratio 2.0 and
     * width 300. A zero originalHeight makes the ratio infinite, which the int cast turns into
     * Integer.MAX_VALUE. If originalWidth is also zero, the ratio is NaN and the cast gives 0.
     */
    private int scaledWidth(int originalWidth, int originalHeight, int measuredHeightToScale) {
        float ratio = (float) originalWidth / (float) originalHeight;
        return (int) (ratio * (float) measuredHeightToScale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reads back the final size and releases every waiting size callback with it, even when
        // that size is zero.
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
        // The width spec is ignored: only the size part of the height spec is used, whatever its
        // mode.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = scaledWidth(imageWidth, imageHeight, measuredHeight);

        if (imageHeight < 200 || imageHeight > 200) {
            // the scaled width is kept as it is
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Optional: when it is null, a successful load is still recorded in loaded but reported to no
     * one.
     */
    public void setCreativeLoadStatusCallBack(LoadStatusCallback loadStatusCallBack) {
        this.loadStatusCallback = loadStatusCallBack;
    }

    private void notifyPendingSizeCallbacks(int width, int height) {
        for (b.b.a.h.b.h_2 cb: pendingSizeCallbacks) {
            cb.a(width, height);
        }
        pendingSizeCallbacks.clear();
    }

    /**
     * Answers at once only when both dimensions are positive. Otherwise cb waits for the next
     * onLayout, and contains() keeps it from being queued twice.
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

    public interface LoadStatusCallback {
        void onCreativeLoaded(View view, String url);
    }

    /**
     * Target bound to this view: the two placeholder paths switch to placeholderScaleType and
     * clear loaded, a delivered resource switches to loadedScaleType and sets loaded, and size
     * requests go to awaitSize.
     */
    class GifTarget extends b.b.a.h.b.d_2 {

        private ScaleType placeholderScaleType;
        private ScaleType loadedScaleType;

        public GifTarget(ImageView view, ScaleType loadedScaleType,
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
            // The scale type is set before super so the resource is shown with the loaded mode.
            // loaded turns true only after super returns, and then the callback receives this view
            // and the stored URL.
            setScaleType(loadedScaleType);
            super.a(resource, glideAnimation);
            loaded = true;
            if (loadStatusCallback != null) {
                loadStatusCallback.onCreativeLoaded(GifImageView.this, imageUrl);
            }
        }

        @Override
        public void a(b.b.a.h.b.h_2 cb) {
            awaitSize(cb);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public GifTarget getTarget() {
        return target;
    }

    /**
     * Built during construction, before the constructor body runs, with FIT_XY for loaded images
     * and FIT_CENTER for placeholders; these replace the constructors' CENTER_INSIDE once any
     * callback fires.
     */
    private GifTarget target = new GifTarget(this, ScaleType.FIT_XY, ScaleType.FIT_CENTER);
}

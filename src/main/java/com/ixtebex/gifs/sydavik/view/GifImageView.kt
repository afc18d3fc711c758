/*
 * Displays a remotely loaded GIF through Glide, using one long-lived ScaleTypeTarget. The target
 * switches the view's scale type between a placeholder mode and a loaded mode and records whether
 * a drawable is showing. loadGif sets up the loading-state visibility of the supplied shimmer and
 * error views, and GifLoadListener undoes it when the request ends. Size requests from the target
 * are also queued on the view and answered from onLayout, or immediately when a positive size is
 * already known.
 */
package com.ixtebex.gifs.sydavik.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition

class GifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Last laid-out size, -1 until the first onLayout. addSizeCallback answers directly only once
     * both values are positive.
     */
    private var width = -1
    private var height = -1

    private val pendingSizeCallbacks: ArrayList<SizeReadyCallback> = ArrayList()

    init {
        scaleType = ScaleType.CENTER_INSIDE
    }

    /**
     * Runs after every layout, even a zero-size one, so queued callbacks may receive 0. The list
     * is then emptied, so each queued callback fires from here once.
     */
    private fun notifySizeCallbacks(width: Int, height: Int) {
        for (cb in pendingSizeCallbacks) {
            cb.onSizeReady(width, height)
        }
        pendingSizeCallbacks.clear()
    }

    /**
     * A callback that is already queued is not added twice, and one that is answered immediately
     * is never stored.
     */
    fun addSizeCallback(cb: SizeReadyCallback) {
        if ((height > 0) && (width > 0)) {
            // already laid out
            cb.onSizeReady(width, height)
        } else if (cb !in pendingSizeCallbacks) {
            pendingSizeCallbacks.add(cb)
        }
    }

    fun isGifLoaded(): Boolean {
        return target.isLoaded
    }

    /**
     * Do not initiate any other Glide request while calling this method if you use any instance
     * of [target]; otherwise this custom target is going to get cleared!
     */
    fun loadGif(
        imageUrl: String,
        shimmerAnimationView: LottieAnimationView,
        errorImageview: ImageView
    ) {
        // show loading state
        shimmerAnimationView.visibility = View.VISIBLE
        shimmerAnimationView.playAnimation()

        // hide all other views
        errorImageview.visibility = View.GONE

        visibility = View.VISIBLE

        // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the override asks for the source's
        // own width and height.
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(
                GifLoadListener(
                    shimmerAnimationView = shimmerAnimationView,
                    errorImageView = errorImageview,
                    gifImageView = this
                )
            )
            .override(Int.MIN_VALUE)
            .into(target)
    }

    /**
     * The same target instance is reused by every loadGif call, so isGifLoaded reflects only the
     * most recent request.
     */
    val target =
        ScaleTypeTarget(
            gifImageView = this,
            loadedScaleType = ScaleType.FIT_XY,
            placeholderScaleType = ScaleType.FIT_CENTER
        )

    class ScaleTypeTarget(
        private val gifImageView: GifImageView,
        private val loadedScaleType: ScaleType,
        private val placeholderScaleType: ScaleType,
    ) : DrawableImageViewTarget(gifImageView) {

        var isLoaded: Boolean = false
            private set

        override fun onLoadCleared(placeholder: Drawable?) {
            gifImageView.scaleType = placeholderScaleType
            isLoaded = false
            super.onLoadCleared(placeholder)
        }

        override fun onResourceReady(tempResource: Drawable, animation: Transition<in Drawable>?) {
            // The scale type is switched before super sets the drawable, and isLoaded becomes true
            // only after the drawable is shown.
            gifImageView.scaleType = loadedScaleType
            super.onResourceReady(tempResource, animation)
            isLoaded = true
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            gifImageView.scaleType = placeholderScaleType
            isLoaded = false
            super.onLoadFailed(errorDrawable)
        }

        override fun getSize(cb: SizeReadyCallback) {
            // Besides the usual view-based sizing in super, the callback is also registered with
            // the view, so onLayout can report the measured size.
            super.getSize(cb)
            gifImageView.addSizeCallback(cb)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = measuredWidth
        height = measuredHeight
        notifySizeCallbacks(width, height)
    }
}

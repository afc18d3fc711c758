/*
 * Glide request listener that ends the loading state set up by GifImageView.loadGif. A failure
 * shows the error image, logs the exception and hides both the shimmer and the GIF view. Success
 * only stops and hides the shimmer.
 */
package com.ixtebex.gifs.sydavik.view

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

class GifLoadListener(
    private val shimmerAnimationView: LottieAnimationView,
    private val errorImageView: ImageView,
    private val gifImageView: GifImageView,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // show error view
        errorImageView.visibility = View.VISIBLE
        Log.e("GiphyImageView", "error while loading image into gif image view", e)

        // hide shimmer
        shimmerAnimationView.visibility = View.GONE
        shimmerAnimationView.cancelAnimation()

        // hide gif view
        gifImageView.visibility = View.GONE

        // Returning false lets Glide still pass the failure to the target, so ScaleTypeTarget
        // resets its scale type and loaded flag.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        shimmerAnimationView.cancelAnimation()
        shimmerAnimationView.visibility = View.GONE
        // Returning false lets the target receive and display the drawable.
        return false
    }
}

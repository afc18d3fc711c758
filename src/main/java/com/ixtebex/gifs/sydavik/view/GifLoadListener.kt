package com.ixtebex.gifs.sydavik.view

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import f4.a_2
import w4.k_2

class GifLoadListener(
    private val shimmerAnimationView: LottieAnimationView,
    private val errorImageView: ImageView,
    private val gifImageView: GifImageView,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: k_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // show error view
        errorImageView.visibility = View.VISIBLE
        Log.e("GiphyImageView", "error while loading image into gif image view", e)

        // hide shimmer
        shimmerAnimationView.visibility = View.GONE
        shimmerAnimationView.k()

        // hide gif view
        gifImageView.visibility = View.GONE

        // Returning false lets Glide still call the target's failure handling after this view
        // update.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: k_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        // The shimmer animation is stopped as well as hidden, so it does not keep running once the
        // image is ready.
        shimmerAnimationView.k()
        shimmerAnimationView.visibility = View.GONE
        // Returning false leaves it to Glide to deliver the drawable to the target.
        return false
    }
}

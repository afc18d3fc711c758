package image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [model] (an image URL or a drawable) into this view with Glide. [loadingLottie] is hidden
 * once the load ends either way; on failure this view is hidden and [errorPreview] shown instead.
 */
fun ImageView.loadImage(model: Any, loadingLottie: LottieAnimationView, errorPreview: View) {
    // Named outside the listener, where `this` is the listener and a parameter called target
    // shadows it.
    val target = this
    Glide.with(context)
        .load(model)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                loadingLottie.visibility = View.GONE
                this@loadImage.visibility = View.GONE
                errorPreview.visibility = View.VISIBLE
                // Returning false lets Glide go on with its own failure handling of the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // This view's own visibility is left as it is on success.
                loadingLottie.visibility = View.GONE
                errorPreview.visibility = View.GONE
                // Returning false lets Glide put the drawable into the view.
                return false
            }
        })
        .into(target)
}

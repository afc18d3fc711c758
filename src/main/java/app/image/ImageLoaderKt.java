/*
 * Loads an image into an ImageView with Glide and toggles the loading and error views passed in by
 * the caller.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public final class ImageLoaderKt {
    // Hides the loading animation once loading ends and shows the error preview on failure.
    public static final void loadImage(ImageView imageView, Object imageSource, final View loadingLottie, final View errorPreview) {
        Glide.with(imageView.getContext()).load(imageSource).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 8 is View.GONE; returning false lets Glide still set the loaded drawable on the
                // target.
                loadingLottie.setVisibility(8);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingLottie.setVisibility(8);
                // 0 is View.VISIBLE; returning false leaves Glide's own failure handling for the
                // target in place.
                errorPreview.setVisibility(0);
                return false;
            }
        }).into(imageView);
    }
}

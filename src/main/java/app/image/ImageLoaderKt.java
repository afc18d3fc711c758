package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import imagesource.DataSource;

import imagetarget.GlideTarget;

/**
 * Helpers for loading images with Glide into views.
 */
public final class ImageLoaderKt {
    // Hides the loading animation once loading ends and shows the error preview on failure.
    public static final void loadImage(ImageView imageView, Object imageSource, final View loadingLottie, final View errorPreview) {
        b_2.t(imageView.getContext()).x(imageSource).N0(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, GlideTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 8 is View.GONE.
                loadingLottie.setVisibility(8);
                // Returning false lets Glide still set the drawable on the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, GlideTarget<Drawable> target, boolean isFirstResource) {
                loadingLottie.setVisibility(8);
                // 0 is View.VISIBLE; the error preview stays visible and is not hidden by a later
                // success.
                errorPreview.setVisibility(0);
                return false;
            }
        }).L0(imageView);
    }
}

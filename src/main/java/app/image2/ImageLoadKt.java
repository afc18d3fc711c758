/*
 * Loads an ImageSource's model into an ImageView with Glide and reports the outcome through the
 * two callbacks. It first clears any request already bound to that view. The frame time asks Glide
 * to decode the frame at that microsecond offset when the model is a video. Each callback runs
 * once per finished request, from the matching listener method.
 */
package app.image2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import app.statuses.model.ImageSource;

import com.bumptech.glide.request.target.Target;

public final class ImageLoadKt {
    public static final void loadImage(ImageSource imageSource, final Context context, ImageView imageView, long frameTimeMicros, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(imageSource, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        // Clearing first cancels a pending load for this view, so an earlier request no longer
        // delivers into it.
        Glide.with(context).clear(imageView);

        ((RequestBuilder<Drawable>) Glide.with(context).load(imageSource.getModel()).frame(frameTimeMicros)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                onFailed.invoke();
                // Returning false leaves Glide's own failure handling on the target in place.
                // onFailed is only notified.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                onSuccess.invoke();
                // Returning false lets Glide set the drawable on the view itself after onSuccess
                // runs.
                return false;
            }
        }).into(imageView);
    }
}

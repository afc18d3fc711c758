/*
 * Binds a layout whose root is a single AppCompatImageView, returning that view as both root and
 * imageView; ListCardBinding wraps its state_view include with it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class SingleImageBinding implements ViewBinding {
    private final AppCompatImageView rootView;

    public final AppCompatImageView imageView;

    private SingleImageBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what rejects a null root; a non-null
        // root of another type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatImageView imageView = (AppCompatImageView) rootView;

        return new SingleImageBinding((AppCompatImageView) rootView, imageView);
    }
}

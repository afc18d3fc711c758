/*
 * Binds a layout whose root is itself a Button, exposing that same Button as both the root and the
 * button field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
    private final Button rootView;

    public final Button button;

    private SingleButtonBinding(@NonNull Button rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleButtonBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what rejects a null root; a non-null
        // root of another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Button button = (Button) rootView;

        return new SingleButtonBinding((Button) rootView, button);
    }
}

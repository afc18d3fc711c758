/*
 * Binds the single_text layout, whose root is itself the only TextView, so no child lookup is
 * done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.R;

public final class TextOnlyBinding2 implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private TextOnlyBinding2(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TextOnlyBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextOnlyBinding2 bind(View rootView) {
        // Without this check a null would pass the cast below and yield a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // The same TextView is passed as both root and text, so getRoot() and text refer to one
        // view.
        return new TextOnlyBinding2(textView, textView);
    }
}

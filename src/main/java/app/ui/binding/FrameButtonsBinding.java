/*
 * Wraps the frame_buttons layout, giving typed access to its two buttons, two text views and root
 * FrameLayout. Both inflate methods build the root without attaching it and pass it to bind. bind
 * looks each child up by id and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class FrameButtonsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView titleText;

    /**
     * This is the same object as rootView, because bind sets it by casting the root rather than by
     * an id lookup.
     */
    public final FrameLayout container;

    public final TextView subtitleText;

    private FrameButtonsBinding(FrameLayout rootView, Button firstButton,
            Button secondButton, TextView titleText, FrameLayout container, TextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent gives the root no layout params from a parent, and the root is never attached.
     */
    public static FrameButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching is done
        // separately below. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.frame_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameButtonsBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the first missing
        // view. If both buttons exist but the title does not, the message names frame_title_text.
        missingId: {
            id = R.id.frame_first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.frame_second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.frame_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, not a missing-id
            // error.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.frame_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new FrameButtonsBinding((FrameLayout) rootView, firstButton, secondButton,
                    titleText, container, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

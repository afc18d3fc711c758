/*
 * Binds a footer layout with a ConstraintLayout root to typed fields: two buttons, two guidelines,
 * two text views and the root itself. bind checks each required child in order and builds the
 * binding only when all of them are found. It reports the first missing id through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class FooterSectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Guideline startGuideline;

    /**
     * May be null, unlike the other fields, so callers must check it before use.
     */
    public final Guideline endGuideline;

    /**
     * The same object as the root view, obtained by a cast in bind rather than by an id lookup.
     */
    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    private FooterSectionBinding(
            ConstraintLayout rootView,
            Button primaryButton,
            Button secondaryButton,
            Guideline startGuideline,
            Guideline endGuideline,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; it is cast for contentLayout before the text views are
     * checked, so a wrong root type throws ClassCastException ahead of a missing title_text or
     * subtitle_text.
     */
    public static FooterSectionBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Example: with primary_button and secondary_button present but start_guideline absent,
        // the break leaves id at R.id.start_guideline and the message names it.
        missingId: {
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }
            // The end guideline is optional and may be null.
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.end_guideline);
            // There is no id check here, so id keeps R.id.start_guideline until title_text is
            // assigned.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new FooterSectionBinding((ConstraintLayout) rootView, primaryButton,
                    secondaryButton, startGuideline, endGuideline, contentLayout, titleText,
                    subtitleText);
        }
        // id is never set to end_guideline, so only the five checked ids can appear in this
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

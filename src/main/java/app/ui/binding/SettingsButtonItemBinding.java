/*
 * Inflates or binds the settings_button_item layout, whose root is a ConstraintLayout, and exposes
 * its button, barrier, guidelines, text views and two plain views as fields, with the root again
 * as clItemContainer. inflate builds the tree detached, attaches it on request and calls bind.
 * bind checks nine ids in order through the shared missingId path. The last lookup, btnAction,
 * throws directly with its own id, and only when every lookup succeeds is the binding constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class SettingsButtonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Barrier barrier;

    /**
     * The root itself, taken by cast in bind rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout clItemContainer;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final TextView titleText;

    /**
     * Holds item_subtitle_text, while titleText holds item_title_text.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the view with id first_divider.
     */
    @NonNull
    public final View vHighlight;

    /**
     * Holds the view with id second_divider.
     */
    @NonNull
    public final View vDivider;

  /**
   * Typed as TextView and looked up by R.id.btnAction, separately from actionButton, which uses
   * action_button.
   */
  @NonNull
  public final android.widget.TextView btnAction;

    private SettingsButtonItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull Barrier barrier,
            @NonNull ConstraintLayout clItemContainer,
            @NonNull Guideline topGuideline,
            @NonNull Guideline bottomGuideline,
            @NonNull TextView titleText,
            @NonNull TextView tvTitle,
            @NonNull View vHighlight,
            @NonNull View vDivider, @NonNull android.widget.TextView btnAction) {
    this.btnAction = btnAction;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.clItemContainer = clItemContainer;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleText = titleText;
        this.tvTitle = tvTitle;
        this.vHighlight = vHighlight;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static SettingsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated ConstraintLayout comes back rather than parent,
        // which keeps the cast in bind aimed at the right view.
        View root = inflater.inflate(R.layout.settings_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to ConstraintLayout runs after barrier is found and before the guidelines are
     * checked, so a wrong root type is reported ahead of a missing top_guideline.
     */
    @NonNull
    public static SettingsButtonItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // No id check applies to the container, so id keeps R.id.barrier until top_guideline
            // is assigned.
            ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

            id = R.id.top_guideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.item_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_subtitle_text;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.first_divider;
            View vHighlight = ViewBindings.findChildViewById(rootView, id);
            if (vHighlight == null) {
                break missingId;
            }

            id = R.id.second_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // id still holds R.id.second_divider here, so this lookup throws with its own id;
            // breaking out would name second_divider instead.
            android.widget.TextView btnAction = ViewBindings.findChildViewById(rootView, app.res.R.id.btnAction);
            if (btnAction == null) {
              throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(app.res.R.id.btnAction)));
            }
            return new SettingsButtonItemBinding((ConstraintLayout) rootView, actionButton, barrier,
                    clItemContainer, topGuideline, bottomGuideline, titleText, tvTitle,
                    vHighlight, vDivider, btnAction);
        }
        // Example: top_guideline present and bottom_guideline missing leaves R.id.bottom_guideline
        // in id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds the form_layout resource and exposes twenty-three children of its
 * ConstraintLayout root as public fields. The inflate overloads build the view tree, optionally
 * attach it to a parent, and then delegate to bind. bind is also the entry point for a tree
 * inflated elsewhere. It looks up every child by id in a fixed order and stops at the first one
 * that is missing, throwing a NullPointerException that names that resource. Several field names
 * differ from the ids they are bound to, so the mapping in bind is the reference for which view
 * each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Binding for a ConstraintLayout root with its required children and no nested bindings.
 */
public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout sectionOne;

    /**
     * Holds the view with id form_action_button.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Space spacer;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    // The dictionary viewer's views (formerly a second FormLayoutBinding with an inflate method).
    @NonNull
    public final Button btnShare;

    /**
     * Holds the view with id form_cancel_button, just as btnShare holds form_save_button.
     */
    @NonNull
    public final Button btnClearDict;

    /**
     * Holds the view with id form_delete_button.
     */
    @NonNull
    public final Button btnWriteDict;

    /**
     * Holds the view with id form_retry_button.
     */
    @NonNull
    public final Button btnSearch;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Holds the view with id form_name_input.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    /**
     * Holds the view with id form_image.
     */
    @NonNull
    public final ImageView ivClearText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Holds the view with id form_status_text.
     */
    @NonNull
    public final TextView tvDict;

    private FormLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout sectionOne,
            @NonNull Button actionButton,
            @NonNull LinearLayout sectionTwo,
            @NonNull Guideline guideline,
            @NonNull Space spacer,
            @NonNull LinearLayout sectionThree,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull Button btnShare,
            @NonNull Button btnClearDict,
            @NonNull Button btnWriteDict,
            @NonNull Button btnSearch,
            @NonNull CheckBox checkBox,
            @NonNull EditText etSearch,
            @NonNull EditText emailInput,
            @NonNull HorizontalScrollView horizontalScroll,
            @NonNull ImageView ivClearText,
            @NonNull ProgressBar progressBar,
            @NonNull ScrollView scrollView,
            @NonNull TextView tvDict) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.actionButton = actionButton;
        this.sectionTwo = sectionTwo;
        this.guideline = guideline;
        this.spacer = spacer;
        this.sectionThree = sectionThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.btnShare = btnShare;
        this.btnClearDict = btnClearDict;
        this.btnWriteDict = btnWriteDict;
        this.btnSearch = btnSearch;
        this.checkBox = checkBox;
        this.etSearch = etSearch;
        this.emailInput = emailInput;
        this.horizontalScroll = horizontalScroll;
        this.ivClearText = ivClearText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.tvDict = tvDict;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params generated from
     * a parent.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets its layout params be generated for the root, while false keeps the
        // return value the inflated root itself; with true the parent would be returned and bind
        // would cast the wrong view.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a child is missing the tree is already inside parent
        // at the moment the exception is thrown.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; the cast comes only after all twenty-three lookups
     * succeed, so a missing child is always reported first.
     */
    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Example: if section_one through label_five are found but form_save_button is absent, id
        // equals R.id.form_save_button at the break and the exception names that id, even though
        // the field it would fill is btnShare.
        missingId: {
            id = R.id.section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.form_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.section_two;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            // From here the local names follow the fields rather than the ids: form_save_button
            // fills btnShare, form_cancel_button fills btnClearDict, form_delete_button fills
            // btnWriteDict and form_retry_button fills btnSearch.
            id = R.id.form_save_button;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.form_cancel_button;
            Button btnClearDict = ViewBindings.findChildViewById(rootView, id);
            if (btnClearDict == null) {
                break missingId;
            }

            id = R.id.form_delete_button;
            Button btnWriteDict = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteDict == null) {
                break missingId;
            }

            id = R.id.form_retry_button;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.form_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // form_name_input fills etSearch, and form_email_input just below fills emailInput.
            id = R.id.form_name_input;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.form_email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.form_horizontal_scroll;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            // form_image fills ivClearText.
            id = R.id.form_image;
            ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
            if (ivClearText == null) {
                break missingId;
            }

            id = R.id.form_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.form_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // form_status_text fills tvDict and is the last required child, so this is the final
            // point where bind can break out before construction.
            id = R.id.form_status_text;
            TextView tvDict = ViewBindings.findChildViewById(rootView, id);
            if (tvDict == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly; many parameters
            // share a type, so a swap would compile but put the wrong view in a field.
            return new FormLayoutBinding((ConstraintLayout) rootView, sectionOne, actionButton,
                    sectionTwo, guideline, spacer, sectionThree, labelOne, labelTwo, labelThree,
                    labelFour, labelFive, btnShare, btnClearDict, btnWriteDict, btnSearch, checkBox, etSearch, emailInput, horizontalScroll, ivClearText, progressBar, scrollView, tvDict);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

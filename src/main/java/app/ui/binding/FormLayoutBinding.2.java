package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Binding for the form layout with twelve required children under a ConstraintLayout root.
 */
public final class FormLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button saveButton;

    public final Button cancelButton;

    public final Button deleteButton;

    public final Button retryButton;

    public final CheckBox checkBox;

    public final EditText nameInput;

    public final EditText emailInput;

    public final HorizontalScrollView horizontalScroll;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final ScrollView scrollView;

    public final TextView statusText;

    private FormLayoutBinding(ConstraintLayout rootView, Button saveButton, Button cancelButton,
            Button deleteButton, Button retryButton, CheckBox checkBox, EditText nameInput,
            EditText emailInput, HorizontalScrollView horizontalScroll, ImageView imageView,
            ProgressBar progressBar, ScrollView scrollView, TextView statusText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.retryButton = retryButton;
        this.checkBox = checkBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.horizontalScroll = horizontalScroll;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout parameters of the root from the XML are not resolved
     * against any container.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the view manually, so the returned root
     * is the inflated view rather than the parent.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.Raws.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormLayoutBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path with id
        // still holding the failing ID.
        missingId: {
            id = R.ResourceIds.form_save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.ResourceIds.form_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.ResourceIds.form_delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.ResourceIds.form_retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.ResourceIds.form_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.ResourceIds.form_name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.ResourceIds.form_email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.ResourceIds.form_horizontal_scroll;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = R.ResourceIds.form_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.ResourceIds.form_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.ResourceIds.form_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.ResourceIds.form_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FormLayoutBinding((ConstraintLayout) rootView, saveButton, cancelButton,
                    deleteButton, retryButton, checkBox, nameInput, emailInput, horizontalScroll,
                    imageView, progressBar, scrollView, statusText);
        }
        // Only reached after a break, so id is always the first ID whose view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

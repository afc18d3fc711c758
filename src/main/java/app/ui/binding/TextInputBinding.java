/*
 * Binds a layout whose root is a Material TextInputLayout holding a TextInputEditText. Both
 * inflate overloads inflate without attaching and add the root to parent afterwards only when
 * asked, then bind the new root. bind needs only the edit field and reuses the root for the layout
 * field. inputField and etComments refer to the same edit text, so text set through either shows
 * in the one field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import res.Layouts;
import app.res.ResourceIds;

public final class TextInputBinding implements ViewBinding {

    private final TextInputLayout root;

    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;

  /**
   * Declared as a plain EditText, so calls specific to TextInputEditText must go through
   * inputField.
   */
  @NonNull
  public final android.widget.EditText etComments;

    private TextInputBinding(TextInputLayout root, TextInputEditText inputField,
            TextInputLayout inputLayout, @NonNull android.widget.EditText etComments) {
    this.etComments = etComments;
        this.root = root;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    @Override
    public TextInputLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach, so the returned root is detached and the layout
     * parameters on the XML root are not applied; the caller must add getRoot to a hierarchy.
     */
    public static TextInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attachToRoot is false lets the XML root's layout parameters be built
     * for parent while attachment is deferred. With attachToParent true, parent must be non-null
     * or addView throws NullPointerException.
     */
    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one required child, a missing input_field throws at once. The root cast to
     * TextInputLayout runs only after the field is found.
     */
    public static TextInputBinding bind(View rootView) {
        int id;
        id = ResourceIds.input_field;
        TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root instance fills both root and inputLayout; the root must be a
        // TextInputLayout or the cast throws.
        // The comment field is that edit field: a TextInputLayout holds only one EditText.
        android.widget.EditText etComments = inputField;
        return new TextInputBinding((TextInputLayout) rootView, inputField, (TextInputLayout) rootView, etComments);
    }
}

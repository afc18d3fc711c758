/*
 * Binds a ConstraintLayout row made of a radio button and a text. inflate builds the tree and
 * optionally attaches it to a parent, then calls bind. bind exposes the root both as getRoot and
 * as rootLayout, and finds the radio and text by ID, throwing with the name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class RadioTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout rootLayout;

  public final RadioButton radio;

  public final TextView text;

  private RadioTextBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
      RadioButton radio, TextView text) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.radio = radio;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is called on it directly.
   */
  public static RadioTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radioText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioTextBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a non-ConstraintLayout root fails with ClassCastException before any
      // child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.radioButton;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The text shares the primaryText ID, so it must carry that ID in this layout.
      id = ResourceIds.primaryText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RadioTextBinding((ConstraintLayout) rootView, rootLayout, radio, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

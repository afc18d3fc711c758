/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookup: it casts the root
 * and stores it as both the private root and textView, making getRoot() and textView one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.Layouts;

public final class LabelBinding implements ViewBinding {
  private final TextView rootText;

  public final TextView textView;

  private LabelBinding(TextView rootText, TextView textView) {
    this.rootText = rootText;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootText;
  }

  public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelBinding bind(View rootView) {
    // Throws with the parameter name as message; a root that is not a TextView fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textView = (TextView) rootView;
    return new LabelBinding((TextView) rootView, textView);
  }
}

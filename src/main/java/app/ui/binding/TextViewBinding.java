/*
 * Wraps the text view layout, whose root is itself a TextView, so the binding holds the same view
 * in root and textView. inflate optionally attaches it to a parent before bind, which does no id
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

/**
 * A view binding class for the layout R.layout.node_textview
 */
public final class TextViewBinding implements ViewBinding {
  @NonNull private final TextView root;

  @NonNull public final TextView textView;

  private TextViewBinding(
      @NonNull TextView root,
      @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so no child lookup is needed; a root of another type fails here
    // with a ClassCastException.
    TextView textView = (TextView) rootView;

    // Passing the same reference twice makes getRoot and textView interchangeable.
    return new TextViewBinding(textView, textView);
  }
}

/*
 * Inflates or wraps a layout whose root is a single TextView, exposing it both as the root and as
 * the textView field. inflate creates it from the layout resource and calls bind, which only
 * null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.Raws;

public final class TextViewBinding3 implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView textView;

  private TextViewBinding3(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself here, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(Raws.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so a root of another type fails this cast with ClassCastException.
    TextView textView = (TextView) rootView;

    return new TextViewBinding3((TextView) rootView, textView);
  }
}

/*
 * Binds the single_text_view layout, whose root is itself the only text view, so root and textView
 * hold the same TextView. inflate creates it detached, attaches it on request and passes it to
 * bind, which does no child lookup at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.R;

public final class TextViewBinding2 implements ViewBinding {
  private final TextView root;

  public final TextView textView;

  private TextViewBinding2(TextView root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // This is the only check bind performs: with no children to look up, a null root is the one
    // failure reported, and its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. The same object then
    // becomes both root and textView.
    TextView rootView2 = (TextView) rootView;

    return new TextViewBinding2(rootView2, rootView2);
  }
}

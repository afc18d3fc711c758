/*
 * Wraps an inflated dialog layout so callers reach its title, subtitle and message texts and its
 * positive and negative buttons through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first view it cannot find, so a binding exists only when every
 * view was found. The root RelativeLayout returned by getRoot is what a dialog or parent container
 * should host.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Dialog Buttons Binding — dialog layout with three text views and two action buttons. */
public final class DialogButtonsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose covariant return type gives callers the
   * root as a RelativeLayout without a cast.
   */
  private final RelativeLayout rootLayout;

  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final TextView messageText;
  @NonNull public final Button positiveButton;

  @NonNull public final Button negativeButton;

  private DialogButtonsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView messageText,
      @NonNull Button positiveButton,
      @NonNull Button negativeButton) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until a caller adds it to a ViewGroup with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind must receive; a non-null parent still supplies layout params, and
    // attaching is then done by hand.
    View root = inflater.inflate(Layouts.dialogButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id = ResourceIds.dialogTitle;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.dialogSubtitle;
    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.dialogMessage;
    TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.positiveButton;
    Button positive = (Button) ViewBindings.findChildViewById(rootView, id);
    if (positive == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.negativeButton;
    Button negative = (Button) ViewBindings.findChildViewById(rootView, id);
    if (negative == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new DialogButtonsBinding((RelativeLayout) rootView, title, subtitle, message,
        positive, negative);
  }

}

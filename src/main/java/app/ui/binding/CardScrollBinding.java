/*
 * Binds the card_scroll view tree, whose root must be a CardView, to typed fields. inflate builds
 * the tree and hands its root to bind. bind looks up five children by id in a fixed order. It then
 * either builds the binding or throws a NullPointerException that names the first absent id. The
 * binding only holds the views and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding for R.layout.card_scroll.
 */
public final class CardScrollBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  /**
   * Private, so bind is the only caller. bind calls it only after every lookup has succeeded,
   * which is why each field can be non-null.
   */
  private CardScrollBinding(@NonNull CardView rootView, @NonNull Button button,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout params.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.card_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is absent, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CardScrollBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      Button button = ViewBindings.findChildViewById(rootView, R.id.card_button);
      if (button == null) {
        id = R.id.card_button;
        break missingId;
      }

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.card_content_layout);
      if (contentLayout == null) {
        id = R.id.card_content_layout;
        break missingId;
      }

      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.card_title_text);
      if (titleText == null) {
        id = R.id.card_title_text;
        break missingId;
      }

      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.card_body_text);
      if (bodyText == null) {
        id = R.id.card_body_text;
        break missingId;
      }

      return new CardScrollBinding((CardView) rootView, button, contentLayout, scrollView,
          titleText, bodyText);
    }
    // This line is reached only through a break, and each break sets id first. For example, if
    // card_title_text is absent, the first three lookups pass and id takes that id. The message
    // then ends with the name getResourceName gives for it, of the form
    // package:id/card_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

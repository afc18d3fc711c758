/*
 * Binds a LinearLayout-rooted screen with a header, a card, a content area, a scroll view and four
 * text views, two of them of specialised types. Both inflate variants build the tree from the
 * scrollText layout and delegate to bind. bind resolves eight children by ID in field order and
 * exposes the root a second time as container. It throws naming the first missing ID, or returns a
 * holder whose getRoot is the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.SelectableTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ScrollTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout headerLayout;

  public final CardView card;

  public final ConstraintLayout contentLayout;

  public final LinearLayout container;

  public final ScrollView scroll;

  public final EmojiTextView emojiText;

  public final SelectableTextView selectableText;

  public final TextView titleText;

  public final TextView bodyText;

  private ScrollTextBinding(LinearLayout rootView, ConstraintLayout headerLayout,
      CardView card, ConstraintLayout contentLayout,
      LinearLayout container, ScrollView scroll,
      EmojiTextView emojiText, SelectableTextView selectableText,
      TextView titleText, TextView bodyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.card = card;
    this.contentLayout = contentLayout;
    this.container = container;
    this.scroll = scroll;
    this.emojiText = emojiText;
    this.selectableText = selectableText;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, the inflater does not apply
   * the layout's root layout parameters.
   */
  public static ScrollTextBinding inflate(LayoutInflater inflater) {
    return inflateFull(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on it after
   * inflation.
   */
  public static ScrollTextBinding inflateFull(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.scrollText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.scrollTopLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.scrollCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.scrollContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // container is the root itself, cast here. This cast runs after the first three lookups, so
      // a wrong root type is detected only once those three children have been found.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.scrollView;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Both specialised text views are required, just like the plain ones.
      id = ResourceIds.emojiText;
      EmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = ResourceIds.selectableText;
      SelectableTextView selectableText = ViewBindings.findChildViewById(rootView, id);
      if (selectableText == null) {
        break missingId;
      }

      id = ResourceIds.scrollTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.scrollBodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // rootView and container are the same object, so changes made through either affect the same
      // view.
      return new ScrollTextBinding((LinearLayout) rootView, headerLayout, card, contentLayout,
          container, scroll, emojiText, selectableText, titleText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

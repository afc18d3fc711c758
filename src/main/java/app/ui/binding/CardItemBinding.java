/*
 * Binds the card item layout, whose root is a FrameLayout, to typed fields for the card, its
 * divider, the two images, the inner layout, the nested list and the title. inflate inflates
 * unattached, optionally adds the root to the parent, and passes the root to bind. bind resolves
 * the seven children in a fixed order and stops at the first that is absent. The thrown error
 * names that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout R.layout.node_card_item
 */
public final class CardItemBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, whose return type is narrowed to
   * FrameLayout.
   */
  @NonNull private final FrameLayout root;

  @NonNull public final CardView cardView;

  @NonNull public final View dividerView;

  @NonNull public final AppCompatImageView imageEnd;

  @NonNull public final AppCompatImageView imageStart;

  @NonNull public final ConstraintLayout innerLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView titleView;

  private CardItemBinding(
      @NonNull FrameLayout root,
      @NonNull CardView cardView,
      @NonNull View dividerView,
      @NonNull AppCompatImageView imageEnd,
      @NonNull AppCompatImageView imageStart,
      @NonNull ConstraintLayout innerLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.innerLayout = innerLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.node_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first miss. If both image_end and image_start were missing, only
    // image_end would be reported, since the first break ends the search.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_end;
      AppCompatImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.image_start;
      AppCompatImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The ids differ from the field names here: card_recycler_view fills recyclerView and
      // card_title fills titleView, so renaming ids in the layout means updating these lines.
      id = R.id.card_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a missing child is
      // reported before a wrong root type would be.
      return new CardItemBinding((FrameLayout) rootView, cardView, dividerView, imageEnd,
          imageStart, innerLayout, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a card layout whose CardView root holds a product key text, a summary box, a
 * RecyclerView, a share icon and three included sections. bind looks up each child in a fixed
 * order, turns the three included views into their own bindings by calling their bind methods, and
 * throws a NullPointerException naming the first missing id. Both inflate overloads end in bind,
 * so a binding is only ever built from a view tree that passed these checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView productKey;

  /**
   * Same object as the private rootView, made public as the card itself.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final EmojiTextBinding statusHeader;

  @NonNull
  public final LinearLayout summaryBox;

  @NonNull
  public final RecyclerView redoContainer;

  @NonNull
  public final View shareIcon;

  @NonNull
  public final LinearContainerBinding translationGroup;

  @NonNull
  public final LinearRootBinding flagSelectorContainer;

  private RecyclerCardBinding(@NonNull CardView rootView, @NonNull TextView productKey,
      @NonNull CardView root, @NonNull EmojiTextBinding statusHeader,
      @NonNull LinearLayout summaryBox, @NonNull RecyclerView redoContainer,
      @NonNull View shareIcon, @NonNull LinearContainerBinding translationGroup,
      @NonNull LinearRootBinding flagSelectorContainer) {
    this.rootView = rootView;
    this.productKey = productKey;
    this.root = root;
    this.statusHeader = statusHeader;
    this.summaryBox = summaryBox;
    this.redoContainer = redoContainer;
    this.shareIcon = shareIcon;
    this.translationGroup = translationGroup;
    this.flagSelectorContainer = flagSelectorContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card detached, with no parent to supply layout parameters; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the root by hand, so the view given to bind is the card and not
    // the parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.product_key;
      TextView productKey = ViewBindings.findChildViewById(rootView, id);
      if (productKey == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only below the
      // root.
      CardView root = (CardView) rootView;

      id = R.id.status_header;
      View statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; its inner children are left to
      // EmojiTextBinding.bind.
      EmojiTextBinding binding_statusHeader = EmojiTextBinding.bind(statusHeader);

      id = R.id.summary_box;
      LinearLayout summaryBox = ViewBindings.findChildViewById(rootView, id);
      if (summaryBox == null) {
        break missingId;
      }

      id = R.id.redo_container;
      RecyclerView redoContainer = ViewBindings.findChildViewById(rootView, id);
      if (redoContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      // shareIcon is kept as a plain View, so nothing narrower than View is required of it at bind
      // time.
      View shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.translation_group;
      View translationGroup = ViewBindings.findChildViewById(rootView, id);
      if (translationGroup == null) {
        break missingId;
      }
      LinearContainerBinding binding_translationGroup = LinearContainerBinding.bind(translationGroup);

      id = R.id.flag_selector_container;
      View flagSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagSelectorContainer == null) {
        break missingId;
      }
      // This is the last included section; once it binds, every constructor argument holds a value
      // found above.
      LinearRootBinding binding_flagSelectorContainer = LinearRootBinding.bind(flagSelectorContainer);

      return new RecyclerCardBinding((CardView) rootView, productKey, root, binding_statusHeader,
          summaryBox, redoContainer, shareIcon, binding_translationGroup,
          binding_flagSelectorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the autofill_suggestions layout's horizontal scroll view and its LinearLayout container to
 * typed fields, and uses the parent view group itself as the binding's root. inflate adds the
 * layout's views into the given parent and then hands that parent to bind. bind looks up both
 * children by ID and throws a NullPointerException naming the first ID it cannot find. The fields
 * are set once in the private constructor and do not change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.autofill.InlineContentViewHorizontalScrollView;

import app.res.R;

public final class AutofillSuggestionsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final InlineContentViewHorizontalScrollView suggestionsScroll;

  @NonNull
  public final LinearLayout suggestionsContainer;

  private AutofillSuggestionsBinding(@NonNull View root,
      @NonNull InlineContentViewHorizontalScrollView suggestionsScroll,
      @NonNull LinearLayout suggestionsContainer) {
    this.root = root;
    this.suggestionsScroll = suggestionsScroll;
    this.suggestionsContainer = suggestionsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AutofillSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it, so a null parent
    // fails at once with a NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated into the parent, which then serves as the binding's root.
    inflater.inflate(R.layout.autofill_suggestions, parent);
    return bind(parent);
  }

  @NonNull
  public static AutofillSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first ID that
    // was not found. Lookups search all of the parent's children, so views the parent already held
    // can match these IDs too.
    missingId: {
      id = R.id.autofill_suggestions_scroll;
      InlineContentViewHorizontalScrollView suggestionsScroll =
          ViewBindings.findChildViewById(rootView, id);
      if (suggestionsScroll == null) {
        break missingId;
      }

      id = R.id.autofill_suggestions_container;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      return new AutofillSuggestionsBinding(rootView, suggestionsScroll, suggestionsContainer);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

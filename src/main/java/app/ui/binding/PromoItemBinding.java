/*
 * View binding for the promotion item layout. bind looks up eight required child views and either
 * wraps them all or throws NullPointerException naming the first one not found. The first four ids
 * come from ResourceIds and share one throw at the end of the labelled block; the tooltip views
 * and textView1 use app.res.R.id, and each of those throws on its own. inflate adds the layout to
 * the given parent and then binds that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Raws;
import app.res.ResourceIds;

public final class PromoItemBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final AppCompatImageView imageView1;

  @NonNull public final AppCompatImageView imageView2;

  @NonNull public final ConstraintLayout layout;

  @NonNull public final AppCompatTextView titleText;

  @NonNull
  public final android.widget.ImageView ivTooltipArrow;

  @NonNull
  public final android.widget.LinearLayout llTooltipContainer;

  @NonNull
  public final android.widget.ImageView ivTooltipClose;

  @NonNull
  public final android.widget.TextView textView1;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private PromoItemBinding(
      @NonNull View rootView,
      @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2,
      @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView titleText, @NonNull android.widget.ImageView ivTooltipArrow, @NonNull android.widget.LinearLayout llTooltipContainer, @NonNull android.widget.ImageView ivTooltipClose, @NonNull android.widget.TextView textView1) {
    this.textView1 = textView1;
    this.ivTooltipClose = ivTooltipClose;
    this.llTooltipContainer = llTooltipContainer;
    this.ivTooltipArrow = ivTooltipArrow;
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the shared throw below can name whichever lookup
    // failed.
    int id;
    // Leaving this block by break means a lookup failed; finishing it normally always returns.
    missingId:
    {
      id = ResourceIds.promo_item_image_1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.promo_item_image_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.promo_item_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.promo_item_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // These lookups are outside the id tracking, so each throws with its own id instead of
      // breaking out.
      android.widget.ImageView ivTooltipArrow = ViewBindings.findChildViewById(rootView, app.res.R.id.ivTooltipArrow);
      if (ivTooltipArrow == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivTooltipArrow)));
      }
      android.widget.LinearLayout llTooltipContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.llTooltipContainer);
      if (llTooltipContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.llTooltipContainer)));
      }
      android.widget.ImageView ivTooltipClose = ViewBindings.findChildViewById(rootView, app.res.R.id.ivTooltipClose);
      if (ivTooltipClose == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivTooltipClose)));
      }
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, app.res.R.id.textView1);
      if (textView1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.textView1)));
      }
      return new PromoItemBinding(rootView, imageView1, imageView2, layout, titleText, ivTooltipArrow, llTooltipContainer, ivTooltipClose, textView1);
    }
    // Reached only by break, with id still set to the failed lookup; for example, it names
    // promo_item_layout when both image views were found but the layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // Checked despite the NonNull annotation, giving a NullPointerException with the message
    // parent.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to root, so root itself, not the inflated view,
    // becomes the binding's root.
    inflater.inflate(Raws.promo_item, root);
    return PromoItemBinding.bind(root);
  }
}

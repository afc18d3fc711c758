/*
 * Holds typed references to a card layout's action button, icon and two text views, each found
 * under a card-action id. The binding is built only through bind, which searches the given root
 * for each child in a fixed order. It either returns a binding whose root is the card itself, or
 * throws a NullPointerException that names the resource of the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardActionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * CardView.
   */
  private final CardView rootView;

  public final Button actionButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  private CardActionBinding(CardView rootView, Button actionButton, AppCompatImageView iconImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CardView; that cast runs only in the final return, after all four lookups
   * succeed, so a missing child is reported before a wrong root type would be.
   */
  public static CardActionBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup records its id and breaks out of this block, which skips the return, so
    // the throw below is reached only when a view is missing.
    missingId: {
      Button actionButton;
      if ((actionButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.cardActionButton)) == null) {
        id = ResourceIds.cardActionButton;
        break missingId;
      }
      AppCompatImageView iconImage;
      if ((iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.cardActionIcon)) == null) {
        id = ResourceIds.cardActionIcon;
        break missingId;
      }
      AppCompatTextView titleText;
      if ((titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.cardActionTitle)) == null) {
        id = ResourceIds.cardActionTitle;
        break missingId;
      }
      AppCompatTextView subtitleText;
      if ((subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ResourceIds.cardActionSubtitle)) == null) {
        id = ResourceIds.cardActionSubtitle;
        break missingId;
      }
      return new CardActionBinding((CardView) rootView, actionButton, iconImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * Binding for a CardView root with two icons and a label, all required.
 */
public final class ItemBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconEnd;

    public final TextView labelText;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.ImageView garneFenImage;

  @NonNull
  public final android.widget.ImageView textStickerImage;

    private ItemBinding(
            CardView rootView,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            TextView labelText, @NonNull android.widget.TextView label, @NonNull android.widget.ImageView garneFenImage, @NonNull android.widget.ImageView textStickerImage) {
    this.textStickerImage = textStickerImage;
    this.garneFenImage = garneFenImage;
    this.label = label;
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.labelText = labelText;
    }

    @Override public CardView getRoot() {
        return rootView;
    }

    /**
     * Looks up children in field order; the first missing one is named in the thrown exception,
     * and a non-CardView root fails the final cast.
     */
    public static ItemBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon_start;
            AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }
            id = R.id.icon_end;
            AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            android.widget.TextView label = ViewBindings.findChildViewById(rootView, app.res.R.id.label);
            if (label == null) {
              throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(app.res.R.id.label)));
            }
            android.widget.ImageView garneFenImage = ViewBindings.findChildViewById(rootView, app.res.R.id.garneFenImage);
            if (garneFenImage == null) {
              throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(app.res.R.id.garneFenImage)));
            }
            android.widget.ImageView textStickerImage = ViewBindings.findChildViewById(rootView, app.res.R.id.textStickerImage);
            if (textStickerImage == null) {
              throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(app.res.R.id.textStickerImage)));
            }
            return new ItemBinding((CardView) rootView, iconStart, iconEnd, labelText, label, garneFenImage, textStickerImage);
        }
        // Reached only through a break, so id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an already inflated ConstraintLayout and holds direct references to six of its descendant
 * views, so callers reach them without repeated lookups. The static bind method is the only way to
 * build an instance. It looks up each view by resource ID under the given root and throws a
 * NullPointerException naming the first ID it cannot find. No inflate method exists here, so the
 * caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for a ConstraintLayout with a button, an icon and a label.
 */
public final class ButtonCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout root;

    public final Button actionButton;

    public final AppCompatImageView icon;

    public final TextView label;

  /**
   * This field and the two after it are looked up after the first three views and are required as
   * well; bind fails if any is absent.
   */
  @NonNull
  public final android.widget.TextView tvErrorMessage;

  @NonNull
  public final android.widget.ImageView ivErrorStickers;

  @NonNull
  public final android.widget.TextView btnRetrySticker;

    /**
     * Private, so instances come only from bind, which passes an argument here only after finding
     * it non-null.
     */
    private ButtonCardBinding(
            ConstraintLayout root,
            Button actionButton,
            AppCompatImageView icon,
            TextView label, @NonNull android.widget.TextView tvErrorMessage, @NonNull android.widget.ImageView ivErrorStickers, @NonNull android.widget.TextView btnRetrySticker) {
    this.btnRetrySticker = btnRetrySticker;
    this.ivErrorStickers = ivErrorStickers;
    this.tvErrorMessage = tvErrorMessage;
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view; rootView must be a
     * ConstraintLayout or the cast at the end throws ClassCastException.
     */
    public static ButtonCardBinding bind(View rootView) {
        // id holds the ID of the lookup in progress, so the shared throw below names the view that
        // was missing; for example, if the icon is absent, id is R.id.A6 at the throw.
        int id = R.id.t1;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.A6;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.yg;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // These three lookups throw at once with their own ID and do not update id, so
                    // a missing one never reaches the shared throw.
                    android.widget.TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, app.res.R.id.tvErrorMessage);
                    if (tvErrorMessage == null) {
                      throw new NullPointerException("Missing required view with ID: "
                          .concat(rootView.getResources().getResourceName(app.res.R.id.tvErrorMessage)));
                    }
                    android.widget.ImageView ivErrorStickers = ViewBindings.findChildViewById(rootView, app.res.R.id.ivErrorStickers);
                    if (ivErrorStickers == null) {
                      throw new NullPointerException("Missing required view with ID: "
                          .concat(rootView.getResources().getResourceName(app.res.R.id.ivErrorStickers)));
                    }
                    android.widget.TextView btnRetrySticker = ViewBindings.findChildViewById(rootView, app.res.R.id.btnRetrySticker);
                    if (btnRetrySticker == null) {
                      throw new NullPointerException("Missing required view with ID: "
                          .concat(rootView.getResources().getResourceName(app.res.R.id.btnRetrySticker)));
                    }
                    return new ButtonCardBinding((ConstraintLayout) rootView, actionButton, icon, label, tvErrorMessage, ivErrorStickers, btnRetrySticker);
                }
            }
        }
        // Reached only when one of the first three lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the j1 layout, a ConstraintLayout root with twelve descendant views: a pill container,
 * four AppCompat icons, an emoji text view, a title, a spacer and four quick-paste image views.
 * inflate creates the view detached, optionally adds it to parent, then calls bind, which looks
 * each view up in order. The first eight lookups share one id variable and a single throw at the
 * end, while the four quick-paste lookups each throw at once. Either way, the NullPointerException
 * message names the missing resource.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for the {@code j1} layout.
 */
public final class ItemCardBinding implements ViewBinding {
    /**
     * The root cast from bind's argument; getRoot returns it.
     */
    private final ConstraintLayout root;

    /**
     * A nested ConstraintLayout found below the root, so it is a different object from root.
     */
    public final ConstraintLayout clPill;

    public final AppCompatImageView icon;

    public final EmojiTextView emojiText;

    public final AppCompatImageView leadingIcon;

    public final AppCompatImageView trailingIcon;

    public final TextView title;

    public final AppCompatImageView actionIcon;

    public final Space spacer;

  @NonNull
  public final android.widget.ImageView quickPasteCloseIcon;

  @NonNull
  public final android.widget.ImageView quickPasteClipboardIcon;

  @NonNull
  public final android.widget.ImageView quickPasteMediaPreview;

  @NonNull
  public final android.widget.ImageView quickPasteExpandIcon;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private ItemCardBinding(
            ConstraintLayout root,
            ConstraintLayout clPill,
            AppCompatImageView icon,
            EmojiTextView emojiText,
            AppCompatImageView leadingIcon,
            AppCompatImageView trailingIcon,
            TextView title,
            AppCompatImageView actionIcon,
            Space spacer, @NonNull android.widget.ImageView quickPasteCloseIcon, @NonNull android.widget.ImageView quickPasteClipboardIcon, @NonNull android.widget.ImageView quickPasteMediaPreview, @NonNull android.widget.ImageView quickPasteExpandIcon) {
    this.quickPasteExpandIcon = quickPasteExpandIcon;
    this.quickPasteMediaPreview = quickPasteMediaPreview;
    this.quickPasteClipboardIcon = quickPasteClipboardIcon;
    this.quickPasteCloseIcon = quickPasteCloseIcon;
        this.root = root;
        this.clPill = clPill;
        this.icon = icon;
        this.emojiText = emojiText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.title = title;
        this.actionIcon = actionIcon;
        this.spacer = spacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand only when attachToParent is true,
     * which needs a non-null parent; with a null parent and a false flag, the view is returned
     * unattached.
     */
    public static ItemCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.j1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight nested checks run first, and each sets id before its lookup so the fall-through throw
     * can report the one that failed.
     */
    public static ItemCardBinding bind(View rootView) {
        // Example: if clPill and icon are found but emojiText is not, id has advanced from R.id.g2
        // through R.id.lc to R.id.mc, and the message names R.id.mc's resource.
        int id = R.id.g2;
        ConstraintLayout clPill = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clPill != null) {
            id = R.id.lc;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.mc;
                EmojiTextView emojiText = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
                if (emojiText != null) {
                    id = R.id.nc;
                    AppCompatImageView leadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (leadingIcon != null) {
                        id = R.id.oc;
                        AppCompatImageView trailingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (trailingIcon != null) {
                            id = R.id.pc;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = R.id.qc;
                                AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (actionIcon != null) {
                                    id = R.id.sj;
                                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (spacer != null) {
                                        // From here, each lookup checks and throws on its own with
                                        // a literal ID, leaving id unchanged at R.id.sj; the order
                                        // is close, clipboard, media preview, then expand.
                                        android.widget.ImageView quickPasteCloseIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.quickPasteCloseIcon);
                                        if (quickPasteCloseIcon == null) {
                                          throw new NullPointerException("Missing required view with ID: "
                                              .concat(rootView.getResources().getResourceName(app.res.R.id.quickPasteCloseIcon)));
                                        }
                                        android.widget.ImageView quickPasteClipboardIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.quickPasteClipboardIcon);
                                        if (quickPasteClipboardIcon == null) {
                                          throw new NullPointerException("Missing required view with ID: "
                                              .concat(rootView.getResources().getResourceName(app.res.R.id.quickPasteClipboardIcon)));
                                        }
                                        android.widget.ImageView quickPasteMediaPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.quickPasteMediaPreview);
                                        if (quickPasteMediaPreview == null) {
                                          throw new NullPointerException("Missing required view with ID: "
                                              .concat(rootView.getResources().getResourceName(app.res.R.id.quickPasteMediaPreview)));
                                        }
                                        android.widget.ImageView quickPasteExpandIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.quickPasteExpandIcon);
                                        if (quickPasteExpandIcon == null) {
                                          throw new NullPointerException("Missing required view with ID: "
                                              .concat(rootView.getResources().getResourceName(app.res.R.id.quickPasteExpandIcon)));
                                        }
                                        // The root is cast to ConstraintLayout only here, after
                                        // all twelve children are found, so a wrong root type
                                        // surfaces as ClassCastException only for an otherwise
                                        // complete layout.
                                        return new ItemCardBinding(
                                                (ConstraintLayout) rootView,
                                                clPill,
                                                icon,
                                                emojiText,
                                                leadingIcon,
                                                trailingIcon,
                                                title,
                                                actionIcon,
                                                spacer, quickPasteCloseIcon, quickPasteClipboardIcon, quickPasteMediaPreview, quickPasteExpandIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from the eight nested checks, never from the quick-paste checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

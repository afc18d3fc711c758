/*
 * Binds the two views of the k1 layout after inflating it straight into a parent, which then
 * becomes the root. bind(View) also accepts any root that contains both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for the {@code k1} layout.
 *
 * <p>{@link #inflate(LayoutInflater, ViewGroup)} inflates the layout straight into the supplied
 * parent, which then serves as the binding's root.
 */
public final class FrameEmojiBinding implements ViewBinding {
    /**
     * Typed as View rather than a specific layout, because it may be whatever parent inflate was
     * given.
     */
    private final View root;

    public final FrameLayout flItem;
    public final EmojiTextView emojiText;

    private FrameEmojiBinding(View root, FrameLayout flItem, EmojiTextView emojiText) {
        this.root = root;
        this.flItem = flItem;
        this.emojiText = emojiText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent is required because the inflated views are attached to it at once; a null parent
     * fails here before anything is inflated.
     */
    public static FrameEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, so there is no choice to leave
        // it detached.
        inflater.inflate(R.layout.k1, parent);
        return bind(parent);
    }

    /**
     * Throws a NullPointerException naming the first of the two IDs not found, since id is updated
     * before each lookup.
     */
    public static FrameEmojiBinding bind(View rootView) {
        int id = R.id.l4;
        FrameLayout flItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flItem != null) {
            id = R.id.Re;
            EmojiTextView emojiText = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiText != null) {
                return new FrameEmojiBinding(rootView, flItem, emojiText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout made of two animated cards, a pill container, two spacers, an image and a text to
 * typed fields. inflate merges the layout straight into a required parent and binds that parent,
 * while bind accepts any view that already contains these children. The left and right card views
 * are each handed to CardAnimationBinding.bind, so a card missing an inner child fails there,
 * before the lookups that follow it here run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class DualCardBinding implements ViewBinding {

    /**
     * Typed as View rather than a layout class because inflate binds the parent, which is only
     * known to be a ViewGroup.
     */
    private final View rootView;

    public final ConstraintLayout clPill;
    public final AppCompatImageView imageView;
    /**
     * The nested bindings wrap the child views with IDs left_card and right_card; each one's
     * getRoot returns that child view, not this root.
     */
    public final CardAnimationBinding leftCard;
    public final CardAnimationBinding rightCard;
    public final Space spacerEnd;
    public final Space spacerStart;
    public final AppCompatTextView textView;

    private DualCardBinding(View rootView, CardAnimationBinding leftCard,
            CardAnimationBinding rightCard, ConstraintLayout clPill, Space spacerStart,
            Space spacerEnd, AppCompatImageView imageView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.clPill = clPill;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent throws NullPointerException with the message "parent" before anything is
     * inflated, because the layout has no root of its own to return.
     */
    public static DualCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to the parent, which then serves as the root.
        inflater.inflate(Layouts.dual_card, parent);
        return bind(parent);
    }

    /**
     * The order is left card, right card, card_container, the two spacers, image, text. A failure
     * inside a nested card bind throws its own NullPointerException naming the card's inner ID,
     * such as card_icon, rather than left_card or right_card.
     */
    public static DualCardBinding bind(View rootView) {
        int id;
        id = ResourceIds.left_card;
        View leftCardRoot = ViewBindings.findChildViewById(rootView, id);
        if (leftCardRoot != null) {
    // The nested bind runs at once, before right_card is looked up, so a broken left card stops
    // binding even if later views are also missing.
    final CardAnimationBinding leftCard = CardAnimationBinding.bind(leftCardRoot);
        id = ResourceIds.right_card;
        View rightCardRoot = ViewBindings.findChildViewById(rootView, id);
        if (rightCardRoot != null) {
    final CardAnimationBinding rightCard = CardAnimationBinding.bind(rightCardRoot);
        // The clPill field is filled from the view with ID card_container.
        id = ResourceIds.card_container;
        ConstraintLayout clPill = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clPill != null) {
        id = ResourceIds.spacer_start;
        Space spacerStart = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacerStart != null) {
        id = ResourceIds.spacer_end;
        Space spacerEnd = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacerEnd != null) {
        id = ResourceIds.dual_card_image;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
        id = ResourceIds.dual_card_text;
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
      return new DualCardBinding(rootView, leftCard, rightCard, clPill, spacerStart,
          spacerEnd, imageView, textView);
        }
        }
        }
        }
        }
        }
        }
        // Here id is the first ID in the order above whose lookup returned null; for example, with
        // both cards present but spacer_end missing, the message names spacer_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

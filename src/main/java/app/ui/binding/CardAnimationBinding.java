/*
 * Binds a card layout with a ConstraintLayout root to typed references for its card, its icon
 * image and its Lottie animation, so callers reach these children without repeated lookups. The
 * static bind method finds each child by resource ID in a fixed order and builds the binding only
 * once all three are found. DualCardBinding calls it once for each of its two cards.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public final class CardAnimationBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final LottieAnimationView animationView;
    public final AppCompatImageView iconView;
    public final CardView cardView;

    private CardAnimationBinding(ConstraintLayout root, CardView cardView,
            AppCompatImageView iconView, LottieAnimationView animationView) {
        this.root = root;
        this.cardView = cardView;
        this.iconView = iconView;
        this.animationView = animationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order card, icon, animation, and each one is nested inside the success of
     * the one before. Variable id holds the ID of the last lookup tried, so when one returns null
     * the ifs fall through and the error names exactly that ID. The cast of rootView to
     * ConstraintLayout runs only after all three children are found.
     */
    public static CardAnimationBinding bind(View rootView) {
        int id;
        id = ResourceIds.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
        id = ResourceIds.card_icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = ResourceIds.card_animation;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
      return new CardAnimationBinding((ConstraintLayout) rootView, cardView, iconView,
          animationView);
        }
        }
        }
        // Reached only when a child is missing; getResourceName turns the int ID back into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds the list_card layout, whose root is a CardView, and exposes its children as
 * fields. Two of the fields are nested bindings, SingleImageBinding and EmojiItemBinding, built
 * from the included views state_view and icon_view. inflate builds the tree detached, attaches it
 * on request and then calls bind. bind checks eleven child ids in field order, wraps the two
 * included views as soon as they are found, and reports the first missing id through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ListCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as the root view; bind takes it by cast, so there is no id for it to miss.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatImageView imageA;

    @NonNull
    public final AppCompatImageView imageB;

    @NonNull
    public final AppCompatImageView imageC;

    @NonNull
    public final AppCompatImageView imageD;

    @NonNull
    public final AppCompatImageView imageE;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * Wraps the included view with id state_view.
     */
    @NonNull
    public final SingleImageBinding stateBinding;

    /**
     * Wraps the included view with id icon_view.
     */
    @NonNull
    public final EmojiItemBinding iconBinding;

    @NonNull
    public final ProgressBar progressBar;

    private ListCardBinding(
            @NonNull CardView rootView,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatImageView imageA,
            @NonNull AppCompatImageView imageB,
            @NonNull AppCompatImageView imageC,
            @NonNull AppCompatImageView imageD,
            @NonNull AppCompatImageView imageE,
            @NonNull LinearLayout listLayout,
            @NonNull SingleImageBinding stateBinding,
            @NonNull EmojiItemBinding iconBinding,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.imageE = imageE;
        this.listLayout = listLayout;
        this.stateBinding = stateBinding;
        this.iconBinding = iconBinding;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static ListCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated CardView itself; passing true
        // would return parent, and bind would then cast the parent.
        View root = inflater.inflate(R.layout.list_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListCardBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException before any child id is checked, unlike the bindings that cast
            // only at the end.
            CardView cardView = (CardView) rootView;

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.image_a;
            AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
            if (imageA == null) {
                break missingId;
            }

            id = R.id.image_b;
            AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
            if (imageB == null) {
                break missingId;
            }

            id = R.id.image_c;
            AppCompatImageView imageC = ViewBindings.findChildViewById(rootView, id);
            if (imageC == null) {
                break missingId;
            }

            id = R.id.image_d;
            AppCompatImageView imageD = ViewBindings.findChildViewById(rootView, id);
            if (imageD == null) {
                break missingId;
            }

            id = R.id.image_e;
            AppCompatImageView imageE = ViewBindings.findChildViewById(rootView, id);
            if (imageE == null) {
                break missingId;
            }

            id = R.id.list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.state_view;
            View stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            // SingleImageBinding.bind casts stateView to AppCompatImageView, so state_view must be
            // one, or a ClassCastException escapes here before icon_view is checked.
            SingleImageBinding stateBinding = SingleImageBinding.bind(stateView);

            id = R.id.icon_view;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            // EmojiItemBinding.bind runs before progress_bar is checked, so anything it throws
            // propagates ahead of a missing progress_bar report.
            EmojiItemBinding iconBinding = EmojiItemBinding.bind(iconView);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is passed both as the root and, through cardView, as a field, so getRoot
            // and cardView return the same CardView.
            return new ListCardBinding((CardView) rootView, cardView, topLayout, bottomLayout,
                    imageA, imageB, imageC, imageD, imageE, listLayout, stateBinding, iconBinding,
                    progressBar);
        }
        // Example: if top_layout and bottom_layout are found but image_a is missing, id is
        // R.id.image_a here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.R;
import app.res.ResourceIds;

/**
 * Binds a constraint layout card with an animation, images, text, a spacer, an overlay and three
 * nested bindings; every view is required.
 */
public final class EvneFenCardsBinding implements ViewBinding {

    /**
     * No field is annotated, but bind constructs only with views it has null-checked, so none is
     * ever null.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout animationContainer;
    public final LottieAnimationView animationView;
    public final AudioMuteBinding cardOne;
    public final AudioMuteBinding cardTwo;
    public final FrameLayout flContent;
    public final ConstraintLayout contentLayout;
    public final ImageView ivBackground;
    public final ImageView imageTwo;
    public final LinearLayout llCustomizeContent;
    public final CardTextBinding panel;
    public final Space topSpace;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View overlay;

    /**
     * Parameter order differs from field order; the call in bind must follow this list, and with
     * two ConstraintLayouts, two AudioMuteBindings and three TextViews a swap still compiles.
     */
    private EvneFenCardsBinding(ConstraintLayout root, ConstraintLayout contentLayout,
            LottieAnimationView animationView, ConstraintLayout animationContainer,
            FrameLayout flContent, ImageView ivBackground, ImageView imageTwo, AudioMuteBinding cardOne,
            LinearLayout llCustomizeContent, CardTextBinding panel, AudioMuteBinding cardTwo, Space topSpace,
            TextView titleText, TextView subtitleText, TextView bodyText, View overlay) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.animationContainer = animationContainer;
        this.flContent = flContent;
        this.ivBackground = ivBackground;
        this.imageTwo = imageTwo;
        this.cardOne = cardOne;
        this.llCustomizeContent = llCustomizeContent;
        this.panel = panel;
        this.cardTwo = cardTwo;
        this.topSpace = topSpace;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.overlay = overlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is unattached and has no parent layout params.
     */
    public static EvneFenCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the view when asked; attachToParent true with a null parent
     * throws from addView.
     */
    public static EvneFenCardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout comes from res.R while every ID comes from ResourceIds; that layout must
        // define all those IDs for bind to succeed.
        View root = inflater.inflate(R.layout.evnefen_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when it throws, the inflated view is left attached to
        // parent.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order; each nested binding is built as soon as its root is found, so
     * its own failure surfaces before later IDs here.
     */
    public static EvneFenCardsBinding bind(View rootView) {
        // id is reassigned before every lookup and read only after the chain falls through, so a
        // nested bind's throw never reaches the message below.
        int id;
        id = ResourceIds.content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
        id = ResourceIds.lottie_animation;
        // The cast precedes the null check, so a wrong view type at this ID throws
        // ClassCastException.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
        id = ResourceIds.animation_container;
        ConstraintLayout animationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (animationContainer != null) {
        id = ResourceIds.frame;
        FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flContent != null) {
        id = ResourceIds.image_one;
        ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBackground != null) {
        id = ResourceIds.image_two;
        ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageTwo != null) {
        id = ResourceIds.card_one;
        // card_one is fetched as a plain View because only its root is needed to build the nested
        // binding.
        View cardOneRoot = ViewBindings.findChildViewById(rootView, id);
        if (cardOneRoot != null) {
      // Binding cardOne here may throw a missing-view error naming one of its own child IDs.
      final AudioMuteBinding cardOne = AudioMuteBinding.bind(cardOneRoot);
        id = ResourceIds.list_layout;
        LinearLayout llCustomizeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llCustomizeContent != null) {
        id = ResourceIds.panel;
        View panelRoot = ViewBindings.findChildViewById(rootView, id);
        if (panelRoot != null) {
      // panel is bound through CardTextBinding, whose required children are checked at this point.
      final CardTextBinding panel = CardTextBinding.bind(panelRoot);
        id = ResourceIds.card_two;
        View cardTwoRoot = ViewBindings.findChildViewById(rootView, id);
        if (cardTwoRoot != null) {
      // cardTwo uses the same binding type as cardOne but on a separate root, so the two never
      // share views.
      final AudioMuteBinding cardTwo = AudioMuteBinding.bind(cardTwoRoot);
        id = ResourceIds.spacer;
        // The spacer must be an android.widget.Space; any other type at that ID throws
        // ClassCastException.
        Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
        if (topSpace != null) {
        id = ResourceIds.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
        id = ResourceIds.subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
        id = ResourceIds.body_text;
        TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyText != null) {
        id = ResourceIds.overlay;
        // overlay is a plain View, so any widget type is accepted at that ID.
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
      // Only reached when all sixteen lookups and three nested binds succeed; the root must be a
      // ConstraintLayout.
      return new EvneFenCardsBinding((ConstraintLayout) rootView, contentLayout, animationView,
          animationContainer, flContent, ivBackground, imageTwo, cardOne, llCustomizeContent, panel, cardTwo,
          topSpace, titleText, subtitleText, bodyText, overlay);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // id is the last ID tried in this method, that is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

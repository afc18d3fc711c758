/*
 * Shows a tooltip guide for one keyboard key: a Lottie highlight animation drawn around the key,
 * plus an arrow and a text bubble above it, in either the home guide or the default guide.
 * showTooltip or showTooltipWithText stores the hint in currentTooltip, then updateTooltip looks
 * up the key and calls positionGuide. positionGuide computes highlightRegion (the key's bounds
 * relative to the guide root), and showTooltipText then places the arrow and bubble from that
 * region. Whenever the keyboard, the guide root or the title is not yet laid out, the same work is
 * handed to one-shot layout-change listeners. bindInputView must run before any tooltip is shown,
 * because selectGuide uses the lazy views it stores without a null check. buildTouchRegion and
 * onOutsideTouch decide which touches the guide keeps and which pass through.
 */
package app.ime.util;

import app.res.Dimens;
import app.res.ResourceIds;

import app.common.VoidAction;
import app.common.ViewUtils;

import kotlin.Unit;

import app.ui.binding.InputViewBinding;

import kotlin.jvm.functions.Function0;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView.HighlightListener;

import app.hints.KeyHintManager;
import app.hints.KeyHintManager.KeyHintType;
import app.keyboard.theme.KeyboardTheme;
import keyboard.key.style.Key;
import app.keyhint.HighlightKey;

import java.util.Objects;

import static java.util.Objects.requireNonNull;

public final class TooltipController {

    /**
     * Source of key coordinates and of the keyboard-shown checks that every placement path makes
     * before touching views.
     */
    private final MainKeyboardView keyboardView;
    /**
     * Lazy container for the default guide, set in bindInputView; selectGuide inflates it and
     * makes it visible, and hideAll sets it to GONE.
     */
    private LazyView defaultGuideView;
    /**
     * Lazy container for the home guide; it is used instead of the default guide when the hint
     * type reports isForHome().
     */
    private LazyView homeGuideView;
    /**
     * The active hint, or null when nothing should be shown; only setTooltipAndRefresh and
     * clearTooltip assign it.
     */
    private HighlightKey currentTooltip;
    /**
     * Binding built by initDefaultGuide from the root view handed to the lazy view's listener; it
     * can still be null, so the hide paths null-check it.
     */
    private GuideViewBinding defaultGuide;
    /**
     * Binding for the home guide, created the same way by initHomeGuide.
     */
    private GuideViewBinding homeGuide;
    /**
     * Gap around the key, in pixels, read once from resources; the animation grows by it on every
     * side, and the arrow sits this far above the key.
     */
    private final float arrowPadding;

    /**
     * Key bounds in the guide root's coordinate space, written by positionGuide and
     * PositionTooltipOnLayout and read when placing the arrow and in buildTouchRegion;
     * clearTooltip leaves it set.
     */
    private Region highlightRegion;

    /**
     * Sums the highlight padding and margin dimensions; for example 4px + 2px gives an
     * arrowPadding of 6.
     */
    public TooltipController(MainKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        arrowPadding =
                keyboardView.getContext().getResources().getDimension(Dimens.guideHighlightPadding)
                        + keyboardView.getContext().getResources().getDimension(Dimens.guideHighlightMargin);
    }

    /**
     * Simple holder for barebone elements of additional hint guide
     */
    public static final class GuideViewBinding {
        /**
         * Root of the inflated guide; equals, hashCode and toString use it together with
         * closeListener.
         */
        private final View rootView;

        /**
         * Run when the close button is clicked; bindInputView wires it to clear the tooltip and
         * notify the highlight listener.
         */
        private final VoidAction closeListener;

        /**
         * Arrow pointing at the key; showTooltipText reads its measured width and height to centre
         * it over the key.
         */
        private final ImageView arrowView;

        /**
         * Container of the text bubble; its measured size decides where it is placed above the
         * arrow.
         */
        private final View bubbleView;

        /**
         * Title text; the bubble is only placed once this view has been laid out.
         */
        private final TextView titleView;

        /**
         * May be null if the layout has no close button, so every caller checks it before use.
         */
        private final View closeButton;

        /**
         * May be null like the close button; its visibility follows the hint type's
         * showCheckIndicator().
         */
        private final ImageView checkIcon;

        /**
         * Highlight animation; it is resized and moved over the key on every positioning pass.
         */
        private final LottieAnimationView animationView;

        public GuideViewBinding(View root, VoidAction onTooltipCloseClick) {
            this.rootView = root;
            this.closeListener = onTooltipCloseClick;
            this.arrowView = root.findViewById(ResourceIds.guideArrow);
            this.bubbleView = root.findViewById(ResourceIds.guideBubble);
            this.titleView = root.findViewById(ResourceIds.guideTitle);

            this.closeButton = root.findViewById(ResourceIds.guideClose);
            this.checkIcon = root.findViewById(ResourceIds.guideCheck);
            this.animationView = root.findViewById(ResourceIds.guideHighlightAnimation);

            // The click handler is attached only when the layout contains a close button.
            if (closeButton != null) {
                ViewUtils.setClickListener(closeButton, v -> closeListener.invoke());
            }
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getArrowView() {
            return arrowView;
        }

        public ImageView getCheckIcon() {
            return checkIcon;
        }

        /**
         * Two bindings are equal when they wrap the same root and the same close listener; the
         * child views are not compared because they are all looked up from that root.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GuideViewBinding)) {
                return false;
            }
            GuideViewBinding other = (GuideViewBinding) o;
            if (!Objects.equals(rootView, other.rootView)) {
                return false;
            }
            return Objects.equals(closeListener, other.closeListener);
        }

        public View getCloseButton() {
            return closeButton;
        }

        public View getBubbleView() {
            return bubbleView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Combines the root's and the listener's hash codes with the usual factor of 31, matching
         * the two fields equals compares.
         */
        @Override
        public int hashCode() {
            return rootView.hashCode() * 31 + closeListener.hashCode();
        }

        public LottieAnimationView getAnimationView() {
            return animationView;
        }

        /**
         * Hides the bubble, the arrow and the highlight animation; INVISIBLE keeps their measured
         * sizes, which later placement reads.
         */
        public void hideAll() {
            hideBubbles();
            animationView.setVisibility(View.INVISIBLE);
        }

        /**
         * Hides only the text parts and leaves the highlight animation as it is.
         */
        public void hideBubbles() {
            bubbleView.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
        }

        @Override
        public String toString() {
            return "GuideViewBinding(root=" + rootView + ", onTooltipCloseClick=" + closeListener + ")";
        }

    }

    /**
     * False when there is no tooltip; otherwise true unless the current hint type is a chat-bot
     * type.
     */
    public boolean isNonChatBotTooltip() {
        if (currentTooltip == null) return false;
        return !currentTooltip.getKeyHintType().isChatBotType();
    }

    /**
     * A home input-layout-selector tooltip is dropped instead of being redrawn; any other tooltip
     * is placed again for the current keyboard.
     */
    public void refreshOrHide() {
        if (currentTooltip != null
                && currentTooltip.getKeyHintType() == KeyHintType.HOME_INPUT_LAYOUT_SELECTOR) {
            clearTooltip();
        } else {
            updateTooltip();
        }
    }


    /**
     * Hides everything when there is no hint or when its key cannot be found in the current
     * keyboard; otherwise places the guide on that key.
     */
    public void updateTooltip() {
        if (currentTooltip == null) {
            hideAll();
        } else {
            Key key = findTooltipKey(currentTooltip);
            if (key == null) {
                hideAll();
            } else {
                positionGuide(key, currentTooltip);
            }
        }
    }

    /**
     * Sets the title text and uses a bold typeface only when the hint type asks for a bold title.
     */
    private void bindTooltipText(GuideViewBinding view, HighlightKey hint) {
        view.getTitleView().setText(hint.getTooltipText());
        view.getTitleView().setTypeface(null, hint.getKeyHintType().boldTitle() ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Shows the highlight around the key by one of three routes: wait for the keyboard's next
     * layout, wait for the guide root's layout, or place it at once. Each route ends in
     * showTooltipText.
     */
    private void positionGuide(Key key, HighlightKey hint) {
        // selectGuide also inflates the chosen guide and makes it visible, so the guide root can
        // be measured by the time the checks below run.
        GuideViewBinding view = selectGuide(hint);
        bindTooltipText(view, hint);

        // Runs when the keyboard has not been laid out yet or has a layout pending, because key
        // and screen positions would be stale until then.
        if (!(keyboardView.isLaidOut() && !keyboardView.isLayoutRequested())) {
            keyboardView.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View v,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            // Removes itself first, so the listener runs only once even if the
                            // keyboard is laid out again.
                            v.removeOnLayoutChangeListener(this);
                            // The keyboard may have been hidden between the request and this
                            // layout pass; in that case nothing is placed.
                            if (!keyboardView.isKeyboardShown()) return;
                            View subject = view.getRootView();
                            // The guide root must be measured too; if it is not, placement moves
                            // to a PositionTooltipOnLayout listener on that root.
                            if (subject.isLaidOut() && !subject.isLayoutRequested()) {
                                if (!keyboardView.isKeyboardShown()) return;
                                int[] coordinates = new int[2];
                                // The key is converted to screen space through the keyboard's
                                // screen origin, then made relative to the guide root. For
                                // example, with the keyboard at (0,1200), a key at left 100, top
                                // 50, size 80x120, and the root at (0,1000), the region is
                                // (100,250)-(180,370).
                                keyboardView.getLocationOnScreen(coordinates);

                                int keyboardX = coordinates[0];
                                int keyboardY = coordinates[1];

                                int keyLeft = key.getLeft() + keyboardX;
                                int keyTop = key.getTop() + keyboardY;

                                int keyRight = keyLeft + key.getWidth();
                                int keyBottom = keyTop + key.getHeight();

                                int subjectCoordinates[] = new int[2];
                                subject.getLocationOnScreen(subjectCoordinates);

                                int subjectLeft = subjectCoordinates[0];
                                int subjectTop = subjectCoordinates[1];

                                Region finalRegion =
                                        new Region(
                                                keyLeft - subjectLeft,
                                                keyTop - subjectTop,
                                                keyRight - subjectLeft,
                                                keyBottom - subjectTop);
                                highlightRegion = finalRegion;

                                int animationId;
                                // Keys wider than they are tall get the wide animation; a square
                                // key, such as 100x100, fails the strict > test and gets the
                                // normal one.
                                if (key.getWidth() > key.getHeight()) {
                                    animationId =
                                            hint.getKeyHintType().isForHome()
                                                    ? KeyboardTheme.getLotties().getKeyHighlightWideForHome()
                                                    : KeyboardTheme.getLotties().getKeyHighlightWide();
                                } else {
                                    animationId =
                                            hint.getKeyHintType().isForHome()
                                                    ? KeyboardTheme.getLotties().getKeyHighlightForHome()
                                                    : KeyboardTheme.getLotties().getKeyHighlight();
                                }

                                Rect regionBounds = finalRegion.getBounds();

                                ViewGroup.LayoutParams layoutParams =
                                        view.getAnimationView().getLayoutParams();
                                // The animation is larger than the key by arrowPadding on each
                                // side; an 80px-wide key with a padding of 6 gives 92px.
                                layoutParams.width =
                                        (int) (regionBounds.width() + arrowPadding * 2);
                                layoutParams.height =
                                        (int) (regionBounds.height() + arrowPadding * 2);
                                view.getAnimationView().setLayoutParams(layoutParams);
                                view.getAnimationView().setAnimation(animationId);
                                view.getAnimationView().playAnimation();
                                // Moving the animation back by arrowPadding centres it on the key;
                                // a region left edge of 100 gives an X of 94.
                                view.getAnimationView().setX(regionBounds.left - arrowPadding);
                                view.getAnimationView().setY(regionBounds.top - arrowPadding);
                                view.getAnimationView().setVisibility(View.VISIBLE);

                                // The text is placed only after highlightRegion has been written,
                                // because showTooltipText reads it.
                                showTooltipText(hint);
                            } else {
                                // Retries the whole calculation once the guide root has been laid
                                // out.
                                subject.addOnLayoutChangeListener(
                                        new PositionTooltipOnLayout(
                                                TooltipController.this, key, hint, view));
                            }
                        }
                    });
        } else if (keyboardView.isKeyboardShown()) {
            // The keyboard is laid out and shown, so the highlight can be placed now if the guide
            // root is also ready.
            View subject = view.getRootView();

            if (subject.isLaidOut() && !subject.isLayoutRequested()) {
                if (keyboardView.isKeyboardShown()) {
                    int[] coordinates = new int[2];
                    keyboardView.getLocationOnScreen(coordinates);

                    int keyboardX = coordinates[0];
                    int keyboardY = coordinates[1];

                    int keyLeft = key.getLeft() + keyboardX;
                    int keyTop = key.getTop() + keyboardY;

                    int keyRight = keyLeft + key.getWidth();
                    int keyBottom = keyTop + key.getHeight();

                    int subjectCoordinates[] = new int[2];
                    subject.getLocationOnScreen(subjectCoordinates);

                    int subjectLeft = subjectCoordinates[0];
                    int subjectTop = subjectCoordinates[1];

                    Region finalRegion =
                            new Region(
                                    keyLeft - subjectLeft,
                                    keyTop - subjectTop,
                                    keyRight - subjectLeft,
                                    keyBottom - subjectTop);
                    highlightRegion = finalRegion;

                    int animationId;
                    if (key.getWidth() > key.getHeight()) {
                        animationId =
                                hint.getKeyHintType().isForHome()
                                        ? KeyboardTheme.getLotties().getKeyHighlightWideForHome()
                                        : KeyboardTheme.getLotties().getKeyHighlightWide();
                    } else {
                        animationId =
                                hint.getKeyHintType().isForHome()
                                        ? KeyboardTheme.getLotties().getKeyHighlightForHome()
                                        : KeyboardTheme.getLotties().getKeyHighlight();
                    }

                    Rect regionBounds = finalRegion.getBounds();

                    ViewGroup.LayoutParams layoutParams = view.getAnimationView().getLayoutParams();
                    layoutParams.width = (int) (regionBounds.width() + arrowPadding * 2);
                    layoutParams.height = (int) (regionBounds.height() + arrowPadding * 2);
                    view.getAnimationView().setLayoutParams(layoutParams);
                    view.getAnimationView().setAnimation(animationId);
                    view.getAnimationView().playAnimation();
                    view.getAnimationView().setX(regionBounds.left - arrowPadding);
                    view.getAnimationView().setY(regionBounds.top - arrowPadding);
                    view.getAnimationView().setVisibility(View.VISIBLE);

                    showTooltipText(hint);
                }
            } else {
                // The guide root is not measured yet, so the highlight is placed on the root's
                // next layout.
                subject.addOnLayoutChangeListener(
                        new PositionTooltipOnLayout(this, key, hint, view));
            }
        }
        // Runs on every route, including the deferred ones, and uses whatever highlightRegion is
        // stored at that moment.
        showTooltipText(hint);
    }

    /**
     * One-shot listener on the guide root that repeats positionGuide's highlight math after the
     * root has been laid out. It then places the text through showTooltipText.
     */
    public static final class PositionTooltipOnLayout implements View.OnLayoutChangeListener {

        final TooltipController tooltip;
        final HighlightKey hint;
        final Key key;
        final GuideViewBinding view;

        public PositionTooltipOnLayout(
                TooltipController tooltip, Key key, HighlightKey hint, GuideViewBinding view) {
            this.tooltip = tooltip;
            this.key = key;
            this.hint = hint;
            this.view = view;
        }

        @Override
        public void onLayoutChange(
                View v,
                int left,
                int top,
                int right,
                int bottom,
                int oldLeft,
                int oldTop,
                int oldRight,
                int oldBottom) {
            // Detaches first, so later layouts of the root do not move the highlight again.
            v.removeOnLayoutChangeListener(this);
            if (!tooltip.keyboardView.isKeyboardShown()) return;
            int[] coordinates = new int[2];
            tooltip.keyboardView.getLocationOnScreen(coordinates);

            int keyboardX = coordinates[0];
            int keyboardY = coordinates[1];

            int keyLeft = key.getLeft() + keyboardX;
            int keyTop = key.getTop() + keyboardY;

            int keyRight = keyLeft + key.getWidth();
            int keyBottom = keyTop + key.getHeight();

            int subjectCoordinates[] = new int[2];
            // v is the guide root this listener was registered on, so its screen origin is the
            // reference point for the region.
            v.getLocationOnScreen(subjectCoordinates);

            int subjectLeft = subjectCoordinates[0];
            int subjectTop = subjectCoordinates[1];

            Region finalRegion =
                    new Region(
                            keyLeft - subjectLeft,
                            keyTop - subjectTop,
                            keyRight - subjectLeft,
                            keyBottom - subjectTop);
            // Writes the owning controller's region, so showTooltipText and buildTouchRegion see
            // these bounds.
            tooltip.highlightRegion = finalRegion;

            int animationId;
            if (key.getWidth() > key.getHeight()) {
                animationId =
                        hint.getKeyHintType().isForHome()
                                ? KeyboardTheme.getLotties().getKeyHighlightWideForHome()
                                : KeyboardTheme.getLotties().getKeyHighlightWide();
            } else {
                animationId =
                        hint.getKeyHintType().isForHome()
                                ? KeyboardTheme.getLotties().getKeyHighlightForHome()
                                : KeyboardTheme.getLotties().getKeyHighlight();
            }

            Rect regionBounds = finalRegion.getBounds();

            ViewGroup.LayoutParams layoutParams = view.getAnimationView().getLayoutParams();
            layoutParams.width = (int) (regionBounds.width() + tooltip.arrowPadding * 2);
            layoutParams.height = (int) (regionBounds.height() + tooltip.arrowPadding * 2);
            view.getAnimationView().setLayoutParams(layoutParams);
            view.getAnimationView().setAnimation(animationId);
            view.getAnimationView().playAnimation();
            view.getAnimationView().setX(regionBounds.left - tooltip.arrowPadding);
            view.getAnimationView().setY(regionBounds.top - tooltip.arrowPadding);
            view.getAnimationView().setVisibility(View.VISIBLE);

            tooltip.showTooltipText(hint);
        }
    }

    /**
     * Places the arrow and bubble above highlightRegion, with the same defer-until-laid-out steps
     * as positionGuide. When the hint has no text, only the bubbles are hidden and the highlight
     * animation stays visible.
     */
    private void showTooltipText(HighlightKey hint) {
        GuideViewBinding view = selectGuide(hint);

        if (TextUtils.isEmpty(hint.getTooltipText())) {
            hideBubbles();
            return;
        }

        // The keyboard is not laid out or has a layout pending, so placement waits for its next
        // layout.
        if (!(keyboardView.isLaidOut() && !keyboardView.isLayoutRequested())) {
            keyboardView.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View v,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            // Removes itself first, so the listener runs only once.
                            v.removeOnLayoutChangeListener(this);
                            if (!keyboardView.isKeyboardShown()) return;
                            View subject = view.getRootView();
                            // The guide root must be measured before the arrow's size is read;
                            // otherwise ShowTooltipTextOnLayout retries on the root's layout.
                            if (subject.isLaidOut() && !subject.isLayoutRequested()) {
                                if (!keyboardView.isKeyboardShown()) return;
                                // Binds the text before the title's layout state is checked, so a
                                // text change that requests a new title layout makes the bubble
                                // wait for it.
                                bindTooltipText(view, hint);
                                Region subjectRegion = highlightRegion;
                                Rect regionBounds = subjectRegion.getBounds();

                                // Centres the arrow over the key. With a region from 100 to 180
                                // and a 24px-wide arrow, the key centre is 140 and the arrow's X
                                // is 128.
                                int xPosition =
                                        (int)
                                                (regionBounds.right
                                                        - (regionBounds.width() / 2f)
                                                        - view.getArrowView().getWidth() / 2f);
                                view.getArrowView().setX(xPosition);
                                // Lifts the arrow above the key by its own height plus
                                // arrowPadding; with a top of 250, a height of 20 and a padding of
                                // 6, Y is 224.
                                view.getArrowView()
                                        .setY(
                                                regionBounds.top
                                                        - view.getArrowView().getHeight()
                                                        - arrowPadding);

                                View titleView = view.getTitleView();
                                // The bubble's size depends on the title, so the bubble waits for
                                // the title's layout through ShowCloseOnLayout if needed.
                                if (titleView.isLaidOut() && !titleView.isLayoutRequested()) {
                                    if (!keyboardView.isKeyboardShown()) return;
                                    // The bubble's bottom edge meets the arrow's top edge.
                                    view.getBubbleView()
                                            .setY(
                                                    view.getArrowView().getY()
                                                            - view.getBubbleView().getHeight());
                                    // Starts the bubble a quarter of its width left of the arrow
                                    // and clamps only the left edge. A 400px bubble with xPosition
                                    // 128 lands at 28, and a 600px bubble would land at -22, so it
                                    // is set to 0.
                                    view.getBubbleView()
                                            .setX(
                                                    (float)
                                                            Math.max(
                                                                    (int)
                                                                            (xPosition
                                                                                    - (view
                                                                                                    .getBubbleView()
                                                                                                    .getWidth()
                                                                                            * 0.25)),
                                                                    0));
                                    view.getBubbleView().setVisibility(View.VISIBLE);
                                    view.getArrowView().setVisibility(View.VISIBLE);
                                    // GONE removes the close button from the bubble's layout for
                                    // hint types that have no close button.
                                    if (view.getCloseButton() != null) {
                                        view.getCloseButton()
                                                .setVisibility(
                                                        hint.getKeyHintType().showCloseButton()
                                                                ? View.VISIBLE
                                                                : View.GONE);
                                    }
                                    if (view.getCheckIcon() != null) {
                                        view.getCheckIcon()
                                                .setVisibility(
                                                        hint.getKeyHintType().showCheckIndicator()
                                                                ? View.VISIBLE
                                                                : View.GONE);
                                    }
                                } else {
                                    titleView.addOnLayoutChangeListener(
                                            new ShowCloseOnLayout(
                                                    TooltipController.this, view, xPosition, hint));
                                }
                            } else {
                                subject.addOnLayoutChangeListener(
                                        new ShowTooltipTextOnLayout(
                                                TooltipController.this, view, hint));
                            }
                        }
                    });
        } else {
            // On the immediate route the keyboard still has to be on screen, or nothing is placed.
            if (!keyboardView.isKeyboardShown()) return;
            View subject = view.getRootView();
            if (subject.isLaidOut() && !subject.isLayoutRequested()) {
                if (!keyboardView.isKeyboardShown()) return;
                bindTooltipText(view, hint);
                Region subjectRegion = highlightRegion;
                Rect regionBounds = subjectRegion.getBounds();

                int xPosition =
                        (int)
                                (regionBounds.right
                                        - (regionBounds.width() / 2f)
                                        - view.getArrowView().getWidth() / 2f);
                view.getArrowView().setX(xPosition);
                view.getArrowView()
                        .setY(
                                regionBounds.top
                                        - view.getArrowView().getHeight()
                                        - arrowPadding);

                View titleView = view.getTitleView();
                if (titleView.isLaidOut() && !titleView.isLayoutRequested()) {
                    if (!keyboardView.isKeyboardShown()) return;
                    view.getBubbleView()
                            .setY(view.getArrowView().getY() - view.getBubbleView().getHeight());
                    view.getBubbleView()
                            .setX(
                                    (float)
                                            Math.max(
                                                    (int)
                                                            (xPosition
                                                                    - (view.getBubbleView().getWidth()
                                                                            * 0.25)),
                                                    0));
                    view.getBubbleView().setVisibility(View.VISIBLE);
                    view.getArrowView().setVisibility(View.VISIBLE);
                    if (view.getCloseButton() != null) {
                        view.getCloseButton()
                                .setVisibility(hint.getKeyHintType().showCloseButton() ? View.VISIBLE : View.GONE);
                    }
                    if (view.getCheckIcon() != null) {
                        view.getCheckIcon()
                                .setVisibility(
                                        hint.getKeyHintType().showCheckIndicator() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // The title is not measured yet, so the arrow position found here is passed on
                    // and the bubble is placed after the title's layout.
                    titleView.addOnLayoutChangeListener(
                            new ShowCloseOnLayout(this, view, xPosition, hint));
                }
            } else {
                // The guide root is not measured yet, so the arrow and bubble are both placed
                // after the root's next layout.
                subject.addOnLayoutChangeListener(new ShowTooltipTextOnLayout(this, view, hint));
            }
        }
    }

    /**
     * Last stage of text placement. It runs once after the title's layout, when the arrow is
     * already positioned and xPosition is known, and then sets the bubble's position and the
     * visibility of the arrow, bubble, close button and check icon.
     */
    public static final class ShowCloseOnLayout implements View.OnLayoutChangeListener {

        final TooltipController tooltip;

        final HighlightKey hint;

        final GuideViewBinding view;

        /**
         * The arrow's X, calculated by the caller; the bubble is offset from it.
         */
        final int xPosition;

        public ShowCloseOnLayout(
                TooltipController tooltip, GuideViewBinding view, int xPosition, HighlightKey hint) {
            this.tooltip = tooltip;
            this.view = view;
            this.xPosition = xPosition;
            this.hint = hint;
        }

        @Override
        public void onLayoutChange(
                View v,
                int left,
                int top,
                int right,
                int bottom,
                int oldLeft,
                int oldTop,
                int oldRight,
                int oldBottom) {
            // Detaches first, so the bubble is placed once per request.
            v.removeOnLayoutChangeListener(this);
            if (!tooltip.keyboardView.isKeyboardShown()) return;
            view.getBubbleView()
                    .setY(view.getArrowView().getY() - view.getBubbleView().getHeight());
            view.getBubbleView()
                    .setX((float) Math.max((int) (xPosition - (view.getBubbleView().getWidth() * 0.25)), 0));
            view.getBubbleView().setVisibility(View.VISIBLE);
            view.getArrowView().setVisibility(View.VISIBLE);
            if (view.getCloseButton() != null) {
                view.getCloseButton()
                        .setVisibility(
                                hint.getKeyHintType().showCloseButton() ? View.VISIBLE : View.GONE);
            }
            if (view.getCheckIcon() != null) {
                view.getCheckIcon()
                        .setVisibility(
                                hint.getKeyHintType().showCheckIndicator() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * One-shot listener on the guide root for when the root was not measured at text-placement
     * time. It binds the text, places the arrow from tooltip.highlightRegion, then either places
     * the bubble or defers to ShowCloseOnLayout.
     */
    public static final class ShowTooltipTextOnLayout implements View.OnLayoutChangeListener {

        final TooltipController tooltip;
        final HighlightKey hint;
        final GuideViewBinding view;

        public ShowTooltipTextOnLayout(
                TooltipController tooltip, GuideViewBinding view, HighlightKey hint) {
            this.tooltip = tooltip;
            this.view = view;
            this.hint = hint;
        }

        @Override
        public void onLayoutChange(
                View v,
                int left,
                int top,
                int right,
                int bottom,
                int oldLeft,
                int oldTop,
                int oldRight,
                int oldBottom) {
            // Detaches first, so later root layouts do not reposition the text.
            v.removeOnLayoutChangeListener(this);
            if (!tooltip.keyboardView.isKeyboardShown()) return;
            tooltip.bindTooltipText(view, hint);
            // Relies on a region already written by a highlight pass.
            Region subjectRegion = tooltip.highlightRegion;
            Rect regionBounds = subjectRegion.getBounds();

            int xPosition =
                    (int)
                            (regionBounds.right
                                    - (regionBounds.width() / 2f)
                                    - view.getArrowView().getWidth() / 2f);
            view.getArrowView().setX(xPosition);
            view.getArrowView()
                    .setY(
                            regionBounds.top
                                    - view.getArrowView().getHeight()
                                    - tooltip.arrowPadding);

            View titleView = view.getTitleView();
            if (titleView.isLaidOut() && !titleView.isLayoutRequested()) {
                if (!tooltip.keyboardView.isKeyboardShown()) return;
                view.getBubbleView()
                        .setY(view.getArrowView().getY() - view.getBubbleView().getHeight());
                view.getBubbleView()
                        .setX((float) Math.max((int) (xPosition - (view.getBubbleView().getWidth() * 0.25)), 0));
                view.getBubbleView().setVisibility(View.VISIBLE);
                view.getArrowView().setVisibility(View.VISIBLE);
                if (view.getCloseButton() != null) {
                    view.getCloseButton()
                            .setVisibility(
                                    hint.getKeyHintType().showCloseButton() ? View.VISIBLE : View.GONE);
                }
                if (view.getCheckIcon() != null) {
                    view.getCheckIcon()
                            .setVisibility(
                                    hint.getKeyHintType().showCheckIndicator() ? View.VISIBLE : View.GONE);
                }
            } else {
                // The title still needs a layout pass, so the bubble is placed when the title is
                // laid out.
                titleView.addOnLayoutChangeListener(
                        new ShowCloseOnLayout(tooltip, view, xPosition, hint));
            }
        }
    }

    /**
     * Returns null when there is no keyboard, the keyboard view is not VISIBLE, or there is no
     * hint. A non-negative code is looked up as a character, upper case first, so 97 ('a') finds
     * the 'A' key when there is one and the 'a' key otherwise. A negative code is looked up
     * unchanged as a special key code.
     */
    private Key findTooltipKey(HighlightKey currentTip) {
        Keyboard keyboard = keyboardView.getKeyboard();
        if (keyboard == null) return null;
        if (keyboardView.getVisibility() != View.VISIBLE) return null;
        if (currentTip == null) return null;

        int code = currentTip.getCodePoint();
        if (code >= 0) {
            // Prefer the upper-case key, fall back to the lower-case one
            if (keyboard.getKey((char) Character.toUpperCase((char) code)) != null) {
                return keyboard.getKey((char) Character.toUpperCase((char) code));
            } else {
                return keyboard.getKey((char) Character.toLowerCase((char) code));
            }
        } else {
            return keyboard.getKey(code);
        }
    }

    /**
     * Sets both guide containers to GONE, then sets the children of each existing binding to
     * INVISIBLE.
     */
    private void hideAll() {
        if (defaultGuideView != null) defaultGuideView.setVisibility(View.GONE);
        if (homeGuideView != null) homeGuideView.setVisibility(View.GONE);
        if (defaultGuide != null) defaultGuide.hideAll();
        if (homeGuide != null) homeGuide.hideAll();
        hideBubbles();
    }

    /**
     * Hides only the text parts of whichever bindings exist.
     */
    private void hideBubbles() {
        if (defaultGuide != null) {
            defaultGuide.hideBubbles();
        }
        if (homeGuide != null) {
            homeGuide.hideBubbles();
        }
    }

    /**
     * Returns the home or default binding depending on the hint type, inflating the matching lazy
     * view if needed and making it visible as a side effect.
     */
    private GuideViewBinding selectGuide(HighlightKey hint) {
        if (hint.getKeyHintType().isForHome()) {
            LazyView view = homeGuideView;
            view.inflate(View.class);
            view.setVisibility(View.VISIBLE);
            return homeGuide;
        } else {
            LazyView view = defaultGuideView;
            view.inflate(View.class);
            view.setVisibility(View.VISIBLE);
            return defaultGuide;
        }
    }

    /**
     * Shows a highlight with no text, so showTooltipText only hides the bubbles.
     */
    public void showTooltip(int codePoint, KeyHintType keyHintType) {
        setTooltipAndRefresh(codePoint, keyHintType, null);
    }

    /**
     * Clears any tooltip when the keyboard is not visible; that check runs first, so a bad code
     * point only throws while the keyboard is visible. Any code point other than -16 throws.
     */
    public void showTooltipWithText(int codePoint, CharSequence text, KeyHintType keyHintType) {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            clearTooltip();
            return;
        }
        if (codePoint != -16) {
            throw new IllegalArgumentException(
                    "Invalid codepoint: show tooltip method can only be called for native codepoint");
        }
        setTooltipAndRefresh(codePoint, keyHintType, text);
    }

    /**
     * A null keyHintType throws from requireNonNull before currentTooltip changes.
     */
    private void setTooltipAndRefresh(int codePoint, KeyHintType keyHintType, CharSequence text) {
        // Only hide the tooltip if the keyboardView is not visible.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            currentTooltip = new HighlightKey(codePoint, requireNonNull(keyHintType), text);
            updateTooltip();
        } else {
            clearTooltip();
        }
    }

    /**
     * Reads the old hint before clearing it, so the listener is told which hint type was
     * dismissed; nothing is dispatched when there was no hint. Returns Unit so it can serve as a
     * Kotlin Function0.
     */
    private static Unit clearAndNotify(TooltipController self, HighlightListener highlightListener) {
        HighlightKey oldTooltip = self.currentTooltip;
        self.clearTooltip();
        if (oldTooltip != null) {
            highlightListener.dispatchHint(oldTooltip.getKeyHintType());
        }
        return Unit.INSTANCE;
    }

    /**
     * Called with the root of the inflated default guide; it adapts the Kotlin close callback to a
     * VoidAction for the binding.
     */
    private static void initDefaultGuide(
            TooltipController self, Function0<Unit> dispatchClose, View root) {
        self.defaultGuide = new GuideViewBinding(requireNonNull(root), dispatchClose::invoke);
    }

    /**
     * Same as initDefaultGuide, but it fills homeGuide.
     */
    private static void initHomeGuide(
            TooltipController self, Function0<Unit> dispatchClose, View root) {
        self.homeGuide = new GuideViewBinding(requireNonNull(root), dispatchClose::invoke);
    }

    /**
     * Builds a screen-coordinate region from the guide's interactive parts: the close button while
     * the bubble is visible, the arrow, and the key area inside the highlight animation. Returns
     * null with no tooltip, no stored region or no visible guide, and returns an empty region when
     * none of those parts is visible.
     */
    public Region buildTouchRegion() {
        if (currentTooltip == null) return null;
        Region highlightRegion = this.highlightRegion;
        if (highlightRegion == null) return null;

        GuideViewBinding subject = defaultGuide;

        // These locals hold the lazy container views and hide the fields of the same names;
        // defaultGuide here is a View, not the binding.
        View homeGuideView = this.homeGuideView;
        View defaultGuide = defaultGuideView;

        // The default guide is checked first, and the home guide is used only when the default
        // guide is not visible.
        if (defaultGuide != null && defaultGuide.getVisibility() == View.VISIBLE) {
            subject = this.defaultGuide;
        } else {
            if (homeGuideView != null && homeGuideView.getVisibility() == View.VISIBLE) {
                subject = this.homeGuide;
            } else {
                subject = null;
            }
        }

        if (subject == null) return null;

        Region region = new Region();

        View closeButton = subject.getCloseButton();

        if (subject.getBubbleView().getVisibility() == View.VISIBLE && closeButton != null) {
            int coordinates[] = new int[2];

            closeButton.getLocationOnScreen(coordinates);

            int closeLeft = coordinates[0];
            int closeTop = coordinates[1];
            int closeRight = closeLeft + closeButton.getWidth();
            int closeBottom = closeTop + closeButton.getHeight();

            Rect bounds = new Rect();
            bounds.set(closeLeft, closeTop, closeRight, closeBottom);
            region.op(bounds, Region.Op.UNION);
        }
        if (subject.getArrowView().getVisibility() == View.VISIBLE) {
            int coordinates[] = new int[2];

            subject.getArrowView().getLocationOnScreen(coordinates);

            int closeLeft = coordinates[0];
            int closeTop = coordinates[1];
            int closeRight = closeLeft + subject.getArrowView().getWidth();
            int closeBottom = closeTop + subject.getArrowView().getHeight();

            Rect bounds = new Rect();
            bounds.set(closeLeft, closeTop, closeRight, closeBottom);
            region.op(bounds, Region.Op.UNION);
        }
        if (subject.getAnimationView().getVisibility() == View.VISIBLE) {
            int coordinates[] = new int[2];
            subject.getAnimationView().getLocationOnScreen(coordinates);

            // The animation extends arrowPadding beyond the key on each side, so the offset gets
            // back to the key itself. An animation at (94,1244) with a padding of 6 and an 80x120
            // region gives (100,1250)-(180,1370).
            int regionLeft = coordinates[0] + (int) arrowPadding;
            int regionTop = coordinates[1] + (int) arrowPadding;
            int regionRight = regionLeft + highlightRegion.getBounds().width();
            int regionBottom = regionTop + highlightRegion.getBounds().height();

            Rect bounds = new Rect();
            bounds.set(regionLeft, regionTop, regionRight, regionBottom);
            region.op(bounds, Region.Op.UNION);
        }
        return region;
    }

    /**
     * Dropping the hint makes updateTooltip hide both guides; highlightRegion keeps its last
     * value.
     */
    public void clearTooltip() {
        currentTooltip = null;
        updateTooltip();
    }

    public boolean hasPendingTooltip() {
        return currentTooltip != null;
    }

    /**
     * Clears the tooltip only if it is showing the given type, so dismissing another type does
     * nothing.
     */
    public void dismissKeyHint(KeyHintManager.KeyHintType keyHintType) {
        HighlightKey hint = currentTooltip;
        if (hint != null && hint.getKeyHintType() == keyHintType) clearTooltip();
    }

    /**
     * Must run before any tooltip is shown. It stores both lazy guide views, registers listeners
     * that create their bindings with one shared close action, and routes touches on the guide
     * overlay to onOutsideTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindInputView(InputViewBinding inputViewBinding, HighlightListener highlightListener) {
        Function0<Unit> dispatchClose = () -> clearAndNotify(this, highlightListener);
        this.defaultGuideView = inputViewBinding.lazyDefaultGuide;
        defaultGuideView.addListener(View.class, view -> initDefaultGuide(this, dispatchClose, view));
        this.homeGuideView = inputViewBinding.lazyHomeGuide;
        homeGuideView.addListener(View.class, view -> initHomeGuide(this, dispatchClose, view));
        inputViewBinding
                .guideTouchOverlay
                .setOnTouchListener(
                        (v, event) -> onOutsideTouch(this, highlightListener, v, event));
    }

    /**
     * Returns true to consume a touch on the overlay and false to let it through. Touches pass
     * through when the keyboard view is not shown or the touch falls inside the listener's region.
     * A blocking listener consumes the rest; otherwise the current hint type decides.
     */
    private static boolean onOutsideTouch(
            TooltipController self, HighlightListener highlightListener, View view, MotionEvent event) {

        if (!self.keyboardView.isShown()) return false;

        Region touchRegion = new Region();

        // The listener's region is copied into a fresh Region, so the union does not modify the
        // listener's object.
        Region highlightRegion = highlightListener.getRegion();
        if (highlightRegion != null) touchRegion.op(highlightRegion, Region.Op.UNION);

        // Raw coordinates are screen coordinates, matching the screen-space regions built
        // elsewhere, such as by buildTouchRegion.
        if (touchRegion.contains((int) event.getRawX(), (int) event.getRawY())) {
            return false;
        }
        // swallow touch (don't propagate event below)
        if (highlightListener.isBlocking()) return true;
        HighlightKey hint = self.currentTooltip;
        KeyHintType type = hint == null ? null : hint.getKeyHintType();
        // With no tooltip, a touch outside the region is not consumed.
        if (type == null) return false;
        switch (type) {
            // Reports the home selector hint to the listener and lets the touch through.
            case HOME_INPUT_LAYOUT_SELECTOR:
                highlightListener.dispatchHint(KeyHintManager.KeyHintType.HOME_INPUT_LAYOUT_SELECTOR);
                return false;
            case CHAT_BOT:
                return false;
            // Every other hint type consumes touches outside the region.
            default:
                return true;
        }
    }

}

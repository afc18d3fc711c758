package keyboard.preview;

import app.common.IntPairArrays;
import com.ixtebex.keyboard.layout.builder.utils.LayoutUtils;
import app.res.Raws;

import keyboard.cache.DrawableProvider;
import keyboard.key.style.Key;
import keyboard.key.style.KeyStyle;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.ixtebex.keyboard.layout.preview.KeyPreviewView;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Manages the recycling and layout of key preview views.
 * Responsible for creating, reusing, and disposing preview views
 * for keys in the software keyboard.
 */
public final class KeyPreviewManager {

    /** Cache of recycled preview views ready for reuse. */
    private final ArrayDeque<KeyPreviewView> recycledViews = new ArrayDeque<>();

    /** Mapping of currently active previews by their key. */
    private final HashMap<Key, KeyPreviewView> activeViews = new HashMap<>();

    /** Layout strategy for positioning previews. */
    private final PreviewLayout layout;

    /**
     * Constructs the manager with a reference to the preview layout.
     * @param layout the layout strategy to position previews relative to key bounds
     */
    public KeyPreviewManager(PreviewLayout layout) {
        this.layout = layout;
    }

    /**
     * Lays out the preview view above the given key.
     * Responsible for calculating position and size.
     */
    private void layoutPreview(
            Key key,
            KeyPreviewView preview,
            DrawableProvider drawableProvider,
            KeyStyle keyStyle,
            int winWidth,
            int[] offset,
            boolean reverseColor) {

        preview.bindKey(key, drawableProvider, keyStyle, reverseColor);

        // Measured for its content, yet the final size below comes from KeyPreviewSizes, not from
        // this measurement.
        preview.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int previewWidth = KeyPreviewSizes.getRightLimit();
        final int previewHeight = KeyPreviewSizes.getBottomLimit();
        // The argument order is height, then width.
        layout.setSize(previewHeight, previewWidth);

        // Centres the preview over the key's inner area. Example: innerLeft 100, innerWidth 80,
        // previewWidth 104 and x offset 0 give 100 - 12 = 88.
        final int pos =
                key.getInnerLeft() - (previewWidth - key.getInnerWidth()) / 2 + IntPairArrays.getFirst(offset);
        final int keyTop = key.getTop() - previewHeight;

        var actualLeft = pos;
        // Keeps the preview inside 0 to winWidth - previewWidth, so it does not overhang either
        // screen edge.
        if (actualLeft < 0) {
            actualLeft = 0;
        } else if (actualLeft > (winWidth - previewWidth)) {
            actualLeft = winWidth - previewWidth;
        }

        preview.setPreviewBackground(key.getActionId() != 0);

        LayoutUtils.layoutView(
                preview,
                actualLeft,
                keyTop - layout.baseOffset + IntPairArrays.getSecond(offset),
                previewWidth,
                previewHeight);

        // Scaling and rotation pivot on the bottom centre, the edge nearest the key.
        preview.setPivotX((float) previewWidth / 2);
        preview.setPivotY(previewHeight);
    }

    /**
     * Dismisses the preview for a given key by removing it from the active set,
     * resetting its state, and placing it back into the reuse pool.
     */
    public void dismiss(Key key) {
        // A null key, or a key with no active preview, is a no-op.
        if (key == null) {
            return;
        }

        // Retrieve the matching view, ensure key is matched to non-null view
        KeyPreviewView view = activeViews.get(key);
        if(view == null) {
            return;
        }

        // Reset any installed Animator for this view
        final Object animator = view.getTag();
        // Removed before cancelling, so a listener that calls dismiss again for this key finds
        // nothing and cannot pool the view twice.
        activeViews.remove(key);
        if (animator instanceof Animator) {
            ((Animator) animator).cancel();
        }

        // Clears the tag so a later dismiss does not cancel a stale animator.
        view.setTag(null);
        // The view stays a child of its parent; it is only hidden until reused.
        view.setVisibility(View.INVISIBLE); // Hide view immediately
        recycledViews.add(view); // Return to pool for reuse
    }

    /// Obtain a view from the recycled set or create/inflate a new view.
    public KeyPreviewView obtainView(Key key, ViewGroup parent) {
        // First check for a view associated with the key-- this ensures the same view is used for
        // this key.
        KeyPreviewView view = activeViews.remove(key);
        // The entry is removed here, so the caller must re-register the view through
        // addActiveView, as showPreview does.
        if (view != null) {
            return view;
        }

        // Attempt to reuse a recycled view before inflating a new one
        view = recycledViews.poll();
        // A pooled view keeps the parent it was first added to; parent is only used when
        // inflating.
        if (view != null) {
            return view;
        }

        // Inflate a new preview view and add to parent layout
        view = (KeyPreviewView) View.inflate(parent.getContext(), Raws.key_preview, null);
        parent.addView(
                view,
                LayoutUtils.createLayoutParams(
                        parent, 0, 0));
        return view;
    }

    /**
     * Shows the preview for a given key. Reuses views from the cache if possible.
     * Otherwise inflates a new one and adds it to the parent layout.
     */
    public void showPreview(
            Key key,
            DrawableProvider drawableProvider,
            KeyStyle keyStyle,
            int winWidth,
            int[] offset,
            ViewGroup parent,
            boolean reverseColor) {

        // Create or retrieve a preview view for the key
        KeyPreviewView view = obtainView(key, parent);

        // Position the view above the key
        layoutPreview(key, view, drawableProvider, keyStyle, winWidth, offset, reverseColor);

        // Track this view as active for this key
        addActiveView(key, view);

    }

    /// Track an active preview view for a given key.
    void addActiveView(Key key, KeyPreviewView view) {
        // Replaces any view already stored for this key.
        view.setVisibility(View.VISIBLE);
        activeViews.put(key, view);
    }
}

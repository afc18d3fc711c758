package ja.burhanrashid52.photoeditor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of one sticker: taps go to the {@link GestureListener}, one finger moves the
 * sticker (while moving is enabled), two fingers scale and rotate it.
 */
class MultiTouchListener implements View.OnTouchListener {

    /** Taps on the sticker. */
    interface GestureListener {
        void onSingleTap();

        void onDoubleTap();
    }

    /**
     * A pinch can neither shrink a sticker below a tenth of its size nor grow it past ten times.
     */
    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10.0f;

    private final View parentView;
    private final PhotoEditorView photoEditorView;
    private final ImageView photoEditImageView;
    private final OnPhotoEditorListener onPhotoEditorListener;
    private final GestureDetector gestureDetector;
    private GestureListener gestureListener;
    private boolean moveEnabled = true;

    private float lastX;
    private float lastY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean multiTouch;

    MultiTouchListener(View parentView, PhotoEditorView photoEditorView, ImageView photoEditImageView,
            OnPhotoEditorListener onPhotoEditorListener) {
        this.parentView = parentView;
        this.photoEditorView = photoEditorView;
        this.photoEditImageView = photoEditImageView;
        this.onPhotoEditorListener = onPhotoEditorListener;
        this.gestureDetector = new GestureDetector(photoEditorView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (gestureListener != null) {
                            gestureListener.onSingleTap();
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (gestureListener != null) {
                            gestureListener.onDoubleTap();
                        }
                        return true;
                    }
                });
    }

    void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    void setMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    /**
     * Keeps the handles of a scaled sticker (delete, flip, rotate, scale and the border) at their
     * own size: they are scaled by the inverse of the sticker's scale.
     */
    static void updateView(View view) {
        // A zero scale would divide by zero, so the handles then keep their normal size. At
        // sticker scale 2 the handles get 0.5.
        float scale = view.getScaleX() == 0f ? 1f : 1f / view.getScaleX();
        int[] handleIds = {ViewIds.deleteButtonId, ViewIds.flipButtonId, ViewIds.rotateButtonId,
                ViewIds.scaleButtonId};
        for (int id : handleIds) {
            View handle = view.findViewById(id);
            if (handle != null) {
                handle.setScaleX(scale);
                handle.setScaleY(scale);
            }
        }
    }

    private ViewType viewTypeOf(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewType ? (ViewType) tag : null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event goes to the detector first, so taps are recognised even though the switch
        // below consumes all events.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger.
                // Its own coordinates would shift with every translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                multiTouch = false;
                view.bringToFront();
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStartViewChange(viewTypeOf(view));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. The start values are kept so that later
                // moves apply relative to them, not step by step.
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    startSpan = span(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2) {
                    // A start span of 0 (both fingers on one point) would divide by zero, so
                    // scaling is skipped and only rotation applies.
                    if (startSpan > 0f) {
                        float scale = startScale * span(event) / startSpan;
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(event) - startAngle);
                    updateView(view);
                } else if (!multiTouch && moveEnabled) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStopViewChange(viewTypeOf(view));
                }
                break;
            default:
                break;
        }
        // The event is always consumed, so the whole gesture stays with this sticker.
        return true;
    }

    /**
     * Reads pointer indices 0 and 1, so callers must make sure at least two pointers are down.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}

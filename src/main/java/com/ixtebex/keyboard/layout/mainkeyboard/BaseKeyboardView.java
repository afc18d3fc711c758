package com.ixtebex.keyboard.layout.mainkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.hints.KeyHintManager;
import app.keyboard.theme.KeyboardTheme;

import keyboard.key.style.Key;

/**
 * A view that draws the keys of a Keyboard: a rounded background per key, its label centred, and
 * a hint bubble over one key when a hint is shown.
 */
public abstract class BaseKeyboardView extends View {

    /** What the view reports to its host about gestures, touch area and hints. */
    public interface Listener {
        void onMovementChanged(boolean isMoving);

        /** The area that must keep receiving touches (for example a highlighted key), or null. */
        Region getTouchRegion();

        void onDismiss();

        void onKeyHintDismissed(KeyHintManager.KeyHintType keyHint);
    }

    protected Keyboard keyboard;
    protected Listener viewListener;
    /**
     * One paint each for key fills, labels and the hint bubble, kept across draws; onDraw sets
     * their colours every time.
     */
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF keyRect = new RectF();
    private final float keyRadius;
    private final float keyGap;
    private Key pressedKey;
    private Key hintKey;
    private String hintMessage;
    private KeyHintManager.KeyHintType hintType;

    protected BaseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The keys are drawn in the colours of the theme this view is made in (the home page's previews too).
        KeyboardTheme.INSTANCE.loadTheme(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // These are pixel sizes. At density 2.5 the corners are 15 px and each key is inset 7.5 px
        // on every side.
        keyRadius = 6 * density;
        keyGap = 3 * density;
        keyPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        // The pressed key belongs to the old keyboard, so it is dropped. No key of the new one is
        // drawn pressed until a touch presses one.
        pressedKey = null;
        // Layout is needed as well as a redraw, because the measured height follows the keyboard's
        // height.
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setListener(Listener listener) {
        this.viewListener = listener;
    }

    /** Redraws every key. */
    public void invalidateAllKeys() {
        invalidate();
    }

    /** Reloads what the keys show and redraws them. */
    public void refresh() {
        invalidateAllKeys();
    }

    protected void setPressedKey(Key key) {
        // Redraws only when the pressed key changes, so moves within one key cost no draw.
        if (pressedKey != key) {
            pressedKey = key;
            invalidate();
        }
    }

    public Key getKeyByCode(int code) {
        return keyboard == null ? null : keyboard.getKey(code);
    }

    // ----- hints -----

    public void showHint(int keyCode, String message, KeyHintManager.KeyHintType type) {
        // This is null when no key has this code. The bubble is then not drawn, while
        // isHintVisible still reports true because the message is set.
        hintKey = getKeyByCode(keyCode);
        hintMessage = message;
        hintType = type;
        invalidate();
    }

    public void hideHint() {
        if (hintKey != null || hintMessage != null) {
            hintKey = null;
            hintMessage = null;
            hintType = null;
            invalidate();
        }
    }

    /** Hides the hint if it is of the given type, and tells the listener. */
    public void dismissHint(KeyHintManager.KeyHintType type) {
        // A hint of another type, or no hint, is left showing, and the listener is not told.
        if (hintType != null && hintType == type) {
            hideHint();
            if (viewListener != null) {
                viewListener.onKeyHintDismissed(type);
            }
        }
    }

    public boolean isHintVisible() {
        return hintMessage != null;
    }

    /** The area of the key the hint points at, in window coordinates, or null without a hint. */
    public Region getKeyHighlightRegion() {
        if (hintKey == null) {
            return null;
        }
        // Key bounds are relative to the view, so the view's window position is added. A key at
        // (10, 20) in a view at (0, 1500) gives (10, 1520).
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect bounds = hintKey.getBounds();
        bounds.offset(location[0], location[1]);
        return new Region(bounds);
    }

    // ----- drawing -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a keyboard the view measures like a plain View.
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no usable size, so the keyboard's own width is taken.
        // EXACTLY and AT_MOST use the given size as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = keyboard.width;
        }
        // The height is always the keyboard's plus vertical padding, whatever the spec allows;
        // onDraw shifts every key down by the top padding.
        setMeasuredDimension(width, keyboard.height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null) {
            return;
        }
        // Colours are read on every draw, so a theme change shows on the next invalidate.
        KeyboardTheme.KeyboardColors colors = KeyboardTheme.getColors();
        int keyColor = colors.primaryContainer.getColorInt();
        int pressedColor = colors.secondaryContainer.getColorInt();
        labelPaint.setColor(colors.onPrimaryContainer.getColorInt());
        for (Key key : keyboard.getKeys()) {
            // Spacer keys take up room in the layout but draw nothing.
            if (key.isSpacerKey()) {
                continue;
            }
            // Each key is inset by keyGap on all sides, so neighbours show 2 * keyGap between
            // them. A key spanning 0..100 with a gap of 3 draws from 3 to 97.
            keyRect.set(key.getLeft() + keyGap, key.getTop() + keyGap + getPaddingTop(),
                    key.getLeft() + key.getWidth() - keyGap,
                    key.getTop() + key.getHeight() - keyGap + getPaddingTop());
            keyPaint.setColor(key == pressedKey ? pressedColor : keyColor);
            canvas.drawRoundRect(keyRect, keyRadius, keyRadius, keyPaint);
            String label = key.getLabel();
            if (label != null && !label.isEmpty()) {
                // Ascent is negative and descent positive, so half their sum centres the glyphs on
                // the key. With ascent -20 and descent 5 the baseline sits 7.5 px below the
                // centre.
                float baseline = keyRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2;
                canvas.drawText(label, keyRect.centerX(), baseline, labelPaint);
            }
        }
        if (hintKey != null && hintMessage != null) {
            // The text is wrapped to the view's width less the bubble's margins, so that it fits in one bubble.
            TextPaint textPaint = new TextPaint(hintPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.WHITE);
            // The wrap width is the text's own width, capped at the view width less six gaps and
            // kept at least 1 so the layout gets a positive width. A 2000 px message in a 1080 px
            // view with a gap of 3 wraps at 1062.
            int wrap = (int) Math.max(1, Math.min(Math.ceil(textPaint.measureText(hintMessage)), getWidth() - keyGap * 6));
            StaticLayout text = StaticLayout.Builder.obtain(hintMessage, 0, hintMessage.length(), textPaint, wrap)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            // The bubble is half the wrap width wide on each side of x, plus three gaps of
            // padding.
            float half = wrap / 2f + keyGap * 3;
            // The text height plus 0.6 text sizes; the translate below puts 0.3 above the text,
            // leaving 0.3 below.
            float height = text.getHeight() + hintPaint.getTextSize() * 0.6f;
            // Over the key's centre, moved in so that the bubble lies inside the view.
            float x = Math.max(half, Math.min(getWidth() - half, hintKey.getLeft() + hintKey.getWidth() / 2f));
            // y is the bubble's bottom, one gap above the key's top. It is held at least height so
            // the bubble's top stays at or below the view's top.
            float y = Math.max(height, hintKey.getTop() + getPaddingTop() - keyGap);
            hintPaint.setColor(0xE6202124);
            canvas.drawRoundRect(x - half, y - height, x + half, y, keyRadius, keyRadius, hintPaint);
            // The translation is undone after the text is drawn, so later drawing is not shifted.
            canvas.save();
            canvas.translate(x - wrap / 2f, y - height + hintPaint.getTextSize() * 0.3f);
            text.draw(canvas);
            canvas.restore();
        }
    }
}

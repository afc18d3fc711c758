package com.ixtebex.writingassistant;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The glowing outline around the writing assistant's input header: a rounded stroke whose colour
 * sweep turns around the view while it is shown, with a blurred copy under it as the glow.
 */
public class AnimatedGlowStrokeView extends View {
    /**
     * One full turn every 2400 ms at constant speed, which is 150 degrees per second.
     */
    private static final long TURN_MILLIS = 2400;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Matrix rotation = new Matrix();
    private final float strokeWidth;
    private final float cornerRadius;
    private final int accentColor;
    private SweepGradient gradient;
    private ValueAnimator animator;
    private float angle;

    public AnimatedGlowStrokeView(Context context) {
        this(context, null);
    }

    public AnimatedGlowStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the stroke is 6 px, and the glow is 18 px wide with an 18 px blur radius.
        strokeWidth = 2 * density;
        cornerRadius = 12 * density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        // Used when the theme defines no colorAccent.
        accentColor = a.getColor(0, Color.rgb(0x42, 0x85, 0xF4));
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(strokeWidth * 3);
        glowPaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 3, BlurMaskFilter.Blur.NORMAL));
        // The blur mask filter is drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The glow line reaches 1.5 stroke widths outside the path. An inset of two stroke widths
        // keeps that within the view.
        float inset = strokeWidth * 2;
        bounds.set(inset, inset, w - inset, h - inset);
        // The accent with alpha zero. The sweep fades accent, clear, accent, clear, accent, which
        // draws two bright arcs per turn.
        int clear = accentColor & 0x00FFFFFF;
        gradient = new SweepGradient(w / 2f, h / 2f,
                new int[] {accentColor, clear, accentColor, clear, accentColor}, null);
        strokePaint.setShader(gradient);
        glowPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first size change, or when the view is no wider or taller
        // than four stroke widths.
        if (gradient == null || bounds.isEmpty()) return;
        rotation.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        // Rotating the shader's local matrix turns the colours, not the rounded shape.
        gradient.setLocalMatrix(rotation);
        // The glow is drawn first so the sharp stroke sits on top of it.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, glowPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks ancestors, so hiding a parent stops the animation too.
        if (isShown()) start(); else stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        // At most one animator runs at a time.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator == null) return;
        animator.cancel();
        // Cleared so the next start builds a new animator.
        animator = null;
    }
}

/*
 * Draws sticker text with an outline style by calling the TextView draw up to three times per
 * frame, changing the paint's style, stroke width, shadow and color between passes. Both style and
 * colorCombo are only set through their setters, and onDraw reads both, so they must be set before
 * the view first draws. The text size is recorded in sp when set, the typeface is picked by index
 * from the g_2.d list, and the unique id is kept as a view tag.
 */
package com.example.samplestickerapp.stickermaker.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ja.burhanrashid52.photoeditor.C_2;
import ja.burhanrashid52.photoeditor.d_2;
import ja.burhanrashid52.photoeditor.g_2;
import ja.burhanrashid52.photoeditor.ViewIds;

public class StickerEditText extends AppCompatTextView {
    /**
     * Gives two colors, a() and b(); which one fills the glyphs and which one outlines them
     * depends on the style.
     */
    private d_2 colorCombo;
    private C_2 style;
    /**
     * The last value passed to setTextSize, in sp, because getTextSize reports pixels instead.
     */
    private float textSizeSp;

    public StickerEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public d_2 getColorCombo() {
        return this.colorCombo;
    }

    public C_2 getStyle() {
        return this.style;
    }

    public float getTextSizeInSp() {
        return this.textSizeSp;
    }

    public String getUniqueId() {
        // Null when setUniqueId was never called, otherwise the stored tag as a string.
        Object tag = getTag(ViewIds.textEditorId);
        if (tag == null) {
            return null;
        }
        return tag.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        // Switching on a null style throws NullPointerException, so setStyle must run before the
        // first draw.
        switch (this.style) {
            case STROKE:
                paint.clearShadowLayer();
                setTextColor(this.colorCombo.a());
                Paint.Style style2 = Paint.Style.STROKE;
                paint.setStyle(style2);
                // The stroke width follows the text size: 70 px text gives a 10 px outline.
                paint.setStrokeWidth(getTextSize() / 7.0f);
                super.onDraw(canvas);
                // The fill pass is drawn over the outline, so it covers the stroke's inner half
                // and leaves a border around each glyph.
                paint.setStyle(Paint.Style.FILL);
                setTextColor(this.colorCombo.b());
                super.onDraw(canvas);
                return;
            case INVERTED_STROKE:
                paint.clearShadowLayer();
                // Same two passes as STROKE with the colors swapped: outline in b(), fill in a().
                setTextColor(this.colorCombo.b());
                Paint.Style style3 = Paint.Style.STROKE;
                paint.setStyle(style3);
                paint.setStrokeWidth(getTextSize() / 7.0f);
                super.onDraw(canvas);
                setTextColor(this.colorCombo.a());
                paint.setStyle(Paint.Style.FILL);
                super.onDraw(canvas);
                return;
            case DOUBLE_STROKE:
                // Colors other than white and black get a white inner stroke.
                if ((this.colorCombo.b() != -1) == (this.colorCombo.b() != -16777216)) {
                    // Three passes: a wide outer stroke, a narrower inner stroke at size/12 (70 px
                    // text gives about 5.8 px), then a fill on top.
                    setTextColor(this.colorCombo.b());
                    Paint.Style style4 = Paint.Style.STROKE;
                    paint.setStyle(style4);
                    paint.setStrokeWidth(getTextSize() / 7.0f);
                    paint.clearShadowLayer();
                    super.onDraw(canvas);
                    setTextColor(-1);
                    paint.setStyle(style4);
                    paint.setStrokeWidth(getTextSize() / 12.0f);
                    super.onDraw(canvas);
                    paint.setStyle(Paint.Style.FILL);
                    setTextColor(this.colorCombo.b());
                    super.onDraw(canvas);
                    return;
                }
                // White or black b() lands here, and the inner stroke uses a() instead of white.
                setTextColor(this.colorCombo.b());
                Paint.Style style5 = Paint.Style.STROKE;
                paint.setStyle(style5);
                paint.setStrokeWidth(getTextSize() / 7.0f);
                paint.clearShadowLayer();
                super.onDraw(canvas);
                setTextColor(this.colorCombo.a());
                paint.setStyle(style5);
                paint.setStrokeWidth(getTextSize() / 12.0f);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(this.colorCombo.b());
                super.onDraw(canvas);
                return;
            case SHADOW:
                setTextColor(this.colorCombo.a());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getTextSize() / 7.0f);
                // The shadow is not cleared before the fill pass, so both passes cast it, offset 7
                // px down with radius 1 in color a().
                paint.setShadowLayer(1.0f, 0.0f, 7.0f, this.colorCombo.a());
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                setTextColor(this.colorCombo.b());
                super.onDraw(canvas);
                return;
            default:
                // Any other style gets one fill pass in b() with a small black shadow offset 2 px
                // down.
                paint.clearShadowLayer();
                setTextColor(this.colorCombo.b());
                paint.setStyle(Paint.Style.FILL);
                paint.setShadowLayer(2.0f, 0.0f, 2.0f, ContextCompat.getColor(getContext(), android.R.color.black));
                super.onDraw(canvas);
                return;
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // Adds 5% to the measured width, truncated: 200 px becomes 210 px, which leaves room for
        // outlines that reach past the glyphs.
        setMeasuredDimension(((int) (((float) measuredWidth) * 0.05f)) + measuredWidth, getMeasuredHeight());
    }

    public void setColorCombo(d_2 colorCombo) {
        this.colorCombo = colorCombo;
    }

    public void setStyle(C_2 style) {
        this.style = style;
        // postInvalidate queues a redraw through the message queue, and invalidate asks for one
        // directly when called on the UI thread.
        postInvalidate();
        invalidate();
    }

    @Override
    public void setTextSize(float f) {
        // TextView.setTextSize(float) treats the value as sp, so the stored number keeps that
        // unit.
        this.textSizeSp = f;
        super.setTextSize(f);
    }

    public void setTypefaceFromIndex(int i) {
        // The index wraps by the list size: index 7 with 5 entries picks entry 2.
        g_2 font = g_2.d.get(i % g_2.d.size());
        Typeface typeface = ResourcesCompat.getFont(getContext(), font.a);
        // If the font resource gives no typeface, the current one stays.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    public void setUniqueId(String str) {
        // Stored under ViewIds.textEditorId, the same key getUniqueId reads.
        setTag(ViewIds.textEditorId, str);
    }
}

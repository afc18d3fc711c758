/*
 * Card view that previews a pressed key: bindKey shows either the key's drawable or its display
 * text, and text wider than the limit from KeyPreviewSizes is shrunk until it fits. The label and
 * image children are looked up once the layout is inflated, so bindKey and setPreviewBackground
 * need onFinishInflate to have run first. Texts found to fit at the default size go into a set
 * shared by every instance, so later binds skip measuring them.
 */
package com.ixtebex.keyboard.layout.preview;

import app.res.ResourceIds;

import keyboard.cache.DrawableProvider;
import keyboard.key.style.Key;
import keyboard.key.style.KeyStyle;
import keyboard.preview.KeyPreviewSizes;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashSet;

public class KeyPreviewView extends CardView {
    /**
     * Shared by all instances; only texts that fitted without shrinking are added, so shrunk texts
     * are measured again on every bind.
     */
    private static final HashSet<String> fittedTexts = new HashSet<>();

    private TextView labelView;
    private ImageView iconView;
    private int maxTextWidth = KeyPreviewSizes.getRightLimit();

    public KeyPreviewView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public KeyPreviewView(Context context, AttributeSet set, int def) {
        super(context, set, def);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.labelView = findViewById(ResourceIds.row_text);
        this.iconView = findViewById(ResourceIds.row_image);
        updateMaxTextWidth();
    }

    /**
     * Sums the per-character advance widths the paint reports; null or empty text measures 0.
     */
    private static float measureTextWidth(String str, TextPaint textPaint) {
        float widths = 0.0f;
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        float[] textWidths = new float[str.length()];
        int measured = textPaint.getTextWidths(str, 0, str.length(), textWidths);
        for (int i = 0; i < measured; i += 1) {
            widths += textWidths[i];
        }
        return widths;
    }

    private void setTextAndScaleX(String text) {
        this.labelView.setText(text);
        if (fittedTexts.contains(text)) return;

        float textWidth = measureTextWidth(text, this.labelView.getPaint());

        // Return early if normal text size fits well.
        if (textWidth <= this.maxTextWidth) {
            fittedTexts.add(text);
            return;
        }

        // Otherwise shrink the text size so that its width fits this.maxTextWidth.
        float textSize = Math.min(1.0f,
                this.maxTextWidth / measureTextWidth(text, this.labelView.getPaint()));

        // Scales the current pixel size by the fit ratio, e.g. a text 150 px wide with a 100 px
        // limit at 30 px size becomes 20 px.
        textSize = this.labelView.getPaint().getTextSize() * textSize;
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void updateMaxTextWidth() {
        this.maxTextWidth = KeyPreviewSizes.getRightLimit();
    }

    public void bindKey(Key key, DrawableProvider drawableProvider, KeyStyle keyStyle, boolean complexIcon) {
        updateMaxTextWidth();
        // A key with an action id shows its drawable below an empty label and returns before the
        // color, size, typeface and gravity are reset.
        if (key.getActionId() != -1) {
            this.labelView.setCompoundDrawables(null, null, null, 
                key.getDrawable(drawableProvider, complexIcon));
            this.labelView.setText(null);
            return;
        }
        this.labelView.setGravity(Gravity.CENTER);
        this.labelView.setCompoundDrawables(null, null, null, null);
        this.labelView.setTextColor(key.getLabelColor(keyStyle));
        // The size is reset before fitting because setTextAndScaleX multiplies whatever size the
        // paint holds at that moment.
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyPreviewSizes.getOffset());
        this.labelView.setTypeface(key.getTypeface(keyStyle));
        setTextAndScaleX(key.getDisplayText());
    }

    public void setPreviewBackground(boolean isCurved) {
        this.iconView.setVisibility(isCurved ? View.VISIBLE : View.GONE);
    }

    public static void clearFittedTexts() {
        fittedTexts.clear();
    }
}

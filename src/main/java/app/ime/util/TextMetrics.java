package app.ime.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Static helpers for measuring common glyph metrics (width/height) used in keyboard drawing.
 */
public final class TextMetrics {
    private static final char[] WIDE_GLYPH = {'M'};
    private static final char[] NARROW_GLYPH = {'m'};
    private static final char[] DIGIT_GLYPH = {'8'};

    // Cache of all measuring glyphs' heights for performance.
    private static final SparseArray<Float> heightCache = new SparseArray<>();
    private static final Rect heightBounds = new Rect();

    // Cache of all measuring glyphs' widths for performance.
    private static final SparseArray<Float> widthCache = new SparseArray<>();  // for wide and digit
    private static final Rect widthBounds = new Rect();

    // Reused bounds for measuring arbitrary text.
    private static final Rect textBounds = new Rect();

    /**
     * Key = glyph << 15 plus the truncated text size plus a typeface offset. For example, 'M' (77)
     * at 40.6px bold gives 77*32768 + 40 + 4096. Sizes of 4096 or more can collide with another
     * typeface's slot. Any typeface that isn't one of the three defaults shares the DEFAULT slot,
     * so cached values may come from a different font.
     */
    private static int cacheKey(char glyph, Paint paint) {
        int textSize = (int) paint.getTextSize();
        Typeface typeface = paint.getTypeface();

        long key;
        if (typeface == Typeface.DEFAULT) {
            key = (glyph << 15) + textSize;
        } else if (typeface == Typeface.DEFAULT_BOLD) {
            key = (glyph << 15) + textSize + 0x1000;
        } else if (typeface == Typeface.MONOSPACE) {
            key = (glyph << 15) + textSize + (0x1000 << 1);
        } else {
            key = (glyph << 15) + textSize;
        }
        return (int) key;
    }

    private static float measureHeight(char[] glyph, Paint paint) {
        int key = cacheKey(glyph[0], paint);
        // The lock also guards the shared heightBounds, which getTextBounds writes into.
        synchronized (heightCache) {
            Float val = heightCache.get(key);
            if (val == null) {
                paint.getTextBounds(glyph, 0, 1, heightBounds);
                float h = heightBounds.height();
                heightCache.put(key, h);
                val = h;
            }
            return val;
        }
    }

    /**
     * Line height is taken from the bounds height of 'M', not from font ascent or descent.
     */
    public static float getLineHeight(Paint paint) {
        return getGlyphHeight(paint, true);
    }

    /**
     * Returns the height of the "wide" (M) or "narrow" (m) glyph, useful when measuring line
     * height.
     */
    public static float getGlyphHeight(Paint paint, boolean wideGlyph) {
        return measureHeight(wideGlyph ? WIDE_GLYPH : NARROW_GLYPH, paint);
    }

    public static float getWideGlyphWidth(Paint paint) {
        return measureWidth(WIDE_GLYPH, paint);
    }

    private static float measureWidth(char[] glyphs, Paint paint) {
        int key = cacheKey(glyphs[0], paint);
        // The lock covers widthBounds as well as the cache. Width and height use separate caches
        // because the same key is used for both.
        synchronized (widthCache) {
            Float val = widthCache.get(key);
            if (val == null) {
                paint.getTextBounds(glyphs, 0, 1, widthBounds);
                float w = widthBounds.width();
                widthCache.put(key, w);
                return w;
            }
            return val;
        }
    }

    /**
     * Returns the (approximate) width of a digit glyph for this paint.
     */
    public static float getDigitWidth(Paint paint) {
        return measureWidth(DIGIT_GLYPH, paint);
    }

    public static float measureTextWidth(String txt, Paint paint) {
        // Throws on a null txt. The lock serialises use of the shared textBounds. The result is
        // the tight ink width, not the advance width.
        synchronized (textBounds) {
            paint.getTextBounds(txt, 0, txt.length(), textBounds);
            return textBounds.width();
        }
    }
}

/*
 * Decides whether the device can draw a given emoji string, through one lazily built shared
 * instance that holds a 10-pixel white paint and a 10×10 bitmap. When the downloaded emoji font is
 * ready, every string counts as supported. Otherwise canRender asks EmojiCompat if it is loaded,
 * then Paint.hasGlyph on API 23 and later. On older releases it falls back to width heuristics
 * and, as a last resort, compares pixels against a reference rendering of U+FFFE made in the
 * constructor.
 */
package app.emoji3;

import app.emoji.fontdownload.EmojiFontDownload;

import app.core.AppServices;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.emoji2.text.EmojiCompat;

import java.util.Arrays;

public class EmojiSupport {
    private static EmojiSupport instance;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final float mWidth;
    /**
     * Reference pixels of U+FFFE, filled once in the constructor and only read after that.
     */
    private final int[] notdefPixels;
    private final float notdefWidth;
    private final TextPaint paint = new TextPaint();
    /**
     * Scratch buffer that each pixel comparison in canRender overwrites.
     */
    private final int[] pixels;

    private EmojiSupport() {
        TextPaint textPaint = this.paint;
        textPaint.setTextSize(10.0f);
        // The paint is -1 (opaque white), and renderToPixels clears to -16777216 (opaque black),
        // so drawn glyph pixels stand out from the background.
        textPaint.setColor(-1);
        Bitmap createdBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        this.bitmap = createdBitmap;
        this.canvas = new Canvas(createdBitmap);
        // 100 entries, one per pixel of the 10×10 bitmap.
        this.pixels = new int[100];
        // Twice this width is the upper limit that canRender accepts for a multi-code-point
        // string.
        this.mWidth = this.paint.measureText("m");
        this.notdefWidth = this.paint.measureText("\ufffe");
        int[] buffer = new int[100];
        this.notdefPixels = buffer;
        // Must come after the paint, bitmap and canvas are set, because renderToPixels uses all
        // three.
        renderToPixels("\ufffe", buffer);
    }

    /**
     * Created on first call with no locking.
     */
    public static EmojiSupport getInstance() {
        if (instance == null) {
            instance = new EmojiSupport();
        }
        return instance;
    }

    private void renderToPixels(String text, int[] target) {
        this.canvas.drawColor(-16777216);
        // A layout width of 10 wraps text to the bitmap's width. The layout gets a copy of the
        // paint, so the shared paint is left unchanged.
        new StaticLayout(text, new TextPaint(this.paint), 10, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).draw(this.canvas);
        this.bitmap.getPixels(target, 0, 10, 0, 0, 10, 10);
    }

    public boolean isSupported(String str) {
        if (EmojiFontDownload.INSTANCE.isReadyToUse()) {
            return true;
        }
        return canRender(str);
    }

    public boolean canRender(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return false;
        }
        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            try {
                return EmojiCompat.get().hasEmojiGlyph(emoji);
            } catch (IndexOutOfBoundsException e) {
                // Input that makes hasEmojiGlyph throw IndexOutOfBoundsException is reported and
                // treated as not renderable.
                AppServices.getCrashReporter().recordException(new Exception("Invalid emoji passed to emoji compat : \"" + emoji + "\"", e));
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return this.paint.hasGlyph(emoji);
        }
        float width = this.paint.measureText(emoji);
        if (width == 0.0f) {
            return false;
        }
        float summedWidth = 0.0f;
        // A sequence drawn as one glyph is narrower than its parts drawn apart. For example, two
        // parts of 8 and 8 sum to 16: a combined width of 9 continues, while 16 or more means the
        // parts were drawn separately, so the result is false.
        if (emoji.codePointCount(0, emoji.length()) > 1) {
            if (width > this.mWidth * 2.0f) {
                return false;
            }
            int index = 0;
            while (index < emoji.length()) {
                int next = Character.charCount(emoji.codePointAt(index)) + index;
                summedWidth += this.paint.measureText(emoji, index, next);
                index = next;
            }
            if (width >= summedWidth) {
                return false;
            }
        }
        // A width different from the missing-glyph width is taken as a real glyph. Only an equal
        // width costs a render.
        if (width != this.notdefWidth) {
            return true;
        }
        // Same width as the missing-glyph character: compare the rendered pixels
        try {
            renderToPixels(emoji, this.pixels);
            return !Arrays.equals(this.pixels, this.notdefPixels);
        } catch (NullPointerException e) {
            // On a NullPointerException while rendering, the exception is reported and the string
            // is assumed renderable.
            AppServices.getCrashReporter().recordException(e);
            e.printStackTrace();
            return true;
        }
    }
}

/*
 * Computes key preview dimensions in pixels from the display density, the screen width and
 * dimension resources, and serves them through static getters. Every getter returns 0 until init
 * has run.
 */
package keyboard.preview;

import app.common.AppUtils;
import app.res.Dimens;

import display.DimenUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Object to hold the various preview sizes. */
public final class KeyPreviewSizes {

    private static int rightLimit;
    private static int bottomLimit;
    private static int leftLimit;
    private static int topLimit;
    private static int margin;
    private static int offset;

    public static final KeyPreviewSizes INSTANCE = new KeyPreviewSizes();

    public static final int MAX_PREVIEW_COUNT = 8;

    private KeyPreviewSizes() {
    }

    public static void init(Context context) {
        final Resources res = context.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        margin = DimenUtils.dpToPx(metrics, 6);

        offset = DimenUtils.dpToPx(metrics, 24);
        // Width and height each already include one margin. At 2 px per dp, margin is 12, width is
        // 92 and height is 112.
        int width = DimenUtils.dpToPx(metrics, 40) + margin;
        int height = DimenUtils.dpToPx(metrics, 50) + margin;

        int minWidth = AppUtils.getScreenWidth(context) / 10;
        int keyHeight = (int) res.getDimension(Dimens.key_height);
        // The preview height resource minus half a key height, truncated to an int.
        int minHeight = (int) res.getDimension(Dimens.key_preview_height) - keyHeight / 2;

        // On narrow screens, fall back to a tenth of the screen width and the smaller height
        if (minWidth < width) {
            // On an 800 px wide screen, minWidth is 80, which is below 92, so width becomes 80 and
            // height takes the resource-based minHeight.
            width = minWidth;
            height = minHeight;
        }

        // KeyPreviewManager uses the right and bottom limits as the preview's width and height,
        // and these add a second margin, so a width of 92 becomes 104. The left and top limits
        // keep the sizes with a single margin.
        rightLimit = width + margin;
        bottomLimit = height + margin;
        leftLimit = width;
        topLimit = height;
    }

    public static int getMargin() {
        return margin;
    }

    public static int getTopLimit() {
        return topLimit;
    }

    public static int getLeftLimit() {
        return leftLimit;
    }

    public static int getBottomLimit() {
        return bottomLimit;
    }

    public static int getRightLimit() {
        return rightLimit;
    }

    public static int getOffset() {
        return offset;
    }
}

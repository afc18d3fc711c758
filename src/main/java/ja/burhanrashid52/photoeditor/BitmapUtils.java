package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/** Bitmap helpers of the photo editor. */
final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Cuts the fully transparent rows and columns off the edges; a fully transparent picture is
     * returned as it is.
     */
    static Bitmap removeTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int minX = width;
        int minY = height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the alpha byte decides. The unsigned shift keeps the top eight bits, so a
                // pixel with alpha 1 still counts as visible.
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // With no visible pixel, max stays at -1 and min at the size, so the picture is returned
        // uncut.
        if (maxX < minX || maxY < minY) {
            return source;
        }
        // The bounds are inclusive, hence the +1: visible columns 3 to 7 give a width of 5.
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}

package keyboard.cache;

import com.ixtebex.keyboard.layout.builder.LayoutContext;

/** The measures of a keyboard being built: its size, paddings, gaps and the base key width. */
public class KeyboardParams {
    public LayoutContext layoutContext;
    public int totalWidth;
    public int totalHeight;
    public int leftPadding;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;
    public int horizontalGap;
    public int verticalGap;
    /** The width the key width fractions refer to (total width less the side paddings). */
    public int baseWidth;
    public int defaultRowHeight;
    public int maxMoreKeysColumn = 5;
    public final IconCache iconCache = new IconCache();

    public KeyboardParams(LayoutContext layoutContext, int totalWidth, int totalHeight) {
        this.layoutContext = layoutContext;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        // Until setPaddings runs, the base width is the full total width.
        this.baseWidth = totalWidth;
    }

    public void setPaddings(int left, int top, int right, int bottom) {
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        bottomPadding = bottom;
        // Example: total 1080 with side paddings 20 and 20 gives a base width of 1040. It is
        // recomputed from totalWidth here, and not when totalWidth changes later.
        baseWidth = totalWidth - left - right;
    }
}

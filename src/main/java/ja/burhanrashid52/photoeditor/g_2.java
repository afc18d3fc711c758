package ja.burhanrashid52.photoeditor;

import java.util.Collections;
import java.util.List;

/** A font of the sticker text editor: {@link #a} is its font resource; {@link #d} lists them. */
public final class g_2 {
    /** The fonts offered for sticker text. */
    public static final List<g_2> d =
            Collections.singletonList(new g_2(app.res.R.font.text_sticker_font));

    /** Font resource id. */
    public final int a;

    /**
     * fontRes is stored as given. d holds a single font and is a fixed-size list.
     */
    public g_2(int fontRes) {
        this.a = fontRes;
    }
}

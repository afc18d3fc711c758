/*
 * Starts an inline presentation spec builder from a minimum size and a maximum size, in that
 * order.
 */
package belrilix;

import android.util.Size;
import android.widget.inline.InlinePresentationSpec;

public final class InlineSpecFactory {
    public static InlinePresentationSpec.Builder newBuilder(Size size, Size size2) {
        return new InlinePresentationSpec.Builder(size, size2);
    }
}

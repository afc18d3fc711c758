/*
 * Creates the platform builder for an inline-suggestions request from its presentation specs;
 * callers finish configuring and building it.
 */
package belrilix;

import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.inline.InlinePresentationSpec;

import java.util.List;

public final class InlineRequestFactory {
    public static InlineSuggestionsRequest.Builder newBuilder(List<InlinePresentationSpec> specs) {
        return new InlineSuggestionsRequest.Builder(specs);
    }
}

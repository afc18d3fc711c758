package belrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.view.inputmethod.InlineSuggestionsResponse;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import start.KeyboardHarness;

/** Autofill inline suggestions (job 40): the keyboard asks the system for chips in its own style. */
@RunWith(RobolectricTestRunner.class)
public class InlineSuggestionsHelperTest {

    @Test
    public void keyboardRequestsInlineSuggestionsAndHidesAnEmptyAnswer() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            // An empty Bundle is the request with no extras from the editor.
            InlineSuggestionsRequest request = k.ime.onCreateInlineSuggestionsRequest(new Bundle());
            assertNotNull(request);
            // No cap on the count: the system may offer every suggestion it has.
            assertEquals(Integer.MAX_VALUE, request.getMaxSuggestionCount());
            assertEquals(1, request.getInlinePresentationSpecs().size());
            assertNotNull(request.getInlinePresentationSpecs().get(0).getStyle());

            // The response has no public constructor, so its static factory builds one holding no
            // suggestions.
            InlineSuggestionsResponse empty = ReflectionHelpers.callStaticMethod(InlineSuggestionsResponse.class,
                    "newInlineSuggestionsResponse", ClassParameter.from(java.util.List.class, Collections.emptyList()));
            // False means the keyboard does not take up an empty answer, so no chip strip is
            // shown.
            assertFalse(k.ime.onInlineSuggestionsResponse(empty));
        }
    }
}

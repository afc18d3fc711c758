package selrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;

/** The unified menu's Number Pad button shows the number keys (job 41). */
@RunWith(RobolectricTestRunner.class)
public class NumberLayoutButtonTest {

    @Test
    public void numberPadShowsTheNumberKeys() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            // The menu is drawn by Compose, which composes in a window: the input view is shown in an activity's. Its
            // animation asks for frames without end, so frames come only as the clock is moved on.
            ShadowChoreographer.setPaused(true);
            ((ViewGroup) k.inputView.getParent()).removeView(k.inputView);
            Robolectric.buildActivity(ComponentActivity.class).setup().get().setContentView(k.inputView);
            k.ime.topView.onSettingsClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(click(k.inputView, "Number Pad"));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The number keyboard (mode 9), not handwriting (2000); its keys type digits.
            assertEquals(9, k.keyView().getKeyboard().id.keyboardMode);
            k.type("42");
            assertEquals("42", k.text());
        }
    }

    /** Clicks the Compose button whose label (the text after it) holds the given text, as a tap on it does. */
    private static boolean click(View view, String text) {
        if (view instanceof RootForTest) {
            return click(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, new SemanticsNode[1]);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String text, SemanticsNode[] lastButton) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            lastButton[0] = node;
        } else if (lastButton[0] != null
                && String.valueOf(config.getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) {
            lastButton[0].getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text, lastButton)) return true;
        }
        return false;
    }
}

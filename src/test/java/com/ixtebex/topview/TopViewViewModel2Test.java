package com.ixtebex.topview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import app.menu.IconState;
import com.ixtebex.customfont.CustomFontView;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import start.KeyboardHarness;

/** Job 41: the top bar's icons and the unified menu they open. */
@RunWith(RobolectricTestRunner.class)
public class TopViewViewModel2Test {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    @Test
    public void menuIconOpensTheUnifiedMenu() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.inputView.findViewById(app.res.R.id.primary_icon).performClick();
        KeyboardHarness.idle();
        View menu = keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu;
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu.findInflated(UnifiedMenuView.class) != null);
    }

    @Test
    public void passwordFieldsDisableTheEmojiIcon() {
        KeyboardHarness keyboard = new KeyboardHarness(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        assertEquals(IconState.DISABLED_FOR_FIELD, keyboard.ime.topView.getState().getEmojiButtonState().getIconState());
        keyboard = new KeyboardHarness();
        assertEquals(IconState.NORMAL, keyboard.ime.topView.getState().getEmojiButtonState().getIconState());
    }

    @Test
    public void theTranslationIconIsOfferedWhenTheKeyboardStarts() {
        // The remote switch (enable_translation, on by default) is read as the input view starts.
        KeyboardHarness keyboard = new KeyboardHarness();
        assertTrue(keyboard.ime.topView.getState().getTranslationIconState().getIconState().isClickable());
    }

    @Test
    public void theBarShowsItsIconRowAndTheFontIconOpensTheFontList() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        onScreen(keyboard);
        View row = keyboard.inputView.findViewById(app.res.R.id.feature_icons_view);
        assertTrue("the icon row is on screen", row.isShown());
        View fontIcon = iconOf(row, app.res.R.drawable.custom_font_icon);
        assertNotNull("the font icon is in the row", fontIcon);
        fontIcon.performClick();
        RecyclerView fonts = KeyboardHarness.find(keyboard.inputView, CustomFontView.class).findViewById(app.res.R.id.lottie_list_recycler_view);
        framesUntil(() -> fonts.isShown() && fonts.getAdapter().getItemCount() > 0);
        assertEquals(TopViewState.IconsPage.CUSTOM_FONT, keyboard.ime.topView.getState().getPage());
        assertTrue("the font list shows", fonts.isShown() && fonts.getAdapter().getItemCount() > 0);
    }

    /**
     * Shows the keyboard's input view in an activity's window (Robolectric gives a keyboard none), so its Compose parts
     * compose. Frames wait for the clock, as on a screen: the unified menu's endless animation then leaves the looper idle
     * (a layout asked for also waits for a frame: run frames to see it).
     */
    public static void onScreen(KeyboardHarness keyboard) {
        ShadowChoreographer.setPaused(true);
        if (keyboard.inputView.getParent() != null) {
            ((ViewGroup) keyboard.inputView.getParent()).removeView(keyboard.inputView);
        }
        Robolectric.buildActivity(ComponentActivity.class).setup().get().setContentView(keyboard.inputView);
        frames(1000);
    }

    /** Runs the main looper for ms of its clock, so the frames due in that time (layout, Compose) run too. */
    public static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs frames until done holds, for at most 15 s (work on other threads posts back to the looper). */
    public static void framesUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            frames(20);
        }
    }

    /** Opens the unified menu from the bar's menu icon and taps its button labelled text. */
    public static void tapMenuButton(KeyboardHarness keyboard, String text) {
        keyboard.inputView.findViewById(app.res.R.id.primary_icon).performClick();
        frames(1000);
        assertTrue("the menu has " + text, clickText(keyboard.inputView, text));
        frames(1000);
    }

    /** Taps the Compose button under view labelled with the text (its click action, as a tap gives); false when none is. */
    public static boolean clickText(View view, String text) {
        if (view instanceof RootForTest) {
            return clickText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A feature button is its clickable square followed by its label. */
    private static boolean clickText(SemanticsNode node, String text) {
        SemanticsNode button = null;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsConfiguration config = child.getConfig();
            if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
                button = child;
            } else if (button != null && config.contains(SemanticsProperties.INSTANCE.getText())
                    && config.get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
                button.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return true;
            }
            if (clickText(child, text)) return true;
        }
        return false;
    }

    /** The top-bar icon under view that shows the given drawable, or null. */
    private static View iconOf(View view, int drawable) {
        if (view instanceof TopViewIcon) {
            ImageView image = view.findViewById(app.res.R.id.topIconImage);
            return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = iconOf(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }
}

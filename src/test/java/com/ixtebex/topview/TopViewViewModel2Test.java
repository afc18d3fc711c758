package com.ixtebex.topview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.menu.IconState;
import com.ixtebex.customfont.CustomFontView;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import start.KeyboardHarness;

/** Job 41: the top bar's icons and the unified menu they open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopViewViewModel2Test {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    @Test
    public void menuIconOpensTheUnifiedMenu() {
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        // The menu's animation asks for frames without end: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        KeyboardHarness.tap(keyboard.inputView.findViewById(app.res.R.id.primary_icon));
        // 1000 frames move the paused clock far enough for the opening animation to end.
        KeyboardHarness.frames(1000);
        View menu = keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu;
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu.findInflated(UnifiedMenuView.class) != null);
    }

    /** The menu icon and the settings icon differ in shape, as the bar's tint makes them one colour. */
    @Test
    public void theMenuAndSettingsIconsDifferInShape() {
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        ImageView menu = keyboard.inputView.findViewById(app.res.R.id.primary_icon).findViewById(app.res.R.id.topIconImage);
        assertFalse(shape(menu.getDrawable()).sameAs(shape(keyboard.ime.getDrawable(app.res.R.drawable.iconSettings))));
    }

    /**
     * Draws into a 24×24 ALPHA_8 bitmap, which keeps only coverage, so colour and tint drop out
     * and sameAs compares outlines; NATIVE graphics mode is what makes draw produce real pixels.
     */
    private static Bitmap shape(Drawable icon) {
        Bitmap alpha = Bitmap.createBitmap(24, 24, Bitmap.Config.ALPHA_8);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(alpha));
        return alpha;
    }

    @Test
    public void passwordFieldsDisableTheEmojiIcon() {
        // A password field makes the emoji icon DISABLED_FOR_FIELD; the plain field built next
        // shows NORMAL, so the state follows the field type.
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
        keyboard.onScreen();
        // isShown is true only when the row and all its ancestors are visible.
        assertTrue("the icon row is on screen", keyboard.inputView.findViewById(app.res.R.id.feature_icons_view).isShown());
        View fontIcon = keyboard.icon(app.res.R.drawable.custom_font_icon);
        assertNotNull("the font icon is in the row", fontIcon);
        KeyboardHarness.tap(fontIcon);
        RecyclerView fonts = KeyboardHarness.find(keyboard.inputView, CustomFontView.class).findViewById(app.res.R.id.lottie_list_recycler_view);
        // The font list fills asynchronously; waits until it is shown and non-empty before the
        // page is checked.
        KeyboardHarness.framesUntil(() -> fonts.isShown() && fonts.getAdapter().getItemCount() > 0);
        assertEquals(TopViewState.IconsPage.CUSTOM_FONT, keyboard.ime.topView.getState().getPage());
        assertTrue("the font list shows", fonts.isShown() && fonts.getAdapter().getItemCount() > 0);
    }
}

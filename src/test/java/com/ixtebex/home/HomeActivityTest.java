package com.ixtebex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import app.home.HomePageFragment;
import app.home.HomePageViewModel;
import app.home.KeyboardContainerView;
import app.res.R;
import app.settings.KeyboardSettings;
import app.theme2.HighContrastThemes;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import inputlayout.picker.InputMode;
import keyboard.key.style.Key;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import start.KeyboardHarness;
import start.ServerRule;
import theme.photo.ThemeSelectionFragment;

/** Job 3: the home screen's Layouts / Themes / Settings tabs (the keyboard's Themes opens its tab), and its redirect to setup. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    private void chooseKeyboard() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
    }

    private static HomeBinding views(HomeActivity home) {
        return HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Fragment page(HomeActivity home, int index) {
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views(home).viewPager.getId() + ":" + index);
    }

    /**
     * Frames as on a screen: each runs the looper for 20 ms and draws the window (Robolectric's frames compose but draw
     * nothing, and Compose lays out as it is drawn: a tab's label shrinks a step a layout until it fits); the last drawing.
     */
    private static Bitmap drawnFrames(View window, int count) {
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            KeyboardHarness.frames(20);
            window.draw(new Canvas(screen));
        }
        return screen;
    }

    /** Whether the label with the text under node is drawn on the screen: more than its item's colour in its bounds. */
    private static boolean drawn(Bitmap screen, SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && config.get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
            androidx.compose.ui.geometry.Rect label = node.getBoundsInWindow();
            int[] pixels = new int[(int) label.getWidth() * (int) label.getHeight()];
            screen.getPixels(pixels, 0, (int) label.getWidth(), (int) label.getLeft(), (int) label.getTop(), (int) label.getWidth(), (int) label.getHeight());
            return java.util.Arrays.stream(pixels).distinct().count() > 1;
        }
        return node.getChildren().stream().anyMatch(child -> drawn(screen, child, text));
    }

    /** The Layouts tab's card preview of the mode, or null. */
    private static KeyboardContainerView preview(View view, InputMode mode) {
        if (view instanceof KeyboardContainerView && ((HomePageViewModel.InputLayoutItem)
                ReflectionHelpers.getField(view, "homeInputLayout")).getMode() == mode) {
            return (KeyboardContainerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            KeyboardContainerView found = preview(((ViewGroup) view).getChildAt(i), mode);
            if (found != null) return found;
        }
        return null;
    }

    /** The tab bar draws BottomNavItemKt's three items in a row, each its icon and label: its middle is the Themes item. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsShowLayoutsThemesAndSettings() {
        chooseKeyboard();
        // A dark theme, Red, picked as the Themes page stores it.
        KeyboardSettings.getInstance().setTheme(HighContrastThemes.findThemeById("red"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBinding views = views(home);
        assertEquals(0, views.viewPager.getCurrentItem());
        assertTrue(page(home, 0) instanceof HomePageFragment);
        // The Russian layout's card previews Cyrillic keys, as the keyboard shows them.
        Bitmap layouts = drawnFrames(home.getWindow().getDecorView(), 10);
        KeyboardContainerView russian = preview(views.viewPager, InputMode.NATIVE_LAYOUT);
        MainKeyboardView keys = KeyboardHarness.find(russian, MainKeyboardView.class);
        String first = keys.getKeyboard().getKeys().get(0).getLabel();
        assertEquals(first, Character.UnicodeScript.CYRILLIC, Character.UnicodeScript.of(first.codePointAt(0)));
        // Its keys are drawn in the theme's colours before the keyboard has ever opened.
        Bitmap drawnKeys = Bitmap.createBitmap(keys.getWidth(), keys.getHeight(), Bitmap.Config.ARGB_8888);
        keys.draw(new Canvas(drawnKeys));
        int[] pixels = new int[drawnKeys.getWidth() * drawnKeys.getHeight()];
        drawnKeys.getPixels(pixels, 0, drawnKeys.getWidth(), 0, 0, drawnKeys.getWidth(), drawnKeys.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).distinct().count() > 2);
        // Behind them (between the first two keys) the card shows the theme's surface, as the keyboard does: dark on Red.
        int[] at = new int[2];
        keys.getLocationInWindow(at);
        Key left = keys.getKeyboard().getKeys().get(0), right = keys.getKeyboard().getKeys().get(1);
        int gap = layouts.getPixel(at[0] + (left.getLeft() + left.getWidth() + right.getLeft()) / 2, at[1] + left.getTop() + left.getHeight() / 2);
        TypedValue surface = new TypedValue();
        assertTrue(russian.getContext().getTheme().resolveAttribute(R.attr.kbColorSurface, surface, true));
        assertEquals(Integer.toHexString(surface.data), Integer.toHexString(gap));
        assertTrue(Color.luminance(gap) < 0.5f);

        KeyboardHarness.tap(views.bottomNavigation);
        assertEquals(1, views.viewPager.getCurrentItem());
        assertTrue(page(home, 1) instanceof ThemeSelectionFragment);

        Bitmap screen = drawnFrames(home.getWindow().getDecorView(), 10);
        RootForTest bar = (RootForTest) views.bottomNavigation.getChildAt(0);
        assertTrue(drawn(screen, bar.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Themes"));
        // the tabs not selected show their labels too
        assertTrue(drawn(screen, bar.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Layouts"));
        assertTrue(KeyboardHarness.clickText(views.bottomNavigation, "Settings"));
        assertEquals(2, views.viewPager.getCurrentItem());
        assertTrue(page(home, 2) instanceof MainNavFragment);
        assertTrue(((MainNavFragment) page(home, 2)).isOnHomeScreen());
    }

    @Test
    public void opensOnTheTabTheCallerNames() {
        chooseKeyboard();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("referring_screen", 1)).setup().get();
        assertEquals(1, views(home).viewPager.getCurrentItem());
        assertEquals(1, views(home).bottomNavigation.getSelectedTab());
    }

    @Test
    public void themesOnTheKeyboardsMenuOpensTheThemesTab() {
        chooseKeyboard();
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.onScreen().tapMenuButton("Themes");
        // The keyboard starts the settings entry, which hands the screen on to the home screen.
        Intent settings = shadowOf(app).getNextStartedActivity();
        EvneFen entry = Robolectric.buildActivity(EvneFen.class, settings).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertEquals(1, views(home).viewPager.getCurrentItem());
        assertEquals(1, views(home).bottomNavigation.getSelectedTab());
    }

    @Test
    public void redirectsToSetupWhenNotTheDefaultKeyboard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EvneFen.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("referring_screen", -1));
        assertTrue(home.isFinishing());
    }
}

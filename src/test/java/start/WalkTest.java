package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.flags.ConfigOverrides;
import app.res.R;
import app.settings.KeyboardSettings;
import app.ui.binding.AudioMuteBinding;
import app.ui.binding.HomeBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.ixtebex.about.AboutUsTest;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.home.HomeActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The walk from the start on a 360 x 740 dp phone, by touch: the launcher's home sends a user whose keyboard is not
 * the default one to setup (sign-in, enable with its consent dialog, choose); with the keyboard chosen, home's three
 * tabs, its toolbar's icons and menu, and the settings entries, with the pages and dialogs they open, within three
 * touches. Each tap fails on a control that is 0 px, off the screen (after scrolling its list) or under another view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = WalkTest.Keyboards.class)
public class WalkTest {
    /** The system's keyboard service: a list of subtypes as Android answers (not null), and the picker it shows. */
    @Implements(InputMethodManager.class)
    public static class Keyboards extends ShadowInputMethodManager {
        static boolean pickerShown;

        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info, boolean implicit) {
            return Collections.emptyList();
        }

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    @Rule
    public final ServerRule standIn = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void walksFromTheStartByTouch() throws Exception {
        // The server's config asks for the phone sign-in and the privacy consent during setup.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("force_show_phone_login", true)
                .putBoolean("show_consent_dialog_new", true).commit();
        ConfigOverrides.INSTANCE.refresh(true);
        // The launcher opens home; this keyboard is not the default one, so home hands the user to setup.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<EvneFen> setup = open(EvneFen.class);

        // The sign-in comes first: its number field, Continue (with no number it stays), then Skip.
        Activity login = open(PhoneLoginActivity.class).get();
        tap(KeyboardHarness.find(login.getWindow().getDecorView(), EditText.class));
        tap(button(login.getWindow().getDecorView(), "Continue"));
        assertFalse(login.isFinishing());
        tap(button(login.getWindow().getDecorView(), "Skip"));
        assertTrue(login.isFinishing());

        // Enable step: the speaker switches the spoken help off; the enable button asks for consent first, and
        // after Accept opens the system's keyboard list.
        AudioMuteBinding enable = AudioMuteBinding.bind(setup.get().findViewById(R.id.card_one));
        boolean muted = KeyboardSettings.getInstance().isEvneFenAudioMuted();
        tap(enable.muteButton);
        assertNotEquals(muted, KeyboardSettings.getInstance().isEvneFenAudioMuted());
        tap(enable.actionBinding.getRoot());
        Intent consent = started(PrivacyDialogActivity.class);
        Activity privacy = Robolectric.buildActivity(PrivacyDialogActivity.class, consent).setup().get();
        // Its Privacy Policy link (a span of its subtitle) opens the policy.
        TextView subtitle = privacy.findViewById(R.id.dialogSubtitle);
        int link = subtitle.getText().toString().indexOf(privacy.getString(R.string.privacy_dialog_link_text));
        int[] at = new int[2];
        subtitle.getLocationInWindow(at);
        Layout lines = subtitle.getLayout();
        float x = at[0] + subtitle.getTotalPaddingLeft() + lines.getPrimaryHorizontal(link) + 4;
        float y = at[1] + subtitle.getTotalPaddingTop() + lines.getLineBaseline(lines.getLineForOffset(link)) - 4;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            subtitle.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        started(WebViewActivity.class);
        onScreen(privacy.findViewById(R.id.negativeButton));
        tap(privacy.findViewById(R.id.positiveButton));
        shadowOf(setup.get()).receiveResult(consent, 4, null);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started(null).getAction());

        // The user switches the keyboard on there and comes back: choose step, whose button opens the picker.
        ((Keyboards) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(InputMethodManager.class)))
                .setEnabledInputMethodInfoList(Collections.singletonList(
                        new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Keyboard", null)));
        setup.pause().resume();
        KeyboardHarness.frames(1500);
        tap(AudioMuteBinding.bind(setup.get().findViewById(R.id.card_two)).actionBinding.getRoot());
        assertTrue(Keyboards.pickerShown);

        // Picked there, the keyboard is the default one; the launcher opens home.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyboardHarness.frames(1000);
        HomeBinding views = HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        String[] tabs = {"Themes", "Settings", "Layouts"};
        for (String tab : tabs) {
            assertTrue("No tab " + tab, KeyboardHarness.clickText(views.bottomNavigation, tab));
            KeyboardHarness.frames(500);
        }
        assertEquals(0, views.viewPager.getCurrentItem());

        // The toolbar: help opens the FAQ; the menu's items, each tapped in its popup list, open their screens.
        tap(views.toolbar.findViewById(R.id.help));
        started(WebViewActivity.class);
        for (int i = 0, items = 1; i < items; i++) {
            tap(views.toolbar.findViewById(R.id.menu));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            items = menu.getMenu().size();
            MenuItem item = menu.getMenu().getItem(i);
            AboutUsTest.tapItem(menu, i);
            assertNotNull("The menu's " + item.getTitle() + " opens nothing", shadowOf(app).getNextStartedActivity());
        }

        // Settings (touch 1), its entries (2), and the entries of the pages they open (3).
        assertTrue(KeyboardHarness.clickText(views.bottomNavigation, "Settings"));
        KeyboardHarness.frames(500);
        Fragment settings = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views.viewPager.getId() + ":2");
        walkSettings(views, (NavHostFragment) settings.getChildFragmentManager().findFragmentById(R.id.main_nav_host), 2);
    }

    /**
     * Taps each entry (a view with a click listener) of the settings page shown: a dialog it opens shows its buttons
     * on the screen and is closed, a screen it starts is left, and a page it opens is walked one touch further (its
     * toolbar's settings icon too) and left by the toolbar's back icon; then the walk is back on this page.
     */
    private void walkSettings(HomeBinding views, NavHostFragment host, int touch) {
        NavController nav = host.getNavController();
        int page = nav.getCurrentDestination().getId();
        for (int i = 0; i < entries(pageView(host)).size(); i++) {
            View entry = entries(pageView(host)).get(i);
            Dialog before = ShadowDialog.getLatestDialog();
            tap(entry);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                entries(dialog.getWindow().getDecorView()).forEach(WalkTest::onScreen);
                dialog.cancel();
                KeyboardHarness.frames(500);
            }
            // A screen of its own that it opened: the user comes back.
            while (shadowOf(app).getNextStartedActivity() != null) {
                KeyboardHarness.idle();
            }
            if (nav.getCurrentDestination().getId() != page && views.viewPager.getCurrentItem() == 2 && touch < 3) {
                walkSettings(views, host, touch + 1);
                View settingsIcon = views.toolbar.findViewById(R.id.settings);
                if (settingsIcon.isShown()) {
                    tap(settingsIcon);
                    started(WebViewActivity.class);
                }
                if (views.fab.isShown()) {
                    // The page's button brings up the keyboard on the field under it.
                    tap(views.fab);
                    assertTrue(views.searchText.hasFocus());
                }
                tap(views.toolbar.findViewById(R.id.back));
            }
            // An entry that goes elsewhere (another tab, or off this page) is not walked further from there.
            if (views.viewPager.getCurrentItem() != 2) {
                views.viewPager.setCurrentItem(2, false);
            }
            if (nav.getCurrentDestination().getId() != page && !nav.popBackStack(page, false)) {
                nav.navigate(page);
            }
            KeyboardHarness.frames(500);
        }
    }

    /** The view of the settings page shown. */
    private static View pageView(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    /** The views with a click listener under root, shown (a list's rows below its fold too), in their order. */
    private static List<View> entries(View root) {
        List<View> found = new ArrayList<>();
        if (!root.isShown()) return found;
        if (root.hasOnClickListeners()) found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(entries(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static Button button(View root, String text) {
        for (View view : entries(root)) {
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        }
        throw new AssertionError("No button " + text);
    }

    /** Brings the view into its scrolling list's window as a finger does, then taps it; the frames after run. */
    private static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        KeyboardHarness.frames(100);
        KeyboardHarness.tap(view);
        KeyboardHarness.frames(400);
    }

    /** The view is on the screen to be tapped: a size, shown, its centre inside the window. */
    private static void onScreen(View view) {
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " is not on screen: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1],
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                        && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
    }

    /** The activity started last (of the type, when one is given), which must be the only one waiting. */
    private Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("Nothing was opened", intent);
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, started(type)).setup();
        KeyboardHarness.frames(1000);
        return controller;
    }
}

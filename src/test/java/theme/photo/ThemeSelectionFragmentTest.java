package theme.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import app.res.R;
import app.settings.KeyboardSettings;
import app.theme2.AutoTheme;
import app.theme2.CustomPhotoTheme;
import app.theme2.DownloadablePhotoTheme;
import app.theme2.HighContrastThemes;
import app.theme2.Theme;
import app.themes.DownloadableThemeController;
import app.ui.binding.InputViewBinding;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.topview.typing.CandidateView;
import com.ixtebex.topview.typing.SuggestionStrip;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import keyboard.key.style.Key;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 5: picking a downloadable theme fetches its image from the theme server, then applies it; a photo theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSelectionFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    /** The Themes tab's page, in an activity of its own (the home screen hosts it the same way, in its pager). */
    private ThemeSelectionFragment openThemes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeSelectionFragment themes = new ThemeSelectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, themes).commitNow();
        return themes;
    }

    private static DownloadablePhotoTheme firstDownloadable() {
        for (DownloadableThemeController.ThemeCategory category : DownloadableThemeController.getCategories()) {
            for (Object theme : category.getThemes()) {
                if (theme instanceof DownloadablePhotoTheme) return (DownloadablePhotoTheme) theme;
            }
        }
        return null;
    }

    /** The theme's card on the page's grid (a title row, then the cards, in each group), scrolled on screen. */
    private static View card(ThemeSelectionFragment themes, Theme theme) {
        RecyclerView list = KeyboardHarness.find(themes.requireView(), RecyclerView.class);
        // Laid out first, the page scrolls to the theme in use; then it is scrolled to the card.
        KeyboardHarness.framesUntil(() -> list.getHeight() > 0 && !list.isLayoutRequested());
        int position = 0;
        for (RecyclerView.Adapter<?> group : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
            int index = group instanceof ThemeAdapter ? ((ThemeAdapter) group).indexOfTheme(theme) : -1;
            if (index >= 0) {
                position += 1 + index;
                break;
            }
            position += group.getItemCount();
        }
        list.scrollToPosition(position);
        KeyboardHarness.framesUntil(() -> !list.isAnimating() && !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String selectedTheme() {
        return app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("theme_selected", null);
    }

    @Test
    public void downloadsAndAppliesAPhotoTheme() throws Exception {
        ThemeSelectionFragment themes = openThemes();
        DownloadablePhotoTheme theme = firstDownloadable();
        assertNotNull(theme);
        assertFalse(theme.isDownloaded());

        KeyboardHarness.tap(card(themes, theme));
        KeyboardHarness.await(() -> theme.getId().equals(selectedTheme()));

        File image = DownloadableThemeController.getThemeFile(app, theme);
        assertTrue(image.length() > 0);
        assertTrue(KeyboardSettings.getInstance().getDownloadedPhotoThemes().contains(theme.getId()));
        assertEquals(theme.getId(), selectedTheme());
        assertFalse(themes.isDownloading(theme));
    }

    /** Job 5: gallery photo → crop → brightness → Done; the theme is saved, selected, and the keyboard draws it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromTheGalleryBecomesTheKeyboardsTheme() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        // Its left half red, its right half blue: both stay in the keyboard's centre-cropped photo.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas halves = new Canvas(bitmap);
        halves.clipRect(0, 0, 200, 300);
        halves.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThemeSelectionFragment themes = openThemes();
        ShadowLooper.idleMainLooper();
        RecyclerView list = KeyboardHarness.find(themes.requireView(), RecyclerView.class);
        // "My themes": its title, then the add-a-photo card.
        KeyboardHarness.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Activity host = themes.requireActivity();
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent cropIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        PhotoThemeCropActivity crop = Robolectric.buildActivity(PhotoThemeCropActivity.class, cropIntent).setup().get();
        View next = crop.findViewById(R.id.btnNext);
        KeyboardHarness.await(() -> next.getVisibility() == View.VISIBLE);
        KeyboardHarness.tap(next);
        KeyboardHarness.await(() -> shadowOf(crop).peekNextStartedActivityForResult() != null);

        Intent brightnessIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        PhotoThemeBrightnessActivity brightness =
                Robolectric.buildActivity(PhotoThemeBrightnessActivity.class, brightnessIntent).setup().get();
        KeyboardHarness.tap(brightness.findViewById(R.id.btnDone));
        KeyboardHarness.await(brightness::isFinishing);

        List<CustomPhotoTheme> saved = HighContrastThemes.getPhotoThemes();
        assertEquals(1, saved.size());
        assertEquals(saved.get(0).getId(), selectedTheme());
        assertTrue(HighContrastThemes.getCroppedFile(app, saved.get(0).getId()).length() > 0);

        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            InputViewBinding views = keyboard.ime.mKeyboardSwitcher.getBinding();
            keyboard.onScreen();
            KeyboardHarness.await(() -> views.photoImage.getDrawable() != null);
            assertEquals(View.VISIBLE, views.photoBackground.getVisibility());
            assertNotNull("the keyboard draws the saved photo", views.photoImage.getDrawable());
            // Beside the keys, at their middle, the photo shows: red at the left, blue at the right, darkened by the
            // theme's black fill (no brighter than its alpha lets through).
            Bitmap shot = drawn(views.getRoot());
            int[] at = new int[2];
            int[] root = new int[2];
            keyboard.keyView().getLocationInWindow(at);
            views.getRoot().getLocationInWindow(root);
            int y = at[1] - root[1] + keyboard.keyView().getHeight() / 2;
            int shade = Math.round(255 * (1 - views.photoBackground.getAlpha()));
            int left = shot.getPixel(1, y);
            int right = shot.getPixel(shot.getWidth() - 2, y);
            assertTrue("left of the keys " + Integer.toHexString(left),
                    Color.red(left) > 32 && Color.red(left) <= shade && Color.green(left) < 16 && Color.blue(left) < 16);
            assertTrue("right of the keys " + Integer.toHexString(right),
                    Color.blue(right) > 32 && Color.blue(right) <= shade && Color.red(right) < 16 && Color.green(right) < 16);
        }
    }

    /** Job 5: Done on the brightness screen draws its preview on the main thread, where views are drawn, and saves it. */
    @Test
    public void brightnessDoneDrawsThePreviewOnTheMainThread() throws Exception {
        // The crop screen's output, as it leaves it in the cache.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (String name : new String[] {"croped.jpg", "full.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), name))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        Intent intent = new Intent(app, PhotoThemeBrightnessActivity.class)
                .putExtra("extra_theme_data", new CustomPhotoTheme("", 0, 0, 400, 300, 0.7f, Color.WHITE, 0));
        PhotoThemeBrightnessActivity brightness =
                Robolectric.buildActivity(PhotoThemeBrightnessActivity.class, intent).setup().get();
        // A drawable over the preview notes each thread that draws it.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        View preview = brightness.findViewById(R.id.ivPhotoContainer);
        ColorDrawable probe = new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public void draw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        probe.setBounds(0, 0, preview.getWidth(), preview.getHeight());
        preview.getOverlay().add(probe);

        KeyboardHarness.tap(brightness.findViewById(R.id.btnDone));
        KeyboardHarness.await(brightness::isFinishing);

        assertTrue(brightness.isFinishing());
        assertFalse("the preview was drawn", drawnOn.isEmpty());
        for (Thread thread : drawnOn) {
            assertEquals("the thread that drew the preview", Looper.getMainLooper().getThread(), thread);
        }
        assertEquals(1, HighContrastThemes.getPhotoThemes().size());
    }

    /** How far apart two colours are: the sum of their channels' differences, 0 to 765. */
    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** The WCAG contrast ratio of two colours' relative luminances, 1 to 21. */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /** The view drawn into a bitmap of its size. */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The keyboard opened again (it takes up the theme picked), drawn: its first key's colour, above its label. */
    private static int keyColour(KeyboardHarness keyboard) {
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        KeyboardHarness.idle();
        MainKeyboardView keys = keyboard.keyView();
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        keys.layout(0, 0, keys.getMeasuredWidth(), keys.getMeasuredHeight());
        Key key = keys.getKeyboard().getKeys().get(0);
        return drawn(keys).getPixel(key.getLeft() + key.getWidth() / 2, keys.getPaddingTop() + key.getTop() + key.getHeight() / 5);
    }

    /** Job 5: each built-in theme has colours of its own: its card shows them, and the keys are drawn in them once it is picked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void builtInThemesDrawTheirOwnColours() throws Exception {
        ThemeSelectionFragment themes = openThemes();
        Theme red = HighContrastThemes.findThemeById("red");
        Theme yellow = HighContrastThemes.findThemeById("high-contrast-yellow");
        Bitmap redCard = drawn(card(themes, red).findViewById(R.id.image_view));
        Bitmap yellowCard = drawn(card(themes, yellow).findViewById(R.id.image_view));
        assertNotEquals("the cards' colours", redCard.getPixel(redCard.getWidth() / 2, redCard.getHeight() / 2),
                yellowCard.getPixel(yellowCard.getWidth() / 2, yellowCard.getHeight() / 2));

        KeyboardHarness.tap(card(themes, red));
        try (KeyboardHarness keyboard = new KeyboardHarness().onScreen()) {
            // On Red's dark surface the strip's words read: what the keyboard draws behind them stands apart from
            // their colour, whatever lies under its window (here that colour itself).
            keyboard.type("да");
            KeyboardHarness.await(() -> SuggestionStrip.words(keyboard.inputView).contains("даже"));
            RecyclerView strip = KeyboardHarness.find(KeyboardHarness.find(keyboard.inputView, CandidateView.class),
                    RecyclerView.class);
            TextView word = null;
            for (int i = 0; i < strip.getChildCount(); i++) {
                TextView chip = KeyboardHarness.find(strip.getChildAt(i), TextView.class);
                if (chip.getText().toString().trim().equals("даже")) word = chip;
            }
            Bitmap shot = Bitmap.createBitmap(keyboard.inputView.getWidth(), keyboard.inputView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            shot.eraseColor(word.getCurrentTextColor());
            keyboard.inputView.draw(new Canvas(shot));
            int[] at = new int[2];
            int[] root = new int[2];
            word.getLocationInWindow(at);
            keyboard.inputView.getLocationInWindow(root);
            int behind = shot.getPixel(at[0] - root[0] + 1, at[1] - root[1] + 1);
            assertTrue(word.getText() + " on " + Integer.toHexString(behind),
                    distance(behind, word.getCurrentTextColor()) > 200);

            // The clipboard panel's "Recent" heading reads on Red's surface too (WCAG contrast at least 3:1); the word
            // erased, the top bar shows its icon row again.
            keyboard.type(-5, -5);
            KeyboardHarness.framesUntil(() -> keyboard.icon(R.drawable.clipboard_icon).isShown());
            KeyboardHarness.tap(keyboard.icon(R.drawable.clipboard_icon));
            ClipboardView panel = KeyboardHarness.find(keyboard.inputView, ClipboardView.class);
            TextView recent = panel.findViewById(R.id.panel_caption);
            KeyboardHarness.framesUntil(recent::isShown);
            shot.eraseColor(recent.getCurrentTextColor());
            keyboard.inputView.draw(new Canvas(shot));
            recent.getLocationInWindow(at);
            behind = shot.getPixel(at[0] - root[0] + 1, at[1] - root[1] + 1);
            assertTrue(recent.getText() + " " + Integer.toHexString(recent.getCurrentTextColor()) + " on "
                    + Integer.toHexString(behind), contrast(recent.getCurrentTextColor(), behind) >= 3);
            KeyboardHarness.tap(panel.findViewById(R.id.biClipboard));

            int redKey = keyColour(keyboard);
            KeyboardHarness.tap(card(themes, yellow));
            assertNotEquals("the keys' colours", redKey, keyColour(keyboard));
        }
    }

    @Test
    public void failedDownloadKeepsTheCurrentTheme() throws Exception {
        ThemeSelectionFragment themes = openThemes();
        DownloadablePhotoTheme theme = firstDownloadable();
        standIn.server.close();

        KeyboardHarness.tap(card(themes, theme));
        KeyboardHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Failed to download theme", ShadowToast.getTextOfLatestToast());
        assertNull(selectedTheme());
        assertFalse(themes.isDownloading(theme));
    }

    /** Job 5: the System auto card shows its own preview picture. */
    @Test
    public void autoThemeCardShowsItsPreview() {
        ThemeSelectionFragment themes = openThemes();
        AutoTheme auto = HighContrastThemes.getDefaultThemeGroup();
        ImageView preview = card(themes, auto).findViewById(R.id.image_view);
        assertEquals(auto.getPreviewDrawable(), shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    /** Job 5: with a light theme picked, the keyboard's window asks for light navigation bars. */
    @Test
    public void lightThemeGivesTheKeyboardLightNavigationBars() throws Exception {
        KeyboardHarness.tap(card(openThemes(), HighContrastThemes.futuristicTheme));
        try (KeyboardHarness keyboard = new KeyboardHarness().onScreen()) {
            Window window = keyboard.ime.getWindow().getWindow();
            assertTrue(WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightNavigationBars());
        }
    }

    /** Job 5: clearing unused theme files while high contrast is on keeps the picked photo theme's file. */
    @Test
    public void cleanupKeepsThePickedPhotoThemeInHighContrastMode() throws Exception {
        DownloadablePhotoTheme theme = firstDownloadable();
        File image = DownloadableThemeController.getThemeFile(app, theme);
        assertTrue(image.createNewFile());
        KeyboardSettings settings = KeyboardSettings.getInstance();
        settings.addPhotoTheme(theme);
        settings.setTheme(theme);
        settings.setHighContrastMode(true);
        DownloadableThemeController.deleteUnusedThemes(app);
        assertTrue(image.exists());
        assertTrue(theme.isDownloaded());
    }
}

package com.ixtebex.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;
import app.common.GsonHolder;
import briteren.Ad;
import com.ixtebex.quickmessages.QuickMessageView;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import start.KeyboardHarness;
import stubs.StubServer;

/**
 * Job 36: the live cricket score banner, polling the stand-in score server and fetching its banner config (native
 * graphics: the banner is as tall as its text measures on a screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketScoreBannerControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    @Rule
    public final TemporaryFolder standInData = new TemporaryFolder();
    private KeyboardHarness keyboard;

    @After
    public void stopServer() throws Exception {
        // The property is cleared so later tests in the same JVM do not read this folder; the
        // keyboard is closed after that.
        System.clearProperty("stubs.data");
        if (keyboard != null) keyboard.close();
    }

    /** The front banner's visible text view that reads text, or null. */
    private static TextView shown(View view, String text) {
        // An invisible subtree is skipped as a whole, so a hidden view that still holds the old
        // score is not found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The check uses contains, not equals, because the view may hold more text than the score.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Path data(String name) {
        return standInData.getRoot().toPath().resolve(name);
    }

    /**
     * The stand-in serves a cricket quick message in its config; the keyboard, opened on a field once the config
     * is fetched, offers it, and the user taps it: the banner shows and polls the stand-in's score (or the given
     * score, when one is given, without waiting for it).
     */
    private View openBanner(String score) throws Exception {
        // The path is relative to the working directory. The data is copied so the edits below
        // never touch the source files.
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = data(from.relativize(file).toString());
                // Files.walk visits a directory before its entries, so each directory exists
                // before the files in it are copied. The root maps to the folder itself, which
                // already exists.
                if (Files.isDirectory(file)) Files.createDirectories(to); else Files.copy(file, to);
            }
        }
        String config = Files.readString(data("config.json"));
        // Everything from the first "quick_message" key on is dropped, and the two closing braces
        // end both the message and the file. So that key must be the last entry in config.json.
        Files.writeString(data("config.json"), config.substring(0, config.indexOf("\"quick_message\""))
                + "\"quick_message\": {\"group_id\": \"cricket\", \"quick_message_preview_text\": \"Live score\","
                + " \"is_cricket_score_banner\": true, \"show_in_apps\": [], \"score_banner_config_last_updated_time\": 1}}");
        // A given score replaces the copied score file before the server is started.
        if (score != null) Files.writeString(data("cricket-score.json"), score);
        // The property is set before online() and before the keyboard is built, so both read this
        // folder.
        System.setProperty("stubs.data", standInData.getRoot().getPath());
        KeyboardHarness.online();
        keyboard = new KeyboardHarness().onScreen();
        KeyboardHarness.await(() -> keyboard.ime.getThemeManager().getSelectedCategory() != null);
        ((InputMethod) keyboard.ime.onCreateInputMethodInterface())
                .restartInput(keyboard.field.onCreateInputConnection(keyboard.editorInfo), keyboard.editorInfo);
        // restartInput comes first, then onStartInputView, the same order the system uses when
        // input starts on a field.
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        KeyboardHarness.idle();
        QuickMessageView quickMessage = KeyboardHarness.find(keyboard.inputView, QuickMessageView.class);
        assertNotNull("the cricket quick message is offered", quickMessage);
        KeyboardHarness.tap(quickMessage.findViewById(app.res.R.id.card_container));
        View banner = keyboard.ime.mKeyboardSwitcher.getBinding().bannerView;
        // With a given score the caller checks the banner itself, so there is nothing to wait for
        // here.
        if (score == null) KeyboardHarness.await(() -> shown(banner, "142-3") != null);
        return banner;
    }

    @Test
    public void theCricketQuickMessageShowsTheLiveScoreOnTheBannerAndTheNextScoreReplacesIt() throws Exception {
        View banner = openBanner(null);
        TextView score = shown(banner, "142-3");
        assertNotNull("score not shown", score);
        // The score is drawn on the banner's background.
        View front = score;
        while (!(front instanceof CricketScoreBannerView)) front = (View) front.getParent();
        View background = front.findViewById(app.res.R.id.layoutBackground);
        Rect scoreRect = new Rect(0, 0, score.getWidth(), score.getHeight());
        Rect backgroundRect = new Rect(0, 0, background.getWidth(), background.getHeight());
        ((ViewGroup) banner).offsetDescendantRectToMyCoords(score, scoreRect);
        ((ViewGroup) banner).offsetDescendantRectToMyCoords(background, backgroundRect);
        // Both rects are in the banner's coordinates. The isEmpty check stops a zero-size score
        // rect from passing as contained.
        assertTrue(scoreRect + " on " + backgroundRect, !scoreRect.isEmpty() && backgroundRect.contains(scoreRect));

        // Two more balls: the next poll brings the new score, shown once the message on screen has had its time.
        Files.writeString(data("cricket-score.json"), Files.readString(data("cricket-score.json"))
                .replace("\"resultId\": 1", "\"resultId\": 2").replace("\"runs\": 142", "\"runs\": 146"));
        // This idles 31 s of main-looper time; framesUntil then waits for the redraw.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        KeyboardHarness.framesUntil(() -> shown(banner, "146-3") != null);
        assertNotNull("new score not shown", shown(banner, "146-3"));
        // Because shown() skips invisible views, an old score view that is merely hidden still
        // passes this check.
        assertFalse("old score still shown", shown(banner, "142-3") != null);
    }

    @Test
    public void theBannersShareButtonSharesTheScoreText() throws Exception {
        View banner = openBanner(null);
        // The share button is a sibling of the score text inside the same parent.
        View share = (View) shown(banner, "142-3").getParent();
        KeyboardHarness.tap(share.findViewById(app.res.R.id.iconImage));
        Intent shared = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Team A 142/3 (17.2)", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoScoreTheBannerShowsItsStatsRowWhoseButtonClosesIt() throws Exception {
        // The stand-in serves no valid match: the banner waits in its stats row (the failure state's).
        View banner = openBanner("{}");
        // The failure state shows the stats row; its refresh button is the one that closes the
        // banner.
        View stats = banner.findViewById(app.res.R.id.adStats);
        KeyboardHarness.tap(stats.findViewById(app.res.R.id.statsLayoutRefresh));
        assertFalse("banner still shown", banner.isShown());
        // Closing must also clear the stored opened flag, not only hide the view.
        assertFalse(BannerPrefs.Access.isBannerOpened());
    }

    @Test
    public void keepsTheFetchedConfigForTheNextStart() throws Exception {
        keyboard = new KeyboardHarness();
        CricketScoreBannerController banner = keyboard.ime.cricketScoreManager;
        banner.getCache().fetchConfig("cricket", 2);
        KeyboardHarness.await(() -> banner.getCache().getConfig().getLastUpdatedTime() == 1L);
        // A new repository reads the stored copy, which shows that the config outlives the
        // controller.
        assertEquals(1L, new ScoreBannerConfigRepository(keyboard.ime).getConfig().getLastUpdatedTime());
    }

    @Test
    public void fillsThePlaceholdersOfAnAdsTrackingUrl() throws Exception {
        keyboard = new KeyboardHarness();
        StubServer server = keyboard.server;
        Ad ad = GsonHolder.gson.fromJson("{\"impurl\":[\"" + server.url()
                + "/tiles/seen?h={RESPONSE_HASH}&app={ACTIVE_PACKAGE}&team={TEAM}&x={UNKNOWN}\"]}", Ad.class);
        keyboard.ime.cricketScoreManager.onAdImpression(ad, "hash1", Collections.singletonMap("TEAM", "A"));
        KeyboardHarness.await(() -> !server.posted("/tiles/seen").isEmpty());
        List<StubServer.Posted> seen = server.posted("/tiles/seen");
        assertEquals(1, seen.size());
        // Known placeholders are filled, with ACTIVE_PACKAGE taken from the field's package; an
        // unknown one is left as it is. Exactly one request is sent.
        assertEquals("/tiles/seen?h=hash1&app=" + keyboard.editorInfo.packageName + "&team=A&x={UNKNOWN}", seen.get(0).path);
    }
}

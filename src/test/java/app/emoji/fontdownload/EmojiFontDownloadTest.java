package app.emoji.fontdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 24 (emoji font download): the font comes from the configured server and is used only if its checksum holds. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFontDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets its own server from the rule; closing it makes the download fail.
     */
    @Rule
    public final ServerRule standIn = new ServerRule();
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    private final List<Integer> progress = new ArrayList<>();
    private final List<String> outcome = new ArrayList<>();

    /** Runs the download as the keyboard's view model does, with the main looper turning. */
    private void download() throws Exception {
        // An array, because a lambda can only capture effectively final locals.
        boolean[] done = {false};
        // Called from Java, the suspend function takes the Continuation as its last argument.
        Object result = EmojiFontDownload.INSTANCE.downloadEmojiFontFileIfNeeded(
                (percent, downloaded, total, c) -> { progress.add(percent); return Unit.INSTANCE; },
                c -> { outcome.add("ready"); return Unit.INSTANCE; },
                c -> { outcome.add("missing"); return Unit.INSTANCE; },
                new Continuation<Unit>() {
                    // No dispatcher is given, so resumption runs on whichever thread finishes the
                    // work.
                    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                    // Any result, success or failure, ends the wait; the outcome list records
                    // which callback ran.
                    @Override public void resumeWith(Object r) { done[0] = true; }
                });
        // A call that finishes without suspending returns its result directly and never calls
        // resumeWith.
        if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) done[0] = true;
        KeyboardHarness.await(() -> done[0]);
        assertTrue(done[0]);
    }

    @Test
    public void downloadedFontWithoutTheExpectedChecksumIsNotUsed() throws Exception {
        EmojiFontDownload.INSTANCE.init(app);
        download();
        File font = new File(app.getFilesDir(), "emoji_font/emojicompat.ttf");
        // The same length as the server's file: the download completed and the file was kept,
        // although it was rejected.
        assertEquals(new File("stubs/server/data/fonts/emoji.ttf").length(), font.length());
        assertFalse(progress.isEmpty());
        // Only the missing callback ran, once; ready never did.
        assertEquals(List.of("missing"), outcome);
        assertFalse(EmojiFontDownload.INSTANCE.isReadyToUse());
        // A rejected font leaves the typeface at Typeface.DEFAULT.
        assertEquals(Typeface.DEFAULT, EmojiFontDownload.INSTANCE.getTypeface());
    }

    @Test
    public void staleReadyFlagIsDroppedAndServerDownMeansMissing() throws Exception {
        // Set before init, so init has to clear a ready flag that has no valid font behind it.
        EmojiFontDownload.INSTANCE.setReadyToUse(true);
        EmojiFontDownload.INSTANCE.init(app);
        assertFalse(EmojiFontDownload.INSTANCE.isReadyToUse());
        // With the server closed, a failed connection ends as "missing", the same outcome as a
        // failed checksum.
        standIn.server.close();
        download();
        assertEquals(List.of("missing"), outcome);
    }

    /**
     * From the keyboard: the emoji panel offers the font under a label; its Download fails (the stand-in's font
     * has not the expected checksum) and shows Retry, which downloads again (native graphics: emoji glyphs, so the
     * emoji row shows its emojis and its key).
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void emojiPanelOffersTheFontAndAFailedDownloadOffersRetry() throws Exception {
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            keyboard.onScreen();
            // The emoji row's icon opens the emoji panel, which holds the font offer.
            KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.icon));
            EmojiFontDownloadView offer = KeyboardHarness.find(keyboard.inputView, EmojiFontDownloadView.class);
            TextView download = offer.findViewById(res.R.id.statusTitle);
            TextView retry = offer.findViewById(res.R.id.statusSubtitle);
            KeyboardHarness.await(download::isShown);
            assertTrue(download.isShown());
            // Only non-empty text is checked, not its wording.
            assertFalse(download.getText().toString().isEmpty());
            assertFalse(((TextView) offer.findViewById(res.R.id.statusUriText)).getText().toString().isEmpty());

            KeyboardHarness.tap(download);
            KeyboardHarness.await(retry::isShown);
            assertTrue(retry.isShown());
            assertFalse(retry.getText().toString().isEmpty());
            // After the failure, Retry takes the place of Download.
            assertFalse(download.isShown());

            // The failed download's file is kept: without it, a new file shows the font was downloaded again.
            File font = new File(app.getFilesDir(), "emoji_font/emojicompat.ttf");
            // delete() returns false when there is no file, so this also checks that the failed
            // download left one.
            assertTrue(font.delete());
            KeyboardHarness.tap(retry);
            // Waits for both a new file and Retry shown again, since the second download fails the
            // checksum too.
            KeyboardHarness.await(() -> font.exists() && retry.isShown());
            assertTrue("downloaded again", font.exists());
            assertTrue(retry.isShown());
        }
    }
}

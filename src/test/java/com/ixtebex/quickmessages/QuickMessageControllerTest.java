package com.ixtebex.quickmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethod;
import app.res.R;
import app.stickers.config.StickerConfigNetworkModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.KeyboardHarness;

/** Job 35: the quick message from the config server is offered in WhatsApp; the user opens it from the bar and sends one of its messages. */
@RunWith(RobolectricTestRunner.class)
public class QuickMessageControllerTest {
    /**
     * A new harness is built for each test in setUp and closed in tearDown.
     */
    private KeyboardHarness keyboard;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots per process; each Robolectric test has its own data directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        recent.RecentEmojiStore.getEmojiInstance(RuntimeEnvironment.getApplication()).add("1f600");
        keyboard = new KeyboardHarness();
    }

    @After
    public void tearDown() throws Exception {
        keyboard.close();
    }

    /** The quick message the keyboard fetched from the config server. */
    private QuickMessages fetched() throws Exception {
        // Polls up to 500 times with 10 ms sleeps, about 5 s plus idle time. If the config never
        // arrives, config stays null and the return throws NullPointerException instead of failing
        // an assert.
        StickerConfigNetworkModel config = null;
        for (int i = 0; i < 500; i++) {
            config = keyboard.ime.getThemeManager().getSelectedCategory();
            if (config != null && config.getQuickMessages() != null) break;
            Thread.sleep(10);
            KeyboardHarness.idle();
        }
        return config.getQuickMessages();
    }

    private void openWhatsApp() {
        keyboard.field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> null);
        // Set before restartInput, so the editor info handed over already names WhatsApp.
        keyboard.editorInfo.packageName = "com.whatsapp";
        ((InputMethod) keyboard.ime.onCreateInputMethodInterface())
                .restartInput(keyboard.field.onCreateInputConnection(keyboard.editorInfo), keyboard.editorInfo);
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        KeyboardHarness.idle();
    }

    /** The user taps the message on the keyboard's bar; the dialog it opens, its first message shown. */
    private Dialog openFromTheBar() throws Exception {
        keyboard.onScreen();
        KeyboardHarness.online();
        KeyboardHarness.tap(KeyboardHarness.find(keyboard.inputView, QuickMessageView.class).findViewById(R.id.card_container));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps Send once the shown message has loaded. */
    private static void send(Dialog dialog) throws Exception {
        // Send is tapped only after the loading layout has gone.
        KeyboardHarness.await(() -> dialog.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        KeyboardHarness.tap(dialog.findViewById(R.id.btnSend));
    }

    @Test
    public void configMessageIsOfferedInWhatsAppAndSent() throws Exception {
        QuickMessageController controller = keyboard.ime.quickMessages;
        QuickMessages message = fetched();
        assertEquals("stand_in_good_morning", message.getGroupId());

        // Not in the keyboard's own app; in WhatsApp, whose field takes images, it is.
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        assertFalse(controller.canSend());
        openWhatsApp();
        assertTrue(controller.canSend());

        // The user goes on to the second message with Next and sends it: the keyboard reports it shared.
        Dialog dialog = openFromTheBar();
        KeyboardHarness.tap(dialog.findViewById(R.id.btnNext));
        send(dialog);
        // The share report arrives asynchronously. The wait makes sure get(0) below has an entry.
        KeyboardHarness.await(() -> !keyboard.server.posted("/analytics/quick_message_analytics_url/content/share").isEmpty());
        String shared = keyboard.server.posted("/analytics/quick_message_analytics_url/content/share").get(0).body;
        // Index 1 and position 1 both mean the second message, reached by the single Next tap;
        // both count from zero.
        assertTrue(shared, shared.contains("\"content_id\":\"" + message.getContent().get(1).getContentId() + "\""));
        assertTrue(shared, shared.contains("\"position\":1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageMarkedForSharingIsSharedToWhatsApp() throws Exception {
        List<QuickMessages.Message> messages = fetched().getContent();
        openWhatsApp();
        Dialog dialog = openFromTheBar();
        // The messages come in random order: Next up to the image (the dialog drops taps less than 300 ms apart).
        for (int i = 0; !messages.get(i).isImage(); i++) {
            KeyboardHarness.tap(dialog.findViewById(R.id.btnNext));
            KeyboardHarness.frames(300);
        }
        send(dialog);
        Intent share = null;
        // Up to 500 polls of 10 ms each. If nothing is started, share stays null and the next line
        // throws NullPointerException.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(10);
            KeyboardHarness.idle();
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri image2 = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed out as a content URI under the FileProvider's cache root. This is
        // why setUp clears the provider's cached roots.
        assertTrue(String.valueOf(image2), String.valueOf(image2).startsWith("content://com.example.android.softkeyboard.fileprovider/cache/"));
    }
}

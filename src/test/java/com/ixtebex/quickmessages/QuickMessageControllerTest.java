package com.ixtebex.quickmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethod;
import app.stickers.config.StickerConfigNetworkModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;

/** Job 35: the quick message from the config server is offered in WhatsApp and its text goes into the field. */
@RunWith(RobolectricTestRunner.class)
public class QuickMessageControllerTest {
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
        keyboard.editorInfo.packageName = "com.whatsapp";
        ((InputMethod) keyboard.ime.onCreateInputMethodInterface())
                .restartInput(keyboard.field.onCreateInputConnection(keyboard.editorInfo), keyboard.editorInfo);
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        KeyboardHarness.idle();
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

        // The messages come in random order; the user picks the text one.
        QuickMessages.Message text = null;
        for (QuickMessages.Message m : message.getContent()) if (m.isText()) text = m;
        controller.onSend(text, 0, progress -> kotlin.Unit.INSTANCE);
        String typed = keyboard.text();
        assertTrue(typed, typed.startsWith("Good morning!"));
    }

    @Test
    public void imageMarkedForSharingIsSharedToWhatsApp() throws Exception {
        QuickMessages.Message image = null;
        for (QuickMessages.Message m : fetched().getContent()) if (m.isImage()) image = m;
        openWhatsApp();
        keyboard.ime.quickMessages.onSend(image, 0, progress -> kotlin.Unit.INSTANCE);
        Intent share = null;
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(10);
            KeyboardHarness.idle();
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri image2 = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(image2), String.valueOf(image2).startsWith("content://com.example.android.softkeyboard.fileprovider/cache/"));
    }
}

package com.ixtebex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.flags.ConfigOverrides;
import app.res.R;
import inputlayout.picker.ImeSwitchRequest;
import start.KeyboardHarness;
import app.settings.KeyboardSettings;
import app.common.GsonHolder;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import start.ServerRule;

/** Job 9: the feedback dialog built from a config sends the user's choice and comment to the config's address. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * The second option, "Other", needs a comment, so Send stays disabled until one is typed.
     * post_to sends the feedback to this test's stub server.
     */
    private JSONObject config() throws Exception {
        return new JSONObject()
                .put("id", "switch_feedback_1")
                .put("post_to", standIn.server.url() + "/feedback/switch")
                .put("title", "Why did you switch?")
                .put("description", "Tell us why you switched to {switch_to_keyboard_name}")
                .put("positive_button_text", "Send")
                .put("negative_button_text", "Cancel")
                .put("comment_hint", "Comment")
                .put("source", "keyboard_switch")
                .put("feedback_options", new org.json.JSONArray()
                        .put(new JSONObject().put("title", "Missing words"))
                        .put(new JSONObject().put("title", "Other").put("needs_comment", true)));
    }

    /** The launch the keyboard makes: the remote config entry parsed by the program, passed as JSON. */
    private FeedbackActivity open() throws Exception {
        // The first map adds "switch_to" = "other" to the sent body. The second fills the
        // description's placeholder with "Other keyboard".
        FeedbackConfigItem item = FeedbackConfigItem.Companion.fromJsonString(app, config().toString(),
                Collections.singletonMap("switch_to", "other"),
                Collections.singletonMap("{switch_to_keyboard_name}", "Other keyboard"));
        // The activity reads the item back from this extra as the shared Gson serialised it.
        Intent intent = new Intent(app, FeedbackActivity.class)
                .putExtra("EXTRA_FEEDBACK_CONFIG_ITEM", GsonHolder.gson.toJson(item));
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * Returns null when no dialog was shown.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchingKeyboardsAsksForFeedback() throws Exception {
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            // Store the config under the key the keyboard reads. commit() writes it synchronously
            // before the refresh reads it.
            app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                    .putString("keyboard_switch_feedback_config_v3", config().toString()).commit();
            ConfigOverrides.INSTANCE.refresh(true);
            // Switching away starts the feedback screen from the application context, so its
            // intent is read from the app's shadow.
            keyboard.ime.switchInputMethod(new ImeSwitchRequest("Other keyboard", "com.other.keyboard", "com.other.keyboard/.Ime"));
            Intent launched = shadowOf(app).getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), launched.getComponent().getClassName());
            assertTrue(launched.getStringExtra("EXTRA_FEEDBACK_CONFIG_ITEM").contains("Tell us why you switched to Other keyboard"));
        }
    }

    @Test
    public void sendsTheChosenOptionAndComment() throws Exception {
        FeedbackActivity activity = open();
        // List child 1 is "Other", the option that needs a comment.
        KeyboardHarness.tap(dialog().getListView().getChildAt(1));
        EditText comment = dialog().findViewById(R.id.input_field);
        KeyboardHarness.tap(comment);
        comment.setText("too few emoji");
        KeyboardHarness.tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));

        String body = null;
        // Sending happens off the main thread. Poll up to 100 times, 50 ms apart, idling the main
        // looper each round.
        for (int i = 0; i < 100 && body == null; i++) {
            ShadowLooper.idleMainLooper();
            if (!standIn.server.posted("/feedback/switch").isEmpty()) body = standIn.server.posted("/feedback/switch").get(0).body;
            else Thread.sleep(50);
        }
        // A null body here, after all the polling, means nothing was posted in time.
        JSONObject sent = new JSONObject(body);
        assertEquals("Other", sent.getJSONArray("selected_options").getString(0));
        assertEquals("too few emoji", sent.getString("comment"));
        assertEquals("switch_feedback_1", sent.getString("config_id"));
        assertEquals("other", sent.getString("switch_to"));
        // The activity finishes only after the send completes. Wait up to about 2.5 s for it.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionNeedingACommentIsNotSentWithoutOne() throws Exception {
        FeedbackActivity activity = open();
        KeyboardHarness.tap(dialog().getListView().getChildAt(1));
        assertFalse("Send waits for a comment", dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        KeyboardHarness.tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(standIn.server.posted("/feedback").isEmpty());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void feedbackIsAskedOnlyOnce() throws Exception {
        // Once this config id is marked as shown, opening it finishes at once, before any dialog
        // is built.
        KeyboardSettings.getInstance().markFeedbackShown("switch_feedback_1");
        FeedbackActivity activity = open();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

package com.ixtebex.writingassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import start.ServerRule;

/** Job 33: the writing assistant's server calls: /ai_batch (signed, counting free tries), its failure, /ai/session. */
@RunWith(RobolectricTestRunner.class)
public class WritingAssistantApiTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * Polls up to 100 rounds of 50 ms sleep plus 100 ms main-looper idling; called is kept apart
     * from the answer because a null answer is valid.
     */
    private WritingAssistantApiResponse fetch(SubscriptionState state) throws InterruptedException {
        AtomicReference<WritingAssistantApiResponse> got = new AtomicReference<>();
        boolean[] called = {false};
        WritingAssistantApi.INSTANCE.fetchSuggestions("com.example.chat", WritingAssistantOption.Companion.defaultOptions(),
                "this is good", "session-1", state, response -> {
                    got.set(response);
                    called[0] = true;
                    // A Kotlin function type returning Unit needs Unit.INSTANCE when written in
                    // Java.
                    return Unit.INSTANCE;
                });
        for (int i = 0; i < 100 && !called[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer", called[0]);
        return got.get();
    }

    @Test
    public void rewritesASentenceAndCountsAFreeTry() throws Exception {
        WritingAssistantApiResponse.Success answer =
                (WritingAssistantApiResponse.Success) fetch(new SubscriptionState(3, Collections.emptyList()));
        assertFalse(answer.getSuggestions().isEmpty());
        assertEquals("[stand-in proofread] This is good.", answer.getSuggestions().get(0).getText());
        // The server's count of free tries is kept by the app.
        assertEquals(2, SubscriptionManager.INSTANCE.getSubscriptionStates().getValue().getFreeAiWritingAttemptsLeft());
        assertTrue(standIn.server.posted("/ai_batch").get(0).body.contains("\"user_uuid2\""));
    }

    @Test
    public void unreachableServerAnswersNull() throws Exception {
        // Closing the server first makes the call fail; the callback must still run, with null.
        standIn.server.close();
        assertNull(fetch(SubscriptionState.Companion.getDefault()));
    }

    @Test
    public void logsTheSession() throws Exception {
        WritingAssistantApi.startSession("com.example.chat", "this is good", "session-2");
        // No looper idling here: up to 50 × 50 ms, 2.5 s, for the session post.
        for (int i = 0; i < 50 && standIn.server.posted("/ai/session").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(standIn.server.posted("/ai/session").get(0).body.contains("\"session_id\":\"session-2\""));
    }
}

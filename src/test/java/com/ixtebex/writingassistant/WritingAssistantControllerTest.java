package com.ixtebex.writingassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;
import stubs.StubServer;
import suggestions.Suggestion;

/** Job 33: the writing assistant in the keyboard: rewrites the field's sentence, while free tries last. */
@RunWith(RobolectricTestRunner.class)
public class WritingAssistantControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    private StubServer server;
    private KeyboardHarness keyboard;
    private WritingAssistantController assistant;

    @Before
    public void openKeyboard() throws Exception {
        // Free tries as at first install (a test before may have used them up: the state is static).
        SubscriptionManager.markPurchasesPending(new SubscriptionState(20, Collections.emptyList()));
        keyboard = new KeyboardHarness();
        server = keyboard.server;
        assistant = keyboard.ime.writingAssistant;
        keyboard.type("this is good");
    }

    @After
    public void stopServer() throws Exception {
        keyboard.close();
    }

    /** Asks for suggestions for the field and returns the state the assistant settles in. */
    private WritingAssistantState check() throws InterruptedException {
        assistant.onSentenceCheckRequested();
        AtomicReference<WritingAssistantState> state = new AtomicReference<>();
        for (int i = 0; i < 100; i++) {
            assistant.setStateChangeCallback(state::set);
            if (!(state.get() instanceof WritingAssistantState.Loading)) break;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return state.get();
    }

    @Test
    public void rewritesTheSentenceAndAppliesTheChosenOne() throws Exception {
        WritingAssistantState.Suggestions offered = (WritingAssistantState.Suggestions) check();
        Suggestion first = offered.getSuggestions().get(0);
        assertEquals("[stand-in proofread] This is good.", first.getText());
        assistant.onSuggestionUsed(offered, first, false);
        assertEquals("[stand-in proofread] This is good.", keyboard.text());
        for (int i = 0; i < 100 && server.posted("/ai/choose").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(server.posted("/ai/choose").get(0).body.contains("\"chosen_index\":0"));
    }

    @Test
    public void theAiIconOpensThePanelOnTheFieldsSentence() throws Exception {
        // The top bar's AI icon (the view model names its tap setTextStickerVisible).
        keyboard.ime.topView.setTextStickerVisible(false);
        KeyboardHarness.idle();
        assertEquals(View.VISIBLE, keyboard.ime.mKeyboardSwitcher.getBinding().writingAssistant.getVisibility());
        AtomicReference<WritingAssistantState> state = new AtomicReference<>();
        for (int i = 0; i < 100 && !(state.get() instanceof WritingAssistantState.Suggestions); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            assistant.setStateChangeCallback(state::set);
        }
        assertTrue(String.valueOf(state.get()), state.get() instanceof WritingAssistantState.Suggestions);
        assertEquals("[stand-in proofread] This is good.",
                ((WritingAssistantState.Suggestions) state.get()).getSuggestions().get(0).getText());
    }

    @Test
    public void withoutFreeTriesItAsksToSubscribe() throws Exception {
        SubscriptionManager.markPurchasesPending(new SubscriptionState(0, Collections.emptyList()));
        WritingAssistantState state = check();
        assertTrue(String.valueOf(state), state instanceof WritingAssistantState.OpenSubscribePagePrompt);
    }
}

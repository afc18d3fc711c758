package com.ixtebex.writingassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import stubs.StubServer;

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

    @Before
    public void openKeyboard() throws Exception {
        // A subscriber (the remote config offers the assistant to no one else) with the free tries of a first install.
        subscribe(20);
        keyboard = new KeyboardHarness().onScreen();
        server = keyboard.server;
        // The keyboard's first sync came before the stand-in knew the purchase: the test's own call validates it there
        // and marks the subscription again.
        KeyboardHarness.await(() -> !server.posted("/subscriptions/sync").isEmpty(), 5000);
        // A further 500 ms lets that first sync finish before the purchase is validated.
        KeyboardHarness.await(() -> false, 500);
        // "token" must match the purchase token given in subscribe().
        server.validate("token");
        subscribe(20);
        keyboard.type("this is good");
        // The field reports its cursor after the typed text, as the system does.
        keyboard.select(12, 12);
    }

    @After
    public void stopServer() throws Exception {
        // The state is static: the next tests meet a user with no subscription.
        SubscriptionManager.markPurchasesPending(new SubscriptionState(20, Collections.emptyList()));
        keyboard.close();
    }

    private static void subscribe(int freeTries) {
        // The second argument, "token", is the purchase token the server validates in
        // openKeyboard.
        Subscription paid = new Subscription("monthly", "token", false, true, true, true, null, false);
        SubscriptionManager.markPurchasesPending(new SubscriptionState(freeTries, Collections.singletonList(paid)));
    }

    /** Taps the AI icon the top bar shows beside the suggestions once the typed words are English; the panel. */
    private View open() {
        View icon = keyboard.inputView.findViewById(R.id.secondary_icon);
        KeyboardHarness.framesUntil(icon::isShown);
        // It slides in for 300 ms.
        KeyboardHarness.frames(400);
        KeyboardHarness.tap(icon);
        // The panel is the switcher binding's writingAssistant view, made visible by the tap.
        View panel = keyboard.ime.mKeyboardSwitcher.getBinding().writingAssistant;
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** The main keyboard's keys are on screen again, the panel gone. */
    private void assertKeysBack(View panel) {
        assertTrue("the keys are back", keyboard.keyView().isShown());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void rewritesTheSentenceAndAppliesTheChosenOne() throws Exception {
        View panel = open();
        RecyclerView suggestions = panel.findViewById(R.id.recyclerView);
        KeyboardHarness.framesUntil(() -> suggestions.getChildCount() > 0);
        // The rewrite must not drop the subscription set up in openKeyboard.
        assertTrue("still a subscriber after the rewrite", SubscriptionManager.isSubscribed());
        TextView first = (TextView) suggestions.getChildAt(0);
        assertEquals("[stand-in proofread] This is good.", first.getText().toString());
        KeyboardHarness.tap(first);
        // Choosing a rewrite replaces the whole field text with it.
        assertEquals("[stand-in proofread] This is good.", keyboard.text());
        assertKeysBack(panel);
        KeyboardHarness.await(() -> !server.posted("/ai/choose").isEmpty());
        // The first row is reported as chosen_index 0.
        assertTrue(server.posted("/ai/choose").get(0).body.contains("\"chosen_index\":0"));
    }

    @Test
    public void theBackIconBringsTheKeysBack() throws Exception {
        View panel = open();
        KeyboardHarness.tap(panel.findViewById(R.id.biWritingAssistant));
        assertKeysBack(panel);
    }

    @Test
    public void whileLoadingTheOldRewritesAreHidden() throws Exception {
        View panel = open();
        RecyclerView suggestions = panel.findViewById(R.id.recyclerView);
        KeyboardHarness.framesUntil(() -> suggestions.getChildCount() > 0);
        View old = suggestions.getChildAt(0);
        // Closing with the back icon before stopping the server makes reopening issue a new
        // request.
        KeyboardHarness.tap(panel.findViewById(R.id.biWritingAssistant));
        // With the stand-in stopped, the request tries again 2 s later: the panel stays loading.
        server.close();
        open();
        // The toolbar showing marks the panel as loading.
        assertTrue("loading", panel.findViewById(R.id.toolbar).isShown());
        // The loading view draws the project's animation (loaded off the main thread).
        LottieAnimationView loading = panel.findViewById(R.id.waLoadingAnimation);
        KeyboardHarness.framesUntil(() -> loading.getComposition() != null);
        assertTrue("the loading animation is on screen", loading.isShown() && loading.getWidth() > 0
                && loading.getHeight() > 0 && loading.getComposition() != null);
        // A row from the earlier load must stay hidden while the new request is retried.
        assertFalse("the old rewrites are neither shown nor tapped", old.isShown());
    }

    @Test
    public void withoutFreeTriesItAsksToSubscribe() throws Exception {
        // No subscription (any more) and no free tries left.
        SubscriptionManager.markPurchasesPending(new SubscriptionState(0, Collections.emptyList()));
        TextView subscribe = open().findViewById(R.id.waBtnSubscribe);
        KeyboardHarness.framesUntil(subscribe::isShown);
        assertTrue("the subscribe prompt's button is on screen with a label",
                subscribe.isShown() && subscribe.getWidth() > 0 && subscribe.getText().length() > 0);
    }
}

package com.ixtebex.livecricketscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.common.GsonHolder;
import briteren.Ad;
import briteren.ShareOptions;
import com.ixtebex.quickmessages.QuickMessages;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;
import stubs.StubServer;

/** Job 36: the live cricket score banner, polling the stand-in score server and fetching its banner config. */
@RunWith(RobolectricTestRunner.class)
public class CricketScoreBannerControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    private StubServer server;
    private KeyboardHarness keyboard;
    private CricketScoreBannerController banner;

    @Before
    public void openKeyboard() throws Exception {
        keyboard = new KeyboardHarness();
        server = keyboard.server;
        banner = keyboard.ime.cricketScoreManager;
    }

    @After
    public void stopServer() throws Exception {
        keyboard.close();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void showsTheLiveScoreOfACricketQuickMessage() throws Exception {
        QuickMessages message = GsonHolder.gson.fromJson("{\"group_id\":\"cricket\",\"quick_message_preview_text\":\"Live\","
                + "\"is_cricket_score_banner\":true,\"score_banner_config_last_updated_time\":2}", QuickMessages.class);
        banner.onQuickMessageChanged(message);
        waitFor(() -> shows(keyboard.inputView, "142-3"));
        assertTrue("score not shown", shows(keyboard.inputView, "142-3"));
        // The quick message named a newer banner config, so it was fetched.
        assertEquals(1L, banner.getCache().getConfig().getLastUpdatedTime());
    }

    @Test
    public void sharesTheScoreAsTextWhereTheFieldTakesNoImages() throws Exception {
        banner.onQuickMessageChanged(GsonHolder.gson.fromJson("{\"group_id\":\"cricket\",\"quick_message_preview_text\":\"Live\","
                + "\"is_cricket_score_banner\":true,\"score_banner_config_last_updated_time\":0}", QuickMessages.class));
        banner.share(GsonHolder.gson.fromJson("{\"default_share_text\":\"Team A 142/3\",\"whatsapp_share_text\":\"*Team A* 142/3\"}",
                ShareOptions.class));
        Intent shared = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Team A 142/3", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void keepsTheFetchedConfigForTheNextStart() throws Exception {
        banner.getCache().fetchConfig("cricket", 2);
        waitFor(() -> banner.getCache().getConfig().getLastUpdatedTime() == 1L);
        assertEquals(1L, new ScoreBannerConfigRepository(keyboard.ime).getConfig().getLastUpdatedTime());
    }

    @Test
    public void fillsThePlaceholdersOfAnAdsTrackingUrl() throws Exception {
        Ad ad = GsonHolder.gson.fromJson("{\"impurl\":[\"" + server.url()
                + "/tiles/seen?h={RESPONSE_HASH}&app={ACTIVE_PACKAGE}&team={TEAM}&x={UNKNOWN}\"]}", Ad.class);
        banner.onAdImpression(ad, "hash1", Collections.singletonMap("TEAM", "A"));
        waitFor(() -> !server.posted("/tiles/seen").isEmpty());
        List<StubServer.Posted> seen = server.posted("/tiles/seen");
        assertEquals(1, seen.size());
        assertEquals("/tiles/seen?h=hash1&app=" + keyboard.editorInfo.packageName + "&team=A&x={UNKNOWN}", seen.get(0).path);
    }
}

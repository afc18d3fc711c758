package com.ixtebex.gifs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.KeyboardHarness.find;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethod;
import androidx.recyclerview.widget.RecyclerView;
import app.media2.SearchTarget;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import sydavik.ui.GifResultsView;
import start.KeyboardHarness;

/** Job 25: the GIF panel searches the GIF server; a tapped GIF is registered as shared and goes into the field. */
@RunWith(RobolectricTestRunner.class)
public class GifsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHarness keyboard;
    private final List<ContentInfo> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The GIF services keep their server address for the process; each test has its own server.
        java.lang.reflect.Field services = gifservice.GifServiceFactory.class.getDeclaredField("services");
        services.setAccessible(true);
        ((java.util.Map<?, ?>) services.get(gifservice.GifServiceFactory.instance)).clear();
        recent.RecentEmojiStore.getEmojiInstance(app).add("1f600");
        keyboard = new KeyboardHarness();
        keyboard.field.setOnReceiveContentListener(new String[] {"image/gif"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        ((InputMethod) keyboard.ime.onCreateInputMethodInterface())
                .restartInput(keyboard.field.onCreateInputConnection(keyboard.editorInfo), keyboard.editorInfo);
        KeyboardHarness.idle();
    }

    @After
    public void tearDown() throws Exception {
        keyboard.close();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
    }

    @Test
    public void searchedGifIsSentIntoTheField() throws Exception {
        // The system shows the keyboard's window; here an activity's window holds it.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get()
                .setContentView(keyboard.inputView.getRootView());
        keyboard.ime.mKeyboardSwitcher.showGifPanel(new SearchTarget.Gif("cat"));
        KeyboardHarness.idle();
        GifsScreen screen = find(keyboard.inputView, GifsScreen.class);
        assertNotNull(screen);
        layout(screen);
        GifResultsView results = find(screen, GifResultsView.class);
        assertNotNull(results);
        RecyclerView list = null;
        for (int i = 0; i < 500; i++) {
            list = (RecyclerView) results.findViewById(res.R.id.recycler_view);
            if (list.getAdapter().getItemCount() > 0) break;
            Thread.sleep(10);
            KeyboardHarness.idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        layout(screen);
        // A tap counts once the GIF's preview has loaded.
        com.ixtebex.gifs.sydavik.view.GifImageView preview =
                find(list.getChildAt(0), com.ixtebex.gifs.sydavik.view.GifImageView.class);
        for (int i = 0; i < 500 && !preview.isGifLoaded(); i++) {
            Thread.sleep(10);
            KeyboardHarness.idle();
        }
        list.getChildAt(0).performClick();
        for (int i = 0; i < 1000 && received.isEmpty(); i++) {
            Thread.sleep(10);
            KeyboardHarness.idle();
        }
        assertEquals("image/gif", received.get(0).getClip().getDescription().getMimeType(0));
        String share = keyboard.server.posted("/v2/registershare").get(0).path;
        assertTrue(share, share.contains("id=g2") && share.contains("q=cat"));
    }
}

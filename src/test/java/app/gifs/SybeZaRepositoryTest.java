package app.gifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.gif.GifSource;
import app.gif.ImageObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import start.ServerRule;

/** Job 25: the GIF panel's search (Tenor or Klipy) against the stand-in server: tags, paging, offline and server errors. */
@RunWith(RobolectricTestRunner.class)
public class SybeZaRepositoryTest {
    @Rule
    public final ServerRule standIn = new ServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The GIF services keep their server address for the process; each test has its own server.
        java.lang.reflect.Field services = gifservice.GifServiceFactory.class.getDeclaredField("services");
        // Must run before any search in the test: a service kept from an earlier test would still
        // point at that test's closed server.
        services.setAccessible(true);
        ((java.util.Map<?, ?>) services.get(gifservice.GifServiceFactory.instance)).clear();
        // Each test starts online; offline is set only where a test asks for it.
        online(true);
    }

    /** The device's active network, with or without internet. */
    private void online(boolean internet) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // A new capabilities object has none; only INTERNET is added, so online(false) leaves an
        // active network that lacks internet.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s), idling the main looper so the callback can run;
     * exactly one state must have come by then.
     */
    private SybeZaState search(GifSource source, String keyword, boolean firstLoad, int count) throws Exception {
        List<SybeZaState> states = new ArrayList<>();
        SybeZaRepository.INSTANCE.searchGifs(context, source, keyword, firstLoad, false, count, states::add);
        for (int i = 0; i < 500 && states.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, states.size());
        return states.get(0);
    }

    private static List<String> ids(SybeZaState state) {
        List<String> ids = new ArrayList<>();
        // Any state other than Loaded fails here with a ClassCastException.
        for (ImageObject gif : ((SybeZaState.Loaded) state).getGifs()) ids.add(gif.getId());
        return ids;
    }

    @Test
    public void searchFindsByTagAndTrendingPages() throws Exception {
        SybeZaState cats = search(GifSource.TENOR, "cat", true, 10);
        assertEquals(List.of("g2"), ids(cats));
        ImageObject cat = ((SybeZaState.Loaded) cats).getGifs().get(0);
        // Media URLs point at this test's own server and are compared by prefix.
        assertTrue(cat.getUrl(), cat.getUrl().startsWith(standIn.server.url() + "/media/gifs/cat.gif"));

        // Trending pages on from where the last page ended; a first load starts again.
        assertEquals(List.of("g1", "g2"), ids(search(GifSource.TENOR, "trending", true, 2)));
        assertEquals(List.of("g3", "g4"), ids(search(GifSource.TENOR, "trending", false, 2)));
        assertEquals(List.of("g1", "g2"), ids(search(GifSource.TENOR, "trending", true, 2)));
    }

    @Test
    public void klipyResultsAreMarkedAsKlipy() throws Exception {
        SybeZaState love = search(GifSource.KLIPY, "love", true, 10);
        assertEquals(List.of("g4"), ids(love));
        assertEquals(GifSource.KLIPY, ((SybeZaState.Loaded) love).getGifs().get(0).getSource());
    }

    @Test
    public void offlineOrServerErrorNeedNoResults() throws Exception {
        online(false);
        // States are compared with their single instances.
        assertEquals(SybeZaState.NoNetwork.instance, search(GifSource.TENOR, "cat", true, 10));
        online(true);
        // With the network still reporting internet, a closed server gives ErrorRetry rather than
        // NoNetwork.
        standIn.server.close();
        assertEquals(SybeZaState.ErrorRetry.instance, search(GifSource.TENOR, "cat", true, 10));
    }
}

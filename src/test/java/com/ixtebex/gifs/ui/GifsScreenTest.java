package com.ixtebex.gifs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.KeyboardHarness.find;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethod;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.gif.GifSource;
import app.ui.binding.EmojiSearchBinding;
import com.ixtebex.gifs.sydavik.view.GifImageView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import start.KeyboardHarness;
import sydavik.ui.GifResultsView;

/**
 * Job 25: a category tab shows its GIFs and the GIF page's search box searches the GIF server; a tapped GIF is
 * registered as shared and goes into the field.
 */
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

    @Test
    public void searchedGifIsSentIntoTheField() throws Exception {
        // The GIF page: the emoji row's key opens the media panel, its GIF tab the page; the page's search icon opens
        // the search box over the keys, with a row of results.
        keyboard.onScreen();
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.icon));
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.includeSecond));
        KeyboardHarness.tap(find(keyboard.inputView, GifsScreen.class).findViewById(res.R.id.pager_image));
        EmojiSearchBinding search = EmojiSearchBinding.bind(keyboard.ime.mKeyboardSwitcher.getBinding().searchView.findInflated(View.class));
        keyboard.type("cat");
        assertEquals("cat", search.footerBinding.etSearch.getText().toString());
        // Each letter starts a search 300 ms on; the last one's GIF shows, and a tap counts once its preview has loaded.
        Thread.sleep(500);
        KeyboardHarness.await(() -> search.recyclerView.getAdapter().getItemCount() == 1
                && find(search.recyclerView.getChildAt(0), GifImageView.class).isGifLoaded());
        KeyboardHarness.tap(search.recyclerView.getChildAt(0));
        KeyboardHarness.await(() -> !received.isEmpty());
        assertEquals("image/gif", received.get(0).getClip().getDescription().getMimeType(0));
        String share = keyboard.server.posted("/v2/registershare").get(0).path;
        assertTrue(share, share.contains("id=g2") && share.contains("q=cat"));
    }

    @Test
    public void categoryTabShowsItsGifsAndATappedOneIsSent() throws Exception {
        // The GIF page's category tabs sit side by side over its grid; a finger on the second shows that category's GIF.
        keyboard.onScreen();
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.icon));
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.includeSecond));
        GifsScreen screen = find(keyboard.inputView, GifsScreen.class);
        View tab = ((RecyclerView) screen.findViewById(res.R.id.pager_recycler_view)).getChildAt(1);
        assertEquals("GOOD MORNING", ((TextView) tab.findViewById(res.R.id.categoryLabel)).getText().toString());
        KeyboardHarness.tap(tab);
        // The pager slides to the page (a frame's draw steps its scroll; Robolectric draws none); its GIF loads.
        ViewPager pages = screen.findViewById(res.R.id.view_pager);
        RecyclerView grid = pages.findViewWithTag(1).findViewById(res.R.id.recycler_view);
        KeyboardHarness.framesUntil(() -> {
            pages.computeScroll();
            return pages.getScrollX() == pages.getWidth() && grid.getChildCount() == 1
                    && find(grid, GifImageView.class).isGifLoaded();
        });
        KeyboardHarness.tap(grid.getChildAt(0));
        KeyboardHarness.await(() -> !received.isEmpty());
        String share = keyboard.server.posted("/v2/registershare").get(0).path;
        assertTrue(share, share.contains("id=g1") && share.contains("q=GOOD"));
    }

    @Test
    public void aPageTakenAwayWhileItsGifsLoadShowsThemWhenBack() throws Exception {
        // Paged away before the GIF server answers, then shown again: the page still loads its GIFs.
        FrameLayout pager = new FrameLayout(keyboard.inputView.getContext());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        GifResultsView page = new GifResultsView(pager.getContext(), () -> { }, GifSource.TENOR, "GOOD MORNING", true, (gif, position) -> { }, 1);
        pager.addView(page);
        pager.removeView(page);
        pager.addView(page);
        RecyclerView grid = page.findViewById(res.R.id.recycler_view);
        KeyboardHarness.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}

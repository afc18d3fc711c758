package com.ixtebex.vellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.flags.ConfigOverrides;
import app.keyboard.ImeService;
import com.airbnb.lottie.LottieAnimationView;
import com.squareup.moshi.Moshi;
import com.example.android.softkeyboard.SoftKeyboard;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/** Job 38: promoted tiles. The keyboard's VellaBexController asks the stand-in tiles server for a campaign's field. */
@RunWith(RobolectricTestRunner.class)
public class VellaBexControllerTest {
    @Rule
    public final ServerRule standIn = new ServerRule();
    private ImeService ime;

    @Before
    public void startKeyboard() throws Exception {
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
    }

    /** Sets the promoted_tiles override, as the app config screen stores it. */
    private static void campaign(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putString("promoted_tiles", json).commit();
        ConfigOverrides.INSTANCE.refresh(true);
    }

    private static EditorInfo field(String packageName) {
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.packageName = packageName;
        return info;
    }

    private List<StubServer.Posted> tileRequests() throws InterruptedException {
        KeyboardHarness.await(() -> !standIn.server.posted("/tiles").isEmpty(), 5000);
        return standIn.server.posted("/tiles");
    }

    @Test
    public void asksForTilesInACampaignsApp() throws Exception {
        campaign("[{\"show_in_apps\":[\"com.example.chat\"],\"campaign_name\":\"chat\","
                + "\"enable_local_suggestions\":false,\"enable_remote_search\":false}]");
        ime.vellaBex.onStartInputView(field("com.example.chat"), false);
        List<StubServer.Posted> asked = tileRequests();
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).body, asked.get(0).body.contains("\"dk_active_package\":\"com.example.chat\""));
        assertTrue(asked.get(0).body, asked.get(0).body.contains("\"dk_campaign\":\"chat\""));
    }

    @Test
    public void asksNothingOutsideTheCampaign() throws Exception {
        campaign("[{\"show_in_apps\":[\"com.example.chat\"],\"campaign_name\":\"chat\","
                + "\"installed_apps\":[\"com.example.shop\"],"
                + "\"enable_local_suggestions\":false,\"enable_remote_search\":false}]");
        // Another app's field, and the campaign's app while the app it needs is not installed.
        ime.vellaBex.onStartInputView(field("com.example.other"), false);
        ime.vellaBex.onStartInputView(field("com.example.chat"), false);
        KeyboardHarness.await(() -> false, 1500);
        assertTrue(standIn.server.posted("/tiles").isEmpty());
    }

    /** The tile whose name reads text, under view, or null. */
    private static View tile(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTileShowsInTheCampaignsAppAndItsClickIsReported() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        campaign("[{\"show_in_apps\":[\"" + app + "\"],\"campaign_name\":\"own\","
                + "\"enable_local_suggestions\":false,\"enable_remote_search\":false}]");
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            keyboard.onScreen();
            keyboard.ime.onComputeInsets(new InputMethodService.Insets());
            View strip = keyboard.ime.mKeyboardSwitcher.getBinding().stripView;
            KeyboardHarness.await(() -> tile(strip, "Stand-in App") != null);
            View tile = tile(strip, "Stand-in App");
            assertNotNull("no tile", tile);
            assertTrue(keyboard.ime.vellaBex.isShowing());
            KeyboardHarness.await(() -> !keyboard.server.posted("/tiles/impression").isEmpty());
            assertEquals(1, keyboard.server.posted("/tiles/impression").size());

            // The user taps the tile once its image has loaded.
            KeyboardHarness.await(() -> ((ImageView) tile.findViewById(res.R.id.squircle_image)).getDrawable() != null);
            KeyboardHarness.tap(tile);
            KeyboardHarness.await(() -> !keyboard.server.posted("/tiles/click").isEmpty());
            assertEquals(1, keyboard.server.posted("/tiles/click").size());
        }
    }

    @Test
    public void aRecycledTileKeepsNoLateIconOfItsFormerApp() throws Exception {
        // A tile for an app that is not installed is rebound to an empty card before its icon lookup ends.
        AppSuggestionModelJsonAdapter json = new AppSuggestionModelJsonAdapter(new Moshi.Builder().build());
        Context context = RuntimeEnvironment.getApplication();
        ImageView icon = new ImageView(context);
        LottieAnimationView loading = new LottieAnimationView(context);
        LottieAnimationView animation = new LottieAnimationView(context);
        View error = new View(context);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        AppSuggestionsAdapter.Companion.loadImage(json.fromJson("{\"package_name\":\"com.example.gone\"}"),
                scope, icon, null, loading, animation, error);
        AppSuggestionsAdapter.Companion.loadImage(json.fromJson("{\"brand\":\"Blank\"}"),
                scope, icon, null, loading, animation, error);
        KeyboardHarness.await(() -> error.getVisibility() == View.VISIBLE, 1500);
        assertEquals(View.GONE, error.getVisibility());
    }
}

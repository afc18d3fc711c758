package affiliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.flags.ConfigOverrides;
import com.ixtebex.afflliatesuggestions.AffiliateSuggestionsView;
import com.ixtebex.common.ui.WebViewActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.KeyboardHarness;

/** Job 39: the affiliate suggestion chip, shown for a whitelisted app when a typed word matches a link's keyword. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateSuggestionsControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    /** Sets the remote-config overrides (as the app config screen stores them) for links shown in one app. */
    private static void links(String app) {
        links(app, "[[\"shoes\"]]");
    }

    private static void links(String app, String keywords) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
                .putString("app_suggestions_whitelist", "[\"" + app + "\"]")
                .putString("app_suggestions_v2", "[{\"id\":\"shop\",\"keywords\":" + keywords + ",\"text\":\"Buy {keyword}\",\"button_text\":\"Find\","
                        + "\"url\":\"https://shop.example/{keyword}?q={query}\",\"apps\":[\"" + app + "\"]}]").commit();
        ConfigOverrides.INSTANCE.refresh(true);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AffiliateSuggestionsView strip(View view) {
        if (view instanceof AffiliateSuggestionsView) return (AffiliateSuggestionsView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AffiliateSuggestionsView found = strip(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The chip's text view, once the suggestion strip on screen has laid out its links. */
    private static TextView chip(KeyboardHarness keyboard) {
        KeyboardHarness.frames(500);
        AffiliateSuggestionsView strip = strip(keyboard.inputView);
        return strip == null ? null : find(strip, "Buy shoes");
    }

    @Test
    public void aTypedKeywordShowsTheLinkAndATapOpensIt() {
        links(RuntimeEnvironment.getApplication().getPackageName());
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        keyboard.type("new shoes");
        TextView chip = chip(keyboard);
        assertNotNull("no affiliate chip", chip);
        KeyboardHarness.tap(chip);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.example/shoes?q=new%20shoes", opened.getStringExtra("url"));
    }

    @Test
    public void onlyWholeWordsInWhitelistedAppsMatch() {
        links(RuntimeEnvironment.getApplication().getPackageName());
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        keyboard.type("horseshoes");
        assertNull(chip(keyboard));

        links("com.example.shop");
        keyboard = new KeyboardHarness().onScreen();
        keyboard.type("new shoes");
        assertNull(chip(keyboard));
    }

    /** A keyword with symbols, such as a smiley, is plain text: typing still shows the matching link. */
    @Test
    public void keywordWithSymbolsDoesNotStopTheLinks() {
        links(RuntimeEnvironment.getApplication().getPackageName(), "[[\"shoes\"],[\"shoes :)\"]]");
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        keyboard.type("new shoes");
        assertNotNull("no affiliate chip", chip(keyboard));
    }
}

package app.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import app.flags.RemoteConfig;
import com.ixtebex.appconfig.ShortcutsActivity;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.ServerRule;

/** Job 17: the launcher's app shortcuts follow the remote config, refreshed whenever an app screen opens. */
@RunWith(RobolectricTestRunner.class)
public class DynamicShortcutsTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  /**
   * The remote config key the tests override; it is cleared after each test.
   */
  private static final String KEY = "dynamic_app_shortcut_options_v4";

  private static List<ShortcutInfo> openAScreenAndReadShortcuts(String options) {
    // The override must be in place before the activity opens, since opening a screen is what
    // refreshes the shortcuts.
    RemoteConfig.INSTANCE.setOverride(KEY, JvmClassMappingKt.getKotlinClass(String.class), options);
    Robolectric.buildActivity(ShortcutsActivity.class).setup();
    Application app = RuntimeEnvironment.getApplication();
    return app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
  }

  @Before
  public void freshPreferences() throws Exception {
    // RemoteConfig keeps the preferences of the first Application this JVM created; point it at this test's one
    Field prefs = RemoteConfig.class.getDeclaredField("mSharedPrefs");
    prefs.setAccessible(true);
    // mSharedPrefs is static, hence the null target.
    prefs.set(null, RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0));
  }

  @After
  public void clear() throws Exception {
    RemoteConfig.INSTANCE.clearOverride(KEY);
  }

  @Test
  public void configuredShortcutsAreSetAndRemoved() {
    // a device always has an ANDROID_ID; Robolectric leaves it unset
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    // The preset is looked up by its key exactly as spelled; any other spelling gives null
    // options.
    String options = DynamicShortcuts.ShortcutPresets.instance.getPresets().get("Multple options");
    List<ShortcutInfo> shortcuts = openAScreenAndReadShortcuts(options);
    assertEquals(3, shortcuts.size());
    ShortcutInfo whatsapp = null;
    // If no shortcut has this label, whatsapp stays null and the next line fails.
    for (ShortcutInfo s : shortcuts) if ("Whatsapp Support".contentEquals(s.getShortLabel())) whatsapp = s;
    String text = whatsapp.getIntent().getData().getQueryParameter("text");
    // The {installation_id} placeholder must be filled in, not sent literally.
    assertTrue(text, text.startsWith("Hi\nI'm ") && !text.contains("{installation_id}"));

    // An empty list removes the shortcuts the previous screen set.
    assertTrue(openAScreenAndReadShortcuts("[]").isEmpty());
  }

  @Test
  public void oneBadEntryDropsAllShortcuts() {
    // The second entry's label is a single space.
    String options = "[{\"label_text\":\"Support\",\"goto\":\"help_activity\"},{\"label_text\":\" \",\"goto\":\"help_activity\"}]";
    // One invalid entry rejects the whole list, so the valid first entry is not set either.
    assertTrue(openAScreenAndReadShortcuts(options).isEmpty());
  }
}

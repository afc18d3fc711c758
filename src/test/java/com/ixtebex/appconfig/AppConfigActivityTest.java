package com.ixtebex.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.flags.AppConstants;
import app.flags.RemoteConfig;
import app.ui.binding.ScrollTextBinding2;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 18: the config and diagnostics tools — overrides by URI, the tools menu, the diagnostic report. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  private Application app;

  @Before
  public void freshPreferences() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // RemoteConfig keeps the preferences of the first Application this JVM created; point it at this test's one
    Field prefs = RemoteConfig.class.getDeclaredField("mSharedPrefs");
    prefs.setAccessible(true);
    prefs.set(null, app.getSharedPreferences("app_config", 0));
  }

  @After
  public void clear() throws Exception {
    RemoteConfig.INSTANCE.clearOverride("installation_id_override");
    RemoteConfig.INSTANCE.clearOverride("features_page_variant");
    RemoteConfig.INSTANCE.clearOverride("higher_next_word_prefix_search_limit");
  }

  @Test
  public void uriOverridesConfigAndReportsTheKeysItCouldNotSet() {
    Uri uri = Uri.parse("ixtebex://appconfig?installation_id_override=tester-7&features_page_variant=abc&no_such_key=1"
        + "&launch_app_package=" + app.getPackageName());
    Activity activity = Robolectric.buildActivity(AppConfigActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    assertEquals("tester-7", RemoteConfig.getString("installation_id_override"));
    assertEquals("Failed to override AppConfig for keys: features_page_variant", ShadowToast.getTextOfLatestToast());
    // then the app the link names is started afresh with the new config
    Intent relaunch = shadowOf(activity).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), relaunch.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    assertTrue(activity.isFinishing());
  }

  private static ScrollTextBinding2 bindingOf(ShortcutsActivity menu) throws Exception {
    Field f = ShortcutsActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    return (ScrollTextBinding2) f.get(menu);
  }

  @Test
  public void configListShowsTheOptionsAsCards() throws Exception {
    ShortcutsActivity menu = Robolectric.buildActivity(ShortcutsActivity.class).setup().get();
    KeyboardHarness.tap(bindingOf(menu).tvAppConfig);
    Activity screen = Robolectric.buildActivity(AppConfigActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(screen.isFinishing());
    RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(AppConstants.getConstants().size(), list.getAdapter().getItemCount());
    String firstKey = AppConstants.getConstants().keySet().iterator().next();
    assertEquals(firstKey, ((TextView) list.getChildAt(0).findViewById(res.R.id.switch_subtitle)).getText().toString());
    // editing a card reaches the overrides
    KeyboardHarness.tap(list.getChildAt(0).findViewById(res.R.id.toggle));
    assertTrue(RemoteConfig.getBoolean(firstKey));
    shadowOf(Looper.getMainLooper()).idle();
    KeyboardHarness.tap(list.getChildAt(0).findViewById(res.R.id.switch_footer));
    assertFalse(RemoteConfig.getBoolean(firstKey));
  }

  @Test
  public void toolsMenuOpensTheChosenTool() throws Exception {
    ShortcutsActivity menu = Robolectric.buildActivity(ShortcutsActivity.class).setup().get();
    KeyboardHarness.tap(bindingOf(menu).tvDiagnosticInfo);
    assertEquals(DiagnosticInfoActivity.class.getName(),
        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    assertTrue(menu.isFinishing());
  }

  @Test
  public void diagnosticReportIsSharedToWhatsAppThroughTheFileProvider() throws Exception {
    Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("ixtebex://diagnostics?number=%2B91%2098765%2043210"));
    Activity activity = Robolectric.buildActivity(DiagnosticInfoActivity.class, open).setup().get();
    Intent share = null;
    for (int i = 0; i < 200 && share == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      share = shadowOf(activity).getNextStartedActivity();
      if (share == null) Thread.sleep(25);
    }
    assertNotNull("the report is shared", share);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("com.whatsapp", share.getPackage());
    assertEquals("+919876543210@s.whatsapp.net", share.getStringExtra("jid"));
    Uri report = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(app.getString(com.example.android.softkeyboard.R.string.file_provider_authority), report.getAuthority());
    try (InputStream in = app.getContentResolver().openInputStream(report)) {
      String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      assertTrue(json, json.trim().startsWith("{") && json.length() > 20);
    }
    assertTrue(activity.isFinishing());
  }
}

package com.ixtebex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.flags.RemoteConfig;
import app.res.StringRes;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.ToolbarLayoutBinding;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.licenses.LicensesActivity;
import com.android.internal.view.menu.MenuPopupHelper;
import com.ixtebex.licenses.LicensesDetailActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import start.KeyboardHarness;

/** Job 7: About → the licences menu → the list of libraries → one library's licence text. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @BeforeClass
    public static void keepJvmAlive() {
        // Firebase's background threads may throw under Robolectric; Crashlytics would then exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Test
    public void licencesMenuListsLibrariesAndOpensALicence() throws Exception {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        SettingsScreenBinding aboutViews =
                SettingsScreenBinding.bind(((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0));
        // The toolbar's first child is the button row that holds the overflow menu.
        KeyboardHarness.tap(ButtonRowBinding.bind(aboutViews.toolbar.getChildAt(0)).menu);
        tapItem(ShadowPopupMenu.getLatestPopupMenu(), 0); // the menu's one item, Licenses
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), intent.getComponent().getClassName());

        LicensesActivity licences = Robolectric.buildActivity(LicensesActivity.class, intent).setup().get();
        RecyclerView list = RecyclerScreenBinding.bind(
                ((ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
        // The libraries load in the background.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("libraries listed", list.getAdapter().getItemCount() > 0);
        // The first library in the list.
        KeyboardHarness.tap(list.getChildAt(0));
        Intent detail = shadowOf(licences).getNextStartedActivity();
        assertEquals(LicensesDetailActivity.class.getName(), detail.getComponent().getClassName());

        LicensesDetailActivity page = Robolectric.buildActivity(LicensesDetailActivity.class, detail).setup().get();
        // On this page the binding's title view holds the licence text.
        TextView text = ToolbarLayoutBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).title;
        assertTrue("licence text shown", text.getText().toString().trim().length() > 0);
    }

    /**
     * The screen's own layout is the single child of the activity's content frame.
     */
    private static SettingsScreenBinding open(AboutUs about) {
        return SettingsScreenBinding.bind(((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps the popup menu's item at the index in the popup's window; its list runs the click, closing the popup, after the pressed time. */
    public static void tapItem(PopupMenu menu, int index) {
        // PopupMenu keeps its MenuPopupHelper in a private field, and the shadow gives no other
        // way to reach the rows.
        MenuPopupHelper popup = ReflectionHelpers.getField(menu, "mPopup");
        KeyboardHarness.tap(popup.getPopup().getListView().getChildAt(index));
        // Returning earlier would leave the click not yet run, and no started activity to read.
        KeyboardHarness.framesUntil(() -> !popup.isShowing());
    }

    /** A finger's tap at the middle of the row, the page scrolled to show it first. */
    private static void tap(View row) {
        // true scrolls at once, not animated, so the tap that follows lands where the row now is.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        KeyboardHarness.tap(row);
    }

    @Test
    public void privacyRowOpensThePolicy() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        SettingsScreenBinding views = open(about);
        // textLabel5 is the privacy row.
        tap(views.textLabel5);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The policy URL is built with "about" as the screen it was opened from.
        assertEquals(PrivacyDialogActivity.buildPrivacyUrl("about"), privacy.getStringExtra("url"));
        assertEquals(about.getString(StringRes.privacy_policy), privacy.getStringExtra("title_text"));
    }

    @Test
    public void shareAndRateRowsLeaveForOtherApps() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        SettingsScreenBinding views = open(about);
        // extraSwitch is the share row and toggleSwitch the rate row.
        tap(views.extraSwitch);
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(RemoteConfig.getString("share_text_home"), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(views.toggleSwitch);
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market: scheme opens the store's page for this package.
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
    }
}

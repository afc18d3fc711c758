package com.ixtebex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.flags.RemoteConfig;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.ToolbarLayoutBinding;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.licenses.LicensesActivity;
import com.ixtebex.licenses.LicensesDetailActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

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
        ButtonRowBinding.bind(aboutViews.toolbar.getChildAt(0)).menu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ResourceIds.licenses));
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
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(licences).getNextStartedActivity();
        assertEquals(LicensesDetailActivity.class.getName(), detail.getComponent().getClassName());

        LicensesDetailActivity page = Robolectric.buildActivity(LicensesDetailActivity.class, detail).setup().get();
        TextView text = ToolbarLayoutBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).title;
        assertTrue("licence text shown", text.getText().toString().trim().length() > 0);
    }

    private static SettingsScreenBinding open(AboutUs about) {
        return SettingsScreenBinding.bind(((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * A finger's tap at the middle of the row, laid out on its own at a phone row's size: it passes through the
     * row's children, so one that takes clicks would keep it from the row's android:onClick.
     */
    private static void tap(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 160);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 80, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 540, 80, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyRowOpensThePolicy() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        SettingsScreenBinding views = open(about);
        tap(views.textLabel5);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(PrivacyDialogActivity.buildPrivacyUrl("about"), privacy.getStringExtra("url"));
        assertEquals(about.getString(StringRes.privacy_policy), privacy.getStringExtra("title_text"));
    }

    @Test
    public void shareAndRateRowsLeaveForOtherApps() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        SettingsScreenBinding views = open(about);
        tap(views.extraSwitch);
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(RemoteConfig.getString("share_text_home"), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(views.toggleSwitch);
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
    }
}

package com.ixtebex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResourceIds;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.ToolbarLayoutBinding;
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
}

package com.ixtebex.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ProgressPanelBinding;
import app.ui.binding.StorageSettingsBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import recent.RecentEmojiStore;
import start.KeyboardHarness;

/** Job 10: the storage screen lists what the keyboard keeps and clears the row the user taps after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class StorageSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keepJvmAlive() {
        // Firebase's background threads may throw under Robolectric; Crashlytics would then exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    /** The row whose title is the given one, scrolled on screen as the user does, once the list shows it (it loads in the background). */
    private static ProgressPanelBinding row(RecyclerView list, String title) throws Exception {
        // Up to 100 rounds with a 50 ms sleep each, for the background load; every round scrolls
        // to each position because RecyclerView binds holders only for rows on screen.
        for (int i = 0; i < 100; i++) {
            KeyboardHarness.frames(20);
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                KeyboardHarness.frames(20);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                // Only item rows carry a ProgressPanelBinding; other holders are skipped.
                if (holder instanceof StorageAdapter.ItemViewHolder) {
                    ProgressPanelBinding row = ProgressPanelBinding.bind(holder.itemView);
                    if (title.contentEquals(row.message.getText())) return row;
                }
            }
            Thread.sleep(50);
        }
        // Null once the title has not appeared within the 100 rounds.
        return null;
    }

    @Test
    public void clearsRecentEmojisAfterConfirmation() throws Exception {
        // The store needs an entry, or the row would be disabled with nothing to clear.
        RecentEmojiStore.getEmojiInstance(app).add("😀");
        StorageSettingsActivity activity = Robolectric.buildActivity(StorageSettingsActivity.class).setup().get();
        RecyclerView list = StorageSettingsBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).rvContent;

        ProgressPanelBinding emojis = row(list, "Recent emojis");
        assertNotNull("recent emojis listed", emojis);
        assertTrue(emojis.vBackground.isEnabled());
        KeyboardHarness.tap(emojis.vBackground);
        // The store is cleared only through the dialog's positive button.
        KeyboardHarness.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // Clearing runs off the main thread; polls for up to 100 × 50 ms.
        for (int i = 0; i < 100 && !RecentEmojiStore.getEmojiInstance(app).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(RecentEmojiStore.getEmojiInstance(app).isEmpty());
        // After the refresh the row shows there is nothing left to clear.
        for (int i = 0; i < 100 && row(list, "Recent emojis").vBackground.isEnabled(); i++) Thread.sleep(50);
        assertFalse(row(list, "Recent emojis").vBackground.isEnabled());
    }
}

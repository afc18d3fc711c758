package app.whatsapp.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.core.view.inputmethod.EditorInfoCompat;
import app.common.WhatsappPath;
import app.dialog.DialogType;
import app.flavor.AppFlavor;
import app.res.ResourceIds;
import app.settings.KeyboardSettings;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.KeyboardHarness;

/** Job 37: the WhatsApp status saver. A WhatsApp chat field gets the download button, which opens the saver. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    /** Opens the keyboard on a text field of the app, then moves it to a field of the given package. */
    private static KeyboardHarness keyboardIn(String packageName) {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.editorInfo.packageName = packageName;
        EditorInfoCompat.setContentMimeTypes(keyboard.editorInfo, new String[] {"image/*", "video/x.looping_mp4"});
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        KeyboardHarness.idle();
        return keyboard;
    }

    /** True when the download button is in the input view and neither it nor a parent is hidden. */
    private static boolean offered(KeyboardHarness keyboard) {
        View view = keyboard.inputView.findViewById(ResourceIds.download_status_button);
        for (View v = view; v != null && v != keyboard.inputView; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return view != null;
    }

    @Test
    public void whatsAppChatFieldOffersTheStatusSaver() {
        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        assertTrue("no download button", offered(keyboard));
        // WhatsApp is not installed here: the saver opens on its list, with nothing to read.
        keyboard.inputView.findViewById(ResourceIds.download_status_button).performClick();
        KeyboardHarness.idle();
        assertTrue(keyboard.ime.getDialogManager().isShowing(DialogType.StatusSaverDialog));
    }

    @Test
    public void otherFieldsAndTheSettingHideIt() {
        KeyboardHarness keyboard = keyboardIn("com.example.chat");
        assertFalse(offered(keyboard));

        KeyboardSettings.getInstance().setShowWhatsappStatusSaver(false);
        assertFalse(offered(keyboardIn("com.whatsapp")));
    }

    @Test
    public void installedWhatsAppWithoutFolderAccessAsksForIt() {
        // WhatsApp's status folder exists on the device, but the keyboard has no access to it yet.
        assertTrue(WhatsappPath.WhatsappPathFactory.forStatuses(AppFlavor.Standard.INSTANCE, false, false).getFolderFile().mkdirs());
        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        keyboard.inputView.findViewById(ResourceIds.download_status_button).performClick();
        Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentUriWaStickerPermissionActivity.class.getName(), asked.getComponent().getClassName());
        assertFalse(keyboard.ime.getDialogManager().isShowing(DialogType.StatusSaverDialog));
    }
}

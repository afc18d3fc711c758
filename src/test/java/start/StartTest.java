package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.IxteBexApplication;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the Application from the manifest, the launcher activity and the keyboard service with its input
 * view for a text field, each saved as a screenshot under target/start/. The stand-in server runs on this machine
 * and the remote-config overrides point the code at it. Run: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startsTheAppAndTheKeyboard() throws Exception {
        // The cast fails unless the manifest's Application class is the one started.
        IxteBexApplication app = (IxteBexApplication) RuntimeEnvironment.getApplication();
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            // The user has set this keyboard up as the default one.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    app.getPackageName() + "/" + SoftKeyboard.class.getName());
            // setup takes the launcher activity through create, start and resume.
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            save(home.getWindow().getDecorView(), "home");
            assertNotNull(keyboard.inputView);
            // On screen, the input view is laid out in a window before it is drawn.
            save(keyboard.onScreen().inputView.getRootView(), "keyboard");
            // The keys are drawn on screen, at the keyboard's height.
            MainKeyboardView keys = keyboard.ime.mKeyboardSwitcher.getMainKeyboardView();
            Rect shown = new Rect();
            // A visible height equal to the keyboard's means the keys are not clipped.
            assertTrue(keys.getGlobalVisibleRect(shown) && shown.height() == keys.getKeyboard().height
                    && !keys.getKeyboard().getKeys().isEmpty());
        }
    }

    static void save(View view, String name) throws Exception {
        // A view never laid out is measured 1080 px wide at its own height.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws on a zero size, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // mkdirs returns false when the directory exists, so that is checked first.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless; the quality argument does not change it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

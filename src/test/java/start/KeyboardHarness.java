package start;

import android.app.Application;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import app.keyboard.ImeService;
import com.example.android.softkeyboard.SoftKeyboard;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import java.util.function.BooleanSupplier;
import stubs.StubServer;

/**
 * Opens the keyboard service as the system does, on an EditText, and types into it through onCodeInput.
 * The program's servers are the stand-in server (close() stops it).
 */
public final class KeyboardHarness implements AutoCloseable {
    public final StubServer server;
    public final ImeService ime;
    public final EditText field;
    public final EditorInfo editorInfo = new EditorInfo();
    public final View inputView;

    public KeyboardHarness() {
        this(InputType.TYPE_CLASS_TEXT);
    }

    public KeyboardHarness(int inputType) {
        this(inputType, EditorInfo.IME_NULL);
    }

    /** A field of the given input type and IME options (EditorInfo.IME_ACTION_*, IME_FLAG_*). */
    public KeyboardHarness(int inputType, int imeOptions) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            server = StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.pointAppAt(app);
        field = new EditText(app);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        editorInfo.packageName = app.getPackageName();
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(editorInfo, false);
        // The system shows the keyboard's window (Robolectric has no window for it).
        ReflectionHelpers.setField(ime, "mDecorViewVisible", true);
        idle();
    }

    /** Types each code (a char, or a negative key code) as a key press. */
    public KeyboardHarness type(int... codes) {
        for (int code : codes) {
            ime.onCodeInput(code, -1, -1, false);
            idle();
        }
        return this;
    }

    public KeyboardHarness type(String text) {
        text.codePoints().forEach(c -> type(c));
        return this;
    }

    /** Selects text in the field and tells the keyboard, as the system does. */
    public void select(int start, int end) {
        int oldStart = field.getSelectionStart();
        int oldEnd = field.getSelectionEnd();
        field.setSelection(start, end);
        ime.onUpdateSelection(oldStart, oldEnd, start, end, -1, -1);
        idle();
    }

    public String text() {
        idle();
        return field.getText().toString();
    }

    @Override
    public void close() throws Exception {
        server.close();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds, for at most 15 s (work on other threads posts back to it). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first view of the given type in the tree under view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

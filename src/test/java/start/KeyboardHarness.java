package start;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import app.keyboard.ImeService;
import app.settings.KeyboardSettings;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.topview.TopViewIcon;
import inputlayout.picker.InputMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import keyboard.key.style.Key;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.DefaultExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import java.util.function.BooleanSupplier;
import stubs.StubServer;

/**
 * Opens the keyboard service as the system does, on an EditText, and types into it by tapping the keys of its key
 * view (MainKeyboardView) with MotionEvents. The program's servers are the stand-in server (close() stops it).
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
            // The server is started and the app pointed at it before the service is built and
            // given its input.
            server = StubServer.start();
        } catch (java.io.IOException e) {
            // Wrapped unchecked, since the constructors declare no checked exception.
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

    /**
     * Taps the key of each code (a char, or a negative key code) at its centre: a down and an up MotionEvent through
     * the key view's dispatchTouchEvent, the main looper idled after each. A code not on the keyboard shown is reached
     * as a user does: shift for the other case, the symbols key for digits and punctuation (and back to the letters
     * after the key), else another input layout picked in the list a long press on the space bar opens (English
     * first, then the list's order; the layout stays); else the test fails.
     */
    public KeyboardHarness type(int... codes) {
        for (int code : codes) {
            // Each code is reached afresh, since a tap before it may have changed the layout
            // shown.
            Key key = reach(code);
            touch(key, MotionEvent.ACTION_DOWN, 0);
            touch(key, MotionEvent.ACTION_UP, 0);
            if (toLetters) {
                // Cleared before the tap back: that tap runs through type again and would
                // otherwise repeat it without end.
                toLetters = false;
                type(SYMBOLS_TO_LETTERS);
            }
        }
        return this;
    }

    /** Holds the key with the code down for the given time, then lifts it. */
    public KeyboardHarness longPress(int code, long millis) {
        Key key = reach(code);
        touch(key, MotionEvent.ACTION_DOWN, 0);
        // The looper's clock moves on while the finger is down, so timers posted for the long
        // press fire.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        touch(key, MotionEvent.ACTION_UP, 0);
        return this;
    }

    /** Puts a finger on the key with the code, moves it dx pixels sideways in ten moves and lifts it. */
    public KeyboardHarness swipe(int code, int dx) {
        Key key = reach(code);
        touch(key, MotionEvent.ACTION_DOWN, 0);
        for (int i = 1; i <= 10; i++) {
            // Steps of a tenth, in whole pixels: dx 25 moves 2, 5, 7 … 25; the up lands at exactly
            // dx.
            touch(key, MotionEvent.ACTION_MOVE, dx * i / 10);
        }
        touch(key, MotionEvent.ACTION_UP, dx);
        return this;
    }

    public MainKeyboardView keyView() {
        return ime.mKeyboardSwitcher.getMainKeyboardView();
    }

    private static final int SHIFT = -1;
    private static final int TO_SYMBOLS = -31;
    private static final int SYMBOLS_TO_LETTERS = -30;
    /**
     * Set by onLayout when the key reached is on the symbols page, so type returns to the letters
     * after tapping it.
     */
    private boolean toLetters;

    /**
     * The key with the code, after the taps a user makes to bring it up: shift or the symbols key on this input
     * layout, else another input layout picked in the list a long press on the space bar opens.
     */
    private Key reach(int code) {
        Key key = onLayout(code);
        if (key == null) {
            key = pickLayout(code);
        }
        if (key == null) {
            StringBuilder codes = new StringBuilder();
            // The message lists the codes of the last layout shown, to see what it offered.
            keyView().getKeyboard().getKeys().forEach(shown -> codes.append(' ').append(shown.getCode()));
            // A negative key code has no character; Character.toChars throws on one, so 0 is used
            // instead.
            throw new AssertionError("No key types " + new String(Character.toChars(Math.max(code, 0))) + " (code " + code
                    + ") on any input layout, shifted or on its symbols; the last one shown, "
                    + keyView().getKeyboard().id + ", has the key codes" + codes);
        }
        return key;
    }

    /** The key with the code on another input layout picked in the list (English first, then in its order), or null. */
    private Key pickLayout(int code) {
        // The list is a dialog over the keyboard's window; without one the input view is shown in an activity's.
        ViewGroup frame = (ViewGroup) inputView.getParent();
        // The place and layout params are kept, so the input view goes back where it was in its
        // frame.
        int index = frame.indexOfChild(inputView);
        ViewGroup.LayoutParams params = inputView.getLayoutParams();
        // Null when the input view already has a window; else it is hosted for the picking and put
        // back after.
        ActivityController<ComponentActivity> host = inputView.getWindowToken() == null ? inActivity(inputView) : null;
        Key key = null;
        // A copy, reordered: English first, the others in the list's order; if English is already
        // first, nothing moves.
        List<InputMode> modes = new ArrayList<>(InputMode.Companion.getAvailableModes());
        modes.remove(InputMode.ENGLISH);
        modes.add(0, InputMode.ENGLISH);
        // Stops at the first layout with the key; the layout picked last stays.
        for (int i = 0; key == null && i < modes.size(); i++) {
            pick(modes.get(i));
            key = onLayout(code);
        }
        if (host != null) {
            ((ViewGroup) inputView.getParent()).removeView(inputView);
            frame.addView(inputView, index, params);
            host.destroy();
        }
        return key;
    }

    /**
     * Picks the input mode in the list a long press on the space bar opens, by tapping its row (the list's first row is
     * its heading); the input view must be on screen.
     */
    public KeyboardHarness pick(InputMode mode) {
        // Held 100 ms past the long-press timeout, so the long press surely fires.
        longPress(' ', KeyboardSettings.getInstance().getLongpressTimeout() + 100);
        Dialog layouts = ShadowDialog.getLatestDialog();
        if (layouts == null || !layouts.isShowing()) {
            throw new AssertionError("A long press on the space bar shows no input layouts list");
        }
        RecyclerView list = find(layouts.getWindow().getDecorView(), RecyclerView.class);
        // Row 0 is the heading: the mode at index 2 is row 3.
        int row = 1 + InputMode.Companion.getAvailableModes().indexOf(mode);
        // The rows are laid out in later frames.
        framesUntil(() -> list.getChildCount() > row);
        tap(list.getChildAt(row));
        // The list closes itself 300 ms later.
        frames(400);
        return this;
    }

    /** The key with the code on this input layout, shifted or on its symbols, or null. */
    private Key onLayout(int code) {
        Key key = keyView().getKeyByCode(code);
        // Shift cycles through shifted, locked and off (taps within the double-tap time).
        for (int i = 0; i < 3 && key == null && keyView().getKeyByCode(SHIFT) != null && Character.isLetter(code); i++) {
            type(SHIFT);
            key = keyView().getKeyByCode(code);
        }
        if (key == null && keyView().getKeyByCode(TO_SYMBOLS) != null) {
            type(TO_SYMBOLS);
            key = keyView().getKeyByCode(code);
            toLetters = key != null;
            // Not on the symbols page either: back to the letters, so the layout is as before.
            if (key == null) {
                type(SYMBOLS_TO_LETTERS);
            }
        } else if (key == null && keyView().getKeyByCode(SYMBOLS_TO_LETTERS) != null) {
            type(SYMBOLS_TO_LETTERS);
            return onLayout(code);
        }
        return key;
    }

    /**
     * One MotionEvent at the key's centre moved dx pixels, then the main looper idled: through the window when the
     * input view is on screen (so a view over the keys takes it), else through the key view.
     */
    private void touch(Key key, int action, int dx) {
        MainKeyboardView view = keyView();
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every event of one gesture carries the down's time.
            downTime = now;
        }
        int[] at = new int[2];
        View target = view;
        // On screen, the event goes in window coordinates from the root, so a view over the keys
        // gets it first.
        if (view.getWindowToken() != null) {
            view.getLocationInWindow(at);
            target = view.getRootView();
        }
        // Key centres are relative to the keyboard's content, so the padding is added: centre 54
        // with padding 8 at window x 0 gives x 62.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, at[0] + key.getCenterX() + view.getPaddingLeft() + dx,
                at[1] + key.getCenterY() + view.getPaddingTop(), 0);
        target.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private long downTime;

    public KeyboardHarness type(String text) {
        // By code point, so a character outside the basic plane is one key code.
        text.codePoints().forEach(c -> type(c));
        return this;
    }

    /** Selects text in the field and tells the keyboard, as the system does. */
    public void select(int start, int end) {
        // The old selection is read before it changes, since onUpdateSelection reports old and
        // new; -1, -1 means no composing region.
        int oldStart = field.getSelectionStart();
        int oldEnd = field.getSelectionEnd();
        field.setSelection(start, end);
        ime.onUpdateSelection(oldStart, oldEnd, start, end, -1, -1);
        idle();
    }

    public String text() {
        // Idled first, so the edits already posted reach the field before it is read.
        idle();
        return field.getText().toString();
    }

    @Override
    public void close() throws Exception {
        // Only the server is stopped; the service and its views are left as they are.
        server.close();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds, for at most 15 s (work on other threads posts back to it). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 15000);
    }

    /** Runs the main looper until done holds, for at most ms. */
    public static void await(BooleanSupplier done, long ms) throws InterruptedException {
        // Bounded by the wall clock, not the looper's: other threads run in real time, and the
        // sleep gives them that time.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Runs what they posted in the last pass; a timeout does not fail here, the caller's
        // assertions do.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shows the input view in an activity's window, as the system shows the keyboard's (Robolectric gives a keyboard
     * none), so it lays out and its Compose parts compose.
     */
    public KeyboardHarness onScreen() {
        inActivity(inputView);
        return this;
    }

    private static ActivityController<ComponentActivity> inActivity(View view) {
        // A view has one parent, so it is taken out of its current one first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // setup takes the activity through create, start and resume, so the view gets a window.
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        host.get().setContentView(view);
        idle();
        return host;
    }

    /** Runs the main looper for ms of its clock, so the frames due in that time (layout, Compose) run too. */
    public static void frames(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs frames until done holds, for at most 15 s (work on other threads posts back to the looper). */
    public static void framesUntil(BooleanSupplier done) {
        // Each pass waits 20 ms of real time and moves the looper's clock 20 ms.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
            frames(20);
        }
    }

    /**
     * Opens the unified menu from the bar's menu icon (the input view on screen) and taps its button labelled text.
     * The menu's animation asks for frames without end, so from here on frames come only as the clock is moved on
     * (frames, framesUntil), as on a screen.
     */
    public void tapMenuButton(String text) {
        // Paused before the menu opens, so its endless frame requests never keep idle from
        // returning.
        ShadowChoreographer.setPaused(true);
        tap(inputView.findViewById(app.res.R.id.primary_icon));
        // The menu opens and composes before its buttons are searched.
        frames(1000);
        if (!clickText(inputView, text)) {
            throw new AssertionError("The unified menu has no button " + text);
        }
        frames(1000);
    }

    /**
     * Taps the Compose button under view labelled with the text at its centre through the window, as a finger does;
     * false when none is. The label must be drawn on screen with a size.
     */
    public static boolean clickText(View view, String text) {
        // A Compose root is searched by its semantics; any other view is walked down, first match
        // first.
        if (view instanceof RootForTest) {
            // The unmerged tree keeps a button's square and its label as separate nodes.
            SemanticsNode button = buttonLabelled(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (button == null) return false;
            androidx.compose.ui.geometry.Rect bounds = button.getBoundsInWindow();
            tapAt(view.getRootView(), (bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2);
            // The click comes 10 ms after the touch (ClickableWithHaptics' delay), timed in real time on the
            // coroutines' timer thread: wait, bounded, until that thread has passed a later mark.
            AtomicBoolean passed = new AtomicBoolean();
            // The mark is 20 ms, past the click's 10 ms; framesUntil keeps the looper running
            // meanwhile.
            DefaultExecutor.INSTANCE.invokeOnTimeout(20, () -> passed.set(true), EmptyCoroutineContext.INSTANCE);
            framesUntil(passed::get);
            idle();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A feature button is its clickable square followed by its label, or a clickable card holding its label (the menu's
     * tabs): the square over the label with the text, or the card, or null.
     */
    private static SemanticsNode buttonLabelled(SemanticsNode node, String text) {
        // A clickable node counts as the button itself, which is how a card holding its label is
        // found.
        SemanticsNode button = node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? node : null;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsConfiguration config = child.getConfig();
            if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
                // A later clickable sibling replaces an earlier one, so a label pairs with the
                // last clickable before it.
                button = child;
            } else if (button != null && config.contains(SemanticsProperties.INSTANCE.getText())
                    && config.get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
                androidx.compose.ui.geometry.Rect label = child.getBoundsInWindow();
                // A label with no size, or above the window's top, fails here rather than being
                // tapped blind.
                if (label.getWidth() <= 0 || label.getHeight() <= 0 || label.getTop() < 0) {
                    throw new AssertionError("The button's label " + text + " is not drawn on screen: " + label);
                }
                return button;
            }
            // The button found so far is not passed down; a deeper match pairs only with a node at
            // its own level.
            SemanticsNode found = buttonLabelled(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the view as a finger does: a down and an up MotionEvent at its centre through its window (the root view),
     * the main looper idled after each. The view must be shown on screen with a size, its centre not clipped away,
     * and the touch must reach it (or a view it holds, or one that holds it), not a view over it.
     */
    public static void tap(View view) {
        // Idled first, so pending layout has run before the view's place is read.
        idle();
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (!view.isShown() || view.getWindowToken() == null || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            throw new AssertionError(name(view) + " is not on screen to tap: " + view.getWidth() + "x" + view.getHeight()
                    + " at " + at[0] + "," + at[1] + ", shown " + (view.isShown() ? shown : "no"));
        }
        View root = view.getRootView();
        View taker = tapAt(root, x, y);
        // Passes when the view, or a view inside it, took the down.
        for (View v = taker; v != null && v != root; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return;
        }
        // Also passes when a view holding it took the down.
        for (View v = view; v != null && taker != null && taker != root; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == taker) return;
        }
        // Neither the root nor nothing taking the down counts as covered.
        if (taker != null && taker != root) {
            throw new AssertionError(name(view) + " is covered: the touch at its centre went to " + name(taker));
        }
    }

    /** A down and an up MotionEvent at x, y in the root view's window; the view that took the down (or null). */
    private static View tapAt(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        View taker = root;
        // Follows each group's first touch target down to the innermost view that took the down;
        // read before the up clears it.
        for (Object target; taker instanceof ViewGroup
                && (target = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = ReflectionHelpers.getField(target, "child");
        }
        idle();
        // The up is stamped 50 ms after the down; the looper's clock does not move.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        idle();
        return taker;
    }

    private static String name(View view) {
        try {
            // A view without an id has no entry name, and the lookup throws.
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The top bar's icon (its menu icon, or one of its icon row) that shows the drawable, or null. */
    public View icon(int drawable) {
        return iconOf(inputView, drawable);
    }

    private static View iconOf(View view, int drawable) {
        if (view instanceof TopViewIcon) {
            ImageView image = view.findViewById(app.res.R.id.topIconImage);
            // Matched by the resource id the drawable was created from, as the shadow records it.
            return image.getDrawable() != null && Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() == drawable ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = iconOf(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    /** The device is online: its active network offers internet. */
    public static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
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

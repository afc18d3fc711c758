package com.ixtebex.topview.typing;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;

/**
 * The keyboard's suggestion strip as the user sees it (the input view on screen, keyboard.onScreen()): its chips as laid
 * out across the top bar, to read and tap.
 */
public final class SuggestionStrip {
    private SuggestionStrip() {
    }

    /** The strip's chips shown on screen, in order, or none while the strip is hidden. */
    private static List<View> chips(View inputView) {
        // The strip lays out its new chips in the next frame.
        KeyboardHarness.frames(50);
        CandidateView strip = KeyboardHarness.find(inputView, CandidateView.class);
        List<View> chips = new ArrayList<>();
        // A hidden strip yields no chips, so words() is empty and addWordChip() returns null.
        if (!strip.isShown()) return chips;
        RecyclerView list = KeyboardHarness.find(strip, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            // getGlobalVisibleRect is false for a chip scrolled fully out of view, so only chips
            // the user can see count, in child order.
            if (list.getChildAt(i).getGlobalVisibleRect(new Rect())) chips.add(list.getChildAt(i));
        }
        return chips;
    }

    /** The words the strip shows, in order: a chip's text drawn with a size, in a colour that can be seen. */
    public static List<String> words(View inputView) {
        List<String> words = new ArrayList<>();
        for (View chip : chips(inputView)) {
            TextView text = KeyboardHarness.find(chip, TextView.class);
            // A chip counts as a word only if its text is non-empty, shown, laid out with a size
            // and drawn in a colour that is not fully transparent.
            if (text.length() > 0 && text.isShown() && text.getWidth() > 0 && text.getHeight() > 0
                    && Color.alpha(text.getCurrentTextColor()) > 0) {
                words.add(text.getText().toString().trim());
            }
        }
        return words;
    }

    /** Taps the chip that shows word, as the user does: at its centre through the window. */
    public static void tap(View inputView, String word) {
        for (View chip : chips(inputView)) {
            TextView text = KeyboardHarness.find(chip, TextView.class);
            if (text.getText().toString().trim().equals(word)) {
                // A chip drops taps for 300 ms after one; the user's taps come further apart.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                KeyboardHarness.tap(text);
                return;
            }
        }
        // The failure lists the words shown instead, to tell a missing word from a hidden strip.
        throw new AssertionError("the strip does not show " + word + ": " + words(inputView));
    }

    /** The add-word chip at the strip's end, or null when the strip does not offer it. */
    public static Button addWordChip(View inputView) {
        List<View> chips = chips(inputView);
        if (chips.isEmpty()) return null;
        // The add-word chip can only be the last chip shown; a button there without a click
        // listener means the strip does not offer it.
        Button button = KeyboardHarness.find(chips.get(chips.size() - 1), Button.class);
        return button.hasOnClickListeners() ? button : null;
    }
}

/*
 * Keeps committed text in a buffer and runs each key event through a list of stages, only a
 * DeadKeyComposer here. processEvent hands the event from stage to stage until one returns a
 * consumed event, while apply appends an event's output or, for key code -5, removes the buffer's
 * last code point. Both rebuild the display from the stages' pending text, and getText joins
 * buffer and display.
 */
package app.input.composer;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TextComposer {
    private final StringBuilder buffer;
    private final SpannableStringBuilder display;
    private final ArrayList<ComposerStage> stages = new ArrayList<>();

    public TextComposer(String initialText) {
        this.stages.add(new DeadKeyComposer());
        this.buffer = new StringBuilder(initialText);
        this.display = new SpannableStringBuilder();
    }

    private void rebuildDisplay() {
        this.display.clear();
        // Stages contribute their pending text in reverse list order.
        for (int i = this.stages.size() - 1; i >= 0; i--) {
            this.display.append(this.stages.get(i).getText());
        }
    }

    public void apply(KeyAction event) {
        if (event != null) {
            if (-5 == event.keyCode) {
                // On an empty buffer key code -5 does nothing; otherwise the whole last code point
                // goes, surrogate pair included.
                if (this.buffer.length() > 0) {
                    int cp = this.buffer.codePointBefore(this.buffer.length());
                    this.buffer.delete(this.buffer.length() - Character.charCount(cp), this.buffer.length());
                }
            } else {
                CharSequence text = event.getOutputText();
                if (!TextUtils.isEmpty(text)) {
                    this.buffer.append(text);
                }
            }
        }
        rebuildDisplay();
    }

    public CharSequence getText() {
        return new SpannableStringBuilder(this.buffer).append((CharSequence) this.display);
    }

    public KeyAction processEvent(ArrayList<KeyAction> queue, KeyAction event) {
        // Stages get a copy, so changes they make to the list never reach the caller's queue.
        ArrayList<KeyAction> remainingEvents = new ArrayList<>(queue);
        Iterator<ComposerStage> it = this.stages.iterator();
        while (it.hasNext()) {
            ComposerStage stage = it.next();
            event = stage.process(remainingEvents, event);
            if (event.isConsumed()) {
                break;
            }
        }
        rebuildDisplay();
        return event;
    }

    public void reset() {
        this.buffer.setLength(0);
        this.display.clear();
        Iterator<ComposerStage> it = this.stages.iterator();
        while (it.hasNext()) {
            it.next().reset();
        }
    }
}

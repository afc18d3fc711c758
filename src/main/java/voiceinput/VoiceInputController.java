package voiceinput;

import java.util.LinkedHashSet;
import java.util.Set;

import app.keyboard.ImeService;

/**
 * Voice typing from the keyboard: learns the native words committed so that recognition can be
 * biased to them, and stops listening when the user types.
 */
public final class VoiceInputController {
    private static final int MAX_LEARNED = 200;
    private final ImeService service;
    private final Set<String> learnedWords = new LinkedHashSet<>();
    private boolean listening;

    public VoiceInputController(ImeService service) {
        this.service = service;
    }

    /**
     * Keeps at most MAX_LEARNED words ordered by last use. For example, with 200 held, learning a
     * new word drops the least recently learned one.
     */
    public void learn(CharSequence text) {
        for (String word : text.toString().trim().split("\\s+")) {
            // Empty or blank text trims to "" and splits to one empty word, which is skipped here.
            if (word.isEmpty()) {
                continue;
            }
            // Removing first moves a repeated word to the end of the insertion order, so it is
            // evicted last.
            learnedWords.remove(word);
            learnedWords.add(word);
            if (learnedWords.size() > MAX_LEARNED) {
                learnedWords.remove(learnedWords.iterator().next());
            }
        }
    }

    public Set<String> getLearnedWords() {
        // The live set, not a copy: callers see later learning and evictions.
        return learnedWords;
    }

    public void onDelete() {
        stop();
    }

    public void stop() {
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    public void onStartInputView() {
        listening = false;
    }
}

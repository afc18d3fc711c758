package inputlogic;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.keyboard.ImeService;
import app.keyboard.panel.KeyboardController;
import app.locale.IndianEnglishLocale;
import app.locale2.LanguageHelper;
import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;
import app.settings.KeyboardSettings2;
import app.suggestions2.Prediction;
import app.suggestions2.SuggestedWords;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.keyboard.input.inputconnection.NgramContextFactory;
import com.ixtebex.keyboard.input.inputconnection.RichInputConnection;
import com.ixtebex.keyboard.input.wordcomposer.RevertInfo;
import com.ixtebex.keyboard.input.wordcomposer.WordComposer;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;
import com.ixtebex.suggestions.englishsuggestions.dict.EmptyDictionary;

import app.font.FeatureFlags;
import app.input.composer.KeyAction;
import app.keyboard3.VoiceInput;

import dictionary.DictionaryManager;
import dictionary.DictionaryManagerProvider;
import keyevents.InputResult;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The typing engine: turns key events into edits of the field. Letters are composed into the
 * current word (shown as composing text); a separator commits the word, auto-corrected when the
 * suggestions say so, and then the separator; delete removes from the word or the text; picking a
 * suggestion replaces the word.
 */
public class InputLogic {
    /**
     * Enter and space are compared as code points ('\n' is 10, ' ' is 32); delete is a negative
     * key code.
     */
    private static final int KEYCODE_ENTER = 10;
    private static final int KEYCODE_DELETE = -5;
    private static final int KEYCODE_SPACE = 32;
    /**
     * The caps states returned by getRecapitalizeState.
     */
    private static final int CAPS_MODE_OFF = 0;
    private static final int CAPS_MODE_CHARACTERS = 1;
    private static final int CAPS_MODE_WORDS = 2;
    private static final int CAPS_MODE_SENTENCES = 3;

    private final ImeService service;
    public RichInputConnection connection;
    public final WordComposer wordComposer = new WordComposer();
    public final Selection selection = new Selection();
    public boolean isSuggestionEnabled = true;
    public boolean isRestricted;
    private SuggestedWords suggestedWords = SuggestedWords.empty();
    private RevertInfo lastRevert;
    private VoiceInput separators;
    private boolean batchInput;
    private boolean connectionReady;

    public InputLogic(ImeService service) {
        this.service = service;
        // The connection fetches the editor's current connection from the service through this
        // supplier.
        this.connection = new RichInputConnection(service::getSuperInputConnection, this);
    }

    /** The cursor and selection as last reported by the editor. */
    public static final class Selection {
        /**
         * -1 until the editor first reports a cursor.
         */
        private int start = -1;
        private int end = -1;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        void set(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private VoiceInput separators() {
        if (separators == null) {
            separators = new VoiceInput(service.getResources());
        }
        return separators;
    }

    // ----- events -----

    public InputResult onCodeInput(KeyboardSettings2 settings, KeyAction event, int shiftState,
                                   Keyboard keyboard, ImeService.MainHandler handler) {
        final InputResult result = new InputResult(event);
        // All edits of one key go in one batch, so the editor sees them as one change; the finally
        // block closes the batch even when a step throws.
        connection.beginBatchEdit();
        try {
            if (event.isText()) {
                // Text input commits the word as typed, never corrected, before the text.
                commitTyped(result, null);
                connection.commitText(event.text);
            } else if (event.keyCode == KEYCODE_DELETE) {
                handleDelete(result);
            } else if (event.codePoint == KEYCODE_ENTER || event.keyCode == KEYCODE_ENTER) {
                handleEnter(result);
            } else if (event.codePoint > 0) {
                handleCodePoint(event, result);
            } else {
                // A key with neither a code point nor a handled key code edits nothing and returns
                // before the update flags are set; the batch is still closed.
                return result;
            }
        } finally {
            connection.endBatchEdit();
        }
        result.setUpdateAction(InputResult.UPDATE_LATER);
        result.setUpdateSuggestions();
        return result;
    }

    public InputResult onTextInput(KeyboardSettings2 settings, KeyAction event, int shiftState,
                                   Keyboard keyboard, ImeService.MainHandler handler) {
        final InputResult result = new InputResult(event);
        connection.beginBatchEdit();
        try {
            commitTyped(result, null);
            connection.commitText(event.getOutputText());
        } finally {
            connection.endBatchEdit();
        }
        wordComposer.setState(WordComposer.STATE_PREDICTION);
        result.setUpdateAction(InputResult.UPDATE_NOW);
        result.setUpdateSuggestions();
        result.setRecordTypedEntry();
        return result;
    }

    /** Replaces the word being typed with the picked suggestion, followed by a space. */
    public InputResult onPickSuggestion(KeyboardSettings2 settings, SuggestedWords.SuggestedWord word,
                                        int shiftState) {
        final InputResult result = new InputResult(KeyAction.createSuggestionPick(word));
        connection.beginBatchEdit();
        try {
            final String typed = wordComposer.getTypedWord();
            // Only a resumed word sits in the text as committed characters that must be deleted; a
            // word in progress is composing text, which commitText replaces.
            if (wordComposer.isResumed() && !typed.isEmpty()) {
                connection.deleteSurroundingText(typed.length(), 0);
            }
            connection.commitText(word.word);
            wordComposer.commit(word.word);
            connection.commitText(" ");
        } finally {
            connection.endBatchEdit();
        }
        // Reset only after the batch, once the word has been recorded as committed.
        wordComposer.reset();
        wordComposer.setState(WordComposer.STATE_PREDICTION);
        result.setUpdateAction(InputResult.UPDATE_NOW);
        result.setUpdateSuggestions();
        result.setRecordTypedEntry();
        result.setCheckTextSticker();
        return result;
    }

    private void handleCodePoint(KeyAction event, InputResult result) {
        final int codePoint = event.codePoint;
        // A fancy font the user picked types its own letters (and digits, where it has them).
        if (!FeatureFlags.isDefaultStyleSelected() && FeatureFlags.hasStyledSymbol(codePoint)) {
            commitTyped(result, null);
            connection.commitText(FeatureFlags.applySelectedStyleToCode(codePoint));
            result.setRecordTypedEntry();
            return;
        }
        // Letters, digits and combining marks extend the word; a word connector does only inside a
        // word already being composed, so it never starts one.
        final boolean isWordChar = Character.isLetterOrDigit(codePoint)
                || Character.getType(codePoint) == Character.NON_SPACING_MARK
                || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK
                || (wordComposer.hasComposing() && separators().isWordConnector(codePoint));
        // With a selection, or with suggestions off, even letters take the commit path below, one
        // character at a time.
        if (isWordChar && isSuggestionEnabled && !connection.hasSelection()) {
            if (!wordComposer.hasComposing()) {
                // A new word starts here; its flags are taken from the text before the cursor.
                wordComposer.reset();
                boolean precededByWord = isPrecededByWord();
                wordComposer.setFlag(WordComposer.FLAG_PRECEDED_BY_WORD, precededByWord);
                wordComposer.setFlag(WordComposer.FLAG_FIRST_WORD, connection.getContextText().trim().isEmpty());
            }
            wordComposer.add(event);
            // newCursorPosition 1 puts the cursor right after the composing text.
            connection.setComposingText(wordComposer.getTypedWord(), 1);
            return;
        }
        // A separator (or any character when suggestions are off) ends the word.
        commitTyped(result, codePoint == KEYCODE_SPACE || separators().isWordSeparator(codePoint)
                ? autoCorrection() : null);
        connection.commitText(event.getOutputText());
        wordComposer.setState(WordComposer.STATE_PREDICTION);
        result.setRecordTypedEntry();
    }

    private boolean isPrecededByWord() {
        final String before = connection.getContextText();
        if (before.isEmpty()) {
            return false;
        }
        // codePointBefore(length) reads the last code point whole, even when it is a surrogate
        // pair. The result is true only when the text ends in whitespace and holds more than
        // whitespace: "hi " gives true, "   " and "hi" give false.
        final int last = before.codePointBefore(before.length());
        return Character.isWhitespace(last) && before.trim().length() > 0;
    }

    /** The auto-correction of the typed word, or null when the typed word stays. */
    private String autoCorrection() {
        final SuggestedWords words = suggestedWords;
        if (words == null || words.getAutoCorrection() == null) {
            return null;
        }
        final String typed = wordComposer.getTypedWord();
        // A late answer computed for an earlier form of the word does not correct it.
        if (words.mTypedWordInfo != null && !typed.equals(words.mTypedWordInfo.word)) {
            return null;
        }
        final String candidate = words.getAutoCorrection().word;
        // No correction when it would change nothing or there is no typed word.
        if (TextUtils.isEmpty(candidate) || candidate.equals(typed) || typed.isEmpty()) {
            return null;
        }
        return candidate;
    }

    /** Commits the word being typed (or its correction); records a revert offer for a correction. */
    private void commitTyped(InputResult result, String correction) {
        if (!wordComposer.hasComposing()) {
            return;
        }
        final String typed = wordComposer.getTypedWord();
        RevertInfo revert = null;
        if (correction != null) {
            connection.commitText(correction);
            revert = new RevertInfo(typed, correction);
            result.setRevertInfo(revert);
            wordComposer.commit(correction);
        } else {
            connection.finishComposingText();
            wordComposer.commit(typed);
        }
        service.onWordComposerCommitted(wordComposer);
        // Set after the commit callback, which drops an older revert offer.
        lastRevert = revert;
        // Reset last, after the callback has seen the committed composer.
        wordComposer.reset();
    }

    private void handleDelete(InputResult result) {
        if (wordComposer.hasComposing()) {
            wordComposer.deleteLast();
            // When the last character of the word is deleted, the composing span is cleared rather
            // than left empty.
            if (wordComposer.hasComposing()) {
                connection.setComposingText(wordComposer.getTypedWord(), 1);
            } else {
                connection.setComposingText("", 1);
                connection.finishComposingText();
            }
            return;
        }
        // Applies only while the text ends in the corrected word and one space. With "teh"
        // corrected to "the", delete removes 3 + 1 = 4 characters and commits "teh", without a
        // space.
        if (lastRevert != null && connection.getContextText().endsWith(lastRevert.committedWord + " ")) {
            // Deleting right after an auto-correction brings the typed word back.
            connection.deleteSurroundingText(lastRevert.committedWord.length() + 1, 0);
            connection.commitText(lastRevert.originalWord);
            lastRevert = null;
            return;
        }
        // Any other delete drops the revert offer.
        lastRevert = null;
        connection.deleteBackward();
    }

    private void handleEnter(InputResult result) {
        commitTyped(result, null);
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        // IME_MASK_ACTION keeps only the action bits; missing editor info counts as no action.
        final int action = editorInfo == null ? EditorInfo.IME_ACTION_NONE
                : editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
        final boolean multiLine = editorInfo != null
                && (editorInfo.inputType & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        final boolean noEnterAction = editorInfo != null
                && (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
        // Multi-line fields, fields asking for no enter action and fields without an action get a
        // newline; otherwise the editor's action runs in place of inserting any text.
        if (!multiLine && !noEnterAction && action != EditorInfo.IME_ACTION_NONE
                && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            connection.performEditorAction(action);
        } else {
            connection.commitText("\n");
        }
        wordComposer.setState(WordComposer.STATE_PREDICTION);
        result.setRecordTypedEntry();
    }

    // ----- text operations for the features -----

    public void finishComposing() {
        if (wordComposer.hasComposing()) {
            connection.finishComposingText();
            wordComposer.commit(wordComposer.getTypedWord());
            wordComposer.reset();
        }
    }

    public void commitComposing() {
        finishComposing();
    }

    public void commitComposingText() {
        finishComposing();
    }

    public void commitText(String text) {
        finishComposing();
        connection.commitText(text);
    }

    public void insertText(String text) {
        finishComposing();
        connection.insertText(text);
    }

    /** Replaces the whole field with text. */
    public void setText(String text) {
        finishComposing();
        final String full = connection.getFullText();
        // Everything is selected, so the commit replaces it; with null text the selection is empty
        // and the text goes in at 0.
        connection.setSelection(0, full == null ? 0 : full.length());
        connection.commitText(text);
    }

    /** Replaces the word being typed (or the selection) with text. */
    public void replaceText(String text) {
        if (wordComposer.hasComposing()) {
            // The composing text is replaced in place, then finished.
            connection.setComposingText(text, 1);
            finishComposing();
        } else {
            connection.commitText(text);
        }
    }

    public void onEmojiCommitted(String emoji, String emojiKey) {
        wordComposer.reset();
        wordComposer.setState(WordComposer.STATE_PREDICTION);
    }

    public void clear() {
        wordComposer.reset();
        suggestedWords = SuggestedWords.empty();
        lastRevert = null;
    }

    // ----- state -----

    public String getTypedWord() {
        return wordComposer.getTypedWord();
    }

    public CharSequence getCurrentWord() {
        return wordComposer.getComposingText();
    }

    public String getCurrentText() {
        // The text before the cursor followed by the word still being composed.
        return connection.getContextText() + wordComposer.getComposingText();
    }

    public void setComposer(WordComposer composer) {
        wordComposer.reset();
        if (composer != null) {
            // Replays the other composer's events, then overwrites the typed word and flags with
            // its values.
            for (KeyAction event : composer.mInputData) {
                wordComposer.add(event);
            }
            wordComposer.mTypedWord = composer.mTypedWord;
            wordComposer.mPrimaryFlag = composer.mPrimaryFlag;
            wordComposer.mSecondaryFlag = composer.mSecondaryFlag;
        }
    }

    public void onComposerUpdated(WordComposer composer) {
        // This composer itself and an empty one are ignored.
        if (composer != wordComposer && composer.hasComposing()) {
            setComposer(composer);
            connection.setComposingText(wordComposer.getTypedWord(), 1);
        }
    }

    public void onComposerCommitted(WordComposer composer) {
        lastRevert = null;
    }

    public boolean isNativeMode() {
        return InputLayoutManager.isNativeOrTransliterationMode();
    }

    public String getCurrentLanguage() {
        return IndianEnglishLocale.getLocale().getLanguage();
    }

    public int getInputMode(KeyboardSettings2 settings) {
        return getAutoCapsState(settings);
    }

    public int getKeyboardType() {
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        return editorInfo == null ? 0 : editorInfo.inputType & android.text.InputType.TYPE_MASK_CLASS;
    }

    /** The editor's caps mode at the cursor (TextUtils.CAP_MODE_* bits), 0 when off. */
    public int getAutoCapsState(KeyboardSettings2 settings) {
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        final InputConnection ic = service.getCurrentInputConnection();
        // inputType 0 means the editor takes no text, so there are no caps.
        if (editorInfo == null || ic == null || editorInfo.inputType == 0) {
            return CAPS_MODE_OFF;
        }
        return ic.getCursorCapsMode(editorInfo.inputType);
    }

    public int getRecapitalizeState() {
        final String word = wordComposer.getTypedWord();
        if (word.isEmpty()) {
            return CAPS_MODE_OFF;
        }
        // "NASA" gives CHARACTERS, "Delhi" WORDS and "delhi" SENTENCES; a word without letters
        // such as "42" equals its upper case and gives CHARACTERS.
        if (word.equals(word.toUpperCase())) {
            return CAPS_MODE_CHARACTERS;
        }
        return Character.isUpperCase(word.codePointAt(0)) ? CAPS_MODE_WORDS : CAPS_MODE_SENTENCES;
    }

    public boolean shouldLearnWord() {
        return isSuggestionEnabled && !isRestricted && wordComposer.isCommitted();
    }

    public NgramContext getNgramContextFromNthPreviousWordForSuggestion(int ngramHistory, int nthPreviousWord) {
        return NgramContextFactory.createFromText(connection.getContextText(), separators(), nthPreviousWord);
    }

    public void setSuggestedWords(SuggestedWords words) {
        // Null becomes the empty list, so readers never see null.
        suggestedWords = words == null ? SuggestedWords.empty() : words;
    }

    public void onSuggestionsReceived(KeyboardSettings2 settings, SuggestedWords words,
                                      KeyboardController keyboardController) {
        setSuggestedWords(words);
    }

    public void clearSuggestionState() {
        wordComposer.setSuggestionsHolder(null);
    }

    /**
     * Shows what the loaded dictionaries suggest for the word being typed (or, with none, for the
     * next word). Space corrects the typed word to the first suggestion when the typed word is in
     * no dictionary and the suggestion is not just a longer word it starts.
     */
    public void updateSuggestionsLocally() {
        final Keyboard keyboard = service.mKeyboardSwitcher.getKeyboard();
        if (keyboard == null) {
            suggestedWords = SuggestedWords.empty();
            return;
        }
        final DictionaryManager dictionaries = DictionaryManagerProvider.getInstance();
        final InputLayout layout = InputLayoutManager.getCurrentLayout();
        // A native layout is looked up as engine + "_" + layout; any other layout by its enum
        // name.
        final String layoutName = layout == InputLayout.NATIVE_LAYOUT
                ? LanguageHelper.getLayoutEngine() + "_" + layout : layout.name();
        final String typed = wordComposer.getTypedWord();
        final ArrayList<SuggestedWords.SuggestedWord> words = dictionaries.getSuggestions(wordComposer,
                getNgramContextFromNthPreviousWordForSuggestion(KeyboardSettings.getInstance().getStateHolder().ngramHistory, 1),
                keyboard.getProximityInfo(), dictionaries.getDictionaryTypes(layoutName)).getSuggestions().toList();
        final boolean typedWordValid = dictionaries.isValidWord(typed, layoutName);
        // "teh" is in no dictionary and "the" does not start with it, so space corrects it. "hel"
        // with "hello" on top does not, as that is only a completion of it.
        final boolean willAutoCorrect = !typed.isEmpty() && !typedWordValid && !words.isEmpty()
                && KeyboardSettings.getInstance().getStateHolder().autoReplace
                && !words.get(0).word.toLowerCase(Locale.ROOT).startsWith(typed.toLowerCase(Locale.ROOT));
        // The typed word goes in with score Integer.MAX_VALUE as the user-typed entry.
        service.onSuggestionsUpdated(new SuggestedWords(words,
                new SuggestedWords.SuggestedWord(typed, Integer.MAX_VALUE, 0, EmptyDictionary.USER_TYPED, false),
                willAutoCorrect, SuggestedWords.lookup), willAutoCorrect, typedWordValid);
    }

    public void scheduleUpdate(ImeService.MainHandler handler) {
        handler.postUpdateSuggestionStrip();
    }

    public void onStartBatchInput(KeyboardSettings2 settings, KeyboardController keyboardController,
                                  ImeService.MainHandler handler) {
        batchInput = true;
        finishComposing();
    }

    // ----- selection and connection -----

    /** Returns true when the cursor really moved (not just the composing text changing). */
    public boolean onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                     KeyboardSettings2 settings) {
        selection.set(newSelStart, newSelEnd);
        // A selection matching the one the connection expects is the editor reporting this
        // keyboard's own edit.
        final boolean expected = newSelStart == connection.getSelectionStart()
                && newSelEnd == connection.getSelectionEnd();
        // Updated in both cases, so the next comparison starts from the new position.
        connection.updateSelection(newSelStart, newSelEnd);
        if (expected) {
            return false;
        }
        // The user moved the cursor: the composing word is left as it is in the text.
        if (wordComposer.hasComposing()) {
            connection.finishComposingText();
        }
        wordComposer.reset();
        connection.reloadText();
        return true;
    }

    public void updateSelection(int start, int end, boolean reload) {
        selection.set(start, end);
        connection.updateSelection(start, end);
        if (reload) {
            connection.reloadText();
        }
    }

    public void setSelection(int start, int end, boolean reload) {
        // The editor is asked first; the cached state is then set to match without waiting for its
        // report.
        connection.setSelection(start, end);
        updateSelection(start, end, reload);
    }

    public void clearSelectionHistory() {
        selection.set(connection.getSelectionStart(), connection.getSelectionEnd());
    }

    public void invalidateCache() {
        connection.reloadText();
    }

    public void updateState() {
        connection.reloadText();
    }

    public void reset() {
        wordComposer.reset();
        suggestedWords = SuggestedWords.empty();
        lastRevert = null;
        batchInput = false;
    }

    public void resetState(KeyboardSettings2 settings, boolean restarting, boolean alphabetMode) {
        // The word is finished first, so it stays in the field as typed before the state is
        // dropped.
        finishComposing();
        reset();
        connection.reloadText();
    }

    public void resetComposingState() {
        // The word stays in the field as typed; only the composing state is dropped.
        connection.finishComposingText();
        wordComposer.reset();
    }

    public void resetConnectionState() {
        wordComposer.reset();
        // Not ready again until notifyConnectionReady is called.
        connectionReady = false;
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        if (editorInfo != null) {
            // Uses the selection the editor gave when input started.
            connection.reloadTextCache(editorInfo.initialSelStart, editorInfo.initialSelEnd, false);
        } else {
            connection.reloadText();
        }
    }

    public void notifyConnectionReady() {
        connectionReady = true;
    }

    public boolean isConnectionReady() {
        return connectionReady;
    }

    public void onEditTextBound() {
        wordComposer.reset();
        lastRevert = null;
    }

    /** Puts the composing span back on the word at the cursor after the field was reloaded. */
    public void restoreComposing() {
        final String before = connection.getContextText();
        int start = before.length();
        // Steps back over letters and digits only, one UTF-16 char at a time, so a mark or
        // connector ends the word.
        while (start > 0 && Character.isLetterOrDigit(before.charAt(start - 1))) {
            start--;
        }
        // Nothing resumes when the text is empty or the cursor follows a character that is not a
        // letter or digit.
        if (start < before.length()) {
            wordComposer.resume(before.substring(start));
        }
    }

    /** Resumes suggestions on the word at the cursor. Returns false when there is none. */
    public boolean restartSuggestionsOnWord(KeyboardSettings2 settings, boolean withLayout,
                                            Keyboard keyboard) {
        if (connection.hasSelection() || !isSuggestionEnabled) {
            return false;
        }
        final CharSequence after = connection.getTextAfterCursor(1, 0);
        // A letter or digit right after the cursor means the cursor is inside a word, which is not
        // resumed.
        if (!TextUtils.isEmpty(after) && Character.isLetterOrDigit(after.charAt(0))) {
            return false;
        }
        restoreComposing();
        return wordComposer.isResumed();
    }

    /**
     * Reloads the text caches; retries through the handler while the editor does not answer.
     * Returns true when the caches were reloaded.
     */
    public boolean resetCaches(boolean differentTextField, int retryCount, ImeService.MainHandler handler) {
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        final int start = editorInfo == null ? connection.getSelectionStart() : editorInfo.initialSelStart;
        final int end = editorInfo == null ? connection.getSelectionEnd() : editorInfo.initialSelEnd;
        // On failure, one retry is posted with one fewer left, so a count of 3 allows 3 more
        // tries; at 0 it gives up.
        if (!connection.reloadTextCache(start, end, !differentTextField)) {
            if (retryCount > 0) {
                handler.postResumeSuggestions(differentTextField, retryCount - 1);
            }
            return false;
        }
        // A different field drops the word being composed; the same field keeps it.
        if (differentTextField) {
            wordComposer.reset();
        }
        return true;
    }

    public void onOrientationChanged(KeyboardSettings2 settings) {
        finishComposing();
    }

    public void finishInput(KeyboardSettings2 settings, boolean restarting) {
        finishComposing();
        reset();
    }

    public void destroy() {
        reset();
    }

    public static Prediction createPrediction(SuggestedWords.SuggestedWord word, String typedWord) {
        return new Prediction(Prediction.typeOf(word), typedWord, typedWord, word.word);
    }
}

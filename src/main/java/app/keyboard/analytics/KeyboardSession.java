package app.keyboard.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything that happened while the keyboard was open once: the field it opened on, then the
 * user's actions in order (UI taps, picked words, emoji, language toggles, voice input). Sent as
 * one record when the keyboard closes.
 */
public final class KeyboardSession extends RawEvent {
    private final boolean wordSuggestionAvailable;
    private final int keyboardId;
    private final String packageName;
    private final String layoutName;
    private final long startTime;
    /**
     * Guarded by this object's lock: addEvent, getEvents, hasEvents and toMap all synchronize on
     * it.
     */
    private final List<Event> events = new ArrayList<>();

    public KeyboardSession(boolean wordSuggestionAvailable, int keyboardId, String packageName,
                           String layoutName) {
        super("session");
        this.wordSuggestionAvailable = wordSuggestionAvailable;
        this.keyboardId = keyboardId;
        this.packageName = packageName;
        this.layoutName = layoutName;
        // Taken at construction; it is the session's timestamp and the base of the "d" duration.
        this.startTime = System.currentTimeMillis();
    }

    public synchronized void addEvent(Event event) {
        events.add(event);
    }

    public synchronized List<Event> getEvents() {
        // A copy, so callers can iterate it while events are still being added.
        return new ArrayList<>(events);
    }

    @Override
    public String getEventName() {
        return "keyboard_session";
    }

    @Override
    public String getParams() {
        // Keys app, mode, kid and ws go into the encoded params string, the id and flag as text,
        // e.g. kid "3", ws "true".
        return ParamsEncoder.formatParamsEscaped("app", packageName, "mode", layoutName,
                "kid", String.valueOf(keyboardId), "ws", String.valueOf(wordSuggestionAvailable));
    }

    @Override
    public long getTimestamp() {
        return startTime;
    }

    @Override
    public int getCount() {
        // A session always counts as one record.
        return 1;
    }

    @Override
    public synchronized boolean hasEvents() {
        // A session with no events holds nothing to send.
        return !events.isEmpty();
    }

    @Override
    public synchronized Map<String, Object> toMap() {
        // The base map carries k, e, p, t and c; kind is "session" here.
        Map<String, Object> map = super.toMap();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Event event : events) {
            list.add(event.toMap());
        }
        // Events keep the order they were added in.
        map.put("events", list);
        // Milliseconds from construction to this call, so the value grows each time the map is
        // built.
        map.put("d", System.currentTimeMillis() - startTime);
        return map;
    }

    /** One action inside a session. */
    public abstract static class Event {
        /**
         * Set when the event object is created, not when it is added to a session.
         */
        public final long timestamp = System.currentTimeMillis();

        public abstract String getType();

        /** The values the event carries, in key/value order. */
        protected abstract Object[] values();

        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("type", getType());
            map.put("t", timestamp);
            Object[] values = values();
            // Values are read as key/value pairs. A trailing key without a value is dropped: {"a",
            // 1, "b"} gives only a=1. A key named "type" or "t" would overwrite those entries.
            for (int i = 0; i + 1 < values.length; i += 2) {
                map.put(String.valueOf(values[i]), values[i + 1]);
            }
            return map;
        }

        @Override
        public String toString() {
            return toMap().toString();
        }
    }

    public static final class UiEvent extends Event {
        public final String name;

        public UiEvent(String name) {
            this.name = name;
        }

        public UiEvent(analytics.EventName event) {
            this(event.getEventName());
        }

        @Override
        public String getType() {
            return "ui";
        }

        @Override
        protected Object[] values() {
            return new Object[]{"name", name};
        }
    }

    public static final class WordEvent extends Event {
        public final String word;
        public final int position;
        public final boolean isAuto;

        public WordEvent(String word, int position, boolean isAuto) {
            this.word = word;
            this.position = position;
            this.isAuto = isAuto;
        }

        @Override
        public String getType() {
            return "word";
        }

        @Override
        protected Object[] values() {
            // Only the word's length is recorded, never the word; null counts as 0.
            return new Object[]{"length", word == null ? 0 : word.length(), "position", position, "auto", isAuto};
        }
    }

    /** The typed word was kept as it was. */
    public static final class SameWord extends Event {
        /**
         * One shared instance, so its timestamp is fixed when the class loads and every same_word
         * entry carries the same "t".
         */
        public static final SameWord INSTANCE = new SameWord();

        private SameWord() {
        }

        @Override
        public String getType() {
            return "same_word";
        }

        @Override
        protected Object[] values() {
            return new Object[0];
        }
    }

    public static final class EmojiEvent extends Event {
        public final String emoji;

        public EmojiEvent(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public String getType() {
            return "emoji";
        }

        @Override
        protected Object[] values() {
            return new Object[]{"emoji", emoji};
        }
    }

    /** A language toggle; toNative tells which way it went. */
    public abstract static class LanguageToggle extends Event {
        public final boolean toNative;

        protected LanguageToggle(boolean toNative) {
            this.toNative = toNative;
        }

        @Override
        protected Object[] values() {
            // Subclasses supply only their type; all of them record the same "native" key.
            return new Object[]{"native", toNative};
        }
    }

    public static final class LatinLanguageToggle extends LanguageToggle {
        public LatinLanguageToggle(boolean toNative) {
            super(toNative);
        }

        @Override
        public String getType() {
            return "toggle_latin";
        }
    }

    public static final class NativeLayoutLanguageToggle extends LanguageToggle {
        public NativeLayoutLanguageToggle(boolean toNative) {
            super(toNative);
        }

        @Override
        public String getType() {
            return "toggle_native_layout";
        }
    }

    public static final class HandwritingLanguageToggle extends LanguageToggle {
        public HandwritingLanguageToggle(boolean toNative) {
            super(toNative);
        }

        @Override
        public String getType() {
            return "toggle_handwriting";
        }
    }

    public static final class VoiceLanguageToggle extends Event {
        public final Object voiceLanguage;

        public VoiceLanguageToggle(Object voiceLanguage) {
            this.voiceLanguage = voiceLanguage;
        }

        @Override
        public String getType() {
            return "toggle_voice";
        }

        @Override
        protected Object[] values() {
            // String.valueOf turns a null language into the text "null".
            return new Object[]{"mode", String.valueOf(voiceLanguage)};
        }
    }

    public static final class TranslationLanguageToggle extends Event {
        public final String source;
        public final String target;

        public TranslationLanguageToggle(String source, String target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public String getType() {
            return "toggle_translation";
        }

        @Override
        protected Object[] values() {
            // Either language may be null; the entry is still put in the map.
            return new Object[]{"from", source, "to", target};
        }
    }

    public static final class Voice extends Event {
        public final String message;

        public Voice(String message) {
            this.message = message;
        }

        @Override
        public String getType() {
            return "voice";
        }

        @Override
        protected Object[] values() {
            // Only the length of the message is recorded; null counts as 0.
            return new Object[]{"length", message == null ? 0 : message.length()};
        }
    }

    public static final class UndoBackspaceSwipeGesture extends Event {
        public final String removed;

        public UndoBackspaceSwipeGesture(String removed) {
            this.removed = removed;
        }

        @Override
        public String getType() {
            return "undo_backspace_swipe";
        }

        @Override
        protected Object[] values() {
            // Only the length of the removed text is recorded; null counts as 0.
            return new Object[]{"length", removed == null ? 0 : removed.length()};
        }
    }

    public static final class SpaceCursorControl extends Event {
        public final int position;

        public SpaceCursorControl(int position) {
            this.position = position;
        }

        @Override
        public String getType() {
            return "space_cursor";
        }

        @Override
        protected Object[] values() {
            // Recorded as given; no range is checked.
            return new Object[]{"position", position};
        }
    }
}

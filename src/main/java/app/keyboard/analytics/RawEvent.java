package app.keyboard.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * One record sent to the raw analytics endpoint: a name, its encoded params, when it happened and
 * how many times in a row.
 */
public abstract class RawEvent {
    /** The kind of record ("event" when null). */
    private final String kind;

    protected RawEvent(String kind) {
        // A null kind becomes "event", so "k" is never null.
        this.kind = kind == null ? "event" : kind;
    }

    public abstract String getEventName();

    public abstract String getParams();

    public abstract long getTimestamp();

    public abstract int getCount();

    /** False when the record holds nothing worth sending. */
    public abstract boolean hasEvents();

    /** The record as the endpoint reads it. */
    public Map<String, Object> toMap() {
        // Subclasses add their own keys after calling this; getParams must already be encoded.
        Map<String, Object> map = new HashMap<>();
        map.put("k", kind);
        map.put("e", getEventName());
        map.put("p", getParams());
        map.put("t", getTimestamp());
        map.put("c", getCount());
        return map;
    }
}

package common;

import com.squareup.moshi.JsonAdapter;

/** Parses JSON text (for example a remote-config value) with one adapter. */
public final class JsonHolder<T> {
    private final JsonAdapter<T> adapter;

    public JsonHolder(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** The parsed value, or null when the text is null, blank or does not parse. */
    public T load(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return adapter.fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }
}

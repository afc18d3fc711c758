package typedentries;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The last text typed in tracked apps, per app, kept in preferences so that it can be offered
 * again. Only apps in the tracked list are stored, and only while the store is enabled.
 */
public final class TypedEntryStore {
    private static final Set<String> TRACKED_APPS = new HashSet<>(Arrays.asList(
            "com.whatsapp", "com.whatsapp.w4b", "com.instagram.android", "com.facebook.orca",
            "org.telegram.messenger", "com.google.android.apps.messaging"));
    private static TypedEntryStore instance;
    private final SharedPreferences prefs;
    private boolean dirty;
    private String sessionPackage;
    private String lastFieldKey;

    private TypedEntryStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("typed_entries", Context.MODE_PRIVATE);
    }

    public static synchronized TypedEntryStore getInstance(Context context) {
        if (instance == null) {
            instance = new TypedEntryStore(context);
        }
        return instance;
    }

    public boolean isTrackedApp(String packageName) {
        return TRACKED_APPS.contains(packageName);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    /** Stores the text of the field for the app, with the time in seconds, once it has changed. */
    public void save(String text, String packageName, long tsInSeconds, EditorInfo editorInfo) {
        if (!dirty || text == null || text.isEmpty()) {
            return;
        }
        prefs.edit().putString(packageName + ":text", text).putLong(packageName + ":ts", tsInSeconds)
                .putInt(packageName + ":inputType", editorInfo != null ? editorInfo.inputType : 0).apply();
        dirty = false;
    }

    public String getLastText(String packageName) {
        return prefs.getString(packageName + ":text", null);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Enter was pressed in the field: what follows is a new entry. */
    public void onEnter(String fieldKey) {
        lastFieldKey = fieldKey;
        dirty = false;
    }

    public void reset() {
        dirty = false;
        lastFieldKey = null;
    }

    public void onSessionStart(String packageName) {
        sessionPackage = packageName;
    }

    public void onSessionEnd(String packageName) {
        if (packageName != null && packageName.equals(sessionPackage)) {
            sessionPackage = null;
        }
    }

    public void refresh() {
        dirty = false;
    }

    public void onStartInputView() {
        dirty = false;
    }

    public void onFinishInputView() {
        lastFieldKey = null;
    }
}

package playstoresearch;

import android.view.inputmethod.EditorInfo;

import app.keyboard.ImeService;
import listeners.PackageChangeListener;

/**
 * Watches typing in the Play Store search field, where app suggestions can be offered: active
 * only while that field is being edited.
 */
public final class PlayStoreSearchManager implements PackageChangeListener {
    private static final String PLAY_STORE = "com.android.vending";
    private final ImeService service;
    private boolean active;
    private boolean bound;

    public PlayStoreSearchManager(ImeService service) {
        this.service = service;
    }

    public void onStartInputView(boolean restarting, EditorInfo info) {
        active = info != null && PLAY_STORE.equals(info.packageName)
                && (info.imeOptions & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH;
    }

    public void onEditTextBound() {
        bound = true;
    }

    public void onSelectionChanged() {
        if (!active || bound) {
            return;
        }
        service.getTextBeforeCursor(100, 0);
    }

    public boolean isActive() {
        return active && !bound;
    }

    /** The Play Store was updated or removed: its search field may have changed, so watching stops. */
    @Override
    public void onPackageChanged(String action, String packageName) {
        if (PLAY_STORE.equals(packageName)) {
            active = false;
        }
    }

    public void onFinishInputView() {
        active = false;
        bound = false;
    }
}

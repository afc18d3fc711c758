package keyevents;

import app.input.composer.KeyAction;

import com.ixtebex.keyboard.input.wordcomposer.RevertInfo;

/**
 * What the service has to do after InputLogic handled an event: update the shift state (1 now,
 * 2 after the shift delay), refresh suggestions, offer a revert, record the typed entry.
 */
public final class InputResult {
    /**
     * setUpdateAction compares these numerically, so LATER is only kept while NOW was not asked
     * for.
     */
    public static final int UPDATE_NONE = 0;
    public static final int UPDATE_NOW = 1;
    public static final int UPDATE_LATER = 2;

    public final KeyAction event;
    private int updateAction = UPDATE_NONE;
    private boolean updateSuggestions;
    private boolean recordTypedEntry;
    private boolean checkTextSticker;
    private RevertInfo revertInfo;

    public InputResult(KeyAction event) {
        this.event = event;
    }

    public int getUpdateAction() {
        return updateAction;
    }

    public void setUpdateAction(int action) {
        // A request for an immediate update wins over a delayed one.
        if (action > updateAction && updateAction != UPDATE_NOW || action == UPDATE_NOW) {
            updateAction = action;
        }
    }

    public RevertInfo getRevertInfo() {
        return revertInfo;
    }

    public void setRevertInfo(RevertInfo revertInfo) {
        this.revertInfo = revertInfo;
    }

    public boolean shouldUpdateSuggestions() {
        return updateSuggestions;
    }

    public void setUpdateSuggestions() {
        // These flags can only be set, never cleared; each event gets its own result.
        updateSuggestions = true;
    }

    public boolean shouldRecordTypedEntry() {
        return recordTypedEntry;
    }

    public void setRecordTypedEntry() {
        recordTypedEntry = true;
    }

    public boolean shouldCheckTextSticker() {
        return checkTextSticker;
    }

    public void setCheckTextSticker() {
        checkTextSticker = true;
    }
}

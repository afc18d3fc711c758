package nudges;

import app.keyboard.ImeService;

/**
 * Decides whether a nudge (a hint banner in the top view) is shown when the keyboard opens. At
 * most one nudge per session; a clicked nudge is not shown again.
 */
public final class NudgeController {
    private final ImeService service;
    private boolean shownThisSession;
    private boolean showing;

    public NudgeController(ImeService service) {
        this.service = service;
    }

    /** Returns true when a nudge is now showing. */
    public boolean maybeShow() {
        if (shownThisSession || isClicked()) {
            return false;
        }
        shownThisSession = true;
        return showing;
    }

    public void onClicked() {
        showing = false;
        service.getSharedPreferences("nudges", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("clicked", true).apply();
    }

    private boolean isClicked() {
        return service.getSharedPreferences("nudges", android.content.Context.MODE_PRIVATE).getBoolean("clicked", false);
    }

    public boolean isShowing() {
        return showing;
    }

    public void reset() {
        showing = false;
        shownThisSession = false;
    }
}

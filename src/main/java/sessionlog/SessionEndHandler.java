package sessionlog;

import app.keyboard.ImeService;

/** Notes the end of each keyboard session with its length. */
public final class SessionEndHandler {
    private final ImeService service;
    /**
     * Also set at construction, so a finish with no start before it measures from when the handler
     * was made.
     */
    private long startedAt = System.currentTimeMillis();

    public SessionEndHandler(ImeService service) {
        this.service = service;
    }

    public void onStartInputView() {
        startedAt = System.currentTimeMillis();
    }

    public void onFinishInputView() {
        long duration = System.currentTimeMillis() - startedAt;
        service.getSharedPreferences("sessions", android.content.Context.MODE_PRIVATE).edit()
                .putLong("last_session_ms", duration).apply();
        // Restarted here, so a second finish without a new start measures from the last finish.
        startedAt = System.currentTimeMillis();
    }
}

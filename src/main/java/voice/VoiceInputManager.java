package voice;

import app.keyboard.ImeService;

/** The voice-input strip of the top view: its state, and whether it is showing. */
public final class VoiceInputManager {
    public enum State {
        IDLE,
        LISTENING,
        PROCESSING
    }

    private final ImeService service;
    private State state = State.IDLE;
    private boolean showing;

    public VoiceInputManager(ImeService service) {
        this.service = service;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // showing is derived only from state, so it is true exactly while LISTENING or PROCESSING.
        showing = state != State.IDLE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void close() {
        setState(State.IDLE);
    }

    /**
     * Resetting and finishing the input view both return to IDLE, which also clears showing.
     */
    public void reset() {
        close();
    }

    public void onFinishInputView() {
        close();
    }
}

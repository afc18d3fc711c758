// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the prompt view's own events.
package app.storage.prefs;

import app.review.events.ReviewPromptEvent;

/** The prompt was shown, showed its thanks, or went away. */
public enum ReviewLifecycleEvent implements ReviewPromptEvent {
    PROMPT_SHOWN("prompt_shown"),
    THANKS_SHOWN("thanks_shown"),
    PROMPT_DISMISSED("prompt_dismissed");

    private final String trackingKey;

    ReviewLifecycleEvent(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    @Override
    public String getTrackingKey() {
        return trackingKey;
    }
}

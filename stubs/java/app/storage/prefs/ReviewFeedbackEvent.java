// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the user's answers in the review prompt.
package app.storage.prefs;

import app.review.events.ReviewPromptEvent;

/** The user's answers: first the opinion, then whether to rate the app or send feedback. */
public enum ReviewFeedbackEvent implements ReviewPromptEvent {
    USER_INDICATED_POSITIVE_OPINION("user_indicated_positive_opinion"),
    USER_INDICATED_CRITICAL_OPINION("user_indicated_critical_opinion"),
    USER_GAVE_POSITIVE_FEEDBACK("user_gave_positive_feedback"),
    USER_GAVE_CRITICAL_FEEDBACK("user_gave_critical_feedback"),
    USER_GAVE_FEEDBACK("user_gave_feedback"),
    USER_DECLINED_FEEDBACK("user_declined_feedback");

    private final String trackingKey;

    ReviewFeedbackEvent(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    @Override
    public String getTrackingKey() {
        return trackingKey;
    }
}

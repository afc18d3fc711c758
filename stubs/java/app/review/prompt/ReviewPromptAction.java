// Stand-in for the amplify review-prompt library (com.github.stkent, not served): a rule tied to one event.
package app.review.prompt;

/** The prompt is not shown again once its event has happened maxCount times. */
public final class ReviewPromptAction {
    private final int maxCount;

    public ReviewPromptAction(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean allows(int timesHappened) {
        return timesHappened < maxCount;
    }
}

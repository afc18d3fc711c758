// Stand-in for the amplify review-prompt library (com.github.stkent, not served): an event of the review prompt.
package app.review.events;

/** One thing that happened in or to the review prompt; the key names it in analytics. */
public interface ReviewPromptEvent {
    String getTrackingKey();
}

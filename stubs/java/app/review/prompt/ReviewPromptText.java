// Stand-in for the amplify review-prompt library (com.github.stkent, not served): the app's name shown in the prompt.
package app.review.prompt;

/** Text of the prompt that does not change between questions (the app's name). */
public final class ReviewPromptText {
    private final String text;

    public ReviewPromptText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
